package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import java.util.Date;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Class used to sort the elements in an object table viewer.
 *
 */
class ObjectTableSorter extends ViewerSorter implements IObjectTableConstants {
	private ObjectTableView view;
	private boolean reversed = false;
	private int columnNumber;
	private int[] columnSortOrder;

	/**
	 * Constructor.
	 */
	public ObjectTableSorter(ObjectTableView iseriesObjTableViewExtra, int columnNumber) {
		view = iseriesObjTableViewExtra;
		this.columnNumber = columnNumber;
		// The sort order holds one entry per displayed column, so its length follows the current
		// column mappings, not COLUMN_SPECS.
		columnSortOrder = new int[view.getColumnMappings().length];
		// Start with the selected column first
		columnSortOrder[0] = columnNumber;
		// Continue with the columns in order, but skip the selected column
		int j = 0;
		// Builds the tie-break order: the chosen column comes first, then every other column in
		// display order. For 4 columns with columnNumber 2 the result is {2, 0, 1, 3}.
		for (int i = 1; i < columnSortOrder.length; i++) {
			// Skipping here keeps the chosen column from appearing twice. A columnNumber outside
			// the range would overwrite slot 0 and leave a column out.
			if (j == columnNumber) {
				j++;
			}
			columnSortOrder[i] = j++;
		}
	}

	/**
	 * Compare two objects.  This looks at how the items are being shown in the viewer to determine
	 * the appropriate compare method.<br>
	 * If comparing a text field, it uses a collator compare, otherwise it compares the
	 * date or size values. It takes into account the sort being ascending or descending.
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		IQSYSResource de1 = (IQSYSResource) e1;
		IQSYSResource de2 = (IQSYSResource) e2;
		int result = 0;
		// Columns are compared in sort order and the first non-zero result decides, so rows that
		// match on the chosen column are ordered by the remaining columns.
		for (int i = 0; i < columnSortOrder.length; i++) {
			result = compareColumnValue(columnSortOrder[i], de1, de2);
			if (result != 0) {
				break;
			}
		}
		// Reversal is applied once to the final result, so the tie-break columns are reversed as
		// well.
		if (reversed) {
			result = -result;
		}
		return result;
	}

	/**
	 * Compare two objects based on the values in the columns.
	 * Returns the result of the comparison -<br>
	 * negative - if object 1 sorts less than object 2<br>
	 * 0  - if object 1 sorts the same as object 2<br>
	 * positive - if object 1 sorts greater than object 2
	 */
	private int compareColumnValue(int columnNumber, IQSYSResource de1, IQSYSResource de2) {
		// The display position is mapped to a spec index and then to a column ID, so sorting
		// follows the column's identity, not its position.
		int columnSpecIndex = view.getColumnMappings()[columnNumber];
		int columnId = ObjectTableView.COLUMN_SPECS[columnSpecIndex].cid;
		switch (columnId) {
		case 0 : // name
			// Names use the view's EBCDIC collator, so their order matches host ordering. Type,
			// attribute and text use the inherited collator.
			return view.getEbcdicCollator().compare(de1.getName(), de2.getName());
		case 1 : // type
			return collator.compare(de1.getType(), de2.getType());
		case 2 : // attribute
			return collator.compare(de1.getSubType(), de2.getSubType());
		case 3 : // text
			return collator.compare(de1.getDescription(), de2.getDescription());
		case 4 : // date modified
			return compareDateModified(de1, de2);
		case 5 : // date created
			return compareDateCreated(de1, de2);
		case 6 : // size
			return compareSize(de1, de2);
		// Columns with no case here, such as file, library or last used date, compare as equal and
		// pass the decision to the next column.
		default :
			return 0;
		}
	}

	/**
	 * Compare two objects based on a column in them which is a date attribute.
	 * Returns the result of the comparison -<br>
	 * -1 - if object 1 sorts less than object 2<br>
	 * 0  - if object 1 sorts the same as object 2<br>
	 * +1 - if object 1 sorts greater than object 2
	 */
	private int compareDateModified(IQSYSResource de1, IQSYSResource de2) {
		Date date1 = de1.getDateModified();
		Date date2 = de2.getDateModified();
		// Throws NullPointerException if either resource has no modification date.
		return date1.compareTo(date2);
	}

	/**
	 * Compare two objects based on a column in them which is a date attribute.
	 * Returns the result of the comparison -<br>
	 * -1 - if object 1 sorts less than object 2<br>
	 * 0  - if object 1 sorts the same as object 2<br>
	 * +1 - if object 1 sorts greater than object 2
	 */
	private int compareDateCreated(IQSYSResource de1, IQSYSResource de2) {
		Date date1 = de1.getDateCreated();
		Date date2 = de2.getDateCreated();
		return date1.compareTo(date2);
	}

	/**
	 * Compare two objects based on a column in them which is a size attribute.
	 * Returns the result of the comparison -<br>
	 * -1 - if object 1 sorts less than object 2<br>
	 * 0  - if object 1 sorts the same as object 2<br>
	 * +1 - if object 1 sorts greater than object 2
	 */
	private int compareSize(IQSYSResource de1, IQSYSResource de2) {
		Long size1 = de1.getSize();
		Long size2 = de2.getSize();
		// Unboxing compare: a null size on either side throws NullPointerException.
		return size1.compareTo(size2);
	}

	/**
	 * Returns the number of the sorted column.
	 */
	public int getColumnNumber() {
		return columnNumber;
	}

	/**
	 * Returns whether this compare order is reversed.
	 */
	public boolean isReversed() {
		return reversed;
	}

	/**
	 * Sets whether this compare order is reversed.
	 */
	public void setReversed(boolean newReversed) {
		reversed = newReversed;
	}
}
