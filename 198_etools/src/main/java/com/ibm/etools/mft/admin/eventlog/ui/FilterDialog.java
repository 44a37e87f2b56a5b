/*
 * A filter dialog for the event log browser that edits a private clone of the model's filter. It
 * offers severity and source check lists, a timestamp combo and a checkable table of event keys.
 * When the update flag is on, each widget change writes straight into the clone. Bulk actions turn
 * the flag off, change the widgets, restore the flag and then make one filter call. The dialog
 * listens to the clone, so every filter change re-derives the event-key check states. OK saves the
 * clone into the model and re-filters the log, and close removes the listener.
 */
package com.ibm.etools.mft.admin.eventlog.ui;

import com.ibm.etools.mft.admin.eventlog.model.EventFilter;
import com.ibm.etools.mft.admin.eventlog.model.EventFilterListener;
import com.ibm.etools.mft.admin.eventlog.model.EventLogEntryKey;
import com.ibm.etools.mft.admin.eventlog.model.EventLogModel;
import com.ibm.etools.mft.admin.eventlog.model.IEventLogConstants;
import com.ibm.etools.mft.admin.model.artifacts.EventLogEntry;
import com.ibm.etools.mft.admin.util.BASortUtil;
import com.ibm.etools.mft.admin.util.MbdaDateUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EventObject;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * This implements filter dialog box for Event Log Browser.
 */
