/*
 * Builds a reusable SWT form where the user keeps an ordered list of remote folder path strings,
 * shown in a one-column table with add, edit, remove, move-up and move-down buttons beside it. The
 * entries Vector is the shared model. The nested provider hands the viewer an array of it, and
 * each change is followed by a viewer refresh so the table mirrors the Vector. The add and edit
 * buttons open the RSE remote folder dialog on the current connection, and added paths may be
 * rewritten by the plugin's variablize or unVariablize helpers depending on whether a remote
 * context or a project is set. createContents must run before any method that touches the table,
 * viewer or buttons, and registered listeners are told after each confirmed add, edit or remove.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;
import com.ibm.etools.unix.launch.pdt.IUniversalPDTLaunchConstants;
import com.ibm.etools.unix.launch.pdt.PDTLaunchPlugin;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.files.ui.dialogs.SystemRemoteFolderDialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * This is a re-usable widget for creating forms that collect a list of path entries.
 * It contains a table with add, remove, change, up and down buttons, and knows
 * how to use the remote folder selection dialog.
 */
public class UniversalPathEntryForm implements SelectionListener, IUniversalPDTLaunchConstants {
    
    /**
     * Launch configuration tab that created this form, kept from the constructor.
     */
    private AbstractLaunchConfigurationTab parentTab = null;
    private String formTitle = null;
    private Table entriesTable = null;
    /**
     * Model behind the table: path strings whose order is the display order. Selection indices
     * from entriesTable index straight into it. addEntry never appends a string that is already
     * present.
     */
    private Vector entries = null;
    /**
     * Passed to the viewer as its input, but getElements ignores the input and always returns the
     * entries.
     */
    private Object selectedObject = null;
    private TableViewer entriesTableViewer = null;
    private EntryTableContentProvider contentProvider = null;
    private Button addButton = null;
    private Button changeButton = null;
    private Button removeButton = null;
    private Button moveUpButton = null;
    private Button moveDownButton = null;
    
    /**
     * Connection the folder dialogs default to, and whose file subsystem resolves the selected
     * entry when editing.
     */
    private IHost connection = null;
    /**
     * Created lazily by addEntryListener; holds EntryChangeListener objects notified after add,
     * edit and remove.
     */
    private Vector entryListeners =  null;
    /**
     * Together with _context, decides in addEntry whether a path is variablized, unvariablized or
     * kept as typed.
     */
    private IProject _project = null;
    private IRemoteContext _context = null;
    /**
     * Pre-selection for the add dialog, used only when no remote context is set.
     */
    private IRemoteFile _workingDirectory = null;


    /**
     * Listen for changes to the entries (add, remove, move, etc)
     */
    public static interface EntryChangeListener {
        
        
       /**
        * Called when the entries have changed
        */
        void entryChanged();
        
    }
    /**
     * Serves as both content and label provider for the one-column table, so the viewer reads rows
     * and their text from the same object.
     */
    protected class EntryTableContentProvider implements IStructuredContentProvider, ITableLabelProvider {

        public void dispose() {}
        public void inputChanged(Viewer v, Object oldInput, Object newInput) {}

        public Object[] getElements(Object inputObject) {
            // Returns a fresh array of the current entries on each refresh, whatever input the
            // viewer holds.
            return entries.toArray();
        }

        public Image getColumnImage(Object element, int columnIndex) {
            // String entries get the folder icon; any other element type gets no image.
            if (element instanceof String) {
                return PDTLaunchPlugin.getInstance().getImage("icons/full/obj16/rsefldr_obj.gif");
            } else {
                return null;
            }
        }

        public String getColumnText(Object element, int columnIndex) {
            switch (columnIndex) {
                // The table has a single column, so only index 0 yields text, which is the entry
                // string itself.
                case 0:
                    return element.toString();
                default:
                    return null;
            }
        }

        public void addListener(ILabelProviderListener listener) { }
        public boolean isLabelProperty(Object element, String property) {
            return false;
        }
        public void removeListener(ILabelProviderListener listener) { }
    }
    
