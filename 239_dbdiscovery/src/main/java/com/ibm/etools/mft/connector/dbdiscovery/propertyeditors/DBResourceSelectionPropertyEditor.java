package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import com.ibm.etools.mft.connector.dbdiscovery.DatabaseConnectorHelper;
import com.ibm.etools.mft.connector.dbdiscovery.Messages;
import com.ibm.etools.mft.connector.dbdiscovery.eclipse.Activator;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.OperationsSQLConfigGroup;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.SelectedObjects;
import com.ibm.etools.mft.connector.ui.editor.SearchTreeContentProvider;
import com.ibm.etools.mft.connector.ui.editor.SearchTreeLabelProvider;
import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToControlSelectionPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.PropertyEditorUtils;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.mb.common.model.Parameters;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorTreeElement;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class DBResourceSelectionPropertyEditor
        extends AbstractTreeToControlSelectionPropertyEditor
{
    public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    private ISelectionChangedListener fSelectionChangeListener;

    private String fAssociatedDBMFile;

    private Label fRightControlLabel;

    private String fErrorMessage;

    private Object fSelectionInLeftTree;

    /**
     * Reads dbmFile before building the controls, so notifyChanged compares later changes against
     * the value current when this editor was created.
     */
    public void createControls(Composite parent)
    {
        // Clear the margins of the parent composite
        PropertyEditorHelper.getInstance().clearMargins(parent);

        // Get the value of the pre-requisite DBM file property (Done in case things have changed
        // prior to this property editor being loaded).
        fAssociatedDBMFile = (String) getPropertyEditorHelper().getValueOfParameter("dbmFile"); //$NON-NLS-1$

        super.createControls(parent);

        // Clear the margins again
        PropertyEditorHelper.getInstance().clearMargins(getRootComposite());

        getLeftTree().addSelectionChangedListener(getOrCreateSelectionChangedListener());
    }

    /**
     * Returns -1, which JFace tree viewers treat as expanding all levels when it is passed to
     * setAutoExpandLevel.
     */
    protected int getAutoExpandLevelForLeftTree()
    {
        return -1;
    }

    /**
     * Creates the listener lazily and reuses it, so repeated calls return the same instance.
     */
    protected ISelectionChangedListener getOrCreateSelectionChangedListener()
    {
        if (fSelectionChangeListener == null)
        {
            fSelectionChangeListener = new ISelectionChangedListener()
            {
                public void selectionChanged(SelectionChangedEvent event)
                {
                    handleSelectionChangeInLeftTree();
                }
            };
        }

        return fSelectionChangeListener;
    }

    /**
     * Reacts to a click in the left tree. Picking a table replaces the single selected table.
     * Picking a database or schema clears it. Anything else is reverted to the last table. Every
     * revert calls setSelection, which fires this listener again.
     */
    protected void handleSelectionChangeInLeftTree()
    {
        // Get the first element selected on the left side
        ISelection selection = getLeftTree().getSelection();
        Object selectedObj = ((StructuredSelection) selection).getFirstElement();

        // If hasn't changed don't continue
        if (selectedObj == fSelectionInLeftTree)
        {
            return;
        }

        if (selectedObj instanceof IDiscoveryTreeElement
                && "DBTableType".equals(((IDiscoveryTreeElement)selectedObj).getObjectType())) //$NON-NLS-1$
        {
            // If a table has been selected, we need to check if we're over-writing a prior selection,
            //  This is always the case as we only select one at a time.
            
            // If return true from this method, we should continue, otherwise we should ignore
            if (checkWhetherSelectionOfTableShouldContinue(selectedObj))
            {
                // Remove the previously selected table from the selection list
                removeAllFromModel();

                try
                {
                    // Add the new one
                    addSelectedToModel(new Object[] {selectedObj});
                }
                catch (CoreException ce)
                {
                    Activator.getDefault().logError(ce);
                }

                // Finally, clear the operation configuration
                getPropertyEditorHelper().getPropertyEditor(
                        "operationConfig").setCurrentValue(null); //$NON-NLS-1$

                // Keep track of what was selected
                fSelectionInLeftTree = selectedObj;

                updateRightControl(selectedObj);
            }
            else
            {
                // Set the selection on the tree back to what it was before
                StructuredSelection newSelection = new StructuredSelection(fSelectionInLeftTree);
                getLeftTree().setSelection(newSelection);
            }
        }
        else if (selectedObj instanceof IDiscoveryTreeElement && 
                ("DBType".equals(((IDiscoveryTreeElement)selectedObj).getObjectType()) ||  //$NON-NLS-1$
                 "DBSchemaType".equals(((IDiscoveryTreeElement)selectedObj).getObjectType()))) //$NON-NLS-1$
        {
            // If we get here, they selected a database or schema, so warn
            // them that it'll cause them to lose all their work
            if (checkWhetherSelectionOfDatabaseOrSchemaShouldContinue(selectedObj))
            {
                // We'd better clear the table that's currently selected
                removeAllFromModel();

                // Finally, clear the operation configuration
                getPropertyEditorHelper().getPropertyEditor(
                        "operationConfig").setCurrentValue(null); //$NON-NLS-1$

                // Keep track of what was selected
                fSelectionInLeftTree = null;

                updateRightControl(selectedObj);
            }
            else
            {
                // Set the selection on the tree back to what it was before
                StructuredSelection newSelection = new StructuredSelection(fSelectionInLeftTree);
                getLeftTree().setSelection(newSelection);
            }
        }
        else if (selectedObj != null && fSelectionInLeftTree != null)
        {
            // Set the selection on the tree back to what it was before
            StructuredSelection newSelection = new StructuredSelection(fSelectionInLeftTree);
            getLeftTree().setSelection(newSelection);
        }
    }

    /**
     * True only when the operation configuration has at least one row. Null values at any level
     * count as no operations.
     */
    protected boolean areThereAnyOperationsCurrentDefined()
    {
        boolean opsExist = false;

        // First, get the operation config property value
        OperationsSQLConfigGroup.OperationConfig opConfig = (OperationsSQLConfigGroup.OperationConfig) getPropertyEditorHelper().getValueOfParameter(
                "operationConfig"); //$NON-NLS-1$
        if (opConfig != null && opConfig.getDbConfigTable() != null
                && opConfig.getDbConfigTable().getRow() != null
                && opConfig.getDbConfigTable().getRow().size() > 0)
        {
            opsExist = true;
        }

        return opsExist;
    }

    /**
     * Asks for confirmation only when operations exist, because changing the table discards them.
     * Returns true for Yes or when there is nothing to lose.
     */
    protected boolean checkWhetherSelectionOfTableShouldContinue(Object newSelection)
    {
        if (areThereAnyOperationsCurrentDefined())
        {
            // Get the active window shell
            IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            Shell shell = activeWindow.getShell();

            boolean ok = MessageDialog.openQuestion(shell, Messages.CHANGE_TABLE_WARNING_DIALOG_TITLE, 
                    Messages.CHANGE_TABLE_WARNING_DIALOG_DESCRIPTION);
            
            if (!ok)
            {
                return false;
            }
        }
        
        // If we've got here it's because the Ok button was clicked (or there were no existing operations)
        return true;
    }
    

    /**
     * Same rule as for tables, with the warning about leaving table selection.
     */
    protected boolean checkWhetherSelectionOfDatabaseOrSchemaShouldContinue(Object newSelection)
    {
        if (areThereAnyOperationsCurrentDefined())
        {
            // Get the active window shell
            IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            Shell shell = activeWindow.getShell();

            boolean ok = MessageDialog.openQuestion(shell, Messages.CHANGE_TABLE_WARNING_DIALOG_TITLE, 
                    Messages.SELECT_NONTABLE_WARNING_DIALOG_DESCRIPTION);
            
            if (!ok)
            {
                return false;
            }
        }
        
        // If we've got here it's because the Ok button was clicked (or there were no existing operations)
        return true;
    }

    /**
     * Shows the columns of the selected table in the preview tree. Any other selection, a table
     * without columns, or unusable input falls back to the no-table label and message.
     */
    protected void updateRightControl(Object selected)
    {
        boolean shownNoTable = true;

        if (selected instanceof IDiscoveryTreeElement)
        {
            IDiscoveryTreeElement element = (IDiscoveryTreeElement) selected;
            if ("DBTableType".equals(element.getObjectType()) && element.getData() instanceof Table) //$NON-NLS-1$
            {
                Table table = (Table) element.getData();
                List columnList = table.getColumns();
                if (columnList != null)
                {
                    Object[] columns = columnList.toArray(new Object[columnList.size()]);
                    if (PropertyEditorUtils.getInstance().isValidTreeInput(columns))
                    {
                        setRightControlLabelText(table.getName());

                        TreeViewer tree = (TreeViewer) getRightControl();
                        tree.setInput(columns);

                        shownNoTable = false;
                    }
                }
            }
        }

        if (shownNoTable)
        {
            setRightControlLabelText(null);
            TreeViewer tree = (TreeViewer) getRightControl();
            // A String input is wrapped into a single row by the right content provider.
            tree.setInput(Messages.RESOURCE_SELECTION_PE_PREVIEW_NO_TABLE_PD_TEXT);
        }
    }

    /**
     * Runs the query with no progress monitor, then fills the left tree only when the superclass
     * reports the result as usable tree input. Otherwise the current input is left in place.
     */
    public void loadContent() throws CoreException
    {
        executeQuery(null);

        if (PropertyEditorUtils.getInstance().isValidTreeInput(inputForLeftTree))
        {
            getLeftTree().setInput(inputForLeftTree);
        }
    }

    /**
     * Job completion callback. The job may finish on a worker thread, so all widget work is posted
     * to the display thread with asyncExec. On success it rebuilds the left tree and restores the
     * saved table selection. On failure it shows the job status on the page.
     */
    public void done(IJobChangeEvent event)
    {
        final IStatus status = event.getResult();

        // Update the controls on the display thread
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                if (status.equals(Status.OK_STATUS))
                {
                    // Set the input if there is something to display
                    if (PropertyEditorUtils.getInstance().isValidTreeInput(inputForLeftTree))
                    {
                        getLeftTree().setInput(inputForLeftTree);
                    }

                    // Now, find the item that was selected before and needs to be selected
                    Object[] prevObjectsToSelect = getInitialElementsToSelect();
                    // Maps the saved table onto the matching element of the freshly queried tree.
                    // This gives null unless both arrays hold exactly one discovery element and
                    // the table is still found in the database.
                    Object[] objectsToSelect = getInputItemsToSelect(inputForLeftTree, prevObjectsToSelect);

                    // A saved table that can no longer be found becomes a page error naming that
                    // table. The placeholder "" that getInitialElementsToSelect returns when
                    // nothing was saved is not a discovery element, so it never raises this error.
                    if (prevObjectsToSelect != null && objectsToSelect == null 
                            && prevObjectsToSelect.length > 0 && prevObjectsToSelect[0] instanceof IDiscoveryTreeElement)
                    {
                        IDiscoveryTreeElement originalSelection = (IDiscoveryTreeElement) prevObjectsToSelect[0];
                        String tableName = DatabaseConnectorHelper.getInstance().getTableNameFromTableId(
                                originalSelection.getElementId());
                        fErrorMessage = NLS.bind(Messages.TABLE_DOES_NOT_EXIST_ERROR, tableName);
                        
                        IStatus pageErrorStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", fErrorMessage); //$NON-NLS-1$
                        getPropertyEditorHelper().setPageStatus(DBResourceSelectionPropertyEditor.this, pageErrorStatus);
                    }

                    if (PropertyEditorUtils.getInstance().isValidTreeInput(objectsToSelect) && 
                            objectsToSelect.length == 1)
                    {
                        // Do this so we skip over the selection check
                        fSelectionInLeftTree = objectsToSelect[0];

                        StructuredSelection newSelection = new StructuredSelection(objectsToSelect[0]);
                        getLeftTree().setSelection(newSelection);
                        updateRightControl(objectsToSelect[0]);
                    }
                }
                else
                {
                    // Report the failed job status on the page
                    getPropertyEditorHelper().setPageStatus(DBResourceSelectionPropertyEditor.this, status);
                }
            }
        });
    }

    /**
     * Re-queries without touching selections, so the no-tables check is refreshed. Returns the
     * current error message, or null when the page is valid. A query failure is only logged, and
     * the previous message is returned.
     */
    public String isValid()
    {
        // Run the query so we have a list of elements to select at the current
        // scope.
        try
        {
            // Get the input for the left tree, but don't update any selections,
            //  just check if the table is no longer valid
            getInputForLeftTree(null, false);
        }
        catch (CoreException ce)
        {
            Activator.getDefault().logError(ce);
        }

        return fErrorMessage;
    }

    /**
     * Returns a single-element array holding the table element found under the single input root
     * that has the saved element's id. Returns null for any other shape of input or selection, or
     * when no such table is found.
     */
    private Object[] getInputItemsToSelect(Object[] input, Object[] itemsToSelect)
    {
        Object[] objectsToSelect = null;

        if (input != null && input.length == 1 && input[0] instanceof IDiscoveryTreeElement && 
                itemsToSelect != null && itemsToSelect.length == 1 && itemsToSelect[0] instanceof IDiscoveryTreeElement)
        {
            IDiscoveryTreeElement inputElement = (IDiscoveryTreeElement) input[0];
            IDiscoveryTreeElement prevSavedElement = (IDiscoveryTreeElement) itemsToSelect[0];
            
            // For the input element we have, get the new table object out of it and pass it back
            IDiscoveryTreeElement tableElement = DatabaseConnectorHelper.getInstance().getTableElementFromDatabase(
                    inputElement, prevSavedElement.getElementId());
            if (tableElement != null)
            {
                objectsToSelect = new Object[] {tableElement};
            }
        }

        return objectsToSelect;
    }

    protected void createHeaderControl(Composite rootComposite)
    {
    // We don't need a header control
    }

    protected void createTrailerControl(Composite rootComposite)
    {
    // There is no trailer control
    }

    /**
     * Returns the selected-objects roots, or null when the tree is missing or empty or the
     * controller throws.
     */
    private Object[] getSelectedObjects()
    {
        Object[] selectedObjects = null;

        Controller controller = (Controller) getPropertyEditorHelper().getController();

        try
        {
            // Get the objects from the tree in the model
            IDiscoveryTree selectedTree = controller.getSelectedObjectsTree();

            if (selectedTree != null && selectedTree.getRoot() != null && selectedTree.getRoot().size() > 0)
            {
                selectedObjects = selectedTree.getRoot().toArray();
            }
        }
        catch (ConnectorException ce)
        {
            Activator.getDefault().logError(ce);
        }

        return selectedObjects;
    }

    /**
     * Returns the roots of the controller's selected-objects tree. If nothing is saved it returns
     * {""}, so callers get a non-empty array. It returns null only when the controller throws;
     * that exception is logged.
     */
    protected Object[] getInitialElementsToSelect()
    {
        Object[] initialElements = new Object[] {};

        Controller controller = (Controller) getPropertyEditorHelper().getController();
        IDiscoveryTree tree = null;
        try
        {
            tree = controller.getSelectedObjectsTree();
        }
        catch (ConnectorException e)
        {
            Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e); //$NON-NLS-1$
            Activator.getDefault().getLog().log(status);
            return null;
        }

        // tree.getRoot() is assumed to be non-null here, unlike in getSelectedObjects.
        if (tree != null && tree.getRoot().size() > 0)
        {
            // Return the elements that were previously selected
            initialElements = tree.getRoot().toArray();
        }
        else
        {
            // If nothing previously selected just put one empty item in the array
            initialElements = new Object[] {""}; //$NON-NLS-1$
        }

        return initialElements;
    }

    /**
     * Adds each item through the controller. The matched array from one call is passed into the
     * next. Items must be discovery tree elements or the cast fails. An empty array changes
     * nothing, and the error message is left as it was.
     */
    protected void addSelectedToModel(Object[] selectedItems) throws CoreException
    {
        if (selectedItems.length > 0)
        {
            Object[] matchedObjects = null;

            for (int i = 0; i < selectedItems.length; i++)
            {
                IDiscoveryTreeElement table = (IDiscoveryTreeElement) selectedItems[i];
                Controller controller = (Controller) getPropertyEditorHelper().getController();
                try
                {
                    matchedObjects = controller.addSelectableObjectToSelectedList(table, matchedObjects);
                }
                catch (ConnectorException ce)
                {
                    // Items already added before the failure stay in the model.
                    throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", //$NON-NLS-1$
                            ce.getMessage(), ce));
                }
            }

            // Clear out any error message as we've thrown out the one saying a table is missing
            fErrorMessage = null;

            sendEventToObservers(matchedObjects);
        }
    }

    /**
     * Clears the chosen tables in three steps, in this order. First the DB table list in the
     * selected-objects bean is emptied and observers get null. Then the controller drops all its
     * selections, even if the first step failed and was only logged. Finally observers get the
     * controller's current selection, which is null when its tree is empty.
     */
    protected void removeAllFromModel()
    {
        // Remove the tree from the model
        Controller controller = (Controller) getPropertyEditorHelper().getController();

        try
        {
            // Also remove the tables from the selected objects structure; if this
            // fails we just log it and carry on
            Object selectedTables = controller.getSelectedObjects();
            if (selectedTables instanceof SelectedObjects)
            {
                // Remove all the table objects from the data model
                List tables = ((SelectedObjects) selectedTables).getDBTableType();
                if (tables != null)
                {
                    tables.clear();
                }
            }

            // Notify observers that we don't have anything
            sendEventToObservers(null);
        }
        catch (ConnectorException ce)
        {
            Activator.getDefault().logError(ce);
        }

        controller.removeAllSelectedObjects();

        // Also notify any observers that the model has changed 
        sendEventToObservers(getSelectedObjects());
    }

    /**
     * Re-runs the controller query and returns the root elements for the left tree. With
     * removeSelections set, earlier selections are dropped first; isValid passes false so they are
     * kept. A ConnectorException is logged and rethrown as a CoreException.
     */
    protected Object[] getInputForLeftTree(IProgressMonitor progressMonitor, boolean removeSelections) throws CoreException
    {
        Controller controller = (Controller) getPropertyEditorHelper().getController();

        // Run the query to build the tree
        IDiscoveryTree tree = null;
        try
        {
            // We use the removeSelections flag to determine whether we should
            //  removed the previous selections or not.
            if (removeSelections)
            {
                controller.removeAllSelectedObjects();
            }

            tree = controller.executeQuery();
        }
        catch (ConnectorException e)
        {
            Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e); //$NON-NLS-1$
            Activator.getDefault().getLog().log(status);
            throw new CoreException(status);
        }

        if (tree == null)
        {
            // A null tree yields a one-slot array whose only entry is null. It is not an empty
            // array.
            return new Object[1];
        }

        // If no tables were found, then we should return a tree element saying that and bind it
        // to the tree input
        if (tree.getRoot().size() == 1 && ((IDiscoveryTreeElement) tree.getRoot().get(0)).getChildElement().size() == 0)
        {
            // Create a node that we can put in the input instead
            ConnectorTreeElement tableNode = new ConnectorTreeElement();
            tableNode.setDisplayName(Messages.RESOURCE_SELECTION_PE_NO_TABLES_LABEL);
            tableNode.setElementId(Messages.RESOURCE_SELECTION_PE_NO_TABLES_LABEL);
            tableNode.setSelectable(false);

            // Finally, add the node to the tree
            ((IDiscoveryTreeElement) tree.getRoot().get(0)).getChildElement().add(tableNode);

            // Set the error message that no tables exist
            fErrorMessage = Messages.RESOURCE_SELECTION_NO_TABLES_ERROR;
        }
        else
        {
            // Clear out the last error message
            fErrorMessage = null;
        }

        return tree.getRoot().toArray();
    }

    protected String getLabelForLeftControl()
    {
        return Messages.RESOURCE_SELECTION_PE_SELECTION_LIST_LABEL;
    }

    protected IContentProvider getContentProviderForLeftTree()
    {
        Controller controller = (Controller) getPropertyEditorHelper().getController();
        return new SearchTreeContentProvider(controller);
    }

    protected IBaseLabelProvider getLabelProviderForLeftTree()
    {
        Controller controller = (Controller) getPropertyEditorHelper().getController();
        SearchTreeLabelProvider baseLabelProvider = new SearchTreeLabelProvider(controller);

        ILabelDecorator decorator = PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator();
        return new DecoratingLabelProvider(baseLabelProvider, decorator);
    }

    protected Object[] getInitialInputForLeftTree() throws CoreException
    {
        Controller controller = (Controller) getPropertyEditorHelper().getController();

        // Build an initial tree
        IDiscoveryTree tree = null;
        try
        {
            tree = controller.getInitialTree();
        }
        catch (ConnectorException e)
        {
            Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e); //$NON-NLS-1$
            Activator.getDefault().getLog().log(status);
            throw new CoreException(status);
        }

        if (tree == null)
        {
            // With no initial tree, the left tree shows a prompt string instead of elements.
            return new Object[] {Messages.RUN_EXECUTE_QUERY_LABEL};
        }

        return tree.getRoot().toArray();
    }

    /**
     * Returns null, meaning no filtering, when the input is null or its first entry is not a
     * discovery element, such as the run-query label string.
     */
    protected Object[] filterLeftTree(Object[] leftTreeInput, IProgressMonitor progressMonitor)
    {
        // Use the controller to filter the tree
        Controller controller = (Controller) getPropertyEditorHelper().getController();

        if (leftTreeInput == null || !(leftTreeInput[0] instanceof IDiscoveryTreeElement))
        {
            // Nothing to filter unless the input holds discovery tree elements
            return null;
        }

        return controller.getFilteredTree(leftTreeInput, progressMonitor);
    }

    protected void createButtonControl(Composite parent)
    {
        // since there are no buttons, nothing should be created here
        }

    protected void updateButtons()
    {
        // Don't need to update any buttons in this editor
        }

    protected Object createRightControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setBackground(composite.getParent().getBackground());
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        fRightControlLabel = new Label(composite, SWT.NONE);
        fRightControlLabel.setBackground(fRightControlLabel.getParent().getBackground());
        setRightControlLabelText(null);

        // SWT.SINGLE allows only one row to be selected at a time.
        TreeViewer treeViewer = new TreeViewer(composite, SWT.SINGLE | SWT.BORDER);

        // Background is set so that when changing selections, the background doesn't 
        //  change to the default color
        treeViewer.getTree().setBackground(parent.getBackground());

        treeViewer.setLabelProvider(getLabelProviderForRightControl());
        treeViewer.setContentProvider(getContentProviderForRightControl());
        // Level 2 shows the top-level rows and one level below them; the columns themselves have
        // no children.
        treeViewer.setAutoExpandLevel(2);

        // Add a listener that will just eat the selection
        treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                if (event != null && event.getSelection() != null &&
                        !event.getSelection().isEmpty() && event.getSource() instanceof TreeViewer)
                {
                    ((TreeViewer)event.getSource()).setSelection(StructuredSelection.EMPTY);
                }
            }
        });

        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        treeViewer.getTree().setLayoutData(gridData);

        // Set the input to be that there is no table
        treeViewer.setInput(Messages.RESOURCE_SELECTION_PE_PREVIEW_NO_TABLE_PD_TEXT);

        return treeViewer;
    }

    /**
     * A null name shows the default no-table text. The parent is laid out again because the label
     * width changes with the text.
     */
    protected void setRightControlLabelText(String tableName)
    {
        if (tableName == null)
        {
            // This is the default text
            tableName = Messages.RESOURCE_SELECTION_PE_PREVIEW_NO_TABLE_LABEL;
        }

        fRightControlLabel.setText(NLS.bind(Messages.RESOURCE_SELECTION_PE_PREVIEW_LABEL, tableName));
        // The label must exist, so this is only valid after createRightControl has run.
        fRightControlLabel.getParent().layout();
    }

    /**
     * Columns show their name and a primary-key or plain column icon. Strings show themselves with
     * an info icon. Anything else gets no text and no image.
     */
    protected IBaseLabelProvider getLabelProviderForRightControl()
    {
        return new ILabelProvider()
        {
            public String getText(Object element)
            {
                if (element instanceof Column)
                {
                    return ((Column) element).getName();
                }
                else if (element instanceof String)
                {
                    return (String) element;
                }
                else
                {
                    return null;
                }
            }

            public Image getImage(Object element)
            {
                Image image = null;

                if (element instanceof Column)
                {
                    if (((Column) element).isPartOfPrimaryKey())
                    {
                        image = Activator.getDefault().getImage("icons/obj16/PK_RDBColumn.gif"); //$NON-NLS-1$
                    }
                    else
                    {
                        image = Activator.getDefault().getImage("icons/obj16/RDBColumn.gif"); //$NON-NLS-1$
                    }
                }
                else if (element instanceof String)
                {
                    image = Activator.getDefault().getImage("icons/obj16/info_obj.gif"); //$NON-NLS-1$
                }

                return image;
            }

            public void addListener(ILabelProviderListener listener)
            {
            // Nothing to implement as there's no listeners
            }

            public void removeListener(ILabelProviderListener listener)
            {
            // Nothing to implement as there's no listeners
            }

            public boolean isLabelProperty(Object element, String property)
            {
                return false;
            }

            public void dispose()
            {
            // Nothing to dispose of
            }
        };
    }

    protected IContentProvider getContentProviderForRightControl()
    {
        return new ITreeContentProvider()
        {
            // Object[] input is the column array. A String is the no-table message shown as one
            // row. Any other input gives null.
            public Object[] getElements(Object inputElement)
            {
                if (inputElement instanceof Object[])
                {
                    return (Object[]) inputElement;
                }
                else if (inputElement instanceof String) // If we have the message that no table is selected, show that instead
                {
                    return new Object[] {inputElement};
                }
                else
                {
                    return null;
                }
            }

            public void dispose()
            {
            // Nothing to dispose of
            }

            public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
            {
            // There is no input that we need to handle here
            }

            public Object[] getChildren(Object parentElement)
            {
                return null;
            }

            public Object getParent(Object element)
            {
                return null;
            }

            public boolean hasChildren(Object element)
            {
                return false;
            }
        };
    }

    /**
     * Only changes to dbmFile matter. The model, operation configuration and tree are reset only
     * when the value really differs, with null treated as a distinct value.
     */
    public void notifyChanged(IPropertyEditor editor)
    {
        // A property has changed, see if it is this property changing so we can
        // react to it
        if (editor != null && editor.getProperty() instanceof Parameters.Parameter)
        {
            Parameters.Parameter newParameter = (Parameters.Parameter) editor.getProperty();
            if ("dbmFile".equals(newParameter.getId())) //$NON-NLS-1$
            {
                // Only actually mess around with the data if data has changed
                String newDBMFile = (String) getPropertyEditorHelper().getValueOfParameter(
                        "dbmFile"); //$NON-NLS-1$
                if ((newDBMFile != null && !newDBMFile.equals(fAssociatedDBMFile)) 
                        || (newDBMFile == null && fAssociatedDBMFile != null))
                {
                    fAssociatedDBMFile = newDBMFile;

                    // Clear out any previous selections from the model
                    // NOTE: This method also completely clears out the model!
                    removeAllFromModel();

                    // Finally, clear the operation configuration
                    getPropertyEditorHelper().getPropertyEditor(
                            "operationConfig").setCurrentValue(null); //$NON-NLS-1$

                    // ...then rebuild the tree
                    try
                    {
                        // A reload failure is only logged. The model has already been cleared by
                        // then.
                        loadContent();
                    }
                    catch (CoreException ce)
                    {
                        Activator.getDefault().logError(ce);
                    }
                }
            }
        }
    }
}
