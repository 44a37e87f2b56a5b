package com.ibm.etools.jsf.ri.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewFactory;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Written for the build (in no part): makes the RI folders and pages named (fully qualified) by
 * RiAttributesViewSpecification / RiAllAttributesViewSpecification. The classes are loaded here, by this
 * bundle, as the other tag libraries' factories do; a name that can't be loaded or is of the wrong type gives null.
 */
public class RiAttributesViewFactory extends JsfAttributesViewFactory {

	public static JsfFolder createFolder(HTMLFolderDescriptor desc) {
		Object o = create(desc == null ? null : desc.getClassName());
		return o instanceof JsfFolder ? (JsfFolder) o : null;
	}

	public static JsfPage createPage(HTMLPageDescriptor desc) {
		Object o = create(desc == null ? null : desc.getClassName());
		return o instanceof JsfPage ? (JsfPage) o : null;
	}

	public static JsfAllFolder createAllFolder(HTMLFolderDescriptor desc) {
		Object o = create(desc == null ? null : desc.getClassName());
		return o instanceof JsfAllFolder ? (JsfAllFolder) o : null;
	}

	/** An "All" page (its type, JsfAllPage, is still out of 104_jsf: any HTMLPage is taken). */
	public static HTMLPage createAllPage(HTMLPageDescriptor desc) {
		Object o = create(desc == null ? null : desc.getClassName());
		return o instanceof HTMLPage ? (HTMLPage) o : null;
	}

	private static Object create(String className) {
		if (className == null || className.length() == 0) return null;
		try {
			return Class.forName(className).newInstance();
		} catch (Throwable e) {
			return null;
		}
	}
}
