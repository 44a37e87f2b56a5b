/*
 * Tests the AddGetterToPageCodeAction delegate through a node whose IActionDelegateAdapter records
 * each call. The delegate enables its action only for a single selected node whose adapter can
 * handle action id 4, and running it hands that id to the node. Multi selections and category
 * nodes disable it. It forgets its node when the node's model is about to be released.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import static org.junit.Assert.*;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedataview.ui.internal.CategoryNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

public class AddGetterToPageCodeActionTest {
	/**
	 * Adapter calls in order, as "can<id>" or "run<id>", compared as one string.
	 */
	private final List<String> calls = new ArrayList<String>();
	/**
	 * What canHandleAction answers; flipped between selection changes.
	 */
	private boolean canHandle;

	private IPageDataNode node(final IPageDataModel model) {
		final IActionDelegateAdapter adapter = new IActionDelegateAdapter() {
			public boolean canHandleAction(IPageDataNode n, int id) { calls.add("can" + id); return canHandle; }
			public boolean handleAction(IPageDataNode n, int id) { calls.add("run" + id); return true; }
		};
		// The proxy node returns the recording adapter only for ADAPTER_KEY and the given model
		// for getPageDataModel; everything else returns null.
		return (IPageDataNode) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IPageDataNode.class },
				(p, m, a) -> m.getName().equals("getAdapter") ? (a[0] == IActionDelegateAdapter.ADAPTER_KEY ? adapter : null)
						: m.getName().equals("getPageDataModel") ? model : null);
	}

	@Test
	public void selectionEnablesThroughAdapterAndRunAddsGetter() {
		AddGetterToPageCodeAction delegate = new AddGetterToPageCodeAction();
		IAction action = new Action() {};
		// Every method of this model proxy returns null; only its identity matters, for the
		// release event.
		IPageDataModel model = (IPageDataModel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IPageDataModel.class }, (p, m, a) -> null);
		IPageDataNode node = node(model);
		canHandle = false;
		delegate.selectionChanged(action, new StructuredSelection(node));
		assertFalse(action.isEnabled());
		canHandle = true;
		delegate.selectionChanged(action, new StructuredSelection(node));
		assertTrue(action.isEnabled());
		delegate.run(action);
		// Two enablement checks, one for each selection change, then one run; run does not ask
		// canHandleAction again.
		assertEquals("[can4, can4, run4]", calls.toString());

		delegate.selectionChanged(action, new StructuredSelection(new Object[] { node, node }));
		assertFalse(action.isEnabled());
		// Re-enabled first, so the following assertion shows that the category node itself
		// disables the action.
		action.setEnabled(true);
		delegate.selectionChanged(action, new StructuredSelection(new CategoryNode(model, null, "beans")));
		assertFalse(action.isEnabled());

		// releasing the selected node's model drops the selection: run does nothing then
		delegate.selectionChanged(action, new StructuredSelection(node));
		calls.clear();
		// Releasing the model must drop the selected node, so the run below makes no adapter call.
		PageDataModelListenersDispatcher.fireToBeReleased(model);
		delegate.run(action);
		assertEquals("[]", calls.toString());
	}
}
