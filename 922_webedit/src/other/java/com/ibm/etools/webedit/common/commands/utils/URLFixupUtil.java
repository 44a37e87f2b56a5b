/*
 * Finds the URLFixupper for a node or model by walking to the owning document and asking its
 * adapters. A DocumentUtilDispatcher adapter is preferred, otherwise a URLFixupper adapter on the
 * document. Adapter classes are resolved by name once and cached in static fields.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.DocumentUtilDispatcher;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import org.w3c.dom.Node;

public class URLFixupUtil {
	
	static Class documentUtilDispatcherClass = null;
	static Class urlFixupperClass = null;

    public static URLFixupper getURLFixupper(Node node, HTMLURLContext context) {
    	URLFixupper fixupper = null;
        // A Document has no owner document, so this branch handles the document itself. Any other
        // node recurses once with its owner document, and a null node returns null.
        if (node == null || node.getOwnerDocument() == null) {
		    if (node instanceof INodeNotifier) {
				Class dispatcherClass = (documentUtilDispatcherClass != null) ? documentUtilDispatcherClass : (documentUtilDispatcherClass = classForName("com.ibm.etools.webedit.common.utils.DocumentUtilDispatcher"));
				DocumentUtilDispatcher duDispatcher = (DocumentUtilDispatcher) ((INodeNotifier) node).getAdapterFor(dispatcherClass);
				if (duDispatcher != null) {
					// Without an explicit context, the first sub-model context of the active HTML
					// edit domain for this node's model is used; if none is found, the method
					// returns null.
					if (context == null) {
						HTMLSubModelContext[]contexts = ActionUtil.getActiveHTMLEditDomain().getSubModelContextsFor(((XMLNode) node).getModel());
						if (contexts == null || contexts.length <= 0) {
							return null;
						}
						context = contexts[0];
					}
					return duDispatcher.getURLFixupper(context);
				}
				Class urlFixupperClass = (URLFixupUtil.urlFixupperClass != null) ? URLFixupUtil.urlFixupperClass : (URLFixupUtil.urlFixupperClass = classForName("com.ibm.etools.webedit.common.commands.utils.URLFixupper"));
				fixupper = (URLFixupper) ((INodeNotifier) node).getAdapterFor(urlFixupperClass);
				return fixupper;
		    }
        	return null;
        }
		return getURLFixupper(node.getOwnerDocument(), context);
	}

	public static URLFixupper getURLFixupper(IStructuredModel model, HTMLURLContext context) {
		URLFixupper fixupper = null;
		// Only XMLModel instances are handled; other models return null.
		if (model instanceof XMLModel) {
			return getURLFixupper(((XMLModel) model).getDocument(), context);
		}
		return fixupper;
	}
	
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as a NoClassDefFoundError rather than a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
