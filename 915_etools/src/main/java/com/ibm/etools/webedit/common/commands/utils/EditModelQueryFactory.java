/*
 * Gives DOM nodes an EditModelQuery adapter whose kind depends on the document's type. A document
 * node gets an HTML query, or a WML query when its doctype is named "wml" and its content model
 * declares a "wml" element. The chosen adapter is attached to the document. Other nodes take the
 * adapter their owner document returns and attach it to themselves. getInstance and copy both
 * return one shared factory.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.internal.commands.utils.HTMLEditModelQuery;
import com.ibm.etools.webedit.common.internal.commands.utils.WMLEditModelQuery;

import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class EditModelQueryFactory implements INodeAdapterFactory {

	private static EditModelQueryFactory instance = null;

	public INodeAdapter adapt(INodeNotifier object) {
		if (object == null)
			return null;

		// An adapter already attached is returned as is, so repeated calls never build a second
		// query.
		INodeAdapter adapter = object.getExistingAdapter(EditModelQuery.class);

		if (adapter != null)
			return adapter;

		if (!(object instanceof Node)) {
			// Non-Node notifiers get null here, since no adapter was found above.
			return adapter;
		}

		if (((Node) object).getNodeType() == Node.DOCUMENT_NODE) {
			Document doc = (Document) object;

			// check if doc type exists...
			String documentTypeName = null;
			if (doc instanceof IDOMDocument) {
				IDOMDocument xdoc = (IDOMDocument) doc;
				DocumentTypeAdapter dAdapter = (DocumentTypeAdapter) xdoc.getAdapterFor(DocumentTypeAdapter.class);
				if (dAdapter != null && dAdapter.getDocumentType() != null) {
					documentTypeName = dAdapter.getDocumentType().getName();
				}else {
					// A missing doctype defaults to HTML; a Document that is not an IDOMDocument
					// keeps a null name and also ends up with the HTML query.
					documentTypeName = "HTML";
				}
			}
			adapter = new HTMLEditModelQuery();
			if ("wml".equalsIgnoreCase(documentTypeName)) {
				ModelQuery modelQuery = ModelQueryUtil.getModelQuery(doc);
				if (modelQuery != null) {
					CMDocument cmdoc = modelQuery.getCorrespondingCMDocument(doc);
					CMNamedNodeMap map = cmdoc.getElements();
					// A doctype named WML whose content model lacks a "wml" declaration still
					// keeps the HTML query.
					CMElementDeclaration decl = (CMElementDeclaration) map.getNamedItem("wml");
					if (decl != null)
						adapter = new WMLEditModelQuery();
				}
			}
			object.addAdapter(adapter);
		}else {
			Document doc = ((Node) object).getOwnerDocument();
			if (doc instanceof INodeNotifier) {
				// The owner document's query is attached to this node as well, so the node shares
				// the document's query kind.
				adapter = ((INodeNotifier) doc).getAdapterFor(EditModelQuery.class);
				object.addAdapter(adapter);
				return adapter;
			}
		}

		return adapter;
	}

	/**
	 * Returns the instance.
	 */
	public static EditModelQueryFactory getInstance() {
		if (instance == null)
			instance = new EditModelQueryFactory();
		return instance;
	}

	/**
	 * @see INodeAdapterFactory#isFactoryForType(Object)
	 */
	public boolean isFactoryForType(Object type) {
		// adapt only looks up EditModelQuery, but the factory also answers for these two other
		// keys.
		if (type.equals(HTMLEditModelQuery.class) || type.equals(EditModelQuery.class) || type.equals(DocumentQuery.class))
			return true;
		return false;
	}

	/**
	 * @see INodeAdapterFactory#release()
	 */
	public void release() {
	}

	/**
	 * @see INodeAdapterFactory#copy()
	 */
	public INodeAdapterFactory copy() {
		// Copies are the same shared singleton, not new factories.
		return getInstance();
	}

}
