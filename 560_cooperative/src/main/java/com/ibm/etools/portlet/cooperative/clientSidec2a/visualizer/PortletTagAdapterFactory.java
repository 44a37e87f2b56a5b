/*
 * Supplies the adapter that doStart attaches to source nodes. getInstance lazily creates one
 * shared factory and makes it its own adapter key. createAdapter adapts only text nodes whose
 * parent's name starts with "c2a", and hands all of them the same ClientSidec2aBodyAdapter, which
 * keeps no per-node state.
 */
package com.ibm.etools.portlet.cooperative.clientSidec2a.visualizer;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Node;

class PortletTagAdapterFactory extends AbstractAdapterFactory {

	private static PortletTagAdapterFactory factory;
	private ClientSidec2aBodyAdapter c2aBodyAdapter;
	
	private PortletTagAdapterFactory() {
		super(null);
	}
	
	public static PortletTagAdapterFactory getInstance() {
		if( factory == null){
			factory = new PortletTagAdapterFactory();
			factory.setAdapterKey(factory);
		}
		return factory;
	}

	protected INodeAdapter createAdapter(INodeNotifier target) {
		Node node = (Node) target;
 
		// only #text nodes directly under a c2a tag are adapted
 		if (node.getNodeType() == Node.TEXT_NODE && 
		     node.getParentNode().getNodeName().startsWith("c2a")) { 
 			if( c2aBodyAdapter == null){
				c2aBodyAdapter = new ClientSidec2aBodyAdapter();
			}
 			return c2aBodyAdapter;
		}
 		return null;
 	}

}
