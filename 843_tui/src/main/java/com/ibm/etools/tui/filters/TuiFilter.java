package com.ibm.etools.tui.filters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class implements the {@link ITuiFilter} interface and represents 
 * a FilterableItem filter.
 * 
 **/

public class TuiFilter implements ITuiFilter, Cloneable {

	
	/**
	 * These tag and attribute names make up the XML format written by toElement and read back by
	 * getTuiFilter; changing one makes previously saved filter strings unreadable.
	 */
	public static String FILTER_TAG = "FILTER"; //$NON-NLS-1$
	public static String FILTER_NAME_ATTR = "NAME"; //$NON-NLS-1$
	public static String ITEM_LIST_TAG = "ITEM_LIST"; //$NON-NLS-1$
	public static String ITEM_TAG = "ITEM"; //$NON-NLS-1$
	public static String ID_ATTR = "ID"; //$NON-NLS-1$
	public static String ACTIVE_ITEM_ID_ATTR = "ACTIVE_ITEM"; //$NON-NLS-1$
	public static String ENABLED_ATTR = "ENABLED"; //$NON-NLS-1$
	
	protected String name;
	protected List items; 
	protected String activeItemId;

	public TuiFilter() { 
		this(new ArrayList(), null, null);
	}

	public TuiFilter(List list) { 
		this(list, null, null); 
	}

	public TuiFilter(List list, String name) { 
		this(list, name, null); 
	}
	
	/**
	 * Every constructor ends up here. The list is stored as given, not copied, so the caller and
	 * the filter share it. The no-argument constructor passes a new empty ArrayList, so a default
	 * filter's item list is never null.
	 */
	public TuiFilter(List list, String name, String activeItemId) { 
		setItems(list); 
		setName(name); 
		setActiveItemId(activeItemId);
	}
	
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public List getItems() { return items; }
	public void setItems(List items) { this.items = items; }
	
	public String getActiveItemId() { return activeItemId; }
	public void setActiveItemId(String filterId) { this.activeItemId = filterId; }

	/**
	 * A utility method to create a Element
	 */
	protected Element toElement(Document doc) { 
		Element filter   = doc.createElement(FILTER_TAG); 
		// The name is written even when it is null, so the filter needs a name before it is
		// serialized.
		filter.setAttribute(FILTER_NAME_ATTR, name);
		if (activeItemId != null) {
			filter.setAttribute(ACTIVE_ITEM_ID_ATTR, activeItemId);
		}
		
				
		Element itemsTag = doc.createElement(ITEM_LIST_TAG); 
		// The items are written in list order, and getTuiFilter reads them back in that same
		// order, so the ordering survives a round trip.
		for (int i = 0; i < items.size(); i++) {
			Element item = doc.createElement(ITEM_TAG); 				
			ITuiFilterItem filterItem = (ITuiFilterItem)items.get(i);
			item.setAttribute(ID_ATTR, filterItem.getId()); 
			item.setAttribute(ENABLED_ATTR, String.valueOf(filterItem.isEnabled())); 
			itemsTag.appendChild(item);
		}
		filter.appendChild(itemsTag);
		return filter; 
	} 
	
	/**
	 * A utility method to reconsity a ITuiFilter from an XML filter node.
	 */
	protected static ITuiFilter getTuiFilter(Node filterNode) {
		TuiFilter filter = new TuiFilter(); 
		if ( filterNode instanceof Element ) {
			Element e = (Element) filterNode;
			// getAttribute returns an empty string, not null, when an attribute is absent. A
			// filter read back from XML therefore always has a non-null name and active item id.
			filter.setName(e.getAttribute(FILTER_NAME_ATTR));					
			filter.setActiveItemId(e.getAttribute(ACTIVE_ITEM_ID_ATTR));			
		}
	    NodeList nodes = filterNode.getChildNodes(); 
	    for( int i=0; i<nodes.getLength(); i++ ){ 
	        Node n = nodes.item(i);
	        if( n.getNodeType() == Node.ELEMENT_NODE ){ 
	            if ( n instanceof Element ) {
	            	Element element = (Element) n;
							// Only the ITEM_LIST child is read. A filter with no ITEM_LIST element
							// keeps the empty list from the default constructor.
							if( n.getNodeName().equals(ITEM_LIST_TAG))
								filter.setItems(unmarshallItemList(n));
					}
				}
	    }
	    // After the Element branch above the name is never null, so in practice this returns the
	    // filter. A null result is possible only when the node is not an Element.
	    return (filter.getName() == null) ? null : filter;
	}
	/**
	 * A utility method to reconsity an ITuiFilterItem List from an XML item list node.
	 */
	private static List unmarshallItemList( Node listNode ){ 
		List list = new ArrayList(); 
	    NodeList nodes = listNode.getChildNodes(); 
	    for( int i=0; i<nodes.getLength(); i++ ){ 
	        Node n = nodes.item(i);
	        if( n.getNodeType() == Node.ELEMENT_NODE ){ 
	            if ( n instanceof Element ) {
	            	Element e = (Element) n;
	            	if( n.getNodeName().equals(ITEM_TAG)){ 
						TuiFilterItem item = new TuiFilterItem(); 
						item.setId(e.getAttribute(ID_ATTR));
						// Boolean.valueOf is true only for "true" (case ignored), so a missing or
						// malformed ENABLED attribute reads as disabled.
						item.setEnabled(Boolean.valueOf(e.getAttribute(ENABLED_ATTR)).booleanValue());
						list.add(item); 
					} 
				}
			}
	    }
	    return list;
	} 

