package com.ibm.etools.msg.wsdl.ui.internal.actions;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.wbit.visual.editor.directedit.DirectEditPart;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * CutAction cuts the current selection in the current InterfaceEditor.
 * Only a text selection in a direct-edit field is cut.
 */
public class CutAction extends SelectionAction
{
	private static final String copyright = new StringBuilder("Licensed Material - Property of Acme Works  5724-I66 (C) Copyright Acme Works 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ") //$NON-NLS-1$
			.append("restricted by GSA ADP Schedule Contract with Acme Works.".intern()).toString(); //$NON-NLS-1$

	/**
	 * Creates the CutAction
	 */
	public CutAction(IWorkbenchPart part)
	{
		super(part);
		setText(IEMessages.CutAction_text);
	}

	/**
	 * Cut action is enabled only if a single direct-edit part with selected text
	 * is selected.
	 * 
	 * @return boolean
	 */
	protected boolean calculateEnabled()
	{
		// Only text in a single direct-edit field can be cut; model objects are never cut.
		if (getSelectedObjects().size() == 1
				&& getSelectedObjects().get(0) instanceof DirectEditPart
				&& ((DirectEditPart)getSelectedObjects().get(0))
						.getDirectEditText().getSelectionCount() > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Cut the Text String Selection as given by the Directedit text
	 */
	public void run()
	{
		((DirectEditPart)getSelectedObjects().get(0)).getDirectEditText().cut();
	}

	 
	/**
	 * Get Action id
	 * 
	 * @see org.eclipse.gef.ui.actions.SelectionAction#getId()
	 */
	public String getId()
	{
		// Uses the workbench cut ID so the global Cut command is routed to this action.
		return ActionFactory.CUT.getId();
	}
}
