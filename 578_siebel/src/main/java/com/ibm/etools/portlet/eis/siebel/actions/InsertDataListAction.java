/*
 * Palette action that inserts a Siebel record list. getCommand builds an EISSDOWizardCommand for
 * the current target with the list wizard model id and the Siebel EIS type.
 */
package com.ibm.etools.portlet.eis.siebel.actions;

import com.ibm.etools.portlet.eis.actions.EISSDOInsertAction;
import com.ibm.etools.portlet.eis.siebel.ISiebelConstants;
import com.ibm.etools.portlet.eis.siebel.SiebelPlugin;
import com.ibm.etools.portlet.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.EISSDOWizardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class InsertDataListAction extends EISSDOInsertAction
{
	public InsertDataListAction()
	{
		// The default label comes from UIResourceHandler and the icon from
		// icons/ctool16/reclstsbl_obj.gif; getDefault is dereferenced, so the plugin must already
		// be created.
		this(UIResourceHandler.InsertDataListAction_Siebel_Record_List, SiebelPlugin.getDefault().getImageDescriptor("ctool16/reclstsbl_obj")); //$NON-NLS-1$
	}
	
	public InsertDataListAction(String label, ImageDescriptor pimage) 
	{
		super("siebel.datalist.Insert", label, pimage, null, null); //$NON-NLS-1$
	}

	protected Command getCommand()
	{
		// The object action passes the same arguments except for a false second flag and the
		// values 1 to 4 where this one passes only 2.
		Command insertCmd = new EISSDOWizardCommand(getTarget(), 
													ISiebelConstants.WIZARD_MODEL_ID__DL, 
													ISiebelConstants.EIS_TYPE,
													true,
													true, 													
													new short[] {2});
		return insertCmd;	
	}
}