	/**
	 * A utility method that concatenates the text children of a node.
	 */
	private static String unmarshallText( Node textNode ){ 
		StringBuffer buf = new StringBuffer(); 
	    NodeList nodes = textNode.getChildNodes(); 
	    for( int i=0; i<nodes.getLength(); i++ ){ 
	        Node n = nodes.item(i);
	        if( n.getNodeType() == Node.TEXT_NODE ){ 
	        	buf.append(n.getNodeValue());
			} 
	    } 
	    return buf.toString(); 
	} 

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) { 
		if (!(object instanceof ITuiFilter))
			return false;
		ITuiFilter filter = (ITuiFilter)object;
		// Filters count as equal when their names match. The other filter's name must be non-null
		// here. hashCode is not overridden to match this.
		if (filter.getName().equals(this.name)) {
			return true;
		}
		return super.equals(object); 
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies the fields shallowly, so the item list is rebuilt below. Without
		// that, the clone and the original would share one mutable list. Every item must be a
		// TuiFilterItem.
		TuiFilter filter = (TuiFilter)super.clone();
		// Clone the filter items...
		List ret = new ArrayList();
		Iterator it = getItems().iterator();
		while (it.hasNext()) {
			ret.add(((TuiFilterItem)it.next()).clone());
		}
		// ...and set to the cloned object
		filter.setItems(ret);
		return filter;
	}
	
	
	/**
	 * A convenience method that creates a filterableItem List that is ordered according to 
	 * the filter. If the filter is null, the original filterableItems List is returned.
	 * Otherwise, a List with the filter ordering is returned. The ordering can also contain
	 * additional filterableItems not in the filter at the end, or not at all,
	 * based on the value of includeAllFilterableItems. The last parameter controls if filter items
	 * should be included or excluded when disabled.
	 * @param originalList The original List of filterableItems
	 * @param filter The filter containing the ordering to use
	 * @param includeAllFilterableItems if true, filterableItems not in the filter will be added to the list
	 * @param includeDisabledItems if true, filter items flagged as disabled will still be included
	 * @return List The ordered filterableItems according to the filter
	 */
	public static List getOrderedFilterableItemsList(List originalList, 
	                                                 ITuiFilter filter, 
	                                                 boolean includeAllFilterableItems, 
	                                                 boolean includeDisabledItems) {
	    if (originalList == null)
	    	return null;
		if (filter == null)
			return originalList;
		// The filter's order comes first. With an original list [A,B,C] and filter items [C,A],
		// the result is [C,A], and it becomes [C,A,B] when includeAllFilterableItems is true.
		List ret = new ArrayList(originalList.size());
		Iterator it = filter.getItems().iterator();
		while (it.hasNext()) {
			ITuiFilterItem filterItem = (ITuiFilterItem)it.next();
			if (!includeDisabledItems && !filterItem.isEnabled()) {
				continue;
			}
			// The lookup takes the first filterable item with the matching id. A duplicate id in
			// the filter would add the same item twice, because this loop does not check
			// ret.contains.
			ITuiFilterableItem item = getFilterableItem(filterItem.getId(), originalList);
			if (item != null) {
				ret.add(item);
			}
		}
		
		if (includeAllFilterableItems) {
			Iterator it2 = originalList.iterator();
			while (it2.hasNext()) {
				Object o = it2.next();
				// contains uses equals. Items already placed by the filter are not added again,
				// and the remaining items keep their original relative order.
				if (!ret.contains(o)) {
					ret.add(o);
				}
			}
			return ret;
		} 
		else {
			return ret;
		}
	}
	
	/**
	 * Returns the ITuiFilterableItem in the List that maps to the filterId.
	 * @param filterId
	 * @param list
	 * @return ITuiFilterableItem the matching ITuiFilterableItem. It can be null.
	 */
	public static ITuiFilterableItem getFilterableItem(String filterId, List list) {
		if (filterId == null || list == null)
			return null;
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			ITuiFilterableItem t = (ITuiFilterableItem)iterator.next();
			// Each filterable item must have a non-null id, or this comparison throws.
			if (t.getFilterableItemId().equals(filterId)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Returns the ITuiFilterableItem in this filter.
	 * @param filterId
	 * @return ITuiFilterableItem the matching ITuiFilterableItem. It can be null.
	 */
	public ITuiFilterableItem getFilterableItem(String filterId) {
		// This searches this.items, the filter's own items, as if they were filterable items. The
		// cast in the static method requires that they implement ITuiFilterableItem.
		return getFilterableItem(filterId, this.items);
	}

	/**
	 * Returns the ITuiFilterItem in the filter that maps to the filterId.
	 * @param filterId
	 * @param filter
	 * @return ITuiFilterItem the matching ITuiFilterItem. It can be null.
	 */
	public static ITuiFilterItem getFilterItem(String filterId, ITuiFilter filter) {
		if (filterId == null || filter == null)
			return null;
		Iterator iterator = filter.getItems().iterator();
		while (iterator.hasNext()) {
			ITuiFilterItem t = (ITuiFilterItem)iterator.next();
			if (t.getId().equals(filterId)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Creates a filter from an ITuiFilterable.
	 * @param name the name of the filter
	 * @param filterable the filterable interface
	 * @param included a boolean telling if the new filter items should be enabled
	 * @return ITuiFilter
	 */
	public static ITuiFilter createFilter(String name, ITuiFilterable filterable, boolean included) {
		if (filterable == null || name == null)
			return null;

		// getFilterableItems is called twice, so it must return the same contents both times.
		// Every new item gets the same enabled flag, and the list follows the filterable's order.
		List list = new ArrayList(filterable.getFilterableItems().size());
		Iterator it = filterable.getFilterableItems().iterator();
		while (it.hasNext()) {
			ITuiFilterableItem filterableItem = (ITuiFilterableItem)it.next();
			TuiFilterItem item = new TuiFilterItem(filterableItem.getFilterableItemId(), included);
			list.add(item);
		}
		TuiFilter nfilter = new TuiFilter(list, name);
		return nfilter;
	}
	
	/**
	 * Convenience method to determine if this filter contains an ITuiFilterItem matching the identifier.
	 */
	public boolean containsId(String filterId) {
		boolean ret = false;
		if (items != null) {
			Iterator it = items.iterator();
			while (it.hasNext()) {
				ITuiFilterItem t = (ITuiFilterItem) it.next();
				if (t.getId() != null && t.getId().equals(filterId)) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}
	
	
	/**
	 * Removes the ITuiFilterItem from the list of FilterItems in Filter. Note that it can match
	 * multiple FilterItems.
	 * @param filterItemId The filterItem id to remove
	 * @param activateFirstEnabledItemAutomatically if true and the removed item was active, the first enabled filter item will become active
	 * @return true if at least one filterItem was removed.
	 */
	public boolean removeFilterItem(String filterItemId, boolean activateFirstEnabledItemAutomatically) {
		boolean ret = false;
		if (getItems() != null) {
			ListIterator it = (ListIterator)getItems().listIterator();
			while (it.hasNext()) {
				ITuiFilterItem item = (ITuiFilterItem)it.next();
				// The loop keeps going after a match, so every item with this id is removed, not
				// only the first.
				if (item.getId() != null && item.getId().equals(filterItemId)) {
					it.remove();
					ret = true;
					if (activateFirstEnabledItemAutomatically) { 
						// If we removed the active item, make the first filter enabled active
						if (getActiveItemId() != null && getActiveItemId().equals(filterItemId)) {
							// The replacement is searched for in the list as it stands
							// mid-iteration, so items later in the list that share the removed id
							// may still be present. The id check skips them. If no enabled item
							// remains, the active id is left pointing at the removed id.
							for (int i = 0; i < getItems().size(); i++) {
								ITuiFilterItem t = (ITuiFilterItem)getItems().get(i);
								if (t.isEnabled() && t.getId() != null && !t.getId().equals(filterItemId)) {
									setActiveItemId(t.getId());
									break;
								}
							}
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Utility method to add a ITuiFilterItem into the {@link ITuiFilter}. 
	 * @param item
	 * @param setActiveIfTrue True if we should activate this item
	 * @return True if the filter was added
	 */
	public boolean addFilterItem(ITuiFilterItem item, boolean setActiveIfTrue) {
		boolean ret = false;
		if (getItems() != null) {
			// Remove duplicates
			removeFilterItem(item.getId(), !setActiveIfTrue);
			// Add the FilterItem
			getItems().add(0, item);
			// Mark the TuiFilterItem as active if needed.					
			if (setActiveIfTrue) {
				setActiveItemId(item.getId());
			}				
			ret = true;
		}
		return ret;
	}	
	
}
