package com.ibm.etools.portal.internal.themeskin.attrview;

import com.ibm.etools.portal.themeskin.ThemeSkinPlugin;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * 
 * The factory class of WPS Attributes View
 *
 */
public class WPSAttributesViewFactory {
	/**
	 * Short names from descriptors resolve under this package, e.g. "Foo" as a folder becomes
	 * "com.ibm.etools.portal.internal.themeskin.attrview.folders.Foo".
	 */
	private static final String classNamePrefix = "com.ibm.etools.portal.internal.themeskin.attrview.";

	private static final String folderNamePrefix = "folders.";

	private static final String pageNamePrefix = "pages.";

	/**
	 * Create and return HTMLFolder
	 * @param desc the HTMLFolderDescriptor
	 * @return the HTMLFolder
	 */
	public static HTMLFolder createFolder(HTMLFolderDescriptor desc) {
		if (desc == null) {
			return null;
		}
		String className = desc.getClassName();
		if (className != null && className.length() > 0) {
			try {
				// Needs a public no-argument constructor. Lookup and creation failures are logged
				// and give null, but a class of the wrong type throws ClassCastException.
				return (HTMLFolder) Class.forName(getFolderClassName(className)).newInstance();
			} catch (ClassNotFoundException e) {
				ThemeSkinPlugin.getDefault().log(e);
			} catch (InstantiationException e) {
				ThemeSkinPlugin.getDefault().log(e);
			} catch (IllegalAccessException e) {
				ThemeSkinPlugin.getDefault().log(e);
			}
		}
		return null;
	}

	/**
	 * Create and return HTMLPage
	 * @param desc the HTMLPageDescriptor
	 * @return the HTMLPage
	 */
	public static HTMLPage createPage(HTMLPageDescriptor desc) {
		if (desc == null) {
			return null;
		}
		String className = desc.getClassName();
		if (className != null && className.length() > 0) {
			try {
				// Same rules as createFolder: the class is looked up under the "pages." package,
				// failures are logged and null is returned.
				return (HTMLPage) Class.forName(getPageClassName(className)).newInstance();
			} catch (ClassNotFoundException e) {
				ThemeSkinPlugin.getDefault().log(e);
			} catch (InstantiationException e) {
				ThemeSkinPlugin.getDefault().log(e);
			} catch (IllegalAccessException e) {
				ThemeSkinPlugin.getDefault().log(e);
			}
		}
		return null;
	}

	/**
	 * Create and return HTMLFolder class name
	 * @param className the short class name of HTMLFolder
	 * @return the long class name of HTMLFolder
	 */
	public static String getFolderClassName(String className) {
		return classNamePrefix + folderNamePrefix + className;
	}

	/**
	 * Create and return HTMLPage class name
	 * @param className the short class name of HTMLPage
	 * @return the long class name of HTMLPage
	 */
	public static String getPageClassName(String className) {
		return classNamePrefix + pageNamePrefix + className;
	}
}
