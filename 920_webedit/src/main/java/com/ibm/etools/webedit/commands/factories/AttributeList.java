package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.commands.utils.AttributeValue;
import com.ibm.etools.webedit.commands.utils.OneURLFixup;
import com.ibm.sed.model.StructuredModel;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Shell;

/**
 * A hash table for a list of <code>AttributeValue</code>s.
 * Use this class for both ways, to store attributes and to set the data on a object.
 */
public class AttributeList implements AttributeMap {
	/**
	 * items maps a qualified name to its AttributeValue; itemsOrder keeps the first-insertion
	 * order of those names and serves every index lookup.
	 */
	private Hashtable	items		= null;
	private List		itemsOrder	= null;

	public AttributeList() {
		super();

		items = new Hashtable();
		itemsOrder = new Vector();
	}

	public AttributeList(AttributeList source) {
		super();

		// A shallow copy: the tables are new but the AttributeValue objects are shared with the
		// source.
		items = new Hashtable(source.items);
		itemsOrder = new Vector(source.itemsOrder);
	}
	/**
	 * Warning: itemsOrder may be null.
	 */
	public Iterator attribute_iterator() {
		// A null return is possible, so callers must check before iterating.
		if(itemsOrder == null)	return null;
		return itemsOrder.iterator();
	}

	public void clear() {
		if(items == null)	return;
		items.clear();
		itemsOrder.clear();
	}
	/**
	 * copy equivalent list in the argument; the list only attributes according to the AttributeFactory objects.
	 * @return boolean return false if the argment is invalid.
	 * @param list AttributeList
	 */
	public boolean copyList(AttributeList list) {
		// return false, the argument is null
		if(list == null)	return false;

		// The returned iterator is unused; the copy walks by index instead.
		list.attribute_iterator();
		for(int it=0; it < list.getLength(); it++) {
			AttributeValue value = list.getAttributeValue(it);
			// Each value is copied, so later changes to the source entries do not reach this list;
			// names already present are overwritten in place.
			AttributeValue copy = value == null ? null :
				new AttributeValue(value.getAttribute(), value.getValue(), value.isUrl());
			pushAttribute(list.getName(it), copy);
		}
		return true;
	}
	/**
	 * This fixes up the URL stored in the attributes.
	 * <p>
	 * Fixes all URLs that may have been added to this Attributes object
	 * for the given tag.
	 * <p>
	 * @param	tag		The tag name of the element targeted for addition
	 */
	public void doFixup(String tag, StructuredModel structuredModel, Shell shell) {
		// Without a model or tag nothing is fixed up and the values stay as pushed.
		if(structuredModel == null || tag == null)	return;

		int length = getLength();
		Vector fixupUrlAttrs = null;
		for (int i = 0; i < length; i++) {
			AttributeValue value = getAttributeValue(i);
			// Only URL-flagged entries with both a name and a value are passed to the fixup.
			if (value!=null && value.isUrl() && (value.getAttribute() != null && value.getValue() != null)) {
				if(fixupUrlAttrs == null)
					fixupUrlAttrs = new Vector();
				fixupUrlAttrs.add(value);
			}
		}
		if (fixupUrlAttrs == null)	return;

		try {
			OneURLFixup urlFixup = new OneURLFixup();
			urlFixup.performLinkFixup(structuredModel, tag, fixupUrlAttrs, shell);
			// reflect the new values
			for(int it=0; it<fixupUrlAttrs.size(); it++) {
				AttributeValue val = (AttributeValue) fixupUrlAttrs.get(it);
				if (val.isUpdated())
					pushAttribute(val.getAttribute(), val.getValue());
			}
		}
		catch (Exception e) {
		}
	}
	/**
	 * @param index int
	 */
	private AttributeValue getAttributeValue(int index) {
		if(itemsOrder == null)	return null;	// clear has been executed

		// Out-of-range indexes give null instead of throwing, and getValue and isUrl turn that
		// into null and false.
		if(index < 0 || index >= itemsOrder.size())	return null;
		String key = (String) itemsOrder.get(index);
		return (AttributeValue) items.get(key);
	}
	/**
	 * Accesses the attributes count.
	 * This method is equivalent interface to the AttributesImpl class
	 *   in the org.xml.sax.helpers package.
	 */
	public int getLength() {
		if(items == null)	return 0;	// clear has been executed
		return items.size();
	}
	/**
	 * Looks up an attribute's XML qualified (prefixed) name.
	 * <p>
	 * This method is equivalent interface to the AttributesImpl class
	 *   in the org.xml.sax.helpers package.
	 * @param index int
	 * @return java.lang.String, null if the index is out of range.
	 */
	public String getName(int index) {
		if(itemsOrder == null)	return null;	// clear has been executed

		if(index < 0 || index >= itemsOrder.size())	return null;
		return (String) itemsOrder.get(index);
	}
	/**
	 * Looks up an attribute's value by index.
	 * <p>
	 * This method is equivalent interface to the AttributesImpl class
	 *   in the org.xml.sax.helpers package.
	 * @param index int
	 * @return java.lang.String, null if the index is out of range.
	 */
	public String getValue(int index) {
		AttributeValue value = getAttributeValue(index);
		if(value == null)	return null;
		return value.getValue();

	}
	/**
	 * Looks up an attribute's value by a name.
	 * <p>
	 * This method is equivalent interface to the AttributesImpl class
	 *   in the org.xml.sax.helpers package.
	 * @param qName java.lang.String the qName shold be full the name (i.e. namespaces?)
	 * @return java.lang.String, null if the attribute doesn't exist.
	 */
	public String getValue(String qName) {
		if(items == null)	return null;	// clear has been executed

		if(items.containsKey(qName) == false)	return null;
		AttributeValue value = (AttributeValue) items.get(qName);
		if(value == null)	return null;
		return value.getValue();
	}

