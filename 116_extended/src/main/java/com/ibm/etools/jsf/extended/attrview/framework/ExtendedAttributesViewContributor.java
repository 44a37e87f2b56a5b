/*
 * Supplies Attributes view contents by keeping one ExtendedAttributesViewManager per
 * AttributesView, stored in the view's data under a fixed key, and asking it first. When that
 * manager returns null, the JSF base contributor answers instead. When the view is destroyed, the
 * stored manager is disposed and the key is removed.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewContributor;

/**
 * extendedsupport用のAttributes Viewを表わすクラスです。
 */
public class ExtendedAttributesViewContributor extends JsfAttributesViewContributor {

	private static final String EXVIEWMANAGER = "com.ibm.etools.jsf.extended.attrview.framework.JsfAttributesViewManager";	//$NON-NLS-1$

	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider editorContext) {
		// The manager is created lazily on the first request, so later calls for the same view
		// reuse it and its cached folders.
		if (view.getData(EXVIEWMANAGER) == null) {
			view.setData(EXVIEWMANAGER, new ExtendedAttributesViewManager(view));
		}
		ExtendedAttributesViewManager exview = (ExtendedAttributesViewManager) view.getData(EXVIEWMANAGER);
		AVContents result = exview.getContentsFor(editorContext);
		if (result != null)
			return result;

		return super.getContentsFor(view, editorContext);
	}

	public void viewDestroyed(AttributesView view) {
		ExtendedAttributesViewManager exview = getLocalView(view);
		if (exview != null)
			exview.dispose();

		// Because the key is removed after disposal, a later getContentsFor on the same view
		// builds a fresh manager.
		view.removeData(EXVIEWMANAGER);
	}

	/**
	 * Returns the manager stored on the view, creating and storing a new one when the entry is
	 * missing or holds another type.
	 */
	private ExtendedAttributesViewManager getLocalView(AttributesView view) {
		Object obj = view.getData(EXVIEWMANAGER);
		if (obj instanceof ExtendedAttributesViewManager)
			return (ExtendedAttributesViewManager) obj;

		obj = new ExtendedAttributesViewManager(view);
		view.setData(EXVIEWMANAGER, obj);

		return (ExtendedAttributesViewManager) obj;
	}

}
