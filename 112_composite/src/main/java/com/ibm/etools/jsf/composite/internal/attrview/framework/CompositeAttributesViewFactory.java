package com.ibm.etools.jsf.composite.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewFactory;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Configuration-specific factory methods for
 * AV Folder, Page, and All-folder classes
 */
public class CompositeAttributesViewFactory extends JsfAttributesViewFactory {

	public CompositeAttributesViewFactory() {
		super();
	}
	/**
	 * Creates the appropriate AVFolder subtype for the given
	 * folderDescriptor
	 */
	public static JsfFolder createFolder(HTMLFolderDescriptor desc) {
		// All create methods return null for a null descriptor, an empty class name, or any
		// reflection or cast failure; callers treat null as "use the default".
		if (desc == null) {
			return null;
		}
		String cname = desc.getClassName();
		if (cname != null && cname.length() > 0) {
			try {
				JsfFolder result = (JsfFolder) Class.forName(cname).newInstance();
				return result;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	/**
	 * Creates the appropriate AVPage subtype for the given
	 * pageDescriptor
	 */
	public static JsfPage createPage(HTMLPageDescriptor desc) {
		if (desc == null) {
			return null;
		}
		String cname = desc.getClassName();
		if (cname != null && cname.length() > 0) {
			try {
				JsfPage result = (JsfPage) Class.forName(cname).newInstance();
				return result;
			} catch (Exception e) {
   			    // Only this method prints the failure; the others drop it silently.
   			    System.out.println("Could not createPage. \n Reason: \n" + e.toString());  //For trace and debug
				return null;
			}
		}
		return null;
	}
	/**
	 * Creates the appropriate AllJsfFolder subtype for the given folder 
	 * descriptor
	 */
	public static JsfAllFolder createAllFolder(HTMLFolderDescriptor desc) {
		if (desc == null) {
			return null;
		}
		String cname = desc.getClassName();
		if (cname != null && cname.length() > 0) {
			try {
				JsfAllFolder result = (JsfAllFolder) Class.forName(cname).newInstance();
				return result;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}


	/**
	 * Creates the appropriate AllJsfPage subtype for the given page descriptor
	 */
	public static JsfAllPage createAllPage(HTMLPageDescriptor desc) {
		if (desc == null) {
			return null;
		}
		String cname = desc.getClassName();
		if (cname != null && cname.length() > 0) {
			try {
				JsfAllPage result = (JsfAllPage) Class.forName(cname).newInstance();
				return result;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	

	/**
	 * Creates the page for the given page descriptor, typed as HTMLPage
	 */
	public static HTMLPage createHtmlPage(HTMLPageDescriptor descriptor) {
			// Delegates to createPage, so the same null results apply.
			return createPage(descriptor);
	}

}
