/*
 * Opens the activity export wizard in a modal dialog and hands it the given activities as its
 * selection. launch finds the wizard by id in the workbench export wizard registry, creates it and
 * initializes it, then shows it in a WizardDialog on the active window's shell. A CoreException
 * from creating the wizard is logged and not thrown.
 */
package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.explorer.extensions.IViewLauncher;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;

public class ActivityExportLauncher implements IViewLauncher
{

    @Override
    public void launch(List<Activity> activities)
    {
        try
        {
            IWizardDescriptor wd = PlatformUI.getWorkbench().getExportWizardRegistry().findWizard("com.ibm.etools.multicore.tuning.tools.importexport.wizards.ActivityExportWizard"); //$NON-NLS-1$
            IWorkbenchWizard wizard = wd.createWizard();
            // The wizard gets the activities through its workbench selection, and it gets them
            // before the dialog is created and opened.
            wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(activities));
            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            WizardDialog dialog = new WizardDialog(shell, wizard);
            dialog.create();
            dialog.open();
        }
        catch (CoreException e)
        {
            // The failure is only logged, so the caller returns normally and no dialog appears.
            Activator.logError(e.getMessage(), e);
        }
    }

}
