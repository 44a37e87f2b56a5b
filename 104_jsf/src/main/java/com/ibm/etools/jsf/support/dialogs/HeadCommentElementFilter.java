package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Written for the build (only what ManagedDataOperation uses): the factory of a managed data tag (for
 * example f:useManagedBean with the bean name as its id) that is kept as a comment tag in the page's
 * head, the way the page data tags of the WDO tools are (1022's wdotags HeadElementFilter in its comment
 * form). As a head element filter it adds the element, with the pushed attributes, at the end of the
 * head; as a node factory it does the same when setAddToHead(true), else it creates the tag at the range.
 */
public class HeadCommentElementFilter extends CustomTagFactory implements HeadElementModifier.ElementFilter {

	private Document fDocument;
	private boolean fAddToHead = false;
	private Element fElement;

	public HeadCommentElementFilter(String tagName) {
		super(tagName);
	}

	public NodeList getAllElements() {
		// no existing head element is matched: the managed data tag is always added
		return null;
	}

	public Element getElement() {
		return fElement;
	}

	public Element addElement() {
		fElement = null;
		if (fDocument == null)
			return null;
		EditModelQuery query = EditQueryUtil.getEditQuery(fDocument);
		Node head = query != null ? query.getHeadCorrespondentNode(fDocument, true) : null;
		if (head == null)
			return null;
		IDOMElement element = (IDOMElement) fDocument.createElement(getTagName());
		element.setCommentTag(true);
		element.setJSPTag(true);
		setAttributes(element);
		head.appendChild(element);
		fElement = element;
		return fElement;
	}

	public boolean modifyElement(Element e) {
		return false;
	}

	public boolean removeElement(Element e) {
		return false;
	}

	public void doOperation() {
		addElement();
	}

	public boolean canDoOperation() {
		return canCreateNode(fDocument);
	}

	public Document getDocument() {
		return fDocument;
	}

	public void setDocument(Document newDoc) {
		fDocument = newDoc;
	}

	public Node createNode(Document document, Range range) {
		if (!fAddToHead)
			return super.createNode(document, range);
		if (fDocument == null)
			fDocument = document;
		return addElement();
	}

	public boolean isAddToHead() {
		return fAddToHead;
	}

	public void setAddToHead(boolean addToHead) {
		fAddToHead = addToHead;
	}
}
