/*
 * Plugs the design-time attribute pages into the attributes view by keeping one
 * DesignTimeAttrViewManager per AttributesView, stored in the view's data under KEY_MANAGER.
 * getContentsFor creates the manager on first use and delegates to it, and viewDestroyed disposes
 * it and removes it from the view.
 */
package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;

import org.eclipse.ui.IWorkbenchPart;

public class DesignTimeAttrViewContrib extends AbstractAttributesViewContributor{

	public static final String KEY_MANAGER = "com.ibm.etools.portlet.designtime.attributes.DesignTimeAttrViewContrib.manager"; //$NON-NLS-1$

	public DesignTimeAttrViewContrib(){
		super();
	}

	public void partClosed(IWorkbenchPart part) {
		//nothing;
	}

	public void viewDestroyed(AttributesView view) {
		DesignTimeAttrViewManager manager = (DesignTimeAttrViewManager)view.getData(KEY_MANAGER);
		if (manager != null) {
			manager.dispose();
			// With the entry removed, a later getContentsFor on the same view builds a fresh
			// manager.
			view.removeData(KEY_MANAGER);
		}
	}

	public AVContents getContentsFor(AttributesView view,AVEditorContextProvider editorContext) {
		DesignTimeAttrViewManager manager = (DesignTimeAttrViewManager)view.getData(KEY_MANAGER);
		if (manager == null) {
			manager = new DesignTimeAttrViewManager();
			view.setData(KEY_MANAGER, manager);
		}
		return manager.getContentsFor(view, editorContext);
	}
}
