/*
 * Builds and drives a property-editor panel for defining database operations, grouped by name,
 * against tables from a loaded database model. A tree on the left shows the operation groups and
 * their operations, and a context menu, toolbar button, DEL key and in-place cell editor add,
 * delete and rename them. Selecting an operation replaces the right-hand area with a fresh SQL
 * builder composite for that operation. SQL edits are written back into the operation's config
 * row. Every add, delete, rename or SQL edit stores the shared operation config as the editor
 * value and notifies observers. Page status messages go through one tracked status so that info
 * text never hides an error or warning, and an error makes the user confirm before leaving the
 * operation.
 */
package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import com.ibm.etools.mft.connector.db.sqlbuilder.IContentChangeListener;
import com.ibm.etools.mft.connector.db.sqleditor.DataServiceSQLBuilderComposite;
import com.ibm.etools.mft.connector.db.sqleditor.IStatusNotifier;
import com.ibm.etools.mft.connector.dbdiscovery.DatabaseConnectorHelper;
import com.ibm.etools.mft.connector.dbdiscovery.Messages;
import com.ibm.etools.mft.connector.dbdiscovery.eclipse.Activator;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.DbConfigTable;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.OperationsSQLConfigGroup;
import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.etools.mft.wizard.editor.property.editors.AbstractCustomPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.CustomTextCellEditor;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.etools.patterns.utils.ui.FormPalette;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Keeps two parallel views of the same data: the config rows held in the editor value and the
 * group/operation tree model built from them, so each mutation below updates both.
 */
public class ServiceOperationsPropertyEditor extends AbstractCustomPropertyEditor {

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Editor value, expected to be an OperationConfig or null; null triggers a full model rebuild
     * in setCurrentValue once controls exist.
     */
    private Object                          fValue;
    /**
     * Loaded by loadContent from the dbmFile parameter; stays at its last value if loading fails.
     */
    private Database						fDatabaseModel;
    /**
     * Lazily built tree input; nulling it forces getOrCreateOperationsByGroupModel to rebuild it
     * from the current config.
     */
    private OperationsByGroup				fOperationsByGroupModel;
    private Operation						fSelectedOperation;
    /**
     * SQL of the selected operation taken when it was selected, restored if the user leaves it
     * while an error is showing.
     */
    private String							fSQLOfSelectedOperationBeforeEditOccurred;

    /**
     * Single-selection tree whose selection decides whether the info label or the SQL builder is
     * shown.
     */
    private TreeViewer						fObjectTree;
    private Composite						fMainComposite;
    /**
     * Host for the SQL builder; disposed and recreated on every selection change rather than
     * reused.
     */
    private Composite 						fSQLEditorComposite;
    private Composite 						fSelectOperationInformationComposite;
    private Label 							fSelectOperationInformationLabel;
    private DataServiceSQLBuilderComposite	fDataServicesSQLBuilderComposite;
    private IContentChangeListener			fContentChangeListener;

    private IAction							fAddOperationAction;
    private IAction							fDeleteOperationAction;
    private IAction							fRenameOperationGroupAction;
    private IAction							fRenameOperationAction;
    
    /**
     * The one status this editor currently has on the page, replaced or cleared before a new one
     * is set.
     */
    private IStatus                         fStatusSetOnPage;
    /**
     * Created lazily by getOrCreateStatusNotifier and handed to each SQL builder so builder errors
     * reach the page status area.
     */
    private IStatusNotifier					fStatusNotifier;


