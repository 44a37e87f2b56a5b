// Stand-in: Web Tools' HTML core converter (org.eclipse.wst.html.core.internal.document.HTMLConverter, which neither
// Debian nor a registry serves): sets a DOM model's XML declaration and DOCTYPE public id, and cleans the model up
// (adjacent text nodes merged) in place of the HTML core's cleanup processor.
package org.eclipse.wst.html.core.internal.document;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocumentType;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HTMLConverter {

	/** Sets the declaration and public id, then cleans the model up. */
	public void convert(IDOMModel model, String declaration, String publicId) {
		if (model == null)
			return;
		setDeclaration(model, declaration, publicId);
		cleanupModel(model);
	}

	/**
	 * declaration is the data of the xml processing instruction; a null declaration or public id leaves that
	 * part of the document as it is.
	 */
	public void setDeclaration(IDOMModel model, String declaration, String publicId) {
		IDOMDocument document = (model == null) ? null : model.getDocument();
		if (document == null)
			return;
		model.aboutToChangeModel();
		try {
			Node child = document.getFirstChild();
			if (declaration != null) {
				if (child != null && child.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE && "xml".equals(child.getNodeName())) //$NON-NLS-1$
					child.setNodeValue(declaration);
				else
					document.insertBefore(document.createProcessingInstruction("xml", declaration), child); //$NON-NLS-1$
			}
			if (publicId != null) {
				DocumentType docType = document.getDoctype();
				HTMLDocumentTypeEntry entry = HTMLDocumentTypeRegistry.getInstance().getDefaultEntry();
				if (docType == null) {
					Element root = document.getDocumentElement();
					docType = document.createDoctype(root != null ? root.getNodeName() : entry.getName());
					document.insertBefore(docType, root);
				}
				((IDOMDocumentType) docType).setPublicId(publicId);
				if (publicId.equals(entry.getPublicId()))
					((IDOMDocumentType) docType).setSystemId(entry.getSystemId());
			}
		} finally {
			model.changedModel();
		}
	}

	public void cleanupModel(IDOMModel model) {
		IDOMDocument document = (model == null) ? null : model.getDocument();
		if (document == null)
			return;
		model.aboutToChangeModel();
		try {
			document.normalize();
		} finally {
			model.changedModel();
		}
	}
}
