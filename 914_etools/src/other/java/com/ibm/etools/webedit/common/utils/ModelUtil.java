/*
 * Builds structured documents and models for JSP/HTML or CSS content, classifies models, and moves
 * or maps nodes between DOM models. createNewDocument walks the content type hierarchy to find a
 * model handler, and that handler's document loader creates the document. getModel and getCSSModel
 * wrap such a document into a model with its id, resolver and dirty state set.
 * replaceNodeWithModel splices another model's top-level nodes in place of a node, and
 * getSimilarNodeIn finds the matching node at the same offset in another model.
 */
package com.ibm.etools.webedit.common.utils;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.css.core.internal.provisional.contenttype.ContentTypeIdForCSS;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IModelHandler;
import org.eclipse.wst.sse.core.internal.model.AbstractStructuredModel;
import org.eclipse.wst.sse.core.internal.modelhandler.ModelHandlerRegistry;
import org.eclipse.wst.sse.core.internal.provisional.IModelLoader;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceInUse;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The utility class for getting various model related instances.
 * 
 */
public class ModelUtil {
	
	/**
	 * Codes returned by getModelType, one for each model kind it tells apart.
	 */
	public final static int TYPE_DOMMODEL   = 1;
	public final static int TYPE_CSSMODEL   = 2;
	public final static int TYPE_OTHERMODEL = 3;

	public static IStructuredDocument createNewDocument(String contents) {
		IStructuredDocument document = null;
		// JSP is tried first, and when no JSP content type id is available the HTML id is used.
		String contentTypeID = ContentTypeUtil.getContentTypeIdForJSP();
		if (contentTypeID == null) contentTypeID = ContentTypeIdForHTML.ContentTypeID_HTML;
		IContentType contentType = Platform.getContentTypeManager().getContentType(contentTypeID);
		IModelHandler handler = null;
		// Climbs from the chosen type to its base types until a handler is found or the plain text
		// type is reached. For example, if nothing is registered for the JSP type, its base type
		// is tried next.
		while(handler == null && !"org.eclipse.core.runtime.text".equals(contentType.getId())) {
			handler = getModelHandler(contentType.getId());
			contentType = contentType.getBaseType();
		}
		// If no handler was found, null is returned, so callers must check the result.
		if (handler != null) {
			document = (IStructuredDocument)handler.getDocumentLoader().createNewStructuredDocument();
			document.set(contents);
		}
		return document;
	}

	public static IModelHandler getModelHandler(String contentTypeId) {
		return ModelHandlerRegistry.getInstance().getHandlerForContentTypeId(contentTypeId);
	}
	
	public static IStructuredModel getModel(IStructuredDocument document, URIResolver resolver, String baseLocationId) {
		// a document is required
		if (document == null) {
			IllegalArgumentException iae = new IllegalArgumentException("can not get/create a model without a document reference"); //$NON-NLS-1$
			throw iae;
		}
		
		// Makes the same JSP-then-HTML choice as createNewDocument, but the handler is looked up
		// for that exact id with no base-type fallback.
		String contentType = ContentTypeUtil.getContentTypeIdForJSP();
		if (contentType == null) contentType = ContentTypeUtil.getContentTypeIdForHTML();
		IStructuredModel model = null;
		IModelHandler handler = getModelHandler(contentType);
		
		// create the model with the handler's loader
		IModelLoader loader = handler.getModelLoader();
		model = loader.createModel(document, baseLocationId, handler);
		// If any of these steps raises ResourceInUse, the stack trace is printed and null is
		// returned instead of a partly configured model. The dirty flag marks the new model as
		// unsaved.
		try {
			model.setId(baseLocationId);
			if (model instanceof AbstractStructuredModel)
				((AbstractStructuredModel)model).setContentTypeIdentifier(contentType);
			model.setResolver(resolver);
			model.setDirtyState(true);
		} catch (ResourceInUse e) {
			e.printStackTrace();
			model = null;
		}
		
		return model;
	}

	public static IStructuredModel getCSSModel(IStructuredDocument document, URIResolver resolver, String baseLocationId) {

		// a document is required
		if (document == null) {
			IllegalArgumentException iae = new IllegalArgumentException("can not get/create a model without a document reference"); //$NON-NLS-1$
			throw iae;
		}
		
		// Always uses the CSS content type, whatever the document holds; otherwise the steps
		// mirror getModel.
		String contentType = ContentTypeIdForCSS.ContentTypeID_CSS;
		IStructuredModel model = null;
		IModelHandler handler = ModelHandlerRegistry.getInstance().getHandlerForContentTypeId(contentType);
		
		// create the model with the handler's loader
		IModelLoader loader = handler.getModelLoader();
		model = loader.createModel(document, baseLocationId, handler);
		try {
			model.setId(baseLocationId);
			if (model instanceof AbstractStructuredModel)
				((AbstractStructuredModel)model).setContentTypeIdentifier(contentType);
			model.setResolver(resolver);
			model.setDirtyState(true);
		} catch (ResourceInUse e) {
			e.printStackTrace();
			model = null;
		}
		return model;
	}
	
	public static int getModelType(IStructuredModel model) {
		// The IDOMModel check comes first, so a model of both kinds reports TYPE_DOMMODEL, and
		// null falls through to TYPE_OTHERMODEL.
		if (model instanceof IDOMModel)
			return TYPE_DOMMODEL;
		else if (model instanceof ICSSModel)
			return TYPE_CSSMODEL;
		else
			return TYPE_OTHERMODEL;
	}

	public static void replaceNodeWithModel(Node node, IDOMModel model) {
		Node firstChild = model.getDocument().getFirstChild();
		Node newNode = null;

		Node parent = node.getParentNode();
		Document doc = null;
		// For a top-level node the parent is the Document itself, whose own getOwnerDocument is
		// null under DOM rules, so it is used directly.
		if (parent instanceof Document) {
			doc = (Document) parent;
		} 
		else {
			// A detached node has no place to splice into, so nothing is changed.
			if (parent == null)
				return;

			doc = parent.getOwnerDocument();
		}

		while (firstChild != null) {
			// Each child is deep-copied into the target document and inserted before node, so the
			// copies keep their source order. The node itself is removed only after all copies are
			// in place.
			Node nextChild = firstChild.getNextSibling();

			newNode = doc.importNode(firstChild, true);
			newNode = parent.insertBefore(newNode, node);

			firstChild = nextChild;
		}
	
		parent.removeChild(node);
	}

	public static Node getSimilarNodeIn(Node node, IDOMModel dom) {
		// Casts node to IndexedRegion and uses its start offset to pick whatever node sits at the
		// same position in dom.
		int idx = ((IndexedRegion)node).getStartOffset();
		Node iNode = (Node)dom.getIndexedRegion(idx);
		// A document node maps to the other model's document rather than to the node found at its
		// offset.
		if (node.getNodeType() == Node.DOCUMENT_NODE)
			iNode = (Node)dom.getDocument();
		else if (node.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)node).isImplicitTag()) {
			// For an implicit tag, walk up from the node at the offset
			// to the nearest ancestor with the same name.
			String nodeName = node.getNodeName();
			// For an implicit tag, if no ancestor has the same name the loop ends on null, and
			// that null is what gets returned.
			while (iNode != null) {
				if (iNode.getNodeName().equals(nodeName))
					return iNode;
				iNode = iNode.getParentNode();
			}
		}
		return iNode;
	}
	
}