    /**
     * Constructor for this widget
     *
     * @param parentTab
     * @param formTitle
     * @param selectedObject
     * @param connection
     */
    public UniversalPathEntryForm(
            AbstractLaunchConfigurationTab parentTab,
            String formTitle,
            Object selectedObject, IHost connection) {
                
        this.parentTab = parentTab;
        this.formTitle = formTitle;
        this.selectedObject = selectedObject;
        
        // Starts empty, so getEntries, addEntry and setEntries can be used before any entries are
        // supplied.
        this.entries = new Vector();
        this.contentProvider = new EntryTableContentProvider();
        this.connection = connection;
    }
    
    /**
     * Set the project to use for determining a context
     */
    public void setProject(IProject project) {
        _project = project;
    }
    /**
     * Set the remote context to use for it's directory
     */
    public void setRemoteContext(IRemoteContext context) {
        _context = context;
    }
    
    public void setWorkingDirectory(IRemoteFile workingDirectory){
    	_workingDirectory = workingDirectory;
    }
    
    /**
     * Protected tooltip getters let a subclass change the hover texts without touching
     * createContents.
     */
    protected String getTableTooltip() {
    	return RSEPDTResources.REMOTEPDT_TABS_PATH_TABLE_TOOLTIP;
    }
    protected String getAddTooltip() {
    	return RSEPDTResources.REMOTEPDT_TABS_PATH_BUTTON_ADD_TOOLTIP;
    }
    protected String getEditTooltip() {
    	return RSEPDTResources.REMOTEPDT_TABS_PATH_BUTTON_EDIT_TOOLTIP;
    }
    protected String getRemoveTooltip() {
    	return RSEPDTResources.REMOTEPDT_TABS_PATH_BUTTON_REMOVE_TOOLTIP;
    }
    protected String getUpTooltip() {
    	return RSEPDTResources.REMOTEPDT_TABS_PATH_BUTTON_UP_TOOLTIP;
    }
    protected String getDownTooltip() {
    	return RSEPDTResources.REMOTEPDT_TABS_PATH_BUTTON_DOWN_TOOLTIP;
    }
    
    
    
    
    
    public Control createContents(Composite parent) {

    	int numberOfColumns = 2; // layout with a column on the right for buttons

        Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, numberOfColumns);
        ((GridData)layoutComposite.getLayoutData()).grabExcessHorizontalSpace = true;
        ((GridData)layoutComposite.getLayoutData()).grabExcessVerticalSpace = true;
        // The title label spans both columns, so the table and the button bar begin on the row
        // below it.
        SystemWidgetHelpers.createLabel(layoutComposite, formTitle, numberOfColumns);
        
        // -------------------------------
        // Tab's alternate directories table (entriesTable)
        // -------------------------------
        entriesTable = new Table(layoutComposite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
        entriesTable.setLinesVisible(false);
        entriesTable.setHeaderVisible(false);
        entriesTable.setToolTipText(getTableTooltip());
        // Row selection comes back through widgetSelected, which refreshes the viewer and
        // recomputes button enablement.
        entriesTable.addSelectionListener(this);
        
        TableLayout tableLayout = new TableLayout();
        entriesTable.setLayout(tableLayout);
        
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        entriesTable.setLayoutData(gd);
        
        // The viewer wraps the table built above. It needs both providers and an input before it
        // shows the entries.
        entriesTableViewer = new TableViewer(entriesTable);
        entriesTableViewer.setContentProvider(contentProvider);
        entriesTableViewer.setLabelProvider(contentProvider);
        entriesTableViewer.setInput(selectedObject);
        
        // -------------------------------
        // Add/Remove/Move Up/Move Down buttons on right
        // -------------------------------
        Composite buttonBar = SystemWidgetHelpers.createComposite(layoutComposite, 1);
        ((GridData)buttonBar.getLayoutData()).grabExcessHorizontalSpace = false;

        // add button for alternate-paths table
        addButton = SystemWidgetHelpers.createPushButton(buttonBar, RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_ADD_LABEL, null);
        // Every button shares this form as its listener, and widgetSelected tells them apart by
        // comparing the event source.
        addButton.setToolTipText(getAddTooltip());
        addButton.addSelectionListener(this);

        // change button for alternate-paths table
        changeButton = SystemWidgetHelpers.createPushButton(buttonBar, RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_EDIT_LABEL, null);
        changeButton.setToolTipText(getEditTooltip());
        changeButton.addSelectionListener(this);
        
        // remove button for alternate-paths table
        removeButton = SystemWidgetHelpers.createPushButton(buttonBar, RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_REMOVE_LABEL, null);
        removeButton.setToolTipText(getRemoveTooltip());
        removeButton.addSelectionListener(this);

        // up button for alternate-paths table
        moveUpButton = SystemWidgetHelpers.createPushButton(buttonBar, RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_UP_LABEL, null);
        moveUpButton.setToolTipText(getUpTooltip());
        moveUpButton.addSelectionListener(this);

        // down button for alternate-paths table
        moveDownButton = SystemWidgetHelpers.createPushButton(buttonBar, RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_DOWN_LABEL, null);
        moveDownButton.setToolTipText(getDownTooltip());
        moveDownButton.addSelectionListener(this);

        // initialize the enablement
        updateButtonsEnablement();
        
        // Returns the composite that was passed in, not the form's own layout composite.
        return parent;
    }
    
