/*
 * Instantiates folders and pages by reflection from the class name in a descriptor. Each of the
 * four creators returns null for a null descriptor, for a null or empty class name, or for any
 * exception while loading, constructing or casting the class. Callers must therefore handle null
 * instead of catching errors.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewFactory;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class ExtendedAttributesViewFactory extends JsfAttributesViewFactory {
	
	public static JsfFolder createFolder(HTMLFolderDescriptor desc) {
		if (desc == null) return null;
		String className = desc.getClassName();
		if (className != null && className.length() > 0) {
			try {
				// The class needs an accessible no-argument constructor; a class that is not a
				// JsfFolder fails the cast and is reported as null.
				JsfFolder folder = (JsfFolder) Class.forName(className).newInstance();
				return folder;
			}
			catch (Exception ex){
				return null;
			}
		}
		return null;
	}
	
	public static JsfPage createPage(HTMLPageDescriptor pageDesc) {
		if (pageDesc == null) return null;
		String className = pageDesc.getClassName();
		if (className != null && className.length() > 0) {
			try {
				JsfPage page = (JsfPage) Class.forName(className).newInstance();
				return page;
			}
			catch (Exception ex){
				return null;
			}
		}
		return null;
	}

	public static JsfAllFolder createAllFolder(HTMLFolderDescriptor desc) {
		if (desc == null) return null;
		String className = desc.getClassName();
		if (className != null && className.length() > 0) {
			try {
				JsfAllFolder folder = (JsfAllFolder) Class.forName(className).newInstance();
				return folder;
			}
			catch (Exception ex){
				return null;
			}
		}
		return null;
	}
		
	public static JsfAllPage createAllPage(HTMLPageDescriptor pageDesc) {
		if (pageDesc == null) return null;
		String className = pageDesc.getClassName();
		if (className != null && className.length() > 0) {
			try {
				JsfAllPage page = (JsfAllPage) Class.forName(className).newInstance();
				return page;
			}
			catch (Exception ex){
				return null;
			}
		}
		return null;
		}
	
	/**
	 * Returns the page typed as HTMLPage by delegating to createPage, with the same null rules.
	 */
	public static HTMLPage createPage_2(HTMLPageDescriptor pageDesc) {
		return createPage(pageDesc);
	}
}
