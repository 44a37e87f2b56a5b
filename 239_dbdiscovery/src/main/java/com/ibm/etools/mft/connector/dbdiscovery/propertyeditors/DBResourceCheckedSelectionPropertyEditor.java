package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import com.ibm.etools.mft.connector.dbdiscovery.DatabaseConnectorHelper;
import com.ibm.etools.mft.connector.dbdiscovery.Messages;
import com.ibm.etools.mft.connector.dbdiscovery.eclipse.Activator;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.OperationsSQLConfigGroup;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.SelectedObjects;
import com.ibm.etools.mft.connector.ui.editor.SearchTreeContentProvider;
import com.ibm.etools.mft.connector.ui.editor.SearchTreeLabelProvider;
import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.etools.mft.wizard.editor.property.editors.AbstractCheckedTreeToControlSelectionPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.PropertyEditorUtils;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.mb.common.model.Parameters;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorTreeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class DBResourceCheckedSelectionPropertyEditor extends
		AbstractCheckedTreeToControlSelectionPropertyEditor {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private String fAssociatedDBMFile = null;
	private Label fRightControlLabel = null;
	private String fErrorMessage = null;


	/**
	 * Constructor for DBResourceCheckedSelectionPropertyEditor.
	 */
	public DBResourceCheckedSelectionPropertyEditor() {
		super();
	}
	
	public void createControls(Composite parent) {
		PropertyEditorHelper.getInstance().clearMargins(parent);
		// The current dbm file is recorded before the controls are built, so notifyChanged can
		// later detect a real change of file.
		fAssociatedDBMFile = (String) getPropertyEditorHelper().getValueOfParameter("dbmFile"); //$NON-NLS-1$
		super.createControls(parent);
		PropertyEditorHelper.getInstance().clearMargins(getRootComposite());
	}

	/**
	 * @return number of levels to auto-expand in left tree; -1 means auto-expand all levels
	 */
	protected int getAutoExpandLevelForLeftTree() {
		return -1; // expand all elements in tree
	}
	

	/**
	 * Retrieves the initial input for populating the left tree and sets the input. 
	 * Override this method if you want to provide custom handling of the left tree input.
	 */
	protected void loadContent() throws CoreException {
		// The stored selection is read before the query runs, because the query result is later
		// matched against it by element id.
		Object[] initialElementsToCheck = getInitialElementsToCheck();
		
		// A query failure is logged and reported to the user without stopping the load. The tree
		// is then filled from a second query call below.
		try {
			executeQuery( new NullProgressMonitor());
		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
			MessageDialog.openError(null, Messages.QUERY_ERROR_MSG, e.getMessage());
		}
		
		Object[] inputForLeftTree = getInputForLeftTree(null, false);
		
		if (PropertyEditorUtils.getInstance().isValidTreeInput(inputForLeftTree)) {
			getLeftTree().setInput(inputForLeftTree);		
			
			Object[] inputItemsToCheck = getInputItemsToCheck(inputForLeftTree, initialElementsToCheck);
			// An element was stored in the model, but no matching table exists in the queried
			// database. Only the first stored element is reported. isValid() then returns this
			// message until a later selection or query resets it.
			if (initialElementsToCheck != null && inputItemsToCheck == null && initialElementsToCheck.length > 0 && initialElementsToCheck[0] instanceof IDiscoveryTreeElement) {
				IDiscoveryTreeElement element = (IDiscoveryTreeElement) initialElementsToCheck[0];
				String tableName = DatabaseConnectorHelper.getInstance().getTableNameFromTableId(element.getElementId());
				fErrorMessage = NLS.bind(Messages.TABLE_DOES_NOT_EXIST_ERROR, tableName);
			}
		
			if (PropertyEditorUtils.getInstance().isValidTreeInput(inputItemsToCheck)) {
				((CheckboxTreeViewer)getLeftTree()).setCheckedElements(inputItemsToCheck);
				
				// The first checked element is also selected, so handleSelectionChangeInLeftTree
				// fills the column preview for it.
				if (inputItemsToCheck != null && inputItemsToCheck.length > 0) {
					StructuredSelection selection = new StructuredSelection(inputItemsToCheck[0]);
					((CheckboxTreeViewer)getLeftTree()).setSelection(selection);					
				}
			}
		}
	}
	
	/**
	 * This re-runs the query only for its side effect of setting fErrorMessage (no-tables error or
	 * null). A query failure is logged and leaves the previous message in place.
	 */
	public String isValid() {
		
		try {
			getInputForLeftTree(null, false);
		} catch (CoreException e) {
			Activator.getDefault().logError(e);
		}

		return fErrorMessage;
	}
	
	/**
	 * Given a list of all items in the left tree, this method is called to determine which items need to be checked.
	 * @param inputElements list of all items displayed in left tree
	 * @return element in tree that corresponds to the table stored in the object model 
	 */
	private Object[] getInputItemsToCheck(Object[] inputElements, Object[] elementsToCheck) {
		Object[] result = (Object[]) null;
		
		// A match is attempted only when there is exactly one tree root and exactly one stored
		// element. In every other case null is returned and nothing is checked.
		if (inputElements != null && inputElements.length == 1 && inputElements[0] instanceof IDiscoveryTreeElement
			&& elementsToCheck != null && elementsToCheck.length == 1 && elementsToCheck[0] instanceof IDiscoveryTreeElement) {
			
			IDiscoveryTreeElement inputElement = (IDiscoveryTreeElement) inputElements[0];
			IDiscoveryTreeElement elementToCheck = (IDiscoveryTreeElement) elementsToCheck[0];
			
			IDiscoveryTreeElement tableElementFromDatabase = DatabaseConnectorHelper.getInstance().getTableElementFromDatabase(inputElement, elementToCheck.getElementId());
			
			if (tableElementFromDatabase != null) {
				result = new Object[] {tableElementFromDatabase};
			}			
		}

		return result;
	}


	protected void createHeaderControl(Composite parent) {
	}

	protected void createTrailerControl(Composite parent) {
	}

	protected boolean allowOnlyOneCheckedItem() {
		return true;
	}

	/**
	 * @param element
	 * Return whether or not the given element is allowed to be checked in the left-hand tree.
	 * @return true if element can be checked, false otherwise
	 */
	protected boolean allowedToCheckElement(Object element) {
		return isTableSelection(element);
	}
	
	private boolean isTableSelection(Object element) {
		boolean isTable = false;
		if (element instanceof IDiscoveryTreeElement) {
			IDiscoveryTreeElement treeElement = (IDiscoveryTreeElement) element;
			// Only elements whose object type is "DBTableType" are checkable. Schemas and other
			// container nodes are rejected.
			isTable = element != null && "DBTableType".equals(treeElement.getObjectType()); //$NON-NLS-1$
		}
		return isTable;
	}

		/**
		 * About to check the specified object.
		 * Implementors can return "false" to prevent the check operation from occurring.
		 * Returns "true" to allow the check operation to occur.
		 * 
		 * @param object Object being checked
		 * @return true to allow the check operation to occur, false otherwise
		 */
		protected boolean aboutToCheckElement(Object object) {
			Object[] elements = new Object[] {object};
			
			try {
				OperationsSQLConfigGroup.OperationConfig oc = (OperationsSQLConfigGroup.OperationConfig) getPropertyEditorHelper().getValueOfParameter("operationConfig"); //$NON-NLS-1$
				// With no configured operation rows there is nothing to lose, so the table is
				// switched without asking. The model is cleared before the new element is added
				// because only one table may be selected at a time.
				if (oc == null || oc.getDbConfigTable() == null || oc.getDbConfigTable().getRow() == null || oc.getDbConfigTable().getRow().size() == 0) {
					removeAllFromModel();
					addSelectedToModel(elements);
					// Operation details belong to the old table, so they are reset whenever the
					// table changes.
					getPropertyEditorHelper().getPropertyEditor("operationConfig").setCurrentValue(null); //$NON-NLS-1$
					return true;
				}
			
				// If there are currently any configured table operations then the user needs to be warned about the
				// fact that by changing the table they will lose all configured operation data
				boolean changeTable = MessageDialog.openQuestion(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.CHANGE_TABLE_WARNING_DIALOG_TITLE, 
						Messages.CHANGE_TABLE_WARNING_DIALOG_DESCRIPTION);
				
				if (changeTable) {
					removeAllFromModel();
					addSelectedToModel(elements);
					// Clear any configured operation details
					getPropertyEditorHelper().getPropertyEditor("operationConfig").setCurrentValue(null); //$NON-NLS-1$
					return true;
				} else {
					// Returning false vetoes the check, so the previously checked table and its
					// operation configuration stay in place.
					return false;
				}
			} catch (CoreException e1) {
				Activator.getDefault().logError(e1);
				return false;
			}
		}

	/**
	 * About to uncheck the specified object.
	 * Implementors can return "false" to prevent the uncheck operation from occurring.
	 * Implementors can return "true" to allow the uncheck operation to occur.
	 * 
	 * @param object The object being unchecked
	 * @return true to allow the uncheck operation to occur, false otherwise
	 */
	protected boolean aboutToUncheckElement(Object object) {

		if (object instanceof IDiscoveryTreeElement) {
			IDiscoveryTreeElement element = (IDiscoveryTreeElement) object;
			
			//Remove element from model
			Controller controller = (Controller) getPropertyEditorHelper().getController();
			try {
				List remainingObjects = new ArrayList();
				IDiscoveryTreeElement objectToRemove = null;
				// Get the current list of selected objects
				IDiscoveryTree selectedObjectsTree = controller.getSelectedObjectsTree();
				if(selectedObjectsTree != null && selectedObjectsTree.getRoot() != null) {
					Iterator stIt = selectedObjectsTree.getRoot().iterator();
					while (stIt.hasNext()) {
						IDiscoveryTreeElement treeElement = (IDiscoveryTreeElement) stIt.next();
						// Matching requires both the element id and the object type to be non-null
						// and equal. Every other element of the selected-objects root is kept.
						if (element.getElementId() != null && element.getElementId().equals(treeElement.getElementId())
								&& element.getObjectType() != null && element.getObjectType().equals(treeElement.getObjectType())) {
						objectToRemove = treeElement;
					} else {
							remainingObjects.add(treeElement);
						}
					}
				}
				
				// The model is rebuilt from the remaining elements only when a matching element
				// was found. If nothing matched, the uncheck is still allowed and the model is
				// left untouched.
				if(objectToRemove != null) {
					removeAllFromModel();
					// If no elements remain, addSelectedToModel sends no event. The explicit
					// notification below covers that case.
					addSelectedToModel(remainingObjects.toArray(new Object[remainingObjects.size()]));
					sendEventToObservers(getSelectedObjects());
				}
			} catch (ConnectorException e) {
				Activator.getDefault().logError(e);
				return false;
			} catch (CoreException e) {
				Activator.getDefault().logError(e);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Obtains the current selected objects from the model.
	 * 
	 * @return the selected objects managed by the model.
	 */
	private Object[] getSelectedObjects() {
		Object[] selected = (Object[]) null;
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		try {
			IDiscoveryTree selectedObjectsTree = controller.getSelectedObjectsTree();
			if(selectedObjectsTree != null && selectedObjectsTree.getRoot() != null && selectedObjectsTree.getRoot().size() > 0) {
				selected = selectedObjectsTree.getRoot().toArray();				
			}
		} catch (ConnectorException e) {
			Activator.getDefault().logError(e);
		}
		return selected;
	}

	protected Object[] getInitialElementsToCheck() {
		Object[] elements = new Object[0];
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		try {
			IDiscoveryTree selectedObjectsTree = controller.getSelectedObjectsTree();
			// getRoot() is not null-checked here, unlike the other readers of the selected-objects
			// tree.
			if(selectedObjectsTree != null && selectedObjectsTree.getRoot().size() > 0) {
				elements = selectedObjectsTree.getRoot().toArray();
			} else {
				// Need to make sure that the tree is reset with an empty string in the case where there are no elements to display
				elements = new Object[1];
				elements[0] = "";  //$NON-NLS-1$
			}
		} catch (ConnectorException e) {
			Status status = new Status(IStatus.ERROR, 
					"com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e);
			Activator.getDefault().getLog().log(status);
			// Returning null tells the caller that the selection could not be read. This is
			// different from the placeholder array returned when nothing is selected.
			return null;
		} 
		return elements;
	}

	/**
	 * Adds all the specified elements to the model(s) that store the current user selected objects.
	 * 
	 * @param elements The elements to be added to the model.
	 * @throws CoreException thrown if an error occurs adding the elements to the model.
	 */
	protected void addSelectedToModel(Object[] elements) throws CoreException {
		// An empty array is a no-op. It neither clears fErrorMessage nor notifies observers. Every
		// element must be an IDiscoveryTreeElement, or the cast throws a ClassCastException.
		if (elements.length > 0) {
			Object[] selectedElements = (Object[]) null;
			
			for (int i=0; i < elements.length; i++) {
				IDiscoveryTreeElement element = (IDiscoveryTreeElement) elements[i];
				Controller controller = (Controller) getPropertyEditorHelper().getController();
				try {
					// The controller returns the accumulated selection list, which is fed back in
					// on each pass. After the loop it holds every element added.
					selectedElements = controller.addSelectableObjectToSelectedList(element, selectedElements);
				} catch (ConnectorException e) {
					throw new CoreException(new Status(IStatus.ERROR, 
														"com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e)); //$NON-NLS-1$
				}
			}
			
			fErrorMessage = null;
			// Send the currently selected element(s) to the generate operations provider
			sendEventToObservers(selectedElements);
		}
	}

	/**
	 * Clears all current user selections.
	 */
	protected void removeAllFromModel() {
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		
		try {
			// The table list in the SelectedObjects bean is cleared before the controller's own
			// selection, so the two models do not diverge.
			Object model = controller.getSelectedObjects();
			if(model instanceof SelectedObjects) {
				List selectedTables = ((SelectedObjects) model).getDBTableType();
				if (selectedTables != null ) {
					selectedTables.clear();
				}
			}
			
			// Observers are notified twice: once with null right after the bean is cleared, and
			// again with whatever remains after the controller reset.
			sendEventToObservers(null);
		} catch (ConnectorException e) {
			Activator.getDefault().logError(e);
		}
		
		controller.removeAllSelectedObjects();
		// Inform observers that the list of currently selected objects has been removed/cleared.
		sendEventToObservers(getSelectedObjects());
	}

	/**
	 * Returns the input that must be loaded into the control displayed on the left side of the sash.
	 * The left control can be, for example, a tree.
	 * 
	 * @param monitor progress monitor
	 * @return table contents
	 */
	protected Object[] getInputForLeftTree(IProgressMonitor monitor, boolean clearSelection) throws CoreException{
		
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		IDiscoveryTree discoveryTree = null;
		
		try {
			// clearSelection drops the user's selection before re-querying. Existing callers pass
			// false, so the selection survives a refresh.
			if(clearSelection){
				controller.removeAllSelectedObjects();				
			}
			discoveryTree = controller.executeQuery();
		} catch (ConnectorException e) {
			Status status = new Status(IStatus.ERROR, 
					"com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e);
			Activator.getDefault().getLog().log(status);
			throw new CoreException(status);
		}
		
		if (discoveryTree == null) {
			// A one-slot array holding null is returned when the query yields no tree. Callers
			// check it with isValidTreeInput before using it.
			return new Object[1];
		} 
		else if (discoveryTree.getRoot().size() == 1 && ((IDiscoveryTreeElement) discoveryTree.getRoot().get(0)).getChildElement().size() == 0){
			ConnectorTreeElement element = new ConnectorTreeElement();
			element.setDisplayName(Messages.RESOURCE_SELECTION_PE_NO_TABLES_LABEL);
			element.setElementId(Messages.RESOURCE_SELECTION_PE_NO_TABLES_LABEL);
			element.setSelectable(false);
			((IDiscoveryTreeElement) discoveryTree.getRoot().get(0)).getChildElement().add(element);
			fErrorMessage = Messages.RESOURCE_SELECTION_NO_TABLES_ERROR;
		} 
		else {
			fErrorMessage = null;
		}		
			
		
		return discoveryTree.getRoot().toArray();
	}

	protected String getLabelForLeftControl() {
		return Messages.RESOURCE_SELECTION_PE_SELECTION_LIST_LABEL;
	}

	protected IContentProvider getContentProviderForLeftTree() {
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		return new SearchTreeContentProvider(controller);
	}

	protected IBaseLabelProvider getLabelProviderForLeftTree() {
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		SearchTreeLabelProvider stLabelProvider = new SearchTreeLabelProvider(controller);
		ILabelDecorator labelDecorator = PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator();
		return new DecoratingLabelProvider(stLabelProvider, labelDecorator);
	}

	protected Object[] getInitialInputForLeftTree() throws CoreException {
	
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		IDiscoveryTree discoveryTree = null;
		
		try {
			discoveryTree = controller.getInitialTree();
		} catch (ConnectorException e) {
			Status status = new Status(IStatus.ERROR, 
					"com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e);
			Activator.getDefault().getLog().log(status);
			throw new CoreException(status);
		}
		
		if (discoveryTree == null) {
			// Before any query has run, a prompt string is shown as the tree input.
			return new Object[] {Messages.RUN_EXECUTE_QUERY_LABEL};
		}
		
		return discoveryTree.getRoot().toArray();
	}

	protected Object[] filterLeftTree(Object[] filterPattern, IProgressMonitor monitor) {
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		// Only the first entry of filterPattern is type-checked. An empty array throws an
		// ArrayIndexOutOfBoundsException.
		if (filterPattern != null && filterPattern[0] instanceof IDiscoveryTreeElement) {
			return controller.getFilteredTree(filterPattern, monitor);
		} else {
			return null;
		}
	}	
	
	protected void createButtonControl(Composite parent) {
		// No buttons
	}

	protected void updateButtons() {
		// No buttons
	}

	protected void handleSelectionChangeInLeftTree() {
		super.handleSelectionChangeInLeftTree();
		boolean showTableColumn = false;

		// Modify the column list based on the new table selection
		Object firstElement = ((StructuredSelection) getLeftTree().getSelection()).getFirstElement();
		if (firstElement instanceof IDiscoveryTreeElement) {
			IDiscoveryTreeElement treeElement = (IDiscoveryTreeElement) firstElement;
			boolean isTable = "DBTableType".equals(treeElement.getObjectType()); //$NON-NLS-1$
			// Columns are previewed only for table elements whose data is a Table. Any other
			// selection resets the preview to the "no table" text.
			if (isTable && treeElement.getData() instanceof Table) {
				Table selectedTable = (Table) treeElement.getData();
				List<Column> columns = selectedTable.getColumns();
				if (columns != null) {
					Object[] inputForRightTree = (Object[]) columns.toArray(new Object[columns.size()]);

					if (PropertyEditorUtils.getInstance().isValidTreeInput(inputForRightTree)) {
						setRightControlLabelText(selectedTable.getName());
						((TreeViewer)getRightControl()).setInput(inputForRightTree);
						showTableColumn = true;
					}
				}
			}
		} 
		if (!showTableColumn) {
			setRightControlLabelText(null);
			((TreeViewer)getRightControl()).setInput(Messages.RESOURCE_SELECTION_PE_PREVIEW_NO_TABLE_PD_TEXT);
			showTableColumn = true;
		}
	}

	protected Object createRightControl(Composite parent) {
		// Create our own composite to further control the appearance of items added to it
		Composite columnViewerComposite = new Composite(parent, SWT.NONE);
		columnViewerComposite.setBackground(columnViewerComposite.getParent().getBackground());
		columnViewerComposite.setLayout(new GridLayout());
		columnViewerComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		fRightControlLabel = new Label(columnViewerComposite, SWT.NONE);
		fRightControlLabel.setBackground(fRightControlLabel.getParent().getBackground());
		setRightControlLabelText(null);
		
		// Create Our own tree viewer to show the table column details
		final TreeViewer treeViewer= new TreeViewer(columnViewerComposite, 
				SWT.SINGLE | SWT.BORDER);
		treeViewer.getTree().setBackground(parent.getBackground());
		
		treeViewer.setLabelProvider(getLabelProviderForRightControl());
		treeViewer.setContentProvider(getContentProviderForRightControl());
		// Level 2 expands the column list, which is shown flat under the tree input.
		treeViewer.setAutoExpandLevel(2);
	
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
		});

		GridData treeGridData = new GridData(SWT.FILL, SWT.FILL, true, true); 
		
		treeViewer.getTree().setLayoutData(treeGridData);
		
		// Show the initial content of the column viewer
		treeViewer.setInput(Messages.RESOURCE_SELECTION_PE_PREVIEW_NO_TABLE_PD_TEXT);
		
		return treeViewer;
	}
	
	protected void setRightControlLabelText(String tableName) {
		if (tableName == null)
			tableName = Messages.RESOURCE_SELECTION_PE_PREVIEW_NO_TABLE_LABEL;
		fRightControlLabel.setText(NLS.bind(Messages.RESOURCE_SELECTION_PE_PREVIEW_LABEL, tableName));
		// Make sure the label grows/shrinks with the text
		fRightControlLabel.getParent().layout();
	}

	protected IBaseLabelProvider getLabelProviderForRightControl() {
		return new ILabelProvider() {
			public String getText(Object element) {
				if (element instanceof Column)
					return ((Column) element).getName();
				else if (element instanceof String)
					return (String) element;
				else
					return null;
			}

			public Image getImage(Object element) {
				if (element instanceof Column) {
					// Primary-key columns get a separate icon. The String input case is the "no
					// table" info message.
					if (((Column) element).isPartOfPrimaryKey())
						return Activator.getDefault().getImage("icons/obj16/PK_RDBColumn.gif"); //$NON-NLS-1$
					else
						return Activator.getDefault().getImage("icons/obj16/RDBColumn.gif"); //$NON-NLS-1$
				}
				else if (element instanceof String) {
					return Activator.getDefault().getImage("icons/obj16/info_obj.gif"); //$NON-NLS-1$
				}
				else
					return null;
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void removeListener(ILabelProviderListener listener) {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void dispose() {
			}
		};
	}

	protected IContentProvider getContentProviderForRightControl() {
		return new ITreeContentProvider() {
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

			}

			public void dispose() {
			}

			public boolean hasChildren(Object element) {
				return false;
			}

			public Object getParent(Object element) {
				return null;
			}

			public Object[] getElements(Object inputElement) {
				// The input is either the column array or a single informational string. Anything
				// else yields no elements.
				if (inputElement instanceof Object[] )
					return (Object[]) inputElement;
				else if (inputElement instanceof String)
					return new Object[] {inputElement};
				else 
					return null;
			}

			public Object[] getChildren(Object parentElement) {
				return null;
			}
		};
	}
	
	public void notifyChanged(IPropertyEditor propertyEditor) {
		
		if (propertyEditor != null && propertyEditor.getProperty() instanceof Parameters.Parameter && 
				"dbmFile".equals(((Parameters.Parameter) propertyEditor.getProperty()).getId())) { //$NON-NLS-1$

			String dbmFile = (String) getPropertyEditorHelper().getValueOfParameter("dbmFile"); //$NON-NLS-1$
			// If the selected dbm file has changed then we need to remove any selected tables (if any) from the model and reload the tree
			if ((dbmFile != null && !dbmFile.equals(fAssociatedDBMFile)) || (dbmFile == null && fAssociatedDBMFile != null)) {
				fAssociatedDBMFile = dbmFile;
				removeAllFromModel();
				getPropertyEditorHelper().getPropertyEditor("operationConfig").setCurrentValue(null); //$NON-NLS-1$
				try {
					// A reload failure is only logged. The model has already been cleared at this
					// point.
					loadContent();
				} catch (CoreException e) {
					Activator.getDefault().logError(e);
				}
			}
		}
	}	
}
