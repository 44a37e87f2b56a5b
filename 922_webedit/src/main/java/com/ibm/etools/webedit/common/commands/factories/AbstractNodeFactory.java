package com.ibm.etools.webedit.common.commands.factories;

import com.ibm.etools.webedit.common.commands.utils.AttributeList;
import com.ibm.etools.webedit.common.commands.utils.AttributeListManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * Node factory base that is used to create a node from AttributeList class,
 * children list, etc.
 * <p>
 * 
 * This extended factory keeps node attributes in AttributeList class which
 * keeps all other specifications for each attribute.
 * </p>
 * 
 * 
 */
public abstract class AbstractNodeFactory implements AttrFixupNodeFactory {

	/**
	 * Attribute specifications applied to every element this factory creates.
	 */
	private AttributeList attributes;
	private String tagName = ""; //$NON-NLS-1$
	private String src_data = null;
	private boolean raw_data = false;
	private Vector childFactories = null;
	/**
	 * Cleared when a URL attribute is pushed and set after the first createNode, so URL values are
	 * fixed up only once.
	 */
	private boolean fixedUp = false;
	/**
	 * When true, the caret is placed in the element itself rather than in its last created child.
	 */
	private boolean isRangeTarget = false;
	private HTMLSubModelContext context;

	protected AbstractNodeFactory(String tagName) {
		super();
		this.attributes = null;
		this.tagName = tagName;
		this.attributes = new AttributeList();
		this.childFactories = new Vector();
		this.src_data = null;
	}

	protected final void setModifiedFlag(boolean flag) {

	}


	/**
	 * Sets marker indicating the node should be returned. For example, if the
	 * node includes other nodes inside and we need to return the child for putting
	 * a value to it, in that case, we need to use this flag.
	 * 
	 * @param flag
	 *            New flag setting
	 */
	protected final void setRangeTarget(boolean flag) {
		isRangeTarget = flag;
	}

	public final void appendChildFactory(NodeFactory factory) {
		if (factory != null) {
			childFactories.add(factory);
			setModifiedFlag(true);
		}
	}

	protected final void clearChildFactories() {
		childFactories.removeAllElements();
		setModifiedFlag(true);
	}

	/**
	 * Sets source of the text data as a child node.
	 * 
	 * @param src_data
	 *            Text data source
	 */
	public final void setTextSourceAsChild(String src_data) {
		setTextSourceAsChild(src_data, false);
	}

	/**
	 * Sets source of the text data as a child node.
	 * 
	 * @param src_data
	 *            Text data source
	 * @param raw_data
	 *            Whether the data is set as plain text instead of as source
	 */
	public final void setTextSourceAsChild(String src_data, boolean raw_data) {
		this.src_data = src_data;
		this.raw_data = raw_data;
		setModifiedFlag(true);
	}

	/**
	 * Push attribute into instance attribute specification container. The
	 * attribute value can be changed by context
	 * 
	 * @param name
	 *            Attribute name
	 * @param value
	 *            New attribute value of instance
	 */
	public void pushAttribute(String name, String value) {
		this.attributes.pushAttribute(name, value);
		setModifiedFlag(true);
	}

	protected final void removeAttribute(String name) {
		this.attributes.remove(name);
		setModifiedFlag(true);
	}

	public final void pushUrlAttribute(String name, String value) {
		this.attributes.pushUrlAttribute(name, value);
		this.fixedUp = false;
		setModifiedFlag(true);
	}

	/**
	 * The TagName setter.
	 * 
	 * Changes the tag name given when the factory was constructed.
	 * 
	 * Use carefully if you absolutely need the method!.
	 * 
	 * @param tagName
	 *            The new tagName to set
	 */
	protected void setTagName(String tagName) {
		this.tagName = tagName;
		setModifiedFlag(true);
	}

	/**
	 * @return String
	 */
	protected final String getTextSourceOfChild() {
		if (src_data == null) {
			return null;
		}

		// Returns a new string so callers never share the stored instance.
		return new String(src_data);
	}

	/**
	 * Returns a copy of the AttributeList of this instance.
	 * 
	 * @return AttributeList
	 */
	public AttributeList getAttribute() {
		if (attributes == null) {
			return null;
		}

		// Returns a copy, so changes to the result do not reach this factory.
		return new AttributeList(attributes);
	}

