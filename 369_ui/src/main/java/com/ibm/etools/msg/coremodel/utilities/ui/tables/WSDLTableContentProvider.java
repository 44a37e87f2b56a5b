package com.ibm.etools.msg.coremodel.utilities.ui.tables;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for a WSDLTable: the table's input is the array of elements (WSDL files) it
 * shows, as WSDLTable.populateTable and setInput give it.
 */
public class WSDLTableContentProvider implements IStructuredContentProvider {

	/** The elements of the input array; none for any other input. */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		}
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
