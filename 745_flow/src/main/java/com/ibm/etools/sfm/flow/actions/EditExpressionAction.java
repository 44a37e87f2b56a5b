package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.eflow.seqflow.ExpressionCode;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.flow.commands.EditExpressionCommand;
import com.ibm.etools.sfm.flow.dialogs.EditExpressionDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Opens the expression editing dialog and applies the edited expression through a command.
 *
 */
public class EditExpressionAction extends SelectionAction {

	static final public String copyright =
		"Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07" //$NON-NLS-1$
			+ " (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Container handed to the edit command; it must be set before run, since run does not check it
	 * for null.
	 */
	protected EObject expressionCodeContainer;
	/**
	 * May be null, in which case the dialog opens with empty code, no messages and ESQL as the
	 * language.
	 */
	protected ExpressionCode expressionCode;

	/**
	 * @param part the workbench part
	 */
	public EditExpressionAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * Overriding this function to return true
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		return true;
	}

	/** 
	 * Open the edit expression dialog
	 */
	public void run() {
		String code;
		String language;
		List<MRMessage> messagesInScope;

		// save the current code, language and messages
		if (expressionCode == null) {
			messagesInScope = new ArrayList<MRMessage>();
			code = new String();
			language = "ESQL"; //$NON-NLS-1$
		} else {
			// A copy of the message list, so dialog edits do not change the model list until the
			// command runs.
			messagesInScope = new ArrayList<MRMessage>();
			messagesInScope.addAll(expressionCode.getMessages());
			code = expressionCode.getCode();
			language = expressionCode.getLanguage();
		}

		// Create and populate the dialog
		EditExpressionDialog dlg = new EditExpressionDialog(getWorkbenchPart().getSite().getShell());
		dlg.setMessages(messagesInScope);
		dlg.setCode(code);
		dlg.setLanguage(language);

		// Open the dialog
		if (dlg.open() == Dialog.OK) {
			// user pressed OK
			// notify the GEF command stack through a command
			EditExpressionCommand command = new EditExpressionCommand(expressionCodeContainer,
				dlg.getLanguage(),
				dlg.getMessages(),
				dlg.getCode());
			getCommandStack().execute(command);
		}

	}

	/**
	 * @return the expressionCode
	 */
	public ExpressionCode getExpressionCode() {
		return expressionCode;
	}

	/**
	 * @param expressionCode the expressionCode to set
	 */
	public void setExpressionCode(ExpressionCode expressionCode) {
		this.expressionCode = expressionCode;
	}

	/**
	 * @return the expressionCodeContainer
	 */
	public EObject getExpressionCodeContainer() {
		return expressionCodeContainer;
	}

	/**
	 * @param expressionCodeContainer the expressionCodeContainer to set
	 */
	public void setExpressionCodeContainer(EObject expressionCodeContainer) {
		this.expressionCodeContainer = expressionCodeContainer;
	}

}
