package com.ibm.etools.siteedit.sitetags.attrview.descriptor;

import com.ibm.etools.siteedit.sitetags.attrview.folders.NavTagAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.all.NavAllAVFolder;
import com.ibm.etools.siteedit.util.Logger;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class NavTagAttributesViewFactory {
	
	/* (non Javadoc)
	 * @param		folderDesc
	 * 				folder description of the nav tag
	 * @return		Attribute View folder of the nav tag
	 */
	public static NavTagAVFolder createFolder(HTMLFolderDescriptor folderDesc){
		// Returns null when the class cannot be loaded or instantiated; a class that is not a
		// NavTagAVFolder throws ClassCastException here instead.
		return (NavTagAVFolder)createClass(folderDesc.getClassName());
	}
	
	/* (non Javadoc)
	 * @param		folderDesc
	 * 				folder description of the nav tag
	 * @return		"all attributes" Attribute View folder of the nav tag
	 */
	public static NavAllAVFolder createAllFoler(HTMLFolderDescriptor folderDesc){
		// Same null-on-failure contract as createFolder, but the named class must be a
		// NavAllAVFolder.
		return (NavAllAVFolder)createClass(folderDesc.getClassName());
	}

	public static HTMLPage createPage(HTMLPageDescriptor pageDesc){
		return (HTMLPage)createClass(pageDesc.getClassName());
	}
	public static HTMLPage createAllPage(HTMLPageDescriptor pageDesc){
		return (HTMLPage)createClass(pageDesc.getClassName());
	}
	/**
	 * Instantiates the named class reflectively; logs and returns null on failure.
	 */
	private static Object createClass(String className) {
		try {
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			Logger.log(e.toString());
		} catch (InstantiationException e) {
			Logger.log(e.toString());
		} catch (IllegalAccessException e) {
			Logger.log(e.toString());
		}
		return null;
	}
}
