/*
 * Listens to page data model life-cycle events and acts only when a model is about to be released.
 * At that point it unregisters itself from the shared dispatcher, then walks the root's children
 * and tells each Struts node to drop its old children.
 */
package com.ibm.etools.struts.pagedataview.formbean.ui.internal;

import com.ibm.etools.struts.pagedataview.formbean.StrutsPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;

import java.util.Iterator;
import java.util.List;

public class DataModelListener implements IPageDataModelLifeCycleListener {

	/**
	 * The initialized, released and to-be-initialized callbacks do nothing.
	 */
	@Override
	public void pageDataModelInitialized(IPageDataModel model) {
	}

	@Override
	public void pageDataModelReleased() {
	}

	@Override
	public void pageDataModelToBeInitialized(IPageDataModel model) {
	}

	/*
	 * Unregisters this listener and removes the old children from every
	 * StrutsPageDataNode directly under the model root.
	 */
	@Override
	public void pageDataModelToBeReleased(IPageDataModel model) {
		PageDataModelListenersDispatcher.removePageDataModelListener(this);
		IPageDataNode node = model.getRoot();
		List children = node.getChildren();
		Iterator i = children.iterator();
		while (i.hasNext()) {
			IPageDataNode childNode = (IPageDataNode) i.next();
			// Children of any other node type are passed over untouched.
			if (childNode instanceof StrutsPageDataNode) {
				StrutsPageDataNode strutsNode = (StrutsPageDataNode) childNode;
				strutsNode.removeOldChildren();
			}
		}
	}

}
