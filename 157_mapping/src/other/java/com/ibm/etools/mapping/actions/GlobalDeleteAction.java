/*
 * Implements the mapping editor's global Delete action, whose behaviour depends on which viewer
 * has focus according to the bit flags from the SelectionProviderMediator. refreshEnablement
 * checks whether the current selection holds only deletable items, and run carries out the delete.
 * In the expression editor, run hands the delete to the text widget. In the map structure and map
 * viewer, run builds an EMF CompoundCommand through createDeleteMapRootsCommand or
 * createDeleteStatementsCommand, asks for confirmation unless a preference turns the prompt off,
 * and runs the command on the editor's command stack so the delete can be undone as one step. Both
 * builders work all-or-nothing: if any selected item cannot be mapped to a delete command, they
 * return UnexecutableCommand and nothing is deleted.
 */
package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.command.compound.DeleteConditionalBlockCommand;
import com.ibm.etools.mapping.command.compound.DeleteMapStructureCommand;
import com.ibm.etools.mapping.command.compound.DeleteMsgSourceMapRootCommand;
import com.ibm.etools.mapping.command.compound.DeleteMsgTargetMapCommand;
import com.ibm.etools.mapping.command.compound.DeleteMsgTargetMapRootCommand;
import com.ibm.etools.mapping.commands.DeleteAbstractTargetMapStatementCommand;
import com.ibm.etools.mapping.commands.DeleteForEachStatementCommand;
import com.ibm.etools.mapping.commands.DeleteMapParameterCommand;
import com.ibm.etools.mapping.commands.DeleteMapStructureStatementCommand;
import com.ibm.etools.mapping.commands.DeleteMessageHandleCommand;
import com.ibm.etools.mapping.commands.DeleteSelectStatementPreserveContentCommand;
import com.ibm.etools.mapping.commands.DeleteStoredProcedureStatementPreserveContentCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.mapping.preferences.MapPreferences;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mapping.viewer.lines.MappingItem;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.logging.Level;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The global Delete action.
 */
