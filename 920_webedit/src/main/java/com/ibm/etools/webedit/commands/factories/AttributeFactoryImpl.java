package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.model.xml.XMLNode;

import org.w3c.dom.Element;

/**
 * Sets a list of attributes on elements.
 * This factory is combined or separated from any other factories as a part of each
 * functional (subclassed) factory.
 *
 */
public class AttributeFactoryImpl {
	/**
	 * A null list means nothing was pushed yet; pushAttribute and pushUrlAttribute create it
	 * lazily.
	 */
	private AttributeList attributes = null;	// instance of AttributeList
	/**
	 * Creates an un-initialized(empty) attribute factory.
	 * Use this if user wants to create an attribute data by oneself.
	 */
	public AttributeFactoryImpl() {
		super();
		attributes = null;
	}
	/**
	 * Creates an attribute factory using the referred list.
	 * This constructor can be used to make a default setting of attributes for some elements.
	 */
	public AttributeFactoryImpl(AttributeList attributeList) {
		super();
		// The list is held by reference, so fixup in setAttribute rewrites values in the caller's
		// list too.
		attributes = attributeList;
	}
	/**
	 * Pushes an attribute with the references name/value to the pushup
	 * attribute list for later setting. The value is treated as
	 * regular attribute, not to be fixed up.
	 */
	void pushAttribute(String name, String value) {
		if(attributes == null)
			attributes = new AttributeList();
		attributes.pushAttribute(name, value);
	}
	/**
	 * Pushes an attribute with the referred name/value to the pushup
	 * attribute list for later setting. The value is treated as
	 * URL, so URL fixup might be required later when set() is called.
	 */
	void pushUrlAttribute(String name, String value) {
		if(attributes == null)
			attributes = new AttributeList();
		attributes.pushUrlAttribute(name, value);
	}
	/**
	 * Removes the attributes in this factory from the supplied element object.
	 * @param element Element, attributes are removed from this element object.
	 */
	public void removeAttribute(Element element) {
		// Only names are used; an element attribute is removed even if its value differs from the
		// stored one.
		if(element == null)	return;

		if(attributes == null)	return;
		for(int i = 0; i < attributes.getLength(); i++) {
			String name = attributes.getName(i);
			if(name != null)
				element.removeAttribute(name);
		}
	}
	/**
	 * Sets the attributes on this list to supplied element object
	 * with URL fixup.
	 */
	public void setAttribute(Element modifyingElement) {
		setAttribute(modifyingElement, true);
	}
	/**
	 * Sets the attributes on this list to supplied element object.
	 */
	public void setAttribute(Element modifyingElement, boolean isDoFixup) {
		if(modifyingElement == null)	return;

		if(attributes == null)	return;
		
		// assumes that the user asks URL fixup, because the element object handles unneccessary duplication
		if (isDoFixup) {
			// Non-XMLNode elements pass a null model, which makes doFixup return without changes.
			XMLModel model = (modifyingElement instanceof XMLNode) ? ((XMLNode) modifyingElement).getModel() : null;
			// Fixup runs before the loop so the element receives the rewritten URL values.
			attributes.doFixup(modifyingElement.getNodeName(), model, null);
		}
		int count = attributes.getLength();
		for(int i=0; i<count; i++) {
			String name  = attributes.getName(i);
			// A null name means the index ran past the order list, so the loop stops early instead
			// of setting a null-named attribute.
			if(name == null)
				break;
			modifyingElement.setAttribute(name, attributes.getValue(i));
		}
	}
	/**
	 * Returns the number of attributes in this factory that are available
	 * for the element.
	 */
	public int getAvailableAttributes(Element element) {
		if(element == null)	return 0;
		
		// Without an edit query nothing can be checked, so zero is returned rather than the list
		// size.
		EditModelQuery eqm = EditQueryUtil.getEditQuery(element);
		if (eqm == null)	return 0;	// no editModelQuery available, no result

		int result = 0;
		int count = (attributes != null ? attributes.getLength() : 0);
		for (int i=0; i<count; i++) {
			String name = attributes.getName(i);
			if(name == null)
				break;
			if (eqm.isAttributeAvailable(element, name))
				result ++;
		}
		return result;
	}
}
