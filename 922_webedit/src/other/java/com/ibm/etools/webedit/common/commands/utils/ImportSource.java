/*
 * Turns a markup string into a DocumentFragment owned by the target document. The string
 * optionally goes through link fixup first. It is then parsed in a temporary HTML-family model
 * created from the target's model and given the target's doctype public id, and its top-level
 * nodes are deep-imported into a new fragment. Elements the content model does not declare get an
 * adapter holding their original tag text, and the temporary model is released before the fragment
 * is returned.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.html.document.UnknownTagAdapter;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.text.IStructuredDocumentRegion;
import com.ibm.sse.model.text.rules.StructuredTextPartitioner;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLDocumentType;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class ImportSource {
	private Document doc = null;
	/**
	 * When true, getFragment runs the source through the model's URLFixupper before parsing;
	 * doFixup changes it for later calls.
	 */
	private boolean fixUp = true;
	private HTMLSubModelContext context;

	public ImportSource(Document doc, HTMLSubModelContext context) {
		this.doc = doc;
		this.context = context;
	}
	
	public final void doFixup(boolean fixup) {
		fixUp = fixup;
	}
	
	/**
	 * Returns null when the target model is missing or not HTML-family, or when newInstance fails
	 * with an IOException or yields a non-HTML model; the caller then gets no fragment.
	 */
	private final Document getDomDocument(String source) {
		XMLModel model = ((XMLNode) doc).getModel();
		if (model == null) return null;
		if (!ModelTypeUtil.isHTMLFamily(model)) return null;
		IStructuredModel tmpModel = null;
		try {
			tmpModel = model.newInstance();
		} catch (IOException e) {
		}
		if (tmpModel == null) return null;
		if (!ModelTypeUtil.isHTMLFamily(tmpModel)) return null;
		IStructuredDocument sDoc = tmpModel.getStructuredDocument();
		// The source becomes the document's text, with this object as the requester, and a fresh
		// partitioner is set before the DOM is read back.
		sDoc.setText(this, source);
		sDoc.setDocumentPartitioner(new StructuredTextPartitioner());
		XMLDocument domDoc = ((XMLModel) tmpModel).getDocument();
		importDocumentType(model.getDocument(), domDoc);
		return domDoc;
	}
	
	private final void releaseTempDocument(Document domDoc) {
		if (domDoc == null) return;
		if (!(domDoc instanceof XMLDocument)) return;
		XMLModel model = ((XMLDocument) domDoc).getModel();
		if (model != null) {
			model.releaseFromEdit();
		}
	}
	
	public final DocumentFragment getFragment(String source) {
		if (doc == null) return null;
		if (fixUp) {
			XMLModel model = ((doc instanceof XMLNode) ? ((XMLNode) doc).getModel() : null);
			if (model != null) {
				URLFixupper fixupper = URLFixupUtil.getURLFixupper(model, context);
				if (fixupper != null) {
					String fixuped = fixupper.performLinkFixup(source, null);
					// A null or empty fixup result keeps the source as it was.
					if(fixuped != null && fixuped.length() > 0) {
						source = fixuped;
					}
				}
			}
		}
		
		Document domDoc = getDomDocument(source);
		if (domDoc == null) return null;
		
		DocumentFragment fragment = doc.createDocumentFragment();
		if (fragment != null) {
			for (Node n = domDoc.getFirstChild(); n != null; ) {
				Node nextNode = n.getNextSibling();
				Node imported = doc.importNode(n, true);
				if (imported != null) {
					fragment.appendChild(imported);
				}
				n = nextNode;
			}
			// Runs only after the top-level nodes are imported, since importTag walks the source
			// and the fragment side by side.
			importTag(domDoc, fragment);
		}
		
		// The fragment holds copies made by importNode, so it stays usable after the temporary
		// model is released.
		releaseTempDocument(domDoc);
		
		return fragment;
	}
	
	private final void importDocumentType(XMLDocument src, XMLDocument dest) {
		if (src == null || dest == null) return;
		String publicId = src.getDocumentTypeId();
		String currentPublicId = dest.getDocumentTypeId();
		// Nothing changes when the ids already match. A null id in the temporary document never
		// counts as matching, so the source id is copied.
		if (currentPublicId != null && currentPublicId.equals(publicId)) return;
		XMLDocumentType docType = (XMLDocumentType) dest.getDoctype();
		if (docType != null) {
			docType.setPublicId(publicId);
		} else {
			// Without a doctype, one named HTML is created and inserted before the first child so
			// it leads the document.
			docType = (XMLDocumentType) dest.createDoctype("HTML");
			docType.setPublicId(publicId);
			dest.insertBefore(docType, dest.getFirstChild());
		}
	}

	private final void importTag(Document src, DocumentFragment dest) {
		NodeIterator srcIter = ((DocumentTraversal) src).createNodeIterator(src, NodeFilter.SHOW_ELEMENT, null, false);
		if (srcIter == null) return;
		NodeIterator destIter = ((DocumentTraversal) dest.getOwnerDocument()).createNodeIterator(dest, NodeFilter.SHOW_ELEMENT, null, false);
		if (destIter == null) return;
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(src);
		if (modelQuery == null) return;
		
		Node srcNode = srcIter.nextNode();
		Node destNode = destIter.nextNode();
		// Both iterators list elements in document order, so the n-th source element is paired
		// with the n-th fragment element. This pairing holds only while the fragment contains the
		// imported nodes in the same order.
		for (; srcNode != null && destNode != null; srcNode = srcIter.nextNode(), destNode = destIter.nextNode()) {
			XMLElement srcElement = (XMLElement) srcNode;
			// A global tag with no content-model declaration gets an UnknownTagAdapter on its copy
			// that keeps the raw start and end tag text. A missing tag region, such as an absent
			// end tag, is recorded as an empty string.
			if (srcElement.isGlobalTag() && modelQuery.getCMElementDeclaration(srcElement) == null) {
				UnknownTagAdapter adapter = new UnknownTagAdapter();
				IStructuredDocumentRegion startTagRegion = srcElement.getStartStructuredDocumentRegion();
				if (startTagRegion != null) {
					adapter.setStartTag(startTagRegion.getText());
				} else {
					adapter.setStartTag(new String());
				}
				IStructuredDocumentRegion endTagRegion = srcElement.getEndStructuredDocumentRegion();
				if (endTagRegion != null) {
					adapter.setEndTag(endTagRegion.getText());
				} else {
					adapter.setEndTag(new String());
				}
				XMLNode destElement = (XMLNode) destNode;
				destElement.addAdapter(adapter);
			}
		}
	}
}
