/*
 * Supplies attributes-view contents through one FaceletAttributesViewManager per view. The manager
 * is stored in the view's data under the manager's class name. It is created on the first request,
 * and it is disposed and removed when the view is destroyed. When it finds nothing for the editor
 * context, the parent contributor answers instead.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewContributor;

public class FaceletAttributesViewContributor extends JsfAttributesViewContributor {
	private static final String VIEWMANAGER = FaceletAttributesViewManager.class.getName();

	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider editorContext) {
		// Creating the manager only once per view lets its folders be reused across later
		// requests.
		if (view.getData(VIEWMANAGER) == null) {
			view.setData(VIEWMANAGER, new FaceletAttributesViewManager(view));
		}

		FaceletAttributesViewManager manager = (FaceletAttributesViewManager)view.getData(VIEWMANAGER);
		AVContents contents = manager.getContentsFor(editorContext);
		return (contents != null) ? contents : super.getContentsFor(view, editorContext);
	}
	
	public void viewDestroyed(AttributesView view) {
		super.viewDestroyed(view);
		FaceletAttributesViewManager manager = (FaceletAttributesViewManager)view.getData(VIEWMANAGER);
		if (manager != null) {
			manager.dispose();
			view.removeData(VIEWMANAGER);
		}
	}
}
