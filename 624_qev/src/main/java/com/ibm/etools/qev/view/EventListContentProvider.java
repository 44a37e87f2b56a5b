/*
 * Supplies a JFace structured viewer with the events of an IEventList input. It copies them from
 * the list's iterator into an array, in iteration order. Other inputs yield null. dispose and
 * inputChanged hold no state and do nothing.
 */
package com.ibm.etools.qev.view;

import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.IEventList;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * <p>
 * EventListContentProvider
 */
public class EventListContentProvider implements IStructuredContentProvider
{
	public EventListContentProvider()
	{
	}

	public void dispose()
	{
	}

	public Object[] getElements(Object inputElement)
	{
		if (inputElement instanceof IEventList)
		{
			// A new iterator is drained on each call, so the array matches the list at the moment
			// the viewer asks.
			Iterator eventList = ((IEventList)inputElement).getEvents();
			ArrayList eventArray = new ArrayList();
			while (eventList.hasNext())
			{
				IEvent event = (IEvent)eventList.next();
				eventArray.add(event);
			}
			return eventArray.toArray();
		}
		// Input that is not an IEventList gives null rather than an empty array.
		return null;
	}

	public void inputChanged(
		Viewer viewer, 
		Object oldInput, 
		Object newInput)
	{
	}
}
