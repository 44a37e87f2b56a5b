package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * This class stores a list of attributes and their values.
 */


public class AttributeList {

	/**
	 * Every key in items appears once in itemsOrder, which gives insertion order for index access.
	 */
	private Hashtable items = null; // keys: string, data: AttributeValue
	private List itemsOrder = null;

	/**
	 * Create an empty attribute list.
	 */

	public AttributeList() {
		items = new Hashtable();
		itemsOrder = new ArrayList();
	}
	/**
	 * Create a copy of the given attribute list, sharing its attribute values.
	 */

	public AttributeList(AttributeList list) {
		// Shares the value objects: a change to an AttributeValue shows in both lists.
		items = new Hashtable(list.items);
		itemsOrder = new ArrayList(list.itemsOrder);
	}

	public Iterator attribute_iterator() {
		if (itemsOrder == null)
			return null;
		return itemsOrder.iterator();
	}

	/**
	 * Remove all attributes from attribute list.
	 */

	public void clear() {
		if (items == null)
			return;
		items.clear();
		itemsOrder.clear();
	}

	/**
	 * Copy all attributes from srcList to this destination list.
	 * A new AttributeValue is created for each copied attribute.
	 */

	public boolean copyList(AttributeList list) {
		if (list == null)
			return false;

		list.attribute_iterator();
		for (int i = 0; i < list.getLength(); i++) {
			AttributeValue value = list.getAttributeValue(i);
			AttributeValue newValue = (value == null) ? null : new AttributeValue(value.getAttribute(), value.getValue(), value.isUrl());
			pushAttribute(list.getName(i), newValue);
		}
		return true;
	}

	public void doFixup(String tagName, IStructuredModel model, Shell shell) {
	    doFixup(tagName, model, null, shell);
	}
	
	/**
	 * Fixup all URL attributes.
	 * @param tagName The tag name for proper fixup rules to be applied. If you pass null, no fixup will be done.
	 * @param model The model that is associated with the attribute. This is used for computing the relative path.
	 * If you pass a model that does not have a source file associated with it, a relative path cannot be determined,
	 * so an absolute path must be used.
	 */		
	public void doFixup(String tagName, IStructuredModel model, HTMLSubModelContext context, Shell shell) {
		// Collects URL attributes with non-null name and value, then runs the fixup on them. Only
		// values the fixupper marks updated are written back, and they come back as non-URL
		// attributes. Any exception is logged and stops the write-back.
		if (model == null || tagName == null)
			return;
		int len = getLength();
		List vec = null;
		for (int i = 0; i < len; i++) {
			AttributeValue attr_value = getAttributeValue(i);
			if (attr_value == null)
				continue;
			boolean isUrl = attr_value.isUrl();
			if (!isUrl)
				continue;
			String attribute = attr_value.getAttribute();
			if (attribute == null)
				continue;
			String value = attr_value.getValue();
			if (value == null) 
				continue;
			if (vec == null) {
			    vec = new ArrayList();
			}
			vec.add(attr_value);
		}
		if (vec != null) {
			// call URLFixupper
			try {
				URLFixupper fixupper = URLFixupUtil.getURLFixupper(model, context);
				// TODO: URLFixupper should work with attribute lists, not vectors
				fixupper.performLinkFixup(tagName, vec, shell);
				// replace
				for (int i = 0; i < vec.size(); i++) {
					AttributeValue attr_value = (AttributeValue)vec.get(i);
					if (attr_value.isUpdated()) {
						pushAttribute(attr_value.getAttribute(), attr_value.getValue());
					}
				}
			} catch(Exception e) {
				Logger.log(e);
			}
		}
	}

	private AttributeValue getAttributeValue(int index) {
		if (itemsOrder == null)
			return null;
		if (index >= 0 && index < itemsOrder.size()) {
			String name = (String)itemsOrder.get(index);
			return (AttributeValue)items.get(name);
		}
		return null;
	}
	/**
	 * Matches the number of names in itemsOrder, so indexes run from 0 to getLength() - 1.
	 */
	public int getLength() {
		if (items == null)
			return 0;
		return items.size();
	}
	public String getName(int index) {
		if (itemsOrder == null)
			return null;
		if (index >= 0 && index < itemsOrder.size()) {
			return (String)itemsOrder.get(index);
		}
		return null;
	}
	public String getValue(int index) {
		AttributeValue value = getAttributeValue(index);
		if (value == null)
			return null;
		return value.getValue();
	}
	public String getValue(String name) {
		if (items == null)
			return null;
		if (!items.containsKey(name))
			return null;
		AttributeValue value = (AttributeValue)items.get(name);
		if (value == null)
			return null;
		return value.getValue();
	}
	public boolean isUrl(int index) {
		AttributeValue value = getAttributeValue(index);
		if (value == null)
			return false;
		return value.isUrl();
	}
	/**
	 * Replacing an existing name keeps its original position; a new name goes to the end of the
	 * order.
	 */
	private void pushAttribute(String attr, AttributeValue value) {
		if (items == null) {
			items = new Hashtable();
			itemsOrder = new ArrayList();
		}
		if (items == null) 
			return;
		if (items.containsKey(attr)) {
			items.remove(attr);
		} else {
			itemsOrder.add(attr);
		}
		items.put(attr, value);
	}
	public void pushAttribute(String attr, String value) {
		pushAttribute(attr, new AttributeValue(attr, value, false));
	}
	public void pushUrlAttribute(String attr, String value) {
		pushAttribute(attr, new AttributeValue(attr, value, true));
	}

	/**
	 * Removes the attribute
	 * @return boolean, true when attribute is removed, false when not.
	 */
	public boolean remove(String attr) {
		// Returns true only if a value was mapped to the name; the name is dropped from the order
		// either way.
		if (attr == null || items == null)
			return false;
		Object obj = items.remove(attr);
		itemsOrder.remove(attr);
		if (obj != null) {
			return true;
		} else {
			return false;
		}
	}

}