	/**
	 * @return String
	 * @param name
	 *            String
	 */
	protected final String getAttribute(String name) {
		String value = this.attributes.getValue(name);
		if (value == null) {
			return null;
		}

		return new String(value);
	}

	/**
	 * @return String
	 */
	protected final String getTagName() {
		if (tagName == null) {
			return null;
		}

		return new String(tagName);
	}

	protected final boolean isTagEqual(String name) {
		if (name == null) {
			return false;
		}

		// Throws if the tag name was set to null.
		return tagName.equalsIgnoreCase(name);
	}

	/**
	 * Sets attributes to element.
	 * 
	 * The method is only called when creating a related node. Use push method to
	 * sync outside attribute container and factory's one.
	 * 
	 * @param element
	 *            Element to where the attributes are set
	 */
	protected void setAttributes(Element element) {
		if (element == null) {
			return;
		}

		if (this.attributes.getLength() > 0) {
			AttributeListManipulator attrListManipulator = new AttributeListManipulator(this.attributes,context);
			// The second argument is true only until the first node has been created or a URL
			// attribute is pushed again.
			attrListManipulator.setAttribute(element, !this.fixedUp);
		}
	}

	protected boolean isAttributeAvailable(Document document, String attrName) {
		return isAttributeAvailable(document, tagName, attrName);
	}

	protected boolean isAttributeAvailable(Document document, String tag, String attrName) {
		if (document == null) {
			return false;
		}

		EditModelQuery query = EditQueryUtil.getEditQuery(document);
		if (query == null) {
			return false;
		}

		return query.isAttributeAvailable(tag, attrName, document);
	}

	protected Element createElement(Document document) {
		// An empty tag name, such as an unmatched JSP type, produces no element and so no node.
		if (tagName.length() == 0) {
			return null;
		}

		return document.createElement(tagName);
	}

	public boolean canCreateNode(Document document) {
		if (document == null) {
			return false;
		}

		EditModelQuery query = EditQueryUtil.getEditQuery(document);
		if (query == null) {
			return false;
		}

		return (query.getElementDeclaration(tagName, document) != null);
	}

	/**
	 * Builds the element, its attributes, children from child factories and optional text, then
	 * collapses the range at the caret position.
	 */
	public Node createNode(Document document, Range range) {
		Element element = createElement(document);
		if (element == null) {
			return null;
		}

		setAttributes(element);
		// Set after the attributes are applied, so later nodes from this factory skip URL fixup.
		this.fixedUp = true;
		Text text = null;

		if (src_data != null) {
			// Created empty first so the source can be set either as parsed source or as plain
			// data below.
			text = document.createTextNode(""); //$NON-NLS-1$
			if (text != null) {
				if (raw_data == false && text instanceof IDOMText) {
					((IDOMText) text).setValueSource(src_data);
				} else {
					text.setData(src_data);
				}
			}
		}

		Node childNode = null;
		if (childFactories != null) {

			for (int i = 0; i < childFactories.size(); i++) {
				// Children are created with the same range, which each child moves; the last
				// non-null child is remembered for caret placement.
				childNode = ((NodeFactory) childFactories.get(i)).createNode(document, range);
				if (childNode != null) {
					element.appendChild(childNode);
				}
			}

		}

		if (text != null) {
			// The text node is added after all child nodes, so it is always the last child.
			element.appendChild(text);
		}
		// now we have nodes...
		if (text != null) {
			// if target node is a text
			int length = text.getData().length();
			// The caret goes to the end of the text, for example offset 5 for "hello".
			range.setStart(text, length);
		} else if (childNode != null && isRangeTarget == false) {
			NodeList llist = childNode.getChildNodes();

			// The caret goes after the last child's own children.
			range.setStart(childNode, llist == null ? 0 : llist.getLength());
		} else {
			NodeList llist = element.getChildNodes();

			// Otherwise the caret goes after the element's last child, or offset 0 when it has
			// none.
			range.setStart(element, llist == null ? 0 : llist.getLength());
		}

		// Collapsing to the start makes the range an insertion point at the chosen position.
		range.collapse(true);

		return element;
	}

	public void setLinkContext(HTMLSubModelContext context) {
		this.context = context;
	}
	protected HTMLSubModelContext getLinkContext() {
		return context;
	}
}
