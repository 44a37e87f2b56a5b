/*
 * Live help action that opens the default configuration wizard from help content. Its
 * initialization string chooses between create mode and remove mode. run switches to the UI
 * thread, brings the active window forward and opens the wizard dialog only when isWizardDisabled
 * reports no blocking condition.
 */
package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.wizards.EouWizardAbortException;

import org.eclipse.help.ILiveHelpAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Runs the default configuration wizard or the remove default configuration wizard.
 */
final public class DefaultCfgWizActiveHelp implements ILiveHelpAction {


    ////////////////////////////////////////////////////////////////////////////
    //  PRIVATE AND PROTECTED INSTANCE FIELDS
    ////////////////////////////////////////////////////////////////////////////

    private boolean removeConfig = false;


    ////////////////////////////////////////////////////////////////////////////
    //  INTERFACES WE IMPLEMENT
    ////////////////////////////////////////////////////////////////////////////

    /**
     * (From: org.eclipse.help.ILiveHelpAction)
     */
    public void setInitializationString(String iString) {
        // Only the exact string "remove" selects remove mode; any other value leaves create mode.
        if (iString.equals("remove")) { //$NON-NLS-1$
            removeConfig = true;
        }
    }

    /**
     * From parent: run
     */
    public void run() {
        // Help actions can be invoked off the UI thread. syncExec runs the block on the UI thread
        // and blocks the caller until it finishes.
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                IWorkbench workbench = PlatformUI.getWorkbench();
                IWorkbenchWindow descendent = workbench.getActiveWorkbenchWindow();
                if (descendent != null) {
                    Shell shell = descendent.getShell();
                    shell.setMinimized(false);
                    shell.forceActive();
                    DefaultCfgWiz wizard = new DefaultCfgWiz();
                    wizard.init(workbench, (IStructuredSelection) null);
                    // The mode must be set before isWizardDisabled is called, because that check
                    // behaves differently for removal.
                    wizard.setRemoveConfigWizard(removeConfig);
                    // When the wizard is disabled, the user has already seen its message, so no
                    // dialog is opened.
                    if (!wizard.isWizardDisabled()) {
                        DefaultCfgWizDialog dialog = new DefaultCfgWizDialog(shell, wizard);
                        try {
                           dialog.open();
                        }
                        catch (EouWizardAbortException e) {
                           // An abort thrown while the dialog is open just closes the dialog, with
                           // no further message shown.
                           dialog.close();
                           // No visible status is expected
                        }
                    }
                }
            }
        });
    }

} ///////////////////////////////////////////////////////////////////////////////
