/*
 * Shows relational query metadata as a checkbox tree that starts at the root table node, and lets
 * the user choose the root table, edit primary keys, and create, edit, rename or remove
 * relationships. The user can also rename schemas and change a column's type or property name. The
 * tree's content comes from the query data of the relational tag data, which is reached through
 * the ISDOData. Each inner action is created lazily by a getter, is given the current selection
 * through selectionChanged before run, changes the query data, refreshes the viewer and usually
 * notifies the page data node. Toolbar buttons go through handleEvent and the context menu is
 * rebuilt on every show; status changes are pushed to observers. createControl must run before any
 * action getter, because the getters read the viewer's shell.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationshipData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.IColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.IRelationNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ITableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ITreeNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.PrimaryKeyColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.PrimaryKeyNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.RelationNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.TableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DataAccessLabelProvider;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.ui.internal.ObservableClass;
import com.ibm.etools.sdo.ui.internal.Status;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This page allows the user to choose the Root Table and also contains the editing for Relationships and Primary Keys.
 */
@SuppressWarnings("restriction")
public class TablesPage extends DialogPage implements IAttributePage, Listener, ICheckStateListener, ISelectionChangedListener {
	// labels
	private Label fStatusMessageLabel;

	/**
	 * Sits beside the status message and is created only when the toolbar is enabled;
	 * updateStatusMessage clears its image for an OK status.
	 */
	private Label fStatusImageLabel;

	// buttons
	private ToolItem fNoneButton;

	private ToolItem fSelectAllButton;

	private ToolItem fAddRelationshipButton;

	private ToolItem fAddRootTableButton;

	private ToolItem fEditPrimaryKeyButton;

	/**
	 * handleEvent compares the event widget against this button, and a match does nothing.
	 */
	private Button fSaveButton;

	// content/label providers
	private ILabelProvider fTreeLabelProvider;

	/**
	 * Created lazily; getElements ignores the viewer input and always returns the root table node.
	 */
	private ITreeContentProvider fTreeContentProvider;

	// actions
	private SelectionListenerAction fEditRelationshipAction;
	private ChangeJDBCTypeAction fChangeJDBCTypeAction;
	private ChangeSDOPropertyAction fChangeSDOPropertyAction;
	/**
	 * Built lazily by getAddPrimaryKeyAction with the default filter flag off; AddRootTableAction
	 * and EditPrimaryKeyAction also run it directly, after giving it their own selection.
	 */
	protected AddPrimaryKeyAction fAddPrimaryKeyAction;
	private SelectionListenerAction fEditPrimaryKeyAction;

	private RemovePrimaryKeyAction fRemovePrimaryKeyAction;

	private SelectionListenerAction fAddRootTableAction;

	private SelectionListenerAction fCreateRelationshipAction;

	private SelectionListenerAction fRemoveRelationshipAction;

	private SelectionListenerAction fRenameRelationshipAction;

	private SelectionListenerAction fRenameSchemaAction;

	/**
	 * Created in createControl; every action and action getter reads it, so none of them may run
	 * before the control exists.
	 */
	protected CheckboxTreeViewer fTreeViewer;

	/**
	 * The only route to the tag data; getRelationalTagData casts its tag data to
	 * IRelationalTagData on each call.
	 */
	private ISDOData fSDOData;

	/**
	 * Prompts once per selected relation node for a new relationship name and stores it through
	 * the query data.
	 */
	class RenameRelationshipAction extends SelectionListenerAction {

		private IInputValidator validator = new IInputValidator() {

			// Returns null to accept and a message to reject; for example "  " trims to "" and is
			// rejected, so a blank name never reaches renameRelationship.
			public String isValid(String newText) {
				String ret = null;
				if (newText == null || newText.trim().equals("")) {
					ret = ResourceHandler.TablesPage_The_name_of_the_Relationship_cannot_be_empty_2;
				}
				return ret;
			}
		};

		RenameRelationshipAction(Shell shell, String text) {
			super(text);
		}

