package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionCommandAction;
import com.ibm.etools.mapping.commands.ForEachStatementCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;

/**
 * Wraps the statements selected in the mapping tree in a new for-each statement. The selected
 * statements must be consecutive siblings of one block; condition and default statements, which
 * belong directly to their qualify, are not wrapped.
 */
public class ForEachAction extends AbstractSelectionCommandAction {

	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.forEach"; //$NON-NLS-1$

	public ForEachAction() {
		super();
		setEnabled(false);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	protected Command createCommand() {
		SelectionProviderMediator sMed = getSelectionProvider();
		if (sMed == null || (sMed.getViewerInFocusUsage() & 4) <= 0)
			return UnexecutableCommand.INSTANCE;
		List selected = sMed.getCommandTreeSelection();
		if (selected.isEmpty())
			return UnexecutableCommand.INSTANCE;

		BlockOpenStatement open = null;
		int first = Integer.MAX_VALUE;
		int last = -1;
		for (Iterator it = selected.iterator(); it.hasNext();) {
			Object obj = ((AbstractMapTreeNode) it.next()).getModelObject();
			if (!(obj instanceof Statement) || obj instanceof ConditionStatement || obj instanceof DefaultStatement)
				return UnexecutableCommand.INSTANCE;
			Statement statement = (Statement) obj;
			if (statement.getBlockOpen() == null || (open != null && open != statement.getBlockOpen()))
				return UnexecutableCommand.INSTANCE;
			open = statement.getBlockOpen();
			EList contents = open.getBlockContents();
			first = Math.min(first, contents.indexOf(statement));
			last = Math.max(last, contents.indexOf(statement));
		}
		// consecutive: the span of the indexes equals the number of selected statements
		if (last - first != selected.size() - 1)
			return UnexecutableCommand.INSTANCE;
		return new ForEachStatementCommand(getEditDomain(), open, first, last);
	}

	public boolean onContextMenu(IMappingViewer viewer) {
		return (viewer.getTreeUsage() & 4) > 0;
	}
}
