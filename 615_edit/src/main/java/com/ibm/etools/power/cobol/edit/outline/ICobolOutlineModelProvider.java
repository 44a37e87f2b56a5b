package com.ibm.etools.power.cobol.edit.outline;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Supplies the model object and optional comparator that the COBOL outline displays.
 */
public interface ICobolOutlineModelProvider {

	/**
	 * Get the model object to display in the outline.
	 */
	public IAdaptable getModel();
	
	/**
	 * Get the comparator for the provided model elements.
	 * @return may be null if the natural order is used.
	 */
	public ViewerComparator getCobolOutlineComparator();
	
}
