package com.ibm.etools.webtools.codebehind.java.qev.actions.wdo;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;

/**
 * An Action to insert the code to do a record Insert.
 */
public class InsertRecordAction extends InsertWDOAction {

	public static final String ACTIONID = "wdo.insert.record"; //$NON-NLS-1$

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
	 * Non-V5 form: changes are applied against the data graph's root object; insert only applies
	 * pending changes.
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
	private static final String PARM1_DESC = Messages.WDORecordActionDialog_Insert_into_the_selected_Data_Component_3; 
	
	public InsertRecordAction() {
		super(ACTIONID);

		ActionVariable variable = new ActionVariable(RECORDNAME, null, null, PARM1_DESC, ""); //$NON-NLS-1$
		addVariable(variable);

		// Decided when the action is built, from the project runtime of the active editor.
		if (isTargetedAtWASV5()) {
			setContentString(TEMPLATE_V512);
		} else {
			setContentString(TEMPLATE);
		}
	}
}
