/*
 * Maps each key to a LinkedList of every value put under it, appended in insertion order, so get
 * returns the whole chain, or null for an unseen key; duplicate values are kept.
 */
package com.ibm.etools.linksfixup;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;

public class ChainedHashTable {

	private Hashtable table = new Hashtable();
	
	public ChainedHashTable() {
		super();
	}
	
	
	public LinkedList get(Object key){
		return (LinkedList)table.get(key);
	}
	
	public Set keySet(){
		return table.keySet();	
	}
	
	public void put(Object key,Object value){		
		if(table.containsKey(key)){
			LinkedList chain = (LinkedList)table.get(key);
			chain.add(value);
		} else {
			LinkedList chain = new LinkedList();
			chain.add(value);
			table.put(key,chain);		
		}
	}
	
	public void clear(){
		table.clear();
		table = null;
	}
}