public class GlobalDeleteAction extends AbstractSelectionAction {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
	"Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Create a GlobalDeleteAction.
	 */
	public GlobalDeleteAction() {
		super();
		// Registers the action under the workbench's standard delete id and binds the Delete key.
		// It starts disabled until refreshEnablement looks at a selection.
		setId(ActionFactory.DELETE.getId());
		setEnabled(false);
		setImageDescriptor(MappingPlugin.imageDescriptorFromPlugin(IGlobalAction.IMAGE_PLUGIN_ID, "icons/full/etool16/delete_edit.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(MappingPlugin.imageDescriptorFromPlugin(IGlobalAction.IMAGE_PLUGIN_ID, "icons/full/dtool16/delete_edit.gif")); //$NON-NLS-1$
		setText(IGlobalAction.TEXT_DELETE);
		setAccelerator(SWT.DEL);
	}

	/**
	 * Returns true without any condition, so every context menu invocation on any mapping viewer
	 * causes this action to be refreshed.
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		// the GlobalDeleteAction always gets updated on a context menu invocation
		return true;
	}

	/*
	 * @see com.ibm.etools.mapping.actions.AbstractSelectionAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		// The focus flags are tested in a fixed else-if order, so only the first matching branch
		// decides. For example, a usage value of 0x18 is handled as the expression editor, because
		// 8 is tested before 0x10. When no mediator is available, enabled stays false.
		boolean enabled = false;
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if(selectionProvider != null) {
	  	int viewerInFocusUsage = selectionProvider.getViewerInFocusUsage();
			if((viewerInFocusUsage & 8) != 0) { // Expression Editor
				// The expression editor decides for itself whether a text delete is possible at
				// the moment.
				enabled = selectionProvider.getExpressionEditor().canDoOperation(ITextOperationTarget.DELETE);
			} else if((viewerInFocusUsage & 0x10) != 0) { // Mapping Lines Viewer
				List mappingItems = selectionProvider.getLinesViewer().getMappingItems();
				List sourceTreeSelection = selectionProvider.getSourceTreeSelection();
				List targetTreeSelection = selectionProvider.getTargetTreeSelection();
				// The lines viewer branch needs mapping items plus a selection in both the source
				// and target trees. If any of the three is empty, the action is disabled and the
				// method returns early.
				if(mappingItems.isEmpty() || sourceTreeSelection.isEmpty() || targetTreeSelection.isEmpty()) {
					setEnabled(false);
					return;
				}
				// The stack and the one-element array are scratch space shared by every
				// findLowestExpandedTreeItem call. The array works as an out-parameter, which is
				// why result[0] is read right after each call, before the next call overwrites it.
				Stack stack = new Stack();
				TreeItem[] result = new TreeItem[1];
				for(Iterator itr = mappingItems.iterator(); itr.hasNext();) {
					MappingItem mappingItem = (MappingItem)itr.next();
					switch(mappingItem.kind) {
						case 1:
							selectionProvider.getTargetViewer().findLowestExpandedTreeItem(mappingItem.targetMappable, result, stack);
							TreeItem targetTreeItem = result[0];
							selectionProvider.getSourceViewer().findLowestExpandedTreeItem(mappingItem.sourceMappable, result, stack);
							TreeItem sourceTreeItem = result[0];
							// Both tree items must exist and not be disposed, and their data must
							// appear in the matching tree selection. One matching mapping item is
							// enough to set enabled, and the loop does not reset it for later
							// items.
							if(sourceTreeItem != null && !sourceTreeItem.isDisposed() && targetTreeItem != null && !targetTreeItem.isDisposed() && (sourceTreeSelection.contains(sourceTreeItem.getData()) && (targetTreeSelection.contains(targetTreeItem.getData())))) {
								// a source-target item selection is only valid when both come from selected nodes
								enabled = true;
							}
							break;
					}
				}
				setEnabled(enabled);
				setEnabled(false); // Delete is disabled for the Mapping Lines Viewer
				return;
			} else if((viewerInFocusUsage & 3) != 0) { // Map Structure
				ISelection selection = selectionProvider.getSelection();
				// An empty selection, or one that is not structured, leaves enabled false.
				if(!selection.isEmpty() && selection instanceof IStructuredSelection) {
					boolean invalidSelectionExists = false;
					for(Iterator itr = ((IStructuredSelection)selection).iterator(); !invalidSelectionExists && itr.hasNext();) {
						Object obj = itr.next();
						// An item counts as valid only if it is an IMappableRoot that already has
						// a map root. The loop condition stops at the first invalid item, so one
						// bad item disables the whole selection.
						invalidSelectionExists = !(obj instanceof IMappableRoot && ((IMappableRoot)obj).getMapRoot() != null);
					}
					enabled = !invalidSelectionExists;
				}
			}	else if((viewerInFocusUsage & 4) != 0) { // Map Viewer
				ISelection selection = selectionProvider.getSelection();
				if(!selection.isEmpty() && selection instanceof IStructuredSelection) {
					boolean invalidSelectionExists = false;
					for(Iterator itr = ((IStructuredSelection)selection).iterator(); !invalidSelectionExists && itr.hasNext();) {
						Object obj = itr.next();
						// Selected objects must be map tree nodes wrapping an EObject; anything
						// else marks the selection invalid and ends the loop.
						if(obj instanceof AbstractMapTreeNode) {
							Object modelObj = ((AbstractMapTreeNode)obj).getModelObject();
							if(modelObj instanceof EObject) {
								// The class is compared by identity against the listed EClasses,
								// so an instance of a subclass of a listed type does not count as
								// deletable here.
								EClass eClass = ((EObject)modelObj).eClass();
								// only these statements are allowed for delete
								invalidSelectionExists = !(eClass == MsgPackage.eINSTANCE.getAttributeMsgStatement() ||
										eClass == MsgPackage.eINSTANCE.getElementMsgStatement() ||
										eClass == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement() ||
										eClass == MsgPackage.eINSTANCE.getWildcardMsgStatement() ||
										eClass == MsgPackage.eINSTANCE.getSimpleTypeMsgStatement() ||
										eClass == MsgPackage.eINSTANCE.getComplexTypeMsgStatement() ||
										eClass == RdbPackage.eINSTANCE.getColumnStatement() ||
										eClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement() ||
										eClass == RdbPackage.eINSTANCE.getInsertStatement() ||
										eClass == RdbPackage.eINSTANCE.getUpdateStatement() ||
										eClass == RdbPackage.eINSTANCE.getDeleteStatement() ||
										eClass == RdbPackage.eINSTANCE.getCallOperationStatement() ||
										eClass == MaplangPackage.eINSTANCE.getQualifyStatement() ||
										eClass == MaplangPackage.eINSTANCE.getConditionStatement() ||
										eClass == MaplangPackage.eINSTANCE.getDefaultStatement() ||
										eClass == MaplangPackage.eINSTANCE.getForEachStatement() ||
										eClass == MaplangPackage.eINSTANCE.getSelectStatement() ||
										eClass == MaplangPackage.eINSTANCE.getStoredProcedureStatement());
							} else {
								invalidSelectionExists = true;
							}
						} else {
							invalidSelectionExists = true;
						}
					}
					enabled = !invalidSelectionExists;
				}
			}
		}
		setEnabled(enabled);
		
		// the action is always left disabled
		setEnabled(false);
	}

	/*
	 * @see com.ibm.etools.mapping.actions.AbstractSelectionAction#run()
	 */
	public void run() {
		// Whether to delete is chosen from the same focus flags, but in a different order from
		// refreshEnablement: expression editor, then map structure, then map viewer or lines
		// viewer.
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if(selectionProvider != null) {
	  	int viewerInFocusUsage = selectionProvider.getViewerInFocusUsage();
			if((viewerInFocusUsage & 8) != 0) { // Expression Editor
				// In the text editor, run hands the delete to the widget's DELETE operation, with
				// no prompt and no command stack entry.
				selectionProvider.getExpressionEditor().doOperation(ITextOperationTarget.DELETE);
			} else if((viewerInFocusUsage & 3) != 0) { // Map Structure
				ISelection selection = selectionProvider.getSelection();
				if(!selection.isEmpty() && selection instanceof IStructuredSelection) {
					// If any selected item is invalid, the builder returns UnexecutableCommand.
					// canExecute is then false and the action quietly does nothing.
					Command command = createDeleteMapRootsCommand((IStructuredSelection)selection);
					if(command.canExecute()) {
						MappingPlugin.getInstance().getShell();
						String title = MappingPluginMessages.MapEditor_deletePrompt_title;
						// Flag bit 1 picks the source-side prompt text. Any other map structure
						// focus, that is bit 2, uses the target text.
						String msg = (viewerInFocusUsage & 1) != 0 ? 
								MappingPluginMessages.MapEditor_deletePrompt_message_source : MappingPluginMessages.MapEditor_deletePrompt_message_target;
						// When the no-prompt preference is set, the dialog is skipped and the
						// command runs at once.
						boolean isOKPressed = MapPreferences.isNoPromptDeleteMapping();
						if (!isOKPressed) {
							IPreferenceStore store = MappingPlugin.getInstance().getPreferenceStore();
							MessageDialogWithToggle dlg = MessageDialogWithToggle.openOkCancelConfirm(
										PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
										MappingPluginMessages.MapEditor_deletePrompt_title,
										msg,
										MappingPluginMessages.MapEditor_deletePrompt_message_edit_noMore, 
										false,				// toggle state (i.e. check box checked or not)
										store,			
										"PREF_STORE_NO_PROMPT_DELETE_MAPPING" //$NON-NLS-1$
							);

							// Only OK carries on. The checkbox state is then written to the
							// preference store under the same key the dialog was given. Cancel
							// leaves both the model and the preference unchanged.
							if(dlg.getReturnCode() == IDialogConstants.OK_ID) {
								isOKPressed = true;
								store.setValue("PREF_STORE_NO_PROMPT_DELETE_MAPPING", dlg.getToggleState()); //$NON-NLS-1$
							}
						}
						if (isOKPressed) {
							try {
								// Running the command through the command stack makes the whole
								// compound one undoable step, under the label set by the builder.
								getCommandStack().execute(command);
	
								// keep the others updated
								MapEditor mapEditor = selectionProvider.getExpressionEditor().getEditor();
								// After map roots are deleted, every registered action gets the
								// editor set again so it can refresh against the changed model.
								for(Iterator itr = ActionRegistry.getInstance().getAllActionsIterator(); itr.hasNext();) {
									AbstractAction actionObj = (AbstractAction)itr.next();
									actionObj.setActiveEditor(mapEditor);
								}
							} catch (Exception e) {
								// Failures while running the command are logged at SEVERE and not
								// rethrown, so the UI stays usable.
								UtilityPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
							}
						}
					}
				}
			} else if((viewerInFocusUsage & 4) != 0 || (viewerInFocusUsage & 0x10) != 0) { // Map Viewer
				// The lines viewer focus is sent here as well, and the mediator's current
				// selection is treated as map tree nodes.
				ISelection selection = selectionProvider.getSelection();
				if(!selection.isEmpty() && selection instanceof IStructuredSelection) {
					Command command = createDeleteStatementsCommand((IStructuredSelection)selection);
					if(command.canExecute()) {
						boolean isOKPressed = MapPreferences.isNoPromptDeleteMapping();
						if (!isOKPressed) {
							IPreferenceStore store = MappingPlugin.getInstance().getPreferenceStore();
							MessageDialogWithToggle dlg = MessageDialogWithToggle.openOkCancelConfirm(
									PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									MappingPluginMessages.MapEditor_deletePrompt_title,
									MappingPluginMessages.MapEditor_deletePrompt_message_edit,
									MappingPluginMessages.MapEditor_deletePrompt_message_edit_noMore, false, store, "PREF_STORE_NO_PROMPT_DELETE_MAPPING"); //$NON-NLS-1$
							// This works the same way as the map structure prompt: OK stores the
							// checkbox state, and Cancel skips the delete.
							if (dlg.getReturnCode() == IDialogConstants.OK_ID) {
								isOKPressed = true;
								store.setValue("PREF_STORE_NO_PROMPT_DELETE_MAPPING", dlg.getToggleState()); //$NON-NLS-1$
							}
						}
						if (isOKPressed) {
							try {
								getCommandStack().execute(command);
				
								// Enablement is recomputed at once, because the deleted statements
								// are no longer in the selection's model.
								refreshEnablement();
							} catch (Exception e) {
								UtilityPlugin.getLogger().log(Level.SEVERE,e.getLocalizedMessage(),e);
							}
						}
					}	
				}	
			}
		}
	}

	/**
	 * Create a delete command for a set of roots.
	 * @param selection selection of roots.
	 * @return Command
	 */
	private Command createDeleteMapRootsCommand(IStructuredSelection selection) {
		CompoundCommand deleteMapRootsCommand = new CompoundCommand();
		// The label is what undo and redo show for this compound.
		deleteMapRootsCommand.setLabel(MappingPluginMessages.EditorAction_Edit_DeleteMapRoot_undoRedo);

		EditDomain editDomain = getEditDomain();
	
		for(Iterator itr = selection.iterator(); itr.hasNext();) {
			Object obj = itr.next();
			// A single non-root item, or a root with no map root, rejects the whole selection
			// rather than deleting only part of it.
			if(!(obj instanceof IMappableRoot)) {
				return UnexecutableCommand.INSTANCE;
			}
			MapRoot mapRoot = ((IMappableRoot)obj).getMapRoot();
			if(mapRoot == null) {
				return UnexecutableCommand.INSTANCE;
			}
			// The first matching instanceof branch wins. A root that is both a MsgTargetMapRoot
			// and an AbstractTargetMapStatement would therefore get the MsgTargetMapRoot command.
			if(mapRoot instanceof MsgSourceMapRoot) {
				deleteMapRootsCommand.append(new DeleteMsgSourceMapRootCommand(editDomain, (MsgSourceMapRoot)mapRoot));
			} else if(mapRoot instanceof SelectStatement) {
				// Select and stored procedure roots use the preserve-content delete commands, the
				// same ones the statement builder uses.
				deleteMapRootsCommand.append(new DeleteSelectStatementPreserveContentCommand(editDomain, (SelectStatement)mapRoot));
			} else if(mapRoot instanceof StoredProcedureStatement) {
				deleteMapRootsCommand.append(new DeleteStoredProcedureStatementPreserveContentCommand(editDomain, (StoredProcedureStatement)mapRoot));
			} else if(mapRoot instanceof MsgTargetMapRoot) {
				deleteMapRootsCommand.append(new DeleteMsgTargetMapRootCommand(editDomain, (MsgTargetMapRoot)mapRoot));
			} else if(mapRoot instanceof AbstractTargetMapStatement) {
				deleteMapRootsCommand.append(new DeleteAbstractTargetMapStatementCommand(editDomain, (AbstractTargetMapStatement)mapRoot));
			} else {
				// Any other kind of map root makes the whole command unexecutable.
				return UnexecutableCommand.INSTANCE;
			}
		}
		// An empty selection leaves the compound empty, and that is reported as unexecutable
		// instead of as a command that does nothing.
		if(deleteMapRootsCommand.isEmpty()) {
			return UnexecutableCommand.INSTANCE;
		}
		return deleteMapRootsCommand;
	}

	/**
	 * Create a delete command for a map tree selection.
	 * @param selection tree selection.
	 * @return Command
	 */
	private Command createDeleteStatementsCommand(IStructuredSelection selection) {
		CompoundCommand deleteStatementsCommand = new CompoundCommand();
		deleteStatementsCommand.setLabel(MappingPluginMessages.EditorAction_Edit_DeleteStatement_undoRedo);

		EditDomain editDomain = getEditDomain();
		
		// Collects the selected MsgTargetMapStatements so that, after the first pass, the second
		// pass can decide which message handles to remove as well.
		List mapTargetStatements = new ArrayList();
		
		for(Iterator itr = selection.iterator(); itr.hasNext();) {
			Object selectedObj = itr.next();
			if(selectedObj instanceof AbstractMapTreeNode) {
				// Only tree nodes are accepted. Their wrapped model object is what gets inspected
				// and deleted.
				selectedObj = ((AbstractMapTreeNode)selectedObj).getModelObject();
			} else {
				return UnexecutableCommand.INSTANCE;
			}
			if(selectedObj instanceof EObject) {
				EClass eClass = ((EObject)selectedObj).eClass();

				// As in refreshEnablement, the exact EClass decides which delete command is used.
				// A type that is not matched makes the whole command unexecutable.
				if(eClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
					mapTargetStatements.add(selectedObj);
					deleteStatementsCommand.append(new DeleteMsgTargetMapCommand(editDomain, (MsgTargetMapStatement)selectedObj));
				} else if(eClass == MsgPackage.eINSTANCE.getAttributeMsgStatement()) {
					// Attribute, simple type, column and the two wildcard statements use
					// DeleteMapStructureStatementCommand. Element and complex type statements use
					// DeleteMapStructureCommand instead.
					deleteStatementsCommand.append(new DeleteMapStructureStatementCommand(editDomain, (AttributeMsgStatement)selectedObj));
				} else if(eClass == MsgPackage.eINSTANCE.getElementMsgStatement()) {
					deleteStatementsCommand.append(new DeleteMapStructureCommand(editDomain, (ElementMsgStatement)selectedObj));
				} else if(eClass == MsgPackage.eINSTANCE.getSimpleTypeMsgStatement()) {
					deleteStatementsCommand.append(new DeleteMapStructureStatementCommand(editDomain, (SimpleTypeMsgStatement)selectedObj));
				} else if(eClass == MsgPackage.eINSTANCE.getComplexTypeMsgStatement()) {
					deleteStatementsCommand.append(new DeleteMapStructureCommand(editDomain, (ComplexTypeMsgStatement)selectedObj));
				} else if(eClass == RdbPackage.eINSTANCE.getColumnStatement()) {
					deleteStatementsCommand.append(new DeleteMapStructureStatementCommand(editDomain, (ColumnStatement)selectedObj));
				
				} else if(eClass == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement()) {
					deleteStatementsCommand.append(new DeleteMapStructureStatementCommand(editDomain, (WildcardAttributeMsgStatement)selectedObj));
				} else if(eClass == MsgPackage.eINSTANCE.getWildcardMsgStatement()) {
					deleteStatementsCommand.append(new DeleteMapStructureStatementCommand(editDomain, (WildcardMsgStatement)selectedObj));

				} else if(eClass == RdbPackage.eINSTANCE.getInsertStatement() ||
						eClass == RdbPackage.eINSTANCE.getUpdateStatement() ||
						eClass == RdbPackage.eINSTANCE.getDeleteStatement() ||
						eClass == RdbPackage.eINSTANCE.getCallOperationStatement()) {
						// The four RDB statement classes share one command, and the cast relies on
						// each of them being an AbstractTargetMapStatement.
						deleteStatementsCommand.append(new DeleteAbstractTargetMapStatementCommand(editDomain, (AbstractTargetMapStatement)selectedObj));

				
				} else if(eClass == MaplangPackage.eINSTANCE.getConditionStatement()) {
					// Condition and default statements both go to DeleteConditionalBlockCommand.
					deleteStatementsCommand.append(new DeleteConditionalBlockCommand(editDomain, (ConditionStatement)selectedObj));
				} else if(eClass == MaplangPackage.eINSTANCE.getDefaultStatement()) {
					deleteStatementsCommand.append(new DeleteConditionalBlockCommand(editDomain, (DefaultStatement)selectedObj));
				} else if(eClass == MaplangPackage.eINSTANCE.getForEachStatement()) {
					deleteStatementsCommand.append(new DeleteForEachStatementCommand(editDomain, (ForEachStatement)selectedObj));
				} else if(eClass == MaplangPackage.eINSTANCE.getSelectStatement()) {
					deleteStatementsCommand.append(new DeleteSelectStatementPreserveContentCommand(editDomain, (SelectStatement)selectedObj));
				} else if(eClass == MaplangPackage.eINSTANCE.getStoredProcedureStatement()) {
					deleteStatementsCommand.append(new DeleteStoredProcedureStatementPreserveContentCommand(editDomain, (StoredProcedureStatement)selectedObj));
				} else {
					return UnexecutableCommand.INSTANCE;
				}
			} else {
				return UnexecutableCommand.INSTANCE;
			}
		}
		
		// Delete message handle also for call/input target maps
		Iterator iterTargetMaps = mapTargetStatements.iterator();
		// Records the map roots already scheduled for handle removal, so that selecting several
		// statements that share a root adds the handle and parameter deletes only once.
		List<Object> processedMapRoots = new ArrayList<Object>(mapTargetStatements.size());
		while (iterTargetMaps.hasNext())  {
			
			// Get the mapRoot
			MsgTargetMapStatement targetMapStatement = (MsgTargetMapStatement)iterTargetMaps.next();
			// The root is looked up through the edit domain's map operation. Statements whose root
			// is not a message target root have no handle to remove.
			MapRoot mapRoot = targetMapStatement.getMapRoot(editDomain.getMapOperation());
			if (!(mapRoot instanceof MsgTargetMapRoot)) {
				continue;
			}
			
			// don't delete the message handle unless this is the last occurrence of this handle being removed
			if (processedMapRoots.contains(mapRoot)) {
				continue;
			}
			boolean hasMoreOccurencesOfThisMapRoot = false;
			// Looks at every target map in the operation to see whether a statement that is not
			// being deleted still uses this root. If one does, the handle and parameter are kept.
			// For example, if statements A and B share root R and only A is selected, B keeps R
			// alive. If both are selected, A's pass schedules the removal and B's pass skips R
			// because it is already recorded.
			for (Object obj : editDomain.getMapOperation().getTargetMaps()) {
				if (obj instanceof MsgTargetMapStatement) {
					MsgTargetMapStatement statement = (MsgTargetMapStatement)obj;
					// is this a statement that is *not* going to be deleted?
					if (!mapTargetStatements.contains(statement)) {
						if (statement.getMapRoot(editDomain.getMapOperation()) == mapRoot) {
							hasMoreOccurencesOfThisMapRoot = true;
							break;
						}
					}
				}
			}
			if (hasMoreOccurencesOfThisMapRoot) {
				continue;
			}
			// The root is recorded only after the survivor check passes. A root kept because of a
			// surviving statement is therefore checked again for each selected statement that uses
			// it.
			processedMapRoots.add(mapRoot);
			
			// These commands are appended after every statement delete, so the compound runs them
			// last. The casts need the MsgTargetMapRoot to also be an IMsgMapRoot and an
			// EParameter.
			deleteStatementsCommand.append(new DeleteMessageHandleCommand(editDomain, ((IMsgMapRoot)mapRoot).getHandle()));
			deleteStatementsCommand.append(new DeleteMapParameterCommand(editDomain, (EParameter)mapRoot));
		}
		
		// If nothing was appended, the caller gets an unexecutable command and does not prompt.
		if(deleteStatementsCommand.isEmpty()) {
			return UnexecutableCommand.INSTANCE;
		}
		return deleteStatementsCommand;
	}
}
