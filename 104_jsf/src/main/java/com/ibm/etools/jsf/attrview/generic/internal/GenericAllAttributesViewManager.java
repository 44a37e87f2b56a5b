/*
 * Builds one generic "All Attributes" folder for each view and returns it for any non-null node.
 * The static block loads the page and folder classes by name and fails class initialization with
 * NoClassDefFoundError if either is missing. It then builds the shared descriptors: one page
 * descriptor, and a folder descriptor that holds only that page. Each constructor call creates a
 * GenericFolder, attaches the descriptor and the view, and creates the folder's contents at once.
 */
package com.ibm.etools.jsf.attrview.generic.internal;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewManager;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * View manager for the generic "All Attributes" folder
 */

public class GenericAllAttributesViewManager extends JsfAttributesViewManager {

	public static final HTMLPageDescriptor JSFALLPAGE;

	public static final HTMLFolderDescriptor JSFALLFOLDER;

	private GenericFolder folder = null;

	/**
	 * Checked before the name lookup; both are still null when the static block first runs, so
	 * Class.forName runs at that point.
	 */
	static Class pageClassCache;

	static Class folderClassCache;

	static {

		Class pageClass = pageClassCache;
		if (pageClass == null)
			try {
				pageClass = Class
						.forName("com.ibm.etools.jsf.attrview.pages.JsfAllPage");} //$NON-NLS-1$
			catch (ClassNotFoundException ex)
			{throw new NoClassDefFoundError(ex.getMessage());}
		pageClassCache = pageClass;
		JSFALLPAGE = new HTMLPageDescriptor(pageClass.getName(),Messages.UI_PROPPAGE_CORE__All_Attributes_71, "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	
		Class folderClass = folderClassCache;
		if (folderClass == null)
			try {
				folderClass = Class
						.forName("com.ibm.etools.jsf.attrview.generic.internal.GenericFolder");} //$NON-NLS-1$
			catch (ClassNotFoundException ex)
			{throw new NoClassDefFoundError(ex.getMessage());}
		folderClassCache = folderClass;
		JSFALLFOLDER = new HTMLFolderDescriptor(folderClass.getName(),
				Messages.UI_PROPPAGE_CORE__All_Attributes_71,
				new HTMLPageDescriptor[] { JSFALLPAGE});
	}

	public GenericAllAttributesViewManager(AttributesView view) {
		super(view);
		folder = new GenericFolder();
		folder.setFolderDescriptor(JSFALLFOLDER);
		folder.setView(view);
		folder.createContents();
	}

	/**
	 * Every non-null node gets the same folder whatever its tag, so the selection is not
	 * consulted.
	 */
	protected AVContents findFolder(AVEditorContextProvider selection, Node n) {
		if (n == null)
			return null;
		return folder;
	}

}
