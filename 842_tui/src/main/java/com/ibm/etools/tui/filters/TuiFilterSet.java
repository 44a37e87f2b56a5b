package com.ibm.etools.tui.filters;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class TuiFilterSet implements ITuiFilterSet, Cloneable {
	/**
	 * A set of ITuiFilters also specifies which is the active filter.
	 * <TUI_FILTER_SET ACTIVE_FILTER="filter_name">
	 *	<FILTERS>
	 *	  <FILTER NAME=.. >
	 		.. as for ITuiFilter
	 		</FILTER>
	 		more filters ...
	 		</FILTERS>
	 * </TUI_FILTER_SET>
	 */

	public static String FILTER_SET_TAG = "TUI_FILTER_SET";
	public static String FILTER_LIST_TAG = "FILTERS";
	public static String ACTIVE_FILTER_ATTR = "ACTIVE_FILTER";

	protected List filters;
	protected String activeFilterName;
    /**
     * Cache for getActiveFilter; cleared whenever the active name changes.
     */
    private ITuiFilter activeFilter; 
    private List listeners;

	public TuiFilterSet() {
		this(new ArrayList(), null);
	}

	public TuiFilterSet(List filters) {
		this(filters, null);
	}

	public TuiFilterSet(List filters, String activeFilterName) {
		setFilters(filters);
		setActiveFilterName(activeFilterName);
	}

	/**
	 * @return List of ITuiFilters
	 */
	public List getFilters() {
		return filters;
	}

	public void setFilters(List filters) {
		this.filters = filters;
        // Fired even from the constructor, before any listener can exist, so at that point
        // listeners is still null and nothing is sent.
        fireFilterSetChangeEvent( new TuiFilterSetChangeEvent(this, 0 ) );
	}

	public ITuiFilter getActiveFilter() {
        //align cache with current
        if ( activeFilter != null && activeFilter.getName().equals(getActiveFilterName()) ) {
            return activeFilter;
        } else {
    		//Having set the filter names, get the active one.
    		for ( Iterator i = filters.iterator(); i.hasNext(); ) {
    			ITuiFilter filter = (ITuiFilter)i.next();
    			if ( filter.getName().equals( getActiveFilterName() ) ) {
                    activeFilter = filter;
                    return filter;
                }
    		}
        }
        return null;
	}

	public String getActiveFilterName() {
		return activeFilterName;
	}

	public void setActiveFilterName(String activeFilterName) {
        boolean currentExists = false;
        //need to check if the active filter changed and what it was before
		if ( activeFilterName != null && !activeFilterName.equals(this.activeFilterName) ) {
            currentExists = true;
        }
        this.activeFilterName = activeFilterName;
        //reset cached active filter
        activeFilter = null;
        // Event code 8 marks an active-filter change, code 0 a replaced filter list.
        if ( currentExists ) fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(this, 8 ));
	}

	public String toString() {
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Create the marshalled document for this filter set
		try {
			// If the builder cannot be created, doc stays null and the next line throws
			// NullPointerException.
			doc = factory.newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		// Set the root document element
		Element root = doc.createElement(FILTER_SET_TAG);
		// A null active name is passed straight to setAttribute.
		root.setAttribute(ACTIVE_FILTER_ATTR, getActiveFilterName());
		doc.appendChild(root);
		// Put the generated filter xml into the root document
		Element ele = doc.createElement(FILTER_LIST_TAG);
		for (int i = 0; i < filters.size(); i++) {
			// Only TuiFilter instances serialize; any other ITuiFilter in the list causes
			// ClassCastException.
			ele.appendChild((Element) ((TuiFilter) filters.get(i))
					.toElement(doc));
		}
		root.appendChild(ele);
		return convertDocumentToString(doc);
	}

	/**
	 * Given a String representation of a ITuiFilterSet instance (based on tui
	 * schemas) return a ITuiFilterSet based on that string.
	 */
	public static ITuiFilterSet createTuiFilterSet(String xmlString) {
		TuiFilterSet filterSet = new TuiFilterSet();
		Node doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Refuse DOCTYPE declarations so no external entities are resolved
		try {
			// The feature name is Xerces-specific; parsers that lack it throw, and parsing then
			// continues with DOCTYPEs allowed.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// parser does not support the feature
		}
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			StringReader reader = new StringReader(xmlString);
			doc = builder.parse(new InputSource(reader));
		} catch (Exception ex) {
			// Any parse failure, including null input, gives null rather than an exception.
			return null;
		}
		// The first child of the document is taken as the root; a leading comment or processing
		// instruction would be used instead of TUI_FILTER_SET.
		doc = doc.getFirstChild();
		if (doc instanceof Element)
			filterSet.setActiveFilterName(((Element) doc)
					.getAttribute(ACTIVE_FILTER_ATTR));
		NodeList nodeList = doc.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals(FILTER_LIST_TAG)) {
				filterSet
						.setFilters(unmarshallFilterList(node));
			}
		}
		return filterSet;
	}

	// Unmarshall this list
	/**
	 * @param node
	 * @return List of the ITuiFilters unmarshalled from the FILTER children of node
	 */
	private static List unmarshallFilterList(Node node) {
		List filters = new ArrayList();
		// Make an item from the stored data
		NodeList nodeList = node.getChildNodes();
		for (int j = 0; j < nodeList.getLength(); j++) {
			Node filter = nodeList.item(j);
			if (filter.getNodeType() == Node.ELEMENT_NODE
					&& filter.getNodeName().equals(TuiFilter.FILTER_TAG)) {
				// Create a filter XML structure from the node and pass this to
				// TuiFilter to make filter.
				ITuiFilter tuiFilter = TuiFilter.getTuiFilter(filter);
				// FILTER elements that do not yield a filter are dropped silently.
				if (tuiFilter != null)
					filters.add(tuiFilter);
			}
		}
		return filters;
	}

	/**
	 * Serializes the document to a string
	 * 
	 * @param document
	 */
	private String convertDocumentToString(Document document) {
		try {
			TransformerFactory transfacFact = TransformerFactory.newInstance();
			Transformer trans = transfacFact.newTransformer();
			DOMSource domsource = new DOMSource(document);

			StringWriter strWtr = new StringWriter();
			StreamResult strResult = new StreamResult(strWtr);

			trans.transform(domsource, strResult);
			String output = strWtr.toString();
			return output;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Object clone() throws CloneNotSupportedException {
		List filtersClone = new ArrayList();
		Iterator iter = getFilters().iterator();
		while (iter.hasNext()) {
			TuiFilter filter = (TuiFilter) iter.next();
			filtersClone.add(filter.clone());
		}
		// Built through the constructor, so listeners and the cached active filter are not carried
		// over to the copy.
		TuiFilterSet clone = new TuiFilterSet(filtersClone, getActiveFilterName());
		return clone;
	}
    /**
     * Add the listener to receive events when filters in the filter set change.
     * @param ITuiFilterSetListener
     */
    public void addFilterSetChangeListener( ITuiFilterSetChangeListener listener ) {
        if ( listeners == null ) listeners = new ArrayList();
        // Duplicate registrations are ignored, so a listener is notified at most once per event.
        if ( !listeners.contains(listener) ) listeners.add(listener);
    }

    /**
     * Remove the listener to receive events when filters in the filter set change.
     * @param ITuiFilterSetListener
     */
    public void removeFilterSetChangeListener( ITuiFilterSetChangeListener listener ) {
        if ( listeners == null ) return;
        listeners.remove(listener);
    }
    /**
     * Notify listeners in most recently added first order
     * @param tuiFilterSetChangeEvent
     */
		public void fireFilterSetChangeEvent( TuiFilterSetChangeEvent event ) {
		if ( listeners == null ) return;
        // Iterating from the end lets a listener remove itself during notification without
        // skipping others.
        for ( int index = listeners.size() -1; index >= 0; index-- ) {
            ITuiFilterSetChangeListener listener = (ITuiFilterSetChangeListener)
                        listeners.get(index);
            listener.filterSetChanged(event);
        }
    }
    /**
     * Remove filter item for each filter in the set
     * @param itemId
     * @param activeItemUpdate
     * @return int - number of filters from which the item was removed 
     * @see {@link TuiFilter#removeFilterItem(java.lang.String, boolean)}
     * @see {@link TuiFilterSetChangeEvent}
     */
    public int removeFilterItem(String itemId, boolean activeItemUpdate){
    	int total = 0;
    	for ( Iterator filters = this.filters.iterator(); filters.hasNext(); ) {
    		ITuiFilter filter = (ITuiFilter)filters.next();
    		// Assumes every filter is a TuiFilter. No change event is fired for item removal or
    		// addition.
    		if ( ((TuiFilter)filter).removeFilterItem(itemId, activeItemUpdate) ) ++total;
    	}
    	return total;
    }
    /**
     * Adds the new filter item to each filter in the set.
     * @param item to add
     * @param setAsActive
     * @return int - number of filters that were changed.
     */
    public int addFilterItem( ITuiFilterItem item, boolean setAsActive ) {
    	int total = 0;
    	if ( item != null ) {
	    	for ( Iterator filters = this.filters.iterator(); filters.hasNext(); ){
	    		TuiFilter filter = (TuiFilter)filters.next();
	    		// The same item instance is inserted into every filter, so later changes to it
	    		// show in all of them.
	    		if ( filter.addFilterItem(item, setAsActive) ) ++total;
	    	}
    	}
    	return total;
    }
}
