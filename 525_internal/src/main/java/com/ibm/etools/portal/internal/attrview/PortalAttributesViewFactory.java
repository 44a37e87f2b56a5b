/*
 * Creates attributes-view folders and pages by reflection from descriptor class names, which are
 * resolved in the folders and pages subpackages of com.ibm.etools.portal.internal.attrview.
 */
package com.ibm.etools.portal.internal.attrview;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.attrview.folders.PortalFolder;
import com.ibm.etools.portal.internal.attrview.pages.PortalPage;

public class PortalAttributesViewFactory {
	private static final String classNamePrefix = "com.ibm.etools.portal.internal.attrview.";
	private static final String folderNamePrefix = "folders.";
	private static final String pageNamePrefix = "pages.";
	/**
	 * Returns null for a null descriptor, a null or empty class name, or any failure to load,
	 * create or cast the class; such failures are logged. Example: class name Foo resolves to
	 * com.ibm.etools.portal.internal.attrview.folders.Foo.
	 */
	public static PortalFolder createFolder(PortalFolderDescriptor desc) {
		if (null == desc)
			return null;
		String className = desc.getClassName();
		if (null != className && className.length() > 0) {
			try {
				// newInstance needs an accessible no-argument constructor; catching Exception also
				// covers ClassNotFoundException and the ClassCastException from a class of the
				// wrong type.
				return (PortalFolder) Class.forName(getFolderClassName(className)).newInstance();
			} 
			catch (Exception e) {
				PortalEditorPlugin.getDefault().log(e);
				return null;
			}
		}		
		return null;
	}
	/**
	 * Works like createFolder, but resolves the class in the pages subpackage and casts it to
	 * PortalPage.
	 */
	public static PortalPage createPage(PortalPageDescriptor desc) {
		if (null == desc)
			return null;
		String className = desc.getClassName();
		if (null != className && className.length() > 0) {
			try {
				return (PortalPage) Class.forName(getPageClassName(className)).newInstance();
			} 
			catch (Exception e) {
				PortalEditorPlugin.getDefault().log(e);
				return null;
			}
		}		
		return null;
	}
	/**
	 * Always prepends the prefix, so a name that is already fully qualified would be prefixed
	 * again.
	 */
	public static String getFolderClassName(String className) {
		StringBuilder nameBuilder = new StringBuilder();
		nameBuilder.append(classNamePrefix);
		nameBuilder.append(folderNamePrefix);
		nameBuilder.append(className);
		return nameBuilder.toString();
	}
	public static String getPageClassName(String className) {
		StringBuilder nameBuilder = new StringBuilder();
		nameBuilder.append(classNamePrefix);
		nameBuilder.append(pageNamePrefix);
		nameBuilder.append(className);
		return nameBuilder.toString();
	}
}
