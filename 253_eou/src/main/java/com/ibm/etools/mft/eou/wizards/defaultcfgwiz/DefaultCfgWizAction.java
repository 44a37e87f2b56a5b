/*
 * Action that opens the default configuration wizard in create mode inside a DefaultCfgWizDialog.
 * When run, it restores and activates the active workbench window, then builds and initialises a
 * new wizard for it.
 */
package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 *  Action that opens the default configuration wizard in a dialog.
 */
public class DefaultCfgWizAction extends Action {

    ////////////////////////////////////////////////////////////////////////////
    //  PRIVATE AND PROTECTED INSTANCE FIELDS
    ////////////////////////////////////////////////////////////////////////////

    private IWorkbenchWindow window;


    ////////////////////////////////////////////////////////////////////////////
    //  LIFE CYCLE
    ////////////////////////////////////////////////////////////////////////////

    public DefaultCfgWizAction() {
        // Binds the action to whichever window is active at construction time.
        this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
    }

    public DefaultCfgWizAction(IWorkbenchWindow window) {
        super("DefaultCfgWizAction"); //$NON-NLS-1$
        // The action starts disabled, so some other code must enable it before it can be run.
        setEnabled(false);
        // run looks up the active window again rather than using this field.
        this.window = window;
    }


    ////////////////////////////////////////////////////////////////////////////
    //  PUBLIC METHODS
    ////////////////////////////////////////////////////////////////////////////

    public void run() {
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow descendent = workbench.getActiveWorkbenchWindow();
        // With no active window, running the action does nothing.
        if (descendent != null) {
            Shell shell = descendent.getShell();
            // Restoring and activating the shell makes the dialog appear in front of the user.
            shell.setMinimized(false);
            shell.forceActive();
            DefaultCfgWiz wizard = new DefaultCfgWiz();
            // setRemoveConfigWizard is not called, so the wizard stays in its default mode.
            // addPages still runs the isWizardDisabled checks.
            wizard.init(workbench, (IStructuredSelection) null);
            DefaultCfgWizDialog dialog = new DefaultCfgWizDialog(shell, wizard);
            dialog.open();
        }
    }

} /////////////////////////////////////////////////////////////////////////////
