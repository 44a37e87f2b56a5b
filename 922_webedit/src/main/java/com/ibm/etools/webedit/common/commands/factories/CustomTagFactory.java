package com.ibm.etools.webedit.common.commands.factories;

import org.w3c.dom.Document;

/**
 * Used to create custom element node.
 * 
 * 
 */
public class CustomTagFactory extends AbstractNodeFactory {
	/**
	 * Constructs instance with passed tag name.
	 * 
	 * @param tagName
	 *            New tag name to set
	 */
	public CustomTagFactory(String tagName) {
		super(tagName);
	}

	/**
	 * Accepts any non-null document, skipping the content-model check the base class makes.
	 */
	public boolean canCreateNode(Document document) {
		if (document == null) {
			return false;
		}
		return true;
	}
}
