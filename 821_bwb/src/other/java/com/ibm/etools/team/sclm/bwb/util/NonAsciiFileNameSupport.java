package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.runtime.IStatus;

public class NonAsciiFileNameSupport {
	
	public final static String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String DEFAULT_FILE_NAME_ENCODING = "UTF-8";

	/**
	 * Encoded names carry this prefix so that base64DecodeRequired can recognize them. The Base64
	 * text that follows has its '=' padding removed.
	 */
	public static final String DT_NON_ASCII_FILE_PREFIX = "DT-NON-ASCII-SUPPORT-";
		
	/**
	 * These characters trigger encoding even in a pure-ASCII name.
	 */
	private final static String NON_UNIX_CHARACTERS = "\\()[]{}\'\"|~!#%^&*=?<>,`;:" ;
	
	/**
	 * Remove equal characters from end of string if they exist.
	 */
	private static String removeEqualCharacters(String fileName) {
		// This checks whether '=' occurs anywhere, not only at the end. That is enough for Base64
		// output, where '=' appears only as trailing padding.
		if (fileName.indexOf("==") != -1){
			return fileName.substring(0, fileName.length()-2);
		}
		else if (fileName.indexOf("=") != -1){
			return fileName.substring(0, fileName.length()-1);
		}
		return fileName;
	}
	
	/**
	 * Add equal character(s) to end of string if they are needed.
	 */
	private static String addEqualCharacters(String fileName) throws SCLMException {
		// If the number of characters modulo 4 is:
		//   3 - Add one equal character.
		//   2 - Add two equal characters.
		//   1 - Not a valid encoding.
		//   0 - Nothing to do.
		StringBuffer strBuffer = new StringBuffer(fileName);
		// Example: a 6-character body has remainder 2 and becomes "xxxxxx==". A length of 1 mod 4
		// cannot come from stripped Base64.
		int equalSignNumber = strBuffer.length() % 4;
		if (equalSignNumber == 3){
			strBuffer.append('=');
		}
		else if (equalSignNumber == 2){
			strBuffer.append("==");
		}
		else if (equalSignNumber == 1){
			throw new SCLMException(1, "File name was not encoded properly.");
		}
		return strBuffer.toString();		
	}
	
	
	/**
	 * Encode file name to Base64 format.
	 */
	public static String encodeFileNameToBase64(String s){
		try 
		{
			BASE64Encoder encoder = new BASE64Encoder();
			// UTF-8 is always supported, so the null return is not reached in practice.
			byte[] bytes = s.getBytes(DEFAULT_FILE_NAME_ENCODING);
			String result = encoder.encode(bytes);
			System.out.println("Before [" + result + "]"); 
			result = NonAsciiFileNameSupport.removeEqualCharacters(result);
			System.out.println("After = [" + result + "]");
			return result;
		}
		catch (UnsupportedEncodingException e)
		{
		}
		return null;
	}	
	
	/**
	 * Decode file name from Base64 format.
	 */
	private static String decodeFileNameFromBase64(String s){
		BASE64Decoder decoder = new BASE64Decoder();
		try {
			byte[] bytes = decoder.decodeBuffer(s);
			String decodedStr = new String(bytes, DEFAULT_FILE_NAME_ENCODING);
			return decodedStr;
		} catch (IOException e) {						
		}
		return null;
	}
	
	
	/**
	 * Method to decode NON-ASCII file name
	 */
	public static String decodeFileNameWithDTEncodingPrefix(String fileName){
		if (base64DecodeRequired(fileName)){
			// The prefix is removed before the padding is restored. Both must be done for the
			// Base64 decode to work.
			fileName = fileName.substring(NonAsciiFileNameSupport.DT_NON_ASCII_FILE_PREFIX.length(), fileName.length());
			try {
				return decodeFileNameFromBase64(addEqualCharacters(fileName));
			} catch (SCLMException e) {
				SCLMTeamPlugin.log(IStatus.ERROR, e.getMessage(), e);
				// null is returned on bad padding. Callers such as getLongName pass it on.
				return null;
			}
		}
		// Names without the prefix are returned unchanged.
		return fileName;
	}
	
	/**
	 * Method determining base of 64 encoding required
	 */
	public static boolean base64EncodingRequired(String fileName){
		 for (int i = 0; i < fileName.length(); i++){
			 // A char is never below 0, so only the check above 0x7F matters.
			 if ((fileName.charAt(i) < 0x00) || (fileName.charAt(i) > 0x7F)){
				 return true;
			 }
			 else if (NON_UNIX_CHARACTERS.indexOf(fileName.charAt(i)) > -1){
				 return true;
			 }
		 }
		 return false;
	}
	
	/**
	 * Method determining base of 64 decoding required
	 */
	public static boolean base64DecodeRequired(String fileName){
		if (fileName.startsWith(NonAsciiFileNameSupport.DT_NON_ASCII_FILE_PREFIX)){
			return true;
		}
		return false;
	}
	
}
