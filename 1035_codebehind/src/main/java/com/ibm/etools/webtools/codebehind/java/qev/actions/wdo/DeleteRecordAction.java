package com.ibm.etools.webtools.codebehind.java.qev.actions.wdo;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;

/**
 * An Action to insert a DeleteRecord.
 */
public class DeleteRecordAction extends InsertWDOAction {

	public static final String ACTIONID = "wdo.delete.record"; //$NON-NLS-1$
 	
	/**
	 * For WebSphere V5 targets: deletes through the data graph access bean and applies changes
	 * with that bean, not the graph root.
	 */
	private static final String TEMPLATE_V512 = 
		"try {\n" + //$NON-NLS-1$
		" get${" + RECORDNAME + "}()" + //$NON-NLS-1$ //$NON-NLS-2$
		".getDataGraphAccessBean().deleteDataObject();\n" + //$NON-NLS-1$
		" get${" + RECORDNAME + "}Mediator().applyChanges(get${" + //$NON-NLS-1$ //$NON-NLS-2$
		RECORDNAME + "}().getDataGraphAccessBean());\n" + //$NON-NLS-1$
		"} catch (Throwable e) {\n" + //$NON-NLS-1$
		"  logException(e);\n" + //$NON-NLS-1$
		"}\n"; //$NON-NLS-1$

	/**
	 * Non-V5 form: deletes the record itself and applies changes against the data graph's root
	 * object.
	 */
	private static final String TEMPLATE = 
		"try {\n" + //$NON-NLS-1$
		" get${" + RECORDNAME + "}()" + //$NON-NLS-1$ //$NON-NLS-2$
		".delete();\n" + //$NON-NLS-1$
		" get${" + RECORDNAME + "}Mediator().applyChanges(get${" + //$NON-NLS-1$ //$NON-NLS-2$
		RECORDNAME + "}().getDataGraph().getRootObject());\n" + //$NON-NLS-1$
		"} catch (Throwable e) {\n" + //$NON-NLS-1$
		"  logException(e);\n" + //$NON-NLS-1$
		"}\n"; //$NON-NLS-1$

	// provide a descriptive phrase to show up in dialog string
	private static final String PARM1_DESC = Messages.WDORecordActionDialog_Delete_from_the_selected_Data_Component_2; 
    
	public DeleteRecordAction() {
		super(ACTIONID);

		ActionVariable variable = new ActionVariable(RECORDNAME, null, null, PARM1_DESC, ""); //$NON-NLS-1$
		addVariable(variable);

		// Template choice is made once, at construction, from the active editor's project; it
		// needs an active HTML edit domain then.
		if (isTargetedAtWASV5()) {
			setContentString(TEMPLATE_V512);
		} else {
			setContentString(TEMPLATE);
		}
	}
}
