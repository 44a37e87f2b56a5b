/*
 * Palette action that inserts a single Siebel record. getCommand builds an EISSDOWizardCommand for
 * the current target with the record wizard model id and the Siebel EIS type.
 */
package com.ibm.etools.portlet.eis.siebel.actions;

import com.ibm.etools.portlet.eis.actions.EISSDOInsertAction;
import com.ibm.etools.portlet.eis.siebel.ISiebelConstants;
import com.ibm.etools.portlet.eis.siebel.SiebelPlugin;
import com.ibm.etools.portlet.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.EISSDOWizardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class InsertDataObjectAction extends EISSDOInsertAction
{
	public InsertDataObjectAction()
	{
		// The default label comes from UIResourceHandler and the icon from
		// icons/ctool16/recsbl_obj.gif; getDefault is dereferenced, so the plugin must already be
		// created.
		this(UIResourceHandler.InsertDataObjectAction_Siebel_Record, SiebelPlugin.getDefault().getImageDescriptor("ctool16/recsbl_obj")); //$NON-NLS-1$
	}
	
	public InsertDataObjectAction(String label, ImageDescriptor pimage) 
	{
		super("siebel.dataobject.Insert", label, pimage, null, null); //$NON-NLS-1$
	}

	protected Command getCommand()
	{
		// The list action passes the same arguments except for a true second flag and the single
		// value 2 where this one passes 1 to 4.
		Command insertCmd = new EISSDOWizardCommand(getTarget(), 
													ISiebelConstants.WIZARD_MODEL_ID__DO, 
													ISiebelConstants.EIS_TYPE,
													true,
													false,
													new short[] {1, 2, 3, 4});
		return insertCmd;	
	}
}
