package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class handles a list of objects involved
 * in a recursive definition
 */

class RecursiveTable {

	public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * The set and list must always hold the same objects: the set gives fast membership and the
	 * list keeps insertion order for display.
	 */
	private Set fRecursiveTableSet; //Set used for detecting already checked objects used in the recursive definition       
	private List fRecursiveTableList; //List used to display the objects found in the recursive definition 
	/**
	 * Kept apart from the table above; remove never touches this set.
	 */
	private Set fRecursiveObjects; //Used to keep track of all the recursive objects

	private static final MsgModelTraceComponent tc =
		MsgModelTraceComponentFactory.register(RecursiveTable.class, "WBIMessageModel");

	/**
	 * Constructor
	 */
	public RecursiveTable() {
		tc.entry("RecursiveTable", new Object[0]);
		fRecursiveTableSet = new HashSet();
		fRecursiveTableList = new ArrayList();
		fRecursiveObjects = new HashSet();
		tc.exit("RecursiveTable");
	}

	/**
	 * Add an object into the recursive list
	 * @param obj The object to add
	 * @return true if the object was not already in the list
	 */
	public boolean add(Object obj) {

		// The list is only appended when the set accepts the object, so duplicates never appear in
		// the ordered list.
		if (fRecursiveTableSet.add(obj)) {
			fRecursiveTableList.add(obj);
			return true;
		}

		return false;
	}

	/**
	 * Add an object into the set of recursive objects
	 * @param obj The object to add
	 * @return true if the object was not already in the set
	 */

	public boolean addRecursiveObject(Object obj) {
		tc.entry("addRecursiveObject", new Object[] { obj });
		boolean result = fRecursiveObjects.add(obj);
		tc.exit("addRecursiveObject", new Boolean(result));
		return result;
	}

	/**
	 * Return the recursive objects variable for this table
	 * @return The set of recursive objects
	 */

	public Set getRecursiveObjects() {
		tc.entry("getRecursiveObjects", new Object[0]);

		tc.exit("getRecursiveObjects", fRecursiveObjects);
		// The live set is returned, so changes by the caller alter this table.
		return fRecursiveObjects;
	}

	/**
	 * Remove the given object from the recursive table list
	 * @param obj The object to remove
	 * @return true if the object was in the table
	 */
	public boolean remove(Object obj) {
		tc.entry("remove", new Object[] { obj });

		if (fRecursiveTableSet.remove(obj)) {
			// List.remove is linear in the list size; it drops the single entry that the set
			// guarantees.
			fRecursiveTableList.remove(obj);
			tc.exit("remove", Boolean.TRUE);
			return true;
		} else {
			tc.exit("remove", Boolean.FALSE);
			return false;
		}
	}

	/**
	 * Check if the checked object is already in the recursive table. 
	 * Return true if it is, false otherwise
	 * @param obj The object to look for
	 * @return true if the object is in the table
	 */
	public boolean contains(Object obj) {
		tc.entry("contains", new Object[] { obj });

		if (fRecursiveTableSet.contains(obj)) {
			tc.exit("contains", Boolean.TRUE);
			return true;
		} else {
			tc.exit("contains", Boolean.FALSE);
			return false;
		}
	}

	/**
	 * Returns the objects of the table in the order they were added
	 *
	 * @return the list of objects
	 */
	public List getSortedList() {
		tc.entry("getSortedList", new Object[0]);

		tc.exit("getSortedList", fRecursiveTableList);
		// The live list is returned, not a copy; changing it outside add and remove breaks the
		// match with the set.
		return fRecursiveTableList;
	}
}
