/*
 * Gives the attributes view its contents for composite tags. Each view lazily gets one composite
 * manager stored in its data under the manager's class name. The manager is asked first, and the
 * JSF superclass answers when it returns null. The manager is disposed and detached when the view
 * is destroyed.
 */
package com.ibm.etools.jsf.composite.internal.attrview.framework;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewContributor;

/**
 * Configuration-specific AV contributor class
 * 
 */
public class CompositeAttributesViewContributor extends JsfAttributesViewContributor {

	/**
	 * Key under which the manager is kept in the view's data.
	 */
	private final static String VIEWMANAGER = CompositeAttributesViewManager.class.getName();
	/**
	 * Constructor for CompositeAttributesViewContributor.
	 */
	public CompositeAttributesViewContributor() {
		super();
	}

	/*
	 * @see JsfAttributesViewContributor#getContentsFor(AttributesView, AVEditorContextProvider)
	 */
	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider editorContext) {
		// One manager per view, created on first use so its folders are reused across later
		// selections.
		if (view.getData(VIEWMANAGER) == null) {
			view.setData(VIEWMANAGER, new CompositeAttributesViewManager(view));
		}
		CompositeAttributesViewManager manager = (CompositeAttributesViewManager) view.getData(VIEWMANAGER);
		AVContents contents = manager.getContentsFor(editorContext);
		if (contents != null)
			return contents;
		// No composite folder applies, so the generic JSF contents are used.
		return super.getContentsFor(view, editorContext);
	}

	/*
	 * @see JsfAttributesViewContributor#viewDestroyed(AttributesView)
	 */
	public void viewDestroyed(AttributesView view) {
		super.viewDestroyed(view);
		
		// May be null if getContentsFor never ran for this view.
		CompositeAttributesViewManager manager = (CompositeAttributesViewManager) view.getData(VIEWMANAGER);
		if (manager != null) {
			manager.dispose();
			// Removing the entry means a later getContentsFor would build a fresh manager.
			view.removeData(VIEWMANAGER);
		}
	}
}
