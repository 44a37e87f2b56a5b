package com.ibm.etools.webtools.wizards.taglibwizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;

public class SingleObjectStructuredSelection extends SingleObjectSelection implements IStructuredSelection
{

    /**
     * Constructs a selection containing only the given item.
     * 
     * @param element the item,
     *            or <code>null</code> if none
     */
    public SingleObjectStructuredSelection(Object element)
    {
        super(element);
    }

    /*
     * (non-javadoc) Method declared on IStructuredSelection.
     */
    public Object getFirstElement()
    {
        return element;
    }

    /*
     * (non-javadoc) Method declared on IStructuredSelection.
     */
    public Iterator iterator()
    {
        // Yields the single element at most once; remove clears the element, so the whole
        // selection becomes empty.
        return new Iterator()
        {
            // Captured when the iterator is created, so an empty selection gives no elements.
            boolean next = !isEmpty();

            public boolean hasNext()
            {
                return next;
            }

            public Object next()
            {
                next = false;
                return element;
            }

            public void remove()
            {
                element = null;
            }
        };
    }

    /*
     * (non-javadoc) Method declared on IStructuredSelection.
     */
    public int size()
    {
        return (element == null) ? 0 : 1;
    }

    /*
     * (non-javadoc) Method declared on IStructuredSelection.
     */
    public Object[] toArray()
    {
        if (isEmpty())
        {
            // An empty selection returns null here rather than an empty array, so callers must
            // check for null.
            return null;
        }
        else
        {
            return new Object[]
            {element};
        }
    }

    /*
     * (non-javadoc) Method declared on IStructuredSelection.
     */
    public List toList()
    {
        if (isEmpty())
        {
            // An empty selection returns null rather than an empty list.
            return null;
        }
        else
        {
            ArrayList list = new ArrayList(1);
            list.add(element);
            return list;
        }
    }
}