    /**
     * Answer the entries. This is a list of strings.
     */
    public List getEntries() {
    	// entries is a Vector, which implements List, so the form's own Vector is returned
    	// whenever it is non-null. A caller that changes the returned list changes the form's
    	// model without a viewer refresh.
    	if (entries instanceof List) {
            return (List)entries;
    	}
        return null;
    }
    
    public void setEnabled(boolean flag) {
        // Applies one flag to every control. This overrides the selection-based enablement until
        // the next selection event calls updateButtonsEnablement.
        entriesTable.setEnabled(flag);
        addButton.setEnabled(flag);
        changeButton.setEnabled(flag);
        removeButton.setEnabled(flag);
        moveUpButton.setEnabled(flag);
        moveDownButton.setEnabled(flag);
    }
    
    /**
     * Check the entries to see if they contain variable, if they do, replace
     * with the actual path
     */
    public void checkEntries() {
    	// Passes each entry through addEntry again, so the current _project and _context are
    	// applied to it. For example, after setRemoteContext a plain absolute path is variablized,
    	// and two entries that now rewrite to the same string collapse into one. The copy is
    	// needed because clearEntries empties the same Vector that is being read.
    	if (entries != null) {
            List<String> oldList = new ArrayList<String>();
            oldList.addAll(entries);
            clearEntries();
            for (int i = 0; i < oldList.size(); i++) {
        		String entry = oldList.get(i);
        		addEntry(entry);
            }
        }
    }
    
    /**
     * Set the entries (list of strings). 
     */
    public void setEntries(Collection collectionOfEntries) {
        // With no Vector yet, the collection is copied as it is, skipping addEntry's rewriting and
        // duplicate check.
        if (entries == null) {
            entries = new Vector(collectionOfEntries);
        } else if (entries != collectionOfEntries){
            if (!collectionOfEntries.isEmpty()){
                entries.clear();
                Object[] entriesArray = ((Collection)collectionOfEntries).toArray();
                for (int i = 0; i < entriesArray.length; i++) {
                    String entry = (String)entriesArray[i];
                    // Null elements are skipped. Every other element goes through addEntry, which
                    // rewrites it and drops duplicates in the new order.
                    if (entry != null) {
                    	addEntry(entry);
                    }
                }
                if (entriesTableViewer != null) {
                    refreshEntriesTableViewer();
                }
            }
        }
    }
    
	/**
	 * Add an EntryChangeListener to the listeners
	 * @param listener the listener to add
	 */
	public void addEntryListener(EntryChangeListener listener) {
		// The listener Vector is created on the first registration.
		if (entryListeners == null) {
			entryListeners = new Vector();
		}
		entryListeners.add(listener);
	}
	
	/**
	 * Remove an EntryChangeListener from the listeners
	 * @param listener the listener to remove
	 */
	public void removeEntryListener(EntryChangeListener listener) {
		entryListeners.remove(listener);
	}

	public void refreshEntriesTableViewer() {
        // Only valid after createContents has created the viewer.
        entriesTableViewer.refresh();
    }

