package com.ibm.etools.iseries.logging.utils.impl;

import java.io.File;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * An ordered list of distinct elements, newest first, with a constant-time membership test; used
 * to keep the sessions of a trace directory in order of use.
 */
public class HashedList {

	private final LinkedList list = new LinkedList();
	private final Set members = new HashSet();

	public boolean hasElement(Object element) {
		return members.contains(element);
	}

	/** Adds the element as the newest, moving it there if it is already listed. */
	public void addToFront(Object element) {
		if (members.contains(element))
			list.remove(element);
		else
			members.add(element);
		list.addFirst(element);
	}

	/** Removes and returns the oldest element, or null when the list is empty. */
	public Object removeLast() {
		if (list.isEmpty())
			return null;
		Object last = list.removeLast();
		members.remove(last);
		return last;
	}

	public int size() {
		return list.size();
	}

	/** Prints the elements, newest first, to standard output. */
	public void printContents() {
		System.out.println("Sessions (newest first): " + list); //$NON-NLS-1$
	}

	/** Orders files by the time they were last modified, oldest first. */
	public Comparator getFileSorter() {
		return new Comparator() {
			public int compare(Object a, Object b) {
				long ta = ((File) a).lastModified();
				long tb = ((File) b).lastModified();
				return ta < tb ? -1 : ta == tb ? 0 : 1;
			}
		};
	}
}
