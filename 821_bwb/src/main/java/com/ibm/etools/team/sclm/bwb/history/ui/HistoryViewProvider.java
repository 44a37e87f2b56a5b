package com.ibm.etools.team.sclm.bwb.history.ui;

import com.ibm.etools.team.sclm.bwb.history.SCLMFileRevision;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.team.core.history.IFileRevision;

/**
 * Creates the table used to display file history, together with
 * its label provider and column sorter.
 */
public class HistoryViewProvider {
	
	public static final String copyright =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5724-T07"  + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2009 " + //$NON-NLS-1$
		"All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private static final int COL_GROUP = 0;
	private static final int COL_USER = 1;
	private static final int COL_ID = 2;
	private static final int COL_ADATE = 3;
	private static final int COL_VDATE = 4;

	/**
	 * Default tie-break order, lowest priority first. The deque is read from its last element, so
	 * the version date outranks the audit date, then the group, and finally the user.
	 */
	private static final int [] SORT_INDICES  = { COL_USER, COL_GROUP, COL_VDATE, COL_ADATE, COL_ID };

	/**
	 * This deque is static, so every table created by this class shares one sort-priority order.
	 * It persists between instances, and header clicks in one table affect later tables.
	 */
	private static final Deque<Integer> sortDeque = new ArrayDeque<Integer>();
	
	public HistoryViewProvider() {
		// Seeded only once, so a later instance keeps the order left by earlier header clicks.
		if (sortDeque.size() ==0)
		{
			for (int index : SORT_INDICES)
			{
				sortDeque.addLast(index);
			}
		}
	}
	
    /**
     * createTable.
     * 
     * @param parent Composite 
     * @return the TableViewer for a particular History View Table 
     */
    public TableViewer createTable(Composite parent) {

        Table table = new Table(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        GridData data = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(data);

        TableLayout layout = new TableLayout();
        table.setLayout(layout);

        TableViewer viewer = new TableViewer(table);
        createColumns(table,layout,viewer);        
        viewer.setLabelProvider(new HistoryLabelProvider());
        // Opens sorted on the version ID, with the order reversed.
        HistorySorter sorter = new HistorySorter(COL_ID,sortDeque);
        sorter.setReversed(true);
        viewer.setSorter(sorter);

        return viewer;              
    }
    
    
    /**
     * Create the columns in the history table.
     * 
     * @param table
     * @param layout
     * @param viewer
     */
    private void createColumns(Table table, TableLayout layout, TableViewer viewer){
    	// One listener serves every header. It finds the clicked column by its index in the table,
    	// so the columns must be created in COL_* order.
    	SelectionListener headerListener = getColumnListener(viewer);
    	
        // Group Column
        TableColumn col = new TableColumn(table,SWT.NONE);
        col.setResizable(true);
        col.setText(NLS.getString("SCLM.Group"));
        col.addSelectionListener(headerListener);
        layout.addColumnData(new ColumnWeightData(20,true));
        
        // User Name Column
        col  = new TableColumn(table,SWT.NONE);
        col.setResizable(true);
        col.setText(NLS.getString("SCLM.UserName"));
        col.addSelectionListener(headerListener);
        layout.addColumnData(new ColumnWeightData(20,true));
        
        // Version ID  Column
        col  = new TableColumn(table,SWT.NONE);
        col.setResizable(true);
        col.setText(NLS.getString("VersionElement.verid"));
        col.addSelectionListener(headerListener);
        layout.addColumnData(new ColumnWeightData(20,true));
        
        // Audit Date Column
        col  = new TableColumn(table,SWT.NONE);
        col.setResizable(true);
        col.setText(NLS.getString("VersionView.auditDate"));
        col.addSelectionListener(headerListener);
        layout.addColumnData(new ColumnWeightData(20,true));
        
        // Version Date Column
       col  = new TableColumn(table,SWT.NONE);
        col.setResizable(true);
        col.setText(NLS.getString("VersionView.changeDate"));
        col.addSelectionListener(headerListener);
        layout.addColumnData(new ColumnWeightData(20,true));
    	}

    /**
     * Label provider for the history table; shows the group, user,
     * version id, audit date and version date of each file revision.
     */
    class HistoryLabelProvider extends LabelProvider implements
            ITableLabelProvider, IColorProvider, IFontProvider {
        /**
         * Returns the text of the given column for a file revision.
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
         *      int)
         */
        public String getColumnText(Object element, int columnIndex) {
        	// Elements that cannot be adapted to a revision show as empty rows. The cast assumes
        	// any adapted revision is an SCLMFileRevision.
        	SCLMFileRevision sclmEntry = (SCLMFileRevision)adaptToFileRevision(element);
        	if (sclmEntry == null) return ""; //$NON-NLS-1$
        	
            switch (columnIndex) {
            case COL_ID:
                return sclmEntry.getVersionID();
            case COL_GROUP:
            	return sclmEntry.getGroup();
            case COL_USER:
            	return sclmEntry.getUserName();
            case COL_ADATE:
            {
	            // Timestamps are read as epoch milliseconds and shown in the default locale's
	            // short date and time format.
	            long date = sclmEntry.getAuditTimestamp();
	            Date dateFromLong = new Date(date);
	            return DateFormat.getInstance().format(dateFromLong);
	        }
            case COL_VDATE:
            {

            	long date2 = sclmEntry.getVersionTimestamp();
            	Date dateFromLong2 = new Date(date2);
            	return DateFormat.getInstance().format(dateFromLong2);
            }
            default:
            	return ""; //$NON-NLS-1$
            }
        }

        public Color getBackground(Object element) {
            return null;
        }

        public Color getForeground(Object element) {
            return null;
        }

        public Font getFont(Object element) {
            return null;
        }

        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }
    }
       
