package com.ibm.etools.webtools.codebehind.java.qev.actions.wdo;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;

/**
 * An Action to insert the code to do a record Update.
 */
public class UpdateRecordAction extends InsertWDOAction {

	public static final String ACTIONID = "wdo.update.record"; //$NON-NLS-1$

	/**
	 * For WebSphere V5 targets: changes are applied through the data graph access bean.
	 */
	private static final String TEMPLATE_V512 = 
		"try {\n" + //$NON-NLS-1$
		" get${" + RECORDNAME + "}Mediator()" + //$NON-NLS-1$ //$NON-NLS-2$
		".applyChanges(get${" + RECORDNAME + "}()" + //$NON-NLS-1$ //$NON-NLS-2$
		".getDataGraphAccessBean());\n" + //$NON-NLS-1$
		"} catch (Throwable e) {\n" + //$NON-NLS-1$
		"  logException(e);\n" + //$NON-NLS-1$
		"}\n"; //$NON-NLS-1$

	/**
	 * Non-V5 form; this text is the same as InsertRecordAction's, since both just apply pending
	 * changes.
	 */
	private static final String TEMPLATE = 
		"try {\n" + //$NON-NLS-1$
		" get${" + RECORDNAME + "}Mediator()" + //$NON-NLS-1$ //$NON-NLS-2$
		".applyChanges(get${" + RECORDNAME + "}()" + //$NON-NLS-1$ //$NON-NLS-2$
		".getDataGraph().getRootObject());\n" + //$NON-NLS-1$
		"} catch (Throwable e) {\n" + //$NON-NLS-1$
		"  logException(e);\n" + //$NON-NLS-1$
		"}\n"; //$NON-NLS-1$

	// provide a descriptive phrase to show up in dialog string
	private static final String PARM1_DESC = Messages.WDORecordActionDialog_Update_into_the_selected_Data_Component_4; 
 
	public UpdateRecordAction() {
		super(ACTIONID);

		ActionVariable variable = new ActionVariable(RECORDNAME, null, null, PARM1_DESC, ""); //$NON-NLS-1$
		addVariable(variable);

		// Decided once, at construction, from the active editor's project runtime.
		if (isTargetedAtWASV5()) {
			setContentString(TEMPLATE_V512);
		} else {
			setContentString(TEMPLATE);
		}
	}
}
