/*
 * A sorted list that accepts direct adds, which its parent rejects, by sending every add, addAll,
 * addAllUnique and set call through addToList, which inserts each element at its comparator
 * position. Index arguments are ignored, so callers cannot choose where an element lands.
 */
package com.ibm.etools.iseries.dds.util;

import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

public class UpdatableSortedList extends SortedList
implements IObjectAddRemoveListener

{
	public UpdatableSortedList(Comparator comparator)
	{
		super(comparator);
	}
	
	public UpdatableSortedList(int initialCapacity, Comparator comparator)
	{
		super(initialCapacity, comparator);
	}
	
	public UpdatableSortedList(Collection collection, Comparator comparator)
	{
		super(collection, comparator);
	}
	
	public UpdatableSortedList(Object[] data, Comparator comparator)
	{
		this(data.length, data, comparator);
	}
	
	public UpdatableSortedList(int size, Object[] data, Comparator comparator)
	{
		super(size,data,comparator);
	}
	
	public void add(int index, Object object) 
	{
		addToList(object);
	}
	
	/**
	 * Always returns true because addToList inserts even duplicates, placing a new element before
	 * the first one it compares less than or equal to; adding 3 to [1, 3] puts it at index 1.
	 */
	public boolean add(Object object) 
	{
		addToList(object);
		return true;
	}
	
	public boolean addAll(Collection collection)
	{
		for (Iterator iter = collection.iterator(); iter.hasNext(); ) 
		{
			addToList(iter.next());
		}
		return true;
	}
	
	public boolean addAll(int index, Collection collection)
	{

		for (Iterator iter = collection.iterator(); iter.hasNext(); ) 
		{
			addToList(iter.next());
		}
		return true;
	}
	
	public boolean addAllUnique(Collection collection)
	{

		for (Iterator iter = collection.iterator(); iter.hasNext(); ) 
		{
			addToList(iter.next());
		}
		return true;
	}
	
	public boolean addAllUnique(int index, Collection collection)
	{

		for (Iterator iter = collection.iterator(); iter.hasNext(); ) 
		{
			addToList(iter.next());
		}
		return true;
	}
	
	/**
	 * Each element is removed through removeFromList, and the method returns true even when
	 * nothing matched.
	 */
	public boolean removeAll(Collection collection)
	{
		for (Iterator iter = collection.iterator(); iter.hasNext(); ) 
		{
			removeFromList(iter.next());
		}
		return true;
	}
	/**
	 * Nothing at index is replaced: the object is inserted in sorted order, so the list grows by
	 * one, and null comes back instead of a previous element.
	 */
	public Object set(int index, Object object)
	{
		addToList(object);
		return null;
	}	
}
