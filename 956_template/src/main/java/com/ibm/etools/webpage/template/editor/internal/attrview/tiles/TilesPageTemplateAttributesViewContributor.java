/*
 * Supplies attributes view contents for the Tiles page template by delegating to one
 * TilesPageTemplateAttributesViewManager per AttributesView. Each manager is kept in its view's
 * data under the MANAGER key. getContentsFor creates the manager on first use, and viewDestroyed
 * disposes it and removes the entry.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;

public class TilesPageTemplateAttributesViewContributor extends AbstractAttributesViewContributor {	
	private static final String MANAGER = "com.ibm.etools.webpage.template.editor.internal.attrview.tiles.TilesPageTemplateAttributesViewManager";

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.AttributesViewContributor#getContentsFor(com.ibm.etools.attrview.AttributesView, com.ibm.etools.attrview.AVEditorContextProvider)
	 */
	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider provider) {
		TilesPageTemplateAttributesViewManager manager = getManager(view, true);
		if (manager != null) {
			// Without a manager, or when the manager returns nothing, the result is null.
			AVContents contents = manager.getContentsFor(view, provider);
			if(contents != null)
				return contents;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.AttributesViewContributor#viewDestroyed(com.ibm.etools.attrview.AttributesView)
	 */
	public void viewDestroyed(AttributesView view) {
		// Autocreate is off here, so a view that never asked for contents is not given a manager
		// only to dispose it.
		TilesPageTemplateAttributesViewManager manager = getManager(view, false);
		if (manager != null) {
			manager.dispose();
			view.removeData(MANAGER);
		}
	}
	
	/**
	 * Get the manager for the given view. If autocreate is true, create the manager if
	 * it is not already created.
	 */
	protected TilesPageTemplateAttributesViewManager getManager(AttributesView view, boolean autocreate) {
		// The cast relies on MANAGER holding only a manager of this type.
		TilesPageTemplateAttributesViewManager manager = (TilesPageTemplateAttributesViewManager) view.getData(MANAGER);
		if (manager == null && autocreate) {
			manager = new TilesPageTemplateAttributesViewManager(view);
			view.setData(MANAGER, manager);
		}
		return manager;
	}	
}
