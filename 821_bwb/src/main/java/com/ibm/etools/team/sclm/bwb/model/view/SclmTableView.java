package com.ibm.etools.team.sclm.bwb.model.view;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SclmItemProviderAdapterFactory;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmViewDoubleClickListener;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmColumnIdentifier;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmTableColumns;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Table view of the members of the selected project, with one column per stored column identifier
 * and a multi-key sort driven by header clicks.
 */
public class SclmTableView extends SclmView implements ISelectorView {

	public final static String ID = "com.ibm.etools.team.sclm.bwb.model.view.SclmTableView";

	// Columns currently selected for this view.
	private List<SclmColumnIdentifier> columnIdentifiers = new ArrayList<SclmColumnIdentifier>();
	private Table table;
	private TableLayout layout = new TableLayout();
	private TableViewer tableViewer;

	private SelectionListener headerListener;

	// Keep a stack of sort columns.  Drop duplicates. 
	// Put most recently selected on the top so we sort on that first.
	private static final Deque<Integer> sortDeque = new ArrayDeque<Integer>();

	// Saves the one and only instance of the table viewer.  Needed for retrieving column settings.
	private static SclmTableView theTable;

	public SclmTableView() {
		theTable = this;
	}

	/**
	 * Fails with a NullPointerException if no view has been constructed yet, and with
	 * IndexOutOfBoundsException for an index past the current column list.
	 */
	public static SclmColumnIdentifier getTableColumnIdentifier(int columnIndex) {
		return theTable.getColumnIdentifier(columnIndex);
	}

	private SclmColumnIdentifier getColumnIdentifier(int columnIndex) {
		return this.columnIdentifiers.get(columnIndex);
	}

	@Override
	protected SclmItemProviderAdapterFactory createSclmItemProviderAdapterFactory() {
		return new SclmItemProviderAdapterFactory(ViewType.TABLE);
	}

	@Override
	protected Viewer getViewer(Composite parent) {
		// Create a table viewer
		tableViewer = new TableViewer(parent);

		tableViewer.setContentProvider(new AdapterFactoryContentProvider(
				adapterFactory) {
			@Override
			public Object[] getElements(Object object) {
				List<Object> objects = new ArrayList<Object>();
				// Every root object of the resource is cast to SclmProject, so any other root type
				// in the resource throws ClassCastException here.
				if (object instanceof XMIResource) {
					XMIResource xmi = (XMIResource) object;
					Iterator<EObject> iter = xmi.getContents().iterator();
					while (iter.hasNext()) {
						EObject obj = iter.next();
						objects.addAll(((SclmProject) obj)
								.getFilteredMembers(FILTER));
					}
				} else if (object instanceof SclmProject) {
					SclmProject p = (SclmProject) object;
					objects.addAll(p.getFilteredMembers(FILTER));
				}
				// Any other input, including null from setInput, gives an empty table.
				return objects.toArray();
			}

			@Override
			public void notifyChanged(Notification notification) {
				// Wrapping in a ViewerNotification lets the viewer refresh from the change instead
				// of ignoring it.
				super.notifyChanged(new ViewerNotification(notification));
			}

		});

		tableViewer.setLabelProvider(new AdapterFactoryLabelProvider(
				adapterFactory));

		// Created before the columns exist because setNewTableColumns attaches this same listener
		// to every header it builds.
		headerListener = getColumnListener(tableViewer);

		// Create the table 
		table = tableViewer.getTable();

		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		/** Base the table columns on the stored preference data **/

		PreferenceStore ps = SCLMTeamPlugin.getSCLMData();
		String memberFields = ps.getString("member fields");

		// If first time this is called there is nothing called member fields so just create
		// a hardcoded default set of columns.
		if (memberFields == null || memberFields.length() == 0) {
			// The default is five column indexes joined by colons, "0:2:3:9:4", the same form the
			// stored preference string uses.
			memberFields = String.format("%d:%d:%d:%d:%d", 0, 2, 3, 9, 4);
			ps.setValue("member fields", memberFields);
		}

		// Now set the table columns based on the analyzed settings. 
		setNewTableColumns(SclmTableColumns.getInstance().stringToIdentifiers(
				memberFields));

		// Handle double-click on a member.
		tableViewer.addDoubleClickListener(new SclmViewDoubleClickListener());

		return tableViewer;
	}

