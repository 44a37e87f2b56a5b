/*
 * Palette action for SAP BAPI data objects: the no-argument constructor supplies the localized
 * label and icon, and getCommand builds an EISSDOWizardCommand that opens the BAPI creation wizard
 * for the SAP EIS type on the current target.
 */
package com.ibm.etools.portlet.eis.sap.actions;

import com.ibm.etools.portlet.eis.actions.EISSDOInsertAction;
import com.ibm.etools.portlet.eis.sap.ISAPConstants;
import com.ibm.etools.portlet.eis.sap.SAPPlugin;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.EISSDOWizardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette action that inserts an SAP BAPI data object.
 */
public class InsertBAPIAction extends EISSDOInsertAction
{
	
	/**
	 * The constructor.
	 */
	public InsertBAPIAction()
	{
		this(
			UIResourceHandler.InsertBAPIAction_SAP_BAPI, 
			SAPPlugin.getDefault().getImageDescriptor("ctool16/sapbapi_obj"));
	}
	
	public InsertBAPIAction(String label, ImageDescriptor image) {
		super("sap.dataobject.Insert",
				label,
				image,
				null,
				null);
		
	}
	
	protected org.eclipse.gef.commands.Command getCommand()
	{
		
		// Only the model ID differs from InsertRFMAction, and the two false flags and null are
		// passed unchanged to the shared wizard command.
		Command insertCmd = new EISSDOWizardCommand(
			getTarget(), 
			ISAPConstants.WIZARD_MODEL_ID__BAPI, 
			ISAPConstants.EIS_TYPE, 
			false,
			false,
			null);
	
		
		return insertCmd;
	}
}
