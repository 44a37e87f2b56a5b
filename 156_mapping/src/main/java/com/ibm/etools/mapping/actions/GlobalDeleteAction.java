package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.commands.DeleteAbstractTargetMapStatementCommand;
import com.ibm.etools.mapping.commands.DeleteConditionalBlockDiscardContentCommand;
import com.ibm.etools.mapping.commands.DeleteForEachStatementCommand;
import com.ibm.etools.mapping.commands.DeleteMapParameterCommand;
import com.ibm.etools.mapping.commands.DeleteMapStructureCommand;
import com.ibm.etools.mapping.commands.DeleteMessageHandleCommand;
import com.ibm.etools.mapping.commands.DeleteMsgSourceMapRootCommand;
import com.ibm.etools.mapping.commands.DeleteMsgTargetMapCommand;
import com.ibm.etools.mapping.commands.DeleteMsgTargetMapRootCommand;
import com.ibm.etools.mapping.command.compound.DeleteQualifyBlockCommand;
import com.ibm.etools.mapping.commands.DeleteConditionalBlockPreserveContentCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Accommodate the Edit menu to run the Delete function.
 *
 */
public class GlobalDeleteAction extends AbstractSelectionAction implements IGlobalAction {

	public GlobalDeleteAction() {
		super();
		setId(ActionFactory.DELETE.getId());

		setEnabled(false);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.IGlobalAction#getMenuPath()
	 */
	public String getMenuPath() {
		return new StringBuffer("edit/").append(ActionFactory.DELETE.getId()).toString(); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.IGlobalAction#onContextMenu(com.ibm.etools.mapping.editor.IMappingViewer)
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.AbstractSelectionAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		boolean enabled = false;
		SelectionProviderMediator selectionProvider = getSelectionProvider();

		if (selectionProvider != null) {
			// If expression editor has focus then its own validation takes first priority.
			int usage = selectionProvider.getViewerInFocusUsage();
			// Usage bit 8 is checked first, so the expression editor's own check wins even when
			// other usage bits are also set.
			if ((usage & 8) != 0) {
				// 6 is the delete text operation
				enabled = selectionProvider.getExpressionEditor().canDoOperation(6);
			}
			else if ((usage & 3) != 0) {
				// If tree with mappable roots has focus then set enabled of any visible roots.
				ISelection selection = selectionProvider.getSelection();
				// Every selected element must be a mappable root that already has a map root; one
				// failure disables the whole action.
				if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
					boolean invalid = false;
					Iterator iterator = ((IStructuredSelection)selection).iterator();
					while (!invalid && iterator.hasNext()) {
						Object element = iterator.next();
						invalid = !(element instanceof IMappableRoot) ||
								  ((IMappableRoot)element).getMapRoot() == null;
					}
					enabled = !invalid;
				}
			}
			else if ((usage & 4) != 0) {
				// If tree with mapping statements has focus then set enabled of any visible statements.
				ISelection selection = selectionProvider.getSelection();
				if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
					boolean invalid = false;
					Iterator iterator = ((IStructuredSelection)selection).iterator();
					while (!invalid && iterator.hasNext()) {
						Object element = iterator.next();
						// Only map tree nodes whose model is an EObject of one of the listed
						// classes count as valid; anything else disables delete.
						if (element instanceof AbstractMapTreeNode) {
							Object modelObject = ((AbstractMapTreeNode)element).getModelObject();
							if (modelObject instanceof EObject) {
								EClass ec = ((EObject)modelObject).eClass();
								// Only the statement classes listed here can be deleted.
								invalid = (ec != MsgPackage.eINSTANCE.getAttributeMsgStatement()) &&
											(ec != MsgPackage.eINSTANCE.getElementMsgStatement()) &&
											(ec != MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement()) &&
											(ec != MsgPackage.eINSTANCE.getWildcardMsgStatement()) &&
											(ec != RdbPackage.eINSTANCE.getColumnStatement()) &&
											(ec != MsgPackage.eINSTANCE.getMsgTargetMapStatement()) &&
											(ec != RdbPackage.eINSTANCE.getInsertStatement()) &&
											(ec != RdbPackage.eINSTANCE.getUpdateStatement()) &&
											(ec != RdbPackage.eINSTANCE.getDeleteStatement()) &&
											(ec != RdbPackage.eINSTANCE.getCallOperationStatement()) &&
											(ec != MaplangPackage.eINSTANCE.getQualifyStatement()) &&
											(ec != MaplangPackage.eINSTANCE.getConditionStatement()) &&
											(ec != MaplangPackage.eINSTANCE.getDefaultStatement()) &&
											(ec != MaplangPackage.eINSTANCE.getForEachStatement()) &&
											(ec != MaplangPackage.eINSTANCE.getSelectStatement());
							}
							else {
								invalid = true;
							}
						}
						else {
							invalid = true;
						}
					}
					enabled = !invalid;
				}
			}
		}
		setEnabled(enabled);
	}

	public void run() {
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null) {
			// If expression editor has focus then it runs the delete first
			int usage = selectionProvider.getViewerInFocusUsage();
			if ((usage & 8) != 0) {
				selectionProvider.getExpressionEditor().doOperation(6);
			}
			else if ((usage & 3) != 0) {
				// If a map root (table or message) is in focus then delete those.
				ISelection selection = selectionProvider.getSelection();
				if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
					Command deleteMapRootsCommand = createDeleteMapRootsCommand((IStructuredSelection)selection);
					// The command is built before asking the user, so no prompt appears for a
					// selection that cannot be deleted.
					if (deleteMapRootsCommand.canExecute()) {
						// Prompt whether to delete selected maps
						Shell shell = MappingPlugin.getInstance().getShell();
						String title = bundle.getString("MapEditor.deletePrompt.title"); //$NON-NLS-1$
						String message;
						// Usage bit 1 selects the source wording of the prompt; otherwise the
						// target wording is used.
						if ((usage & 1) != 0) {
							message = bundle.getString("MapEditor.deletePrompt.message.source"); //$NON-NLS-1$
						}
						else {
							message = bundle.getString("MapEditor.deletePrompt.message.target"); //$NON-NLS-1$
						}

						if (MessageDialog.openQuestion(shell, title, message)) {
							try {
								// Runs on the command stack so the whole compound delete is undone
								// in one step; failures are logged, not rethrown.
								getCommandStack().execute(deleteMapRootsCommand);
							}
							catch (Exception e) {
								UtilityPlugin.getInstance().getMsgLogger().write(e);
							}
						}
					}
				}
			}
			else if ((usage & 4) != 0) {
				// If it has a statement in focus then it runs a delete statement one.
				ISelection selection = selectionProvider.getSelection();
				if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
					Command deleteStatementCommand = createDeleteStatementsCommand((IStructuredSelection)selection);
					if (deleteStatementCommand.canExecute()) {
						if (MessageDialog.openQuestion(MappingPlugin.getInstance().getShell(),
								bundle.getString("MapEditor.deletePrompt.title"), //$NON-NLS-1$
								bundle.getString("MapEditor.deletePrompt.message.edit"))) { //$NON-NLS-1$
							try {
								getCommandStack().execute(deleteStatementCommand);
							}
							catch (Exception e) {
								UtilityPlugin.getInstance().getMsgLogger().write(e);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Construct a compound command to delete the selected map root(s).
	 * @param selection
	 * @return the compound command or an unexecutable command if not able to delete.
	 */
	private Command createDeleteMapRootsCommand(IStructuredSelection selection) {
		// All selected roots go into one compound command under one undo label.
		CompoundCommand result = new CompoundCommand();
		result.setLabel(bundle.getString("EditorAction.Edit.DeleteMapRoot.undoRedo")); //$NON-NLS-1$
		EditDomain domain = getEditDomain();

		Iterator i = selection.iterator();
		while (i.hasNext()) {
			Object item = i.next();
			if (item instanceof IMappableRoot) {
				MapRoot mapRoot = ((IMappableRoot)item).getMapRoot();
				if (mapRoot != null) {
					// Delete command to use will based on the type of mapping root.
					if (mapRoot instanceof MsgSourceMapRoot) {
						result.append(new DeleteMsgSourceMapRootCommand(domain, (MsgSourceMapRoot)mapRoot));
					}
					else if (mapRoot instanceof SelectStatement) {
						result.append(new DeleteConditionalBlockPreserveContentCommand(domain, (SelectStatement)mapRoot));
					}
					else if (mapRoot instanceof MsgTargetMapRoot) {
						result.append(new DeleteMsgTargetMapRootCommand(domain, (MsgTargetMapRoot)mapRoot));
					}
					else if (mapRoot instanceof AbstractRdbTargetStatement) {
						result.append(new DeleteAbstractTargetMapStatementCommand(domain, (AbstractTargetMapStatement)mapRoot));
					}
					else {
						// Unknown map root type.
						result = null;
						// Any unsupported item stops the loop and makes the whole result
						// unexecutable, so a mixed selection deletes nothing.
						break;
					}
				}
				else {
					// It's not a map root
					result = null;
					break;
				}
			}
			else {
				// It's not a mappable root
				result = null;
				break;
			}
		}

		// An empty compound command is also reported as unexecutable.
		if (result == null || result.isEmpty()) {
			return UnexecutableCommand.INSTANCE;
		}
		else {
			return result;
		}
	}


	/**
	 * Construct a compound command to batch delete the selected statements.
	 * @param selection
	 * @return the compound command or an unexecutable command if not able to delete.
	 */
	private Command createDeleteStatementsCommand(IStructuredSelection selection) {
		CompoundCommand result = new CompoundCommand();
		result.setLabel(bundle.getString("EditorAction.Edit.DeleteStatement.undoRedo")); //$NON-NLS-1$
		EditDomain domain = getEditDomain();

		// Collect a list of message composers to be deleted (this is used later to determine which composer
		// handle needs deleting).
		ArrayList msgTargetsToBeDeleted = new ArrayList();

		// Process all the statements to be deleted
		Iterator i = selection.iterator();
		// All statements are processed first; message handle and parameter cleanup is added after
		// them in the same compound command.
		while (i.hasNext()) {
			Object item = i.next();
			if (item instanceof AbstractMapTreeNode) {
				Object modelObject = ((AbstractMapTreeNode)item).getModelObject();
				if (modelObject instanceof EObject) {
					Command command;
					EClass ec = ((EObject)modelObject).eClass();
					// Determine which class of statement this is.
					if (ec == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
						// Its message handle and parameter may need to be deleted as well.
						msgTargetsToBeDeleted.add(modelObject);
						command = new DeleteMsgTargetMapCommand(domain, (MsgTargetMapStatement)modelObject);
					}
					else if (ec == MsgPackage.eINSTANCE.getAttributeMsgStatement()) {
						command = new DeleteMapStructureCommand(domain, (AttributeMsgStatement)modelObject);
					}
					else if (ec == MsgPackage.eINSTANCE.getElementMsgStatement()) {
						command = new DeleteMapStructureCommand(domain, (ElementMsgStatement)modelObject);
					}
					else if (ec == RdbPackage.eINSTANCE.getColumnStatement()) {
						command = new DeleteMapStructureCommand(domain, (ColumnStatement)modelObject);
					}
					else if (ec == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement()) {
						command = new DeleteMapStructureCommand(domain, (WildcardAttributeMsgStatement)modelObject);
					}
					else if (ec == MsgPackage.eINSTANCE.getWildcardMsgStatement()) {
						command = new DeleteMapStructureCommand(domain, (WildcardMsgStatement)modelObject);
					}
					else if ((ec == RdbPackage.eINSTANCE.getInsertStatement()) ||
							(ec == RdbPackage.eINSTANCE.getUpdateStatement()) ||
							(ec == RdbPackage.eINSTANCE.getDeleteStatement()) ||
							(ec == RdbPackage.eINSTANCE.getCallOperationStatement())) {
						command = new DeleteAbstractTargetMapStatementCommand(domain, (AbstractRdbTargetStatement)modelObject);
					}
					else if (ec == MaplangPackage.eINSTANCE.getQualifyStatement()) {
						command = new DeleteQualifyBlockCommand(domain, (QualifyStatement)modelObject);
					}
					else if (ec == MaplangPackage.eINSTANCE.getConditionStatement()) {
						command = new DeleteConditionalBlockDiscardContentCommand(domain, (ConditionStatement)modelObject);
					}
					else if (ec == MaplangPackage.eINSTANCE.getDefaultStatement()) {
						command = new DeleteConditionalBlockDiscardContentCommand(domain, (DefaultStatement)modelObject);
					}
					else if (ec == MaplangPackage.eINSTANCE.getForEachStatement()) {
						command = new DeleteForEachStatementCommand(domain, (ForEachStatement)modelObject);
					}
					else if (ec == MaplangPackage.eINSTANCE.getSelectStatement()) {
						command = new DeleteConditionalBlockPreserveContentCommand(domain, (SelectStatement)modelObject);
					}
					else {
						// Not a deletable statement
						command = UnexecutableCommand.INSTANCE;
					}

					// One undeletable statement cancels the whole batch rather than deleting only
					// some of the selection.
					if (command == UnexecutableCommand.INSTANCE) {
						result = null;
						break;
					}
					else {
						result.append(command);
					}
				}
				else {
					// It's not a model object to delete.
					result = null;
					break;
				}
			}
			else {
				// It's not a map tree node.
				result = null;
				break;
			}
		}

		if (result == null) {
			// Something bad happened above.
			return UnexecutableCommand.INSTANCE;
		}

		// Batch delete message composer handles and parameters
		Iterator j = msgTargetsToBeDeleted.iterator();
		// Keeps track of roots already handled so that several deleted composers sharing one root
		// delete its handle and parameter only once.
		ArrayList mapRootsProcessed = new ArrayList(msgTargetsToBeDeleted.size());
		while (j.hasNext()) {
			MsgTargetMapStatement msgStatement = (MsgTargetMapStatement)j.next();
			MapRoot mapRoot = msgStatement.getMapRoot(domain.getMapOperation());
			if ((mapRoot instanceof MsgTargetMapRoot) && !mapRootsProcessed.contains(mapRoot)) {
				// Look for remaining msg composers that used this map root.
				boolean remainingUsages = false;
				// Scans every target map of the operation, skipping those in this batch, to see
				// whether another composer still uses the root.
				Iterator k = domain.getMapOperation().getTargetMaps().iterator();
				while (k.hasNext()) {
					Object statement = k.next();
					if ((statement instanceof MsgTargetMapStatement) &&
						!msgTargetsToBeDeleted.contains(statement) &&
						((MsgTargetMapStatement)statement).getMapRoot(domain.getMapOperation()) == mapRoot) {
						remainingUsages = true;
					}
				}
				if (!remainingUsages) {
					// Remove message handle and parameter for this root
					mapRootsProcessed.add(mapRoot);
					// Runs only when no remaining statement uses the root; it is cast to
					// IMsgMapRoot for the handle and to EParameter for the parameter.
					result.append(new DeleteMessageHandleCommand(domain, ((IMsgMapRoot)mapRoot).getHandle()));
					result.append(new DeleteMapParameterCommand(domain, (EParameter)mapRoot));
				}
			}
		}

		// A selection with no items produces an empty result and is reported as unexecutable.
		if (result.isEmpty()) {
			return UnexecutableCommand.INSTANCE;
		}
		else {
			return result;
		}
	}

}
