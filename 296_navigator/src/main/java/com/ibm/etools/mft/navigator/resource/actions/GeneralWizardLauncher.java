/*
 * Turns a wizard contributed through an extension configuration element into an action. The
 * constructor takes the label and icon from the element's name and icon attributes. run loads the
 * class named by the class attribute from the contributing bundle, initialises it with the current
 * selection when it is a workbench wizard, and gives a plain Wizard a shared dialog settings
 * section. It then opens the wizard in a WizardDialog that is at least SIZING_WIZARD_WIDTH pixels
 * wide and placed by getInitialLocation. A missing class attribute or a class that fails to load
 * or instantiate is written to the plugin log rather than shown to the user.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

public class GeneralWizardLauncher
        extends Action
{
    private static final String copyright = "Licensed Material - Property of Acme Software "
            + " 5724-I66 (C) Copyright Acme Software 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Software.".intern();

    /**
     * Minimum dialog width in pixels; a wider computed size is kept as it is.
     */
    private static final int SIZING_WIZARD_WIDTH = 560;
    /**
     * Extension element supplying the name, icon and class attributes; the class attribute is read
     * again on every run, so each run creates a new wizard instance.
     */
    IConfigurationElement fConfigElement;

    public GeneralWizardLauncher(IConfigurationElement ce)
    {
        super();
        fConfigElement = ce;
        String name = ce.getAttribute("name"); //$NON-NLS-1$
        if (name != null)
        {
            setText(name);
        }
        String icon = ce.getAttribute("icon"); //$NON-NLS-1$
        if (icon != null)
        {
            try
            {
                // The icon path is resolved against the contributing bundle; any exception here is
                // swallowed, and the action is simply left without an image.
                setImageDescriptor(ImageDescriptor.createFromURL(Platform
                        .find(Platform
                                .getBundle(ce.getDeclaringExtension()
                                        .getNamespace()), new Path(icon))));
            }
            catch (Exception e)
            {}
        }
    }

    public void run()
    {
        String wizardClass = fConfigElement.getAttribute("class"); //$NON-NLS-1$
        // Without a class attribute there is nothing to instantiate, so the element's name and
        // value are logged and the action ends.
        if (wizardClass == null)
        {
            NavigatorPlugin.getInstance().getLog().log(
                    new Status(IStatus.ERROR,
                            "com.ibm.etools.mft.navigator", 0, //$NON-NLS-1$
                            "Class not found for wizard: " //$NON-NLS-1$
                            + fConfigElement.getName() + ":" //$NON-NLS-1$
                            + fConfigElement.getValue(), null));
            return;
        }

        IWizard wizard = null;
        try
        {
            // Loading through the contributing bundle uses that bundle's class loader. The class
            // needs a public no-argument constructor and must implement IWizard; otherwise the
            // catch logs the failure and returns.
            wizard = (IWizard) Platform
                    .getBundle(
                            fConfigElement.getDeclaringExtension()
                                    .getNamespace()).loadClass(
                            wizardClass).newInstance();
        }
        catch (Exception e)
        {
            NavigatorPlugin.getInstance().getLog().log(
                    new Status(IStatus.ERROR,
                            "com.ibm.etools.mft.navigator", 0, //$NON-NLS-1$
                            "Error loading wizard class: " //$NON-NLS-1$
                            + fConfigElement.getName() + ":" //$NON-NLS-1$
                            + fConfigElement.getValue(), e));
            return;
        }

        IWorkbenchWindow window = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow();

        if (wizard instanceof IWorkbenchWizard)
        {
            // The window's selection is passed on when it is structured; otherwise the active
            // editor's file is used, and if neither applies the wizard gets an empty selection.
            ISelection selection = window.getSelectionService()
                    .getSelection();
            IStructuredSelection selectionToPass = StructuredSelection.EMPTY;
            if (selection instanceof IStructuredSelection)
            {
                selectionToPass = (IStructuredSelection) selection;
            }
            else
            {
                // If the selection is not structured, pass the file of the
                // active editor to the wizard instead.
                IWorkbenchPart part = window.getPartService()
                        .getActivePart();
                if (part instanceof IEditorPart)
                {
                    IEditorInput editorInput = ((IEditorPart) part)
                            .getEditorInput();
                    if (editorInput instanceof IFileEditorInput)
                    {
                        selectionToPass = new StructuredSelection(
                                ((IFileEditorInput) editorInput).getFile());
                    }
                }
            }

            ((IWorkbenchWizard) wizard).init(window.getWorkbench(),
                    selectionToPass);
        }

        if (wizard instanceof Wizard)
        {
            // Every plain Wizard launched here shares one NewWizardAction section of this plugin's
            // dialog settings, which is created on first use. Back and Next are forced on, even
            // for single-page wizards.
            IDialogSettings workbenchSettings = NavigatorPlugin
                    .getInstance().getDialogSettings();
            IDialogSettings wizardSettings = workbenchSettings
                    .getSection("NewWizardAction");
            if (wizardSettings == null)
            {
                wizardSettings = workbenchSettings
                        .addNewSection("NewWizardAction");
            }
            ((Wizard) wizard).setDialogSettings(wizardSettings);
            ((Wizard) wizard).setForcePreviousAndNextButtons(true);
        }
        Shell parentShell = window.getShell();
        WizardDialog dialog = new WizardDialog(parentShell,
                wizard);
        // create builds the shell and its pages, so the shell can be measured before it is opened.
        dialog.create();
        IWizardPage page = wizard.getStartingPage();
        String wizardPageDesc = null;
        // The starting page description is left out while the dialog is
        // sized and put back afterwards.
        if (page != null)
        {
            // The starting page's description is blanked while the size is computed and restored
            // just before open, so its text has no effect on the measured size.
            wizardPageDesc = page.getDescription();
            page.setDescription(""); //$NON-NLS-1$
        }
        Shell wizShell = dialog.getShell();
        // Passing -1, -1 asks for the preferred size, and only the width is raised. A preferred
        // size of 480 by 500 becomes 560 by 500, while 700 by 500 stays as it is.
        Point currentSize = wizShell.computeSize(-1, -1);
        currentSize.x = Math.max(currentSize.x, SIZING_WIZARD_WIDTH);
        Point loc = getInitialLocation(wizShell, currentSize);
        wizShell.setBounds(loc.x, loc.y, currentSize.x, currentSize.y);
        if (wizardPageDesc != null)
        {
            page.setDescription(wizardPageDesc);
        }
        dialog.open();
    }

    /*
     * Returns the initial location for sizing the dialog.
     */
    protected Point getInitialLocation(Shell shell, Point initialSize)
    {
        // The dialog is positioned against its parent's bounds, or against the display's client
        // area when there is no parent.
        Composite composite = shell.getParent();
        Rectangle parentSize = null;
        if (composite != null)
        {
            parentSize = composite.getBounds();
        }
        else
        {
            parentSize = shell.getDisplay().getClientArea();
        }

        // Centres horizontally and puts the top a third of the free height down. A 1200 by 900
        // parent at 0,0 and a 560 by 450 dialog give 320,150, and negative results are clamped to
        // 0.
        Point centerPoint = new Point(parentSize.x
                + (parentSize.width - initialSize.x) / 2, parentSize.y
                + (parentSize.height - initialSize.y) / 3);

        return new Point(Math.max(0, centerPoint.x),
                Math.max(0, centerPoint.y));
    }
}
