/*
 * Creates PortalCSSNodeAdapter instances and attaches them to CSS nodes. adapt reuses an adapter
 * already on the node, so repeated calls do not stack adapters. adaptChildren walks a CSS tree
 * depth first, adapting only style sheet nodes and following import rules into the sheets they
 * import.
 */
package com.ibm.etools.portal.internal.css.adapter;

import org.eclipse.jst.jsp.css.core.internal.document.IJSPCSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.css.CSSStyleSheet;

public class PortalCSSNodeAdapterFactory implements INodeAdapterFactory {
	public INodeAdapter adapt(INodeNotifier object) {
		INodeAdapter adapter = object.getExistingAdapter(PortalCSSNodeAdapter.class);
		if (adapter != null) {
			return adapter;
		}
		adapter = new PortalCSSNodeAdapter();
		object.addAdapter(adapter);
		return adapter;
	}
	public INodeAdapterFactory copy() {
		return new PortalCSSNodeAdapterFactory();
	}
	public boolean isFactoryForType(Object type) {
		return PortalCSSNodeAdapter.class.equals(type);
	}
	public void release() {

	}

	public void adaptChildren(ICSSNode node) {
		// Nodes that cannot carry adapters are skipped together with their whole subtree.
		if(!(node instanceof INodeNotifier)) return;

		if(node instanceof CSSStyleSheet)
			adapt((INodeNotifier)node);
		
		if(node instanceof IJSPCSSImportRule || node instanceof ICSSImportRule)
			adaptChildren((ICSSNode) (((ICSSImportRule)node).getStyleSheet()));

		ICSSNodeList list = node.getChildNodes();
		for (int j = 0; j < list.getLength(); j++) {
			adaptChildren(list.item(j));
		}
	}

}
