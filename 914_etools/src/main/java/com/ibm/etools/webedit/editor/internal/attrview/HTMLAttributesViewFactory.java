/*
 * Builds folder and page objects by reflection from the short class name held in a descriptor. The
 * name is prefixed with a fixed package path plus "folders." or "pages.". Both create methods
 * return null for a null descriptor, a null or empty class name, or any exception thrown while
 * loading, instantiating or casting the class. Only createPage logs that exception.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.folders.HTMLFolder;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

public class HTMLAttributesViewFactory {
	
	private static final String classNamePrefix = "com.ibm.etools.webedit.editor.internal.attrview.";
	private static final String folderNamePrefix = "folders.";
	private static final String pageNamePrefix = "pages.";
	
	/**
	 * HTMLフォルダーを作成します。
	 * 
	 * @param desc フォルダ記述子を指定します。
	 * @return 可能ならフォルダを返します。
	 */
	public static HTMLFolder createFolder(HTMLFolderDescriptor desc) {
		if (desc == null) return null;

		String className = desc.getClassName();
		if ((className != null) && (0 < className.length())) {
			try {
				// Class.forName plus newInstance needs a public no-argument constructor; a class
				// of the wrong type fails the cast and falls into the catch, giving null.
				HTMLFolder folder = (HTMLFolder)Class.forName(getFolderClassName(className)).newInstance();
				return folder;
			} catch (Exception e) {
				// Folder failures are swallowed without logging, unlike createPage.
				return null;
			}
		}
		return null;
	}
	
	/**
	 * HTMLページを作成します。
	 * 
	 * @param desc ページ記述子を指定します。
	 * @return 可能ならページを返します。
	 */
	public static HTMLPage createPage(HTMLPageDescriptor desc) {
		if (desc == null) return null;

		String className = desc.getClassName();

		if ((className != null) && (0 < className.length())) {
			try {
				HTMLPage page = (HTMLPage)Class.forName(getPageClassName(className)).newInstance();
				return page;
			} catch (Exception e) {
				Logger.log(e.toString());
				return null;
			}
		}
		return null;
	}
	
	/**
	 * クラス名からフルクラス名を生成します。
	 * @param className クラス名です。
	 * @return フルクラス名を返します。
	 */
	public static String getFolderClassName(String className) {
		// For example "Name" becomes
		// "com.ibm.etools.webedit.editor.internal.attrview.folders.Name".
		return classNamePrefix + folderNamePrefix + className;
	}
	
	/**
	 * クラス名からフルクラス名を生成します。
	 * @param className クラス名です。
	 * @return フルクラス名を返します。
	 */
	public static String getPageClassName(String className) {
		// For example "Name" becomes "com.ibm.etools.webedit.editor.internal.attrview.pages.Name".
		return classNamePrefix + pageNamePrefix + className;
	}
}
