package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * The AttributeList class holds attribute-value pairs, together with whether
 * or not a value is a URL link, in the order the attributes were first pushed.
 * URL attributes can be corrected (fixed up) through a URLFixupper.
 * <p>
 * Note: this class is not thread safe.
 * 
 */
public class AttributeList {


    /**
     * Maps each attribute name to its AttributeValue; itemsOrder keeps each name once, in the
     * order it was first pushed, so index i always refers to the same entry in both.
     */
    private Hashtable items = null;
    private List itemsOrder = null;

    public AttributeList() {
        items = new Hashtable();
        itemsOrder = new ArrayList();
    }

    /**
     * Copies both collections, but the AttributeValue objects themselves are shared with the
     * source list, so a later setValue on one is seen by the other.
     */
    public AttributeList(AttributeList attributeList) {
        items = new Hashtable(attributeList.items);
        itemsOrder = new ArrayList(attributeList.itemsOrder);
    }

    /**
     * Returns an iterator over the attribute names of this list.
     * 
     * @return an iterator over the attribute names of this list, in the
     * order they were first pushed
     */
    public Iterator attribute_iterator() {
        if (itemsOrder == null)
            return null;

        return itemsOrder.iterator();
    }

    public void clear() {
        if (items == null)
            return;
        items.clear();
        itemsOrder.clear();
    }

    /**
     * Appends deep copies of each entry of the given list, in its order; names already present
     * here keep their original position but take the new value.
     */
    public boolean copyList(AttributeList attributeList) {
        if (attributeList == null)
            return false;

        attributeList.attribute_iterator();

        for (int n = 0; n < attributeList.getLength(); n++) {
            AttributeValue attributeValue = attributeList.getAttributeValue(n);
            // A name mapped to no value still gets pushed, so the name and its position are copied
            // as well.
            if (attributeValue == null) {
                attributeValue = null;
            } else {
                attributeValue = new AttributeValue(attributeValue.getAttribute(), attributeValue.getValue(), attributeValue.isUrl());
            }

            pushAttribute(attributeList.getName(n), attributeValue);
        }

        return true;
    }

    /**
     * Performs link fixup on the URL attributes of this list through the
     * URLFixupper of the given model, and pushes back the updated values.
     * @param elementName
     * @param structuredModel
     * @param shell
     */
    public void doFixup(String elementName, IStructuredModel structuredModel, Shell shell) {
        doFixup(elementName, structuredModel, null, shell);
    }

    /**
     * Performs link fixup on the URL attributes of this list through the
     * URLFixupper of the given model and context, and pushes back the
     * updated values.
     * @param elementName
     * @param structuredModel
     * @param context
     * @param shell
     */
    public void doFixup(String elementName, IStructuredModel structuredModel, HTMLSubModelContext context, Shell shell) {
        // Without a model or element name no fixupper can be looked up, so the list is left
        // unchanged.
        if (structuredModel == null || elementName == null)
            return;

        // First, loop through and collect all URL attributes that have a
        // value
        int len = getLength();
        // Created lazily so that a list with no URL attributes returns before any fixupper is
        // requested.
        List vec = null;

        for (int i = 0; i < len; i++) {
            AttributeValue attrValue = getAttributeValue(i);
            if (attrValue == null)
                continue;
            // If it is not a URL, we simply ignore it
            boolean isUrl = attrValue.isUrl();
            if (!isUrl)
                continue;
            String attribute = attrValue.getAttribute();
            if (attribute == null)
                continue;
            String value = attrValue.getValue();
            if (value == null)
                continue;

            if (vec == null)
                vec = new ArrayList();

            vec.add(attrValue);
        }
        if (vec == null)
            return;

        // Any failure while looking up or running the fixupper is logged and swallowed; values
        // pushed before the failure stay in the list.
        try {

            URLFixupper fixupper = URLFixupUtil.getURLFixupper(structuredModel, context);
            if (fixupper != null) {
                fixupper.performLinkFixup(elementName, vec, shell);
            }

            // Next, loop through and pull all values that were determined to be
            // "updated"
            // Note that those will be pushed in the order they were originally
            // encountered
            for (int i = 0; i < vec.size(); i++) {
                AttributeValue attrValue = (AttributeValue) vec.get(i);

                // If the item has been updated, we need to push its updated
                // value
                if (attrValue.isUpdated())
                    pushAttribute(attrValue.getAttribute(), attrValue.getValue());
            }
        } catch (Exception e) {
            Logger.log(e);
            return;
        }
    }

    private AttributeValue getAttributeValue(int i) {
		if (itemsOrder == null) {
			return null;
		}
		
    	// Out-of-range indexes, including negative ones, give null instead of throwing.
    	if (i < 0 || i >= itemsOrder.size()) {
			return null;
		}

	    String name = (String) itemsOrder.get(i);
	    return (AttributeValue) items.get(name);
    }

    /**
     * Counts map entries; this matches the size of itemsOrder because pushAttribute and remove
     * change both together.
     */
    public int getLength() {
        if (items == null)
            return 0;
        return items.size();
    }

    public String getName(int i) {
		if (itemsOrder == null) {
			return null;
		}

		if (i < 0 || i >= itemsOrder.size()) {
			return null;
		}
		
		return (String) itemsOrder.get(i);
    }

    public String getValue(int i) {
        AttributeValue attrValue = getAttributeValue(i);

        if (attrValue == null)
            return null;

        return attrValue.getValue();
    }

    public String getValue(String attr) {
        if (items == null)
            return null;

        // A missing attribute and an attribute stored with a null value both return null.
        if (!items.containsKey(attr))
            return null;

        AttributeValue attrValue = (AttributeValue) items.get(attr);

        if (attrValue == null)
            return null;

        return attrValue.getValue();
    }

    public boolean isUrl(int i) {
        AttributeValue attrValue = getAttributeValue(i);

        if (attrValue == null)
            return false;

        return attrValue.isUrl();
    }

    private void pushAttribute(String attr, AttributeValue attrValue) {

        if (items == null) {
            items = new Hashtable();
            itemsOrder = new ArrayList();
        }

        if (items == null) {
            return;
        }
		
		// Re-pushing a name replaces its value but not its position; only new names are appended
		// to the order.
		if (items.containsKey(attr)) {
			items.remove(attr);
		} else {
			itemsOrder.add(attr);
		}

        items.put(attr, attrValue);
    }

    public void pushAttribute(String attr, String value) {
        pushAttribute(attr, new AttributeValue(attr, value, false));
    }

    public void pushUrlAttribute(String attr, String value) {
        pushAttribute(attr, new AttributeValue(attr, value, true));
    }

    /**
     * Returns true only when the name had an entry; removing an unknown name still leaves the list
     * unchanged.
     */
    public boolean remove(String attr) {
        if (attr == null || items == null)
            return false;

        Object obj = items.remove(attr);
		// Removes the name from the order list too, so later entries shift down one index.
		itemsOrder.remove(attr);

        if (obj != null)
            return true;
        else
            return false;
    }
}
