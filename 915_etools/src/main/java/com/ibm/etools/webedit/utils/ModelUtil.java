/*
 * Checks whether element and attribute names are declared by the content model that the editing
 * framework's ModelQuery attaches to a document. Each lookup first resolves a ModelQuery from the
 * node's owner document. It then asks for an element declaration, either for a live Element or by
 * name through the document's corresponding content-model document. Attribute lookups search that
 * element declaration's attribute map, and the isTagAvailable and isAttrAvailable methods reduce
 * each lookup to whether a declaration came back, so a missing query or declaration yields false.
 */
package com.ibm.etools.webedit.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ModelUtil {

	/**
	 * get model query.
	 */
	public static ModelQuery getModelQuery(Node node) {
		if (node == null) {
			return null;
		} else if (node.getNodeType() == Node.DOCUMENT_NODE) {
			return ModelQueryUtil.getModelQuery((Document) node);
		} else {
			return ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		}
	}

	/**
	 * get element decralation
	 */
	public static CMElementDeclaration getElementDecralation(Element elm) {
		ModelQuery mq = getModelQuery(elm);
		if (mq == null)
			return null;
		return mq.getCMElementDeclaration(elm);
	}

	/**
	 * get element decralation
	 */
	public static CMElementDeclaration getElementDecralation(Document doc, String elmName) {
		ModelQuery mq = getModelQuery(doc);
		if (mq == null)
			return null;

		// Without an Element to ask about, the declaration is found by name among the element
		// declarations of the content-model document that the query pairs with this document.
		CMDocument cmdoc = mq.getCorrespondingCMDocument(doc);

		CMNamedNodeMap nodeMap = cmdoc.getElements();
		CMElementDeclaration elm = (CMElementDeclaration) nodeMap.getNamedItem(elmName);
		return elm;
	}

	/**
	 * is tag available
	 */
	public static boolean isTagAvailable(Element elm) {
		CMElementDeclaration decl = getElementDecralation(elm);
		if (decl != null)
			return true;
		return false;
	}

	/**
	 * is tag available
	 */
	public static boolean isTagAvailable(Document doc, String tagname) {
		CMElementDeclaration decl = getElementDecralation(doc, tagname);
		if (decl != null)
			return true;
		return false;
	}

	/**
	 * is tag available by tag name which belongs to the active document
	 */
	public static boolean isTagAvailable(String tagname) {
		// With no document given, the name is checked against the document of the active model in
		// the active HTML edit domain; false comes back when there is no domain or no model.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return false;

		IDOMModel model = domain.getActiveModel();
		if (model == null)
			return false;

		Document doc = model.getDocument();
		CMElementDeclaration decl = getElementDecralation(doc, tagname);
		if (decl != null)
			return true;
		return false;
	}

	/**
	 * get attr decalation
	 */
	private static CMAttributeDeclaration getAttributeDecl(CMElementDeclaration decl, String attrName) {
		// A null declaration means the element was not found, so the attribute lookup stops here
		// and returns null instead of dereferencing it.
		if (decl == null)
			return null;

		CMNamedNodeMap attrMap = decl.getAttributes();

		CMAttributeDeclaration attrDecl = (CMAttributeDeclaration) attrMap.getNamedItem(attrName);
		return attrDecl;
	}

	/**
	 * get attr decalation
	 */
	public static CMAttributeDeclaration getAttributeDecralation(Element elm, String attrName) {
		CMElementDeclaration decl = getElementDecralation(elm);
		return getAttributeDecl(decl, attrName);
	}

	/**
	 * get attr decalation
	 */
	public static CMAttributeDeclaration getAttributeDecralation(Document doc, String elmName, String attrName) {
		CMElementDeclaration decl = getElementDecralation(doc, elmName);
		return getAttributeDecl(decl, attrName);
	}

	/**
	 * is attr available
	 */
	public static boolean isAttrAvailable(Element elm, String attrName) {
		CMAttributeDeclaration decl = getAttributeDecralation(elm, attrName);
		if (decl != null)
			return true;
		return false;
	}

	/**
	 * is attr available
	 */
	public static boolean isAttrAvailable(Document doc, String elmName, String attrName) {
		CMAttributeDeclaration decl = getAttributeDecralation(doc, elmName, attrName);
		if (decl != null)
			return true;
		return false;
	}
}
