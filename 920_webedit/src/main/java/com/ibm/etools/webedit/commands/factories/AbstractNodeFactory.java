package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.sed.model.xml.XMLText;

import java.util.Vector;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Abstract implementation of a node factory interface.
 * Each node has own implementation of this class as an extension because of their unique
 * characteristics.
 *	Set the attributes and the tag in the constructor for example, before createNode() is called.
 * canCreateNode() may be overridden as needed; this default implementation checks
 *  if the tag is declared for the document.
 */
public abstract class AbstractNodeFactory implements NodeFactory {
	private AttributeList attributes = null;	// instance of AttributeList
	private String tagName = ""; //$NON-NLS-1$
	private String src_data = null;
	private boolean src_data_is_escaped = false;
	private Vector childFactories = null;	// child factories
	/**
	 * fixedUp becomes true once createNode has applied the attributes; pushUrlAttribute resets it
	 * so the next setAttributes runs URL fixup again.
	 */
	private boolean fixedUp = false;
	/**
	 * Every mutator sets modified to true, but this class never reads it back.
	 */
	private boolean modified = false;
	/**
	 * When false, createNode puts the caret inside the last created child rather than inside this
	 * element.
	 */
	private boolean isRangeTarget = false;

	protected AbstractNodeFactory(String tag) {
		super();
		tagName = tag;
		attributes = new AttributeList();
		childFactories = new Vector();
		src_data = null;
		
		modified = false;
	}

