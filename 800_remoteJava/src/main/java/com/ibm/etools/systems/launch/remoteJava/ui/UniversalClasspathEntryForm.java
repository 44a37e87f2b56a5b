package com.ibm.etools.systems.launch.remoteJava.ui;

import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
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
 * Table-backed editor for an ordered list of classpath entry strings, with add, edit, remove and
 * move buttons. The row order in the table always mirrors the order of the entries vector, because
 * the content provider returns that vector as it is.
 */
public class UniversalClasspathEntryForm
       implements SelectionListener, 
                  IUniversalJavaLaunchConstants
{
    
    public static final String copyright =
		"(c) Copyright Acme Software 2004.";
    
    private AbstractLaunchConfigurationTab parentTab = null;
    private String formTitle = null;
    private Table entriesTable = null; 
    /**
     * Holds the entries as Strings, in display order. Every index taken from the table selection
     * is used directly as an index into this vector.
     */
    protected Vector entries = null;
    private Object selectedObject = null;
    protected TableViewer entriesTableViewer = null;
    private EntryTableContentProvider contentProvider = null;
    private Button addButton = null, changeButton = null, removeButton = null;
    private Button moveUpButton = null, moveDownButton = null;
    
    private IHost connection = null;
    
    private Vector entryListeners = null;

    /**
     * Constructor - creates a new UniversalClasspathEntryForm object
     *
     * @param parentTab        - Tab that is creating the form
     * @param formTitle        - Title of the form
     * @param selectedObject   - Root object of the tree.
     * @param connection       - IHost to use for the file subsystem in use.
     */

    public UniversalClasspathEntryForm(AbstractLaunchConfigurationTab parentTab,
                            String formTitle, Object selectedObject, IHost connection)
    {
        this.parentTab = parentTab;
        this.formTitle = formTitle;
        this.selectedObject = selectedObject;

        entries = new Vector();
        contentProvider = new EntryTableContentProvider();
        
        this.connection = connection;
    }

    /**
     * Method called to draw the form in contained controls in the
     *  given composite.
     *
     * @param Composite parent
     * @return The given Composite
     */

    public Control createContents(Composite parent)
    {
        int numberOfColumns = 2;
        // Create the composite that will contain the form controls.
        Composite layoutComposite = 
        SystemWidgetHelpers.createComposite(parent, numberOfColumns);
        ((GridData) layoutComposite.getLayoutData()).grabExcessHorizontalSpace = true;
        ((GridData) layoutComposite.getLayoutData()).grabExcessVerticalSpace = true;

        
        // Define the label for the entry table
        SystemWidgetHelpers.createLabel(layoutComposite, 
                                        formTitle, numberOfColumns);
        
        // define the entries table
        entriesTable = new Table(layoutComposite, 
		                         SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
                                      

        entriesTable.setLinesVisible(false);
        entriesTable.setHeaderVisible(false);
        entriesTable.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_TABLE_TOOLTIP); 
        entriesTable.addSelectionListener(this);
       
        TableLayout tableLayout = new TableLayout(); 
        entriesTable.setLayout(tableLayout); 

                                    
        GridData gd = new GridData(GridData.FILL_BOTH);

        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
      
                                    
        entriesTable.setLayoutData(gd);
        // hook up viewer
        entriesTableViewer = new TableViewer(entriesTable);
        // One object serves as both content provider and label provider. The input must be set
        // after this, because the provider is what reads the entries.
        entriesTableViewer.setContentProvider(contentProvider);
        entriesTableViewer.setLabelProvider(contentProvider);
        // Set input AFTER you set the content provider 
        // to avoid a null pointer exception
        entriesTableViewer.setInput(selectedObject);
        
        // create downward stacking button bar...

        // create a composite for the buttons
	    Composite buttonBar = SystemWidgetHelpers.createComposite(layoutComposite,1);
	    ((GridData) buttonBar.getLayoutData()).grabExcessHorizontalSpace = false;

	      addButton = SystemWidgetHelpers.createPushButton(buttonBar, RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_ADD_LABLE, null);
          addButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_ADD_TOOLTIP);
          addButton.addSelectionListener(this);
          changeButton = SystemWidgetHelpers.createPushButton(buttonBar, RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_EDIT_LABEL, null);
          changeButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_EDIT_TOOLTIP);
          changeButton.addSelectionListener(this);
          removeButton = SystemWidgetHelpers.createPushButton(buttonBar, RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_REMOVE_LABEL, null);
          removeButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_REMOVE_TOOLTIP);
          removeButton.addSelectionListener(this);
          moveUpButton = SystemWidgetHelpers.createPushButton(buttonBar, RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_UP_LABEL, null);
          moveUpButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_UP_TOOLTIP);
          moveUpButton.addSelectionListener(this);
	      moveDownButton = SystemWidgetHelpers.createPushButton(buttonBar, RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_DOWN_LABEL, null);
          moveDownButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_BUTTON_DOWN_TOOLTIP);
          moveDownButton.addSelectionListener(this);
	      updateButtonsEnablement();

          // Set the help for this form
	      SystemWidgetHelpers.setCompositeHelp(layoutComposite, "com.ibm.etools.systems.launch.remoteJava.remotejava_tab_classpath_dialog_entry");   
        // This returns the parent that was passed in, not the new layoutComposite.
        return parent;
    }

    /**
     * Returns the entries of the form as a List, or null if they
     *  are not a List.
     *
     * @return List of entries
     */

    public List getEntries()
    {
        // The field is a Vector, so this is true whenever it is non-null. The vector itself is
        // returned, not a copy, so later edits in the form show through it.
        if (entries instanceof List)
        {
            return entries;
        }
        else
            return null;
    }

    /**
     * Sets the entries vector to the given collection of entries.
     *
     * @param Collection - entries vector
     * @return void
     */

    public void setEntries(Collection collectionOfEntries)
    {
        // If there is no vector yet, the collection is copied in as it is. Nulls, blanks and
        // duplicates are not filtered and the viewer is not refreshed on this path.
        if (entries == null)
        {
            entries = new Vector(collectionOfEntries);
        }
        else if (entries != collectionOfEntries)
        {
            // Exit condition:
            if (!collectionOfEntries.isEmpty())
            {
                // Clear the entries Vector
                entries.clear();
                Object[] entriesArray = collectionOfEntries.toArray();
                // For each entry specifier in the collection, add an entry
                for (int entryIndex = 0; entryIndex < entriesArray.length;
                     entryIndex++)
                {
                    // Every element must be a String, or the cast throws ClassCastException. The
                    // list can come out shorter than the input, because addEntry drops blanks and
                    // duplicates. For example, ["a", "a", ""] gives just ["a"].
                    String entry = (String) entriesArray[entryIndex];
                    if (entry != null)
                    {
                        this.addEntry(entry);
                    }
                }
                // refresh the tables
                if (entriesTableViewer != null) {
                  this.refreshEntriesTableViewer();
                }
                return;
            }
        }
    }

    /**
     * Registers a listener that is notified when the entries change.
     *
     * @param elementListener EntryChangeListener to notify
     * @return void
     */
    public void addEntryListener(EntryChangeListener elementListener)
    {
        if (entryListeners == null)
            entryListeners = new Vector();
        entryListeners.add(elementListener);
    }
    
    /**
     * Unregisters a listener that is notified when the entries change.
     *
     * @param elementListener EntryChangeListener to remove
     * @return void
     */
    public void removeEntryListener(EntryChangeListener elementListener)
    {
        // Removing a listener that was never added does nothing to the list.
        entryListeners.remove(elementListener);
    }
    
    /**
     * Refreshes the Table Viewer in the form.
     *
     * @param void
     * @return void
     */
    public void refreshEntriesTableViewer() {
      entriesTableViewer.refresh();
    }
    
    /**
     * Method used to add an entry to the entries collection.
     *  @param String - entry string (must be fully qualified)
     *  @return void
     */

    public void addEntry(String entry)
    {
        // Empty strings are never stored. Strings made only of spaces are not caught here.
        if(entry.equals("")){
            return;
        }
        
        // The comparison is exact and case-sensitive, so "/lib/A.jar" and "/lib/a.jar" are both
        // kept.
        for(int index = 0; index < entries.size(); index++) {
            if (((String)entries.get(index)).equals(entry)) {
                return; // don't add duplicates
            }
        }
        
        entries.add(entry);
      
        // refresh the tables
        entriesTableViewer.refresh();
    }

    /**
     * Method used to remove an entry from the entries collection.
     *  @param String - entry string (must be fully qualified)
     *  @return void
     */

    public void removeEntry(String entry)
    {
        if(entry.equals("")){
            return;
        }
        // Only the first equal entry is removed. addEntry keeps entries unique, so in practice
        // this is the only one.
        for(int index = 0; index < entries.size(); index++) {
            if (((String)entries.get(index)).equals(entry)) {
                entries.remove(index);
                // refresh the tables
                entriesTableViewer.refresh();
                return;
            }
        }
    }

    /**
     * Method used to set the file subsystem that is being used.
     *  This is necessary to determine whether the default path
     *  separator is ";" or ":".
     *  @param IHost connection
     *  @return void
     */
    
    public void setConnection(IHost connection)
    {
      this.connection = connection;
    }
    
    /**
     * Method that enables the buttons in the form
     *  according to the current selection.
     *
     * @param void
     * @return void
     */

    private void updateButtonsEnablement()
    {
        // Get the number of selected items.
        switch (entriesTable.getSelectionCount())
        {
        case 0: // Disable everything
            removeButton.setEnabled(false);
            changeButton.setEnabled(false);
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
            break;

        case 1: // Enable everything
            removeButton.setEnabled(true);
            changeButton.setEnabled(true);
            moveUpButton.setEnabled(true);
            moveDownButton.setEnabled(true);
            break;

        default: // Enable everything except changeButton
            removeButton.setEnabled(true);
            changeButton.setEnabled(false);
            moveUpButton.setEnabled(true);
            moveDownButton.setEnabled(true);
            break;
        }
        // Moving makes no sense with fewer than two entries, so both move buttons are turned off
        // whatever the selection is.
        if (entries.size() <= 1) {
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
        }
    }

    /** 
     * Unused SelectionListener Method
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    /** 
     * Handles selection in the entries table and presses of
     *  the form's buttons.
     */

    public void widgetSelected(SelectionEvent event)
    {
        // A table click changes only the selection, not the entries. The refresh here is followed
        // by the button update at the end of this method.
        if (event.getSource() == entriesTable)
            entriesTableViewer.refresh();
        else if (event.getSource() == addButton)
        {
            // Prompt the user for the Path
          UniversalClasspathEntryPromptDialog promptDialog = new UniversalClasspathEntryPromptDialog(RemoteJavaLaunchPlugin.getActiveWorkbenchShell(),
                                                                                         RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_DIALOG_ADD_LABEL, connection);

            // Get the user's input, and close the dialog.
            int rc = promptDialog.open();
            if (rc == SystemPromptDialog.OK)
            {
                // Parse the entry from the button
                String[] newClasspaths = parseClasspaths(promptDialog.getEntryValue());              
                // One dialog value may hold several paths. On a non-Windows host,
                // "/lib/a.jar:/classes" becomes two entries. Empty pieces, such as the one between
                // "::", and duplicates are dropped by addEntry.
                for (int i = 0; i < newClasspaths.length; i++) {
                    this.addEntry(newClasspaths[i]);
                }
                entriesTableViewer.refresh();
                for (int i=0; i <entryListeners.size(); i++)
                {
                    ((EntryChangeListener)entryListeners.get(i)).entryChanged();
                }
            }
        }
        else if (event.getSource() == changeButton)
        {
            // Get the table item that is selected.

            int selectionIndex = entriesTable.getSelectionIndex();

            // Get the string value of each selected item.
            if (-1 == selectionIndex) // If there is no selection....return;
                return;
            // Only the first selected row is edited. The edit button is enabled only when exactly
            // one row is selected.
            TableItem selectedItem = entriesTable.getItem(selectionIndex);
            String selectedItemText = selectedItem.getText(0);

            // Prompt the user for the new path
            UniversalClasspathEntryPromptDialog promptDialog =
              new UniversalClasspathEntryPromptDialog(RemoteJavaLaunchPlugin.getActiveWorkbenchShell(),
                                                       RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_DIALOG_EDIT_LABEL,
                                                       selectedItemText, connection);

            // Get the user's input, and close the dialog.
            int rc = promptDialog.open();

            if (rc == SystemPromptDialog.OK)
            {
                // The edited value replaces the entry at the row index without going through
                // addEntry. It is not split on the separator and not checked for duplicates. The
                // dialog has already rejected blank input.
                entries.set(selectionIndex, promptDialog.getEntryValue());
                entriesTableViewer.refresh();
                for (int i=0; i <entryListeners.size(); i++)
                {
                    ((EntryChangeListener)entryListeners.get(i)).entryChanged();
                }
           }

        }
        else if (event.getSource() == removeButton)
        {
            // Get the table items that are selected.
            int numberOfSelectedItems = entriesTable.getSelectionCount();
            if (numberOfSelectedItems == 0)
                return;
            // process a single selection
            if (1 == numberOfSelectedItems)
            {
                // Remove the element at the selection index,
                // ignoring an index that is no longer valid
                try
                {
                    // With one row selected, this is its index, and it matches the same position
                    // in entries.
                    entries.removeElementAt(entriesTable.getSelectionIndex());
                }
                catch (ArrayIndexOutOfBoundsException e)
                {};
            }
            // Process a multiple selection
            else if (1 < numberOfSelectedItems)
            {
                int[] selectionIndexArray = entriesTable.getSelectionIndices();
                // Since the indices will change as elements are removed,
                //  remove them in reverse order from the array.  
                //  i.e. remove elements at 4 and 8, if the element at 4 is removed 
                //      first, element 8 will become element 7.

                for (int selectionIndex = selectionIndexArray.length - 1; selectionIndex >= 0; selectionIndex--)
                {
                    // Remove the element
                    try // Wrap in try/catch statement as in above comment
                    {
                        entries.removeElementAt(selectionIndexArray[selectionIndex]);
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {};
                }
            }
            // Refresh the TableViewer
            entriesTableViewer.refresh();
            
            // Listeners are told about the change after the viewer has been refreshed.
            for (int i=0; i <entryListeners.size(); i++)
            {
                ((EntryChangeListener)entryListeners.get(i)).entryChanged();
            }
        }
        else if (event.getSource() == moveUpButton)
        {
            // Get the table items that are selected.
            int numberOfSelectedItems = entriesTable.getSelectionCount();

            if (numberOfSelectedItems == 0)
                return;
            // Single Selection
            if (1 == numberOfSelectedItems)
            {
                // Use try/catch statement in case the choice of 
                //  moving "up" to an index causes a ArrayIndexOutOfBoundsException
                try
                {
                    int selectedItemIndex = entriesTable.getSelectionIndex();
                    // The first row has nothing above it, so it stays where it is.
                    if (selectedItemIndex == 0)
                        return;
                        Object tempObject = entries.elementAt(selectedItemIndex);
                    // The entry is swapped with its upper neighbour. For example, index 2 trades
                    // places with index 1.
                    entries.set(selectedItemIndex,entries.elementAt(selectedItemIndex - 1));
                    entries.set(selectedItemIndex-1,tempObject);
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                };
            }
            else if (1 < numberOfSelectedItems)
            {
                int[] selectionIndexArray = entriesTable.getSelectionIndices();
                for (int selectionIndex = 0; selectionIndex <= selectionIndexArray.length; selectionIndex++)
                {
                    // Use try/catch statement in case the choice of 
                    //  moving "up" to an index causes a ArrayIndexOutOfBoundsException
                    try
                    {
                        if (selectionIndexArray[selectionIndex] > 0)
                        {                                                     
                            Object tempObject = entries.elementAt(selectionIndexArray[selectionIndex]);
                            entries.set(selectionIndexArray[selectionIndex],entries.elementAt(selectionIndexArray[selectionIndex] - 1));
                            entries.set(selectionIndexArray[selectionIndex]-1,tempObject); 
                        }
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {};
                }
            }
            entriesTableViewer.refresh();
        }
        else if (event.getSource() == moveDownButton)
        {
            int numberOfSelectedItems = entriesTable.getSelectionCount();
            int totalNumberOfItemsInVector = entries.size();
              
            // If there are no selected items...
            if (numberOfSelectedItems == 0)
                return;
                
            // Single Selection
            if (1 == numberOfSelectedItems)
            {
                // Using try/catch in case moving the selected item
                // "down" would cause a ArrayIndexOutOfBoundsException  
                try
                {
                    int selectedItemIndex = entriesTable.getSelectionIndex();
                    // If the selected Item is the last item in the entries, 
                    // you cannot move it "down"
                    if ((totalNumberOfItemsInVector - 1) == selectedItemIndex) 
                    {
                        // The last row has nothing below it, so it stays where it is.
                        return;
                    }   
                    Object tempObject = entries.elementAt(selectedItemIndex);
                    // The entry is swapped with its lower neighbour. For example, index 1 trades
                    // places with index 2.
                    entries.set(selectedItemIndex, entries.elementAt(selectedItemIndex + 1));
                    entries.set(selectedItemIndex + 1, tempObject);      
                }
                catch (ArrayIndexOutOfBoundsException e)
                {};                                                              
            }
			// Multi selection
            else if (1 < numberOfSelectedItems)
            {
                int[] selectionIndexArray = entriesTable.getSelectionIndices();
                // Move the lowest items first so adjacent selected items keep their order
                for (int selectionIndex = selectionIndexArray.length - 1; selectionIndex >= 0; selectionIndex--)
                {
                    // Using try/catch in case moving any selected item
                    // "down" would cause a ArrayIndexOutOfBoundsException  
                    try
                    {
                        // If the selected Item is the last item in the entries, 
                        // you cannot move it "down", therefore, the selected
                        // index has to be less than the max index of the list 
                        if (selectionIndexArray[selectionIndex] < (totalNumberOfItemsInVector - 1))
                        {
                            Object tempObject = entries.elementAt(selectionIndexArray[selectionIndex]);
                            entries.set(selectionIndexArray[selectionIndex],entries.elementAt(selectionIndexArray[selectionIndex] + 1));
                            entries.set(selectionIndexArray[selectionIndex] +1 ,tempObject); 
                        }
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {};
                }            
            }
            // refresh the tables
            entriesTableViewer.refresh();
        }
        // This runs after every branch that does not return early, so the button states follow the
        // new selection and the new entry count.
        updateButtonsEnablement();
    }
    
    /**
     * Splits a classpath value into its entries, using ";" as the
     * separator for Windows hosts and ":" otherwise.
     */
    protected String[] parseClasspaths(String entryValue) {
        // The separator depends only on the host system type: ";" for the Windows system type and
        // ":" for every other type. String.split treats these as regular expressions, but both
        // characters stand for themselves there. Trailing empty pieces are discarded by split.
        String delimiter = ":"; //$NON-NLS-1$
        if (connection.getSystemType().getId().equalsIgnoreCase("org.eclipse.rse.systemtype.windows")) { //$NON-NLS-1$
            delimiter = ";"; //$NON-NLS-1$
        }
        String[] classPaths = entryValue.split(delimiter);        
        return classPaths;
    } 	 
    
    /**
     * This clears the vector without refreshing the viewer or notifying listeners.
     */
    public void clearEntries() {
        if (entries != null) {
            entries.clear();
        }
    }
    
    /**
     * Class for populating the table in the form.
     */
    protected class EntryTableContentProvider 
           implements IStructuredContentProvider, 
                      ITableLabelProvider
    {
        /** 
         * Empty Method needed to implement IStructuredContentProvider
         */
          public void dispose()
        {}

        /** 
           * Empty Method needed to implement IStructuredContentProvider
        */
        public void inputChanged(Viewer v, Object oldInput, Object newInput)
        {}

        /** 
           * Returns the elements to be displayed in the table.
        */
        public Object[] getElements(Object inputElement)
        {
            // The elements are taken from the entries vector in its order. The input object passed
            // to the viewer is not used.
            return entries.toArray();
        }

        /** 
           * Methods called to return the image to be used in the table.
        */
        public Image getColumnImage(Object element, int columnIndex)
        {
            if (element instanceof String) 
            {
             // Only ".jar" in lower case or ".JAR" in upper case counts as a jar, and it may
             // appear anywhere in the string. "/lib/x.Jar" gets the folder icon, while
             // "/x.jar/dir" gets the jar icon.
             if ((((String)element).indexOf(".jar") < 0) &&   //$NON-NLS-1$
             	 (((String)element).indexOf(".JAR") < 0) ) {  //$NON-NLS-1$
                    return RemoteJavaLaunchPlugin.getDefault().getImage("com.ibm.etools.systems.launch.remoteJava.full/obj16/rsefldr_obj.icon"); //$NON-NLS-1$
                }
            else
                return RemoteJavaLaunchPlugin.getDefault().getImage("com.ibm.etools.systems.launch.remoteJava.full/obj16/rsejar_obj.icon"); //$NON-NLS-1$
            }
           
            // Elements that are not Strings get no image.
            return null;
        }

        /** 
           * Method called to return the text to be used in the table.
        */
        public String getColumnText(Object element, int columnIndex)
        {

            // The table has a single column, so text is given only for column 0.
            if (columnIndex == 0)
            {
                return element.toString();
            }
            return null;
        }

        /** 
           * Empty Method needed to implement ITableLabelProvider
        */
        public void addListener(ILabelProviderListener listener)
        {}

        /** 
           * Method needed to implement ITableLabelProvider
           */
        public boolean isLabelProperty(Object element, String property)
        {
            return false;
        }

        /** 
           * Empty Method needed to implement ITableLabelProvider
           */
        public void removeListener(ILabelProviderListener listener)
        {}
    }
    
    /**
     * Interface used to specify that a class will be a listener
     */
    public interface EntryChangeListener
    {
        public void entryChanged();
    }
    
}
