/*
 * Provides the editor action that inserts a PeopleSoft record list. The default constructor
 * supplies a localized label and a plugin icon. getCommand first shows the PeopleSoft library
 * setup notice when needed, then returns a wizard command for the data-list wizard model.
 */
package com.ibm.etools.portlet.eis.peoplesoft.actions;

import com.ibm.etools.portlet.eis.actions.EISSDOInsertAction;
import com.ibm.etools.portlet.eis.peoplesoft.IPSConstants;
import com.ibm.etools.portlet.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.portlet.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.EISSDOWizardCommand;
import com.ibm.etools.webtools.sdo.actions.ConfigureSDOLibsInfoHelper;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class InsertDataListAction extends EISSDOInsertAction {

    public InsertDataListAction() {
        this(UIResourceHandler.InsertDataListAction_PS_Record_List, PeoplesoftPlugin.getDefault().getImageDescriptor("ctool16/reclstpps_obj")); //$NON-NLS-1$
    }

    public InsertDataListAction(String name, ImageDescriptor image) {
        super("ps.datalist.Insert", name, image, null, null); //$NON-NLS-1$
    }

    protected Command getCommand() {
        // This runs before the command is built, so any setup notice appears ahead of the wizard,
        // parented on the target's dialog shell.
        ConfigureSDOLibsInfoHelper.openInformationIfNecessary("PeopleSoft", //$NON-NLS-1$
                IPSConstants.HELP_CONTEXT_ID_WP51_SETUP, getTarget().getDialogParent());
        
        // Only the single value 2 is passed in the short array, whereas the single-record action
        // passes 1, 2 and 3.
        Command insertCmd = new EISSDOWizardCommand(
                getTarget(),
                IPSConstants.WIZARD_MODEL_ID__DL,
                IPSConstants.EIS_TYPE, true, false,
                new short[] { 2 });

        return insertCmd;
    }

}
