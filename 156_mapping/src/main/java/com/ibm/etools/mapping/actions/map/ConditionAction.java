/*
 * Editor action that turns a single selected condition or default statement in the mapping tree
 * into a ConditionStatementCommand; any other focus or selection yields an unexecutable command.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionCommandAction;
import com.ibm.etools.mapping.commands.ConditionStatementCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;

public class ConditionAction extends AbstractSelectionCommandAction {

	public final static String ACTION_ID = "com.ibm.etools.mft.mapping.condition"; //$NON-NLS-1$

	public ConditionAction() {
		super();

		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.Condition.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	@SuppressWarnings("unchecked")
	protected Command createCommand() {
		// Starting from the unexecutable singleton means every failed check below still returns a
		// non-null command that simply cannot run.
		Command command = UnexecutableCommand.INSTANCE;

		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null) {
			// 4: usage flag of the mapping tree
			if ((selectionProvider.getViewerInFocusUsage() & 4) > 0) {
				List commandTreeSelection =
					selectionProvider.getCommandTreeSelection();
				// Empty and multi-node selections are rejected, leaving the command unexecutable.
				if (commandTreeSelection.size() == 1) {
					// The cast assumes every entry of the command tree selection is an
					// AbstractMapTreeNode.
					Object modelObject =
						((AbstractMapTreeNode) commandTreeSelection.get(0)).getModelObject();
					if (modelObject instanceof ConditionStatement) {
						command =
							new ConditionStatementCommand(
								getEditDomain(),
								(ConditionStatement) modelObject);
					} else if (modelObject instanceof DefaultStatement) {
						// A default statement gets the same command class, built through its
						// DefaultStatement overload.
						command =
							new ConditionStatementCommand(
								getEditDomain(),
								(DefaultStatement) modelObject);
					}
				}
			}
		}

		return command;
	}

	public boolean onContextMenu(IMappingViewer viewer) {
		// Only the one flag bit is tested, so a usage of 5 (4 plus 1) shows the action while 2
		// hides it.
		return (viewer.getTreeUsage() & 4) > 0;
	}
}
