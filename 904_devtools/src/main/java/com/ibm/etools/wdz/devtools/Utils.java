package com.ibm.etools.wdz.devtools;

/**
 *
 * File name extension utilities.
 */
public class Utils {
	
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, " + //$NON-NLS-1$
	"5724-T07, Copyright IBM Corp. 2007, 2009 All rights reserved.  US Government Users Restricted Rights -" +  //$NON-NLS-1$
	" Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public static String addExtensionIfDoesNotExist(String filename, String undottedExtension) {
		return addDottedExtensionIfDoesNotExist(filename, "." + undottedExtension); //$NON-NLS-1$
	}
	
	/**
	 * The match ignores case, so "PROG.cbl" with ".CBL" is left unchanged. A null filename or
	 * extension throws.
	 */
	public static String addDottedExtensionIfDoesNotExist(String filename, String dottedExtension) {

		// add extension if the filename does NOT end with this extension
		if (!filename.toUpperCase().endsWith(dottedExtension.toUpperCase()))
			return filename + dottedExtension;

		return filename;
	}
	
	public static String removeDottedExtensionIfExists(String filename, String dottedExtension) {

		// remove extension if the filename ends with this extension
		if (filename.toUpperCase().endsWith(dottedExtension.toUpperCase()))
			return filename.substring(
				0,
				filename.toUpperCase().lastIndexOf(dottedExtension.toUpperCase()));
		else 
			return filename;
	}	
	
	public static String removeExtensionIfExists(String filename, String undottedExtension) {
		return removeDottedExtensionIfExists(filename, "." + undottedExtension); //$NON-NLS-1$
	}		
}
