package com.ibm.etools.portlet.eis.metadata;

/**
 * One entry of a sort specification: a field name and its sort direction.
 */
public class SortSpecEntry {

	private String fieldName;

	private boolean ascending;

	public SortSpecEntry(String fieldName, boolean ascending) {
		this.fieldName = fieldName;
		this.ascending = ascending;
	}

	public String getFieldName() {
		return fieldName;
	}

	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * The entry in sort spec form: the field name, followed by " (DESCENDING)" when it sorts
	 * descending.
	 */
	public String toString() {
		return ascending ? fieldName : fieldName + " (" + SortSpec.DESCENDING + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
