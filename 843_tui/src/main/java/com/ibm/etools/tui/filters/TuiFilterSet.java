package com.ibm.etools.tui.filters;

import java.io.Reader;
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

/**
 * This class implements the ITuiFilterSet interface and represents 
 * a set of FilterableItem filter.
 * 
 */
public class TuiFilterSet implements ITuiFilterSet, Cloneable {
	
	/**
	 * These are the root tag and attribute names of the filter-set XML format that toString writes
	 * and createTuiFilterSet reads.
	 */
	public static String FILTER_SET_TAG = "TUI_FILTER_SET"; //$NON-NLS-1$
	public static String FILTER_LIST_TAG = "FILTERS"; //$NON-NLS-1$	
	public static String ACTIVE_FILTER_ATTR = "ACTIVE_FILTER"; //$NON-NLS-1$
	
	protected List filters; 
	protected String activeFilterName;
	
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
	
	public List getFilters() { 
		return filters; 
	}
	
	public void setFilters(List filters) { 
		this.filters = filters; 
		// This event fires on every call, including from the constructor, where listeners is still
		// null and so nothing is notified.
		fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(this, TuiFilterSetChangeEvent.TYPE_FILTER_SET_CHANGED));
	}
	
	/**
	 * The cached activeFilter is reused only while its name still matches. setActiveFilterName
	 * clears the cache. If filters is null or the active name is null, the loop below throws or
	 * finds nothing.
	 */
	public ITuiFilter getActiveFilter() {
		// Optimization
		if (activeFilter != null && activeFilter.getName().equals(getActiveFilterName()))
			return activeFilter;
		Iterator it = filters.iterator();
		while (it.hasNext()) {
			ITuiFilter t = (ITuiFilter)it.next();
			if (t.getName().equals(getActiveFilterName())) {
				activeFilter = t;
				return t;
			}
		}
		return null;
	} 

	public String getActiveFilterName() { 
		return activeFilterName; 
	}
	
	public void setActiveFilterName(String activeFilterName) { 
		boolean changed = false;
		// Setting the name to null never fires an event, but it still replaces the stored name and
		// clears the cache.
		if (activeFilterName != null && 
			!activeFilterName.equals(this.activeFilterName)) {
			changed = true;
		}
		this.activeFilterName = activeFilterName; 
		activeFilter = null; // Reset
		if (changed) {
			fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(this, TuiFilterSetChangeEvent.TYPE_ACTIVE_FILTER_CHANGED));
		}
	}

	/**
	 * A XML formatted String representing the TuiFilterSet. 
	 */ 
	public String toString() { 
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.newDocument();
		}
		catch (ParserConfigurationException pce) {		
			pce.printStackTrace();
		}


		Element root = doc.createElement(FILTER_SET_TAG); 
		// setAttribute is given the active name even when that name is null.
		root.setAttribute(ACTIVE_FILTER_ATTR, getActiveFilterName()); 
		doc.appendChild(root);
		Element filtersTag = doc.createElement(FILTER_LIST_TAG); 
		for (int i = 0; i < filters.size(); i++) {
			// Every filter must be a TuiFilter, because toElement is not part of ITuiFilter.
			Element filter = ((TuiFilter)filters.get(i)).toElement(doc); 				
			filtersTag.appendChild(filter);
		}
		root.appendChild(filtersTag);
		return convertDocumentToString(doc); 
	}

	
	/**
	 * Creates a FilterSet from a XML formatted string representing a FilterSet.
	 * Null can be returned if the string can't be read.
	 * @param filterAsString
	 * @return ITuiFilterSet. The resulting TuiFilterSet. It can be null. 
	 */
	public static ITuiFilterSet createTuiFilterSet(String filterAsString) {
		TuiFilterSet filterSet = new TuiFilterSet();	
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// Refuse DTDs so no external entities are resolved
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			Reader reader = new StringReader(filterAsString);
			InputSource source = new InputSource(reader);
			// Create Document from the string
			doc = builder.parse(source);
		} catch (Exception e) {
			return null;
		}
		// This assumes the root is the first child. A leading comment or processing instruction
		// would become filterSetNode, and its attribute would be skipped.
		Node filterSetNode = doc.getFirstChild();
		if ( filterSetNode instanceof Element ) {
			Element e = (Element) filterSetNode;
			// A missing ACTIVE_FILTER attribute reads as an empty string. That is non-null, so it
			// fires an active-filter-changed event, though no listeners are registered yet.
			filterSet.setActiveFilterName(e.getAttribute(ACTIVE_FILTER_ATTR));					
		}
	    NodeList nodes = filterSetNode.getChildNodes(); 
	    for( int i=0; i<nodes.getLength(); i++ ){ 
	        Node n = nodes.item(i);
	        if( n.getNodeType() == Node.ELEMENT_NODE ){ 
	            if ( n.getNodeName().equals(FILTER_LIST_TAG)) {
	            	filterSet.setFilters(unmarshallFilterList(n));
	            }
	        }
	    }
	    return filterSet;
	}

	/**
	 * A utility method to reconsity a ITuiFilter List from an XML filter list node.
	 */
	private static List unmarshallFilterList( Node listNode ){ 
		List list = new ArrayList(); 
	    NodeList nodes = listNode.getChildNodes();
	    for( int i=0; i<nodes.getLength(); i++ ){ 
	        Node n = nodes.item(i);
	        if( n.getNodeType() == Node.ELEMENT_NODE ){
	            if (n.getNodeName().equals(TuiFilter.FILTER_TAG)) {
	            	ITuiFilter filter = TuiFilter.getTuiFilter(n);
	            	// Filters for which getTuiFilter returns null are dropped from the list.
	            	if (filter != null)
	            		list.add(filter);
	            }
	        }
	    } 
	    return list;
	} 
	
	private String convertDocumentToString(Document doc) {
		TransformerFactory mTransFactory = TransformerFactory.newInstance();		
		Transformer mTransformer;
		try {
			mTransformer = mTransFactory.newTransformer();
		    DOMSource lSource = new DOMSource(doc);
		    StringWriter lWriter = new StringWriter();
		    StreamResult lResult = new StreamResult(lWriter);
		    mTransformer.transform(lSource, lResult);
		    String docString = lWriter.toString();
		    return docString;
			
		} catch (Exception  e) {
			e.printStackTrace();
			return null;
		}	    
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// The clone is a new set with deep-copied filters and no listeners, because the listeners
		// are not carried over.
		List list = new ArrayList();
		Iterator it = getFilters().iterator();
		while (it.hasNext()) {
			list.add(((TuiFilter)it.next()).clone());
		}		  
		return new TuiFilterSet(list, getActiveFilterName());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.filters.ITuiFilterSet#addFilterSetChangeListener(com.ibm.etools.tui.filters.ITuiFilterSetChangeListener)
	 */
	public void addFilterSetChangeListener(ITuiFilterSetChangeListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		// Duplicate registrations are ignored, so each listener receives an event only once.
		if (! listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.filters.ITuiFilterSet#removeFilterSetChangeListener(com.ibm.etools.tui.filters.ITuiFilterSetChangeListener)
	 */
	public void removeFilterSetChangeListener(ITuiFilterSetChangeListener listener) {
		if (listeners == null) {
			return;
		}
		listeners.remove(listener);
	}

	/**
	 * Method to fire the TuiFilterSetChangeEvent on all the listeners.
	 * @param event
	 */
	public void fireFilterSetChangeEvent(TuiFilterSetChangeEvent event) {
		if (listeners == null) {
			return;
		}
		// The list is walked from the end so that a listener which removes itself during the
		// callback does not cause the next listener to be skipped.
		for (int i = listeners.size()-1; i >= 0; i--) {
			((ITuiFilterSetChangeListener)listeners.get(i)).filterSetChanged(event);
		}
	}

	/**
	 * Removes the ITuiFilterItem from the list of FilterItems in Filters. Note that it can match 
	 * multiple FilterItems.
	 * @param filterItemId
	 * @return int the number of filters from which at least one filterItem was removed
	 */
	public int removeFilterItem(String filterItemId, boolean activateFirstEnabledItemAutomatically) {
		int count = 0;
		Iterator it = filters.iterator();
		while (it.hasNext()) {
			ITuiFilter filter = (ITuiFilter)it.next();
			// Every filter must be a TuiFilter. The same item instance is added to every filter,
			// so those filters share it.
			if (((TuiFilter)filter).removeFilterItem(filterItemId, activateFirstEnabledItemAutomatically)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Utility method to add a ITuiFilterItem into the {@link ITuiFilter}. 
	 * @param item
	 * @param setActive True if we should activate this filterItem
	 * @return The number of filters to which the item has been added
	 */
	public int addFilterItem(ITuiFilterItem item, boolean setActive) {
		int count = 0;
		if (item != null) {
			Iterator it = filters.iterator();
			while (it.hasNext()) {
				TuiFilter filter = (TuiFilter)it.next();
				if (filter.addFilterItem(item, setActive)) {
					count++;
				}
			}
		}
		return count;
	}

}
