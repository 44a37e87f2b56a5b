/*
 * Keeps one extended view manager per attributes view, stored as view data, and prefers its
 * contents over the inherited JSF contents.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewContributor;

public class ExtendedAttributesViewContributor extends JsfAttributesViewContributor {
	private static final String EXVIEWMANAGER = "com.ibm.etools.jsf.extended.attrview.framework.JsfAttributesViewManager"; //$NON-NLS-1$
	
	public ExtendedAttributesViewContributor() {
		super();
	}
	
	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider context) {
		// Created lazily on first use; later calls for the same view reuse it.
		if (view.getData(EXVIEWMANAGER) == null) {
			view.setData(EXVIEWMANAGER, new ExtendedAttributesViewManager(view));
		}
		ExtendedAttributesViewManager manager = (ExtendedAttributesViewManager) view.getData(EXVIEWMANAGER);
		AVContents extendedFolder = manager.getContentsFor(context);
		// Inherited contents are used only when the extended manager finds no folder for the
		// context.
		return (extendedFolder != null) ? extendedFolder : super.getContentsFor(view, context);
	}
	
	public void viewDestroyed(AttributesView view) {
		super.viewDestroyed(view);
		// Runs after the superclass cleanup; removing the data lets a later getContentsFor on the
		// same view create a fresh manager.
		ExtendedAttributesViewManager manager = (ExtendedAttributesViewManager) view.getData(EXVIEWMANAGER);
		if (manager != null) {
			manager.dispose();
			view.removeData(EXVIEWMANAGER);
		}
	}
}
