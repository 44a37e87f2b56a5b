/*
 * Holds the text of the comment nodes in a selection, together with whether the first node is a
 * JSP-style comment according to CommentImpl. Unlike the attribute-backed classes, update checks
 * every node and does not stop at the first difference.
 */
package com.ibm.etools.webedit.proppage.core;

import com.ibm.sse.model.xml.internal.document.CommentImpl;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Data object for a comment node.
 */

public class CommentData extends PropertyData implements IStringData {
	private boolean isJSPTag;
	/**
	 * Constructor for CommentData.
	 */
	public CommentData() {
		super();
	}

	/**
	 * @see IStringData#compare(IStringData)
	 */
	public boolean compare(IStringData data) {
		return PropertyDataUtil.compare(this, data);
	}

	/***
	 * use in UI when setting widgets.
	 */
	public String getString() {
		return getValue();
	}

	public boolean isJSPTag() {
		return isJSPTag;
	}
	
	private static boolean isJSPTag(Node nd) {
		if (nd instanceof CommentImpl) {
			return ((CommentImpl) nd).isJSPTag();
		}
		return false;
	}
	
	public void setString(String value) {
		setValue(value);
	}

	/**
	 * @see IStringData#setValue(IStringData)
	 */
	public void setValue(IStringData data) {
		if (data.isSpecified()) {
			setString(data.getString());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	void setValue(Node node) {
		// Any node other than a CommentImpl resets the data rather than supplying text.
		if (node instanceof CommentImpl) {
			isJSPTag = isJSPTag(node);
			setValue(PropertyDataUtil.getCommentValue(node));
		} else {
			reset();
		}
	}

	/**
	 * Update method.
	 */
	public void update(NodeList nodeList) {

		this.nodeList = nodeList;

		reset();

		if (nodeList == null)
			return;

		for (int i = 0; i < nodeList.getLength(); i++) {

			Node node = nodeList.item(i);

			if (i == 0) {
				setValue(node);
				continue;
			}

			// A node counts as different when its JSP flag or its comment text differs, with text
			// compared exactly; for example, a plain comment and a JSP comment with the same text
			// make the data ambiguous.
			if (isJSPTag() != isJSPTag(node) || !StringUtil.compare(getValue(), PropertyDataUtil.getCommentValue(node))) {
				setAmbiguous(true);
			}
		}
	}

}