    /*
     * Add the entry to the table
     */
    public void addEntry(String entry) {
        // Empty strings are never stored.
        if (entry.equals("")) {
            return;
        }
        
        // if the variable was specified, do not variablize it
        boolean usingVariable = entry.startsWith("$");
        
        // With a remote context and a plain path, the path is rewritten through variablizePath
        // using the project and the context.
        if (_context != null && !usingVariable) {
        	entry = PDTLaunchPlugin.variablizePath(_project, _context, entry);
        }
        else if (usingVariable && _context == null && _project != null) {
        	// get the remote project manager for the project
        	IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(_project);
        	IRemoteContext context = null;
        	if (mgr != null) {
        		context = mgr.getRemoteContext(_project);
        	}
        	if (context != null) {
        		entry = PDTLaunchPlugin.unVariablizePath(context, entry);
        	}
        }
        
        // Duplicates are checked after the rewriting, by exact string comparison. For example,
        // "/a" and "/a/" are both kept.
        for (int i = 0; i < entries.size(); i++) {
            if (((String)entries.get(i)).equals(entry)) {
                // already have
                return;
            }
        }
        // New entries always go to the end of the list. The refresh here is why addEntry needs
        // createContents to have run first.
        entries.add(entry);
        entriesTableViewer.refresh();
    }
    
    /*
     * Remove the entry from the table
     */
    public void removeEntry(String entry) {

        // Does nothing for an empty string. Otherwise only the first equal entry is removed, and
        // listeners are not notified.
        if (entry.equals("")) {
            return;
        }
        
        for (int i = 0; i < entries.size(); i++) {
            if (((String)entries.get(i)).equals(entry)) {
                // found
                entries.remove(i);
                entriesTableViewer.refresh();
                return;
            }
        }
    }

    public void setConnection(IHost connection) {
    	this.connection = connection;
    }    

    
    /**
     * Sets enablement from the selection size: nothing selected allows only add, and one row
     * allows every action. Several rows disable edit, because edit replaces a single index. The
     * add button is never changed here.
     */
    private void updateButtonsEnablement() {
        switch (entriesTable.getSelectionCount()) {
            case (0) :
                removeButton.setEnabled(false);
                changeButton.setEnabled(false);
                moveUpButton.setEnabled(false);
                moveDownButton.setEnabled(false);
                break;
            case (1) :
                removeButton.setEnabled(true);
                changeButton.setEnabled(true);
                moveUpButton.setEnabled(true);
                moveDownButton.setEnabled(true);
                break;
            default :
                removeButton.setEnabled(true);
                changeButton.setEnabled(false);
                moveUpButton.setEnabled(true);
                moveDownButton.setEnabled(true);
                break;
        }
        // With at most one entry there is nothing to reorder, so both move buttons are turned off
        // whatever is selected.
        if (entries.size() <= 1) {
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
        }
    }

