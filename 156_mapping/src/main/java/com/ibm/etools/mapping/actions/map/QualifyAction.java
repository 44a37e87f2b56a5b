/*
 * Builds a QualifyStatementCommand for a run of selected statements, returning UnexecutableCommand
 * whenever a check fails. The focused viewer must have usage bit 4 set, and every selected model
 * object must be exactly one of twelve statement classes. All selected statements must share one
 * block-opening statement, and their indices in that block's contents must form an unbroken range.
 * The command receives the block opener and the first and last index of that range.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionCommandAction;
import com.ibm.etools.mapping.commands.QualifyStatementCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class QualifyAction extends AbstractSelectionCommandAction {
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.qualify";

	public QualifyAction() {
		super();
		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.Qualify.label"));
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	protected org.eclipse.emf.common.command.Command createCommand() {
		// Each early return hands back this unexecutable instance, which is what keeps the action
		// disabled.
		Command cmd = UnexecutableCommand.INSTANCE;

		SelectionProviderMediator sMed = getSelectionProvider();

		if (sMed == null || (sMed.getViewerInFocusUsage() & 4) <= 0) {
			return cmd;
		}

		List selected = sMed.getCommandTreeSelection();
		if (selected.size() <= 0) {
			return cmd;
		}

		List statements = new ArrayList(selected.size());
		// One node of an unlisted class rejects the whole selection; eClass is compared exactly,
		// so subclasses of these classes are not accepted.
		for (Iterator itr = selected.iterator(); itr.hasNext();) {
			AbstractMapTreeNode tree = (AbstractMapTreeNode)itr.next();
			EObject obj = (EObject)tree.getModelObject();

			EClass eClass = obj.eClass();
			if (eClass == MsgPackage.eINSTANCE.getAttributeMsgStatement()) {
				statements.add(obj);
			} else if (eClass == MsgPackage.eINSTANCE.getElementMsgStatement()) {
				statements.add(obj);
			} else if (eClass == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement()) {
				statements.add(obj);
			} else if (eClass == MsgPackage.eINSTANCE.getWildcardMsgStatement()) {
				statements.add(obj);
			} else if (eClass == MaplangPackage.eINSTANCE.getSelectStatement()) {
				statements.add(obj);
			} else if (eClass == MaplangPackage.eINSTANCE.getForEachStatement()) {
				statements.add(obj);
			} else if (eClass == MaplangPackage.eINSTANCE.getQualifyStatement()) {
				statements.add(obj);
			} else if (eClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
				statements.add(obj);
			} else if (eClass == RdbPackage.eINSTANCE.getInsertStatement()) {
				statements.add(obj);
			} else if (eClass == RdbPackage.eINSTANCE.getUpdateStatement()) {
				statements.add(obj);
			} else if (eClass == RdbPackage.eINSTANCE.getDeleteStatement()) {
				statements.add(obj);
			} else if (eClass == RdbPackage.eINSTANCE.getCallOperationStatement()) {
				statements.add(obj);
			} else {
				return cmd;
			}
		}

		// Ensure that all statements are siblings and have a common opening statement
		BlockOpenStatement open = null;
		for (Iterator itr = statements.iterator(); itr.hasNext();) {
			Statement stmt = (Statement)itr.next();
			if (open == null) {
				open = stmt.getBlockOpen();
			} else {
				if (open != stmt.getBlockOpen()) {
					return cmd;
				}
			}
		}

		// Reached when every statement's getBlockOpen returned null, leaving no block contents to
		// index into.
		if (open == null) {
			return cmd;
		}

		// Ensure that the statements are consecutive within the block contents
		EList blockContents = open.getBlockContents();
		// first starts above any valid index and last below -1's successor, so the loop leaves
		// them at the smallest and largest positions found.
		int first = blockContents.size() + 1;
		int last = -1;
		for (Iterator itr = statements.iterator(); itr.hasNext();) {
			int m = blockContents.indexOf(itr.next());
			if (m < first) {
				first = m;
			}
			if (m > last) {
				last = m;
			}
		}

		// The span equals the count minus one only for an unbroken run. For example, indices 2, 3
		// and 4 give 4-2 = 2 = 3-1 and are accepted, while indices 2 and 4 give a span of 2
		// against 1 and are rejected.
		if ((last - first) != (statements.size() - 1)) {
			return cmd;
		}


		// All of the statements share the same opening block statement and
		// are consecutive within its contents.
		cmd = new QualifyStatementCommand(getEditDomain(), open, first, last);

		return cmd;
	}

	/**
	 * Same 4-bit usage test that createCommand applies to the focused viewer, here applied to the
	 * viewer showing the menu.
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		return (viewer.getTreeUsage() & 4) > 0;
	}
}
