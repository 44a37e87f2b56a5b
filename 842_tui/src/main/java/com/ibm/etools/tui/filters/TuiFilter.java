package com.ibm.etools.tui.filters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TuiFilter implements ITuiFilter, Cloneable {
	/**
	 * Each filter consists of an unordered list of TuiFilterItems.  
	 *	<FILTER NAME="filter_name" ACTIVE_ITEM="tag_library_id" >
	 *		<ITEM_LIST>
	 *		<ITEM ID="id" ENABLED="true|false" />
	 *		..
	 * </FILTER>
	 */
	public static String FILTER_TAG = "FILTER";
	public static String FILTER_NAME_ATTR = "NAME";
	public static String ITEM_LIST_TAG = "ITEM_LIST";
	public static String ITEM_TAG = "ITEM";
	public static String ID_ATTR = "ID";
	public static String ACTIVE_ITEM_ID_ATTR = "ACTIVE_ITEM";
	public static String ENABLED_ATTR = "ENABLED";

	protected String name;
	protected List items;
	protected String activeItemId;

	public TuiFilter() {
		this(new ArrayList(), null, null);
	}

	public TuiFilter(List items) {
		this(items, null, null);
	}

	public TuiFilter(List items, String name) {
		this(items, name, null);
	}

	public TuiFilter(List items, String name, String activeItemId) {
		setItems(items);
		setName(name);
		setActiveItemId(activeItemId);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public String getActiveItemId() {
		return activeItemId;
	}

	public void setActiveItemId(String activeItemId) {
		this.activeItemId = activeItemId;
	}

	/**
	 * Marshall filter to document element 
	 */
	protected Element toElement(Document doc) {
		// <FILTER>
		Element root = doc.createElement(FILTER_TAG);
		// The name is written unguarded while the active item is optional; getTuiFilter treats an
		// element without a usable name as a failed unmarshall.
		root.setAttribute(FILTER_NAME_ATTR, this.name);
		if (this.activeItemId != null)
			root.setAttribute(ACTIVE_ITEM_ID_ATTR, this.activeItemId);

		// <ITEM_LIST>
		Element iList = doc.createElement(ITEM_LIST_TAG);
		for (int i = 0; i < this.items.size(); i++) {
			// <ITEM>
			Element item = doc.createElement(ITEM_TAG);
			// The cast fails with ClassCastException if the list holds anything other than
			// ITuiFilterItem, since setItems accepts any List.
			ITuiFilterItem filter_item = (ITuiFilterItem) this.items.get(i);
			item.setAttribute(ID_ATTR, filter_item.getId());
			// Concatenation with the empty string gives "true" or "false", which new Boolean(...)
			// parses back on unmarshall.
			item.setAttribute(ENABLED_ATTR, filter_item.isEnabled() + "");
			iList.appendChild(item);
		}
		root.appendChild(iList);
		return root;
	}

	// Unmarshall document element into a filter. Items keep their
	// order of appearance in the document.
	protected static ITuiFilter getTuiFilter(Node doc) {
		TuiFilter filter = new TuiFilter();
		if (doc instanceof Element) {
			Element el = (Element) doc;
			// Set the the filter properties
			filter.setName(el.getAttribute(FILTER_NAME_ATTR));
			// getAttribute returns an empty string, not null, for a missing attribute, so a filter
			// read back without ACTIVE_ITEM gets "" rather than null as its active id.
			filter.setActiveItemId(el.getAttribute(ACTIVE_ITEM_ID_ATTR));
		}
		// Set the filter items
		NodeList nodeList = doc.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE
					&& node instanceof Element) {
				Element el = (Element) node;
				if (node.getNodeName().equals(ITEM_LIST_TAG)) {
					// If several ITEM_LIST children exist only the last one is kept; if there is
					// none the filter keeps the empty list from the constructor.
					filter.setItems(unmarshallItemList(node));
				}
			}
		}
		// If no name then document was not unmarshalled successdully
		if (filter.getName() == null)
			return null;
		else
			return filter;
	}

	/**
	 * Unmarshall an item list
	 */
	private static List unmarshallItemList(Node doc) {
		List items = new ArrayList();

		// Make an item from the stored data
		NodeList nodeList = doc.getChildNodes();
		for (int j = 0; j < nodeList.getLength(); j++) {
			Node node = nodeList.item(j);
			if (node.getNodeType() == Node.ELEMENT_NODE
					&& node instanceof Element) {
				Element el = (Element) node;
				if (node.getNodeName().equals(TuiFilter.ITEM_TAG)) {
					TuiFilterItem item = new TuiFilterItem();
					item.setId(el.getAttribute(TuiFilter.ID_ATTR));
					// Any ENABLED value other than a case-insensitive "true", including a missing
					// attribute, gives false.
					item.setEnabled(new Boolean(el
							.getAttribute(TuiFilter.ENABLED_ATTR))
							.booleanValue());
					items.add(item);
				}
			}
		}
		return items;
	}

	/**
	 * Unmarshall a sub node into only the text nodes it finds
	 */
	private static String unmarshallText(Node doc) {
		StringBuffer sb = new StringBuffer();
		NodeList nodeList = doc.getChildNodes();
		for (int j = 0; j < nodeList.getLength(); j++) {
			Node node = nodeList.item(j);
			if (node.getNodeType() == Node.TEXT_NODE) {
				sb.append(node.getNodeValue());
			}
		}
		return sb.toString();
	}

	public boolean equals(Object toCompare) {
		if (!(toCompare instanceof ITuiFilter))
			return false;
		// Filters compare equal by name alone; a null name on the other filter throws
		// NullPointerException, and hashCode is not overridden to match.
		if (((ITuiFilter) toCompare).getName().equals(name))
			return true;
		else
			return super.equals(toCompare);
	}

	public Object clone() throws CloneNotSupportedException {
		// super.clone copies name and activeItemId; the item list is then rebuilt so the clone
		// does not share item objects with this filter.
		TuiFilter clone = (TuiFilter) super.clone();
		List filterItemsClone = new ArrayList();
		Iterator iter = getItems().iterator();
		while (iter.hasNext()) {
			// Assumes every item is a TuiFilterItem; other ITuiFilterItem implementations make
			// clone throw ClassCastException.
			TuiFilterItem item = (TuiFilterItem) iter.next();
			filterItemsClone.add(item.clone());
		}
		clone.setItems(filterItemsClone);
		return clone;
	}
    /**
     * Gets a list of items based on a filter of a list of filterable items.
     * @param filterableItems - list of all the filterable items.
     * @param filter - the active filter 
     * @param appendRest - should the filterable items not matched by the filter be appended to the end
     * @param includeDisabled - return both enabled and disabled filter items, or only the enabled ones
     * @return List - ITuiFilterableItems
     */
    public static List getOrderedFilterableItemsList(List filterableItems, ITuiFilter filter, 
                                             boolean appendRest, boolean includeDisabled)
    {
        if ( filterableItems == null ) return null;
        // With no filter the input list itself is returned, not a copy, so changes to the result
        // affect the caller's list.
        if ( filter == null ) return filterableItems;
        List l = new ArrayList(filterableItems.size());
        // Result follows the filter's item order; ids the filter lists but the filterable list
        // lacks are skipped. With items A(on), B(off) and filterables B, A, C and appendRest true:
        // A, B, C unless includeDisabled is false, giving A, then B, C appended.
        for ( Iterator i = filter.getItems().iterator(); i.hasNext();  ) {
               ITuiFilterItem item = (ITuiFilterItem) i.next();
               if ( includeDisabled || item.isEnabled() ) {
                   ITuiFilterableItem filterableItem = getFilterableItem(item.getId(), filterableItems);
                   if ( filterableItem != null ) l.add(filterableItem);
               }
        }
        if ( appendRest ) {
            for ( Iterator i = filterableItems.iterator(); i.hasNext(); ) {
                Object item = i.next();
                //only add if has not already been done
                if ( !l.contains(item) ) l.add(item);
            }
        } //end append non-visited
        return l;
    }
    
    /**
     * Returns the first match.
     * @param itemId
     * @param itemList
     * @return ITuiFilterableItem or null if not found
     */
    public static ITuiFilterableItem getFilterableItem(String itemId, List itemList ) {
    	if ( itemId == null || itemList == null ) return null; 
        for ( Iterator i = itemList.iterator(); i.hasNext(); )
        {  ITuiFilterableItem item = (ITuiFilterableItem) i.next();
           // A filterable item whose id is null throws NullPointerException here.
           if ( item.getFilterableItemId().equals(itemId) ) return item;
        }
        return null;
    }
    /**
     * Calls getFilterableItem(id, items)
     * @param id
     * @return ITuiFilterableItem or null
     */
    public ITuiFilterableItem getFilterableItem(String id) {
     	// Looks up this filter's own items list, so those entries must be ITuiFilterableItems or
     	// the cast in the static method fails.
     	return getFilterableItem(id, this.items);
    }
    /**
     * Returns the first match for filterItemId
     * @param filterItemId
     * @param filter
     * @return ITuiFilterItem or null if not found in filter
     */
    public static ITuiFilterItem getFilterItem(String filterItemId, ITuiFilter filter)
    {
    	if ( filterItemId == null || filter == null ) return null;
        for ( Iterator i = filter.getItems().iterator(); i.hasNext();  ) {
           ITuiFilterItem item = (ITuiFilterItem) i.next();
           // An item with a null id throws NullPointerException here, unlike containsId which
           // skips null ids.
           if ( item.getId().equals(filterItemId) ) return item;
        }
        return null;
    }

    /**
     * Create a standard tui filter from a filterable interface
     * @param name - of new filter
     * @param filterable from which to get the item ids
     * @param isEnabled - set to true/false depending on whether want the filter
     *  items to be initially enabled or not.
     * @return ITuiFilter 
     */
    public static ITuiFilter createFilter(String name, ITuiFilterable filterable, boolean isEnabled)
    {
        if ( filterable == null || name == null ) return null;
        List l = new ArrayList(filterable.getFilterableItems().size());
        // getFilterableItems() is called twice, so it must return the same items each time for the
        // sizes to match.
        for ( Iterator i = filterable.getFilterableItems().iterator(); i.hasNext(); ) {
            ITuiFilterableItem item = (ITuiFilterableItem) i.next();
            l.add(new TuiFilterItem(item.getFilterableItemId(), isEnabled ));
        }
        return new TuiFilter(l, name);
    }
    /**
     * Return whether the TuiFilter contains the filter id.
     * @param id of filter to search
     * @return boolean whether the filter contains item with input id
     */
    public boolean containsId( String id ) {
    	//Cycle through all filter items
    	boolean containsId = false;
    	if ( this.items != null && items.size() > 0 ){
	    	for ( Iterator i = items.iterator(); i.hasNext(); ) {
	    		ITuiFilterItem item = (ITuiFilterItem) i.next(); 
	    		// Returns false for a null id, since equals(null) is false and null item ids are
	    		// skipped.
	    		if ( item.getId() != null && item.getId().equals(id)) {
	    			containsId = true;
	    			break;
	    		}
	    	}
    	}
    	return containsId;
    }
    
    /**
     * Remove a filter item.<p>
     * If updateActive is true and the item removed is the active item, then active item id is selected
     * as the first enabled item in the filter.  
     * @param id to remove
     * @param updateActive whether or active filter item must be updated.
     * @return boolean whether the filter id was removed.
     */
    public boolean removeFilterItem(String id, boolean updateActive ){
    	boolean removed = false;
    	
    	if ( getItems() != null) {
    		for ( ListIterator i = getItems().listIterator(); i.hasNext();) {
    			ITuiFilterItem item =(ITuiFilterItem)i.next();
    			// Removal continues through the whole list, so every duplicate entry with this id
    			// is removed.
    			if ( item.getId() != null && item.getId().equals(id) ){
    				i.remove();
    				removed = true;
    				//If removing the active id, what to select as active id
    				if ( updateActive  && getActiveItemId() != null && getActiveItemId().equals(id) ) {
    					// The replacement active id is the first enabled remaining item; if none
    					// is enabled the active id keeps the removed id.
    					for ( int j = 0; j < getItems().size(); j++ ) {
    						ITuiFilterItem scanItem = (ITuiFilterItem)getItems().get(j);
    						if ( scanItem.isEnabled() && scanItem.getId() != null && !scanItem.getId().equals(id)) {
    							setActiveItemId(scanItem.getId()); 
    							break;
    						}
    					}
    				}
    			}
    		}
    	}
    	return removed;
    }
    
    /**
     * Adds the item as the first entry of the filter.
     * @param item
     * @param setAsActive
     * @return true => the filter item was added
     */
    public boolean addFilterItem(ITuiFilterItem item, boolean setAsActive){
    	boolean added = false;
    	if ( getItems() != null ) {
	    		//Remove all item entries for this item, then add it in as the first item-entry
	    	removeFilterItem(item.getId(), !setAsActive);
	    	//The item is not in list, so add it in as the first entry
	    	getItems().add(0, item);
	    	if ( setAsActive ) setActiveItemId(item.getId());
	    	added = true;
    	}
    	return added;
    }
}
