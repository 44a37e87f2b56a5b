package com.ibm.etools.struts.jspeditor.attrview.folders;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * The attributes view folder of a Struts tag (the folder class StrutsAttributesViewSpecification
 * names): its pages are the classes of the pages package named by the page descriptors; a page
 * this bundle does not have is left out of the folder.
 */
public class StrutsFolder extends HTMLFolder {
	private static final String PAGES = "com.ibm.etools.struts.jspeditor.attrview.pages."; //$NON-NLS-1$

	protected HTMLPage createPage(HTMLPageDescriptor pageDescriptor) {
		try {
			return (HTMLPage) Class.forName(PAGES + pageDescriptor.getClassName()).newInstance();
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			StrutsPlugin.getLogger().log(e);
			return null;
		}
	}
}
