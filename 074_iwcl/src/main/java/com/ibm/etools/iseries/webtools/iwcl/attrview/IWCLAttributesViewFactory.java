/*
 * Builds attributes-view folders and pages by reflection from the class name a descriptor carries,
 * resolved under this package's folders or pages subpackage. Any failure returns null instead of
 * throwing. That covers a null descriptor, an empty name, and a class that cannot be loaded,
 * instantiated or cast.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview;

import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.IWCLFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

/**
 * The factory class for creating the Attributes View Folder/Page
 */
public class IWCLAttributesViewFactory {	
	public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2006  All Rights Reserved.";
	
	private static final String classNamePrefix = "com.ibm.etools.iseries.webtools.iwcl.attrview."; //$NON-NLS-1$
	private static final String folderNamePrefix = "folders."; //$NON-NLS-1$
	private static final String pageNamePrefix = "pages."; //$NON-NLS-1$

	/**
	 * Creates the Folder for the Attributes View
	 * 
	 * @param desc folder descriptor 
	 */
	public static IWCLFolder createFolder(HTMLFolderDescriptor desc) {
		if(desc == null) return null;
		String className = desc.getClassName();
		// A null or empty class name is rejected before any reflection is tried.
		if((className == null) || (className.length() <= 0)) return null;
		try {
			// The class needs a public no-argument constructor. The catch below also swallows the
			// ClassCastException raised when the loaded class is not an IWCLFolder.
			return (IWCLFolder) Class.forName(getFolderClassName(className)).newInstance();
		}
		catch(Exception e) {}
		return null;
	}

	/**
	 * Creates the Page for the Attributes View
	 * 
	 * @param desc page descriptor 
	 */
	public static IWCLPage createPage(HTMLPageDescriptor desc) {
		if(desc == null) return null;
		String className = desc.getClassName();
		if((className == null) || (className.length() <= 0)) return null;
		try {
			return (IWCLPage) Class.forName(getPageClassName(className)).newInstance();
		}
		catch(Exception e) {}
		return null;
	}
	
	public static String getFolderClassName(String className){
		// Example: a class name of "TextEntryFolder" becomes
		// "com.ibm.etools.iseries.webtools.iwcl.attrview.folders.TextEntryFolder".
		return new StringBuffer(classNamePrefix).append(folderNamePrefix).append(className).toString();
	}

	public static String getPageClassName(String className){
		return new StringBuffer(classNamePrefix).append(pageNamePrefix).append(className).toString();
	}
}
