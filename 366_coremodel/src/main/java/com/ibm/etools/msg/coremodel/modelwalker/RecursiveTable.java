/*
 * Tracks objects met during a model walk: a hash set gives quick membership tests while a parallel
 * list keeps the order in which objects were first added, and a third set collects objects flagged
 * as recursive. The add and remove methods change the set and the list together, so both hold the
 * same objects. The recursive set is filled only by addRecursiveObject and is independent of them.
 * Every public method except add logs entry and exit through the trace component.
 */
package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the objects visited during a model walk in insertion order and
 * records the objects found to be recursive.
 */
class RecursiveTable {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(RecursiveTable.class, "WBIMessageModel");

	private Set fRecursiveTableSet;

	private List fRecursiveTableList;

	private Set fRecursiveObjects;

	public RecursiveTable() {
		tc.entry("RecursiveTable", new Object[0]);
		fRecursiveTableSet = new HashSet();
		fRecursiveTableList = new ArrayList();
		fRecursiveObjects = new HashSet();
		tc.exit("RecursiveTable");
	}

	/**
	 * Adds the object if not already present; returns whether it was added.
	 */
	public boolean add(Object obj) {

		boolean retValue;
		retValue = false;

		// Set.add returns false for an object already present by equals, so a duplicate is neither
		// listed twice nor reported as added; adding A, B, A leaves the list [A, B] and the third
		// call returns false.
		if (fRecursiveTableSet.add(obj)) {
			retValue = fRecursiveTableList.add(obj);
		}
		return retValue;
	}

	public boolean addRecursiveObject(Object obj) {
		tc.entry("addRecursiveObject", new Object[] { obj });

		boolean returnValue = fRecursiveObjects.add(obj);
		tc.exit("addRecursiveObject", new Boolean(returnValue));
		return returnValue;
	}

	public Set getRecursiveObjects() {
		tc.entry("getRecursiveObjects", new Object[0]);
		tc.exit("getRecursiveObjects", fRecursiveObjects);
		// The set itself is returned, so callers see later additions.
		return fRecursiveObjects;
	}

	public boolean remove(Object obj) {
		tc.entry("remove", new Object[] { obj });

		// The list is touched only when the set held the object, which keeps the two in step;
		// List.remove drops the first equal entry, the only one since add refuses duplicates.
		if (fRecursiveTableSet.remove(obj)) {
			fRecursiveTableList.remove(obj);
			tc.exit("remove", Boolean.TRUE);
			return true;
		}
		tc.exit("remove", Boolean.FALSE);
		return false;
	}

	public boolean contains(Object obj) {
		tc.entry("contains", new Object[] { obj });

		// Membership is tested on the hash set rather than by scanning the list.
		if (fRecursiveTableSet.contains(obj)) {
			tc.exit("contains", Boolean.TRUE);
			return true;
		}
		tc.exit("contains", Boolean.FALSE);
		return false;
	}

	/**
	 * Returns the added objects in insertion order.
	 */
	public List getSortedList() {
		tc.entry("getSortedList", new Object[0]);
		tc.exit("getSortedList", fRecursiveTableList);
		// The live list is returned, so it reflects later add and remove calls.
		return fRecursiveTableList;
	}
	
}
