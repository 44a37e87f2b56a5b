package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;

import java.io.IOException;

import org.eclipse.wst.html.core.internal.document.UnknownTagAdapter;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocumentType;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Import domain from html source.
 * 
 * The source does not have to be a HTML document fragment.
 */
public class ImportSource {
	/**
	 * Owner document.
	 */
	private Document doc;
	
	/**
	 * Fix up link locations in the source if ture.
	 */
	private boolean fixUp = true;
	
	/**
	 * Sub model context.
	 */
	private HTMLSubModelContext context;
	
	/**
	 * Constructor.
	 */
	public ImportSource(Document doc, HTMLSubModelContext context) {
		this.doc = doc;
		this.context = context;
	}
	
	/**
	 * Fix up link locations in the source if value is ture.
	 * 
	 * @param value true if fixing up is required
	 */
	public final void doFixup(boolean value) {
		fixUp = value;
	}
	
	/**
	 * Get a dom document for @link source
	 */
	private final Document getDomDocument(String source) {
		// Casts to IDOMNode without a check, so a document of any other kind fails here with a
		// ClassCastException rather than returning null.
		IDOMModel currentModel = ((IDOMNode)doc).getModel();	// get DOM model
		if (currentModel == null)
			return null;	// should not happen

		// new instance for temporal model
		if (!ModelTypeUtil.isHTMLFamily(currentModel))
			return null;	// should not happen
		IStructuredModel structuredModel = null;
		try {
			// The temporary model is a fresh instance of the current model's type, so the source
			// is parsed with the same HTML family rules as the target document.
			structuredModel = currentModel.newInstance();
		} catch (IOException e) {
			// error will be caught below by null check
		}
		if (structuredModel == null)
			return null;
		if (!ModelTypeUtil.isHTMLFamily(structuredModel))
			return null;	// should not happen
		
		// setText
		IStructuredDocument flatModel = structuredModel.getStructuredDocument();
		// Replacing the whole text makes the temporary model parse the source; the DOM read next
		// reflects this text.
		flatModel.setText(this, source);
		
		IDOMDocument newDocument = ((IDOMModel)structuredModel).getDocument();

		// import document type ...
		importDocumentType(currentModel.getDocument(), newDocument);
		
		return newDocument;
	}
	
	/**
	 * Release a temporal model from edit.
	 * 
	 * @param tempdoc the dom document of the temporal model
	 */
	private final void releaseTempDocument(Document tempdoc) {
		if (tempdoc == null)
			return;
		if (!(tempdoc instanceof IDOMDocument))
			return;
		// Only structured DOM documents own a model to release; any other document is left alone.
		IDOMModel model = ((IDOMDocument)tempdoc).getModel();
		if (model != null)
			model.releaseFromEdit();
	}

	/**
	 * Get a fragment for @link source
	 */
	public final DocumentFragment getFragment(String source) {
		if (doc == null)
			return null;

		// fix up resource locations.
		if (fixUp) {
			// Fixup runs on the raw source text before parsing, so rewritten link locations are
			// what end up in the imported nodes.
			IStructuredModel model = (doc instanceof IDOMNode) ? ((IDOMNode)doc).getModel() : null;
			if (model != null) {
				URLFixupper fixupper = URLFixupUtil.getURLFixupper(model, context);
				String newSource = fixupper.performLinkFixup(source, null);
				// A null or empty fixup result counts as failure, and the original source is kept.
				if (newSource != null && newSource.length() > 0)
					source = newSource;
			}
		}

		// setText
		Document tempdoc = getDomDocument(source);
		if (tempdoc == null)
			return null;
		
		// add fragment
		DocumentFragment fragment = doc.createDocumentFragment();
		if (fragment != null) {
			// import all children of the doc...
			Node child = tempdoc.getFirstChild();
			if (child != null) {
				// The doctype added to the temporary document is skipped so it never lands in the
				// fragment; only the first child is checked.
				if (child.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
					child = child.getNextSibling();
				}
			}

			Node next;
			while (child != null) {
				// get next sibling before importNode
				next = child.getNextSibling();
				
				// add into import targregate document
				Node cloned = doc.importNode(child, true);
				if (cloned != null)
					fragment.appendChild(cloned);
				
				child = next;
			}
			
			// This runs after all children are imported, because it walks source and fragment
			// elements in the same order and pairs them one by one.
			importTag(tempdoc, fragment);
		}
		
		//	release temp
		releaseTempDocument(tempdoc);
		
		return fragment;
	}
	
	/**
	 * Import teh document type from the source domain.
	 * 
	 * @param currentDocument current document
	 * @param newDocument a document fragment document
	 */
	private final void importDocumentType(IDOMDocument currentDocument, IDOMDocument newDocument) {
		if (currentDocument == null || newDocument == null)
			return;

		String currentPublicId = currentDocument.getDocumentTypeId();
		String newPublicId = newDocument.getDocumentTypeId();

		// When both ids match, the temporary document already agrees with the target and is left
		// as is.
		if (newPublicId != null && newPublicId.equals(currentPublicId))
			return;	// current document's one
		
		IDOMDocumentType documentType = (IDOMDocumentType)newDocument.getDoctype();
		if (documentType != null) {
			documentType.setPublicId(currentPublicId);
		} else {
			// should not happen
			documentType = (IDOMDocumentType)newDocument.createDoctype("HTML");
			documentType.setPublicId(currentPublicId);	// should not reset
			// A created doctype goes in as the first child, where getFragment expects it and skips
			// it.
			newDocument.insertBefore(documentType, newDocument.getFirstChild());
		}
	}
	
	/**
	 * Import unknown tag from source domain.
	 * 
	 * @param document source document
	 * @param fragment target document fragment
	 */
	private final void importTag(Document document, DocumentFragment fragment) {
		// get iterator for source
		DocumentTraversal traversal = (DocumentTraversal)document;
		NodeIterator from = traversal.createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
		if (from == null)
			return;
		
		// get iterator for target
		traversal = (DocumentTraversal)fragment.getOwnerDocument();
		NodeIterator to = traversal.createNodeIterator(fragment, NodeFilter.SHOW_ELEMENT, null, false);
		if (to == null)
			return;
		
		// get model query
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(document);
		if (modelQuery == null)
			return;

		Node fromNode = from.nextNode();
		Node toNode = to.nextNode();
		
		// Pairing by position relies on importNode keeping the same elements in the same document
		// order; the loop stops when either side runs out.
		while (fromNode != null && toNode != null) {
			IDOMElement element = (IDOMElement)fromNode;
			if (element.isGlobalTag()) {
				// Only global tags with no content model declaration keep their original start and
				// end tag text, so unknown tags can be written back as they were.
				if (modelQuery.getCMElementDeclaration(element) == null) {
					// copy start and end tag on UANKNOW tag
					UnknownTagAdapter adapter = new UnknownTagAdapter();
					IStructuredDocumentRegion region = element.getStartStructuredDocumentRegion();
					if (region != null)
						adapter.setStartTag(region.getText());
					else
						adapter.setStartTag(new String());
					region = element.getEndStructuredDocumentRegion();
					if (region != null)
						adapter.setEndTag(region.getText());
					else
						adapter.setEndTag(new String());
					
					// add adapter to target
					((IDOMNode)toNode).addAdapter(adapter);
				}
			}
			
			fromNode = from.nextNode();
			toNode = to.nextNode();
		}
	}
}