    /**
     * Sorts on several keys by walking the shared priority deque from last to first. The first key
     * that differs decides the order.
     */
    class HistorySorter extends ViewerSorter{
        
        private boolean reversed = false;
        private final int columnNumber;
        private final Deque<Integer> sortDeque;
        
        /**
         * Creates a new HistorySorter
         * 
         * @param columnNumber - The integer designation of a table column.
         * @param sortDeque - The table column numbers in sort priority order, highest priority last
         */
        public HistorySorter(int columnNumber,Deque<Integer> sortDeque) {
            this.columnNumber = columnNumber;
            this.sortDeque = sortDeque;
            // Moves the chosen column to the highest-priority (last) position. If the column was
            // not already in the deque, pop drops the first, lowest-priority entry, so the deque
            // keeps its size.
            if(!sortDeque.peekLast().equals(new Integer(columnNumber))){
	            boolean found = sortDeque.remove(new Integer(columnNumber));
	            sortDeque.addLast(columnNumber);
	            if (!found)
	            	sortDeque.pop();
            }
        }
        
        public int compare(Viewer compareViewer, Object o1, Object o2) {
            SCLMFileRevision e1 =(SCLMFileRevision)adaptToFileRevision(o1);
            SCLMFileRevision e2 =(SCLMFileRevision)adaptToFileRevision(o2);

            int result = 0;

            if (e1 != null && e2 != null) {
            	 // Work on a copy of the sort deque, since it is consumed
            	 // while comparing.
            	Deque<Integer> copy = new ArrayDeque<Integer>(sortDeque);
            	
            	while (!copy.isEmpty())
            	{
            		result = compareColumnValue(copy.removeLast(), e1, e2);
            		if (result != 0) {
            			break;
            		}
            	}
                
            } else {
                // When either element is not a revision, the comparison falls back to the default
                // label-based order.
                result = super.compare(compareViewer, o1, o2);
            }

            // Reverse the result for descending order.
            if (reversed)
                result = -result;

            return result;
        }
        
