/*
 * Instantiates attribute-view folders and pages by reflection from the class name held in an HTML
 * descriptor. createFolder and createPage first resolve a short name against a fixed package
 * through getFolderClassName or getPageClassName, while createAllFolder and createAllPage load the
 * descriptor's name unchanged. Each creator returns null for a null descriptor, a null or empty
 * name, or any failure while loading, instantiating or casting the class.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewFactory;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * JsfAttributesViewFactoryクラスを拡張したクラスです。
 */
public class ExtendedAttributesViewFactory extends JsfAttributesViewFactory {
	private static final String classNamePrefix = "com.ibm.etools.jsf.extended.attrview."; //$NON-NLS-1$
	private static final String folderNamePrefix = "folders."; //$NON-NLS-1$
	private static final String pageNamePrefix = "pages."; //$NON-NLS-1$

	/**
	 * HTMLFolderDescriptorにしたがってJsfFolderを生成します。
	 * 
	 * @param folderDescriptor フォルダーのデスクリプターです。
	 */
	public static JsfFolder createFolder(HTMLFolderDescriptor folderDescriptor) {
		if (folderDescriptor == null)
			return null;
		
		String folderClassName = folderDescriptor.getClassName();
		// An empty name is rejected here, so the name helpers below never see an empty string.
		if (folderClassName == null || 0 >= folderClassName.length())
			return null;
		
		// Exceptions from forName, newInstance and the cast are all caught, so a missing class or
		// one that is not a JsfFolder yields null instead of an error.
		try {
			Class folderClass = Class.forName(getFolderClassName(folderClassName));
			JsfFolder folder = (JsfFolder) folderClass.newInstance();
			return folder;
		} catch (Exception e) {}
		
		return null;
	}

	/**
	 * HTMLPageDescriptorにしたがってJsfPageを生成します。
	 * 
	 * @param pageDescriptor ページのデスクリプターです。
	 */
	public static JsfPage createPage(HTMLPageDescriptor pageDescriptor) {
		if (pageDescriptor == null)
			return null;
		
		String pageClassName = pageDescriptor.getClassName();
		if (pageClassName == null || 0 >= pageClassName.length())
			return null;

		try {
			Class pageClass = Class.forName(getPageClassName(pageClassName));
			JsfPage page = (JsfPage) pageClass.newInstance();
			return page;
		} catch (Exception e) {}
		
		return null;
	}

	/**
	 * A name that is already qualified (as the descriptors of ExtendedAttributesViewSpecification give) is used as it is.
	 */
	public static String getFolderClassName(String className) {
		// Any dot counts as qualified, so "sub.MyFolder" is returned unchanged and not placed
		// under the folders package.
		if (className.indexOf('.') >= 0)
			return className;
		// For example, "MyFolder" becomes "com.ibm.etools.jsf.extended.attrview.folders.MyFolder".
		return classNamePrefix + folderNamePrefix + className;
	}
	
	public static String getPageClassName(String className) {
		if (className.indexOf('.') >= 0)
			return className;
		// For example, "MyPage" becomes "com.ibm.etools.jsf.extended.attrview.pages.MyPage".
		return classNamePrefix + pageNamePrefix + className;
	}

	public static JsfAllFolder createAllFolder(HTMLFolderDescriptor folderDescriptor) {
		if (folderDescriptor == null)
			return null;
		
		String folderClassName = folderDescriptor.getClassName();
		if (folderClassName == null || 0 >= folderClassName.length())
			return null;
		
		try {
			// No prefix is added here, so the descriptor must give a fully qualified name; a short
			// name fails to load and the method returns null.
			Class folderClass = Class.forName(folderClassName);
			JsfAllFolder folder = (JsfAllFolder) folderClass.newInstance();
			return folder;
		} catch (Exception e) {}
		
		return null;
	}

	/**
	 * The "All" pages (JsfAllPage and its extended subclasses) are made as their base HTMLPage.
	 */
	public static HTMLPage createAllPage(HTMLPageDescriptor pageDescriptor) {
		if (pageDescriptor == null)
			return null;
		
		String pageClassName = pageDescriptor.getClassName();
		if (pageClassName == null || 0 >= pageClassName.length())
			return null;

		try {
			Class pageClass = Class.forName(pageClassName);
			HTMLPage page = (HTMLPage) pageClass.newInstance();
			return page;
		} catch (Exception e) {}
		
		return null;

	}
}
