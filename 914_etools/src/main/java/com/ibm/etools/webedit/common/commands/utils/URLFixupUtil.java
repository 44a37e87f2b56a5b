/*
 * Looks up the URLFixupper for a DOM node or structured model. Any node with an owner document is
 * redirected to that document; a notifier carrying a DocumentUtilDispatcher adapter asks it for
 * the fixupper, while one without it falls back to its own URLFixupper adapter; anything else
 * yields null.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.DocumentUtilDispatcher;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Utility to handle URLFixupper
 */
public class URLFixupUtil {
	/**
	 * Returns URLFixupper from current sub-model document
	 */
	public static URLFixupper getURLFixupper(Node node, HTMLURLContext context) {
		// A Document has no owner document, so this recursion goes at most one level deep.
		if (node != null && node.getOwnerDocument() != null)
			return getURLFixupper(node.getOwnerDocument(), context);

		if (node instanceof INodeNotifier) {
			DocumentUtilDispatcher dispatcher = (DocumentUtilDispatcher)((INodeNotifier)node).getAdapterFor(DocumentUtilDispatcher.class);
			if (dispatcher != null) {
				// With no context given, the first sub-model context of the active HTML edit
				// domain for this node's model is used.
				if (context == null) {
					HTMLURLContext[] contexts = ActionUtil.getActiveHTMLEditDomain().getSubModelContextsFor(((IDOMNode)node).getModel());
					if (contexts == null || contexts.length <= 0)
						return null;
						
					context = contexts[0];
				}
				return dispatcher.getURLFixupper(context);
			}
			return (URLFixupper) ((INodeNotifier)node).getAdapterFor(URLFixupper.class);
		}
		return null;
	}

	/**
	 * Returns URLFixupper from current sub-model document
	 */
	public static URLFixupper getURLFixupper(IStructuredModel model, HTMLURLContext context) {
		// Models that are not DOM models yield null.
		if (model instanceof IDOMModel)
			return getURLFixupper(((IDOMModel) model).getDocument(), context);
		return null;
	}
}