        /**
         * Compares two elements on a particular column.
         * @param columnNumber The column we want to compare.
         * @param e1 Element 1 to compare.
         * @param e2 Element 2 to compare.
         * @return The int content of the column as sorted for the two
         * elements passed in.
         */
        int compareColumnValue(int columnNumber, SCLMFileRevision e1,
                SCLMFileRevision e2)
        {
            int result = 0;
            switch (columnNumber) {
            case COL_ID:
            {
            	// A version ID that fails to parse leaves its value, and any value not yet parsed,
            	// at 0. If e1 fails, e2 is never parsed.
            	Integer number1 = 0;
            	Integer number2 = 0;
            	try {
            		number1 = Integer.parseInt(e1.getVersionID());
            		number2 = Integer.parseInt(e2.getVersionID());
            	}
            	catch (NumberFormatException e)
            	{
            	}
                // Numeric rather than text comparison, so "12" versus "7" gives 5 and sorts after
                // it. Plain subtraction assumes IDs small enough not to overflow an int.
                result = number1 - number2;
                break;
            }
            case COL_GROUP:
            	// Group and user name must be non-null, or a NullPointerException is thrown.
            	result = e1.getGroup().compareTo(e2.getGroup());
            	break;            	
            case COL_USER:
            	result = e1.getUserName().compareTo(e2.getUserName());
            	break;            	
            case COL_ADATE:
            {

            	long date1 = e1.getAuditTimestamp();
            	long date2 = e2.getAuditTimestamp();
            	if (date1 == date2)
            	{
            		result = 0;
            	}
            	else
            	{
            		// A newer date returns -1, so the natural order of the date columns is newest
            		// first. This is the reverse of the direction used by the other columns.
            		result = (date1 > date2) ? -1 : 1;
            	}
            	break;
            }
            case COL_VDATE:
            {
            	
            	long date1 = e1.getVersionTimestamp();
            	long date2 = e2.getVersionTimestamp();
            	if (date1 == date2)
            	{
            		result = 0;
            	}
            	else
            	{
            		result = (date1 > date2) ? -1 : 1;
            	}
            	break;
            }            	
            }
            return result;
        }

        /**
         * @return Returns the columnNumber.
         */
        public int getColumnNumber() {
            return columnNumber;
        }

        /**
         * @return Returns the reversed.
         */
        public boolean isReversed() {
            return reversed;
        }

        /**
         * @param newReversed
         *            The reversed state to set.
         */
        public void setReversed(boolean newReversed) {
            reversed = newReversed;
        }
    }

    /**
     * Returns null when the element is neither a revision nor adaptable to one. compare and
     * getColumnText rely on that null.
     */
    protected IFileRevision adaptToFileRevision(Object element) {
        IFileRevision entry = null;
        if (element instanceof IFileRevision) {
            entry = (IFileRevision) element;
        } else if (element instanceof IAdaptable) {
			entry = (IFileRevision) ((IAdaptable)element).getAdapter(IFileRevision.class);
		}
        return entry;
    }
    
    /**
     * Create a SelectionAdapter object which will be used to handle
     * events which occur when the user selects a column header.  When
     * a column header is selected the associated column should be used
     * to sort the table.
     * @param tableViewer The viewer which displays the data we are sorting.
     * @return The SelectionAdapter object.
     */
    private SelectionListener getColumnListener(TableViewer tableViewer) {

        SelectionListener headerListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                // column selected - need to sort
                int column = tableViewer.getTable().indexOf(
                        (TableColumn) e.widget);
                HistorySorter oldSorter = (HistorySorter) tableViewer
                        .getSorter();
                // Clicking the current sort column only toggles the direction. Clicking another
                // column builds a new sorter, which promotes that column in the shared deque and
                // starts in ascending order.
                if (oldSorter != null && column == oldSorter.getColumnNumber()) {
                    oldSorter.setReversed(!oldSorter.isReversed());
                    tableViewer.refresh();
                } else {
                    tableViewer.setSorter(new HistorySorter(column,sortDeque));
                }
            }
        };
        return headerListener;

    }
}
