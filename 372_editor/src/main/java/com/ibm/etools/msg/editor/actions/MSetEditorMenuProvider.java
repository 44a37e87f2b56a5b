/*
 * Builds the context menu for a message-set editor selection from actions held by a shared
 * ActionManager. fillContextMenuHelper adds an "additions" group, then edit actions, then, only
 * for a named component node, a goto action built from that node, and ends with the save action in
 * every case. The nested AddGotoAction takes its label from the node and, when run, asks that node
 * to open an editor on its global reference.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.elements.mset.MSetElementImpl;
import com.ibm.etools.msg.editor.elements.mset.MSetMSGNamedComponentNode;
import com.ibm.etools.msg.editor.model.DomainModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class MSetEditorMenuProvider {

	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	protected DomainModel fDomainModel;
	private ActionManager fActionManager;

	public MSetEditorMenuProvider(DomainModel domainModel, ActionManager actionManager) {
		super();
		fDomainModel = domainModel;
		fActionManager = actionManager;
	}

	/**
	 * Populates the context menu for the given selection.
	 * 
	 * @param menuManager
	 * @param selectedObject
	 */
	public void fillContextMenuHelper(IMenuManager menuManager, Object selectedObject) {

		// Gives other contributors a group with the standard "additions" id; it sits above every
		// item this method adds.
		menuManager.add(new Separator("additions")); //$NON-NLS-1$		

		if (selectedObject == null) {
			fActionManager.addEditActions(menuManager);
			fActionManager.addSaveAction(menuManager);
			return;
		} else {

			// A non-null selection is cast without a check, so anything other than an
			// MSetElementImpl throws ClassCastException here.
			MSetElementImpl element = (MSetElementImpl) selectedObject;

			fActionManager.addEditActions(menuManager);
			menuManager.add(new Separator());
			
			if (element instanceof MSetMSGNamedComponentNode) {
				// A new goto action is built on every fill, bound to the currently selected node.
				Action openMessageDefinitionAction = new AddGotoAction((MSetMSGNamedComponentNode) element); 
				menuManager.add(openMessageDefinitionAction);
			}
			
			fActionManager.addSaveAction(
					menuManager);
			return;
		}
	}

	public class AddGotoAction extends Action {

		public static final String copyright =
			"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

		private MSetMSGNamedComponentNode fMSetMSGNamedComponentNode;

		public AddGotoAction(MSetMSGNamedComponentNode msetMSGNamedComponentNode) {
			// The label comes from the node, so each selected component names its own menu entry.
			super(msetMSGNamedComponentNode.getGotoPopupActionLabel());
			fMSetMSGNamedComponentNode = msetMSGNamedComponentNode;
		}

		@Override
		public void run() {

			fMSetMSGNamedComponentNode.openEditorOnGlobalReference();

		}
	}
}
