/*
 * Editor action that adds a default branch to a condition statement. createCommand builds a
 * DefaultStatementCommand only when the mapping tree has focus, exactly one node is selected, that
 * node's model object is a ConditionStatement, and the statement's block does not already end in a
 * DefaultStatement; every other case returns the unexecutable command.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionCommandAction;
import com.ibm.etools.mapping.commands.DefaultStatementCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;

public class DefaultAction extends AbstractSelectionCommandAction {

	public final static String ACTION_ID = "com.ibm.etools.mft.mapping.default"; //$NON-NLS-1$

	public DefaultAction() {
		super();

		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.Default.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	@SuppressWarnings("unchecked")
	protected Command createCommand() {
		// The unexecutable default is what every rejected selection returns, so callers always get
		// a non-null command.
		Command command = UnexecutableCommand.INSTANCE;

		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null) {
			// 4: usage flag of the mapping tree
			if ((selectionProvider.getViewerInFocusUsage() & 4) > 0) {
				List commandTreeSelection =
					selectionProvider.getCommandTreeSelection();
				if (commandTreeSelection.size() == 1) {
					Object modelObject =
						((AbstractMapTreeNode) commandTreeSelection.get(0)).getModelObject();
					// Unlike the condition action, a selected DefaultStatement, or any other model
					// object, falls through here and stays unexecutable.
					if (modelObject instanceof ConditionStatement) {
						ConditionStatement statement =
							(ConditionStatement) modelObject;
						EList blockContents =
							statement.getBlockOpen().getBlockContents();
						// Only the final block entry is inspected, so a block that already ends in
						// a default gets no command and no second default can be appended after
						// it.
						if (!(blockContents
							.get(blockContents.size() - 1) instanceof DefaultStatement)) {
							command =
								new DefaultStatementCommand(
									getEditDomain(),
									statement);
						}
					}
				}
			}
		}

		return command;
	}

	public boolean onContextMenu(IMappingViewer viewer) {
		// Uses the same tree-usage bit as createCommand, so the menu entry appears only in
		// mapping-tree viewers.
		return (viewer.getTreeUsage() & 4) > 0;
	}
}
