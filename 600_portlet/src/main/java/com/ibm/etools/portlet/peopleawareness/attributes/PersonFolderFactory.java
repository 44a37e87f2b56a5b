/*
 * Creates attribute folders by reflection: the descriptor's class name is prefixed with this
 * package and instantiated through its no-argument constructor. A null descriptor or empty class
 * name returns null. Any failure to load, instantiate or cast also returns null, with the
 * exception text logged.
 */
package com.ibm.etools.portlet.peopleawareness.attributes;

import com.ibm.etools.portlet.designtime.attributes.DesignTimeFolderFactory;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.editor.util.Logger;

/**
 *
 * Factory for creating person attribute folder. 
 */
public class PersonFolderFactory implements DesignTimeFolderFactory{
	private static final String fClassNamePrefix = "com.ibm.etools.portlet.peopleawareness.attributes."; //$NON-NLS-1$

	public PersonFolderFactory() {
		super();
	}

	public HTMLFolder createFolder(HTMLFolderDescriptor desc) {
		if (desc == null) {
			return null;
		}
		String className = desc.getClassName();
		if (className == null || className.length() <= 0) {
			return null;
		}
		try {
			return (HTMLFolder) Class.forName(getFolderClassName(className)).newInstance();
		} catch (Exception e) {
			Logger.log(e.toString());
			return null;
		}
	}
	
	public String getFolderClassName(String className) {
		return fClassNamePrefix + className;
	}	
}
