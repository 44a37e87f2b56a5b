/*
 * Gives every IWCL attribute-view folder the same page creation, help id and DOM node. Pages come
 * from IWCLAttributesViewFactory and are bound back to this folder, and the help id and node are
 * both read from the folder's first page.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.folders;

import com.ibm.etools.iseries.webtools.iwcl.attrview.IWCLAttributesViewFactory;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.w3c.dom.Node;

/**
 * Base IWCL Folder
 */
public class IWCLFolder extends HTMLFolder {
	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved.";

	/**
	 * Page creation is handed to IWCLAttributesViewFactory, and setFolder ties the new page back
	 * to this folder.
	 */
	protected HTMLPage createPage(HTMLPageDescriptor desc) {
		HTMLPage p = IWCLAttributesViewFactory.createPage(desc);
		p.setFolder(this);
		return p;
	}
	
	/**
	 * Uses the first page descriptor, so the folder descriptor must list at least one page.
	 */
	public String getHelpId() {
	  return getFolderDescriptor().getPages()[0].getHelpId();
	}

	/**
	 * The first page must be an IWCLPage, or the cast fails.
	 */
	public Node getNode() {
		return ((IWCLPage)getPages()[0]).getNode();
	}	
}