	/**
	 * Lays out a two-column grid: toolbar spanning both columns, then the tree, then an area where
	 * the info composite and the SQL editor composite take turns by toggling GridData.exclude;
	 * loadContent at the end fills the tree and selects the first group.
	 */
	public void createControls(Composite parent) {
        PropertyEditorHelper.getInstance().clearMargins(parent);
        fMainComposite = PropertyEditorHelper.getInstance().createComposite(parent, true);
        GridLayout l = (GridLayout) fMainComposite.getLayout();
        l.numColumns = 2;
        l.makeColumnsEqualWidth = false;

        // Create Toolbar
        createToolbar(fMainComposite);

        // Create object tree
        fObjectTree = new TreeViewer(fMainComposite, (SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION));
        GridData d = new GridData(GridData.FILL, GridData.FILL, false, true);
        // -1 expands every level, so operations are visible under their groups without user
        // expansion.
        fObjectTree.setAutoExpandLevel(-1);
        fObjectTree.getTree().setLayoutData(d);
        fObjectTree.setContentProvider(getObjectTreeContentProvider());
        fObjectTree.setLabelProvider(getObjectTreeLabelProvider());
        // Central selection handler: it guards leaving an operation with errors, tears down the
        // previous SQL builder and either builds a new one for an operation or shows the info text
        // for a group.
        fObjectTree.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				TreeSelection selection = (TreeSelection) event.getSelection();
				Object curSelection = selection.getFirstElement();
				
				// Return if currently selected operation/port type is equal to selected
				// operation/port type
				if(curSelection == fSelectedOperation) {
					return;
				}
				
				// If an operation was selected before
				if(fSelectedOperation != null) {
					
					// Get the status on the page as it may have changed
					// since when the last status was set
					IStatusNotifier statusNotifier = getOrCreateStatusNotifier();
					// Read from the notifier, not fStatusSetOnPage, because the SQL builder may
					// have reported a newer status through it.
					IStatus lastKnownStatus = statusNotifier.getStatus();
					
					if(lastKnownStatus != null && lastKnownStatus.getSeverity() == IStatus.ERROR) {
						boolean result = MessageDialog.openQuestion(
								PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
								, Messages.CHANGE_OPERATION_OR_PORTTYPE_WITH_ERROR_DIALOG_TITLE
								, Messages.CHANGE_OPERATION_OR_PORTTYPE_WITH_ERROR_DIALOG_DESCRIPTION);
						// Cancel puts the tree back on the previous operation and leaves its
						// editor and edited SQL untouched.
						if(!result)  {
							StructuredSelection newSelection = new StructuredSelection(fSelectedOperation);
							fObjectTree.setSelection(newSelection);
							return;
						} else {
							// Restore the non-formatted previous SQL before selecting the new row
							fSelectedOperation.getData().setDBSQLString(fSQLOfSelectedOperationBeforeEditOccurred);
						}
					}
				}
				
				// Clear selection of previous operation/port type
				fSelectedOperation = null;
				fSQLOfSelectedOperationBeforeEditOccurred = null;
				
				// Dispose the sql editor for the previous operation/port type
				disposeSQLEditorComposite();
				
				// If an operation has been selected
				if(curSelection instanceof Operation) {
					Operation curOperation = (Operation) curSelection;
					
					// Set the newly selected operation/port type
					fSelectedOperation = curOperation;
					// Snapshot for the error-restore path above; may be null for a new operation
					// and is replaced with the default SQL further down.
					fSQLOfSelectedOperationBeforeEditOccurred = curOperation.getData().getDBSQLString();
					
					// Hide information label
					hideSelectOperationInformationComposite();
					
					// This means that a operation/port type has been selected, show the source editor
					// with the sql of the select operation
					Table selectedTable = DatabaseConnectorHelper.getInstance().getTable(fDatabaseModel, getDefaultTableId());
					Database model = fDatabaseModel;
					String sqlOfOperation = curOperation.getData().getDBSQLString();
					String opType = curOperation.getData().getOpType();
					String opName = curOperation.getData().getOpName();
					
					IFile dbmFile = getDBMFile();
	            	fDataServicesSQLBuilderComposite = new DataServiceSQLBuilderComposite(dbmFile, model, selectedTable
	            																		, opType, opName
	            																		, sqlOfOperation, getOrCreateStatusNotifier());
	            	// getOrCreateSQLEditorComposite makes a new host because
	            	// disposeSQLEditorComposite nulled the old one.
	            	fDataServicesSQLBuilderComposite.createControl(getOrCreateSQLEditorComposite());
	            	fDataServicesSQLBuilderComposite.addContentChangeListener(getOrCreateContentChangeListener());
	            	
	            	// Relayout of the main composite also applies the info composite's exclude
	            	// flag set just above, since hiding it did not relayout.
	            	fSQLEditorComposite.getParent().layout(true, true);
	            	
	            	// Set info on status
		            if ("SELECT".equals(opType)) //$NON-NLS-1$
	            	{
		            	addInformationToPageStatusArea(com.ibm.etools.mft.connector.db.sqlbuilder.Messages.SelectDescription);
	            	}
	            	else if ("INSERT".equals(opType)) //$NON-NLS-1$
	            	{
	            		addInformationToPageStatusArea(com.ibm.etools.mft.connector.db.sqlbuilder.Messages.InsertDescription);
	            	}
	            	else if ("DELETE".equals(opType)) //$NON-NLS-1$
	            	{
	            		addInformationToPageStatusArea(com.ibm.etools.mft.connector.db.sqlbuilder.Messages.DeleteDescription);
	            	}
	            	else if ("UPDATE".equals(opType)) //$NON-NLS-1$
	            	{
	            		addInformationToPageStatusArea(com.ibm.etools.mft.connector.db.sqlbuilder.Messages.UpdateDescription);
	            	}
	            	else {
	            		removeCurrentlySetPageStatus();
	            	}
		            
	            	// If there was initially no sql
	            	if(sqlOfOperation == null
	            			&& fSelectedOperation.getData().getDBSQLString() == null) {
	            		
	            		// Create a default sql
	            		String defaultSql = fDataServicesSQLBuilderComposite.getUnformattedSQLString();
	            		fSelectedOperation.getData().setDBSQLString(defaultSql);
	            		
	            		// Set the unformatted sql before editing occurred
	            		fSQLOfSelectedOperationBeforeEditOccurred = defaultSql;
	            		
	            		// Create default op tables
	            		String selectedTableID = DatabaseConnectorHelper.getInstance().createTableId(selectedTable);
	            		fSelectedOperation.getData().setOpTables(selectedTableID);
	            	}
				} else {
					// Remove any error status because port type selected
					removeCurrentlySetPageStatus();
					
					// This means that no operation/port type has been selected, show info
					// that an operation/port type should be selected
					showSelectOperationInformationComposite();
				}
			}
		});
        MenuManager menuMgr = new MenuManager();
        // Rebuilds the menu on every show so its entries match the current selection.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() 
        {
			public void menuAboutToShow(IMenuManager mgr) 
			{
				IStructuredSelection selection = (IStructuredSelection) fObjectTree.getSelection();
				
				// If something is selected then always show add operation
				if(selection.getFirstElement() != null) {
					// Add is offered for any selection; the action itself finds the owning group.
					mgr.add(getOrCreateAddOperationAction());
				}
				
				// If an operation is selected then show delete and rename operation
				if(selection.getFirstElement() instanceof Operation) {
					mgr.add(getOrCreateDeleteOperationAction());
					mgr.add(getOrCreateRenameOperationAction());
				}
				
				// If an operation group is selected then show rename group
				if(selection.getFirstElement() instanceof OperationGroup) {
					mgr.add(getOrCreateRenameOperationGroupAction());
				}
			}
        });
        Menu contextMenu = menuMgr.createContextMenu(fObjectTree.getControl());
        fObjectTree.getControl().setMenu(contextMenu);
        fObjectTree.setCellModifier(new ICellModifier() {
			// Called after the cell editor commits; SWT can pass the TreeItem rather than the
			// model object, so it is unwrapped first. Only String values are applied.
			public void modify(Object element, String property, Object value) {
				if(value instanceof String) {
					// Get the selected element
					Object selection = element;
					if (element instanceof TreeItem)
			        {
			            selection = ((TreeItem)element).getData();
			        }
					
					// Get associated name
					String associatedName = (String) value;
					if(selection instanceof OperationGroup) {
						OperationGroup curSel = (OperationGroup) selection;
						updateGroupName(curSel, associatedName);
						fObjectTree.update(curSel, null);
						// A group rename rewrites the group name on every matching config row, so
						// the whole config is republished.
						updateCurrentValueAndSendEventToObservers(getOrCreateOperationConfig());
					} else if(selection instanceof Operation) {
						Operation curSel = (Operation) selection;
						updateOperationName(curSel, associatedName);
						fObjectTree.update(curSel, null);
						updateCurrentValueAndSendEventToObservers(getOrCreateOperationConfig());
					}
				}
			}
			// Supplies the text the cell editor starts with, matching what the label provider
			// shows.
			public Object getValue(Object element, String property) {
				if(element instanceof OperationGroup) {
					return ((OperationGroup) element).getGroupName();
				} else if(element instanceof Operation) {
					return ((Operation) element).getData().getOpName();
				} else {
					return null;
				}
			}
			// Only groups and operations are renamable; any other element yields false.
			public boolean canModify(Object element, String property) {
				if(!(element instanceof OperationGroup)
						&& !(element instanceof Operation)) {
					return false;
				} else {
					return true;
				}
			}
		});
        
        // Set the column properties
        fObjectTree.setColumnProperties(new String[] {"value"}); //$NON-NLS-1$
        
        // Create the tree cell editor list
        CustomTextCellEditor cellEditor = new CustomTextCellEditor(fObjectTree.getTree()) {
        	// The same name check is wired both as the editor's own isValid and as its validator,
        	// so both routes report identical messages.
        	public String isValid(Object value) {
        		return isValidValueForCurrentCell(value);
        	}
        };
        
    	cellEditor.setValidator(new ICellEditorValidator() {
			public String isValid(Object value) {
				return isValidValueForCurrentCell(value);
			}
    	});
    	
    	// Assign the cell editors 
    	fObjectTree.setCellEditors(new CellEditor[] {cellEditor});
    	
    	// Restrict which events activate the cell editor
        ColumnViewerEditorActivationStrategy activationSupport = new ColumnViewerEditorActivationStrategy(fObjectTree) {
            // Only the three event types listed activate in-place editing; any other, such as a
            // plain selection, returns false so clicking a row selects without starting a rename.
            protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
                // Enable editor only for these activation event types
                if (event.eventType == 3
                		|| event.eventType == 5
                		|| event.eventType == 4)
                {
                    return true;
                }

                return false;
            }
        };
        // The rename actions start editing programmatically through editElement on column 0, the
        // only column, named "value".
        TreeViewerEditor.create(fObjectTree, activationSupport, 1);
        
        fObjectTree.getTree().addKeyListener(new KeyListener() {
			// DEL acts on release and reuses the delete action, which does nothing unless an
			// operation is selected.
			public void keyReleased(KeyEvent e)
			{
		        if (e.keyCode == SWT.DEL) {
		        	getOrCreateDeleteOperationAction().run();
		        }
			}
			public void keyPressed(KeyEvent e) {
				// Do nothing
			}
        });

		// Both right-hand composites are created now so their order in the grid is fixed; the SQL
		// host stays hidden until an operation is selected.
		getOrCreateSelectOperationInformationComposite();
        getOrCreateSQLEditorComposite();
        hideSQLEditorComposite();
        
        
        loadContent();
	}
	

	/**
	 * Enablement requests are ignored; the panel stays editable.
	 */
	public void setEnable(boolean flag) {
		// Do nothing
	}
	

	/**
	 * The anonymous notifier remembers the last status it showed so callers can tell whether an
	 * error is currently up; hideStatus clears it whatever status is passed.
	 */
	private IStatusNotifier getOrCreateStatusNotifier() {
		if(fStatusNotifier == null) {
			fStatusNotifier = new IStatusNotifier() {

				private IStatus status;
				
				public void showStatus(IStatus newStatus) {
					showStatusOnPageStatusArea(newStatus);
					status = newStatus;
				}

				public void hideStatus(IStatus oldStatus) {
					removeStatusFromPageStatusArea(oldStatus);
					status = null;
				}
				
				public IStatus getStatus() {
					return status;
				}
			};
		}
		return fStatusNotifier;
	}


	/**
	 * Adds an INFO status for the given text unless the notifier's last status is an error or
	 * warning, so descriptions never mask a problem. A null text does nothing.
	 */
	private void addInformationToPageStatusArea(String info) {
		if(info != null) {
        	// Only show the info description if the status is currently not showing an error or warning
        	IStatus lastKnownStatus = getOrCreateStatusNotifier().getStatus();
        	if(lastKnownStatus == null
        			|| (lastKnownStatus.getSeverity() != IStatus.ERROR
        			&& lastKnownStatus.getSeverity() != IStatus.WARNING)) {
        		// Show the info
        		showStatusOnPageStatusArea(new Status(IStatus.INFO
        											, "com.ibm.etools.mft.connector.dbdiscovery" //$NON-NLS-1$
        											, info));
        	}
		}
	}
	
	
	/**
	 * Replaces rather than stacks: the previously set status is removed first, so at most one
	 * status from this editor is on the page. A null status is ignored and leaves the current one
	 * in place.
	 */
	private void showStatusOnPageStatusArea(IStatus status) {
		// Only if status is not null
		if(status != null) {
			// Remove current status
			removeStatusFromPageStatusArea(fStatusSetOnPage);
			fStatusSetOnPage = status;
			
			// Set status on page
			getPropertyEditorHelper().setPageStatus(getProperty(), status);
		}
	}


	private void removeCurrentlySetPageStatus() {
		removeStatusFromPageStatusArea(fStatusSetOnPage);
	}


	/**
	 * Removes the given status from the page and forgets it only when it is the tracked one;
	 * passing null leaves the tracked status as is.
	 */
	private void removeStatusFromPageStatusArea(IStatus status) {
		// Remove status
		getPropertyEditorHelper().removePageStatus(getProperty(), status);
		
		// If this is the status set on the page, clear it
		if(status == fStatusSetOnPage) {
			fStatusSetOnPage = null;
		}
	}


	/**
	 * Validates a rename against the tree's current selection, which is the element being edited.
	 * A value equal to the current name returns null, so committing an unchanged name is never
	 * flagged as a duplicate. Group names are checked against all group names, operation names
	 * against the names in the operation's own group.
	 */
	protected String isValidValueForCurrentCell(Object value) {
		String errorString = null;
		Object selection = getObjectSelectedInTree();
		if(selection instanceof OperationGroup) {
			OperationGroup curSel = (OperationGroup) selection;
			// Don't compare if it's the same as the group name
			if(value instanceof String
					&& !value.equals(curSel.getGroupName())) {
				String nameToValidate = (String) value;
				errorString = DatabaseConnectorHelper.getInstance().isValidOperationGroupName(nameToValidate, getAllGroupNames());
			}
		} else if(selection instanceof Operation) {
			Operation curSel = (Operation) selection;
			// The group is looked up by the name stored on the row, so uniqueness is per group;
			// two groups may each hold an operation of the same name.
			OperationGroup group = getOperationGroup(curSel.getData().getOpGroups());
			// Don't compare if it's the same as the operation name
			if(value instanceof String
					&& !value.equals(curSel.getData().getOpName())) {
				String nameToValidate = (String) value;
				errorString = DatabaseConnectorHelper.getInstance().isValidOperationName(nameToValidate, getAllOperationNames(group));
			}
		}
		return errorString;
	}


	protected Object getObjectSelectedInTree() {
		IStructuredSelection selection = (IStructuredSelection) fObjectTree.getSelection();
		Object element = selection.getFirstElement();
		return element;
	}


	/**
	 * Lazily created once and reused; it starts in-place editing of the selected group.
	 */
	protected IAction getOrCreateRenameOperationGroupAction() {
		if(fRenameOperationGroupAction == null) {
			fRenameOperationGroupAction = new Action()
			{
				public String getText() {
					return Messages.RENAME_GROUP_TEXT;
				}
				public ImageDescriptor getImageDescriptor() {
			        return null;
			    }
				@Override
				public void run() 
				{
					super.run();
					IStructuredSelection sel = (IStructuredSelection) fObjectTree.getSelection();
					Object element = sel.getFirstElement();
					if(element instanceof OperationGroup)
					{
				        fObjectTree.editElement(element, 0);
					}
				}
			};
		}
		return fRenameOperationGroupAction;
	}


	/**
	 * Lazily created once; same editing path as the group rename, but only for an operation
	 * selection.
	 */
	protected IAction getOrCreateRenameOperationAction() {
		if(fRenameOperationAction == null) {
			fRenameOperationAction = new Action()
			{
				public String getText() {
					return Messages.RENAME_OPERATION_TEXT;
				}
				public ImageDescriptor getImageDescriptor() {
			        return null;
			    }
				@Override
				public void run() 
				{
					super.run();
					IStructuredSelection sel = (IStructuredSelection) fObjectTree.getSelection();
					Object element = sel.getFirstElement();
					if(element instanceof Operation)
					{
				        fObjectTree.editElement(element, 0);
					}
				}
			};
		}
		return fRenameOperationAction;
	}


	/**
	 * Adds an operation under the group owning the selection, after asking for its type and name
	 * in a dialog that defaults to SELECT and rejects names already in that group.
	 */
	protected IAction getOrCreateAddOperationAction() {
		if(fAddOperationAction == null) {
			fAddOperationAction = new Action()
			{
				public String getText() {
					return Messages.ADD_OPERATION_ACTION_TEXT;
				}
				public ImageDescriptor getImageDescriptor() {
			        return Activator.getDefault().getImageDescriptor("icons/elcl16/add.gif"); //$NON-NLS-1$
			    }
				@Override
				public void run() 
				{
					super.run();
					
					IStructuredSelection sel = (IStructuredSelection) fObjectTree.getSelection();
					Object element = sel.getFirstElement();
					
					// Find the operation group to add the operation under
					OperationGroup newSelectedGroup = null;
					
					// If selected element is a operation group as known then use it
					if(element instanceof OperationGroup)
					{
						newSelectedGroup = (OperationGroup) element;
					}
					// If selected element is a operation as known then find the selected element's parent as a operation group
					else if(element instanceof Operation)
					{
						// The content provider returns no parent, so the owning group is read from
						// the SWT tree item's parent instead.
						newSelectedGroup = (OperationGroup) fObjectTree.getTree().getSelection()[0].getParentItem().getData();
					}
					// If selected element is a string because this is a leaf then find the parent of that parent
					else if(element instanceof String) {
						// A String element sits one level deeper, under an operation, so its group
						// is the grandparent item.
						newSelectedGroup = (OperationGroup) fObjectTree.getTree().getSelection()[0].getParentItem().getParentItem().getData();
					}
					
					// Return if no group to add
					if(newSelectedGroup == null)	{
						return;
					}
					
					String defaultTableName = getDefaultTableName();
					SelectionPropertiesDialog dialog = new SelectionPropertiesDialog(
							PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
							, "SELECT" //$NON-NLS-1$
							, defaultTableName
							, getAllOperationNames(newSelectedGroup));
				
					//Determine the type of operation selected by the user
					int returnCode = dialog.open();
					
					// Cancel or close adds nothing and leaves config and tree unchanged.
					if(returnCode != Window.OK)
					{
						// User did not select to continue.
						return;
					}
				
					String operationType = dialog.getOperationType();
					String operationName = dialog.getOperationName();
					
					// Create new row
					DbConfigTable.Row newEntry = new DbConfigTable.Row();
					// The id combines the group and operation names, so renaming either one
					// changes the id the helper would produce.
					String id  = DatabaseConnectorHelper.getInstance().createOperationId(newSelectedGroup.getGroupName(), operationName);
					newEntry.setId(id);
					newEntry.setOpName(operationName);
					newEntry.setOpType(operationType);
					newEntry.setOpGroups(newSelectedGroup.getGroupName());
					
					// Populate input/output operation names
					String opInputName = DatabaseConnectorHelper.getInstance().getOperationInputName(operationName);
					newEntry.setOpInput(opInputName);
					// Only SELECT operations get an output name; other types carry just an input
					// name.
					if("SELECT".equals(operationType)) { //$NON-NLS-1$
						String opOutputName = DatabaseConnectorHelper.getInstance().getOperationOutputName(operationName);
						newEntry.setOpOutput(opOutputName);
					}

					// Add row to table
					getOrCreateDbConfigTable().getRow().add(newEntry);
					
					// Create object model
					Operation newOperation = new Operation();
					newOperation.setData(newEntry);
					
					newSelectedGroup.getOperations().add(newOperation);
					
					// Resetting the input refreshes the tree; selecting the new operation then
					// fires the selection listener, which opens its SQL builder and stores default
					// SQL.
					fObjectTree.setInput(getOrCreateOperationsByGroupModel());
					StructuredSelection newSelection = new StructuredSelection(newOperation);
					fObjectTree.setSelection(newSelection, true);
					
					updateCurrentValueAndSendEventToObservers(getOrCreateOperationConfig());
				}
			};
		}
		return fAddOperationAction;
	}

	
	/**
	 * Collects names from the config rows rather than the tree model, matching rows whose group
	 * field equals the group's name; e.g. rows (G1,a), (G2,b), (G1,c) give [a, c] for G1. A null
	 * group or name, or no config, gives an empty list.
	 */
	protected List<String> getAllOperationNames(OperationGroup group) {
		List<String> operationNameList = new ArrayList<String>();
    	if(group != null && group.getGroupName() != null) {
    		String groupName = group.getGroupName();
    		DbConfigTable config = getDbConfigTable();
    		if(config != null && config.getRow() != null) {
    			for(int i = 0; i < config.getRow().size(); i++) {
    				DbConfigTable.Row row = (DbConfigTable.Row) config.getRow().get(i);
    				if(groupName.equals(row.getOpGroups())) {
    					operationNameList.add(row.getOpName());
    				}
    			}
    		}
    	}
		return operationNameList;
	}


	/**
	 * Takes names from the tree model in group order; building the model here if it does not exist
	 * yet.
	 */
	protected List<String> getAllGroupNames() {
		List<String> groupNameList = new ArrayList<String>();
    	if(getOrCreateOperationsByGroupModel() != null && getOrCreateOperationsByGroupModel().getOperationGroups() != null) {
	    	List<OperationGroup> groupList = getOrCreateOperationsByGroupModel().getOperationGroups();
	    	for(OperationGroup group : groupList) {
	    		groupNameList.add(group.getGroupName());
	    	}
    	}
		return groupNameList;
	}
	
	
	protected OperationGroup getOperationGroup(String groupName) {
		OperationGroup operationGroup = null;
		if(getOrCreateOperationsByGroupModel() != null) {
			operationGroup = DatabaseConnectorHelper.getInstance().getOperationGroup(getOrCreateOperationsByGroupModel().getOperationGroups(), groupName);
		}
		return operationGroup;
	}
	

	/**
	 * Renaming an operation recomputes its id and input name, and its output name only for SELECT,
	 * so the derived names stay consistent with the new name.
	 */
	protected void updateOperationName(Operation operation, String name) {
		if(operation != null && name != null) {
			// Update model
			DbConfigTable.Row config = operation.getData();
			
			String id = DatabaseConnectorHelper.getInstance().createOperationId(config.getOpGroups(), name);
			config.setId(id);
			config.setOpName(name);
			
			// Update input/output operation names
			String opInputName = DatabaseConnectorHelper.getInstance().getOperationInputName(name);
			config.setOpInput(opInputName);
			if("SELECT".equals(config.getOpType())) { //$NON-NLS-1$
				String opOutputName = DatabaseConnectorHelper.getInstance().getOperationOutputName(name);
				config.setOpOutput(opOutputName);
			}
		}
	}


	/**
	 * Renames the group object and every config row carrying the old name; the info label is
	 * refreshed because it can show the first group's name.
	 */
	protected void updateGroupName(OperationGroup group, String name) {
		if(group != null
				&& group.getGroupName() != null
				&& name != null) {
			String oldGroupName = group.getGroupName();
			// Update model
			group.setGroupName(name);
			
			// Set on rows
			DbConfigTable config = getDbConfigTable();
    		if(config != null && config.getRow() != null) {
    			for(int i = 0; i < config.getRow().size(); i++) {
    				DbConfigTable.Row row = (DbConfigTable.Row) config.getRow().get(i);
    				if(oldGroupName.equals(row.getOpGroups())) {
    					row.setOpGroups(name);
    				}
    			}
    		}
    		setSelectionOperationInformationLabel();
		}
	}


	/**
	 * Lazily created once; removes the selected operation from both its tree group and the config
	 * table, then selects the parent group so the info text is shown.
	 */
	protected IAction getOrCreateDeleteOperationAction() {
		if(fDeleteOperationAction == null) {
			fDeleteOperationAction = new Action()
			{
				public String getText() {
					return Messages.DELETE_OPERATION_ACTION_TEXT;
				}
				public ImageDescriptor getImageDescriptor() {
			        return Activator.getDefault().getImageDescriptor("icons/elcl16/delete_edit.gif"); //$NON-NLS-1$
			    }
				@Override
				public void run() 
				{
					super.run();
					
					IStructuredSelection sel = (IStructuredSelection) fObjectTree.getSelection();
					Object element = sel.getFirstElement();
					
					if(element instanceof Operation)
					{
						Operation selectedOperation = (Operation)element;
						
						// Get the parent of this element as operation group
						OperationGroup parentGroup = (OperationGroup) fObjectTree.getTree().getSelection()[0].getParentItem().getData();
						
						// Delete the element
						parentGroup.getOperations().remove(selectedOperation);
						// Removal matches the same row object held by the operation, as both were
						// created together.
						getOrCreateDbConfigTable().getRow().remove(selectedOperation.getData());
						
						fObjectTree.setInput(getOrCreateOperationsByGroupModel());
						StructuredSelection newSelection = new StructuredSelection(parentGroup);
						fObjectTree.setSelection(newSelection, true);
						
						// When the last row goes, the value becomes null, which makes
						// setCurrentValue drop the tree model and reload the content from scratch.
						if(getOrCreateDbConfigTable().getRow().size() == 0) {
							updateCurrentValueAndSendEventToObservers(null);
						} else {
							updateCurrentValueAndSendEventToObservers(getOrCreateOperationConfig());
						}
					}
				}
			};
		}
		return fDeleteOperationAction;
	}	
	
	
    protected FormPalette getPalette() {
        return getToolkit().getFormPalette("PALETTE_DEFAULT"); //$NON-NLS-1$
    }

 
    /**
     * Builds a flat toolbar spanning both grid columns with a single push item that runs the add
     * action, so the toolbar and the context menu share one action instance.
     */
    protected void createToolbar(Composite parent) {
        Composite toolbarComposite = getToolkit().createComposite(parent, SWT.LEFT);

        // Set the toolbar background
        toolbarComposite.setBackground(getPalette().getSectionTitleGradientBackground());
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
        data.horizontalSpan = 2;
        toolbarComposite.setLayoutData(data);

        GridLayout layout = new GridLayout();
        layout.marginHeight = 1;
        layout.verticalSpacing = 0;
        toolbarComposite.setLayout(layout);

        // Paint a border line at the bottom of the toolbar
        toolbarComposite.addPaintListener(new PaintListener() {
            public void paintControl(PaintEvent e) {
                e.gc.setForeground(getPalette().getSectionTitleBorder());
                // Draws a one-pixel line along the bottom edge: for a 300 by 24 area it runs from
                // (0, 23) to (300, 23).
                e.gc.drawLine(0, toolbarComposite.getSize().y - 1, toolbarComposite.getSize().x,
                        toolbarComposite.getSize().y - 1);
            }
        });

        ToolBar toolbar = new ToolBar(toolbarComposite, SWT.FLAT | SWT.RIGHT);
        toolbar.setBackground(getPalette().getSectionTitleGradientBackground());
        toolbar.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));

        ToolItem item;

		item = new ToolItem(toolbar, SWT.FLAT | SWT.PUSH);
		item.setImage(Activator.getDefault().getImage("icons/elcl16/add.gif")); //$NON-NLS-1$
		item.setText(getOrCreateAddOperationAction().getText());
		item.setToolTipText(getOrCreateAddOperationAction().getToolTipText());
        item.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
            	getOrCreateAddOperationAction().run();
            }
        });
    }

    
    /**
     * Used by setCurrentValue to tell whether controls exist yet; null before createControls.
     */
    protected Composite getRootComposite() {
    	return fMainComposite;
    }
    
    
    /**
     * One shared listener instance, so the same object can be removed from each builder on
     * dispose. It copies the builder's unformatted SQL into the selected operation's row and
     * republishes the config.
     */
    protected IContentChangeListener getOrCreateContentChangeListener() {
    	if(fContentChangeListener == null) {
    		fContentChangeListener = new IContentChangeListener() {
				public void notifyContentChange() {
					// Store the edited sql on the selected operation
					String updatedSql = fDataServicesSQLBuilderComposite.getUnformattedSQLString();
					fSelectedOperation.getData().setDBSQLString(updatedSql);
					updateCurrentValueAndSendEventToObservers(getOrCreateOperationConfig());
				}
			};
    	}
    	return fContentChangeListener;
    }
	
	
    /**
     * Strips text from the last dot on: "orders.dbm" gives "orders", "a.b.c" gives "a.b"; a name
     * with no dot, or null, is returned unchanged.
     */
    public String getNameOfFileWithoutExtension(String fileName) {
    	String newFileName = fileName;
    	
    	if(fileName != null) {
	    	int startOfExtension = fileName.lastIndexOf(".");

	    	if(startOfExtension != -1) {
	    		newFileName = fileName.substring(0, startOfExtension);
		    }
    	}
    	
    	return newFileName;
    }
    

    /**
     * Assumes the active editor's input is file-based; the cast fails for any other input type.
     */
    protected IFile getServiceFile()
    {
    	IFileEditorInput fileInput = (IFileEditorInput) getActiveEditor().getEditorInput();
        return fileInput.getFile();
    }    
    

    /**
     * Walks workbench, active window and active page, returning null as soon as any of them is
     * missing.
     */
    public IEditorPart getActiveEditor()
    {
        IWorkbench workbench = PlatformUI.getWorkbench();
        
        if (workbench != null)
        {
	        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
	        
	        if (window != null)
	        {
		        IWorkbenchPage page = window.getActivePage();
		        
		        if (page != null)
		        {
		            IEditorPart editor = page.getActiveEditor();
		            return editor;
		        }
	        }
        }
        
        return null;
    }


	/**
	 * Refreshes the label text before showing, since the table, database or group names may have
	 * changed, and relayouts the parent so the composite takes its grid cell again.
	 */
	protected void showSelectOperationInformationComposite() {
		if(fSelectOperationInformationComposite != null) {
			setSelectionOperationInformationLabel();
			fSelectOperationInformationComposite.setVisible(true);
			((GridData)fSelectOperationInformationComposite.getLayoutData()).exclude = false;
			fSelectOperationInformationComposite.getParent().layout();
		}
	}


	/**
	 * Excludes the composite from layout as well as hiding it, so the SQL editor can take the
	 * space; the caller does the relayout.
	 */
	protected void hideSelectOperationInformationComposite() {
		if(fSelectOperationInformationComposite != null) {
			fSelectOperationInformationComposite.setVisible(false);
			((GridData)fSelectOperationInformationComposite.getLayoutData()).exclude = true;
		}
	}

	
	/**
	 * The 350 width hint lets the wrapping label break into lines instead of asking for its full
	 * one-line width.
	 */
	protected Composite getOrCreateSelectOperationInformationComposite() {
        if (fSelectOperationInformationComposite == null) {
            fSelectOperationInformationComposite = PropertyEditorHelper.getInstance().createComposite(fMainComposite, false);
            fSelectOperationInformationLabel = new Label(fSelectOperationInformationComposite, SWT.WRAP);
            GridData layoutData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
            layoutData.widthHint = 350;
            fSelectOperationInformationLabel.setLayoutData(layoutData);
            Composite parent = fSelectOperationInformationLabel.getParent();
            fSelectOperationInformationLabel.setBackground(parent.getBackground());
            setSelectionOperationInformationLabel();
        }
        return fSelectOperationInformationComposite;
    }


	/**
	 * Shows the default table name, the database name and the first group's name, with an empty
	 * group name when there are no groups. It reads the model field directly so it never builds
	 * the model itself.
	 */
	protected void setSelectionOperationInformationLabel() {
    	String groupName = ""; //$NON-NLS-1$
		OperationsByGroup rNode = getOperationsByGroupModel();
		if(rNode != null && rNode.getOperationGroups() != null && rNode.getOperationGroups().size() > 0) {
			groupName = rNode.getOperationGroups().get(0).getGroupName();
		}
		String tableName = getDefaultTableName();
		String databaseName = getDatabaseName();
    	String text = NLS.bind(Messages.PORT_TYPE_SELECTION_PD_TEXT,
    			new Object[] {tableName, databaseName, groupName});
    	fSelectOperationInformationLabel.setText(text);
	}
	
    
    /**
     * Order matters: the listener is removed before the builder is disposed, then the host is
     * disposed and nulled so the next getOrCreateSQLEditorComposite builds a fresh one.
     */
    protected void disposeSQLEditorComposite() {
        if (fSQLEditorComposite != null) {
            fSQLEditorComposite.setVisible(false);
            ((GridData)fSQLEditorComposite.getLayoutData()).exclude = true;
            
            if(fDataServicesSQLBuilderComposite != null) {
            	fDataServicesSQLBuilderComposite.removeContentChangeListener(getOrCreateContentChangeListener());
            	fDataServicesSQLBuilderComposite.dispose();
            }
            
            fSQLEditorComposite.dispose();
            fSQLEditorComposite = null;
        }
    }


    /**
     * Only hides and excludes the host; unlike disposeSQLEditorComposite it keeps the widgets
     * alive.
     */
    protected void hideSQLEditorComposite() {
        if (fSQLEditorComposite != null) {
            fSQLEditorComposite.setVisible(false);
            ((GridData)fSQLEditorComposite.getLayoutData()).exclude = true;
        }
    }
    
    
	protected Composite getOrCreateSQLEditorComposite() {
        if (fSQLEditorComposite == null) {
            fSQLEditorComposite = PropertyEditorHelper.getInstance().createComposite(fMainComposite, false);
            // If the host is disposed some other way, such as with the whole panel, this still
            // detaches the content listener from the builder.
            fSQLEditorComposite.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					// Remove content change listeners
					if(fDataServicesSQLBuilderComposite != null) {
						fDataServicesSQLBuilderComposite.removeContentChangeListener(getOrCreateContentChangeListener());
					}
				}
			});
        }
        return fSQLEditorComposite;
    }
    
	
	/**
	 * Three-level tree: root input to groups, groups to operations; getParent always returns null,
	 * which is why the actions read parents from SWT tree items.
	 */
	protected IContentProvider getObjectTreeContentProvider() {
		return new ITreeContentProvider() {
			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
				// Do nothing
			}
			public void dispose() {
				// Do nothing
			}
			public boolean hasChildren(Object element) {
				Object[] elements = getChildren(element);
				if(elements != null && elements.length > 0) {
					return true;
				} else {
					 return false;
				}
			}
			public Object getParent(Object element) {
				return null;
			}
			// Only an OperationsByGroup input yields elements; any other input gives null.
			public Object[] getElements(Object inputElement) {
				if(inputElement instanceof OperationsByGroup) {
					List<OperationGroup> list = ((OperationsByGroup) inputElement).getOperationGroups();
					return (OperationGroup[]) list.toArray(new OperationGroup[list.size()]);
				}
				return null;
			}
			public Object[] getChildren(Object parentElement) {
				if(parentElement instanceof OperationsByGroup) {
					List<OperationGroup> list = ((OperationsByGroup) parentElement).getOperationGroups();
					return (OperationGroup[]) list.toArray(new OperationGroup[list.size()]);
				} else if(parentElement instanceof OperationGroup) {
					List<Operation> list = ((OperationGroup) parentElement).getOperations();
					return (Operation[]) list.toArray(new Operation[list.size()]);
				}
				return null;
			}
		};
	}


	/**
	 * Groups show their name and a group icon, operations their name and an icon chosen by
	 * operation type, with a generic icon for a missing row or unknown type; String elements show
	 * as themselves with a table icon.
	 */
	protected IBaseLabelProvider getObjectTreeLabelProvider() {
		return new ILabelProvider() {
			public void addListener(ILabelProviderListener listener) {
				// Do nothing
			}
			public void removeListener(ILabelProviderListener listener) {
				// Do nothing
			}
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
			public void dispose() {
				// Do nothing
			}
			public String getText(Object element) {
				if(element instanceof OperationGroup) {
					return ((OperationGroup) element).getGroupName();
				} else if(element instanceof Operation) {
					return ((Operation) element).getData().getOpName();
				} else if(element instanceof String) {
					return (String) element;
				} else {
					return null;
				}
			}
			public Image getImage(Object element) {
				if(element instanceof OperationGroup) {
					return Activator.getDefault().getImage("icons/obj16/porttype_obj.gif"); //$NON-NLS-1$
				} else if(element instanceof Operation) {
					Operation operation = (Operation) element;
					
					if(operation.getData() == null) {
						return Activator.getDefault().getImage("icons/obj16/dbService_16.gif"); //$NON-NLS-1$
					}
					
					String opType = operation.getData().getOpType();
					if("SELECT".equals(opType)) { //$NON-NLS-1$
						return Activator.getDefault().getImage("icons/obj16/dbServiceSelect_16.gif"); //$NON-NLS-1$
					} else if("INSERT".equals(opType)) { //$NON-NLS-1$
						return Activator.getDefault().getImage("icons/obj16/dbServiceInsert_16.gif"); //$NON-NLS-1$
					} else if("UPDATE".equals(opType)) { //$NON-NLS-1$
						return Activator.getDefault().getImage("icons/obj16/dbServiceUpdate_16.gif"); //$NON-NLS-1$
					} else if("DELETE".equals(opType)) { //$NON-NLS-1$
						return Activator.getDefault().getImage("icons/obj16/dbServiceDelete_16.gif"); //$NON-NLS-1$
					} else {
						return Activator.getDefault().getImage("icons/obj16/dbService_16.gif"); //$NON-NLS-1$
					}
				} else if(element instanceof String) {
					return Activator.getDefault().getImage("icons/obj16/dataTables_obj.gif"); //$NON-NLS-1$
				} else {
					return null;
				}
			}
		};
	}
	
	
	/**
	 * Another editor's change can alter the dbm file or selected objects, so the model and tree
	 * are reloaded.
	 */
	@Override
	public void notifyChanged(IPropertyEditor source)
	{
		super.notifyChanged(source);
		loadContent();
	}	
	
	
	/**
	 * Reloads the database model from the dbmFile parameter, then resets the tree input and
	 * selects the first group, which makes the selection listener show the info text.
	 */
	@SuppressWarnings("unchecked")
	protected void loadContent()
	{
		// Load the database model
    	String dbmPath = (String) getPropertyEditorHelper().getValueOfParameter("dbmFile"); //$NON-NLS-1$
    	if(dbmPath != null) {
	    	try {
				// The parameter holds a workspace path; prefixing it turns "/Proj/db.dbm" into
				// "platform:/resource/Proj/db.dbm". A load failure is only logged and the previous
				// model stays.
				fDatabaseModel = DatabaseConnectorHelper.getInstance().loadDBM("platform:/resource" + dbmPath); //$NON-NLS-1$
			} catch (CoreException e) {
				Activator.getDefault().getLog().log(e.getStatus());
			}
    	}

		
        // Setup the input
        Object input = getObjectTreeInput();
        fObjectTree.setInput(input);
        if(input instanceof OperationsByGroup) {
            OperationsByGroup ibgModel = (OperationsByGroup) input;
            List<OperationGroup> portTypeList = ibgModel.getOperationGroups();
            if(portTypeList != null && portTypeList.size() > 0) {
                StructuredSelection newSelection = new StructuredSelection(portTypeList.get(0));
                fObjectTree.setSelection(newSelection, true);
            }
        }
	}
	
	
	/**
	 * Returns the raw editor value cast to OperationConfig; null until something sets it.
	 */
	protected OperationsSQLConfigGroup.OperationConfig getOperationConfig() {
		return (OperationsSQLConfigGroup.OperationConfig) getValue();
	}


    /**
     * Stores the new empty config through setCurrentValue; since it is non-null, that call does
     * not trigger a reload.
     */
    protected OperationsSQLConfigGroup.OperationConfig getOrCreateOperationConfig() {
        OperationsSQLConfigGroup.OperationConfig config = getOperationConfig();
        if (config == null) {
            // create an id structure with null values
            config = new OperationsSQLConfigGroup.OperationConfig();
            setCurrentValue(config);
        }
        return config;
    }


	protected DbConfigTable getDbConfigTable() {
		DbConfigTable config = null;
		OperationsSQLConfigGroup.OperationConfig operationConfig = getOperationConfig();
		if(operationConfig != null) {
			config = operationConfig.getDbConfigTable();
		}
		return config;
	}


	/**
	 * Guarantees a table exists on the config so callers can add and remove rows without null
	 * checks.
	 */
	protected DbConfigTable getOrCreateDbConfigTable() {
		OperationsSQLConfigGroup.OperationConfig operationConfig = getOrCreateOperationConfig();
		if(operationConfig.getDbConfigTable() == null) {
			operationConfig.setDbConfigTable(new DbConfigTable());
		}
		return operationConfig.getDbConfigTable();
	}
	
	
	protected OperationsByGroup getOperationsByGroupModel() {
		return fOperationsByGroupModel;
	}
	

	/**
	 * Built once from the current config and the selected objects, then reused until something
	 * nulls the field.
	 */
	protected OperationsByGroup getOrCreateOperationsByGroupModel() {
		if(fOperationsByGroupModel == null) {
			fOperationsByGroupModel = DatabaseConnectorHelper.getInstance().createOperationsByGroupModel(getOrCreateOperationConfig(), getSelectedObjects());
		}
		return fOperationsByGroupModel;
	}


	/**
	 * An empty model is discarded and rebuilt on each load, so groups that become derivable later,
	 * for example once objects are selected, appear on reload; a non-empty model is kept as is.
	 */
	protected Object getObjectTreeInput()
	{
		if(getOrCreateOperationsByGroupModel().getOperationGroups().size() == 0)
		{
			// Remove any model, it must be reloaded(refreshed)
			fOperationsByGroupModel = null;
			// Return a new model
			return getOrCreateOperationsByGroupModel();
		} else
		{
			return getOrCreateOperationsByGroupModel();
		}
	}
	
	
	/**
	 * Uses the element id of the first root element of the selected objects tree; null when there
	 * are no roots or when the controller throws, which is logged.
	 */
	protected String getDefaultTableId() {
		String defaultTableName = null;
		
		// Get controller and selected objects
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		IDiscoveryTree selectedObjectTree = null;
		
		try {
			selectedObjectTree = controller.getSelectedObjectsTree();
			List<IDiscoveryTreeElement> rootElementList = selectedObjectTree.getRoot();
			if(rootElementList != null && rootElementList.size() > 0) {
				defaultTableName = ((IDiscoveryTreeElement) rootElementList.get(0)).getElementId();
			}
		} catch (ConnectorException e) {
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e);
			Activator.getDefault().getLog().log(status);
		}
		
		return defaultTableName;
	}
	

	/**
	 * Same lookup as getDefaultTableId but returns the first root's display name, used for the
	 * dialog and info text.
	 */
	protected String getDefaultTableName() {
		String defaultTableName = null;
		
		// Get controller and selected objects
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		IDiscoveryTree selectedObjectTree = null;
		
		try {
			selectedObjectTree = controller.getSelectedObjectsTree();
			List<IDiscoveryTreeElement> rootElementList = selectedObjectTree.getRoot();
			if(rootElementList != null && rootElementList.size() > 0) {
				defaultTableName = ((IDiscoveryTreeElement) rootElementList.get(0)).getDisplayName();
			}
		} catch (ConnectorException e) {
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e);
			Activator.getDefault().getLog().log(status);
		}
		
		return defaultTableName;
	}


	protected String getDatabaseName() {
		String databaseName = null;
		
		if(fDatabaseModel != null) {
			databaseName = fDatabaseModel.getName();
		}
		
		return databaseName;
	}
	
	
	/**
	 * Returns null after logging if the controller cannot supply the selected objects tree.
	 */
	protected IDiscoveryTree getSelectedObjects() {
		// Get controller and selected objects
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		IDiscoveryTree selectedObjectTree = null;
		
		try {
			selectedObjectTree = controller.getSelectedObjectsTree();
		} catch (ConnectorException e) {
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e);
			Activator.getDefault().getLog().log(status);
		}
		
		return selectedObjectTree;
	}


	protected void updateCurrentValueAndSendEventToObservers(Object operationConfig) {
		setCurrentValue(operationConfig);
		sendEventToObservers();
	}
	
	
	/**
	 * Marks the observable as changed first; without setChanged, notifyObservers would not deliver
	 * the event.
	 */
	protected void sendEventToObservers() {
		setChanged();
		notifyObservers(EventActionsConfigurationManager.getEventsForMethod("valueChanged", getValue())); //$NON-NLS-1$
	}


	/**
	 * Stores the value; a null value after controls exist also resets the tree model, notifies
	 * observers and reloads, so the tree rebuilds from an empty config.
	 */
	public void setCurrentValue(Object value) {
		fValue = value;
		
		if(value == null && getRootComposite() != null) {
			fOperationsByGroupModel = null;
			sendEventToObservers();
			loadContent();
		}
	}
	

	public Object getValue() {
		return fValue;
	}
	
	
	/**
	 * Reports a message only for an error-level status; warnings and info return null.
	 */
	public String isValid() {
		String validationResult = null;
		if(fStatusSetOnPage != null && fStatusSetOnPage.getSeverity() == IStatus.ERROR) {
			validationResult = fStatusSetOnPage.getMessage();
		}
		return validationResult;
	}
	
	
	public IStatus getStatus() {
		return fStatusSetOnPage;
	}


	/**
	 * Resolves the same dbmFile parameter as loadContent into a workspace file for the SQL
	 * builder; null when the parameter is missing.
	 */
	protected IFile getDBMFile() {
		IFile dbmFile = null;
    	String dbmPath = (String) getPropertyEditorHelper().getValueOfParameter("dbmFile"); //$NON-NLS-1$
    	if(dbmPath != null) {
	    	URI uri = URI.createURI("platform:/resource" + dbmPath); //$NON-NLS-1$
	    	dbmFile = DatabaseConnectorHelper.getInstance().getIFileForURI(uri);
    	}
    	return dbmFile;
	}



}
