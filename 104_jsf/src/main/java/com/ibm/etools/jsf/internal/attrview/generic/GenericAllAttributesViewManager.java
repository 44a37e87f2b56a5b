/*
 * Attributes-view manager like AllAttributesViewManager but built around GenericJsfAllPage: its
 * constructor creates one GenericFolder holding that page, and findFolder returns it for any
 * non-null node.
 */
package com.ibm.etools.jsf.internal.attrview.generic;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewManager;
import com.ibm.etools.jsf.attrview.pages.GenericJsfAllPage;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Manages a single JSF All folder for generic JSF-lite components.
 *  
 */
public class GenericAllAttributesViewManager extends JsfAttributesViewManager {
	/**
	 * Static descriptors shared by every instance; the folder descriptor holds only this class's
	 * JSFALLPAGE, which differs from AllAttributesViewManager's only in the page class.
	 */
	public final static HTMLPageDescriptor JSFALLPAGE = new HTMLPageDescriptor(
			GenericJsfAllPage.class.getName(),
			Messages.UI_PROPPAGE_CORE__All_Attributes_71, "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	public final static HTMLFolderDescriptor JSFALLFOLDER = new HTMLFolderDescriptor(
			GenericFolder.class.getName(),
			Messages.UI_PROPPAGE_CORE__All_Attributes_71, new HTMLPageDescriptor[] {
					GenericAllAttributesViewManager.JSFALLPAGE}); //$NON-NLS-1$
	private GenericFolder folder = null;

	public GenericAllAttributesViewManager(AttributesView view) {
		super(view);
		folder = new GenericFolder();
		folder.setFolderDescriptor(GenericAllAttributesViewManager.JSFALLFOLDER);
		folder.setView(view);
		folder.createContents();

	}

	/**
	 * A null node yields null; otherwise the same prebuilt folder is returned regardless of the
	 * node's tag.
	 */
	protected AVContents findFolder(AVEditorContextProvider provider, Node n) {
		if (n == null)
			return null;
		return folder;
	}
}
