/*
 * Creates and attaches the EditModelQuery adapter that SSE DOM nodes use. A document gets an HTML
 * query by default, or a WML query when its doctype name is wml and its content model declares a
 * wml element. Any other node is given whatever adapter its owner document holds. One shared
 * factory is handed out by both getInstance and copy, and the adapter classes are resolved by name
 * on first use and cached in static fields.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.contentmodel.CMDocument;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNamedNodeMap;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.webedit.common.internal.commands.utils.HTMLEditModelQuery;
import com.ibm.etools.webedit.common.internal.commands.utils.WMLEditModelQuery;
import com.ibm.sse.model.AdapterFactory;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.xml.document.DocumentTypeAdapter;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * An AdapterFactory to create EditModelQuery. 
 */
public class EditModelQueryFactory implements AdapterFactory {

	/**
	 * Shared factory, created on the first getInstance call.
	 */
	private static EditModelQueryFactory instance = null;
public INodeAdapter adapt(INodeNotifier target) {
	if(target == null)
		return null;

	// An adapter already attached to the target is returned as is, so repeated adapt calls do not
	// replace it.
	INodeAdapter adapter = target.getExistingAdapter(editModelQueryClass==null ? (editModelQueryClass = classForName("com.ibm.etools.webedit.common.commands.utils.EditModelQuery")):editModelQueryClass);
	if(adapter != null)
		return adapter;

	if(!(target instanceof Node))
		return adapter;

	Document doc;
	if(((Node)target).getNodeType() == Node.DOCUMENT_NODE) {
		doc = (Document)target;

		String docTypeName = null;
		// Only an XMLDocument is asked for a DocumentTypeAdapter, and one without a declared
		// doctype counts as HTML; any other document keeps a null doctype name and so gets the
		// HTML query.
		if(doc instanceof XMLDocument) {
				DocumentTypeAdapter doctypeAdapter = (DocumentTypeAdapter)((XMLDocument)doc).getAdapterFor(documentTypeAdapterClass==null ? (documentTypeAdapterClass = classForName("com.ibm.sse.model.xml.document.DocumentTypeAdapter")):documentTypeAdapterClass);
				if(doctypeAdapter != null && doctypeAdapter.getDocumentType() != null)
					docTypeName = doctypeAdapter.getDocumentType().getName();
				else
					docTypeName = "HTML";
		}

		adapter = new HTMLEditModelQuery();

		// WML is chosen only when the doctype name equals wml ignoring case and the content model
		// declares a wml element; for example, a WML doctype with no ModelQuery stays on
		// HTMLEditModelQuery.
		if("wml".equalsIgnoreCase(docTypeName)) {
			ModelQuery mq = ModelQueryUtil.getModelQuery(doc);
			if(mq != null) {
				CMDocument cmDoc = mq.getCorrespondingCMDocument(doc);
				CMNamedNodeMap map = cmDoc.getElements();
				CMElementDeclaration edecl = (CMElementDeclaration)map.getNamedItem("wml");
				if(edecl != null) {
					adapter = new WMLEditModelQuery();
				}
			}
		}
		target.addAdapter(adapter);
	}
	else {
		// non-document nodes share the adapter of their owner document
		doc = ((Node)target).getOwnerDocument();
		if(doc instanceof INodeNotifier) {
			// The document's adapter is fetched with getAdapterFor and attached to this node as
			// well, so later getExistingAdapter calls on the node return it directly.
			adapter = ((INodeNotifier)doc).getAdapterFor(editModelQueryClass==null ? (editModelQueryClass = classForName("com.ibm.etools.webedit.common.commands.utils.EditModelQuery")):editModelQueryClass);
			target.addAdapter(adapter);
		}
	}
	return adapter;
}


public static EditModelQueryFactory getInstance() {
	if(instance ==null)
		instance = new EditModelQueryFactory();
	return instance;
}
/**
 * Answers true for the HTML query class, the EditModelQuery class and a DocumentQuery class, so
 * lookups under any of these three keys reach this factory.
 */
public boolean isFactoryForType(Object type) {
	if(type.equals(htmlEditModelQueryClass==null ? (htmlEditModelQueryClass = classForName("com.ibm.etools.webedit.common.internal.commands.utils.HTMLEditModelQuery")):htmlEditModelQueryClass))
		return true;
	if(type.equals(editModelQueryClass==null ? (editModelQueryClass = classForName("com.ibm.etools.webedit.common.commands.utils.EditModelQuery")):editModelQueryClass))
		return true;
	if(type.equals(documentQueryClass==null ? (documentQueryClass = classForName("com.ibm.sse.model.html.modelquery.DocumentQuery")):documentQueryClass))
		return true;
	return false;
}
public void release() {
}

/* (non-Javadoc)
 * @see com.ibm.sse.model.AdapterFactory#copy()
 */
public AdapterFactory copy() {
	// A copy is the same shared instance, not a new factory.
	return getInstance();
}
static Class editModelQueryClass;
static Class documentTypeAdapterClass;
static Class htmlEditModelQueryClass;
static Class documentQueryClass;

/**
 * A missing class becomes a NoClassDefFoundError carrying the original message.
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
