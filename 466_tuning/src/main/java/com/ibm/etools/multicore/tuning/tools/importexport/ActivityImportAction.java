/*
 * Lets the user pick an import wizard from a list dialog and then runs the one picked. run fills a
 * ListDialog with the descriptors from getWizards and shows each one through the nested label
 * provider. On OK it creates the selected wizard and opens it in a WizardDialog on the shell given
 * to the constructor. A CoreException from creating the wizard is logged.
 */
package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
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

public class ActivityImportAction extends Action
{
    /**
     * Parent shell for both the list dialog and the wizard dialog. It is set once in the
     * constructor.
     */
    private Shell shell;
    
    public ActivityImportAction(final Shell shell)
    {
        super(Messages.NL_ActivityImportAction_name);
        this.shell = shell;
    }
    
    /**
     * Shows a wizard descriptor by its label and image. Each image it creates is kept in a list so
     * that dispose can release it later.
     */
    private static class WizardDescriptorLabelProvider extends LabelProvider
    {
        private List<Image> images = new ArrayList<Image>(); // used to keep track of images for later disposal
        
        @Override
        public Image getImage(Object element)
        {
            // Each call makes a new Image, so asking twice for the same element adds two entries,
            // and both are freed in dispose.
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
     * Looks up two import wizards by id in the workbench import registry. The order of the array
     * is the order of the list.
     */
    private IWizardDescriptor[]  getWizards()
    {
        IWizardRegistry registry = PlatformUI.getWorkbench().getImportWizardRegistry();
        return new IWizardDescriptor[] 
                { registry.findWizard("com.ibm.etools.multicore.tuning.tools.importexport.wizards.ActivityImportWizard"),  //$NON-NLS-1$
                  registry.findWizard("com.ibm.etools.multicore.tuning.tools.importexport.wizards.ImportExternalDataWizard")}; //$NON-NLS-1$
    }

    @Override
    public void run()
    {
        ListDialog listDialog = new ListDialog(shell);
        listDialog.setTitle(Messages.NL_ActivityImportAction_dialogTitle);
        listDialog.setMessage(Messages.NL_ActivityImportAction_dialogMessage);
        listDialog.setContentProvider(new ArrayContentProvider());
        listDialog.setLabelProvider(new WizardDescriptorLabelProvider());
        listDialog.setInput(getWizards());
        listDialog.create();
        int ret = listDialog.open();
        // Any other return code, such as Cancel, ends the action without doing anything.
        if (ret == Window.OK)
        {
            // Only the first selected element is used, even if getResult holds more.
            IWizardDescriptor wd = (IWizardDescriptor)listDialog.getResult()[0];
            try
            {
                IWorkbenchWizard wizard = wd.createWizard();
                WizardDialog dialog = new WizardDialog(shell, wizard);
                dialog.create();
                dialog.open();
            }
            catch (CoreException e)
            {
                // The error is logged and not shown, so the user sees no wizard.
                Activator.logError(e.getMessage(), e);
            }
        }
    }
    
    

}
