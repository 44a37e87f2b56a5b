package com.ibm.etools.webtools.pagedataview.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * The page data view's action handler of a node (the node's getAdapter(ADAPTER_KEY)): it says whether it can run a
 * menu action (by action id) on a node and runs it. Written for the build (in no part): only what callers use.
 */
public interface IActionDelegateAdapter {
	Class ADAPTER_KEY = IActionDelegateAdapter.class;

	boolean canHandleAction(IPageDataNode node, int actionId);

	/** Runs the action on the node; true when it ran. */
	boolean handleAction(IPageDataNode node, int actionId);
}
