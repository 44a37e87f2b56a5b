package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import org.eclipse.jface.viewers.Viewer;

/**
 * This class represents ViewFilters for the object table view.
 * A ViewFilter contains filters as well as flags indicating
 * whether a filter is used.
 */

public abstract class ObjectTableViewFilter extends ISeriesAbstractTableViewFilter {
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

	/**
	 * Runs filtering on an element - determining if it should be displayed
	 *
	 * @return True if the table view should display the element
	 * @param viewer The view to be evaluated
	 * @param parentElement The parent element for this element
	 * @param element The element to be evaluated
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// If no filtering is required, then select everything
		if (!bFilterRequired) {
			return true;
		}
		IQSYSResource qElement = (IQSYSResource) element;
		// The filter supports name filters. If this is used in addition to
		// any other filter, then all the filters must be met.
		if (bFilterOnName) {
			String sName = qElement.getName();
			// A name filter that fails here rejects the element at once. The checks that follow
			// run only on elements that passed the earlier ones.
			if (!nameMeetsSubsetFilter(iSubsetType, sLocalNameFilter, sLocalNameFilterFront, sLocalNameFilterBack, sName, bQuotedName)) {
				return false;
			}
		}
		// The filter supports object type filters. If this is used in addition to
		// any other filter, then all the filters must be met.
		if (bFilterOnType) {
			String sType = qElement.getType();
			// Type must match exactly and is case-sensitive, with no generic pattern.
			if (!sType.equals(sLocalTypeFilter)) {
				return false;
			}
		}
		// The filter supports object attribute filters. If this is used in addition to
		// any other filter, then all the filters must be met.
		if (bFilterOnAttribute) {
			String sAttribute = qElement.getSubType();
			if (!nameMeetsSubsetFilter(iObjAttribSubsetType, sLocalObjAttribFilter, sLocalObjAttribFilterFront, sLocalObjAttribFilterBack, sAttribute, false)) {
				// A failed attribute match is given a second chance only when the filter is a
				// special value starting with "*".
				if (sLocalObjAttribFilter.startsWith("*")) { //$NON-NLS-1$
					if (!subtypeMeetsSpecialValues(sAttribute)) {
						return false;
					}
				} else {
					return false;
				}
			}
		}
		// The filter supports text filters. If this is used in addition to
		// any other filter, then all the filters must be met.
		if (bFilterOnText) {
			// Since a subset filter is based on a case-insensitive search, we will
			// take the element text and convert it to uppercase.
			sElementText = qElement.getDescription().toUpperCase();
			// find the string within the text. An integer greater than -1 represents being able to
			// find the string.
			if ((sElementText.indexOf(sLocalTextFilter) == -1) && !(sElementText.equals("") && sLocalTextFilter.equals("*BLANK"))) { //$NON-NLS-1$ //$NON-NLS-2$;
				// The filter text is compared against the uppercased description, so it must
				// already be uppercase. *BLANK matches only an empty description.
				return false;
			}
		}
		// all filters passed, so return true
		return true;
	}

	/**
	 * Check to see if for object attributes, the filter is using a special value.
	 * If so, check to see if the subtype returned is a match for the contents of
	 * that attribute
	 *
	 * @return True if the subtype matches the special value indicated in the filter
	 * @param sAttribute - the subtype for an object in the selected table view row.
	 */
	private boolean subtypeMeetsSpecialValues(String sAttribute) {
		// Each special value matches a fixed set of attribute strings. Any other "*" value matches
		// nothing.
		if ((sAttribute.equals("")) && (sLocalObjAttribFilter.equals("*BLANK"))) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		if ((sAttribute.equals("PF-DTA")) && (sLocalObjAttribFilter.equals("*DTA (PF-DTA)"))) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		if (((sAttribute.equals("PF-SRC")) || (sAttribute.equals("PF38-SRC"))) && (sLocalObjAttribFilter.equals("*SRC (PF-SRC PF38-SRC)"))) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		// PF-DTA is matched by both *DTA and *DATABASE.
		if (((sAttribute.equals("LF")) || (sAttribute.equals("DDMF")) || (sAttribute.equals("PF-DTA"))) && (sLocalObjAttribFilter.equals("*DATABASE (LF DDMF PF-DTA)"))) { //$NON-NLS-1$ //$NON-NLS-2$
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
		// bFilterRequired is not considered here. The result depends only on which filter kinds
		// are switched on.
		if ((bFilterOnName) || (bFilterOnType) || (bFilterOnAttribute) || (bFilterOnText)) {
			return true;
		}
		return false;
	}
}
