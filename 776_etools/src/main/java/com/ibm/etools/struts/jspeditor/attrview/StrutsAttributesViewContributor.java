/*
 * Gives each attributes view one StrutsAttributesViewManager, stored in the view's data under the
 * manager's class name. It is created on the first getContentsFor call and reused afterwards.
 * viewDestroyed disposes it and removes the entry, so a later request builds a fresh manager.
 */
package com.ibm.etools.struts.jspeditor.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;

/** Contributes the Struts tags' attributes view pages to Page Designer's attributes view. */
public class StrutsAttributesViewContributor extends AbstractAttributesViewContributor {
	private static final String MANAGER = StrutsAttributesViewManager.class.getName();

	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider provider) {
		StrutsAttributesViewManager manager = (StrutsAttributesViewManager) view.getData(MANAGER);
		if (manager == null) {
			manager = new StrutsAttributesViewManager(view);
			view.setData(MANAGER, manager);
		}
		// The manager returns null when no selected node is a Struts tag with a folder.
		return manager.getContentsFor(provider);
	}

	public void viewDestroyed(AttributesView view) {
		StrutsAttributesViewManager manager = (StrutsAttributesViewManager) view.getData(MANAGER);
		if (manager != null) {
			manager.dispose();
			view.removeData(MANAGER);
		}
	}
}
