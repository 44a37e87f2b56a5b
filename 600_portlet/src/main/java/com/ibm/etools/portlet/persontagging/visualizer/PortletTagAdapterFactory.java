/*
 * Lazily created singleton that attaches one shared PAPersonBodyAdapter to text nodes whose
 * parent's node name ends with "person". For any other node it creates no adapter.
 */
package com.ibm.etools.portlet.persontagging.visualizer;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Node;

class PortletTagAdapterFactory extends AbstractAdapterFactory {
	private static PortletTagAdapterFactory factory = null;

	private PAPersonBodyAdapter personBodyAdapter = null;

	private PortletTagAdapterFactory() {
		super(null);
	}

	public static PortletTagAdapterFactory getInstance() {
		if (factory == null) {
			factory = new PortletTagAdapterFactory();
			// The factory is its own adapter key, so adapters it creates are looked up under this
			// instance.
			factory.setAdapterKey(factory);
		}
		return factory;
	}

	protected INodeAdapter createAdapter(INodeNotifier target) {

		Node node = (Node) target;

		if (node.getNodeType() == Node.TEXT_NODE && node.getParentNode().getNodeName().endsWith("person")) {
			if (personBodyAdapter == null)
				personBodyAdapter = new PAPersonBodyAdapter();
			// One adapter serves every matching node, since it keeps no per-node state.
			return personBodyAdapter;
		}
		return null;
	}

}
