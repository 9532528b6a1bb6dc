package com.ralvolin.eight.res;

public final class R {

  /**
   * Raw resources:
   * {@code R.raw.*}.
   */
  @SuppressWarnings("unused")
  public static final class raw {
    private raw() {
    }

    public static final int chat_001 = 0x7f110010;
    public static final int chat_002 = 0x7f110011;
    public static final int chat_003 = 0x7f110012;
    public static final int chat_004 = 0x7f110013;
    public static final int chat_005 = 0x7f110014;
    public static final int chat_006 = 0x7f110015;
    public static final int chat_007 = 0x7f110016;
    public static final int chat_008 = 0x7f110017;
    public static final int chat_009 = 0x7f110018;
    public static final int chat_010 = 0x7f110019;
    public static final int chat_011 = 0x7f11001a;
    public static final int chat_012 = 0x7f11001b;
    
    public static final int incoming_001 = 0x7f110020;
    public static final int incoming_002 = 0x7f110021;
    public static final int incoming_003 = 0x7f110022;
    public static final int incoming_004 = 0x7f110023;
    public static final int incoming_005 = 0x7f110024;
    public static final int incoming_006 = 0x7f110025;
    public static final int incoming_007 = 0x7f110026;
    public static final int incoming_008 = 0x7f110027;
    public static final int incoming_009 = 0x7f110028;
    public static final int incoming_010 = 0x7f110029;
    public static final int incoming_011 = 0x7f11002a;
    public static final int incoming_012 = 0x7f11002b;
    
    public static final int ap_full_001 = 0x7f110000;
    public static final int ap_full_002 = 0x7f110001;
    public static final int ap_full_003 = 0x7f110002;
    public static final int ap_full_004 = 0x7f110003;
    public static final int ap_full_005 = 0x7f110004;
    public static final int ap_full_006 = 0x7f110005;
    public static final int ap_full_007 = 0x7f110006;
    public static final int ap_full_008 = 0x7f110007;
    public static final int ap_full_009 = 0x7f110008;
    public static final int ap_full_010 = 0x7f110009;
    public static final int ap_full_011 = 0x7f11000a;
    public static final int ap_full_012 = 0x7f11000b;
    
    public static final int job_complete_001 = 0x7f11002c;
    public static final int job_complete_002 = 0x7f11002d;
    public static final int job_complete_003 = 0x7f11002e;
    public static final int job_complete_004 = 0x7f11002f;
    public static final int job_complete_005 = 0x7f110030;
    public static final int job_complete_006 = 0x7f110031;
    public static final int job_complete_007 = 0x7f110032;
    public static final int job_complete_008 = 0x7f110033;
    public static final int job_complete_009 = 0x7f110034;
    public static final int job_complete_010 = 0x7f110035;
    public static final int job_complete_011 = 0x7f110036;
    public static final int job_complete_012 = 0x7f110037;
  }

  /**
   * 文字列
   */
  public static final class string {
      private string() {
      }

      public static final int app_name = 0x7f120058; 
  }
  
  public static final class xml {
    private xml() {
    }

    public static final int filepaths = 0x7f150001;
    public static final int network_security_config = 0x7f150004;
  }

  private R() {
    // This private constructor prevents instantiation of this class.
  }
}
