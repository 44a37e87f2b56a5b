/*
 * Sorts an SWT table's rows in place when a column header is clicked, by swapping the text of
 * whole rows rather than moving items. Each click flips one static direction flag, which every
 * instance shares, then sorts on the clicked column: column 4 by integer value, every other column
 * by locale-aware text comparison. Rows are assumed to have six text columns, since each swap
 * copies indices 0 to 5.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import java.text.Collator;
import java.util.Locale;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A Column listener/sorter for a table.  The column header serves as a push button that will
 * cause the table to be sorted when clicked.
 **/
public class TableColumnListener implements Listener {

	/**
	 * Warning - do not remove this constant, even if it appears unused
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor Inc. 2002, 2003" //$NON-NLS-1$
			+ " - All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
			+ "ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
			
	/**
	 * Starts true and is flipped before sorting, so the first click sorts with false.
	 */
	static boolean ascendingOrder = true;
	
	/*
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		ascendingOrder = !ascendingOrder; // toggle direction 
		TableColumn column = (TableColumn)event.widget;
		Table parent = column.getParent();
		// Holds the clicked column's index, not a count; it picks the branch and which cell of
		// each row is compared.
		int columnQty = parent.indexOf(column);
		TableItem items[] = parent.getItems();
		Collator collator = Collator.getInstance(Locale.getDefault());
		int i, j;
		if (columnQty == 4) {
			// The case for the size column
			int sortValue1;
			int sortValue2;
			// For each row i, every earlier row j is compared with the value read from row i
			// before the inner loop, and when the test holds the six texts of rows i and j are
			// exchanged. Example on a first click (flag false): sizes 7 then 4 give 4 > 7 false,
			// which equals the flag, so the rows swap to 4, 7.
			for (i = 1; i < items.length; i++) {
				// Every cell in this column must hold decimal integer text, or the Integer
				// constructor throws NumberFormatException and the sort stops part way.
				sortValue1 = (new Integer(items[i].getText(columnQty))).intValue();
				for (j = 0; j < i; j++) {
					sortValue2 = (new Integer(items[j].getText(columnQty))).intValue();
					if ((sortValue1 > sortValue2) == ascendingOrder) {
						String[] values = { 	items[i].getText (0),
												items[i].getText (1),
												items[i].getText (2), 
												items[i].getText (3), 
												items[i].getText (4),
												items[i].getText (5)
											};
						String[] values2 = { 	items[j].getText (0),
												items[j].getText (1),
												items[j].getText (2), 
												items[j].getText (3), 
												items[j].getText (4),
												items[j].getText (5)
											};										
						items[i].setText (values2);
						items[j].setText (values);
					}
				}
			}
		} else {
			// Handle the following columns: Name, Type, Date, Description, Directory
			String itemValue;
			String comparedValue;			
			for (i = 1; i < items.length; i++) {
				itemValue = items[i].getText(columnQty);
				for (j = 0; j < i; j++) {
					comparedValue = items[j].getText(columnQty);
					// The collator for the default locale orders text by that locale's rules
					// rather than by raw char values.
					int result = collator.compare(itemValue, comparedValue);					
					if ((result < 0) == ascendingOrder) {
						String[] values = { 	items[i].getText (0),
												items[i].getText (1),
												items[i].getText (2), 
												items[i].getText (3), 
												items[i].getText (4),
												items[i].getText (5)
											};
						String[] values2 = { 	items[j].getText (0),
												items[j].getText (1),
												items[j].getText (2), 
												items[j].getText (3), 
												items[j].getText (4),
												items[j].getText (5)
											};										
						items[i].setText (values2);
						items[j].setText (values);						
					}					
				}
			}
		}
	}
}
