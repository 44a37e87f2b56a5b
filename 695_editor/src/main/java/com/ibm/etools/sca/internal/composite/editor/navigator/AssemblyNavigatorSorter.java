package com.ibm.etools.sca.internal.composite.editor.navigator;

import com.ibm.etools.sca.internal.composite.editor.part.AssemblyVisualIDRegistry;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * @generated
 */
public class AssemblyNavigatorSorter extends ViewerSorter{

	/**
	 * @generated
	 */
	private static final int GROUP_CATEGORY = 7006;

	
	/**
	 * @generated
	 */
	public int category(Object element) {
		if (element instanceof AssemblyNavigatorItem){
			AssemblyNavigatorItem item = (AssemblyNavigatorItem)element;
			return AssemblyVisualIDRegistry.getVisualID(item.getView());
		}
		return GROUP_CATEGORY;
	}

}
