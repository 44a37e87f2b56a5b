package com.ibm.etools.webedit.commands.factories;

import com.ibm.sed.model.xml.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Abstract implementation of an element factory of specified tag name.
 * This factory creates a comment element node in the default form with
 * specified tag.
 */
public abstract class AbstractCommentElementFactory extends AbstractNodeFactory {
	private boolean isJSPTag = false;

	/**
	 * The isJspTag flag is kept only for createElement, where it is passed through when the
	 * document is an XMLDocument.
	 */
	protected AbstractCommentElementFactory(String tag, boolean isJspTag) {
		super(tag);
		isJSPTag = isJspTag;
	}
	/**
	 * Creates a (unanchored) element object noted by the target node object.
	 * Subclasses should override canCreateNode() to check its status of particular support.
	 * @return the element object. 
	 * @param factory the document that creates the element.
	 */
	protected Element createElement(Document factory) {
		// An empty tag yields null here, before any document-specific creation, matching the base
		// class rule.
		String tag = super.getTagName();
		if (tag.length() == 0) return null;

		if (factory instanceof XMLDocument) {
			// call its own way to create a comment element
			return ((XMLDocument) factory).createCommentElement(tag, isJSPTag);
		}
		// Documents that are not an XMLDocument get a plain element of the same tag from the base
		// factory.
		return super.createElement(factory);	// fall back
	}
	/**
	 * Returns true whenever a document is given.
	 * @return false only if the document is null.
	 */
	public boolean canCreateNode(org.w3c.dom.Document factory) {
		if (factory == null)
			return false;

		// to allow to create in any case
		return true;
	}
}
