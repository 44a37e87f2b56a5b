/*
 * Provides the editor action that inserts a single PeopleSoft record. The default constructor
 * supplies a localized label and a plugin icon. getCommand shows the PeopleSoft setup notice when
 * needed, then returns a wizard command bound to the data-object wizard model.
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

public class InsertDataObjectAction extends EISSDOInsertAction {

    /**
     * Constructor for InsertDataObjectAction.
     */
    public InsertDataObjectAction() {
        this(UIResourceHandler.InsertDataObjectAction_PS_Record, PeoplesoftPlugin.getDefault().getImageDescriptor("ctool16/recpps_obj")); //$NON-NLS-1$
    }

    public InsertDataObjectAction(String name, ImageDescriptor image) {
        super("ps.dataobject.Insert", name, image, null, null); //$NON-NLS-1$
    }

    protected Command getCommand() {
        ConfigureSDOLibsInfoHelper.openInformationIfNecessary("PeopleSoft", //$NON-NLS-1$
	            IPSConstants.HELP_CONTEXT_ID_WP51_SETUP, getTarget().getDialogParent());

        // All three values, 1 to 3, are offered here, while the record-list action passes only 2.
        short[] supportedActions = new short[] { 1, 
                                                    2, 3 };

        // A new command is built on every call for the current target, using the PeopleSoft EIS
        // type and the same two flags as the list action.
        Command insertCmd = new EISSDOWizardCommand(getTarget(),
                                                        IPSConstants.WIZARD_MODEL_ID__DO,
                                                        IPSConstants.EIS_TYPE, true, false,
                                                        supportedActions);

        return insertCmd;
    }
    
}
