package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewFactory;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.FaceletPlugin;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class FaceletAttributesViewFactory extends JsfAttributesViewFactory {
	public static JsfFolder createFolder(HTMLFolderDescriptor desc) {
		if (desc == null) return null;
		String className = desc.getClassName();
		if (className == null || className.length() <= 0) return null;
		// Requires a public no-arg constructor and a JsfFolder subtype; any failure, including a
		// wrong type, returns null.
		try {
			return (JsfFolder)Class.forName(className).newInstance();
		}
		catch (Exception e) {
			// There is a serious descriptor error, but I don't want to
			// throw any exception to outside.
		}
		return null;
	}
	
	public static JsfPage createPage(HTMLPageDescriptor desc) {
		if (desc == null) return null;
		String className = desc.getClassName();
		if (className == null || className.length() <= 0) return null;
		try {
			return (JsfPage)Class.forName(className).newInstance();
		}
		catch (Exception e) {
			// There is a serious descriptor error, but I don't want to
			// throw any exception to outside.
			FaceletPlugin.log(e);
		}
		return null;
	}


	public static JsfAllFolder createAllFolder(HTMLFolderDescriptor desc) {
		if (desc == null) return null;
		String className = desc.getClassName();
		if (className == null || className.length() <= 0) return null;
		try {
			return (JsfAllFolder)Class.forName(className).newInstance();
		}
		catch (Exception e) {
			// There is a serious descriptor error, but I don't want to
			// throw any exception to outside.
		}
		return null;
	}
	public static JsfAllPage createAllPage(HTMLPageDescriptor desc) {
		if (desc == null) return null;
		String className = desc.getClassName();
		if (className == null || className.length() <= 0) return null;
		try {
			return (JsfAllPage)Class.forName(className).newInstance();
		}
		catch (Exception e) {
			// There is a serious descriptor error, but I don't want to
			// throw any exception to outside.
		}
		return null;
	}	
	/**
	 * Delegates to createPage, returning the JsfPage typed as an HTMLPage.
	 */
	public static HTMLPage createPage_2(HTMLPageDescriptor pageDesc) {
		return createPage(pageDesc);
	}	
}