		public void run() {

			// Each selected element is cast to RelationNode, so the selection must hold only
			// relation nodes.
			Iterator iter = getStructuredSelection().iterator();
			while (iter.hasNext()) {
				RelationNode relNode = (RelationNode) iter.next();
				InputDialog dlg = new InputDialog(getShell(), ResourceHandler.TablesPage_Rename_Relationship_4, ResourceHandler.TablesPage_Rename_Relationship_4, relNode.getRelationShip().getName(), validator);

				if (dlg.open() == InputDialog.OK) {
					if (dlg.getValue() != null) {
						getRelationalTagData().getQueryData().renameRelationship(relNode, dlg.getValue());
					}
				}
				// The viewer is refreshed after each node, whether or not that dialog was
				// confirmed.
				fTreeViewer.refresh();
			}

			try {
				// The change is announced once, after the loop, even if every dialog was
				// cancelled; a MediatorException is only printed.
				getRelationalTagData().notifyWDOPageDataNodeChanged();
			} catch (MediatorException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Renames the schema of each selected table node, either on that table alone or on every table
	 * of its metadata.
	 */
	class RenameSchemaAction extends SelectionListenerAction {

		private IInputValidator validator;

		RenameSchemaAction(Shell shell, String text) {
			super(text);

		}

		public void run() {

			Iterator iter = getStructuredSelection().iterator();
			while (iter.hasNext()) {
				ITableNode tableNode = (ITableNode) iter.next();
				// The dialog starts with the table's current schema name.
				InputDialog dlg = new InputDialog(getShell(), ResourceHandler.TablesPage_Rename_Schema_6, ResourceHandler.TablesPage_Rename_Schema_6, tableNode.getTable().getSchemaName(), validator);

				if (dlg.open() == InputDialog.OK) {
					// After a confirmed name, a yes/no question decides the scope: yes renames
					// every table, no renames only this one.
					boolean applyToAll = MessageDialog.openQuestion(getShell(), ResourceHandler.TablesPage_Configuration_Message_7, ResourceHandler.TablesPage_apply_the_change_1);
					if (applyToAll) {
						// Every table in the metadata list gets the new schema name.
						List allTables = tableNode.getTable().getMetadata().getTables();
						Iterator iterator = allTables.iterator();
						while (iterator.hasNext()) {
							Table table = (Table) iterator.next();
							table.setSchemaName(dlg.getValue());
						}

						// The unique key table is reached separately from getTables, so it is
						// renamed on its own when it exists.
						if (tableNode.getTable().getMetadata().getUniqueKeyTable() != null) {
							tableNode.getTable().getMetadata().getUniqueKeyTable().setSchemaName(dlg.getValue());
						}
					} else {
						tableNode.getTable().setSchemaName(dlg.getValue());
					}
					// Re-applies tree enablement, input and status after the rename.
					updateCustomAttributeView();
				}
				fTreeViewer.refresh();
			}

			try {
				getRelationalTagData().notifyWDOPageDataNodeChanged();
			} catch (MediatorException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lets the user pick the root table from the database of the current connection and installs
	 * it in the query data.
	 */
	class AddRootTableAction extends SelectionListenerAction {

		/**
		 * The tag data is captured once at construction instead of being read through
		 * getRelationalTagData.
		 */
		private IRelationalTagData fRecordTagData;

		AddRootTableAction(Shell shell, String text, IRelationalTagData recordTagData) {
			super(text);
			fRecordTagData = recordTagData;
		}

		public void run() {
			Database rdbDatabase = fRecordTagData.getConnectionData().getRDBDatabase();
			// A null database means there is no connection; a warning is shown and nothing
			// changes.
			if (rdbDatabase != null) {
				ChooseRootTableDialog dlg = new ChooseRootTableDialog(getShell(), fRecordTagData.getConnectionData().getRDBDatabase());

				if (dlg.open() == ChooseRootTableDialog.OK) {
					// The result is read as a pair: index 0 is the chosen table and index 1 is a
					// Boolean that is passed on to addRootTable.
					if (dlg.getResult() != null && dlg.getResult().length > 0) {
						try {
							fRecordTagData.getQueryData().addRootTable((org.eclipse.datatools.modelbase.sql.tables.Table) dlg.getResult()[0], ((Boolean) dlg.getResult()[1]).booleanValue());
						} catch (MediatorException e) {
							// The exception message prefix decides recovery: a table without a key
							// gets its first column made the key and then opens the edit primary
							// key dialog with an info status. Any other message is only printed.
							if (e.getMessage().startsWith("No primary key is defined for table")) {
								// Add a primary key
								// Select a column
								IStructuredSelection selection = new StructuredSelection(fRecordTagData.getQueryData().getRootTableNode().getColumnNodes()[0]);
								getAddPrimaryKeyAction().selectionChanged(selection);
								// call add primary key action
								getAddPrimaryKeyAction().run();
								// get the edit primary key action for after, select it, and send status
								selection = new StructuredSelection(fRecordTagData.getQueryData().getRootTableNode());
								((EditPrimaryKeyAction) getEditPrimaryKeyAction()).setStatus(new Status(IStatus.INFO, ResourceHandler.TablesPage_no_primary_key_default_key_1));
								getEditPrimaryKeyAction().selectionChanged(selection);
								// call the edit action for after
								getEditPrimaryKeyAction().run();
								((EditPrimaryKeyAction) getEditPrimaryKeyAction()).setIsCancelDisabled(false);
							} else
								e.printStackTrace();
						}
						// The content provider ignores input, so a new input object only makes the
						// viewer rebuild from the current query data.
						fTreeViewer.setInput(new String());
						fTreeViewer.refresh();

						if (getRelationalTagData().getQueryData().getRootTableNode() != null) {
							// The root table is shown both gray and checked; checkStateChanged
							// keeps table nodes in that state.
							fTreeViewer.setGrayChecked(getRelationalTagData().getQueryData().getRootTableNode(), true);
						}
						// select ignores null and otherwise expands the root two levels.
						select(getRelationalTagData().getQueryData().getRootTableNode());

					}
				}
			} else {
				MessageDialog.openWarning(getShell(), ResourceHandler.TablesPage_WDO_Connectivity_Problems_11, ResourceHandler.TablesPage_no_connection_12);
			}

		}
	}

	/**
	 * Opens the add relation wizard for the table that owns the selected node and adds the
	 * resulting relationship to the query data.
	 */
	class CreateRelationshipAction extends SelectionListenerAction {
		CreateRelationshipAction(Shell shell, String text) {
			super(text);
		}

		public void run() {
			// check current selected
			Object obj = getStructuredSelection().getFirstElement();
			ITableNode tableNode = null;

			// With nothing selected, the root table node is used instead.
			if (obj == null) {
				obj = getRelationalTagData().getQueryData().getRootTableNode();
			}

			// Each node kind is mapped to its owning table node; the last branch casts to
			// IColumnNode, so only the listed node kinds are handled.
			if (obj != null) {
				if (obj instanceof ITableNode) {
					tableNode = (ITableNode) obj;
				} else if (obj instanceof PrimaryKeyColumnNode) {
					tableNode = ((PrimaryKeyColumnNode) obj).getPrimaryKeyNode().getTableNode();
				} else if (obj instanceof PrimaryKeyNode) {
					tableNode = ((PrimaryKeyNode) obj).getTableNode();
				} else if (obj instanceof IRelationNode) {
					tableNode = (ITableNode) ((IRelationNode) obj).getParent();
				} else {
					tableNode = ((IColumnNode) obj).getTableNode();
				}

			} else {
				// Reached only when both the selection and the root table are null, so the user is
				// told there is no root table.
				if (tableNode == null) {
					MessageDialog.openInformation(getShell(), ResourceHandler.TablesPage_WDO_Configuration_18, ResourceHandler.TablesPage_no_root_Table_selected_1);
					return;
				}
			}

			if (tableNode != null) {
				// The metadata must validate before the wizard opens; otherwise its message is
				// shown as an error.
				IStatus status = getRelationalTagData().validateMetadata();
				if (!status.isOK()) {
					MessageDialog.openError(getShell(), ResourceHandler.TablesPage_WDO_Configuration_18, status.getMessage());
					return;
				}
				Database rdbDatabase = getRelationalTagData().getConnectionData().getRDBDatabase();
				if (rdbDatabase != null) {
					// The node's table must belong to the same Database instance as the current
					// connection (compared by identity); otherwise the connection warning is
					// shown.
					if (tableNode.getRDBCommonTable() == null || rdbDatabase != tableNode.getRDBCommonTable().getSchema().getDatabase()) {
						MessageDialog.openWarning(getShell(), ResourceHandler.TablesPage_WDO_Connectivity_Problems_11, ResourceHandler.TablesPage_no_connection_12);
						return;
					}
					// update the table node with the new model
					tableNode = getRelationalTagData().getQueryData().getTableNode(tableNode.getTable())[0];

					RelationData relData = new RelationData(getRelationalTagData().getQueryData());
					relData.setTable(tableNode.getTable());

					final AddRelationWizard wiz = new AddRelationWizard();
					wiz.setRelationData(relData);

					ProgressWizardDialog dialog = new ProgressWizardDialog(fTreeViewer.getTree().getShell(), wiz);
					// Fixes the wizard page size at 100 by 350.
					dialog.setPageSize(100, 350);
					wiz.setWindowTitle(ResourceHandler.TablesPage_Create_Relationship_13);

					dialog.create();
					// Zero is Window.OK, so only a finished wizard adds the relationship.
					if (dialog.open() == 0) {
						List affectedNodes = new ArrayList();
						// addRelationShip fills affectedNodes; after the refresh, each one's gray
						// and checked state is copied from the model, because the label provider
						// only ever sets gray, never clears it.
						IRelationNode relationNode = getRelationalTagData().getQueryData().addRelationShip(wiz.getRelationData(), affectedNodes);
						fTreeViewer.refresh();
						for (int i = 0; i < affectedNodes.size(); i++) {
							ITreeNode treeNode = (ITreeNode) affectedNodes.get(i);
							fTreeViewer.setGrayed(treeNode, treeNode.isGrayed());
							fTreeViewer.setChecked(treeNode, treeNode.isChecked());
						}
						// The new relation node is always shown gray-checked.
						fTreeViewer.setGrayChecked(relationNode, true);
						// update the wdo page data node
						try {
							getRelationalTagData().notifyWDOPageDataNodeChanged();
						} catch (MediatorException e) {
							e.printStackTrace();
						}
					}
				} else {
					MessageDialog.openWarning(getShell(), ResourceHandler.TablesPage_WDO_Connectivity_Problems_11, ResourceHandler.TablesPage_no_connection_12);
				}
			}
		}
	}

	/**
	 * Makes each selected column node part of its table's primary key, then announces the change
	 * and recomputes the status.
	 */
	protected class AddPrimaryKeyAction extends SelectionListenerAction {
		Shell fShell;
		/**
		 * When true, run adds the default filter after the keys are added.
		 */
		boolean defaultFilter = false;

		protected AddPrimaryKeyAction(Shell shell, String text) {
			super(text);
			fShell = shell;
		}

		public AddPrimaryKeyAction(Shell shell, String text, boolean addDefaultFilter) {
			super(text);
			fShell = shell;
			defaultFilter = addDefaultFilter;
		}

		public void run() {
			Iterator iter = getStructuredSelection().iterator();
			while (iter.hasNext()) {
				// Each selected element is cast to ColumnNode, so callers must pass only column
				// nodes.
				ColumnNode colNode = (ColumnNode) iter.next();
				// The query data returns the nodes that must become gray-checked; they are marked
				// after the refresh so the refresh does not reset them.
				Object[] nodesToGrayCheck = getRelationalTagData().getQueryData().addColumnNodeAsPrimaryKey(colNode);
				fTreeViewer.refresh();
				// set checked state
				for (int i = 0; i < nodesToGrayCheck.length; i++) {
					fTreeViewer.setGrayChecked(nodesToGrayCheck[i], true);
				}
			}

			// Runs once per call, after every selected column has been processed.
			if (defaultFilter) {
				getRelationalTagData().addDefaultFilter();
			}

			try {
				getRelationalTagData().notifyWDOPageDataNodeChanged();
			} catch (MediatorException e) {
				e.printStackTrace();
			}
			// Recomputed here because a missing primary key is reported as an error status.
			updateStatusMessage();
		}
	}

	/**
	 * Changes the data type of the selected column nodes through a type chooser dialog.
	 */
	protected class ChangeJDBCTypeAction extends SelectionListenerAction {
		Shell fShell;

		protected ChangeJDBCTypeAction(Shell shell, String text) {
			super(text);
			fShell = shell;
		}

		public void run() {
			// Only the first element decides whether the dialog opens and what it preselects, but
			// the chosen type is applied to every ColumnNode in the selection.
			Object firstElement = getStructuredSelection().getFirstElement();

			if (firstElement instanceof ColumnNode) {
				ColumnNode node = (ColumnNode) firstElement;
				int type = node.getColumn().getType();
				ChooseTypeDialog dialog = new ChooseTypeDialog(fShell);
				String message = NLS.bind(ResourceHandler.TablesPage_ChooseJavaType, new Object[] { node.getName() });
				dialog.setMessage(message);
				// Preselects the label of the first column's current type, mapped through
				// ColumnNode.getLabelForWDODataType.
				dialog.setInitialSelections(new String[] { ColumnNode.getLabelForWDODataType(type) });
				int rc = dialog.open();

				if (rc == Window.OK) {
					Object[] ret = dialog.getResult();
					if (ret.length > 0) {
						String typeLabel = ret[0].toString();
						// The chosen label is mapped back to a type code; for three selected
						// columns, all three receive this same code.
						int newType = ColumnNode.getWDODataTypeForLabel(typeLabel);
						Iterator iter = getStructuredSelection().iterator();
						while (iter.hasNext()) {
							Object element = iter.next();
							if (element instanceof ColumnNode) {

								ColumnNode cNode = (ColumnNode) element;
								cNode.getColumn().setType(newType);
								// Refreshes only this node, with its label updated.
								fTreeViewer.refresh(cNode, true);
							}
						}
					}
				}
			}

			// Notifies even when the dialog was cancelled or the first element was not a column.
			try {
				getRelationalTagData().notifyWDOPageDataNodeChanged();
			} catch (MediatorException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Renames the property of the first selected column node through a name dialog.
	 */
	protected class ChangeSDOPropertyAction extends SelectionListenerAction {
		Shell fShell;

		protected ChangeSDOPropertyAction(Shell shell, String text) {
			super(text);
			fShell = shell;
		}

		public void run() {
			Object firstElement = getStructuredSelection().getFirstElement();

			if (firstElement instanceof ColumnNode) {
				ColumnNode node = (ColumnNode) firstElement;
				String name = node.getName();
				ChangePropertyNameDialog dialog = new ChangePropertyNameDialog(name, fShell);
				String message = ResourceHandler.ChangePropertyNameDialog_Default_Message;
				dialog.setMessage(message);
				int rc = dialog.open();

				if (rc == Window.OK) {
					Object[] ret = dialog.getResult();
					if (ret.length > 0) {
						String propertyName = ret[0].toString();
						// Only the first element is renamed; usesType later flags a checked root
						// column named "type" or "Type".
						node.setName(propertyName);
						fTreeViewer.refresh(node, true);
					}
				}
			}

			// Notifies whether or not a name was changed.
			try {
				getRelationalTagData().notifyWDOPageDataNodeChanged();
			} catch (MediatorException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens the primary key dialog for the table that owns the selected node and replaces that
	 * table's key with the dialog's columns.
	 */
	class EditPrimaryKeyAction extends SelectionListenerAction {

		boolean fIsCancelDisabled = false;

		/**
		 * Optional status shown in the dialog; AddRootTableAction sets an info status and
		 * handleEditPrimaryKey clears it to null.
		 */
		private IStatus fStatus;

		EditPrimaryKeyAction(Shell shell, String text) {
			super(text);
		}

		public void run() {
			// Uses the same node-to-table mapping as CreateRelationshipAction, but an empty
			// selection shows a message instead of falling back to the root table.
			Object obj = getStructuredSelection().getFirstElement();
			ITableNode tableNode = null;
			if (obj != null) {
				if (obj instanceof ITableNode) {
					tableNode = (ITableNode) obj;
				} else if (obj instanceof PrimaryKeyColumnNode) {
					tableNode = ((PrimaryKeyColumnNode) obj).getPrimaryKeyNode().getTableNode();
				} else if (obj instanceof PrimaryKeyNode) {
					tableNode = ((PrimaryKeyNode) obj).getTableNode();
				} else if (obj instanceof IRelationNode) {
					tableNode = (ITableNode) ((IRelationNode) obj).getParent();
				} else {
					tableNode = ((IColumnNode) obj).getTableNode();
				}

			} else {
				MessageDialog.openInformation(getShell(), ResourceHandler.TablesPage_WDO_Configuration_18, ResourceHandler.TablesPage_no_root_Table_selected_1);
				return;
			}

			if (tableNode != null) {

				EditPrimaryKeyDialog dlg = new EditPrimaryKeyDialog(getShell(), tableNode);
				dlg.setStatus(getStatus());
				if (dlg.open() == Window.OK) {
					// remove what was there before
					IStructuredSelection removeSelection = new StructuredSelection(tableNode.getPrimaryKeyNode().getPrimaryKeyColumnNodes());
					getRemovePrimaryKeyAction().selectionChanged(removeSelection);
					getRemovePrimaryKeyAction().run();
					// now add what is in the current list
					IStructuredSelection addSelection = new StructuredSelection(dlg.getPrimKeysColumns());
					// AddPrimaryKeyAction casts each element to ColumnNode, so the dialog's
					// columns must be column nodes.
					getAddPrimaryKeyAction().selectionChanged(addSelection);
					getAddPrimaryKeyAction().run();

				}
			}
		}

		public void setIsCancelDisabled(boolean isCancelDisabled) {
			fIsCancelDisabled = isCancelDisabled;
		}

		public IStatus getStatus() {
			return fStatus;
		}

		public void setStatus(IStatus status) {
			this.fStatus = status;
		}

	}

	/**
	 * Takes each selected primary key column out of its key and clears the gray state of the nodes
	 * the query data returns.
	 */
	class RemovePrimaryKeyAction extends SelectionListenerAction {
		RemovePrimaryKeyAction(Shell shell, String text) {
			super(text);
		}

		public void run() {
			Iterator iter = getStructuredSelection().iterator();
			while (iter.hasNext()) {
				// Each element is cast to PrimaryKeyColumnNode; the context menu offers this only
				// when the key has more than one column, while EditPrimaryKeyAction runs it on all
				// of them.
				PrimaryKeyColumnNode primKeyColNode = (PrimaryKeyColumnNode) iter.next();
				Object[] nodesToUnGray = getRelationalTagData().getQueryData().removeColumnNodeAsPrimaryKey(primKeyColNode);
				fTreeViewer.refresh();
				// clear the grayed state
				for (int i = 0; i < nodesToUnGray.length; i++) {
					// Runs after the refresh, so the cleared gray state stays in place.
					fTreeViewer.setGrayed(nodesToUnGray[i], false);
				}
			}

			try {
				getRelationalTagData().notifyWDOPageDataNodeChanged();
			} catch (MediatorException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Removes each selected relationship and copies the model's check state onto every column of
	 * every node that shows the same table.
	 */
	class RemoveRelationshipAction extends SelectionListenerAction {
		RemoveRelationshipAction(Shell shell, String text) {
			super(text);
		}

		public void run() {
			Iterator iter = getStructuredSelection().iterator();
			while (iter.hasNext()) {
				RelationNode relNode = (RelationNode) iter.next();
				// The parent table node is read before the removal, for the same-table lookup that
				// follows.
				ITableNode parentInGraphTableNode = (ITableNode) relNode.getParent();
				getRelationalTagData().getQueryData().removeRelationShip(relNode);
				// update all column nodes that are the same
				ITreeNode[] sameTableNodes = getRelationalTagData().getQueryData().getSameTableColumnNodes(parentInGraphTableNode);
				for (int i = 0; i < sameTableNodes.length; i++) {
					ITableNode tableNode = (ITableNode) sameTableNodes[i];
					for (int j = 0; j < tableNode.getColumnNodes().length; j++) {
						IColumnNode columnNode = tableNode.getColumnNodes()[j];
						fTreeViewer.setChecked(columnNode, columnNode.isChecked());
						fTreeViewer.setGrayed(columnNode, columnNode.isGrayed());
					}
				}
				fTreeViewer.refresh();
			}
			try {
				getRelationalTagData().notifyWDOPageDataNodeChanged();
			} catch (MediatorException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens the edit relationship wizard for each selected relation node and applies the edited
	 * relation data to the query data.
	 */
	class EditRelationshipAction extends SelectionListenerAction {
		EditRelationshipAction(Shell shell, String text) {
			super(text);
		}

		public void run() {
			Iterator iter = getStructuredSelection().iterator();
			while (iter.hasNext()) {
				RelationNode relNode = (RelationNode) iter.next();
				ITableNode tableNode = (ITableNode) relNode.getParent();

				Database rdbDatabase = getRelationalTagData().getConnectionData().getRDBDatabase();
				if (rdbDatabase != null) {
					// Same identity check as for creation; a mismatch shows a warning and skips to
					// the next relation rather than ending the loop.
					if (tableNode.getRDBCommonTable() == null || rdbDatabase != tableNode.getRDBCommonTable().getSchema().getDatabase()) {
						MessageDialog.openWarning(getShell(), ResourceHandler.TablesPage_WDO_Connectivity_Problems_11, ResourceHandler.TablesPage_no_connection_12);
						continue;
					}

					RelationData relData = new RelationData(getRelationalTagData().getQueryData());

					// Set the root table
					if (relNode.getParent() == relNode.getParentTableNode()) {
						relData.setTable(relNode.getParentTableNode().getTable());
					} else {
						relData.setTable(relNode.getChildTableNode().getTable());
					}

					// Loads the current settings of the relationship from the selected node.
					RelationshipData selRelData = new RelationshipData(relData);
					selRelData.initalize(relNode);
					relData.setSelectedRelationshipData(selRelData);

					EditRelationshipWizard wiz = new EditRelationshipWizard();
					wiz.setRelationData(relData);
					WizardDialog dialog = new WizardDialog(fTreeViewer.getTree().getShell(), wiz);
					wiz.setWindowTitle(ResourceHandler.TablesPage_Edit_Relationship_22);
					dialog.create();
					if (dialog.open() == Window.OK) {
						List affectedNodes = new ArrayList();
						// editRelationship fills affectedNodes, whose gray and checked state is
						// copied to the viewer after the refresh.
						getRelationalTagData().getQueryData().editRelationship(wiz.getRelationData().getSelectedRelationshipData().getRelationNode(), wiz.getRelationData(), affectedNodes);

						// update the gray checked icons
						fTreeViewer.refresh();
						for (int i = 0; i < affectedNodes.size(); i++) {
							ITreeNode treeNode = (ITreeNode) affectedNodes.get(i);
							fTreeViewer.setGrayed(treeNode, treeNode.isGrayed());
							fTreeViewer.setChecked(treeNode, treeNode.isChecked());
						}
						// update the wdo page data node
						try {
							getRelationalTagData().notifyWDOPageDataNodeChanged();
						} catch (MediatorException e) {
							e.printStackTrace();
						}
					}

				} else {
					MessageDialog.openWarning(getShell(), ResourceHandler.TablesPage_WDO_Connectivity_Problems_11, ResourceHandler.TablesPage_no_connection_12);
				}

			}
			// update the wdo page data node
			try {
				// Runs after the loop whether or not any edit was confirmed, so a confirmed edit
				// notifies twice.
				getRelationalTagData().notifyWDOPageDataNodeChanged();
			} catch (MediatorException e) {
				e.printStackTrace();
			}
		}
	}

	public ISDOData getSDOData() {
		return fSDOData;
	}

	public void setSDOData(ISDOData data) {
		fSDOData = data;
	}

	/**
	 * When false, createControl builds no toolbars or status labels and updateStatusMessage skips
	 * the label updates; it must be set before createControl.
	 */
	private boolean fIsCreateToolbar = true;

	/**
	 * Created lazily by getObservableInstance; registered observers receive each IStatus from
	 * updateStatusMessage.
	 */
	protected ObservableClass fObservable;

	/**
	 * Uses the default title and no image.
	 */
	public TablesPage(ISDOData data) {
		this(data, ResourceHandler.TablesPage_Tables_23);
	}

	public TablesPage(ISDOData data, String title, ImageDescriptor image) {
		super(title, image);
		setSDOData(data);
	}

	public TablesPage(ISDOData data, String title) {
		this(data, title, null);
	}

	/**
	 * Observers may be added before the control exists, because the observable is created on first
	 * use.
	 */
	public void addObserver(Observer o) {
		getObservableInstance().addObserver(o);
	}

	/**
	 * Builds the optional top toolbar, then the checkbox tree with its providers, popup menu and
	 * listeners, then the optional status row.
	 */
	public void createControl(Composite composite) {
		Composite base = DialogUtil.createComposite(composite, 1);
		((GridLayout) base.getLayout()).marginHeight = 0;
		((GridLayout) base.getLayout()).marginWidth = 0;

		if (isCreateToolbar()) {
			createTopButtonsComposite(base);
		}
		// begin Tree Viewer
		fTreeViewer = new CheckboxTreeViewer(base, SWT.CHECK | SWT.BORDER);

		fTreeViewer.setContentProvider(getTreeContentProvider());
		fTreeViewer.setLabelProvider(getTreeLabelProvider());

		// Because all items are removed on each show, fillContextMenu picks the items from the
		// selection at that moment.
		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(fTreeViewer.getTree());
		fTreeViewer.getTree().setMenu(menu);

		GridData data = new GridData(GridData.FILL_BOTH);
		fTreeViewer.getTree().setLayoutData(data);
		// The page handles check changes and selection changes itself.
		fTreeViewer.addCheckStateListener(this);
		fTreeViewer.addSelectionChangedListener(this);

		// end Tree Viewer
		if (isCreateToolbar()) {
			createLowerButtonsComposite(base);
		}

		setControl(base);
	}

	/**
	 * Builds a two-column row: an info icon followed by the status message, which starts with an
	 * add-root-table hint.
	 */
	private void createLowerButtonsComposite(Composite base) {
		Composite labelComposite = DialogUtil.createComposite(base, 2);
		((GridLayout) labelComposite.getLayout()).marginWidth = 0;
		((GridLayout) labelComposite.getLayout()).marginHeight = 0;
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		labelComposite.setLayoutData(data);
		fStatusImageLabel = DialogUtil.createLabel(labelComposite, ""); //$NON-NLS-1$

		// The info icon comes from the workbench's shared images by key.
		Image infoImage = PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJS_INFO_TSK"); //$NON-NLS-1$
		fStatusImageLabel.setImage(infoImage);
		fStatusMessageLabel = DialogUtil.createLabel(labelComposite, ResourceHandler.TablesPage_To_Configure_the_Query_Click_on_Add_Root_Table_26);
	}

	/**
	 * Builds a three-column row: a stretched label, a toolbar with root table, primary key and
	 * relationship buttons, and a toolbar with All and None. Every item reports to handleEvent.
	 */
	private void createTopButtonsComposite(Composite base) {
		// Begin Create buttons
		Composite buttonsComposite = DialogUtil.createComposite(base, 3);
		((GridLayout) buttonsComposite.getLayout()).marginWidth = 0;
		((GridLayout) buttonsComposite.getLayout()).marginHeight = 0;

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		buttonsComposite.setLayoutData(data);

		Label label = DialogUtil.createLabel(buttonsComposite, ResourceHandler.TablesPage_RDB_Navigator_27);
		data = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(data);

		ToolBar buttonsToolBar = new ToolBar(buttonsComposite, SWT.FLAT | SWT.WRAP);
		data = new GridData();
		buttonsToolBar.setLayoutData(data);

		fAddRootTableButton = new ToolItem(buttonsToolBar, SWT.PUSH);
		fAddRootTableButton.setImage(UIConstants.TABLE_LIVE_IMG);
		fAddRootTableButton.setToolTipText(ResourceHandler.TablesPage_Add_Root_Table_28);
		fAddRootTableButton.addListener(SWT.Selection, this);

		fEditPrimaryKeyButton = new ToolItem(buttonsToolBar, SWT.PUSH);
		fEditPrimaryKeyButton.setImage(UIConstants.PRIMKEY_IMG);
		fEditPrimaryKeyButton.setToolTipText(ResourceHandler.TablesPage_Edit_Primary_Key_29);
		fEditPrimaryKeyButton.addListener(SWT.Selection, this);

		fAddRelationshipButton = new ToolItem(buttonsToolBar, SWT.PUSH);
		fAddRelationshipButton.setImage(UIConstants.RELATION_IMG);
		fAddRelationshipButton.setToolTipText(ResourceHandler.TablesPage_Create_Relationship_30);
		fAddRelationshipButton.addListener(SWT.Selection, this);

		// Separates the three model actions from the selection buttons.
		new ToolItem(buttonsToolBar, SWT.SEPARATOR);

		ToolBar otherButtonsToolBar = new ToolBar(buttonsComposite, SWT.FLAT | SWT.WRAP);
		data = new GridData();
		otherButtonsToolBar.setLayoutData(data);

		fSelectAllButton = new ToolItem(otherButtonsToolBar, SWT.PUSH);
		fSelectAllButton.setText(ResourceHandler.TablesPage_All_31);
		fSelectAllButton.setToolTipText(ResourceHandler.TablesPage_Select_All_Columns_32);
		fSelectAllButton.addListener(SWT.Selection, this);

		fNoneButton = new ToolItem(otherButtonsToolBar, SWT.PUSH);
		fNoneButton.setText(ResourceHandler.TablesPage_None_33);
		fNoneButton.setToolTipText(ResourceHandler.TablesPage_Deselect_All_Columns_34);
		fNoneButton.addListener(SWT.Selection, this);
		// End Create buttons
	}

	/**
	 * getText also pushes each node's model checked state onto the viewer, so every label refresh
	 * re-syncs the checkboxes; gray is only turned on here, never off.
	 */
	private ILabelProvider getTreeLabelProvider() {
		if (fTreeLabelProvider == null) {
			fTreeLabelProvider = new DataAccessLabelProvider() {

				public String getText(Object element) {
					if (((ITreeNode) element).isChecked()) {
						fTreeViewer.setChecked(element, true);
					} else {
						fTreeViewer.setChecked(element, false);
					}

					if (((ITreeNode) element).isGrayed()) {
						fTreeViewer.setGrayed(element, true);
					}

					return super.getText(element);
				}
			};
		}
		return fTreeLabelProvider;
	}

	private ITreeContentProvider getTreeContentProvider() {
		if (fTreeContentProvider == null) {
			fTreeContentProvider = new ITreeContentProvider() {
				// Children and parent come straight from the ITreeNode model.
				public Object[] getChildren(Object parentElement) {
					return ((ITreeNode) parentElement).getChildren();
				}

				public Object getParent(Object element) {
					return ((ITreeNode) element).getParent();
				}

				public boolean hasChildren(Object element) {
					// Every non-column node reports children, so it shows an expand arrow even
					// when it has none.
					if (element instanceof IColumnNode) {
						return false;
					}

					return true;
				}

				public Object[] getElements(Object inputElement) {
					// Ignores the input and returns the single root table node, which may be null
					// before a root table is chosen.
					return new Object[] { getRelationalTagData().getQueryData().getRootTableNode() };
				}

				public void dispose() {
				}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}
			};
		}
		return fTreeContentProvider;
	}

	/**
	 * Lazily creates the shared observable, so addObserver and updateStatusMessage use the same
	 * instance.
	 */
	private ObservableClass getObservableInstance() {
		if (fObservable == null) {
			fObservable = new ObservableClass();
		}
		return fObservable;
	}

	/**
	 * Always offers the add or change root table item, then adds items chosen by the exact class
	 * of the first selected element; because getClass is compared, subclasses do not match.
	 */
	protected void fillContextMenu(IMenuManager manager) {
		IStructuredSelection selection = (IStructuredSelection) fTreeViewer.getSelection();

		// The item text reads "change" instead of "add" once a root table exists.
		if (getRelationalTagData().getQueryData().getRootTableNode() != null) {
			// change text if a root table already exists
			getAddRootTableAction().setToolTipText(ResourceHandler.TablesPage_Change_the_Root_Table_37);
			getAddRootTableAction().setText(ResourceHandler.TablesPage_Change_the_Root_Table_37);
		} else {
			getAddRootTableAction().setToolTipText(ResourceHandler.TablesPage_Add_Root_Table_38);
			getAddRootTableAction().setText(ResourceHandler.TablesPage_Add_Root_Table_38);
		}

		getAddRootTableAction().selectionChanged(selection);
		manager.add(getAddRootTableAction());

		if (!selection.isEmpty() && selection.getFirstElement().getClass() == TableNode.class) {
			boolean enableRelation = true;
			// cannot add relationship if no primary key is defined
			if (getRelationalTagData().getMetadata().getRootTable().getPrimaryKey() == null) {
				enableRelation = false;
			}
			if (enableRelation) {
				getCreateRelationshipAction().selectionChanged(selection);
				manager.add(getCreateRelationshipAction());
			}

			getRenameSchemaAction().selectionChanged(selection);
			manager.add(getRenameSchemaAction());
		}
		if (!selection.isEmpty() && selection.getFirstElement().getClass() == ColumnNode.class) {
			ColumnNode colNode = (ColumnNode) selection.getFirstElement();
			// A column is offered as a key only when it is not already a key and is not marked
			// unsupported.
			if (((colNode.isPrimaryKey()) == false) && (colNode.isUnsupported()) == false) {
				getAddPrimaryKeyAction().selectionChanged(selection);
				manager.add(getAddPrimaryKeyAction());
			}
		}
		if (!selection.isEmpty() && selection.getFirstElement().getClass() == PrimaryKeyNode.class) {
			getEditPrimaryKeyAction().selectionChanged(selection);
			manager.add(getEditPrimaryKeyAction());
		}
		if (!selection.isEmpty() && selection.getFirstElement().getClass() == PrimaryKeyColumnNode.class) {
			PrimaryKeyColumnNode colNode = (PrimaryKeyColumnNode) selection.getFirstElement();
			// The remove item appears only when the key has more than one column, so the last key
			// column cannot be removed from the menu.
			if (colNode.getPrimaryKeyNode().getPrimaryKeyColumnNodes().length > 1) {
				getRemovePrimaryKeyAction().selectionChanged(selection);
				manager.add(getRemovePrimaryKeyAction());
			}
		}
		// A relation node gets the edit, rename and remove items, in that order.
		if (!selection.isEmpty() && selection.getFirstElement().getClass() == RelationNode.class) {
			getEditRelationshipAction().selectionChanged(selection);
			manager.add(getEditRelationshipAction());

			getRenameRelationshipAction().selectionChanged(selection);
			manager.add(getRenameRelationshipAction());

			getRemoveRelationshipAction().selectionChanged(selection);
			manager.add(getRemoveRelationshipAction());
		}

		// Plain column nodes also get the property rename and type change items, after any add
		// primary key item.
		if (!selection.isEmpty() && selection.getFirstElement().getClass() == ColumnNode.class) {
			getChangeSDOPropertyAction().selectionChanged(selection);
			manager.add(getChangeSDOPropertyAction());
		}

		if (!selection.isEmpty() && selection.getFirstElement().getClass() == ColumnNode.class) {
			getChangeJDBCTypeAction().selectionChanged(selection);
			manager.add(getChangeJDBCTypeAction());
		}
		// Leaves a named "additions" group at the end of the menu.
		manager.add(new Separator("additions"));
	}

	/**
	 * Like the other action getters, creates the action once and reuses it; each getter reads the
	 * viewer's shell, so it must not be called before createControl.
	 */
	private SelectionListenerAction getAddRootTableAction() {
		if (fAddRootTableAction == null) {
			fAddRootTableAction = new AddRootTableAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_Add_Root_Table_38, getRelationalTagData());
		}

		return fAddRootTableAction;
	}

	/**
	 * Protected, like the type and property getters, while the other action getters are private.
	 */
	protected SelectionListenerAction getAddPrimaryKeyAction() {
		if (fAddPrimaryKeyAction == null) {
			fAddPrimaryKeyAction = new AddPrimaryKeyAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_Add_as_a_Primary_Key_41);
		}

		return fAddPrimaryKeyAction;
	}

	protected SelectionListenerAction getChangeJDBCTypeAction() {
		if (fChangeJDBCTypeAction == null) {
			fChangeJDBCTypeAction = new ChangeJDBCTypeAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_0);
		}

		return fChangeJDBCTypeAction;
	}

	protected SelectionListenerAction getChangeSDOPropertyAction() {
		if (fChangeSDOPropertyAction == null) {
			fChangeSDOPropertyAction = new ChangeSDOPropertyAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_1);
		}

		return fChangeSDOPropertyAction;
	}

	private SelectionListenerAction getEditPrimaryKeyAction() {
		if (fEditPrimaryKeyAction == null) {
			fEditPrimaryKeyAction = new EditPrimaryKeyAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_Edit_Primary_Key_42);
		}

		return fEditPrimaryKeyAction;
	}

	private SelectionListenerAction getRemovePrimaryKeyAction() {
		if (fRemovePrimaryKeyAction == null) {
			fRemovePrimaryKeyAction = new RemovePrimaryKeyAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_Remove_from_Primary_Key_43);
		}

		return fRemovePrimaryKeyAction;
	}

	private SelectionListenerAction getCreateRelationshipAction() {
		if (fCreateRelationshipAction == null) {
			fCreateRelationshipAction = new CreateRelationshipAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_Create_Relationship_44);
		}

		return fCreateRelationshipAction;
	}

	private SelectionListenerAction getEditRelationshipAction() {
		if (fEditRelationshipAction == null) {
			fEditRelationshipAction = new EditRelationshipAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_Edit_Relationship_45);
		}

		return fEditRelationshipAction;
	}

	private SelectionListenerAction getRenameRelationshipAction() {
		if (fRenameRelationshipAction == null) {
			fRenameRelationshipAction = new RenameRelationshipAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_Rename_Relationship_46);
		}

		return fRenameRelationshipAction;
	}

	private SelectionListenerAction getRenameSchemaAction() {
		if (fRenameSchemaAction == null) {
			fRenameSchemaAction = new RenameSchemaAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_Rename_Schema_47);
		}

		return fRenameSchemaAction;
	}

	private SelectionListenerAction getRemoveRelationshipAction() {
		if (fRemoveRelationshipAction == null) {
			fRemoveRelationshipAction = new RemoveRelationshipAction(fTreeViewer.getControl().getShell(), ResourceHandler.TablesPage_Remove_Relationship_48);
		}

		return fRemoveRelationshipAction;
	}

	/**
	 * Assumes the SDO data's tag data is an IRelationalTagData; any other type fails the cast.
	 */
	public IRelationalTagData getRelationalTagData() {
		return ((IRelationalTagData) getSDOData().getTagData());
	}

	/**
	 * Dispatches by widget identity using the current tree selection, then recomputes the status
	 * after any event.
	 */
	public void handleEvent(Event event) {
		Widget widget = event.widget;
		IStructuredSelection selection = (IStructuredSelection) fTreeViewer.getSelection();
		if (widget == fSaveButton) {
			// nothing to do for the save button
		} else if (widget == fAddRootTableButton) {
			handleAddRootTable(selection);
		} else if (widget == fEditPrimaryKeyButton) {
			handleEditPrimaryKey(selection);
		} else if (widget == fAddRelationshipButton) {
			handleNewRelationship(selection);
		} else if (widget == fSelectAllButton || widget == fNoneButton) {
			// update all columns to a selected state
			boolean selectAll = widget == fSelectAllButton;
			handleAllOrNoneSelection(selectAll);
		}
		updateStatusMessage();
	}

	/**
	 * Update the status label text and notify the observers of the new status.
	 */
	public IStatus updateStatusMessage() {
		// Precedence: no root table gives INFO, then no primary key gives ERROR, then a checked
		// property named type gives ERROR, otherwise OK with an empty message. For example, a root
		// with a key and a checked "Type" column gives the last error.
		Status status = new Status(IStatus.OK, "");
		if (getRelationalTagData().getMetadata().getRootTable() == null) {
			status = new Status(IStatus.INFO, ResourceHandler.TablesPage_Configure_the_Query);
		} else if (getRelationalTagData().getMetadata().getRootTable().getPrimaryKey() == null) {
			status = new Status(IStatus.ERROR, ResourceHandler.TablesPage_no_Primary_Key_Define_one);
		} else if (usesType()) {
			status = new Status(IStatus.ERROR, ResourceHandler.TablesPage_PropertyCannotBeNamedType);
		}

		// The labels exist only when the toolbar was built, so they are touched only then.
		if (isCreateToolbar()) {
			if (status.isOK()) {
				// Only the OK branch clears the icon; the other branches leave the current image.
				fStatusImageLabel.setImage(null);
				fStatusMessageLabel.setText(status.getMessage());
			} else {
				fStatusMessageLabel.setText(status.getMessage());
			}
			fStatusMessageLabel.redraw();
			fStatusImageLabel.redraw();

			// Re-lays out the row so that the new text length is fitted.
			fStatusMessageLabel.getParent().layout();
		}

		// Marks the observable as changed before notifying, and sends the status object itself as
		// the argument.
		getObservableInstance().setChanged();
		getObservableInstance().notifyObservers(status);
		
		return status;
	} 

	/**
	 * Returns true when any checked column of the root table node is named exactly "type" or
	 * "Type"; "TYPE" does not match, and a missing root gives false.
	 */
	private boolean usesType() {
		boolean ret = false;
		TableNode root = getRelationalTagData().getQueryData().getRootTableNode();
		if (root != null) {
			IColumnNode[] nodes = root.getColumnNodes();
			for (int i = 0; i < nodes.length; i++) {
				IColumnNode node = nodes[i];
				if (node.isChecked()) {
					if ("type".equals(node.getName()) || "Type".equals(node.getName())) {
						ret = true;
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Passes the toolbar's selection to the action before running it.
	 */
	void handleAddRootTable(IStructuredSelection selection) {
		getAddRootTableAction().selectionChanged(selection);
		getAddRootTableAction().run();
	}

	/**
	 * Checks the connection here before running; the action checks it again against the table's
	 * database.
	 */
	void handleNewRelationship(IStructuredSelection selection) {
		if (getRelationalTagData().getConnectionData().getRDBDatabase() != null) {
			getCreateRelationshipAction().selectionChanged(selection);
			getCreateRelationshipAction().run();
		} else {
			MessageDialog.openWarning(getShell(), ResourceHandler.TablesPage_WDO_Connectivity_Problems_11, ResourceHandler.TablesPage_no_connection_12);
		}
	}

	public void handleNewRelationship() {
		IStructuredSelection selection = (IStructuredSelection) fTreeViewer.getSelection();
		handleNewRelationship(selection);
	}

	/**
	 * For every metadata table, sends a check event for each column of its first node through
	 * checkStateChanged, which copies the state to all same-table nodes; gray columns keep their
	 * model state.
	 */
	public void handleAllOrNoneSelection(boolean selectAll) {
		List allTables = getRelationalTagData().getMetadata().getTables();
		Iterator iter = allTables.iterator();
		while (iter.hasNext()) {
			Table table = (Table) iter.next();
			TableNode[] tableNodes = getRelationalTagData().getQueryData().getTableNode(table);
			// Takes node 0, so each metadata table is expected to have at least one node in the
			// query data.
			TableNode firstNode = tableNodes[0];

			IColumnNode[] columnNodes = firstNode.getColumnNodes();
			for (int i = 0; i < columnNodes.length; i++) {

				IColumnNode node = (IColumnNode) columnNodes[i];

				CheckStateChangedEvent ev = new CheckStateChangedEvent(fTreeViewer, node, selectAll);
				checkStateChanged(ev);

			}
		}
	}

	void handleEditPrimaryKey(IStructuredSelection selection) {
		if (getRelationalTagData().getConnectionData().getRDBDatabase() != null) {
			((EditPrimaryKeyAction) getEditPrimaryKeyAction()).setStatus(null);
			getEditPrimaryKeyAction().selectionChanged(selection);
			getEditPrimaryKeyAction().run();
		} else {
			MessageDialog.openWarning(getShell(), ResourceHandler.TablesPage_WDO_Connectivity_Problems_11, ResourceHandler.TablesPage_no_connection_12);
		}
	}

	public void handleEditPrimaryKey() {
		IStructuredSelection selection = (IStructuredSelection) fTreeViewer.getSelection();
		handleEditPrimaryKey(selection);
	}

	/**
	 * Disables the tree when an existing file is used, resets the input when a root exists, and
	 * recomputes the status.
	 */
	public void updateCustomAttributeView() {
		if (fTreeViewer != null && fTreeViewer.getTree() != null) {
			fTreeViewer.getTree().setEnabled(!getSDOData().isUseExistingFile());
		}
		if (getRelationalTagData().getQueryData().getRootTableNode() != null) {
			// The input is set to the page itself, never the root node, so this branch runs on
			// every call while a root exists, re-gray-checking the root.
			if (fTreeViewer.getInput() != getRelationalTagData().getQueryData().getRootTableNode()) {
				fTreeViewer.setInput(this);
				fTreeViewer.setGrayChecked(getRelationalTagData().getQueryData().getRootTableNode(), true);
			}
		} else {
			// With no root table, the page object is removed from the viewer.
			fTreeViewer.remove(this);
		}
		updateStatusMessage();
	}

	/**
	 * Keeps key, table and gray nodes fixed, and copies an ordinary column's new check state to
	 * every node that shows the same table column.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		Object element = event.getElement();
		if (element != null) {
			// A node that is gray in the model or the viewer stays gray and is set back to its
			// model check state; for example, unchecking a gray-checked key column makes it
			// checked again.
			if (((ITreeNode) element).isGrayed() || (fTreeViewer.getGrayed(element))) {
				fTreeViewer.setGrayed(element, true);
				ITreeNode iTreeNode = (ITreeNode) element;
				// make sure that checked items marked gray stay checked
				if (iTreeNode.isChecked() != event.getChecked()) {
					fTreeViewer.setChecked(element, ((ITreeNode) element).isChecked());
				}
			} else if (element instanceof PrimaryKeyNode || element instanceof PrimaryKeyColumnNode) {
				// Primary key nodes, key columns and table nodes are forced gray-checked, whatever
				// the user clicked.
				fTreeViewer.setGrayChecked(element, true);
			} else if (element instanceof ITableNode) {
				fTreeViewer.setGrayChecked(element, true);
			} else {
				// Each same-table column node gets the event's state in the model, and in the
				// viewer only where it differs.
				ITreeNode[] nodes = getRelationalTagData().getQueryData().getSameTableColumnNodes((ITreeNode) element);
				for (int i = 0; i < nodes.length; i++) {
					ITreeNode node = nodes[i];
					// update the same node checked also
					node.setIsChecked(event.getChecked());
					if (fTreeViewer.getChecked(node) != event.getChecked()) {
						fTreeViewer.setChecked(node, event.getChecked());
					}
				}

				// More than one node means the table appears more than once, so the clicked node's
				// label is updated too.
				if (nodes.length > 1) {
					// alias changed, update
					fTreeViewer.update(element, new String[] {});
				}

			}
		}
	}

	/**
	 * On show, re-syncs the view and selects and expands the root table node.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			updateCustomAttributeView();
			select(getRelationalTagData().getQueryData().getRootTableNode());
		}
	}

	/**
	 * Any selection change recomputes the status and sends it to the observers.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		updateStatusMessage();
	}

	/**
	 * @return Returns the fIsCreateToolbar.
	 */
	public boolean isCreateToolbar() {
		return fIsCreateToolbar;
	}

	/**
	 * @param createToolbar The fIsCreateToolbar to set.
	 */
	public void setIsCreateToolbar(boolean createToolbar) {
		fIsCreateToolbar = createToolbar;
	}

	/**
	 * Ignores null; otherwise selects the node and expands it two levels.
	 */
	public void select(ITreeNode node) {
		if (node != null) {
			fTreeViewer.setSelection(new StructuredSelection(node));
			fTreeViewer.expandToLevel(node, 2);
		}
	}

}
