/*
 * Supplies rows to a JFace table viewer. When the input is a DataRow, each of its elements (one
 * inner Vector per property or method) becomes a table row; any other input yields null.
 */
package com.ibm.etools.redback.wizards;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

public class U2WizardContentProvider implements IStructuredContentProvider {
	private TableViewer viewer;

	public U2WizardContentProvider(TableViewer v) {
		viewer = v;
	}
	
	public void dispose() {
	}
	
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {}

	public Object[] getElements(Object parent) {
		if (parent instanceof DataRow) {

			// Each element of the DataRow becomes one row of the table
			DataRow dr = (DataRow) parent;
			Object elements[] = new Object[dr.size()];
			for (int z = 0; z < dr.size(); z++) 
				elements[z] = dr.elementAt(z);

			return elements;
		}
		return null;
	}

}
