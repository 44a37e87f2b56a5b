/*
 * Gives the tuning explorer a launcher that lets the user pick one of three import wizards and
 * then runs the one picked. launch builds a ListDialog over the descriptors from getWizards, shows
 * them through the nested label provider and selects the first at the start. On OK it creates the
 * chosen wizard and opens it in a WizardDialog on the active workbench window's shell. A
 * CoreException from creating the wizard is logged.
 */
package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.explorer.extensions.IViewLauncher;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.ui.wizards.IWizardRegistry;

public class ActivityImportLauncher implements IViewLauncher
{
    /**
     * Label provider for wizard descriptors. It keeps every image it creates so that dispose can
     * free them all.
     */
    private static class WizardDescriptorLabelProvider extends LabelProvider
    {
        private List<Image> images = new ArrayList<Image>(); // used to keep track of images for later disposal
        
        @Override
        public Image getImage(Object element)
        {
            // A new Image is made on each call and stored, which ties its lifetime to dispose and
            // not to the caller.
            final Image image = ((IWizardDescriptor)element).getImageDescriptor().createImage();
            images.add(image);
            return image;
        }
        @Override
        public String getText(Object element)
        {
            return ((IWizardDescriptor)element).getLabel();
        }

        @Override
        public void dispose()
        {
            for (Image image : images)
            {
                image.dispose();
            }
        }
    }

    
    /**
     * Three wizards are looked up by id in the import registry. The array order sets the list
     * order and decides which entry is selected at the start.
     */
    private IWizardDescriptor[]  getWizards()
    {
        IWizardRegistry registry = PlatformUI.getWorkbench().getImportWizardRegistry();
        return new IWizardDescriptor[] 
                { registry.findWizard("com.ibm.etools.multicore.tuning.tools.importexport.wizards.ActivityImportWizard"),  //$NON-NLS-1$
                  registry.findWizard("com.ibm.etools.multicore.tuning.tools.importexport.wizards.ImportCmdlineDataWizard"), //$NON-NLS-1$
                  registry.findWizard("com.ibm.etools.multicore.tuning.tools.importexport.wizards.ImportDataFileWizard")}; //$NON-NLS-1$
    }

    @Override
    public void launch(List<Activity> activities)
    {
        // The parent shell comes from the active workbench window, because launch receives no
        // shell. The same shell is used again for the wizard dialog.
        final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        final ListDialog listDialog = new ListDialog(shell);
        listDialog.setTitle(Messages.NL_ActivityImportAction_dialogTitle);
        listDialog.setMessage(Messages.NL_ActivityImportAction_dialogMessage);
        listDialog.setContentProvider(new ArrayContentProvider());
        listDialog.setLabelProvider(new WizardDescriptorLabelProvider());
        IWizardDescriptor[] wizardDescriptors = getWizards();
        listDialog.setInput(wizardDescriptors);
        // Arrays.copyOf with length 1 gives a one-element array holding the first descriptor, the
        // activity import wizard. That wizard starts selected, so the user can press OK at once.
        listDialog.setInitialSelections(Arrays.copyOf(wizardDescriptors, 1));
        listDialog.create();
        int ret = listDialog.open();
        if (ret == Window.OK)
        {
            // Only the first selected descriptor is opened.
            IWizardDescriptor wd = (IWizardDescriptor)listDialog.getResult()[0];
            try
            {
                final IWorkbenchWizard wizard = wd.createWizard();
                final WizardDialog dialog = new WizardDialog(shell, wizard);
                dialog.create();
                dialog.open();
            }
            catch (CoreException e)
            {
                // The failure is logged, and launch returns without opening a wizard.
                Activator.logError(e.getMessage(), e);
            }
        }
    }
}
