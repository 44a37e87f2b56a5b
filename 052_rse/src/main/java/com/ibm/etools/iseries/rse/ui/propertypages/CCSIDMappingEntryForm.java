/*
 * Keeps an editable two-column table of from/to CCSID pairs, backed by the entries list, with Add,
 * Change and Remove buttons. A caller constructs the form and calls createContents once to build
 * the widgets. It can then load a comma-separated "from:to" string through setEntries and read it
 * back with getMappingsString. The content provider returns the entries list itself, so table rows
 * follow list order, and the button handlers index into the list by table selection. Edits made
 * through the buttons notify the registered EntryChangeListeners, while the programmatic add,
 * remove, set and clear methods do not.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Listens to both the table and the three buttons itself, and widgetSelected tells them apart by
 * event source.
 */
public class CCSIDMappingEntryForm implements SelectionListener {

	private Composite parent = null;

	// Widgets
	private Table entriesTable = null;
	
	// List of CCSIDMappingVariable objects
	private List<CCSIDMappingVariable> entries = new ArrayList<CCSIDMappingVariable>();
	
	/**
	 * Only handed to the viewer as its input; the content provider ignores it and reads entries
	 * instead.
	 */
	private Object selectedObject = null;

	private TableViewer entriesTableViewer = null;
	private EntryTableContentProvider contentProvider = null;
	
	private Button addButton = null;
	private Button changeButton = null;
	private Button removeButton = null;
	
	// Listeners
	public interface EntryChangeListener {
		/**
		 * Called after each Add, Change or Remove made through the buttons, once per registered
		 * listener, after the viewer has been refreshed.
		 */
		public void entryChanged();
	}
	
	private List<EntryChangeListener> entryListeners = new ArrayList<EntryChangeListener>();

	/**
	 * Acts as both content and label provider: rows come from the outer entries list, column 0
	 * shows the from CCSID and column 1 the to CCSID.
	 */
	protected class EntryTableContentProvider implements IStructuredContentProvider, ITableLabelProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * Returns an array built from the current list, so the viewer must be refreshed after the
		 * list changes for the table to show it.
		 */
		public Object[] getElements(Object inputElement) {
			return entries.toArray();
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			switch (columnIndex) {
				case 0: return ((CCSIDMappingVariable)element).getFromCCSID();
				case 1: return ((CCSIDMappingVariable)element).getToCCSID();
			} 
			return null;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Constructor for CCSIDMappingEntryForm
	 */
	public CCSIDMappingEntryForm(Composite parent, Object selectedObject) {
		
		this.parent = parent;
		this.selectedObject = selectedObject;
		
		entries = new ArrayList<CCSIDMappingVariable>();

		contentProvider = new EntryTableContentProvider();
	}
	
	/**
	 * Must run before any method that touches the table, viewer or buttons, such as
	 * refreshEntriesTableViewer, addEntry, removeEntry and setEnablement. It returns the parent
	 * passed to the constructor, not the new composite.
	 */
	public Control createContents() {
	
		// Set the number of columns
		int numberOfColumns = 2;
		
		// Create a composite to hold the entry widgets
		Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, numberOfColumns);		
		((GridData)layoutComposite.getLayoutData()).grabExcessHorizontalSpace = true;		
		((GridData)layoutComposite.getLayoutData()).grabExcessVerticalSpace = true;		
		
		// Create the composite for the table widget
		Composite tableComposite = SystemWidgetHelpers.createComposite(layoutComposite, 1);

		// Create a grid layout
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.numColumns = 2;
		// The outer composite places two cells side by side: the table composite first, then the
		// button bar.
		layoutComposite.setLayout(gridLayout);
		
		// Create the table widget
		entriesTable = new Table(tableComposite, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);  
		
		// Enable lines visible
		entriesTable.setLinesVisible(true);

		// Enable header visible
		entriesTable.setHeaderVisible(true);
		
		// Set tool tip text
		entriesTable.setToolTipText(IBMiUIResources.RESID_CCSID_MAPPING_TABLE_TOOLTIP);
		
		// Setup selection listener
		entriesTable.addSelectionListener(this);

		TableLayout layout = new TableLayout();
		layout.addColumnData(new ColumnWeightData(100, true));
		layout.addColumnData(new ColumnWeightData(100, true));
		entriesTable.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);		
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		entriesTable.setLayoutData(gd);
		