	/**
	 * setNewTableColumns
	 * 
	 * Set the table columns using the provided list of identifiers.
	 * @param newCols
	 */
	public void setNewTableColumns(List<SclmColumnIdentifier> newCols) {

		// First clear all the existing columns.
		for (TableColumn c : table.getColumns()) {
			// Disposing the old columns first keeps column indexes aligned with the new identifier
			// list, which the sorter and the header listener both index by.
			c.dispose();
		}

		// Prepare the table layout; it may have changed.
		this.layout = new TableLayout();

		// A fresh list is used so later changes to the caller's list do not alter the columns
		// shown.
		this.columnIdentifiers = new ArrayList<SclmColumnIdentifier>();

		this.columnIdentifiers.addAll(newCols);

		/* Reset the sort deque.  Sort by increasing column index. */
		SclmTableView.sortDeque.clear();
		int i = 0;
		Iterator<SclmColumnIdentifier> iter = this.columnIdentifiers.iterator();
		while (iter.hasNext()) {
			SclmTableView.sortDeque.addLast(i++);

			SclmColumnIdentifier id = iter.next();

			TableColumn column = new TableColumn(table, SWT.NONE);

			// Give every column the same weight so they share the width equally
			layout.addColumnData(new ColumnWeightData(3, 100, true));

			column.setText(id.getFeatureName());
			column.addSelectionListener(headerListener);

			column.setResizable(true);
		}

		table.setLayout(layout);

		// Initialize the sort on the first column.
		MemberSorter sorter = new MemberSorter(0, SclmTableView.sortDeque);
		// Sorting starts reversed, so the first column is shown in descending order.
		sorter.setReversed(true);
		tableViewer.setSorter(sorter);

		// Update the table with the new stuff.  
		tableViewer.refresh();

		// Now pack each of the new columns
		for (TableColumn c : table.getColumns()) {
			// Packing after refresh sizes each column to the content that has just been loaded.
			c.pack();
		}
	}

	/**
	 * Sorts members by a stack of columns: the most recently chosen column is compared first, and
	 * ties fall through to earlier choices.
	 */
	class MemberSorter extends ViewerSorter {

		private boolean reversed = false;
		private final int columnNumber;
		private final Deque<Integer> sortDeque;

		public MemberSorter(int columnNumber, Deque<Integer> sortDeque) {
			this.columnNumber = columnNumber;
			this.sortDeque = sortDeque;
			// A column already on top leaves the order unchanged. The pop when nothing was removed
			// keeps the deque size fixed, so it equals the column count.
			if (!sortDeque.peekLast().equals(new Integer(columnNumber))) {
				// Move the column to the top of the stack; if it was not there yet,
				// drop the oldest sort column.
				boolean removed = sortDeque.remove(new Integer(columnNumber));
				sortDeque.addLast(columnNumber);
				if (!removed) {
					sortDeque.pop();
				}
			}
		}

		@Override
		public int compare(Viewer compareViewer, Object o1, Object o2) {
			SclmMember m1 = adaptToSclmMember(o1);
			SclmMember m2 = adaptToSclmMember(o2);

			int result = 0;

			if (m1 != null && m2 != null) {
				// The shared deque is copied so that each compare walks it from the top without
				// changing it.
				Deque<Integer> d = new ArrayDeque<Integer>(this.sortDeque);
				while (!d.isEmpty()) {
					result = compareColumnValue(d.removeLast(), m1, m2);
					if (result != 0)
						break;
				}
			} else {
				// Elements that are not members fall back to the default label-based ordering.
				result = super.compare(compareViewer, o1, o2);
			}

			// The reversal applies to the final result, so the tie-break columns flip together
			// with the primary one.
			if (reversed)
				result = -result;

			return result;
		}

		// Using identifier determine how to compare this columns data values
		// Pass this off to the column.  This way each column can compare using it's own specialized rules.
		int compareColumnValue(int columnNumber, SclmMember m1, SclmMember m2) {
			SclmColumnIdentifier identifier = SclmTableView.this.columnIdentifiers
					.get(columnNumber);
			return identifier.compareColumnValue(m1, m2);
		}

		public int getColumnNumber() {
			return columnNumber;
		}

		public boolean isReversed() {
			return reversed;
		}

		public void setReversed(boolean newReversed) {
			this.reversed = newReversed;
		}
	}

	// Used in sorter to allow adaptable object to be returned as a SclmMember object.
	protected SclmMember adaptToSclmMember(Object element) {
		SclmMember entry = null;

		// Returns null if the element is neither a member nor adapts to one.
		if (element instanceof SclmMember) {
			entry = (SclmMember) element;
		} else if (element instanceof IAdaptable) {
			entry = (SclmMember) ((IAdaptable) element)
					.getAdapter(SclmMember.class);
		}

		return entry;
	}

	private SelectionListener getColumnListener(final TableViewer tableViewer) {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The header's index in the table is the index used in columnIdentifiers and in
				// the sort deque.
				int column = tableViewer.getTable().indexOf(
						(TableColumn) e.widget);
				MemberSorter oldSorter = (MemberSorter) tableViewer.getSorter();
				// Clicking the current sort column toggles the direction. Clicking any other
				// column installs a new sorter that starts ascending.
				if (oldSorter != null && column == oldSorter.getColumnNumber()) {
					oldSorter.setReversed(!oldSorter.isReversed());
					tableViewer.refresh();
				} else {
					tableViewer.setSorter(new MemberSorter(column,
							SclmTableView.sortDeque));
				}
			}
		};
	}

	@Override
	protected void setInput() {
		// Starts with no input, so the table is empty until a project is selected.
		viewer.setInput(null);
	}

	@Override
	public void setSelectedProject(SclmProject project, SclmBaseFilter filter) {
		viewer.setInput(project);
		viewer.refresh();
	}
}
