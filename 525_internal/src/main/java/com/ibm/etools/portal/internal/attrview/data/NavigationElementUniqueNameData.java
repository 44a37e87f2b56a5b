package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;

/**
 * The unique name of the selected navigation element (its own attribute, not a "uniquename"
 * parameter as HandleData reads for layout and application elements); null for other objects.
 */
public class NavigationElementUniqueNameData extends AVEMFData {

	public NavigationElementUniqueNameData(AVPage page) {
		super(page);
	}

	protected String read(ISelection selection) {
		EObject o = getModelObject(selection);
		return o instanceof NavigationElement ? ((NavigationElement) o).getUniqueName() : null;
	}
}