		// Add the table columns
		TableColumnLayout tcl = new TableColumnLayout();

		// Add the "From CCSID" column
		TableColumn fromCCSIDColumn = new TableColumn(entriesTable, SWT.NONE);
		fromCCSIDColumn.setText(IBMiUIResources.RESID_CCSID_MAPPING_TABLE_COLUMN_FROM_CCSID_LABEL);
		fromCCSIDColumn.setResizable(true);
		// Both columns get the same weight, so they split the table width evenly.
		tcl.setColumnData(fromCCSIDColumn, new ColumnWeightData(30, false));
		
		// Add the "To CCSID" column
		TableColumn toCCSIDColumn = new TableColumn(entriesTable, SWT.NONE);
		toCCSIDColumn.setText(IBMiUIResources.RESID_CCSID_MAPPING_TABLE_COLUMN_TO_CCSID_LABEL);
		toCCSIDColumn.setResizable(true);
		tcl.setColumnData(toCCSIDColumn, new ColumnWeightData(30, false));

		tableComposite.setLayout(tcl);
		
		// Content and labels come from the same provider object.
		entriesTableViewer = new TableViewer(entriesTable);
		entriesTableViewer.setContentProvider(contentProvider);
		entriesTableViewer.setLabelProvider(contentProvider);
		
		// Set table viewer input
		entriesTableViewer.setInput(selectedObject);
		
		// Create a composite to hold the buttons
		Composite buttonBar = SystemWidgetHelpers.createComposite(layoutComposite, 1);
		((GridData)buttonBar.getLayoutData()).grabExcessHorizontalSpace = false;
		addButton = SystemWidgetHelpers.createPushButton(buttonBar, IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_ADD_LABEL, null);
		addButton.setToolTipText(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_ADD_TOOLTIP);
		addButton.addSelectionListener(this);
		changeButton = SystemWidgetHelpers.createPushButton(buttonBar, IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_EDIT_LABEL, null);
		changeButton.setToolTipText(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_EDIT_TOOLTIP);
		changeButton.addSelectionListener(this);
		removeButton = SystemWidgetHelpers.createPushButton(buttonBar, IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_REMOVE_LABEL, null);
		removeButton.setToolTipText(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_REMOVE_TOOLTIP);
		removeButton.addSelectionListener(this);
		
		// Nothing is selected yet, so this disables Change and Remove and leaves only Add active.
		updateButtonsEnablement();

		// Set mnemonics
		Mnemonics mnemonics = new Mnemonics();
		mnemonics.setMnemonics(layoutComposite);
		
