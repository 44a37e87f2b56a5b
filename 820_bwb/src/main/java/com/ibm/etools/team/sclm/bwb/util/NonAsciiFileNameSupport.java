package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.core.runtime.Status;

/**
 * This class provides the supports for non-Ascii / non-unix filename.
 * This class provides a prefix "DT-NON-ASCII-SUPPORT-" to avoid user choose some
 * file name. 
 */
public class NonAsciiFileNameSupport {
		public final static String copyright = 
			"Licensed Materials - Property of IBM 5724-T07" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The filename encoding if the default encoding. 
	 */
	public static final String DEFAULT_FILE_NAME_ENCODING = "UTF-8"; //$NON-NLS-1$
	
	/**
	 * The prefix indicates that the non-Ascii character file was encoded. 
	 * Please don't change this prefix. 
	 */
	public static final String DT_NON_ASCII_FILE_PREFIX = "DT-NON-ASCII-SUPPORT-"; //$NON-NLS-1$
	
	/**
	 * Characters that are not UNIX and Windows compatible in a file name.
	 */
	private static final String NON_UNIX_CHARACTERS = "\\()[]{}'\"|~!#%^&*=?<>,`;:"; //$NON-NLS-1$
				
	
	/**
	 * Remove the trailing '=' character
	 * @param fileName
	 */
	private static String removeEqualCharacters(String fileName) { 
		// This checks for '=' anywhere in the string, not only at the end, so it depends on the
		// encoder producing '=' only as trailing padding.
		if(fileName.indexOf("==") != -1) //$NON-NLS-1$
			return fileName.substring(0, fileName.length() - 2);
		else if (fileName.indexOf("=") != -1)  //$NON-NLS-1$
			return fileName.substring(0, fileName.length() - 1);
		
		return fileName;
	}
	
		
	/** 
	 * Add the '=' character until it reaches the right length
	 * @param fileName
	 * @return
	 * @throws SCLMException
	 */
	private static String addEqualCharacters(String fileName) throws SCLMException {	
		StringBuffer strBuffer = new StringBuffer(fileName);
		
		//Base64 encoded string's size should be multiple of 4
		//Need to add '=' until the size of string is multiple of 4
		//or the decoding will fail.
		int equalSignNumber = strBuffer.length() % 4;
		
		if (equalSignNumber == 3)
			 strBuffer.append('=');
		else if (equalSignNumber == 2)
			 strBuffer.append("=="); //$NON-NLS-1$
		else if (equalSignNumber == 1)				
			//Something was wrong after the encoding, the encoded string
			//has wrong length. Throw an exception.
		    throw new SCLMException(1, "File name was not encoded properly."); //$NON-NLS-1$
	
		return strBuffer.toString();
}
	
	/**
	 * Encode the given string using Base64 scheme
	 * @param fileName
	 * @return The encoded file name. The encoded file name will end without '='
	 */
	public static String encodeFileNameToBase64(String fileName) {
		try {
			org.apache.commons.codec.binary.Base64 base64 = new Base64();
		
			byte[] byteArray = fileName.getBytes(DEFAULT_FILE_NAME_ENCODING);
		
			String encodedFileName = base64.encodeBase64String(byteArray);
			
			System.out.println("Before [" + encodedFileName +"]");
			
			// Padding is dropped so the name has no '='; decoding puts it back through
			// addEqualCharacters.
			encodedFileName = removeEqualCharacters(encodedFileName);
			
			System.out.println("After = [" + encodedFileName +"]");
			
			return encodedFileName;
		} catch (UnsupportedEncodingException e) {
			// Returns null if UTF-8 is not supported, so callers must allow a null name.
			return null;
		}
		
	}
	
	private static String decodeFileNameFromBase64(String fileName) {
		org.apache.commons.codec.binary.Base64 base64 = new Base64();
	
		try {
			byte[] byteArray = base64.decodeBase64(fileName);
			String decodedFileName = new String(byteArray, DEFAULT_FILE_NAME_ENCODING);
		
			return decodedFileName;
		} catch (IOException e) {
			return null;
		}
	}

	public static String decodeFileNameWithDTEncodingPrefix(String fileName) {
		
		if (base64DecodeRequired(fileName)) { 
			//remove the prefix
			fileName = fileName.substring(
					NonAsciiFileNameSupport.DT_NON_ASCII_FILE_PREFIX.length(), fileName.length());
			
			try {
				return decodeFileNameFromBase64(addEqualCharacters(fileName));
			} catch (SCLMException e) {
				SCLMTeamPlugin.log(Status.ERROR, e.getMessage(), e);
				//return null will indicate that file does not exists
				return null;
			}
		}//if we have a match	
		
		// Names without the prefix are returned unchanged.
		return fileName;
	}
	
	/**
	 * Check if base-64 encoding is required for the give file name
	 * @param fileName
	 * @return true if the filename needs to be encoded, false if Base64 encoding is by passed.
	 */
	public static boolean base64EncodingRequired(String fileName) {
		for (int i = 0; i < fileName.length(); i++) {
			// Any character above 127, or any character in NON_UNIX_CHARACTERS, makes the name
			// need encoding; an empty name never does.
			if (!(fileName.charAt(i) >=0 && fileName.charAt(i) <=127 )) {
				return true;
			} 
			else if (NonAsciiFileNameSupport.NON_UNIX_CHARACTERS.indexOf(fileName.charAt(i)) > -1) { 
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Check if we need to remove the prefix and decode the name back to normal.
	 * @param fileName
	 * @return true if the file name is encoded and needs to be decoded back to normal file name
	 */
	public static boolean base64DecodeRequired(String fileName) {
		// Only the exact prefix counts, so a name that merely contains the prefix further in is
		// left alone.
		if (fileName.startsWith(DT_NON_ASCII_FILE_PREFIX)) { 
			return true;
		}
		
		return false;
	}
}
