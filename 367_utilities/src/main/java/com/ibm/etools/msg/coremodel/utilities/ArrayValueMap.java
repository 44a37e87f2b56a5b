/*
 * Multimap on HashMap: put appends each value to a per-key ArrayList, so stored values are Lists.
 * The two-argument contains and remove work on single entries, and getManyValues picks keys
 * holding more than one.
 */
package com.ibm.etools.msg.coremodel.utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ArrayValueMap extends HashMap {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with IBM Corp.";

	

	/**
	 * Returns the list after the append, or null for a new key: put("a",1) gives null and stores
	 * [1], then put("a",2) returns [1, 2]. super.put is needed because this put would wrap the
	 * list again.
	 */
	public Object put(Object key, Object value){
		List oldValue =(List)(List)get(key);
		if (oldValue ==null) {
			List list = new ArrayList();
			list.add(value);
			super.put(key, list);
		}
		else {
			oldValue.add(value);
		}		
		return oldValue;
	}
	
	public Hashtable getManyValues () {
		Hashtable result = new Hashtable();
		Iterator iter = keySet().iterator();
		while(iter.hasNext()){
			Object key = iter.next();
			Object value = get(key);
			if ((value instanceof List)) {
				List list = (List)value;
				if (list.size() > 1)
					result.put(key, value);
			}				
		}
		return result;
	}
	public boolean contains(Object key, Object value) {
		Object object = get(key);
		if(object instanceof List) {
			List list = (List)object;
			return list.contains(value);
		}
		return false;
	}
	public boolean remove(Object key, Object value){
		Object object = get(key);
		if (! (object instanceof List) ) {
			return false;
		}
		List list = (List)object;
		boolean removed = list.remove(value);
		// A list left empty is dropped along with its key, so removals here never leave empty
		// lists behind.
		if (list.size() == 0) {
			remove(key);
		}
		return removed;
	}
}
