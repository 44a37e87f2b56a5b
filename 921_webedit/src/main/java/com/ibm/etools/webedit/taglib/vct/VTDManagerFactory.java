/*
 * Attaches one VTDManager to each DOM document as an SSE node adapter, and sends every other node
 * to the manager of its owner document. Each adapter that adapt() reaches the end with is recorded
 * in a list, so release() can release every recorded VTDManager and then drop the list.
 * isFactoryForType() accepts three adapter types. copy() returns a new factory with no recorded
 * adapters.
 */
package com.ibm.etools.webedit.taglib.vct;

import com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler;
import com.ibm.etools.webedit.internal.extension.TaglibURIProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class VTDManagerFactory implements INodeAdapterFactory {

	private static VTDManagerFactory instance = null;
	private List adapters = null;

	public INodeAdapter adapt(INodeNotifier object) {
		if (object == null)
			return null;

		// Checking for an existing adapter first means repeated calls on the same document return
		// one manager instead of stacking new ones.
		INodeAdapter adapter = object.getExistingAdapter(VTDManager.class);
		if (adapter != null)
			return adapter;

		if (object instanceof Node) {
			if (((Node) object).getNodeType() == Node.DOCUMENT_NODE) {
				adapter = new VTDManager((Node) object);
				object.addAdapter(adapter);
			} else {
				// A non-document node returns its document's adapter straight away, so this path
				// records nothing in the list.
				Document doc = ((Node) object).getOwnerDocument();
				if (doc instanceof INodeNotifier)
					return ((INodeNotifier) doc).getAdapterFor(VTDManager.class);
			}
		}
		// This is reached with a new manager, or with null when the notifier is not a Node;
		// release() skips any entry that is not a VTDManager.
		setAdapter(adapter);
		return adapter;
	}

	public VTDManagerFactory getInstance() {
		if (instance == null)
			instance = new VTDManagerFactory();
		return instance;
	}

	public boolean isFactoryForType(Object type) {
		// if its either one of these then return true
		if (type.equals(VTDManager.class) || type.equals(TaglibURIProvider.class) || type.equals(TaglibDirectiveHandler.class))
			return true;
		return false;
	}

	/**
	 * After this runs, the list is null, and a later adapt() starts a fresh one through
	 * setAdapter().
	 */
	public void release() {
		if (adapters == null || adapters.isEmpty())
			return;
		Iterator it = adapters.iterator();
		if (it == null)
			return;
		while (it.hasNext()) {
			INodeAdapter adapter = (INodeAdapter) it.next();
			if (adapter instanceof VTDManager)
				((VTDManager) adapter).release();
		}
		adapters.clear();
		adapters = null;
	}

	public INodeAdapterFactory copy() {
		return new VTDManagerFactory();
	}

	private void setAdapter(INodeAdapter adapter) {
		if (adapters == null)
			adapters = new ArrayList();
		adapters.add(adapter);
	}

}
