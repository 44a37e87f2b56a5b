/*
 * Validates message artifact file names and derives a usable base name by replacing each space and
 * '#' with an underscore, through one shared instance returned by getInstance. Validation applies
 * the workspace file-name rules, then an optional extension match, then rejects spaces and '#' in
 * the base.
 */
package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

public class NavigatorMessageSetUtils {


	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static NavigatorMessageSetUtils getInstance() {
		if (fInstance == null)
			fInstance = new NavigatorMessageSetUtils();
		
		return fInstance;
	}


	/**
	 * A null extension skips the extension match, so only the workspace rules and the space and
	 * '#' check apply.
	 */
	public String validateMessageArtifactName(String proposedName, String extension) {
		IStatus status = ResourcesPlugin.getWorkspace().validateName(proposedName, IResource.FILE);
		if (!status.isOK()) {
			return status.getMessage();
		}

		String baseName = proposedName;
		String providedExtension = null;
		if (proposedName.lastIndexOf('.') != -1) {
			int index = proposedName.lastIndexOf('.');
			baseName = proposedName.substring(0, index);
			providedExtension = proposedName.substring(index + 1);
		}
		if (extension != null && (providedExtension == null || !providedExtension.equalsIgnoreCase(extension))) {
			return NLS.bind(NavigatorPluginMessages.NavigatorFlowUtils_flowInvalidExt, new Object[] { extension });
		}

		// check the base name is valid
		char chars[] = baseName.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if (c == ' ' || c == '#') {
    			return NLS.bind(NavigatorPluginMessages.NavigatorMessageUtils_msgInvalidPart, new Object[] { String.valueOf(c) });
			}
		}
		return null;
	}


	/**
	 * "my file#1.mxsd" gives base "my file#1", then "my_file#1", then "my_file_1"; null is
	 * returned if the result still fails validation.
	 */
	public String getValidMessageArtifactFileBaseName(String proposedName) {
		String baseName =  proposedName.substring(0, proposedName.lastIndexOf('.'));
		Character c = null;
		// replaceStr swaps only the first occurrence, so the loop repeats until getInvalidNameChar
		// finds no space or '#'.
		while((c=getInvalidNameChar(baseName))!=null) {
			baseName = replaceStr(c.toString(),"_",baseName);
		}
		if( getInstance().validateMessageArtifactName(baseName,null)!=null ) {
			return null;
		}
		return baseName;
	}
	
	/**
	 * Replaces only the first occurrence of target: "a b c" with " " becomes "a_b c"; an absent
	 * target returns source unchanged.
	 */
	public String replaceStr(String target, String replacement, String source){
        int start = source.indexOf(target);
        if( start == -1 )
            return source;
        return source.substring(0,start) + replacement + source.substring(start+target.length(),source.length());
	}
	
	/**
	 * Returns the first space or '#' in the name, or null when there is none.
	 */
	private Character getInvalidNameChar(String proposedName) {
		if( proposedName.lastIndexOf('.')== -1 )
			proposedName.length();
		char chars[] = proposedName.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if ((c == ' ') || (c == '#'))
				return new Character(c);
		}
		return null;
	}


	private NavigatorMessageSetUtils() {		
	}
	
	private static final String SOAP_1_1_ENVELOPE = "org/xmlsoap/schemas/soap/envelope/soapenv11.mxsd";
	private static final String SOAP_1_2_ENVELOPE = "org/xmlsoap/schemas/soap/envelope/soapenv12.mxsd";
	private static final String SOAP_TREE = "soap.mxsd";
	private static final String SOAP_DOMAIN = "SOAP";
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Holds the shared instance that getInstance creates lazily.
	 */
	public static NavigatorMessageSetUtils fInstance;
}
