package com.ibm.etools.mft.wizard.editor.internal.ui;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * Interface used by the navigation bar to retrieve the next
 * and previous step of the current step.
 */
public interface IWizardEditorNavigationBarContentProvider extends
		IStructuredContentProvider {
	
	/**
	 * Adds neighbour lookup to a structured content provider; the getters return null at either
	 * end of the sequence, which the has methods report as false.
	 */
	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2008, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

	/**
	 * Returns the next element of the given element
	 * 
	 * @param element
	 *            the current element for which the next element will be
	 *            returned.
	 * 
	 * @return the next element, null otherwise.
	 */
	public Object getNext(Object element);

	/**
	 * Returns the previous element of the given element.
	 * 
	 * @param element
	 *            the current element for which the previous element will be
	 *            returned.
	 * 
	 * @return the previous element, null otherwise.
	 */
	public Object getPrevious(Object element);

	/**
	 * Returns whether the given element has an element after that current
	 * element.
	 * 
	 * @param element
	 *            the current element which is tested if it has next element.
	 * 
	 * @return <code>true</code> if it has a next element, otherwise <code>false</code>.
	 */
	public boolean hasNext(Object element);

	/**
	 * Returns whether the given element has an element before that current
	 * element.
	 * 
	 * @param element
	 *            the current element which is tested if it has previous
	 *            element.
	 * 
	 * @return <code>true</code> if it has a previous element, otherwise <code>false</code>.
	 */
	public boolean hasPrevious(Object element);
}
