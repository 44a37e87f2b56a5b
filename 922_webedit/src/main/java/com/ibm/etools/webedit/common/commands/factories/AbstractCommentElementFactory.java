/*
 * Base for factories that build comment elements, which the DOM model creates with the JSP-tag
 * flag given to the constructor.
 */
package com.ibm.etools.webedit.common.commands.factories;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractCommentElementFactory extends AbstractNodeFactory {

	private boolean isJSPTag = false;

	protected AbstractCommentElementFactory(String tagName, boolean isJSPTag) {
		super(tagName);
		this.isJSPTag = isJSPTag;
	}

	protected Element createElement(Document document) {
		String temp_tag = super.getTagName();
		// An empty tag name yields no element.
		if (temp_tag.length() == 0) {
			return null;
		}

		// Other document types get a plain element from the base factory.
		if (document instanceof IDOMDocument) {
			return ((IDOMDocument) document).createCommentElement(temp_tag, isJSPTag);
		}

		// just in case
		return super.createElement(document);
	}

	/**
	 * Unlike the base factory, this needs only a non-null document and skips the element
	 * declaration check.
	 */
	public boolean canCreateNode(Document document) {
		if (document == null) {
			return false;
		}

		return true;
	}
}
