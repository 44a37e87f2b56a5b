/*
 * Looks up the per-document query adapters for any DOM node. A node that is not a document is
 * first redirected to its owner document. That document, if it is an INodeNotifier, is then asked
 * for the adapter keyed by the EditModelQuery or DocumentQuery class; each class is resolved by
 * name once and cached in a static field.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;

import org.w3c.dom.Node;

/**
 * Utility class to access EditModelQuery.  
 */
public class EditQueryUtil {

static Class editModelQueryClass;
static Class documentQueryClass;

public static EditModelQuery getEditQuery(Node node) {
	// A null node, or a node without an owner document, ends at null; only a document node reaches
	// the adapter lookup.
	if(node!=null && node.getNodeType()!= Node.DOCUMENT_NODE)
		return getEditQuery(node.getOwnerDocument());

	if(node instanceof INodeNotifier)
		return (EditModelQuery)((INodeNotifier)node).getAdapterFor(editModelQueryClass==null ? (editModelQueryClass = classForName("com.ibm.etools.webedit.common.commands.utils.EditModelQuery")):editModelQueryClass);

	return null;
}


public static DocumentQuery getDocumentQuery(Node node) {
	if(node!=null && node.getNodeType()!= Node.DOCUMENT_NODE)
		return getDocumentQuery(node.getOwnerDocument());

	if(node instanceof INodeNotifier)
		return (DocumentQuery)((INodeNotifier)node).getAdapterFor(documentQueryClass==null ? (documentQueryClass = classForName("org.eclipse.wst.html.core.internal.modelquery.DocumentQuery")):documentQueryClass);

	return null;
}


/**
 * A missing class is rethrown as an unchecked NoClassDefFoundError, so callers need no
 * checked-exception handling.
 */
static Class classForName(String className) {
    try {
        return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
