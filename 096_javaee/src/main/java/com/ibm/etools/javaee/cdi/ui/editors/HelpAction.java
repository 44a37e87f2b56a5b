/*
 * Action with a plug-in icon and tooltip that, when run, asks the workbench help system to open
 * its dynamic help view.
 */
package com.ibm.etools.javaee.cdi.ui.editors;

import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;
import com.ibm.etools.javaee.internal.cdi.ui.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;

/**
 * Action that opens the dynamic help.
 */
public class HelpAction extends Action {

    /**
     * 
     * The constructor.
     */
    public HelpAction() {

        this.setImageDescriptor(CDIUIExtPlugin.getImageDescriptor(Messages.HelpAction_icon));

        this.setToolTipText(Messages.HelpAction_Help_);
    }

    /**
     * Displays the dynamic help.
     */
    @Override
    public void run() {
        // Uses the running workbench's help system, so this only works once the workbench has
        // started.
        PlatformUI.getWorkbench().getHelpSystem().displayDynamicHelp();
    }

}
