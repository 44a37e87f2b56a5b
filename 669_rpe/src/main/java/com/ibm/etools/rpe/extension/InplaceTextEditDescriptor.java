package com.ibm.etools.rpe.extension;

import com.ibm.etools.rpe.util.NodeUtil;

import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Inplace Text Edit Descriptor.<br>
 * <br>
 * This class describes how a certain extension can fetch an inplace text edit
 * session from a certain element.<br>
 * 
 * @see com.ibm.etools.rpe.extension.AbstractNodeEditContributor
 */
public class InplaceTextEditDescriptor {

	/**
	 * A descriptor built with only the multiline flag keeps type 0. That matches neither constant,
	 * so fetchText returns null and saveText changes nothing.
	 */
	public static final int TYPE_BODYCONTENT = 1;
	public static final int TYPE_ATTRIBUTE = 2;
	private int type;
	private String attributeName;
	private boolean multiline;
	private boolean shouldPreserveWhitespace = false;

	public InplaceTextEditDescriptor(boolean multiline) {
		super();
		this.multiline = multiline;
	}

	public InplaceTextEditDescriptor(int type, boolean multiline) {
		super();
		this.type = type;
		this.attributeName = null;
		this.multiline = multiline;
	}

	public InplaceTextEditDescriptor(int type, String attrName,
			boolean multiline) {
		super();
		this.type = type;
		this.attributeName = attrName;
		this.multiline = multiline;
	}

	/**
	 * Chains to the (type, multiline) constructor, so attributeName stays null here.
	 */
	public InplaceTextEditDescriptor(int type, boolean multiline,
			boolean shouldPreserveWhitespace) {
		this(type, multiline);
		this.shouldPreserveWhitespace = shouldPreserveWhitespace;
	}

	/**
	 * Gets the type.
	 * 
	 * @return Returns an <code>int</code>. Returns one of the constants <a
	 *         href="#TYPE_BODYCONTENT">TYPE_BODYCONTENT</a> or <a
	 *         href="#TYPE_ATTRIBUTE">TYPE_ATTRIBUTE</a>.
	 */
	protected int getType() {
		return type;
	}

	/**
	 * Gets the attribute name (only relevant for type TYPE_ATTRIBUTE).
	 * 
	 * @return Returns the name of the attribute that shall represent the value
	 *         of the node in the edit session.
	 */
	protected String getAttributeName() {
		return attributeName;
	}

	/**
	 * Gets a flag for a multi-line editor.
	 * 
	 * @return Returns whether room for multiple lines shall be present in the
	 *         editor, or not.
	 */
	public final boolean isMultiline() {
		return multiline;
	}

	/**
	 * Fetches the text for the inplace editor to start.
	 * 
	 * @param node
	 *            The node for which the text editing shall take place.
	 * @return Returns <code>null</code>, if the Descriptor cannot handle the
	 *         type of the <code>node</code>, or this type of <code>node</code>
	 *         in principle cannot be edited inplace.
	 */
	public String fetchText(Node node) {
		// Body content is editable only when every child is a text node. No children yields "",
		// and any element or comment child yields null.
		if (TYPE_BODYCONTENT == getType()) {
			if (node.getChildNodes().getLength() == 1) {
				Node firstChild = node.getFirstChild();
				if (firstChild.getNodeType() == Node.TEXT_NODE) {
					return firstChild.getNodeValue();
				}
			} else if (node.getChildNodes().getLength() == 0) {
				return ""; //$NON-NLS-1$
			} else if (node.getChildNodes().getLength() > 1) {
				// With several text children, only the first child's value is returned after this
				// check. The other text children are not part of the edit.
				NodeList children = node.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					if (children.item(i).getNodeType() != Node.TEXT_NODE) {
						return null;
					}
				}
				Node firstChild = node.getFirstChild();
				if (firstChild.getNodeType() == Node.TEXT_NODE) {
					return firstChild.getNodeValue();
				}
				return null;
			}
		} else if (TYPE_ATTRIBUTE == getType()) {
			// TYPE_ATTRIBUTE requires an Element, and any other node type fails on the cast. Under
			// DOM rules, a missing attribute reads as "".
			String value = ((Element) node).getAttribute(getAttributeName());
			return value;
		}
		return null;
	}

	/**
	 * Saves the text back to the node.
	 * 
	 * @param node
	 *            the node to be changed.
	 * @param newValue
	 *            the new value.
	 */
	public void saveText(Node node, String newValue) {
		if (TYPE_BODYCONTENT == getType()) {
			// Only the first child is written, and only when it is a text node. With several text
			// children the others keep their values, and when the first child is not text nothing
			// is saved.
			if (node.getChildNodes().getLength() >= 1) {
				Node firstChild = node.getFirstChild();
				if (firstChild.getNodeType() == Node.TEXT_NODE) {
					firstChild.setNodeValue(newValue);
				}
			} else {
				// An empty node gets a new text node created from its own document and appended as
				// its only child.
				Node textNode = NodeUtil.getDocument(node).createTextNode(
						newValue);
				node.appendChild(textNode);
			}
		} else if (TYPE_ATTRIBUTE == getType()) {
			((Element) node).setAttribute(getAttributeName(), newValue);
		}
	}

	/**
	 * This method may be overwritten to supply the bounding box of the editor.
	 * 
	 * @return Returns <code>null</code>, if inplace editor decides itself where
	 *         to locate the editor.
	 */
	public Rectangle getEditorBoundingBox() {
		return null;
	}

	/**
	 * Tells whether whitespace characters should be preserved during inplace
	 * edit.
	 * 
	 * @return Returns <code>false</code> unless requested otherwise in the
	 *         constructor.
	 */
	public boolean shouldPreserveWhitespace() {
		return shouldPreserveWhitespace;
	}
}
