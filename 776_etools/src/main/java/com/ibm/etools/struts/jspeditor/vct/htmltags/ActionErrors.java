/*
 * Groups error keys by property name in one map from each property to an ArrayList of its keys.
 * add creates a property's list the first time that property is used. The reading methods either
 * flatten or count across all lists, or look at a single property's list. An unknown property
 * yields an empty iterator or zero.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class ActionErrors implements Serializable {

	private static final long serialVersionUID = -1400706763538722289L;

	public static final String GLOBAL_ERROR = "GLOBAL_ERROR";

	// Internal map of the ArrayLists of error messages, keyed by property
	protected HashMap errors = new HashMap();

	/**
	 * @param  property     the property for which this error is added
	 * @param  errorKey     the error to add
	 */
	public void add(String property, String errorKey) {
		// A property seen for the first time gets a new list. Later adds for it append in call
		// order, and duplicate keys are kept.
		ArrayList list = (ArrayList) errors.get(property);
		if (list == null) {
			list = new ArrayList();
			errors.put(property, list);
		}
		
		list.add(errorKey);
	}
	
	public void clear() {
		errors.clear();
	}
	
	public boolean empty() {
		if (errors.size() == 0)
			return true;
		return false;
	}
	
	public Iterator get() {
		if (this.errors.size() == 0)
			return Collections.EMPTY_LIST.iterator();
		
		ArrayList results = new ArrayList();
		// Results are flattened property by property in the HashMap's key order, which need not
		// match insertion order.
		Iterator props = this.errors.keySet().iterator();
		while(props.hasNext()) {
			String prop = (String) props.next();
			Iterator errors = ((ArrayList) this.errors.get(prop)).iterator();
			while(errors.hasNext())
				results.add(errors.next());
		}
		
		return results.iterator();
	}
	
	public Iterator get(String property) {
		ArrayList list = (ArrayList) errors.get(property);
		if (list == null) 
			return Collections.EMPTY_LIST.iterator();

		return list.iterator();
	}
	
	public Iterator properties() {
		return errors.keySet().iterator();		
	}
	
	public int size() {
		int total = 0;
		Iterator keys = errors.keySet().iterator();
		while(keys.hasNext()) {
			String key = (String) keys.next();
			ArrayList list = (ArrayList) errors.get(key);
			// Sums the list sizes. For example, lists of 2 and 1 keys give 3.
			total += list.size();
		}
		
		return total;
	}
	public int size(String property) {
		ArrayList list = (ArrayList) errors.get(property);
		if (list == null)
			return 0;
		
		return list.size();
	}
}
