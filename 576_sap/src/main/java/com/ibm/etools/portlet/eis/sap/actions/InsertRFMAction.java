/*
 * Palette action for SAP RFM data lists, parallel to InsertBAPIAction: it registers under the
 * sap.datalist.Insert ID, and its command opens the RFM creation wizard for the SAP EIS type on
 * the current target.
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
 * Palette action that inserts an SAP RFM data list.
 */
public class InsertRFMAction extends EISSDOInsertAction
{
	
	/**
	 * The constructor.
	 */
	public InsertRFMAction()
	{
		// SAPPlugin.getImageDescriptor turns this ID into icons/ctool16/saprfm_obj.gif, relative
		// to the plugin bundle root.
		this(
			UIResourceHandler.InsertRFMAction_SAP_RFM,
			SAPPlugin.getDefault().getImageDescriptor("ctool16/saprfm_obj"));
	}
	
	public InsertRFMAction(String label, ImageDescriptor image) {
		super("sap.datalist.Insert",
				label,
				image,
				null,
				null);
		
	}
	
	protected org.eclipse.gef.commands.Command getCommand()
	{
		Command insertCmd = new EISSDOWizardCommand(
				getTarget(), 
				ISAPConstants.WIZARD_MODEL_ID__RFM, 
				ISAPConstants.EIS_TYPE,
				false,
				false, 
				null);
		return insertCmd;
	}
}