public class FilterDialog extends Dialog implements EventFilterListener, IEventLogConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "+ //$NON-NLS-1$
	"(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted "+ //$NON-NLS-1$
	"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with "+ //$NON-NLS-1$
	"Example Vendor Corp."; //$NON-NLS-1$

	// Fields

	private EventLogModel ivLogModel;
	/**
	 * Working copy of the model's filter; edits stay here until performOK, so Cancel leaves the
	 * model's own filter as it was.
	 */
	private EventFilter ivFilter;
	private CheckboxTableViewer ivSeverities;
	private CheckboxTableViewer ivSources;
	private CheckboxTableViewer ivEventKeys;
	private Combo ivTimestamps;
	/**
	 * Gate for every widget listener: when false, check and combo changes are not written to the
	 * filter. It starts true, and each method that clears it saves the old value and puts it back
	 * afterwards.
	 */
	private boolean ivUpdateFilter = true;


	// Constructors

	public FilterDialog(Shell parentShell, EventLogModel logModel) {
		super(parentShell);
		// The model must be non-null here because its filter is cloned next; the listener added
		// below is removed again in close.
		this.ivLogModel = logModel;
		// Clone our own filter
		this.ivFilter = (EventFilter) this.ivLogModel.getEventFilter().clone();
		// Register as filter listener
		this.ivFilter.addListener(this);
	}

	// Members

	protected CheckboxTableViewer getEventKeys() {
		return ivEventKeys;
	}

	protected EventFilter getFilter() {
		return ivFilter;
	}

	protected EventLogModel getLogModel() {
		return ivLogModel;
	}

	protected CheckboxTableViewer getSources() {
		return ivSources;
	}

	protected Combo getTimestamps() {
		return ivTimestamps;
	}

	protected CheckboxTableViewer getSeverities() {
		return ivSeverities;
	}

	protected boolean isUpdateFilter() {
		return ivUpdateFilter;
	}

	/**
	 * Callers pair this with isUpdateFilter to save and restore the flag around programmatic
	 * widget changes, so nested uses keep the outer setting.
	 */
	protected void setUpdateFilter(boolean ivUpdateFilter) {
		this.ivUpdateFilter = ivUpdateFilter;
	}

	// Methods


	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(FILTER_TITLE);
	}


	/**
	 * The extra OK listener runs performOK, which uses only the filter and the model and no
	 * widgets; Cancel gets no listener, so the clone is simply dropped.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		Button button = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				performOK();
			}
		});
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}


	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// Without a model the dialog area stays empty and none of the viewers or the combo are
		// created, so the getters return null.
		if (this.getLogModel() != null) {
			Composite subcomposite = new Composite(composite, SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			layout.verticalSpacing = 5;
			subcomposite.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			// Fixed width hint for the single column that all filter controls share.
			gd.widthHint = 430;
			subcomposite.setLayoutData(gd);
			subcomposite.setFont(parent.getFont());
			this.createControls(subcomposite);
		}
		return composite;
	}


	/**
	 * Build order matters: the timestamp combo is filled and selected inside createTimestamps, and
	 * each section reads the filter as soon as it is built. The invisible dummy labels serve only
	 * as vertical spacers between sections in the one-column grid.
	 */
	private void createControls(Composite parent) {
		this.createSeverities(parent);
		this.createDummyLabel(parent);
		this.createSources(parent);
		this.createDummyLabel(parent);
		this.createTimestamps(parent);
		this.createDummyLabel(parent);
		this.createAllEvents(parent);
		this.createDummyLabel(parent);
		this.createRestoreDefaults(parent);
	}

	private void createDummyLabel(Composite parent) {
		Label dummyLabel = new Label(parent, SWT.WRAP);
		dummyLabel.setVisible(false);
	}


	private void createSeverities(Composite parent) {
		// Label
		Label severityLabel = new Label(parent, SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		severityLabel.setLayoutData(gd);
		severityLabel.setText(FILTER_SHOW_SEVERITIES_LABEL);
		// Viewer
		ivSeverities = CheckboxTableViewer.newCheckList(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// Three text rows, one per severity value supplied by the content provider below.
		gd.heightHint = convertHeightInCharsToPixels(3);
		this.getSeverities().getTable().setLayoutData(gd);
		IStructuredContentProvider severityContentProvider = new IStructuredContentProvider() {
			public void dispose() {
			}

			public Object[] getElements(Object inputElement) {
				// The list is fixed and ignores the viewer input; the elements must be Integers
				// because the label provider and the check listener cast them.
				return new Object[] { SEVERITY_INFORMATION, SEVERITY_WARNING, SEVERITY_ERROR };
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
		this.getSeverities().setContentProvider(severityContentProvider);
		LabelProvider severityLabelProvider = new LabelProvider() {

			public String getText(Object element) {
				// Maps 0, 1 and 2 to their labels; any other value shows as an empty string.
				int severity = ((Integer) element).intValue();
				String label = ""; //$NON-NLS-1$
				switch (severity) {
					case 0:
						label = FILTER_INFORMATION_LABEL;
						break;
					case 1:
						label = FILTER_WARNING_LABEL;
						break;
					case 2:
						label = FILTER_ERROR_LABEL;
						break;
				}
				return label;
			}
		};
		this.getSeverities().setLabelProvider(severityLabelProvider);
		// The model input only triggers getElements, which ignores it; checks can be set only
		// after this, once the table items exist.
		this.getSeverities().setInput(this.getLogModel());
		// Initialize checked items from filter
		this.selectSeverities();
		// Listen to severity changes
		this.getSeverities().addCheckStateListener(new ICheckStateListener() {
			// The element is the Integer severity itself, so its int value is passed to the filter
			// with the new check state.
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Update filter
				if (FilterDialog.this.isUpdateFilter())
					FilterDialog.this.getFilter().setSeverityState(
							((Integer) event.getElement()).intValue(),
							event.getChecked());
			}
		});
	}


	private void createSources(Composite parent) {
		// Label
		Label sourceLabel = new Label(parent, SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		sourceLabel.setLayoutData(gd);
		sourceLabel.setText(FILTER_SHOW_SOURCE_LABEL);
		// Viewer
		ivSources = CheckboxTableViewer.newCheckList(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = convertHeightInCharsToPixels(5);
		this.getSources().getTable().setLayoutData(gd);
		IStructuredContentProvider sourceContentProvider = new IStructuredContentProvider() {
			public void dispose() {
			}

			// Collects each distinct source string from the model's event log entries, using
			// List.contains, which costs quadratic time in the number of entries. Any input that
			// is not an EventLogModel yields an empty array.
			public Object[] getElements(Object element) {
				List sortedSources = new ArrayList();
				if (element instanceof EventLogModel) {
					List sources = new ArrayList();
					EventLogModel model = (EventLogModel) element;
					Object[] entries = model.getEventLog().getChildren().toArray();
					for (int i = 0; i < entries.length; i++) {
						EventLogEntry entry = (EventLogEntry) entries[i];
						if (!sources.contains(entry.getSource())) {
							sources.add(entry.getSource());
						}
					}
					// The displayed order is whatever BASortUtil.sort returns for the distinct
					// sources.
					sortedSources = BASortUtil.sort(sources);
				}
				return sortedSources.toArray();
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
		this.getSources().setContentProvider(sourceContentProvider);
		// Must precede selectSources, which walks the table items this call creates.
		this.getSources().setInput(this.getLogModel());
		// Initialize checked items from filter
		this.selectSources();
		// Listen to source changes
		this.getSources().addCheckStateListener(new ICheckStateListener() {
			// The element's string form is the source key that selectSources also uses when
			// reading the filter.
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Update filter
				if (FilterDialog.this.isUpdateFilter())
					FilterDialog.this.getFilter().setSourceState(
							event.getElement().toString(),
							event.getChecked());
			}
		});
		// Select / Deselect all buttons
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		Button allRadio = new Button(composite, SWT.NONE);
		allRadio.setText(FILTER_SELECT_ALL_LABEL);
		allRadio.addSelectionListener(new SelectionAdapter() {
			// With the flag cleared, no check notification during setAllChecked writes to the
			// filter item by item; one enableAllSources call then updates the filter.
			public void widgetSelected(SelectionEvent e) {
				// Turn off the updateFilter flag while checking all,
				// so the filter is not updated item by item.
				boolean oldUpdateFilter = isUpdateFilter();
				setUpdateFilter(false);
				getSources().setAllChecked(true);
				setUpdateFilter(oldUpdateFilter);
				// Now update filter.
				getFilter().enableAllSources();
			}
		});
		Button noneRadio = new Button(composite, SWT.NONE);
		noneRadio.setText(FILTER_DESELECT_ALL_LABEL);
		noneRadio.addSelectionListener(new SelectionAdapter() {
			// Same pattern as Select All, ending with one disableAllSources call.
			public void widgetSelected(SelectionEvent e) {
				// Turn off the updateFilter flag while unchecking all,
				// so the filter is not updated item by item.
				boolean oldUpdateFilter = isUpdateFilter();
				setUpdateFilter(false);
				getSources().setAllChecked(false);
				setUpdateFilter(oldUpdateFilter);
				// Now update filter.
				getFilter().disableAllSources();
			}
		});
	}


	private void createTimestamps(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(gd);
		// Timestamp
		Label timestampLabel = new Label(composite, SWT.WRAP);
		timestampLabel.setLayoutData(new GridData());
		timestampLabel.setText(FILTER_TIMESTAMP_LABEL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// Read-only, so a selection is always one of the strings produced by the same formatter,
		// which the listener parses back.
		ivTimestamps = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		ivTimestamps.setLayoutData(gd);
		this.populateTimestamps();
		// Select timestamp currently stored in filter
		// This must be called after populating the combo box
		this.selectTimestamp();
		ivTimestamps.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				// A selection that fails to parse is only traced as a warning, and the filter
				// keeps its previous timestamp.
				if (isUpdateFilter()) {
					try {
						// Get selected item of combo
						String selection = getSelectedTimestamp();
						if (selection != null) {
							// Convert to date
							Date date = MbdaDateUtil.getLongDateTimeFormatter().parse(selection);
							// Update filter
							getFilter().setTimestamp(date);
						}
					} catch (ParseException pe) {
						Trace.traceMethodWarning("FilterDialog.createTimestamps.widgetSelected(...)", pe.toString()); //$NON-NLS-1$
					}
				}
			}
		});
	}


	private void createAllEvents(Composite parent) {
		// Label
		Label eventsLabel = new Label(parent, SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		eventsLabel.setLayoutData(gd);
		eventsLabel.setText(FILTER_ALL_EVENTS_LABEL);
		// Viewer
		int style = SWT.CHECK
				| SWT.BORDER
				| SWT.H_SCROLL
				| SWT.V_SCROLL
				| SWT.UP
				| SWT.PUSH;
		Table table = new Table(parent, style);
		table.getHorizontalBar().setVisible(true);
		table.setFont(parent.getFont());
		table.setHeaderVisible(true);
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 100;
		table.setLayoutData(gd);
		String[] columns = new String[] { COLUMN_MESSAGE, COLUMN_SOURCE, COLUMN_TIMESTAMP };
		// Column weights 200, 220 and 350 split the width among message, source and timestamp; of
		// a total of 770 that is about 26%, 29% and 45%.
		int weight = 0;
		TableColumn column;
		for (int i = 0; i < columns.length; i++) {
			if (i == 0)
				weight = 200;
			if (i == 1)
				weight = 220;
			if (i == 2)
				weight = 350;
			column = new TableColumn(table, SWT.LEFT);
			tableLayout.addColumnData(new ColumnWeightData(weight, true));
			column.setText(columns[i]);
		}
		// This layout data replaces the data set at table creation, because the viewer wraps the
		// same table; the ten-character height wins over the 100-pixel hint.
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = this.convertHeightInCharsToPixels(10);
		ivEventKeys = new CheckboxTableViewer(table);
		this.getEventKeys().getTable().setLayoutData(gd);
		IStructuredContentProvider eventsContentProvider = new IStructuredContentProvider() {
			public void dispose() {
			}

			// The rows are the event keys held by the filter itself, not the log entries.
			public Object[] getElements(Object eventFilter) {
				if ( eventFilter instanceof EventFilter ) {
					return ( (EventFilter)eventFilter ).getEventKeys().toArray();
				}
				else {
					return new Object[0] ;
				}
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
		this.getEventKeys().setContentProvider(eventsContentProvider);
		EventLogLabelProvider labelProvider = new EventLogLabelProvider();
		this.getEventKeys().setLabelProvider(labelProvider);
		this.getEventKeys().setSorter(new ViewerSorter() {
			// Keys that both have timestamps sort newest first: with o1 at 10:00 and o2 at 11:00,
			// ts2.compareTo(ts1) is positive, so o2 comes first. Any other pair falls back to the
			// default compare with its arguments swapped, which reverses that order.
			public int compare(Viewer viewer, Object o1, Object o2) {
				if ((o1 instanceof EventLogEntryKey) &&
						(o2 instanceof EventLogEntryKey)) {
					
					Date ts1 = ((EventLogEntryKey)o1).getTimestamp();
					Date ts2 = ((EventLogEntryKey)o2).getTimestamp();
					
					if ( ts1 != null && ts2 != null ) {
						// Sort by date only, newest first
						return ts2.compareTo(ts1);
					}
					else {
						return super.compare(viewer, o2, o1);
					}
				}
				else {
					return super.compare(viewer, o2, o1);
				}
			}
		});
		// The filter is the input, so the key list follows the clone; selectEvents needs the items
		// this creates.
		this.getEventKeys().setInput(this.getFilter());
		// Initialize checked items from filter
		this.selectEvents();
		// Event changed
		this.getEventKeys().addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Update filter
				if (FilterDialog.this.isUpdateFilter())
					FilterDialog.this.getFilter().setEventState((EventLogEntryKey) event.getElement(),
							event.getChecked());
			}
		});
		// Select / Deselect all buttons
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		Button allRadio = new Button(composite, SWT.NONE);
		allRadio.setText(FILTER_SELECT_ALL_LABEL);
		allRadio.addSelectionListener(new SelectionAdapter() {
			// Checks all keys with the flag off, then makes one enableAllEvents call.
			public void widgetSelected(SelectionEvent e) {
				// Turn off the updateFilter flag while checking all,
				// so the filter is not updated item by item.
				boolean oldUpdateFilter = isUpdateFilter();
				setUpdateFilter(false);
				getEventKeys().setAllChecked(true);
				setUpdateFilter(oldUpdateFilter);
				// Now update filter.
				getFilter().enableAllEvents();
			}
		});
		Button noneRadio = new Button(composite, SWT.NONE);
		noneRadio.setText(FILTER_DESELECT_ALL_LABEL);
		noneRadio.addSelectionListener(new SelectionAdapter() {
			// Unchecks all keys with the flag off, then makes one disableAllEvents call.
			public void widgetSelected(SelectionEvent e) {
				// Turn off the updateFilter flag while unchecking all,
				// so the filter is not updated item by item.
				boolean oldUpdateFilter = isUpdateFilter();
				setUpdateFilter(false);
				getEventKeys().setAllChecked(false);
				setUpdateFilter(oldUpdateFilter);
				// Now update filter.
				getFilter().disableAllEvents();
			}
		});
	}


	private void createRestoreDefaults(Composite parent) {
		Button defaults = new Button(parent, SWT.NONE);
		defaults.setText(FILTER_RESTORE_DEFAULTS_LABEL);
		defaults.addSelectionListener(new SelectionAdapter() {
			// Every widget is reset first with the flag off, and then the filter is updated once
			// through enableAll. The date is read from the combo only after the default index is
			// selected, so it is the default timestamp. With an empty combo nothing is selected,
			// date stays null and enableAll receives null.
			public void widgetSelected(SelectionEvent e) {
				// Set all components checked, with update filter
				// turned off during this change.
				boolean oldUpdateFilter = isUpdateFilter();
				setUpdateFilter(false);
				getSeverities().setAllChecked(true);
				getSources().setAllChecked(true);
				getTimestamps().select(getDefaultTimestampIndex());
				getEventKeys().setAllChecked(true);
				setUpdateFilter(oldUpdateFilter);
				// All subcomponents have just been updated - but the filter hasn't.
				// Now we have to tell it to.
				// 1st calculate the default timestamp date (must happen after resetting
				// to the default timestamp)
				Date date = null;
				try {
					String selection = getSelectedTimestamp();
					if (selection != null) {
						date = MbdaDateUtil.getLongDateTimeFormatter().parse(selection);
					}
				} catch ( ParseException pe ) {
					// A parse failure is traced, and enableAll still runs with a null date.
					Trace.traceMethodWarning("FilterDialog.createRestoreDefaults(...)", pe.toString()); //$NON-NLS-1$
				}
				getFilter().enableAll(date);
			}
		});
		// Align right
		defaults.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
	}


	/**
	 * Copies the filter's severity states into the check boxes with the flag cleared, so the
	 * setChecked calls are not echoed back into the filter.
	 */
	private void selectSeverities() {
		boolean oldUpdateFilter = this.isUpdateFilter();
		this.setUpdateFilter(false);
		Table table = this.getSeverities().getTable();
		for (int i = 0; i != table.getItemCount(); i++) {
			Object data = table.getItem(i).getData();
			Integer severity = (Integer) data;
			this.getSeverities().setChecked(data, this.getFilter().isSeverityAllowed(severity));
		}
		this.setUpdateFilter(oldUpdateFilter);
	}


	/**
	 * Each item's string form is used both to query the filter and as the element to check,
	 * matching the key the check listener sends.
	 */
	private void selectSources() {
		boolean oldUpdateFilter = this.isUpdateFilter();
		this.setUpdateFilter(false);
		Table table = this.getSources().getTable();
		for (int i = 0; i != table.getItemCount(); i++) {
			Object data = table.getItem(i).getData();
			String source = data.toString();
			this.getSources().setChecked(source, this.getFilter().isSourceAllowed(source));
		}
		this.setUpdateFilter(oldUpdateFilter);
	}


	/**
	 * Timestamps are compared after formatting, so entries whose formatted strings match collapse
	 * into one combo item.
	 */
	private void populateTimestamps() {
		// Populate with collection of all timestamps
		List allowedTimestamps = new ArrayList();
		List entries = this.getLogModel().getEventLog().getChildren();
		for (int i = 0; i < entries.size(); i++) {
			EventLogEntry entry = (EventLogEntry) entries.get(i);
			Date date = entry.getTimestamp();
			// Entries without a timestamp are skipped and add nothing to the combo.
			if (date != null) {
				String timestamp = 
					MbdaDateUtil.getLongDateTimeFormatter().format(date);
				// Add each unique timestamp to the list of allowed timestamps
				if (allowedTimestamps.indexOf(timestamp) == -1)
					allowedTimestamps.add(timestamp);
			}
		}
		// Sort with newest first and set into combo
		java.util.Collections.sort(allowedTimestamps, Collections.reverseOrder());
		// The combo items are replaced wholesale with the sorted, distinct strings.
		String[] items = (String[]) allowedTimestamps.toArray(new String[allowedTimestamps.size()]);
		ivTimestamps.setItems(items);
	}


	/**
	 * Formats the filter's timestamp with the same formatter as the combo items and selects the
	 * matching item. If it is absent, the default item is selected instead. The flag is cleared so
	 * this selection is not written back.
	 */
	private void selectTimestamp() {
		boolean oldUpdateFilter = this.isUpdateFilter();
		this.setUpdateFilter(false);
		Date timestamp = this.getFilter().getTimestamp();
		String key = MbdaDateUtil.getLongDateTimeFormatter().format(timestamp);
		int index = this.ivTimestamps.indexOf(key);
		if (index == -1)
			index = this.getDefaultTimestampIndex();
		this.getTimestamps().select(index);
		this.setUpdateFilter(oldUpdateFilter);
	}


	/**
	 * Returns null when the combo has no selection, as with an empty combo.
	 */
	protected String getSelectedTimestamp() {
		Combo combo = this.getTimestamps();
		int newIndex = combo.getSelectionIndex();
		// Get the text of the selected entry, if any
		String result = null;
		if (newIndex != -1)
			result = combo.getItem(newIndex);
		return result;
	}


	/**
	 * Last index, the final item in the combo's sorted order; with 4 items it is 3, and with none
	 * it is -1.
	 */
	protected int getDefaultTimestampIndex() {
		// The default timestamp is the oldest
		return this.getTimestamps().getItemCount() - 1;
	}


	/**
	 * Re-derives each key row's check state from isEventAllowedFromEventKeys with the flag off;
	 * rows whose data is not an EventLogEntryKey are left alone.
	 */
	protected void selectEvents() {
		boolean oldUpdateFilter = this.isUpdateFilter();
		this.setUpdateFilter(false);
		TableItem[] items = this.getEventKeys().getTable().getItems();
		for (int i = 0; i < items.length; i++) {
			Object data = items[i].getData();
			if (!(data instanceof EventLogEntryKey)) {
				continue;
			}
			EventLogEntryKey key = (EventLogEntryKey) data;
			this.getEventKeys().setChecked(data, this.getFilter().isEventAllowedFromEventKeys(key));
		}
		this.setUpdateFilter(oldUpdateFilter);
	}


	/**
	 * Called for every change to the cloned filter, including changes made by this dialog's own
	 * listeners. Only check states are recomputed; the viewer's rows are not refreshed here.
	 */
	public void filterChanged(EventObject event) {
		this.selectEvents();
	}


	/**
	 * The clone is saved into the model before the log is re-filtered with it.
	 */
	protected void performOK() {
		ivFilter.save(this.getLogModel());
		this.getLogModel().filterLog(this.getFilter());
	}

	
	/**
	 * Removing the listener first stops later filter changes from calling selectEvents on this
	 * dialog's disposed widgets.
	 */
	public boolean close() {
		this.getFilter().removeListener(this);
		return super.close();
	}
}
