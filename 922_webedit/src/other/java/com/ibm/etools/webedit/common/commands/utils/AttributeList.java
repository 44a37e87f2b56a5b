/*
 * Keeps attributes in insertion order: a Hashtable maps each name to its AttributeValue, and a
 * parallel list records the names in the order they were first pushed. Index-based readers go
 * through the list and name-based readers through the table. Every mutator updates both, so
 * getLength, which reads the table size, matches the list size. Pushing an existing name replaces
 * its value but keeps its first position. Names and values must be non-null because Hashtable
 * rejects null keys and values.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.sse.model.IStructuredModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Shell;

public class AttributeList {
	private Hashtable items = null;
	private List itemsOrder = null;

public AttributeList() {
	super();
	
	items = new Hashtable();
	itemsOrder = new ArrayList();
}
/**
 * The Hashtable copy constructor copies references, so both lists share the same AttributeValue
 * objects, and an update made through one is seen by the other.
 */
public AttributeList(AttributeList argumentList) {
	super();
	
	items = new Hashtable(argumentList.items);
	itemsOrder = new ArrayList(argumentList.itemsOrder);
}
public Iterator attribute_iterator() {
	if(null==itemsOrder)
		return null;
	return itemsOrder.iterator();
}
public void clear() {
	if(items == null)
		return;
	items.clear();
	itemsOrder.clear();
}
/**
 * Unlike the copy constructor, builds a new AttributeValue for each entry, so the two lists do not
 * share value objects. An entry whose name is already present here is replaced in place.
 */
public boolean copyList(AttributeList list) {
	if(null==list)
		return false;
	
	list.attribute_iterator();
	for(int i=0;i<list.getLength();i++){
		AttributeValue val = list.getAttributeValue(i);
		AttributeValue newVal = null==val?null:new AttributeValue(val.getAttribute(), val.getValue(), val.isUrl());
		pushAttribute(list.getName(i),newVal);
	}
	return true;
}

/**
 * Runs the link fixup on the URL attributes and stores the updated values.
 * @param elementName java.lang.String
 * @param structuredModel com.ibm.sse.model.IStructuredModel
 */
public void doFixup(String elementName, IStructuredModel structuredModel, Shell shell) {
	doFixup(elementName, structuredModel, null, shell);
}
/**
 * Collects the URL attributes that have a name and a value and passes them to the link fixupper.
 * Values it marks as updated are pushed again, which replaces them under the same name and keeps
 * their position. Nothing happens without a model or an element name, and any exception from the
 * fixup is caught and ignored.
 */
public void doFixup(String elementName, IStructuredModel structuredModel, HTMLSubModelContext editContext, Shell shell) {
	if(null==structuredModel || null==elementName) {
		return;
	}

	// get url attrs
	int len = getLength();
	List urlAttrs = null;
	for(int i=0;i<len;i++) {
		AttributeValue val = getAttributeValue(i);
		if(val!=null && val.isUrl() && val.getAttribute() != null && val.getValue() != null) {
			if(null==urlAttrs) urlAttrs = new ArrayList();
			urlAttrs.add(val);
		}
	}

	// do fixup
	if(null!=urlAttrs) {
		try {
			URLFixupUtil.getURLFixupper(structuredModel, editContext).performLinkFixup(elementName, urlAttrs, shell);
			// set additional value
			for(int i=0;i<urlAttrs.size();i++) {
				AttributeValue val = (AttributeValue)urlAttrs.get(i);
				if(val.isUpdated()) {
					pushAttribute(val.getAttribute(), val.getValue());
				}
			}
		} catch(Exception ex) {
		}
	}
}
/**
 * Returns null for an index outside 0 to size minus 1, so callers can loop past the end without an
 * exception.
 */
private AttributeValue getAttributeValue(int index) {
	if(null==itemsOrder)
		return null;
	if(index<0 || index>=itemsOrder.size())
		return null;
	String name = (String)itemsOrder.get(index);
	return (AttributeValue)items.get(name);
}
public int getLength() {
	if ( items == null ) return 0;
	return items.size();
}
public String getName(int index) {
	if(null==itemsOrder)
		return null;
	if(index<0 || index>=itemsOrder.size())
		return null;
	return (String)itemsOrder.get(index);
}
public String getValue(int index) {
	AttributeValue val = getAttributeValue(index);
	if(null==val)
		return null;
	return val.getValue();
}
public String getValue(String name) {
	if(null == items)
		return null;
	// Checks the key first because Hashtable.get throws on a null name, but containsKey also
	// throws on null.
	if(!items.containsKey(name))
		return null;
	AttributeValue value = (AttributeValue)items.get(name);
	if(null==value)
		return null;
	return value.getValue();
}
public boolean isUrl(int index) {
	AttributeValue val = getAttributeValue(index);
	if(null == val)
		return false;
	return val.isUrl();
}
private void pushAttribute(String attributeName, AttributeValue value) {
	if(null==items) {
		items = new Hashtable();
		itemsOrder = new ArrayList();
	}
	if(null==items)
		return;
	// An existing name is only removed from the table, so its slot in the order list stays. A new
	// name is appended at the end.
	if(items.containsKey(attributeName))
		items.remove(attributeName);
	else
		itemsOrder.add(attributeName);
	items.put(attributeName,value);
}
public void pushAttribute(String attributeName, String attributeValue) {
	pushAttribute(attributeName, new AttributeValue(attributeName, attributeValue, false));
}
public void pushUrlAttribute(String attributeName, String attributeValue) {
	pushAttribute(attributeName, new AttributeValue(attributeName, attributeValue, true));
}
/**
 * Removes the name from both structures and returns whether the table held it.
 */
public boolean remove(String attributeName) {
	if(null==attributeName || null==items)
		return false;
	Object obj = items.remove(attributeName);
	itemsOrder.remove(attributeName);

	return (null!=obj);
}
}
