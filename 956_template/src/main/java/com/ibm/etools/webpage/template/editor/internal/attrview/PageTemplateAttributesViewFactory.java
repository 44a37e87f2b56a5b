package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webpage.template.Logger;

/**
 * Makes the page template attributes view folders and pages their descriptors name; a descriptor's class name is
 * relative to this package (e.g. "tiles.TilesPageTemplatePage"), a name with a dot after "com." is taken as it is.
 */
public class PageTemplateAttributesViewFactory {
	private static final String CLASS_NAME_PREFIX = "com.ibm.etools.webpage.template.editor.internal.attrview."; //$NON-NLS-1$

	public static HTMLFolder createFolder(HTMLFolderDescriptor desc) {
		HTMLFolder folder = (HTMLFolder) create(desc == null ? null : desc.getClassName());
		if (folder != null)
			folder.setFolderDescriptor(desc);
		return folder;
	}

	public static HTMLPage createPage(HTMLPageDescriptor desc) {
		HTMLPage page = (HTMLPage) create(desc == null ? null : desc.getClassName());
		if (page != null)
			page.setPageDescriptor(desc);
		return page;
	}

	static String getClassName(String className) {
		return className.startsWith("com.") ? className : CLASS_NAME_PREFIX + className; //$NON-NLS-1$
	}

	private static Object create(String className) {
		if (className == null)
			return null;
		try {
			return Class.forName(getClassName(className)).newInstance();
		} catch (Exception e) {
			Logger.log(e);
			return null;
		}
	}
}
