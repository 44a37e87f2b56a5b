package com.ibm.etools.msg.importer.wsdl.pages;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider of the namespace prefixes table (written for its caller GenWSDLNsPrefixes): the
 * table's input is the array of Map.Entry rows (namespace URI to prefix) that
 * GenWSDLNsPrefixes.populateTable passes to WSDLTable.populateTable.
 */
public class NsPrefixesContentProvider implements IStructuredContentProvider {

	/** The rows of the input array; none for any other input. */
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
