/*
 * Recognizes the ten-character EJP error codes of a different portal level. It keeps the scanning
 * and message lookup of Wps50XmlAccessError but swaps the code pattern, the message map and the
 * resource-not-found code.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import java.util.HashMap;
import java.util.Map;

public class Wps51XmlAccessError extends Wps50XmlAccessError {
	
	protected String getErrorCode(String target) {
		// Codes here are ten characters long, so both the length check and the window are one
		// wider than in the parent class.
		if (target.length() < 10) return null;
		
		String str = target.substring(0, 10);
		if (str.matches("EJP[X|P][A|F][0-9]{4}[I|E|W]")) {
			return str;
		}
		return null;
	}
	
	protected Map getErrorMap() {
		if (errorMap == null) {
			errorMap = new HashMap();
			errorMap.put("EJPXA0005E", Messages.getString("Wps51XmlAccessError.0"));
			errorMap.put("EJPXA0107E", Messages.getString("Wps51XmlAccessError.1"));
			errorMap.put("EJPPF0015E", Messages.getString("Wps51XmlAccessError.2"));
			errorMap.put("EJPPA0043E", Messages.getString("Wps51XmlAccessError.3"));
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
			// EJPXA0025E is not in this map, so getXmlAccessErrorMessage returns the raw response
			// text for it.
			if (errorCodes[i].equals("EJPXA0025E")) return true;
		}
		return false;
	}
}
