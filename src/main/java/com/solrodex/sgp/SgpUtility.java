package com.solrodex.sgp;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SgpUtility {
	private static final String TAG = SgpUtility.class.getSimpleName();
	/**
	 * Starts at 0, which keeps logging silent. The same value goes to nativeReadFile and
	 * nativeWriteFile as nServerNo.
	 */
	private static int serverNo = 0;

	/**
	 * Compiled on first use inside checkPattern and reused after that.
	 */
	private static Pattern pattern = null;

	static {
		// TAG is "SgpUtility", so this loads libSgpUtility.so on Android. The native methods below
		// fail if this has not run.
		System.loadLibrary(TAG);
	}

	/**
	 * サーバーNOを設定します。
	 * @param no		サーバーNO
	 */
	public static void SetServerNo(int no) {
		serverNo = no;
	}


	private static void Logd(String tag, String message) {
		// All four log helpers drop their message while serverNo is 0. Output appears only after
		// SetServerNo gives a nonzero value.
		if (serverNo == 0) {
			return;
		}
		Log.d(tag, message);
	}
	private static void Logi(String tag, String message) {
		if (serverNo == 0) {
			return;
		}
		Log.i(tag, message);
	}
	private static void Logw(String tag, String message) {
		if (serverNo == 0) {
			return;
		}
		Log.w(tag, message);
	}
	private static void Loge(String tag, String message) {
		if (serverNo == 0) {
			return;
		}
		Log.e(tag, message);
	}
	
	/**
	 * ファイルからデータを読み込む
	 * @param context Contextオブジェクト
	 * @param fileName ファイル名
	 * @param tA TAファイル判定
	 * @return 成功＝データ文字列、失敗＝0文字の文字列
	 */
	synchronized public static String loadData(Context context, String fileName, boolean tA) throws Exception {
		// For tA this returns the empty string without checking storage or calling native code.
		// Callers treat an empty result as no data.
		String result = "";
		if(tA){
			return result;
		}

		// tA is false here, so only the app files directory is checked.
		checkStorage(context, tA);
		
		/** Native Code */
		result = nativeReadFile(context, fileName, tA, serverNo);

		return result;
	}
	
	/**
	 * データをファイルへ保存し、読み戻して一致を確認する
	 * TAの場合は、処理しない
	 * @param context Contextオブジェクト
	 * @param fileName ファイル名
	 * @param tA TA分岐
	 * @param data セーブするデータ文字列
	 * @return 成功＝0、失敗＝0以外　
	 */
	synchronized public static int saveData(Context context, String fileName, boolean tA, String data) throws Exception {

		int nRet = 0;

		// For tA this reports success (0) even though nothing is written.
		if(tA){
			return nRet;
		}

		checkStorage(context, tA);
		
		/** Native Code */
		/** ベリファイを行う*/
		nRet = nativeWriteFile(context, fileName, tA, serverNo, data);
		
		// Only a successful native write is verified. The file is read back and must equal data
		// exactly, otherwise the result becomes -1. A nonzero native code is returned unchanged.
		// data must be non-null for compareTo.
		if (nRet == 0) {
			String rData = nativeReadFile(context, fileName, tA, serverNo);
			if (data.compareTo(rData) != 0)
			{
				nRet = -1;
			}
			else
			{
				nRet = 0;
			}
		}
		
		return nRet;
	}
	
	
	/**
	 * データファイルを削除する
	 * TAの場合は、処理しない
	 * @param context Contextオブジェクト
	 * @param fileName ファイル名
	 * @param tA TA分岐
	 * @param Type ネイティブへ渡す削除種別
	 * @return 成功＝0、失敗＝0以外　
	 */
	synchronized public static int deleteDataFile(Context context, String fileName, boolean tA, int Type) throws Exception {

		int nRet = 0;

		// Type is handed to native code unchanged, and deleteFile passes serverNo here.
		if(tA){
			return nRet;
		}

		checkStorage(context, tA);
		
		/** Native Code */
		nRet = nativeDeleteFile(context, fileName, tA, Type);

		return nRet;
	}


	/**
		 * ストレージが利用可能か確認する
		 * @param context Contextオブジェクト
		 * @throws Exception ErrorCode
		 */
		static public void checkStorage(Context context) throws Exception {
			// Delegates with tA false, so only the app files directory is checked.
			checkStorage(context, false);
		}
	/**
	 * ストレージが利用可能か確認する
	 * @param context Contextオブジェクト
	 * @param tA TA分岐
	 * @throws Exception ErrorCode
	 */
	static protected void checkStorage(Context context, boolean tA) throws Exception {
		try {
			String state = Environment.getExternalStorageState();
			// With tA false the storage state is ignored. With tA true only MEDIA_MOUNTED passes,
			// and read-only or any other state throws IOException.
			if (!tA || Environment.MEDIA_MOUNTED.equals(state)) {
				if (context != null) {
					// tA picks the external storage directory, which must be mounted read-write,
					// otherwise the app files directory. A null directory counts as unusable. A null
					// context skips this check.
					if ((tA ?
						Environment.getExternalStorageDirectory() :
							context.getFilesDir()) == null)
						throw new IOException("check android.permission.WRITE_EXTERNAL_STORAGE of uses-permission");
				}
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				throw new IOException("can not use ExternalStorage");
			} else {
				// 外部ストレージへ書き出しができない場合
				throw new IOException("can not use ExternalStorage");
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * SGPファイルを削除する。
	 * @throws Exception
	 */
	public static void deleteFile() throws Exception {
		Context context = UnityPlayer.currentActivity;
		// A null fileName and tA false go to native code as they are.
		deleteDataFile(context, null, false, serverNo);
	}

	/**
	 * AndroidバージョンがAndroidQ以上判定
	 * @return boolean 判定結果(AndroidQ以上なら true / true以外なら false)
	 */
	public static boolean IsOverAndroidQ() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	/**
	 * バリデーションチェック(英数字以外を引っかける)
	 * @param pTargetString チェック対象文字列
	 * @return boolean 判定結果(問題なければ true / 問題あれば false)
	 */
	private static boolean checkPattern(String pTargetString) {
		// An empty string matches because of the *, so callers reject blank values on their own.
		// For example, "ab12" passes and "ab-1" fails.
		if (pattern == null) {
			// ^				：文字列の先頭
			// [0-9a-zA-Z]*		：半角英数字の0回以上の繰り返し
			// $				：文字列の終端
			pattern = Pattern.compile("^[0-9a-zA-Z]*$");
		}

		Matcher m = pattern.matcher(pTargetString);

		return m.matches();
	}

	/**
	 * 端末IDを返却する。
	 * @return 端末ID。
	 * @throws Exception Exception。
	 */
	public static String getTermId() throws Exception {
		// Needs a current Unity activity to use as the Context for every load and save.
		Context context = UnityPlayer.currentActivity;

		Logw(TAG, "getTermId");

		// Stays "" when neither store holds a valid ID.
		String rtn = "";

		try {

			// アプリ領域に保存されているID(A)とアプリ領域以外に保存されているID(B)を取得

			String strIdApp = null;
			String strIdCmn = null;

			String strApp = null;
			String[] listApp = null;

			String strCmn = null;
			String[] listCmn = null;

			// 非ＴＡ

			Logd(TAG, "loadData");
			// The first line of the app data is the ID. A blank or non-alphanumeric value counts
			// as absent, and a bad one is blanked in listApp so that a later save writes an empty
			// first line.
			strApp = loadData(context, null, false);
			Logi(TAG, "getTermId アプリ領域から取得 strApp = " + strApp);
			if ((strApp != null) && (strApp.length() > 0)) {
				listApp = strApp.split("\n");
				if ((listApp != null) && (listApp.length > 0)) {
					strIdApp = listApp[0];

					if (strIdApp.trim().length() ==0) {
						strIdApp = null;
					}

					// バリデーション
					if ((strIdApp != null) && (checkPattern(strIdApp) == false)) {

						// 値が怪しい場合は無いものとみなす
						listApp[0] = "";
						strIdApp = null;
					}
				}
			}


			// ＴＡ

			strCmn = loadData(context, null, true);
			// loadData with tA true returns "", so this block is skipped and strIdCmn stays null.
			Logi(TAG, "getTermId 共通領域から取得 strCmn = " + strCmn);
			if ((strCmn != null) && (strCmn.length() > 0)) {
				listCmn = strCmn.split("\n");
				if ((listCmn != null) && (listCmn.length > 0)) {
					strIdCmn = listCmn[0];


					if (strIdCmn.trim().length() ==0) {
						strIdCmn = null;
					}
					// バリデーション
					if ((strIdCmn != null) && (checkPattern(strIdCmn) == false)) {

						// 値が怪しい場合は無いものとみなす
						listCmn[0] = "";
						strIdCmn = null;
					}
				}
			}


			// AとBが取得できない場合

			if ((strIdApp == null) && (strIdCmn == null)) {
				Logi(TAG, "getTermId 端末IDの確認 双方共にデータなし");
				return rtn;
			}
			else {
				Logi(TAG, "getTermId 端末IDの確認 データ有り strIdApp = " + strIdApp + " strIdCmn = " + strIdCmn);
			}


			// AとBが異なる場合はBを採用する
			boolean blApp = false;
			boolean blCmn = false;
			if ((strIdApp != null) && (strIdCmn != null)) {
				// When both IDs exist and differ, the common ID wins. Dropping the app ID sends
				// control into the branch below that copies strIdCmn into listApp, and both flags
				// force both files to be rewritten.
				if ((strIdApp.compareTo(strIdCmn) != 0)) {
					strIdApp = null;
					blApp = true;
					blCmn = true;
				}
			}


			// AとBが取得できない場合、１つだけが取得できる場合

			String strId = null;

			// Example: app "ID1" with common empty gives strId "ID1", copies it into listCmn and
			// sets blCmn. Equal IDs in both set no flag, so nothing is saved.
			if (strIdApp == null) {
				if (strIdCmn != null) {
					strId = strIdCmn;
					if ((listApp != null) && (listApp.length > 0)) {
						listApp[0] = strId;
					}
					else {
						listApp = new String[1];
						listApp[0] = strId;
					}
					blApp = true;
				}
			}
			else if (strIdCmn == null) {
				strId = strIdApp;
				if ((listCmn != null) && (listCmn.length > 0)) {
					listCmn[0] = strId;
				}
				else {
					listCmn = new String[1];
					listCmn[0] = strId;
				}
				blCmn = true;
			}
			else {
				strId = strIdApp;
			}



			// 保存（不足がある場合）

			{
				int nRet = 0;
				if (blApp) {
					StringBuffer strBuf = new StringBuffer();
					// Every line is written back with a trailing newline. String.split drops
					// trailing empty strings, so "ID1\nx\n" loads as two lines and saves back the
					// same.
					for (int ii=0; ii<listApp.length; ii++) {
						strBuf.append(listApp[ii]);
						strBuf.append("\n");
					}
					nRet = saveData(context, null, false, strBuf.toString());
					// A failed save is only logged, and the ID is still returned.
					if (nRet != 0) {
						Loge(TAG, String.format(Locale.US, "saveData [%d]", nRet));
					}
				}

				if (blCmn) {
					StringBuffer strBuf = new StringBuffer();
					for (int ii=0; ii<listCmn.length; ii++) {
						strBuf.append(listCmn[ii]);
						strBuf.append("\n");
					}
					nRet = saveData(context, null, true, strBuf.toString());
					if (nRet != 0) {
						Loge(TAG, String.format(Locale.US, "saveData [%d]", nRet));
					}
				}
			}

			rtn = strId;

		} catch (Exception e) {
			e.printStackTrace();
			// The stack trace is printed and the same exception is thrown again.
			throw e;
		}

		return rtn;

	}

	// 端末IDを設定する
	/**
	 * 
	 * @param strId 端末ID。
	 * @throws Exception Exception。
	 */
	public static void setTermId(String strId) throws Exception {
		Context context = UnityPlayer.currentActivity;

		Logw(TAG, "setTermId termId = " + strId);

		try {
			// A blank or non-alphanumeric ID is rejected, and the catch below passes the error on.
			if ((strId == null) || (strId.trim().length() == 0)) {
				throw new IllegalArgumentException("termId is null");
			}

			if (checkPattern(strId) == false) {
				throw new IllegalArgumentException("termId is error");
			}

			String strApp = null;
			String[] listApp = null;

			String strCmn = null;
			String[] listCmn = null;

			int nRet = 0;

			// 非ＴＡ

			strApp = loadData(context, null, false);
			Logw(TAG, "setTermId アプリ領域から取得 strApp = " + strApp);

			if ((strApp != null) && (strApp.length() > 0)) {
				listApp = strApp.split("\n");
				if ((listApp != null) && (listApp.length > 0)) {
					listApp[0] = strId;
				}
				else {
					listApp = new String[1];
					listApp[0] = strId;
				}
			}
			else {
				listApp = new String[1];
				listApp[0] = strId;
			}

			StringBuffer strBufApp = new StringBuffer();
			for (int ii=0; ii<listApp.length; ii++) {
				strBufApp.append(listApp[ii]);
				strBufApp.append("\n");
			}
			// The result is only logged, so a failed save does not throw.
			nRet = saveData(context, null, false, strBufApp.toString());
			Logw(TAG, "setTermId saveData = " + nRet);


			// ＴＡ

			strCmn = loadData(context, null, true);
			// With tA true, loadData returns "" and saveData returns 0 without writing, so the
			// one-line list built here is not stored.
			Logw(TAG, "setTermId 共通領域から取得 strCmn = " + strCmn);

			if ((strCmn != null) && (strCmn.length() > 0)) {
				listCmn = strCmn.split("\n");
				if ((listCmn != null) && (listCmn.length > 0)) {
					listCmn[0] = strId;
				}
				else {
					listCmn = new String[1];
					listCmn[0] = strId;
				}
			}
			else {
				listCmn = new String[1];
				listCmn[0] = strId;
			}

			StringBuffer strBufCmn = new StringBuffer();
			for (int ii=0; ii<listCmn.length; ii++) {
				strBufCmn.append(listCmn[ii]);
				strBufCmn.append("\n");
			}
			nRet = saveData(context, null, true, strBufCmn.toString());
			Logw(TAG, "setTermId saveData = " + nRet);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	// 認証コードを取得する
	static String[] getAuthCode() throws Exception {

		// Separates the auth code from its two extras inside one stored value.
		final String strSep = "\t";

		Context context = UnityPlayer.currentActivity;

		String[] aryRet = null;

		try {

			String strAuthCode = null;

			// Auth-code lines start with the package name plus "=", for example
			// "<package>=abc\t\t", and the code is the rest of the line.
			String strPackage = context.getPackageName() + "=";

			// アプリ領域に保存されている認証コード(A)とアプリ領域以外に保存されている認証コード(B)を取得
			String strAuthCodeApp = null;
			String strAuthCodeCmn = null;
			int nIdx_App = 0;
			int nIdx_Cmn = 0;

			String strApp = null;
			String[] listApp = null;

			String strCmn = null;
			String[] listCmn = null;

			// 非ＴＡ

			strApp = loadData(context, null, false);
			if ((strApp != null) && (strApp.length() > 0)) {
				listApp = strApp.split("\n");
				if ((listApp != null) && (listApp.length > 0)) {

					for (int ii=0; ii<listApp.length; ii++) {
						// Only the first line with the prefix is used, and a blank remainder
						// counts as absent.
						if (listApp[ii].indexOf(strPackage) == 0) {
							nIdx_App = ii;

							strAuthCodeApp = listApp[ii].substring(strPackage.length());
							if (strAuthCodeApp.trim().length() ==0) {
								strAuthCodeApp = null;
							}
							break;
						}
					}
				}
			}


			// ＴＡ

			strCmn = loadData(context, null, true);
			if ((strCmn != null) && (strCmn.length() > 0)) {
				listCmn = strCmn.split("\n");
				if ((listCmn != null) && (listCmn.length > 0)) {
					for (int ii=0; ii<listCmn.length; ii++) {
						if (listCmn[ii].indexOf(strPackage) == 0) {
							nIdx_Cmn = ii;

							strAuthCodeCmn = listCmn[ii].substring(strPackage.length());
							if (strAuthCodeCmn.trim().length() ==0) {
								strAuthCodeCmn = null;
							}
							break;
						}
					}
				}
			}


			// 該当データを抽出する

			boolean blCurCmn = false;
			boolean blCurApp = false;

			String strId = null;

			// The common ID is preferred, and the app ID is used only when no valid common ID was
			// taken. A non-alphanumeric first line flags that file for a rewrite. With no ID at
			// all, the first line becomes empty.
			if ((listCmn != null) && (listCmn.length > 0)) {
				if (checkPattern(listCmn[0]) == false) {
					blCurCmn = true;
				}
				else {
					strId = listCmn[0];
				}
			}

			if ((listApp != null) && (listApp.length > 0)) {
				if (checkPattern(listApp[0]) == false) {
					blCurApp = true;
				}
				else {
					if (strId == null) {
						strId = listApp[0];
					}
				}
			}

			if (strId == null) {
				strId = "";
			}

			if ((listCmn != null) && (listCmn.length != 0)) {
				listCmn[0] = strId;
			}
			else {
				listCmn = new String[1];
				listCmn[0] = strId;
			}

			if ((listApp != null) && (listApp.length != 0)) {
				listApp[0] = strId;
			}
			else {
				listApp = new String[1];
				listApp[0] = strId;
			}

			// 認証コードから該当データを抽出する

			boolean blApp = false;
			boolean blCmn = false;

			// 認証コードが取得できない場合

			if ((strAuthCodeApp == null) && (strAuthCodeCmn == null)) {
				// With no code in either file, aryRet stays null and is returned as null.
				strAuthCode = null;
			}

			// AとBが異なる場合

			else {

				// AとBが取得できない場合、１つだけが取得できる場合
				if ((strAuthCodeApp != null) && (strAuthCodeCmn != null)) {
					// If the codes differ, the common code wins. A code found in only one file is
					// copied into the other list's matching line, or appended at save time when
					// that index is 0.
					if ((strAuthCodeApp.compareTo(strAuthCodeCmn) != 0)) {
						strAuthCodeApp = null;
					}
				}

				if (strAuthCodeApp == null) {
					if (strAuthCodeCmn != null) {
						strAuthCode = strAuthCodeCmn;
						if (nIdx_App > 0) {
							listApp[nIdx_App] = strPackage + strAuthCode;
						}
						blApp = true;
					}
				}
				else if (strAuthCodeCmn == null) {
					strAuthCode = strAuthCodeApp;
					if (nIdx_Cmn > 0) {
						listCmn[nIdx_Cmn] = strPackage + strAuthCode;
					}
					blCmn = true;
				}
				else {
					strAuthCode = strAuthCodeApp;
				}


				// Without a tab, the result is {code, null, null}. With tabs, the limit -1 keeps
				// trailing empty fields, so "abc\t\t" gives {"abc", "", ""}.
				if (strAuthCode.indexOf('\t') < 0) {
					aryRet = new String[3];
					aryRet[0] = strAuthCode;
					aryRet[1] = null;
					aryRet[2] = null;
				}
				else {
					aryRet = strAuthCode.split(strSep, -1);
				}
			}


			// 色々判明後は保存を行う

			if (blCurCmn) {
				blCmn = true;
			}

			// A common rewrite is forced when its ID line was invalid. The code line is appended
			// only when no existing line matched.
			if (blCmn) {
				StringBuffer strBufCmn = new StringBuffer();
				for (int ii=0; ii<listCmn.length; ii++) {
					strBufCmn.append(listCmn[ii]);
					strBufCmn.append("\n");
				}
				if ((nIdx_Cmn == 0) && (strAuthCode != null)) {
					strBufCmn.append(strPackage);
					strBufCmn.append(strAuthCode);
					strBufCmn.append("\n");
				}
				// The result of saveData is ignored, and with tA true nothing is written.
				saveData(context, null, true, strBufCmn.toString());
			}

			if (blCurApp) {
				blApp = true;
			}

			if (blApp) {
				StringBuffer strBufApp = new StringBuffer();
				for (int ii=0; ii<listApp.length; ii++) {
					strBufApp.append(listApp[ii]);
					strBufApp.append("\n");
				}
				if ((nIdx_App == 0) && (strAuthCode != null)) {
					strBufApp.append(strPackage);
					strBufApp.append(strAuthCode);
					strBufApp.append("\n");
				}
				saveData(context, null, false, strBufApp.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// Null when no code was found, otherwise the code followed by its extras.
		return aryRet;

	}

	// 認証コードを設定する
	public static void setAuthCode(String strAuthCode) throws Exception {
		// The extras default to empty strings, so the stored value ends in two tabs.
		setAuthCode(strAuthCode, null, null);
	}

	// 認証コードを設定する
	static void setAuthCode(String strAuthCode, String strEx1, String strEx2) throws Exception {

		Context context = UnityPlayer.currentActivity;

		try {

			// A blank or non-alphanumeric code throws IllegalArgumentException before any file is
			// read.
			if ((strAuthCode == null) || (strAuthCode.trim().length() == 0)) {
				throw new IllegalArgumentException("authCode is null");
			}

			if (checkPattern(strAuthCode) == false) {
				throw new IllegalArgumentException("authCode is error");
			}

			if (strEx1 == null) {
				strEx1 = "";
			}
			if (strEx2 == null) {
				strEx2 = "";
			}
			// The code must be alphanumeric, while the extras are not checked. "abc" with no
			// extras is stored as "abc\t\t".
			String strCode = String.format("%s\t%s\t%s", strAuthCode, strEx1, strEx2);

			int nIdx_App = 0;
			int nIdx_Cmn = 0;

			String strPackage = context.getPackageName() + "=";

			String strApp = null;
			String[] listApp = null;

			String strCmn = null;
			String[] listCmn = null;

			// 非ＴＡ
			strApp = loadData(context, null, false);
			if ((strApp != null) && (strApp.length() > 0)) {
				listApp = strApp.split("\n");
				if ((listApp != null) && (listApp.length > 0)) {

					// An existing package line is replaced in place. nIdx stays 0 when no line
					// matched, which later means the line is appended.
					for (int ii=0; ii<listApp.length; ii++) {
						if (listApp[ii].indexOf(strPackage) == 0) {
							nIdx_App = ii;
							listApp[ii] = strPackage + strCode;
							break;
						}
					}
				}
			}

			// ＴＡ

			strCmn = loadData(context, null, true);
			if ((strCmn != null) && (strCmn.length() > 0)) {
				listCmn = strCmn.split("\n");
				if ((listCmn != null) && (listCmn.length > 0)) {
					for (int ii=0; ii<listCmn.length; ii++) {
						if (listCmn[ii].indexOf(strPackage) == 0) {
							nIdx_Cmn = ii;
							listCmn[ii] = strPackage + strCode;
							break;
						}
					}
				}
			}


			// 端末IDを取得

			if ((listApp == null) || (listApp.length == 0)) {
				// With no app data and no common data there is no ID to keep, so the method throws
				// without writing anything.
				if ((listCmn == null) || (listCmn.length == 0)) {
					throw new Exception("termId not found");
				}

				listApp = new String[1];
				listApp[0] = listCmn[0];
			}

			// A loaded common ID overwrites the app ID, otherwise the app ID seeds a new common
			// list. Example: app "ID1\n" with empty common and code "abc" saves app as
			// "ID1\n<package>=abc\t\t\n".
			if ((listCmn != null) && (listCmn.length != 0)) {
				listApp[0] = listCmn[0];
			}
			else {
				listCmn = new String[1];
				listCmn[0] = listApp[0];
			}

			StringBuffer strBufApp = new StringBuffer();
			for (int ii=0; ii<listApp.length; ii++) {
				strBufApp.append(listApp[ii]);
				strBufApp.append("\n");
			}
			if (nIdx_App == 0) {
				strBufApp.append(strPackage);
				strBufApp.append(strCode);
				strBufApp.append("\n");
			}
			// The save results are not checked.
			saveData(context, null, false, strBufApp.toString());


			StringBuffer strBufCmn = new StringBuffer();
			for (int ii=0; ii<listCmn.length; ii++) {
				strBufCmn.append(listCmn[ii]);
				strBufCmn.append("\n");
			}
			if (nIdx_Cmn == 0) {
				strBufCmn.append(strPackage);
				strBufCmn.append(strCode);
				strBufCmn.append("\n");
			}
			saveData(context, null, true, strBufCmn.toString());

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Android IDをハッシュ化して取得する。
	 * @return Android ID Sha-1ハッシュ
	 */
	public static String getAndroidIdHash() {
		Context context = UnityPlayer.currentActivity;
        // Stays "" if anything fails, such as a null Android ID making getBytes throw.
        String hash = "";
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            MessageDigest hasher = MessageDigest.getInstance("SHA-1");
            byte[] digest = hasher.digest(androidId.getBytes());
            // BigInteger with signum 1 reads the digest as unsigned. %040x pads to 40 hex digits,
            // keeping the leading zero bytes that the number alone would drop.
            hash = String.format("%040x" , new BigInteger(1, digest));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
	}

	/**
	 * ファイルからデータを取得
	 * @param context Contextオブジェクト
	 * @param fileName ファイル名
	 * @param tA TA分岐
	 * @param nServerNo サーバーNO
	 * @return 成功＝データ文字列、失敗＝0文字の文字列
	 */
	private static native String nativeReadFile(Context context, String fileName, boolean tA, int nServerNo);

	/**
	 * ファイルへデータをセーブ
	 * @param context Contextオブジェクト
	 * @param fileName ファイル名
	 * @param tA TA分岐
	 * @param nServerNo サーバーNO
	 * @param dataStr セーブするデータ文字列
	 * @return 成功＝0、失敗＝0以外
	 */
	private static native int nativeWriteFile(Context context, String fileName, boolean tA, int nServerNo, String dataStr);
	
	/**
	 * データファイルを削除
	 * @param context Contextオブジェクト
	 * @param fileName ファイル名
	 * @param tA TA分岐
	 * @param Type 削除種別
	 * @return 成功＝0、失敗＝0以外
	 */
	private static native int nativeDeleteFile(Context context, String fileName, boolean tA, int Type);
	
	/**
	 * 動作テスト用
	 * @param context Contextオブジェクト
	 */
	public static native String nativeTest(Context context);

}
