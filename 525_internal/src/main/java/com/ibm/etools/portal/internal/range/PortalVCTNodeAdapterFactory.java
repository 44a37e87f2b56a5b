package com.ibm.etools.portal.internal.range;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Node;

/**
 * Gives the comment nodes of a model (the marker nodes) their PortalVCTNodeAdapter; other nodes
 * get none, so they are no markers.
 */
public class PortalVCTNodeAdapterFactory extends AbstractAdapterFactory {

	private static PortalVCTNodeAdapterFactory instance;

	public static synchronized PortalVCTNodeAdapterFactory getInstance() {
		if (instance == null) {
			instance = new PortalVCTNodeAdapterFactory();
		}
		return instance;
	}

	private PortalVCTNodeAdapterFactory() {
		super(PortalVCTNodeAdapter.adapterClass, true);
	}

	protected INodeAdapter createAdapter(INodeNotifier target) {
		if (target instanceof Node && ((Node) target).getNodeType() == Node.COMMENT_NODE) {
			return new PortalVCTNodeAdapter();
		}
		return null;
	}
}
