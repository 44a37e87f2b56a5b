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
 * Utility Class of getting model.
 *
 */ 
public class ModelUtil {
	public static final int TYPE_DOMMODEL = 1;
	public static final int TYPE_CSSMODEL = 2;
	public static final int TYPE_OTHERMODEL = 3;

	/**
	 * This method creates new document with the given contents.
	 * The document is not related to any existing model. 
	 * This method is used for creating text for copy/paste.
	 * 
	 * This method resolves the content type to its "base type" as registered with
	 * StructuredModelManager to get a suitable concrete type that has
	 * an IDocumentLoader associated with it.
	 * 
	 * @param contents contents
	 * @return document
	 */
	public static IStructuredDocument createNewDocument(String contents) {

		IStructuredDocument document = null;

		// default is JSP object/content type
		String contentTypeID = ContentTypeUtil.getContentTypeIdForJSP();
		// JSP support is optional; without it the document is created for HTML instead.
		if (contentTypeID == null) {
			contentTypeID = ContentTypeIdForHTML.ContentTypeID_HTML;
		}
		// contentType is what document type was asked for
		IContentType contentType = Platform.getContentTypeManager().getContentType(contentTypeID);
		// walk up the base types until one has a model handler
		IModelHandler handler = null;
		// The walk stops at the plain text type, which is the root of the text content types, so
		// it ends even when no handler is registered; in that case the method returns null.
		while (handler == null && !"org.eclipse.core.runtime.text".equals(contentType.getId())) { //$NON-NLS-1$
			handler = getModelHandler(contentType.getId());
			contentType = contentType.getBaseType();
		}

		if (handler != null) {
			//
			// handle known model types
			//
			document = (IStructuredDocument) handler.getDocumentLoader().createNewStructuredDocument();
			document.set(contents);
		}
		return document;
	}

	public static IModelHandler getModelHandler(String contentTypeId) {
		IModelHandler ret = (IModelHandler)ModelHandlerRegistry.getInstance().getHandlerForContentTypeId(contentTypeId);
		return ret;
	}

	/**
	 * Gets a model (DOM).
	 *
	 * The model is created for the JSP content type, or HTML if JSP is not available.
	 * 
	 * @param document the document to initialize the model with
	 * @param resolver URI resolver
	 * @param baseLocationId the id that will be assigned to the model
	 * @return model (which can be a DOM model)
	 */
	public static IStructuredModel getModel(IStructuredDocument document, URIResolver resolver, String baseLocationId) {
		if (document == null)
			throw new IllegalArgumentException("can not get/create a model without a document reference"); //$NON-NLS-1$

		String contentType = ContentTypeUtil.getContentTypeIdForJSP();
		if(contentType == null)
			contentType = ContentTypeUtil.getContentTypeIdForHTML();

		IStructuredModel model = null;
		//Return model of requested ContentType ID
		IModelHandler handler = getModelHandler(contentType);
		// No null check here: a missing handler for the chosen content type fails with a
		// NullPointerException.
		IModelLoader loader = handler.getModelLoader();
		model = loader.createModel(document, baseLocationId, handler);
		// setId can throw ResourceInUse when the id is already taken; the model is then discarded
		// and null is returned.
		try {
			model.setId(baseLocationId);
			if (model instanceof AbstractStructuredModel)
				((AbstractStructuredModel) model).setContentTypeIdentifier(contentType);
			model.setResolver(resolver);
			// The new model is marked dirty so it is treated as unsaved content rather than as
			// matching a file.
			model.setDirtyState(true);
		}
		catch (ResourceInUse e) {
			e.printStackTrace();
			model = null;
		}
		return model;
	}

