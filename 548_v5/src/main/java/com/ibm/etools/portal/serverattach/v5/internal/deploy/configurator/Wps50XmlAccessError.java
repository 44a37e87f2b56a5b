/*
 * Turns error text from a portal configuration response into a display message. It scans the text
 * for error codes and looks them up in a lazily built code-to-message map, taking the last known
 * code found. When no code is known, it returns the text split into per-response blocks, one block
 * per line. It can also list the codes found, list the text before the first colon of each
 * response, and report whether a resource-not-found code is present. Subclasses change recognition
 * by overriding getErrorCode and getErrorMap.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wps50XmlAccessError extends WpsXmlAccessError {

	/**
	 * エラーメッセージを保持しているMap
	 * key : エラーコード <br>
	 * value : メッセージ
	 */
	protected Map errorMap = null;

	public Wps50XmlAccessError() {
		super();
	}
	
	/**
	 * XML送信時のレスポンスエラーを解析し、エラーメッセージを取得
	 * @param errorMsg レスポンスから取得したエラーコードを含むエラーメッセージ
	 * @return 解析後のメッセージ。対応するメッセージが取得できない場合は、前引数のエラーメッセージをそのまま返す。
	 */
	public String getXmlAccessErrorMessage(String errorMsg) {
		Map transfer = getErrorMap();
		String[] errorCode = getXmlAccessErrorCodes(errorMsg);
		// Looks from the last code found backwards, so the last known code wins. With XMLC0001E
		// followed by PEDM0067E, the PEDM0067E message is returned.
		for (int i = errorCode.length - 1; i >= 0; i--) {
			if (transfer.containsKey(errorCode[i])) {
				return (String) transfer.get(errorCode[i]);
			}
		}
		
		// 対応するメッセージが存在しない場合、前引数のエラーメッセージをそのまま返す。
		String[] errorLines = getXmlAccessErrorLines(errorMsg);
		String ret = "";
		// Each response block is followed by the platform line separator, including the last one;
		// text with no non-empty block gives an empty string.
		for (int i = 0; i < errorLines.length; i++) {
			ret += errorLines[i] + System.getProperty("line.separator");
		}
		return ret;
	}
	
	/**
	 * XML送信時のレスポンスエラーを解析し、丸められたエラーコードを取得します。
	 * @param errorMsg レスポンスから取得したエラーコードを含むエラーメッセージ
	 * @return 解析後エラーコードの配列。表示順と同じ順序で格納されている。
	 */
	public String[] getXmlAccessErrorCodes(String errorMsg) {
		List ret = new ArrayList();
		String code = null;
		// Tries getErrorCode at every character offset, so overlapping matches and repeated codes
		// are all collected in the order they appear.
		for (int i = 0; i < errorMsg.length(); i++) {
			code = getErrorCode(errorMsg.substring(i));
			if (code != null) {
				ret.add(code);
			}
		}
		return (String[]) ret.toArray(new String[0]);
	}
	
	protected String getErrorCode(String target) {
		// Candidates shorter than nine characters can never hold a code.
		if (target.length() < 9) return null;
		
		String str = target.substring(0, 9);
		// Only the first nine characters are tested, against three patterns: a prefix, four digits
		// and a severity letter. "XMLC0025E failed" yields "XMLC0025E".
		if (str.matches("XML[A|C][0-9]{4}[I|E|W]") || str.matches("PEDM[0-9]{4}[I|E|W]") || str.matches("PEMG[0-9]{4}[I|E|W]")) {
			return str;
		}
		return null;
	}
	
	/**
	 * XML送信時のレスポンスエラーを解析し、発生した箇所の配列を取得します。
	 * @param errorMsg レスポンスから取得したエラーコードを含むエラーメッセージ
	 * @return 解析後の箇所の配列。表示順と同じ順序で格納されている。
	 */
	public String[] getXmlAccessErrorExceptions(String errorMsg) {
		List ret = new ArrayList();
		String[] errorLines = getXmlAccessErrorLines(errorMsg);
		for (int i = 0; i < errorLines.length; i++) {
			String buffer = null;
			try {
				// Takes the text before the first colon of each response block.
				buffer = errorLines[i].substring(0, errorLines[i].indexOf(':'));
			} catch (NullPointerException e) {
			}
			if (buffer != null) {
				ret.add(buffer);
			}
		}
		return (String[]) ret.toArray(new String[0]);
	}
	
	/**
	 * レスポンスのエラーメッセージを「Response n: 」ごとに分割します。
	 * @param errorMsg レスポンスから取得したエラーメッセージ
	 * @return 空でない各レスポンスの文字列の配列
	 */
	protected static String[] getXmlAccessErrorLines(String errorMsg) {
		String temp = null;
        try
        {
            // Re-decodes the message's bytes as UTF-8 and trims it. If either exception occurs,
            // the original string is used instead.
            temp = (new String(errorMsg.getBytes(), "UTF-8")).trim();
        }
        catch(NullPointerException npe) { 
            temp = errorMsg;
        }
        catch(UnsupportedEncodingException uee) { 
            temp = errorMsg;
        }
		// Splits on markers such as "Response 2: ". For example, "Response 1: a Response 2: b"
		// gives "a" and "b", and the empty piece before the first marker is dropped by the loop
		// below.
		String[] buffer = temp.split("Response [0-9]+: ");
		
		List ret = new ArrayList();
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = buffer[i].trim();
			if (!buffer[i].equals("")) {
				ret.add(buffer[i]);
			}
		}
		return (String[]) ret.toArray(new String[0]);
	}
	
	protected Map getErrorMap() {
		// The map is built once per instance, on first call. Each error code maps to a localized
		// string from Messages.
		if (errorMap == null) {
			errorMap = new HashMap();
			errorMap.put("PEDM0067E", Messages.getString("_UI_Wps50XmlAccessError.9"));
			errorMap.put("PEDM0019E", Messages.getString("_UI_Wps50XmlAccessError.11"));
			errorMap.put("PEMG0018E", Messages.getString("Wps502XmlAccessError.0"));
			errorMap.put("XMLC0001E", Messages.getString("_UI_Wps50XmlAccessError.15"));
			errorMap.put("XMLC0005E", Messages.getString("_UI_Wps50XmlAccessError.17"));
			errorMap.put("XMLC0007E", Messages.getString("_UI_Wps50XmlAccessError.19"));
			errorMap.put("XMLC0009E", Messages.getString("_UI_Wps50XmlAccessError.21"));
			errorMap.put("XMLC0025E", Messages.getString("_UI_Wps50XmlAccessError.23"));
			errorMap.put("XMLC0107E", Messages.getString("_UI_Wps50XmlAccessError.25"));
			errorMap.put("XMLC0142E", Messages.getString("_UI_Wps50XmlAccessError.27"));
			errorMap.put("PEDM0015E", Messages.getString("_UI_Wps50XmlAccessError.29"));
			errorMap.put("PEDM0038E", Messages.getString("_UI_Wps50XmlAccessError.31"));
		}
		return errorMap;
	}
	
	/**
	 * XML送信時のエラー時にリソースが存在しないエラーか判定する。
	 * @param errorMsg エラーメッセージ
	 * @return リソースが存在しないエラーの場合には、true
	 */
	public boolean isResourceNotFoundError(String errorMsg) {
		String[] errorCodes = getXmlAccessErrorCodes(errorMsg);
		for (int i = 0; i < errorCodes.length; i++) {
			// Only XMLC0025E counts as resource-not-found, and it is found anywhere in the
			// message.
			if (errorCodes[i].equals("XMLC0025E")) return true;
		}
		return false;
	}
}
