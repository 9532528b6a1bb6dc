package com.solrodex.sgp;

public final class R {

  private R() {
    // This private constructor prevents instantiation of this class.
  }
}
