/*
 * Turns file names into Base64 text without padding, and back. Encoding takes the name's UTF-8
 * bytes, encodes them and strips the trailing '=' padding; the prefixed variant puts
 * ENCODING_PREFIX in front. Decoding cuts the prefix off, restores the padding from the length
 * modulo 4 and decodes the bytes as UTF-8, returning null on failure.
 */
package com.ibm.etools.wdz.uml.util;

import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class Base64EncodingSupport {

	public static final String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$
	public static final String ENCODING_PREFIX = "EncodingPrefix";

	private static String removeEqualCharacters(String encodedString) {
		// Base64 padding is one or two trailing '=', so a 4-char block ending in "==" loses 2
		// chars and one ending in a single '=' loses 1.
		if (encodedString.indexOf("==") != -1) { //$NON-NLS-1$
			encodedString = encodedString.substring(0, encodedString.length() - 2);
		} else if (encodedString.indexOf("=") != -1) { //$NON-NLS-1$
			encodedString = encodedString.substring(0, encodedString.length() - 1);	
		}
		return encodedString;		
	}
	
	private static String addEqualCharacters(String decodedString) {
		StringBuffer strBuffer = new StringBuffer(decodedString);
		// The padding is inferred from the length: remainder 2 gets "==", remainder 3 gets "=",
		// and remainder 0 is left as is. For example, a 6-char input becomes 8 chars.
		int equalSignNumber = strBuffer.length()%4;
		if (equalSignNumber == 3) {
			strBuffer.append("=");
		} else if (equalSignNumber == 2) {
			strBuffer.append("==");
		} 
		return strBuffer.toString();		
	}

	public static String encodeFileNameToBase64(String fileName) {
		String encodedString = null;
		try {
			BASE64Encoder encoder = new BASE64Encoder();

			byte[] bytes;
			// Every Java runtime must support UTF-8, so the catch below should not trigger; if it
			// did, null would be returned.
			bytes = fileName.getBytes(DEFAULT_ENCODING);
			encodedString = encoder.encode(bytes);
			encodedString = removeEqualCharacters(encodedString);
		} catch (UnsupportedEncodingException e) {
		//ignore
		}
		return encodedString;
	}

	public static String encodeFileNameToBase64WithPrefix(String fileName) {
		return Base64EncodingSupport.ENCODING_PREFIX
				+ Base64EncodingSupport.encodeFileNameToBase64(fileName);
	}
	
	private static String decodeFileNameFromBase64(String encodedString){
		BASE64Decoder decoder = new BASE64Decoder();
		String decodedStr;
		try {
			byte[] bytes = decoder.decodeBuffer(encodedString);
			decodedStr = new String(bytes, DEFAULT_ENCODING);
		} catch (IOException e) {
			decodedStr = null;
		}
		return decodedStr;	
	
	}
	
	public static String decodeFileNameWithDTEncodingPrefix (String fileName){
		// The first ENCODING_PREFIX.length() chars are dropped without checking that they match. A
		// name shorter than the prefix throws StringIndexOutOfBoundsException here, before the
		// try.
		fileName = fileName.substring(ENCODING_PREFIX.length(),
				fileName.length());
		String decodedStr;
		try {
			decodedStr = decodeFileNameFromBase64(addEqualCharacters(fileName));
		} catch (Exception e) {
			decodedStr = null;
			e.printStackTrace();
		}
		return decodedStr;
	}

}