	/**
	 * Gets a model (CSS).
	 *
	 * @param document the document to initialize the model with
	 * @param resolver the URI resolver
	 * @param baseLocationId the id that will be assigned to the model
	 * @return the created model
	 */
	public static IStructuredModel getCSSModel(IStructuredDocument document, URIResolver resolver, String baseLocationId) {
		if (document == null)
			throw new IllegalArgumentException("can not get/create a model without a document reference"); //$NON-NLS-1$

		String contentType = ContentTypeIdForCSS.ContentTypeID_CSS;

		IStructuredModel model = null;
		
		// get the model handler directly from the registry
		IModelHandler handler = ModelHandlerRegistry.getInstance().getHandlerForContentTypeId(contentType);
		IModelLoader loader = handler.getModelLoader();
		model = loader.createModel(document, baseLocationId, handler);
		try {
			model.setId(baseLocationId);
			if (model instanceof AbstractStructuredModel)
				((AbstractStructuredModel) model).setContentTypeIdentifier(contentType);
			model.setResolver(resolver);
			model.setDirtyState(true);
		}
		catch (ResourceInUse e) {
			e.printStackTrace();
			model = null;
		}
		return model;
	}
	/**
	 * Returns the type of model given
	 * @param model The model to get the type of
	 * @return ModelUtil.TYPE_DOMMODEL, ModelUtil.TYPE_CSSMODEL, or ModelUtil.TYPE_OTHERMODEL
	 */
	public static int getModelType(IStructuredModel model) {
		// IDOMModel is tested first, so a model implementing both interfaces is reported as a DOM
		// model.
		if (model instanceof IDOMModel) {
			return TYPE_DOMMODEL;
		} else if (model instanceof ICSSModel) {
			return TYPE_CSSMODEL;
		}
		return TYPE_OTHERMODEL;
	}

	/**
	 * Replaces the given node in the original Model with the nodes 
	 * of the new Model
	 * @param node
	 * @param model
	 */
	public static void replaceNodeWithModel(Node node, IDOMModel model) {
		Node currentNodeOfSubModel = model.getDocument().getFirstChild();
		Node clonedNodeOfSubModel = null;

		Node parentOfNode = node.getParentNode();
		Document originalDocument = null;
		// When the node sits directly under the document, the parent is itself the owner document;
		// otherwise the owner is taken from the parent.
		if (parentOfNode instanceof Document) {
			originalDocument = (Document) parentOfNode;
		} else if (parentOfNode == null) {
			// node is detached, nothing to replace
			return;
		} else {
			originalDocument = parentOfNode.getOwnerDocument();
		}
		while (currentNodeOfSubModel != null) {
			// importNode makes a deep copy owned by the target document, so nodes from the
			// sub-model's document can be inserted here; inserting them directly would fail
			// because they belong to another document.
			clonedNodeOfSubModel = originalDocument.importNode(currentNodeOfSubModel, true);
			// Each copy goes before the original node, so the sub-model's top-level nodes keep
			// their order and end up exactly where the replaced node stood.
			clonedNodeOfSubModel = parentOfNode.insertBefore(clonedNodeOfSubModel, node);
			// The next sibling is read from the source node, not the imported copy, so walking the
			// sub-model is unaffected by the insertions into the target tree.
			currentNodeOfSubModel = currentNodeOfSubModel.getNextSibling();
		}
		parentOfNode.removeChild(node);
	}

	/**
	 * Returns the corresponding Node in the given model for the given Node
	 */
	public static Node getSimilarNodeIn(Node original, IDOMModel targetModel) {
		// First try getting a node from the start offset of the given node
		int offset = ((IndexedRegion)original).getStartOffset();
		// The target model is expected to hold the same text, so a node starting at the same
		// offset is taken as the matching node.
		Node copyNode = (Node) targetModel.getIndexedRegion(offset);

		// The document node is looked up directly, since the offset lookup would return the node
		// at offset zero instead.
		if (original.getNodeType() == Node.DOCUMENT_NODE) {
			copyNode = targetModel.getDocument();
		}

		// If the original node has moved, to an implied tag, then we
		// need to move up parents until we find the implied node
		else if (original.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement) original).isImplicitTag()) {
			String orgName = original.getNodeName();
			Node implicitNode = copyNode;
			while (implicitNode != null) {
				if (implicitNode.getNodeName().equals(orgName)) {
					return implicitNode;
				}
				implicitNode = implicitNode.getParentNode();
			}
			return copyNode;
		}
		return copyNode;
	}
}
