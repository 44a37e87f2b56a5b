/*
 * Walks every element of each list held as a value of a ResourceCollection's fProjectResources,
 * one list after another, skipping null and empty lists. The constructor and next both call
 * advance, so fListIterator is either null or an iterator whose hasNext tells whether any element
 * is left, and hasNext relies on that. Removal is not supported.
 */
package com.ibm.etools.mft.builder.emf;

import java.util.Iterator;
import java.util.List;

public class ResourceCollectionIterator implements Iterator
{
	static public final String copyright = 
"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	ResourceCollection fCollection = null;
	Iterator fCollectionIterator = null;
	Iterator fListIterator = null;
	
	//constructor
	ResourceCollectionIterator(ResourceCollection aCollection)
	{
		fCollection = aCollection;
		fCollectionIterator = fCollection.fProjectResources.values().iterator();
		fListIterator = null;
		// Positions on the first non-empty list right away, so hasNext is correct before the first
		// call to next.
		advance();
	}

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext()
	{
		if (fListIterator != null) {
			return fListIterator.hasNext();
		} else {
			return false;
		}
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	public Object next()
	{
		// Callers must check hasNext first; once every list is used up, fListIterator may be null.
		Object nextReturned = fListIterator.next();
		if (!fListIterator.hasNext())
		{
			advance();
		}
		return nextReturned;
	}

	/**
	 * @see java.util.Iterator#remove()
	 */
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Moves to the next non-empty list of the collection, or leaves
	 * fListIterator null when there is none.
	 */
	private void advance()
	{
		while (fCollectionIterator.hasNext())
		{
			List subList = (List)fCollectionIterator.next();
			if (null == subList)
			{
				fListIterator = null;
			}
			else
			{
				fListIterator = subList.iterator();
				if (fListIterator.hasNext())
				{
					break;
				}
				else
				{
					fListIterator = null;
				}
			}
		}
	}
	
}
