/*
 * Attributes-view manager that presents one folder holding the JsfAllPage, built once per manager
 * in the constructor. findFolder returns that same folder for every non-null node and null when no
 * node is given.
 */
package com.ibm.etools.jsf.internal.attrview.generic;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewManager;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Manages a single JSF All folder for generic JSF-lite components.
 *  
 */
public class AllAttributesViewManager extends JsfAttributesViewManager {
	/**
	 * Page and folder descriptors are shared by all instances; the folder descriptor lists only
	 * JSFALLPAGE.
	 */
	public final static HTMLPageDescriptor JSFALLPAGE = new HTMLPageDescriptor(
			JsfAllPage.class.getName(),
			Messages.UI_PROPPAGE_CORE__All_Attributes_71, "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	public final static HTMLFolderDescriptor JSFALLFOLDER = new HTMLFolderDescriptor(
			GenericFolder.class.getName(),
			Messages.UI_PROPPAGE_CORE__All_Attributes_71, new HTMLPageDescriptor[] {
					AllAttributesViewManager.JSFALLPAGE}); //$NON-NLS-1$
	private GenericFolder folder = null;

	/**
	 * The folder is created, bound to the view and filled with contents before any lookup, so
	 * findFolder never builds anything.
	 */
	public AllAttributesViewManager(AttributesView view) {
		super(view);
		folder = new GenericFolder();
		folder.setFolderDescriptor(AllAttributesViewManager.JSFALLFOLDER);
		folder.setView(view);
		folder.createContents();

	}

	protected AVContents findFolder(AVEditorContextProvider provider, Node n) {
		if (n == null)
			return null;
		return folder;
	}
}