		// Return the parent composite
		return parent;
	}

	/**
	 * @return the entries
	 */
	public List<CCSIDMappingVariable> getEntries() {
		// Returns the live list, not a copy, so changes made by a caller appear in the table after
		// the next refresh.
		return entries;
	}

	/**
	 * @param ccsidMappings comma separated list of "from:to" CCSID pairs to load
	 */
	public void setEntries(String ccsidMappings) {
		
		// Clear out the existing list
		if (((ccsidMappings == null) || (ccsidMappings.trim().length() <= 0)) && 
			(entries != null) && (entries.size() > 0)){
			// A null or blank string with a non-empty list only clears the list and returns,
			// without refreshing the viewer.
			entries.clear();
			return;
		}
		
		if (entries == null) {
			
			entries = new ArrayList<CCSIDMappingVariable>();			
		}
		else {
			
			if (entries.size() > 0) {
				entries.clear();
			}

			// Load the entries
			String[] mappings = (ccsidMappings != null) ? ccsidMappings.split(",") : null;  //$NON-NLS-1$
			if (mappings != null) {
				for (String map : mappings) {
				
					// A comma-separated piece becomes an entry only if it splits into exactly two
					// parts on ':'. For "37:1208,bad,1:2:3" only 37→1208 is kept. Parts are not
					// trimmed, and blank input yields one empty piece, which is skipped.
					String[] thisMap = map.split(":"); //$NON-NLS-1$
					if ((thisMap != null) && (thisMap.length == 2)) {
						CCSIDMappingVariable thisVariable = new CCSIDMappingVariable(thisMap[0], thisMap[1]);
						entries.add(thisVariable);
					}
				}
			}
			
			// The viewer is null until createContents runs, so loading earlier just fills the
			// list.
			if (entriesTableViewer != null) {
				refreshEntriesTableViewer();
			}
		}
	}
	
	/**
	 * @param listener the EntryChangeListener to add
	 */
	public void addEntryListener(EntryChangeListener listener) {
		if (entryListeners == null) {
			entryListeners = new ArrayList<EntryChangeListener>();
		}
		entryListeners.add(listener);
	}

	/**
	 * @param listener the EntryChangeListener to remove
	 */
	public void removeEntryListener(EntryChangeListener listener) {
		entryListeners.remove(listener);
	}
	
	public void refreshEntriesTableViewer() {
		
		// Refresh the viewer
		entriesTableViewer.refresh();
	}
	
	/**
	 * @param entry the entry to add
	 */
	public void addEntry(CCSIDMappingVariable entry) {			
		
		// Entries with a null or blank side are dropped without notice.
		if (isEmpty(entry.getFromCCSID()) ||
			isEmpty(entry.getToCCSID())) {
			return;
		}
		
		// Check if the entry is already on the list
		for (int i = 0; i < entries.size(); i++) {
			// Rejects a second entry with the same from CCSID, compared exactly, so "37" and " 37"
			// count as different; the Add button path makes no such check.
			if (((CCSIDMappingVariable)entries.get(i)).getFromCCSID().equals(entry.getFromCCSID())) {
				return;
			}
		}

		// Add the entry
		entries.add(entry);
		
		// Refresh the viewer
		entriesTableViewer.refresh();
	}
	
	/**
	 * @param entry the entry to remove
	 */
	public void removeEntry(CCSIDMappingVariable entry) {

		// Remove the entry from internal list 
		if (entries != null) {
			// Removes by equals, which CCSIDMappingVariable does not override, so only the same
			// object instance is removed.
			entries.remove(entry);
			
			// Refresh the viewer
			entriesTableViewer.refresh();
		}
	}

	private void updateButtonsEnablement() {
		
		// Change works on one row, so it is enabled only for a single selection, while Remove
		// accepts any non-zero count; for example, three selected rows enable Remove only.
		switch (entriesTable.getSelectionCount()) {
			case 0:
				// no selection
				removeButton.setEnabled(false);
				changeButton.setEnabled(false);
				break;
			case 1:
				// one entry selected
				removeButton.setEnabled(true);
				changeButton.setEnabled(true);
				break;
			default:
				// more than one entry selected
				removeButton.setEnabled(true);
				changeButton.setEnabled(false);
				break;
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent event) {
		// Selecting a row only refreshes here; the updateButtonsEnablement call at the end then
		// adjusts the buttons.
		if (event.getSource() == entriesTable) {
			// Refresh the viewer
			entriesTableViewer.refresh();
		} 
		else if (event.getSource() == addButton) {
			CCSIDMappingPromptDialog promptDialog = new CCSIDMappingPromptDialog(SystemBasePlugin.getActiveWorkbenchShell(), IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_ADD_DIALOG_LABEL);
			int rc = promptDialog.open();
			if (rc == Window.OK) {
				// The dialog has already rejected blank fields, and the new pair is appended
				// without a duplicate check.
				entries.add(new CCSIDMappingVariable(promptDialog.getFromCCSID(), promptDialog.getToCCSID()));
				
				// Refresh the viewer
				entriesTableViewer.refresh();
				
				// Notify Entry Listeners that an entry has been changed
				for (int i = 0; i < entryListeners.size(); i++) {
					entryListeners.get(i).entryChanged();
				}
			}
		}
		else if (event.getSource() == changeButton) {
			// With several rows selected this is the first selected index, though Change is
			// disabled in that state.
			int selectionIndex = entriesTable.getSelectionIndex();
			if (-1 == selectionIndex) {
				return;
			}
			TableItem selectedItem = entriesTable.getItem(selectionIndex);
			CCSIDMappingPromptDialog promptDialog = new CCSIDMappingPromptDialog(SystemBasePlugin.getActiveWorkbenchShell(), IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_EDIT_DIALOG_LABEL, selectedItem.getText(0), selectedItem.getText(1));
			int rc = promptDialog.open();
			if (rc == Window.OK) {
				// Replaces the list element at the selected row's index, which works because the
				// rows follow list order.
				entries.set(selectionIndex, new CCSIDMappingVariable(promptDialog.getFromCCSID(), promptDialog.getToCCSID()));
				
				// Refresh the viewer
				entriesTableViewer.refresh();
				
				// Notify Entry Listeners that an entry has been changed
				for (int i = 0; i < entryListeners.size(); i++) {
					entryListeners.get(i).entryChanged();
				}
			}
		}
		else if (event.getSource() == removeButton) {
			int numberOfSelectedItems = entriesTable.getSelectionCount(); 
			if (numberOfSelectedItems == 0) {
				// No selection. Nothing to remove
				return;
			}
			else if (1 == numberOfSelectedItems) {
				try {
					// Removes by index, so the selected row maps straight to its list position.
					entries.remove(entriesTable.getSelectionIndex());
				} 
				catch (ArrayIndexOutOfBoundsException excp) {
					QSYSSubSystemPlugin.logError("Error in CCSIDMappingEntryForm#widgetSelected", excp); //$NON-NLS-1$
				}
			}
			else if (1 < numberOfSelectedItems) {
				int[] selectionIndexArray = entriesTable.getSelectionIndices();
				// Remove from the highest index down so earlier removals don't shift the remaining indices
				Arrays.sort(selectionIndexArray);
				for (int i = selectionIndexArray.length - 1; i >= 0; i--) {
					try {
						entries.remove(selectionIndexArray[i]);
					} 
					catch (ArrayIndexOutOfBoundsException excp) {
						QSYSSubSystemPlugin.logError("Error in CCSIDMappingEntryForm#widgetSelected", excp); //$NON-NLS-1$
					}
				}
			}
			
			// Refresh the viewer
			entriesTableViewer.refresh();
			
			// Notify Entry Listeners that an entry has been changed
			for (int i = 0; i < entryListeners.size(); i++) {
				entryListeners.get(i).entryChanged();
			}
		}
		
		// Reached for every source except the early returns taken when Change or Remove finds no
		// selection.
		updateButtonsEnablement();
	}

	/**
	 * Empties the list without refreshing the viewer or notifying listeners.
	 */
	public void clearEntries() {
		
		if (entries != null) {
			entries.clear();
		}
	}
	
	/**
	 * Enabling turns the table and Add back on but leaves Change and Remove off until the next
	 * table selection recomputes them.
	 */
	public void setEnablement(boolean enabled) {
		
		if (!enabled) {
			
			entriesTable.setEnabled(false);
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
			changeButton.setEnabled(false);
		}
		else {
			
			entriesTable.setEnabled(true);
			addButton.setEnabled(true);
			removeButton.setEnabled(false);
			changeButton.setEnabled(false);
		}
	}
	
	/**
	 * Produces the format setEntries reads: entries 37→1208 and 500→37 give "37:1208,500:37", and
	 * an empty list gives an empty string.
	 */
	public String getMappingsString() {
		
		String mappingsString = "";
		
		for (int i = 0; i < entries.size(); i++) {
			mappingsString += entries.get(i).getFromCCSID() + ":" + entries.get(i).getToCCSID(); 
			// The comma goes between pairs and never after the last one.
			if (i != (entries.size() - 1)) {
				mappingsString += ",";
			}
		}
		
		return mappingsString;
	}
	
	/**
	 * Null and whitespace-only strings both count as empty.
	 */
	private boolean isEmpty(String input) {
		if (input == null) {
			return true;
		}
		else if (input.trim().length() <= 0) {
			return true;
		}
		else {
			return false;
		}
	}
}
