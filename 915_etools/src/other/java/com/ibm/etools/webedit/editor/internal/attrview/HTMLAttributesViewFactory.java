/*
 * Creates attributes-view folder and page objects by reflection from the class names held in their
 * descriptors. Each short name is prefixed with the package path plus "folders." or "pages." and
 * instantiated through its no-argument constructor. Null descriptors, empty names and any
 * instantiation failure yield null.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.folders.HTMLFolder;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

public class HTMLAttributesViewFactory
{

	private static final String classNamePrefix = "com.ibm.etools.webedit.editor.internal.attrview."; //$NON-NLS-1$

	private static final String folderNamePrefix = "folders."; //$NON-NLS-1$
	private static final String pageNamePrefix = "pages."; //$NON-NLS-1$

	public static HTMLFolder createFolder(HTMLFolderDescriptor desc) {
		if(desc == null)
			return null;
		String className = desc.getClassName();
		if(className != null && className.length() > 0) {
			try {
				// For a name X this loads
				// com.ibm.etools.webedit.editor.internal.attrview.folders.X; failures return null
				// without logging.
				return (HTMLFolder)Class.forName(getFolderClassName(className)).newInstance();
			}
			catch(Exception e) {
				// a folder that cannot be instantiated is simply skipped
			}
		}
		return null;
	}
	public static HTMLPage createPage(HTMLPageDescriptor desc) {
		if(desc == null)
			return null;
		String className = desc.getClassName();
		if(className != null && className.length() > 0) {
			try {
				// A failed lookup, construction or cast is logged and null is returned.
				return (HTMLPage)Class.forName(getPageClassName(className)).newInstance();
			}
			catch(Exception e) {
				Logger.log(e.toString());
			}
		}
		return null;
	}

	public static String getFolderClassName(String className) {
		return classNamePrefix+folderNamePrefix+className;
	}
	public static String getPageClassName(String className) {
		return classNamePrefix+pageNamePrefix+className;
	}
}