	protected final void setModifiedFlag(boolean flag) {
		this.modified = flag;
	}
	/**
	 * The implementation of this factory should set this as true to obtain the range of itself otherwise of its last childFactory when the child is appended.
	 */
	protected final void setRangeTarget(boolean enabled) {
		isRangeTarget = enabled;
	}
	/**
	 * Appends referred one child factory object to the internal factories.
	 * The concept of a parent/child in the factory isn't equal to the one of a node tree
	 * particular for a parent, so child factories should have an independant coherence with each other.
	 */
	public final void appendChildFactory(NodeFactory factory) {
		// A null child factory is ignored and does not mark the factory modified.
		if (factory != null) {
			childFactories.add(factory);
			setModifiedFlag(true);
		}
	}
	/**
	 * Remove internal child factory objects.
	 * To assure of freshness to be newly set by some of appendChildFactory().
	 * These child factories are merely cleared and none of real DOM nodes are affected by this method.
	 */
	protected final void clearChildFactories() {
		// Only the factory list is emptied; nodes already created by earlier createNode calls stay
		// in their documents.
		childFactories.removeAllElements();
		setModifiedFlag(true);
	}
	/**
	 * Sets text as a child content of a targetting node with a neutral (non-escaped) source.
	 * In general, a child text of an element consists of its regular content, except for the case
	 * of an element of css, script tag or style attribute, involving URL references inside can
	 * be resolved so the text content be treat specially (so keep the source data aside
	 * from the regular content of the node element if necessary).
	 */
	public final void setTextSourceAsChild(String data) {
		setTextSourceAsChild(data, false);
	}
	/**
	 * Sets text as a child content of a targetting node with a neutral (non-escaped) source.
	 * In general, a child text of an element consists of its regular content, except for the case
	 * of an element of css, script tag or style attribute, involving URL references inside can
	 * be resolved so the text content be treat specially (so keep the source data aside
	 * from the regular content of the node element if necessary).
	 */
	public final void setTextSourceAsChild(String data, boolean escaped) {
		// When escaped is false and the document yields an XMLText, createNode stores the data
		// through setValueSource; otherwise setData is used.
		src_data = data;
		src_data_is_escaped = escaped;
		setModifiedFlag(true);
	}
	/**
	 * Pushes an attribute with the specified name/value to the pushup
	 * attributes list for later set(). The value is treated as a
	 * regular attribute.
	 */
	public void pushAttribute(String name, String value) {
		attributes.pushAttribute(name, value);
		setModifiedFlag(true);
	}
	/**
	 * Removes referred attribute if exists.
	 * To remove an existing attribute, comes from the concept
	 * to reuse of a factory object, so it's offered only when this kind of situation
	 * justify, not open in public.
	 */
	protected final void removeAttribute(String name) {
		attributes.remove(name);
		setModifiedFlag(true);
	}
	/**
	 * Pushes an attribute with the specified name/value to the pushup
	 * attributes list for later set(). The value is treated as URL,
	 * so URL fixup might be required later when set() is called.
	 */
	public final void pushUrlAttribute(String name, String value) {
		attributes.pushUrlAttribute(name, value);
		fixedUp = false;
		setModifiedFlag(true);
	}
	/**
	 * To define a standard tag name of an element, this can override at a returned child
	 * class coming after this factory.
	 * This (overriden) method should be basically called in the child class's constructor.
	 */
	protected void setTagName(String tag) {
		tagName = tag;
		setModifiedFlag(true);
	}
	/**
	 * To obtain a text if this factory keeps for its child node by
	 * setTextSourceAsChild() method.
	 */
	protected final String getTextSourceOfChild() {
		if(src_data == null)	return null;
		// A new String is returned so callers never hold the stored field reference.
		return new String(src_data);
	}
	/**
	 * Returns a copy of the self-stored list object of attributes.
	 */
	public AttributeList getAttribute() {
		if(attributes == null)	return null;
		// The copy has its own table and order list, so pushes on it do not change this factory's
		// list, though the AttributeValue entries themselves are shared.
		return new AttributeList(attributes);
	}
	/**
	 * Returns an attribute value of referred name.
	 * @return the value of the named attribute if available.
	 * 		returns null if it isn't found.
	 */
	protected final String getAttribute(String name) {
		String value = attributes.getValue(name);
		if (value == null) return null;
		return new String(value);
	}
	/**
	 * Returns a tag name of this factory object noted as the one of resultant element node.
	 */
	protected final String getTagName() {
		if (tagName == null)	return null;
		return new String(tagName);
	}
	/**
	 * Returns true if the referred tag name is the same as the one of this factory.
	 * When subclasses create an element depending on contextual tagName to implicitly make
	 * a conversion of an element, this method can be used as an call criterion.
	 * The biggest application of this method is on implementing a constructor.
	 */
	protected final boolean isTagEqual(String tag) {
		if(tag == null)	return false;
		// Throws NullPointerException if tagName was set to null by the constructor or setTagName.
		return tagName.equalsIgnoreCase(tag);
	}
	/**
	 * Sets defined attribute list specified by FactoryUtil to the created element.
	 * Again, basically called by createNode() method if it's necessary,
	 * but appendChildFactory() replaces that phase for this feature, so
	 * rarely caled method.
	 */
	protected void setAttributes(org.w3c.dom.Element modifyingElement) {
		if(modifyingElement == null)	return;

		// An empty list skips building an AttributeFactoryImpl, so no fixup or model lookup takes
		// place.
		if(attributes.getLength() > 0) {
			AttributeFactoryImpl factory = new AttributeFactoryImpl(attributes);
			// Fixup runs only when a URL attribute was pushed since the last createNode, so
			// repeated createNode calls do not fix up the same URLs twice.
			factory.setAttribute(modifyingElement, !fixedUp);
		}
	}
	/**
	 * @return true if the referred attribute of this tag is available
	 * The criteria of this method is only the document.
	 */
	protected boolean isAttributeAvailable(org.w3c.dom.Document factory, String attr) {
		return isAttributeAvailable(factory, tagName, attr);
	}
	/**
	 * A null document or a document without an edit query gives false rather than an exception.
	 */
	protected boolean isAttributeAvailable(org.w3c.dom.Document document, String tagName, String attributeName) {
		if (document == null)	return false;// no editModelQuery available, no result

		EditModelQuery emq = EditQueryUtil.getEditQuery(document);
		if (emq == null)	return false;

		return emq.isAttributeAvailable(tagName, attributeName, document);
	}
	/**
	 * An implementation class to call this should setup itself at the preceding phase of this method call,
	 * because this method doesn't give any params to set the internals.
	 */
	protected Element createElement(org.w3c.dom.Document factory) {
		// An empty tag makes createNode return null; a null tag or null document would throw here
		// instead.
		if(tagName.length() == 0)	return null;

		return factory.createElement(tagName);
	}
	/**
	 * @return true if we can create an element.
	 */
	public boolean canCreateNode(org.w3c.dom.Document factory) {
		if (factory == null)
			return false;
		
		EditModelQuery emq = EditQueryUtil.getEditQuery(factory);
		if (emq == null)
			return false;

		// The tag must be declared for the document's content model; an undeclared tag makes this
		// false.
		return emq.getElementDeclaration(tagName, factory) != null;
	}
	/**
	 * Creates the element with its attributes, text and child nodes, and collapses
	 * the range to the insertion point inside the new nodes.
	 */
	public Node createNode(org.w3c.dom.Document factory, Range targetRange) {
		// createElement may return null for an empty tag, and then no range change happens.
		Element node = createElement(factory);
		if(node == null)	return null;

		// set attributes on creating the element
		setAttributes(node);
		// Marked fixed up after the first set, so a reused factory with no new URL attribute skips
		// fixup.
		fixedUp = true;

		// very importantly a source text must be the child content of referring element
		CharacterData data = null;
		if (src_data != null) {
			// The text node is created empty and filled afterwards so an XMLText can take the
			// value as unescaped source through setValueSource.
			data = factory.createTextNode(""); //$NON-NLS-1$
			if (data != null) {
				if(!src_data_is_escaped && (data instanceof XMLText))
					((XMLText) data).setValueSource(src_data);
				else
					data.setData(src_data);
			}
		}
		// after now, create other child nodes
		Node childNode = null;
		if(childFactories != null) {
			for (int i = 0; i < childFactories.size(); i++) {
				// Every child factory gets the same targetRange, and each moves it; the final
				// position is set below by this factory.
				childNode = ((NodeFactory) childFactories.get(i)).createNode(factory, targetRange);
				if (childNode != null) node.appendChild(childNode);
			}
		}
		// The text node is appended after all child nodes, so the source text always becomes the
		// last child.
		if (data != null) node.appendChild(data);

		// always change the reference point of the body
		if(data != null) 
			targetRange.setStart(data, data.getData().length());
		else if (childNode != null && isRangeTarget == false) {
			NodeList children = childNode.getChildNodes();
			targetRange.setStart(childNode, children == null ? 0 : children.getLength());
		}
		else {
			NodeList children = node.getChildNodes();
			targetRange.setStart(node, children == null ? 0 : children.getLength());
		}
		// convert the range to collapsed
		targetRange.collapse(true);
		return node;
	}
}
