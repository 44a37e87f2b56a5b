package com.ibm.etools.jsf.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Class JsfAttributesViewContributor is the contributor for
 * Attributes View for JSF JSP Editor.
 *
 */
public class JsfAttributesViewContributor extends AbstractAttributesViewContributor {
	
	/**
	 * Key under which one manager per view is stored in the view's data, so each view reuses its
	 * own cache.
	 */
	private static final String VIEWMANAGER = "com.ibm.etools.jsf.attrview.JsfAttributesViewManager"; //$NON-NLS-1$
	
	/*
	 * Returns the contents for the current selection.
	 * Creates the view's manager on first use and calls it to get the contents
	 */	
	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider context) {
			// Lazily creates the manager the first time this view asks for contents; later calls
			// reuse the stored one.
			if(view.getData(VIEWMANAGER)==null){
				view.setData(VIEWMANAGER,new JsfAttributesViewManager(view));
			}
		return ((JsfAttributesViewManager)view.getData(VIEWMANAGER)).getContentsFor(context);
	}
	
	/**
	 * Nothing is released here, so the manager stored in the view's data stays until the view
	 * drops it.
	 */
	public void viewDestroyed(AttributesView view) {
		//The attr view has been destroyed 
	}
	
	public void partClosed(IWorkbenchPart part) {
		//an editor has been closed
	}
}
