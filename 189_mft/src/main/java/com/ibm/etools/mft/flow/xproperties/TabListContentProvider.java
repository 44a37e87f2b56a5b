/*
 * A content provider that gives a viewer a fixed array of tab descriptors, whatever the input
 * element is; a null array becomes an empty one, so the viewer shows no tabs. dispose and
 * inputChanged do nothing because the provider holds no listeners and no state that depends on the
 * input.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TabListContentProvider implements IStructuredContentProvider {
	
	public static final String copyright = new StringBuffer(
    "Licensed Material - Property of Example  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "). //$NON-NLS-1$
		append(
    "restricted by GSA ADP Schedule Contract with Example Corp.".intern()).//$NON-NLS-1$
		toString();
	
	protected TabDescriptor[] descriptors;

	public TabListContentProvider(TabDescriptor[] descriptors) {
		this.descriptors = descriptors;
	}

	public Object[] getElements(Object inputElement) {
		if (this.descriptors == null)
			return new Object[0];
		// Returns the stored array itself, so later changes to its entries appear the next time
		// the viewer asks for elements.
		return this.descriptors;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput,
			Object newInput) {
	}
}
