/*
 * Turns a string into a name-safe token and back. Encoding Base64-encodes the UTF-8 bytes, drops
 * the trailing '=' padding, and turns '+' and '/' into '-' and ','. Decoding undoes these steps in
 * reverse: it restores the two characters, re-pads from the length, then decodes. A BDPRFX prefix
 * marks such tokens so decodeName can find and replace the first one inside larger text.
 */
package com.ibm.etools.sfm.language.bidi.utils;

import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class Base64EncodingSupport {

	/* ---------- Copyright ----------------------------------- */
	public static final String copyright = "Licensed Materials - Property of Example Corp. " 
			+ "AIMCSFM00 " 
			+ "5724T07 "
			+ "(C) Copyright Example Corp. 2005, 2008 " 
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String DEFAULT_ENCODING = "UTF-8";

	public static final String ENCODING_PREFIX = "BDPRFX";

	/**
	 * Each pair is {replacement, Base64 character}; neither '-' nor ',' is in the Base64 alphabet,
	 * so the swap can be reversed without ambiguity.
	 */
	private static final char[][] ACCEPTABLE_NON_ACCEPTABLE_COBOL_CHARACTERS_PAIRS = { { '-', '+' },
			{ ',', '/' } };

	private static String removeEqualCharacters(String encodedString) {
		// Padding only ever trails, so characters are cut from the end; e.g. "QQ==" becomes "QQ".
		if (encodedString.indexOf("==") != -1) {
			return encodedString.substring(0, encodedString.length() - 2);
		} else if (encodedString.indexOf("=") != -1) {
			return encodedString.substring(0, encodedString.length() - 1);
		}
		return encodedString;
	}

	private static String removeNonAcceptableCOBOLCharacters(String encodedString) {
		String replaced = new String(encodedString);
		for (int i = 0; i < ACCEPTABLE_NON_ACCEPTABLE_COBOL_CHARACTERS_PAIRS.length; i++) {
			replaced = replaced.replace(ACCEPTABLE_NON_ACCEPTABLE_COBOL_CHARACTERS_PAIRS[i][1],
					ACCEPTABLE_NON_ACCEPTABLE_COBOL_CHARACTERS_PAIRS[i][0]);
		}
		return replaced;
	}

	private static String insertNonAcceptableCOBOLCharacters(String encodedString) {
		String replaced = new String(encodedString);
		for (int i = 0; i < ACCEPTABLE_NON_ACCEPTABLE_COBOL_CHARACTERS_PAIRS.length; i++) {
			replaced = replaced.replace(ACCEPTABLE_NON_ACCEPTABLE_COBOL_CHARACTERS_PAIRS[i][0],
					ACCEPTABLE_NON_ACCEPTABLE_COBOL_CHARACTERS_PAIRS[i][1]);
		}
		return replaced;
	}

	private static String addEqualCharacters(String decodedString) {
		StringBuffer strBuffer = new StringBuffer(decodedString);
		// A valid unpadded Base64 length mod 4 is 0, 2 or 3; e.g. "QQ" has remainder 2 and becomes
		// "QQ==". A remainder of 1 is left unchanged.
		int equalSignNumber = strBuffer.length() % 4;

		if (equalSignNumber == 3) {
			strBuffer.append("=");
		} else if (equalSignNumber == 2) {
			strBuffer.append("==");
		}
		return strBuffer.toString();
	}

	public static String encodeFileNameToBase64(String s) {

		try {
			BASE64Encoder encoder = new BASE64Encoder();
			// Every Java platform must support UTF-8, so the null return below is not reached in
			// practice.
			byte[] bytes = s.getBytes(DEFAULT_ENCODING);
			String result = encoder.encode(bytes);
			result = removeNonAcceptableCOBOLCharacters(removeEqualCharacters(result));
			return result;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static String encodeFileNameToBase64WithPrefix(String s) {
		// The prefix lets decodeName locate the token and lets decodeNameWithDTEncodingPrefix
		// strip it.
		return new StringBuilder(ENCODING_PREFIX).append(encodeFileNameToBase64(s)).toString();
	}

	private static String decodeNameFromBase64(String s) {
		BASE64Decoder decoder = new BASE64Decoder();

		try {
			byte[] bytes = decoder.decodeBuffer(s);

			String decodedStr = new String(bytes, DEFAULT_ENCODING);
			return decodedStr;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Decodes encoded with ENCODING_PREFIX using method encodeFileNameToBase64 name providing
	 * care for non Base64 alphabet characters which are replaced with counterpart
	 * from Base64 alphabet i.e. method removeNonAcceptableCOBOLCharacters
	 * @param encoded name starting with ENCODING_PREFIX
	 * @return the decoded name, or null if decoding fails
	 */
	public static String decodeNameWithDTEncodingPrefix(String encoded) {
		// Drops the first six characters without checking them, so callers must pass a prefixed
		// token. A string shorter than six makes substring throw here, outside the try.
		encoded = encoded.substring(ENCODING_PREFIX.length(), encoded.length());
		try {
			return decodeNameFromBase64(addEqualCharacters(insertNonAcceptableCOBOLCharacters(encoded)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Decodes the first prefixed name found in the text; the name ends at
	 * the next space or at the end of the text.
	 * 
	 * @param text input text where names are encoded
	 * @return the text with the name decoded
	 */
	
	public static String decodeName(String text){
		try {
			int prfxIndex = text.indexOf(ENCODING_PREFIX); 
			// Only the first prefixed token is decoded; text without the prefix comes back
			// unchanged.
			if (prfxIndex == -1) return text;
				
			String head = text.substring(0, prfxIndex);
			String temp = text.substring(prfxIndex, text.length());
	        String tail;
	        // The token runs up to the next space, which stays in the tail. Example: "open
	        // BDPRFXQQ now" splits into "open ", "BDPRFXQQ" and " now"; the token decodes to "A",
	        // giving "open A now".
	        int spaceIndex = temp.indexOf(' ');
	        if (spaceIndex > -1) {
	        	String toBeDecoded = temp.substring(0, spaceIndex);
	        	tail = temp.substring(spaceIndex, temp.length());
	        	toBeDecoded = decodeNameWithDTEncodingPrefix(toBeDecoded);
	        	text = head.concat(toBeDecoded);
	        	text = text.concat(tail);
	        } else {
	        	String toBeDecoded = temp;
	        	toBeDecoded = decodeNameWithDTEncodingPrefix(toBeDecoded);
	        	text = head.concat(toBeDecoded);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}
	
}
