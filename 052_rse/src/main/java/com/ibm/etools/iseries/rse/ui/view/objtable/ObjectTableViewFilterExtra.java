package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import org.eclipse.jface.viewers.Viewer;

/**
 * This class extends ObjectTableViewFilter to evaluate a filter on Object Information columns contents.
 *
 */

public class ObjectTableViewFilterExtra extends ObjectTableViewFilter {
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

	/// Whether the object size filter is in use
	public boolean bFilterOnSize = false;
	/// The saved lower range for object size for a filter
	public Double dFromSizeFilter;
	/// The saved lower range for object size for a filter (as a string)
	public String sFromSizeFilter;
	/// The saved upper range for object size for a filter
	public Double dToSizeFilter;
	/// The saved upper range for object size for a filter (as a string)
	public String sToSizeFilter;

	/**
	 * Runs filtering on an element - determining if it should be displayed
	 *
	 * @return True if the table view should display the element
	 * @param viewer The view to be evaluated
	 * @param parentElement The parent element for this element
	 * @param element The element to be evaluated
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Size is checked only after all base filters pass, so every active filter must hold.
		if (super.select(viewer, parentElement, element)) {
			// The filter supports object size filters. If this is used in addition to
			// any other filter, then all the filters must be met.
			if (bFilterOnSize) {
				IQSYSResource qElement = (IQSYSResource) element;
				// Both bounds are inclusive. With from 100 and to 500, sizes 100 and 500 are kept
				// and 501 is dropped. If either bound is null while size filtering is on,
				// compareTo throws NullPointerException.
				Double dObjSize = new Double(qElement.getSize());
				if (dObjSize.compareTo(dFromSizeFilter) < 0 || dObjSize.compareTo(dToSizeFilter) > 0) {
					return false;
				}
			}
			// all filters passed, so return true
			return true;
		}
		return false;
	}
	/**
	 * Checks to see if any filter processing is to be performed on the table view
	 *
	 * @return True if any filtering is to be done on the table view
	 */
	public boolean tableViewIsFiltered() {
		if ((super.tableViewIsFiltered()) || (bFilterOnSize)) {
			return true;
		}
		return false;
	}

	/**
	 * Updates whether filtering is required, based on whether any filter is in use.
	 */
	protected void resetItemCounts() {
		// Keeps bFilterRequired in step with the size flag as well, since the base select returns
		// early when it is false.
		if (tableViewIsFiltered()) {
			bFilterRequired = true;
		} else {
			bFilterRequired = false;
		}
	}
}