	/**
	 * to know the flag is set or not on the attribute at the referred index.
	 */
	public boolean isUrl(int index) {
		AttributeValue value = getAttributeValue(index);
		if(value == null)	return false;
		return value.isUrl();
	}
	/**
	 * pushAttribute: Add a name/value into the list of attributes.
	 * If the name already be added, remove the old one then add new one.
	 * <p>
	 * @param	qName	java.lang.String
	 * @param	attr	AttributeValue
	 */
	private void pushAttribute(String qName, AttributeValue attr) {
		if (items == null) {	// if cleared, just in case...
			items = new Hashtable();
			itemsOrder = new Vector();
		}
		if(items == null)	return;

		//	Check to see if the qName already exists in the structure.
		//	If it does, remove it and then put the new one in.
		if (items.containsKey(qName)) {
			items.remove(qName);
		}
		else
			itemsOrder.add(qName);

		items.put(qName, attr);
	}
	/**
	 * pushAttribute: push an attribute with the references name/value to the pushup list for later setting.
	 * <p>
	 * @param	name	java.lang.String
	 * @param	value	java.lang.String value of attribute
	 */
	public void pushAttribute(String name, String value) {
		pushAttribute(name, new AttributeValue(name, value, false));
	}
	/**
	 * pushUrlAttribute: push an attribute with the references name/value to the pushup list for later setting.
	 * URL attributes stored in this manner are fixed up by doFixup().
	 * Values that are not fixable are left alone.
	 * <p>
	 * @param	name	java.lang.String
	 * @param	value	java.lang.String value of attribute
	 */
	public void pushUrlAttribute(String name, String value) {
		pushAttribute(name, new AttributeValue(name, value, true));
	}
	/**
	 * Removes referred attribute, if none so says nothing.
	 * @param name java.lang.String
	 * @return returns false if the attribute wasn't removed.
	 */
	public boolean remove(String name) {
		if(name == null || items == null)	return false;
		Object ret = items.remove(name);
		// Both structures must lose the name together, or index lookups would return null for a
		// stale name.
		itemsOrder.remove(name);
		return ret != null;
	}
}
