package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

import java.text.Collator;
import java.util.Comparator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * The IStructuredContentProvider that can support
 * BinaryContentTypeDialog.
 */

public class BinaryContentTypeContentProvider implements IStructuredContentProvider {

	public final static String copyright = "Licensed Material - Property of Example Corporation (C) Copyright Example Corporation 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corporation."; //$NON-NLS-1$

	protected TableViewer tableViewer;

	protected String[] _inputObject;	

	public BinaryContentTypeContentProvider()
	{
		super();
	} 

	public Object[] getElements(Object object) {
		// Returns elements only when the viewer input is the very array last set through
		// inputChanged, compared by identity; any other input yields an empty array.
		if(object == _inputObject)
			return (String[]) object;
		else
			return new Object[] {};
	}

	/**
	 * Remembers the table viewer and the new input if it is a String array.
	 * 
	 * @param viewer
	 *            the viewer whose input is changing
	 * @param oldInput
	 *            the previous input
	 * @param newInput
	 *            the new input
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (viewer instanceof TableViewer)
			tableViewer = (TableViewer)viewer;
		
		// Non-array input leaves the previous array in place.
		if (newInput instanceof String[])
			_inputObject = (String[]) newInput;
	}

	public void dispose() {
		
	}
	
	/**
	 * Get the comparator. Subclasses may override.
	 * @return java.util.Comparator
	 */
	public Comparator<String> getComparator()
	{
		// Sorts by the label provider's first-column text using the default locale's collator;
		// tableViewer must be set through inputChanged first, and its label provider must be an
		// ITableLabelProvider.
		return new Comparator<String>()
		{
			/**
			 * Override the compare method of Comparator class.
			 * @see java.util.Comparator#compare(Object, Object)
			 */
			public int compare(String cElement, String csElement)
			{
				String c1 = ""; //$NON-NLS-1$
				String c2 = ""; //$NON-NLS-1$
				if (cElement instanceof String)
					c1 = ((ITableLabelProvider)tableViewer.getLabelProvider()).getColumnText(cElement, 0);

				if (csElement instanceof String)
					c2 = ((ITableLabelProvider)tableViewer.getLabelProvider()).getColumnText(csElement, 0);

				return Collator.getInstance().compare(c1, c2);
			}		

			public boolean equals(Object o)
			{
				// Only the same comparator instance counts as equal.
				return (this == o) ? true : false;
			}
		};
	}		
}
