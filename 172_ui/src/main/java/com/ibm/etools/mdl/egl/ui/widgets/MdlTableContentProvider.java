/*
 * Supplies a structured viewer with its elements by turning the input (a DataSetMapping array, an
 * ItemList or any List) into an Object array; it keeps no state, so dispose and inputChanged do
 * nothing.
 */
package com.ibm.etools.mdl.egl.ui.widgets;

import com.ibm.etools.mdl.model.DataSetMapping;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MdlTableContentProvider implements IStructuredContentProvider {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

public MdlTableContentProvider() {
	super();
}

public void dispose() {
	// no-op

}

/**
 * The checks run in order, so an ArrayList is handled before the EList and List branches; any
 * other input, including null, yields an empty array instead of failing.
 */
public Object[] getElements(Object inputElement) {
	if (inputElement instanceof DataSetMapping[]) {
		return (DataSetMapping[]) inputElement;
	} else if (inputElement instanceof ItemList) {
		return ((ItemList) inputElement).getItemList().toArray();
	}
	else if (inputElement instanceof ArrayList)
	{
		return ((ArrayList)inputElement).toArray();
	}

	else if (inputElement instanceof EList) {
		if (((EList) inputElement).isEmpty()) {
			return new 	ArrayList().toArray();
		}
		else
		{		
		return ((EList) inputElement).toArray();
		}
	}
	
	else if (inputElement instanceof List) {
		return ((List) inputElement).toArray();
	}
	else
		return new Object[] {};
}

public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	// no-op

}
}
