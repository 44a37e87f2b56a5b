/*
 * Connects the WPS attributes view to the attributes view framework by keeping one
 * WPSAttributesViewManager per AttributesView, stored in the view's data under the MANAGER key.
 * getContentsFor creates the manager on first use and delegates the selection to it. viewDestroyed
 * disposes the manager and removes its entry.
 */
package com.ibm.etools.portal.internal.themeskin.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;

/**
 * 
 * The contributor class of WPS Attributes View
 * 
 */
public class WPSAttributesViewContributor extends AbstractAttributesViewContributor {
	/**
	 * Key for storing the manager in the view's data. The lookup, the storage and the removal all
	 * need this same string.
	 */
	private static final String MANAGER = "com.ibm.etools.portal.themeskin.internal.attrview.WPSAttributesViewManager";

	private WPSAttributesViewManager getManager(AttributesView view, boolean create) {
		WPSAttributesViewManager manager = (WPSAttributesViewManager) view.getData(MANAGER);
		if (manager == null) {
			manager = new WPSAttributesViewManager(view);
			view.setData(MANAGER, manager);
		}
		return manager;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.attrview.IAttributesViewContributor#aboutToBeHidden(com.ibm.etools.attrview.AttributesView)
	 */
	public void aboutToBeHidden(AttributesView view) {
	}

	public void aboutToBeShown(AttributesView view) {
	}

	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider provider) {
		WPSAttributesViewManager manager = getManager(view, true);
		if (manager != null) {
			AVContents contents = manager.getContentsFor(provider);
			return (contents != null) ? contents : null;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.attrview.IAttributesViewContributor#viewDestroyed(com.ibm.etools.attrview.AttributesView)
	 */
	public void viewDestroyed(AttributesView view) {
		// The manager's dispose releases its cached folders before the entry is removed, so a
		// later getContentsFor on the same view starts a new manager.
		WPSAttributesViewManager manager = getManager(view, false);
		if (manager != null) {
			manager.dispose();
			view.removeData(MANAGER);
		}
	}

}
