package com.ibm.etools.webtools.wizards.taglibwizard;

import org.eclipse.jface.viewers.ISelection;

/**
 * Selection holding at most one element; a null element means the selection is empty.
 */
public class SingleObjectSelection implements ISelection
{
    /** The single element */
    protected Object element;

    /**
     * Constructs a selection containing the given element.
     * 
     * @param element the element,
     *            or <code>null</code> if none
     */
    public SingleObjectSelection(Object element)
    {
        // A null element is allowed and makes isEmpty return true.
        super();
        this.element = element;
    }

    public boolean isEmpty()
    {
        return element == null;
    }
}
