package com.ibm.etools.msg.utilities.modelwalker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility class for storing recursive path, for checking duplication 
 * Internally a set and a list is used to keep track of elements added in the table
 */
class RecursiveTable {
	
	/**
	 * The set gives fast duplicate checks while the list keeps insertion order; both must change
	 * together.
	 */
	private Set fResursiveTableSet = new HashSet();
	private List fResursiveTableList = new ArrayList();
	
	private Set fRecursiveObjects = new HashSet();
	
	
	public RecursiveTable() {
		
	}
	
	/**
	 * Returns false and leaves the order unchanged when the object is already present.
	 */
	public boolean add(Object object) {
		if(fResursiveTableSet.add(object)) {
			fResursiveTableList.add(object);
			return true;
		} else {
			return false;
		}
	}
	
	
	public boolean addRecursiveObject(Object object) {
		return fRecursiveObjects.add(object);
	}
	
	public Set getRecursiveObjects() {
		return fRecursiveObjects;
	}
	
	/**
	 * The list is only touched when the set held the object, so the two stay in step.
	 */
	public boolean remove(Object obj) {
		if(fResursiveTableSet.remove(obj)) {
			fResursiveTableList.remove(obj);
			return true;
		} else {
			return false;
		}		
	}
	
	public boolean contains(Object obj) {
		if(fResursiveTableSet.contains(obj)) {
			return true;
		} else {
			return false;
		}		
	}
	
	/**
	 * Returns the live list in insertion order, not a copy.
	 */
	public List getSortedList() {
		return fResursiveTableList;
	}
}