    //	---------------------------------
	//	Event Listener Methods...
	//	---------------------------------

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * Methods for the various controls in this tab's UI
     * @param event Event object describing the selection event
     */
    public void widgetSelected(SelectionEvent event) {

        // A row click only refreshes the viewer. The useful work is the enablement update at the
        // end of this method.
        if (event.getSource() == entriesTable) {
            entriesTableViewer.refresh();
        }

        else if (event.getSource() == addButton) {
            // The add dialog opens on the form's connection. The true argument passed with it is
            // handed on to the RSE dialog.
            SystemRemoteFolderDialog promptDialog = new SystemRemoteFolderDialog(PDTLaunchPlugin.getActiveWorkbenchShell());
            promptDialog.setDefaultSystemConnection(connection, true);
            // With a remote context, its subsystem is connected first, asking the user if needed,
            // so the context path can be resolved as the starting folder.
            if (_context != null) {
                IRemoteFileSubSystem fss = (IRemoteFileSubSystem)_context.getSubSystem();
            	// setup the pre-selection
            	if (ConnectUtil.promptForConnect(_context.getSubSystem(), new NullProgressMonitor())) {
	            	try {
						IRemoteFile preSelection = fss.getRemoteFileObject(_context.getPath(), new NullProgressMonitor());
						promptDialog.setPreSelection(preSelection);
					} catch (SystemMessageException e) {
						// If resolving fails, the stack trace is printed and the dialog still
						// opens, just without a pre-selection.
						e.printStackTrace();
					}
            	}
            } else if (_workingDirectory != null){
            	// Without a context, the working directory, if set, is used as the starting
            	// folder.
            	promptDialog.setPreSelection(_workingDirectory);            	
            }
            int rc = promptDialog.open(); // blocks, wait for user...
            // On OK the chosen folder's absolute path goes through addEntry, which may variablize
            // it or skip it as a duplicate. Listeners are notified even then, and also when the
            // output is not a remote file.
            if (rc == Window.OK) {
                Object output = promptDialog.getOutputObject();
                if (output instanceof IRemoteFile) {
                	String entry = ((IRemoteFile)output).getAbsolutePath();
                	addEntry(entry);
                }
                entriesTableViewer.refresh();
            	for (int i = 0; i < entryListeners.size(); i++) {
            		((EntryChangeListener)entryListeners.get(i)).entryChanged();
            	}
            }
        }

        else if (event.getSource() == changeButton) {
            // Edit works on the first selected row. getSelectionIndex returns -1 when no row is
            // selected.
            int selectionIndex = entriesTable.getSelectionIndex();
            if (-1 == selectionIndex) {
                return;
            }

            TableItem selectedItem = entriesTable.getItem(selectionIndex);
            // Column 0 holds the stored entry string, which may contain a variable and then may
            // not resolve on the connection.
            String selectedItemText = selectedItem.getText(0);
            
            // If the connection has no file subsystem, edit does nothing, and no dialog opens.
            IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(connection);
            
            if(ss != null){
                IRemoteFile selectedFolder = null;
                try {
                    // A failed lookup only leaves selectedFolder null, so the dialog opens without
                    // a pre-selection.
                    selectedFolder = ss.getRemoteFileObject(selectedItemText, new NullProgressMonitor());
                } catch (Exception e) {
                	// swallow it - the remote file may be invalid
                }
                SystemRemoteFolderDialog promptDialog = new SystemRemoteFolderDialog(PDTLaunchPlugin.getActiveWorkbenchShell());
                promptDialog.setDefaultSystemConnection(connection, true);
                
                if(selectedFolder != null){
                    promptDialog.setPreSelection(selectedFolder);
                }
                
                int rc = promptDialog.open(); // blocks, wait for user...
                if (rc == Window.OK) {
                    Object output = promptDialog.getOutputObject();
                    if (output instanceof IRemoteFile) {
                        String entry = ((IRemoteFile)output).getAbsolutePath();
                        
                		// Unlike addEntry, edit only applies the variablize branch and skips the
                		// duplicate check. The chosen path replaces the entry at the same index,
                		// so the order is kept.
                		if (_context != null && !entry.startsWith("$")) {
                    		entry = PDTLaunchPlugin.variablizePath(_project, _context, entry);
                    	}
                    	entries.set(selectionIndex, entry);

                    }
                    
                    entriesTableViewer.refresh();
                    
                	for (int i = 0; i < entryListeners.size(); i++) {
                		((EntryChangeListener)entryListeners.get(i)).entryChanged();
                	}

                }
            }
            
        }

        else if (event.getSource() == removeButton) {

            // Remove works on every selected row. With nothing selected it returns before the
            // refresh and the enablement update.
            int numberOfSelectedItems = entriesTable.getSelectionCount();

            if (numberOfSelectedItems == 0)
                return;

            else if (1 == numberOfSelectedItems) {
                try {
                    entries.removeElementAt(entriesTable.getSelectionIndex());
                } catch (ArrayIndexOutOfBoundsException e) {}
            }

            else if (1 < numberOfSelectedItems) {
                int[] selectionIndexArray = entriesTable.getSelectionIndices();
                // When the indices arrive in ascending order, walking them from last to first
                // keeps the lower ones valid. For example, with [1, 3] index 3 is removed before
                // index 1. Going upward would remove index 1 first, and index 3 would then point
                // at what was the fifth entry.
                for (int i = selectionIndexArray.length - 1; i >= 0; i--) {
                    try {
                        entries.removeElementAt(selectionIndexArray[i]);
                    } catch (ArrayIndexOutOfBoundsException e2) {}
                }
            }

            entriesTableViewer.refresh();
            
        	// Listeners are told only after every selected row is gone, so they see the final
        	// list.
        	for (int i = 0; i < entryListeners.size(); i++) {
        		((EntryChangeListener)entryListeners.get(i)).entryChanged();
        	}

        }

        else if (event.getSource() == moveUpButton) {
            int numberOfSelectedItems = entriesTable.getSelectionCount();

            if (numberOfSelectedItems == 0)
                return;

            else if (1 == numberOfSelectedItems) {
                try {
                    int selectedItemIndex = entriesTable.getSelectionIndex();
                    // The first entry cannot move up. This early return also skips the refresh and
                    // the enablement update.
                    if (selectedItemIndex == 0)
                        return;
                    // Swaps the selected entry with the one above it. For example, a,b,c with b
                    // selected becomes b,a,c.
                    Object tempObject =
                        entries.elementAt(selectedItemIndex);
                    entries.set(selectedItemIndex, entries.elementAt(selectedItemIndex -
                        1));
                    entries.set(selectedItemIndex - 1, tempObject);
                } catch (ArrayIndexOutOfBoundsException e) {}
            }

            else if (1 < numberOfSelectedItems) {
                // Each selected index above 0 swaps with its predecessor in the order given. For
                // example, a,b,c,d,e with rows 2 and 4 selected becomes a,c,b,e,d.
                int[] selectionIndexArray = entriesTable.getSelectionIndices();
                for (int i = 0; i <= selectionIndexArray.length; i++) {
                    try {
                        if (selectionIndexArray[i] > 0) {
                            Object tempObject =
                                entries.elementAt(selectionIndexArray[i]);
                            entries.set(selectionIndexArray[i], entries.elementAt(selectionIndexArray[i] - 1));
                            entries.set(selectionIndexArray[i] - 1, tempObject);
                        }
                    } catch (ArrayIndexOutOfBoundsException e3) {}
                }
            }

            // Moves only refresh the viewer, and entry listeners are not notified of a reorder.
            entriesTableViewer.refresh();
        }

        else if (event.getSource() == moveDownButton) {
            int numberOfSelectedItems = entriesTable.getSelectionCount();
            // Taken before any swap. Swapping never changes the size, so it stays valid as the
            // bound for the last index.
            int totalNumberOfItemsInVector = entries.size();

            if (numberOfSelectedItems == 0)
                return;

            else if (1 == numberOfSelectedItems) {
                try {
                    int selectedItemIndex = entriesTable.getSelectionIndex();
                    // The last entry cannot move down. Returning here skips the refresh and the
                    // enablement update.
                    if (totalNumberOfItemsInVector - 1 == selectedItemIndex)
                        return;
                    Object tempObject =
                        entries.elementAt(selectedItemIndex);
                    // Swaps the selected entry with the one below it. For example, a,b,c with b
                    // selected becomes a,c,b.
                    entries.set(selectedItemIndex, entries.elementAt(selectedItemIndex +
                        1));
                    entries.set(selectedItemIndex + 1, tempObject);
                } catch (ArrayIndexOutOfBoundsException e) {}
            }

            else if (1 < numberOfSelectedItems) {
                // Each selected index below the last swaps with its successor in the order given.
                // For example, a,b,c,d,e with rows 0 and 2 selected becomes b,a,d,c,e.
                int[] selectionIndexArray = entriesTable.getSelectionIndices();
                for (int i = 0; i <= selectionIndexArray.length; i++) {
                    try {
                        if (selectionIndexArray[i] <
                            totalNumberOfItemsInVector - 1) {
                            Object tempObject =
                                entries.elementAt(selectionIndexArray[i]);
                            entries.set(selectionIndexArray[i], entries.elementAt(selectionIndexArray[i] + 1));
                            entries.set(selectionIndexArray[i] + 1, tempObject);
                        }
                    } catch (ArrayIndexOutOfBoundsException e4) {}
                }
            }

            entriesTableViewer.refresh();
        }

        // update the ui
        updateButtonsEnablement();
        
    }

    /**
     * Utility method to split a colon-separated path value into its entries
     */
    protected String[] parseLibpaths(String entryValue) {
        String delimiter = ":";
        // String.split drops trailing empty pieces but keeps inner ones. For example, "/a::/b:"
        // yields ["/a", "", "/b"].
        String[] libPaths = entryValue.split(delimiter);
        return libPaths;
    }

    public void clearEntries() {
        // Empties the model without refreshing the viewer or notifying listeners. Callers such as
        // checkEntries rely on the refresh that addEntry does afterwards.
        if (entries != null) {
            entries.clear();
        }
    }
}
