/*
 * Opens the activity export wizard in a modal dialog, seeded with the current selection from the
 * performance explorer tree. The action keeps only the view it was built for. Each run looks the
 * wizard up by its registry id, creates a fresh wizard instance, initializes it with the selection
 * and then shows it. A CoreException from wizard creation is logged instead of being shown.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;

public class ActivityExportAction extends Action
{

    // private fields
    private PerformanceExplorerView view;

    public ActivityExportAction(PerformanceExplorerView view)
    {
        super(Messages.NL_ActivityExportAction_name);
        this.view = view;
    }

    @Override
	public void run()
    {
        String id = "com.ibm.etools.multicore.tuning.tools.importexport.wizards.ActivityExportWizard"; //$NON-NLS-1$;
        try 
        {
            // The lookup goes through the export wizard registry, not the import one, so this id
            // has to be registered as an export wizard.
            IWizardDescriptor wd = PlatformUI.getWorkbench().getExportWizardRegistry().findWizard(id);
            IWorkbenchWizard wizard = wd.createWizard();
            IStructuredSelection selection = (IStructuredSelection)view.getTreeViewer().getSelection();
    		// init is called before the dialog is created, because dialog.create() builds the
    		// wizard's pages and those pages can then see the selection.
    		wizard.init(PlatformUI.getWorkbench(), selection);

            WizardDialog dialog = new WizardDialog(view.getSite().getShell(), wizard);
            dialog.create();
            dialog.open();
        } 
        catch (CoreException e) 
        {
            Activator.logError(e.getMessage(), e);
        }
    }
}
