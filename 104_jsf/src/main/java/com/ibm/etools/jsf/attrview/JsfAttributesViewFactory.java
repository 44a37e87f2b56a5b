package com.ibm.etools.jsf.attrview;

import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

/**
 * Written for the build (in no part): makes the folders and pages of the JSF attributes view from the
 * fully qualified class names of their descriptors (public no-argument constructors). A null
 * descriptor, an empty class name or a class that cannot be made gives null. The tag libraries'
 * factories hide these methods with their own class lookups.
 */
public class JsfAttributesViewFactory {

	public static JsfFolder createFolder(HTMLFolderDescriptor desc) {
		Object o = create(desc == null ? null : desc.getClassName());
		return o instanceof JsfFolder ? (JsfFolder) o : null;
	}

	public static JsfPage createPage(HTMLPageDescriptor desc) {
		Object o = create(desc == null ? null : desc.getClassName());
		return o instanceof JsfPage ? (JsfPage) o : null;
	}

	private static Object create(String className) {
		if (className == null || className.length() == 0) return null;
		try {
			return Class.forName(className).newInstance();
		} catch (Exception e) {
			return null;
		}
	}
}
