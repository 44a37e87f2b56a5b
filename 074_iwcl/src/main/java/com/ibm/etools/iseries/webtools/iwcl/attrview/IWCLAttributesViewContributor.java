/*
 * Supplies the Attributes View with contents for the current editor selection by handing the work
 * to one IWCLAttributesViewManager kept per view. The manager is stored in the view's data under
 * its own class name. It is created on the first request and reused afterwards, so the folder it
 * holds carries over between selections.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;

import org.eclipse.ui.IWorkbenchPart;

/**
 * The Contributor class for Attribute View
 */
public class IWCLAttributesViewContributor extends AbstractAttributesViewContributor {

	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

	private static final String VIEWMANAGER = "com.ibm.etools.iseries.webtools.iwcl.attrview.IWCLAttributesViewManager"; //$NON-NLS-1$

	/**
	 * @see AttributesViewContributor#getContentsFor(AttributesView, AVEditorContextProvider)
	 */
	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider editorContext) {
		// The manager is created only when this view has none yet, so repeated calls share one
		// instance.
		if(view.getData(VIEWMANAGER) == null)
			view.setData(VIEWMANAGER, new IWCLAttributesViewManager(view));
		IWCLAttributesViewManager manager = (IWCLAttributesViewManager) view.getData(VIEWMANAGER);
		// This can be null. The manager returns null when the selection is not exactly one DOM
		// node that maps to a folder.
		AVContents contents = manager.getContentsFor(editorContext);
		return contents;
	}

	/**
	 * @see AttributesViewContributor#viewDestroyed(AttributesView)
	 */
	public void viewDestroyed(AttributesView view) {
	}

	/**
	 * @see AttributesViewContributor#partClosed(IWorkbenchPart)
	 */
	public void partClosed(IWorkbenchPart part) {		
	}
	
}
