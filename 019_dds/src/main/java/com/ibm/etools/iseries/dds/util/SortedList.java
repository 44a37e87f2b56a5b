package com.ibm.etools.iseries.dds.util;

import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;

/**
 * A list kept in comparator order. indexOf and contains use binary search, so they find elements
 * by comparator equality, not by equals(). The usual add and set methods are blocked, and
 * additions arrive through objectAdded.
 */
public class SortedList extends BasicEList implements IObjectAddRemoveListener

{		
	private Comparator _comparator = null;
	
	public SortedList(Comparator comparator)
	{
		_comparator = comparator;
	}
	
	public SortedList(int initialCapacity, Comparator comparator)
	{
		super(initialCapacity);
		_comparator = comparator;
	}
	
	public SortedList(Collection collection, Comparator comparator)
	{
		super(collection);
		_comparator = comparator;
		// only the used part of the backing array is sorted
		if (data != null) {
			// Only the first size slots of the backing array are sorted, because the array can be
			// longer than the list.
			Arrays.sort(data, 0, size, _comparator);
		}
	}
	
	public SortedList(Object[] data, Comparator comparator)
	{
		this(data.length, data, comparator);
	}
	
	public SortedList(int size, Object[] data, Comparator comparator)
	{
		super(size,data);
		_comparator = comparator;
		// The whole given array is sorted, even when size is smaller than its length.
		Arrays.sort(data,_comparator);
	}

	/** 
	 * use Arrays.binarySearch to do binary search for target in data;
	 * returns -1 if the target is not found
	 **/
	private int binarySearch(Object target)
	{
		if (data == null) {
			return -1;
		}
		// Assumes data is sorted by _comparator. Any negative insertion point is reduced to -1.
		int index = Arrays.binarySearch(data, 0, size, target, _comparator);
		return index >= 0 ? index : -1;
	}
	
	/**
	 * Add object into list at its sorted position
	 **/
	protected void addToList(Object object)
	{
		// A linear scan places the new element before the first element that compares equal or
		// greater, so equal elements end up with the newest first.
		int posToInsert = 0;
		for(;posToInsert < this.size(); posToInsert ++){
			if (_comparator.compare(object,this.get(posToInsert)) <= 0){
				break;
			}
		}
		super.add(posToInsert,object);
	}
	
	protected void removeFromList(Object object)
	{
		// This removal uses equals(), not the comparator.
		super.remove(object);
	}
	
	public void removeUnorderedRecord(Object object)
	{
		// This is a linear equals() search, so it works even when the element's sort key has
		// changed since it was inserted.
		int index = super.indexOf(object);
		if (index >= 0)
		{
			super.remove(index);
		}
	}

	public boolean contains(Object object)
	{
		if (indexOf(object) != -1)
			return true;
		
		return false;
	}

	/** 
	 * use Arrays.binarySearch to do binary search for target in data
	 **/
	public int indexOf(Object object)
	{
		return binarySearch(object);
	}
	
	public Object previous(Object current)
	{
		int curIndex = indexOf(current);
		// Returns null for the first element and for elements that are not found.
		if (curIndex > 0)
		{
			return get(curIndex -1);
		}
		else
		{
			return null;
		}
	}
	
	public void objectAdded(Object newValue)
	{
		addToList(newValue);
	}
	
	public void objectRemoved(Object oldValue)
	{
		removeFromList(oldValue);
	}

	public void add(int index, Object object) 
	{
		throw new UnsupportedOperationException();
	}
	
	public boolean add(Object object)
	{
		throw new UnsupportedOperationException();
	}
	
	public boolean addAll(Collection collection)
	{
		throw new UnsupportedOperationException();
	}
	
	public boolean addAll(int index, Collection collection)
	{
		throw new UnsupportedOperationException();
	}
	
	public boolean addAllUnique(Collection collection)
	{
		throw new UnsupportedOperationException();
	}
	
	public boolean addAllUnique(int index, Collection collection)
	{
		throw new UnsupportedOperationException();
	}
	
	public boolean removeAll(Collection collection)
	{
		throw new UnsupportedOperationException();
	}
	public Object set(int index, Object object)
	{
		throw new UnsupportedOperationException();
	}
	/**
	 * reverseIterator
	 * A utility that creates an iterator over a copy of the
	 * collection's contents in reverse order.
	 * @param sequence
	 * @return Returns a new Iterator of the contents of collection starting with its last element.
	 */
	public static Iterator reverseIterator(Collection sequence) {		
		 List reversed = new ArrayList();
		 for(Iterator forward = sequence.iterator();forward.hasNext();) {
				Object element = forward.next();
				reversed.add(element);
			}
		 Collections.reverse(reversed);		 		 		 
		 return reversed.iterator();
	}
	
}
