package com.ibm.etools.msg.editor.wizards;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * This class is the abstract base class implementation of new
 * wizards for the New Menu.
 */
public abstract class NewMSGWizard extends Wizard implements INewWizard, IExecutableExtension
{

    public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    

    /** The configuration element of the extension */
    protected IConfigurationElement fConfigElement;

    protected IWorkbench fWorkbench;

    protected IStructuredSelection fSelection;

    /**
     * This is the constructor of this class
     *
     */
    protected NewMSGWizard()
    {
        super();
    }

    /**
     * This method initializes the Workbench and Structured selection.
     * 
     * @param aWorkbench The Workbench of the wizard.
     * @param aSelection The structured selection of the wizard.
     */
    public void init(IWorkbench aWorkbench, IStructuredSelection aSelection)
    {
        fSelection = aSelection;
        fWorkbench = aWorkbench;
        setNeedsProgressMonitor(true);

    }

    /**
     * This method returns the structured selection.
     * 
     * @return The structured selection.
     */
    protected IStructuredSelection getSelection()
    {
        return this.fSelection;
    }

    /**
     * This method select and reveals the given resource.
     * 
     * @params newResource The resource to be revealed.
     */
    protected void selectAndReveal(final IResource newResource)
    {
        // Nothing is revealed for a null or deleted resource.
        if(newResource == null || !newResource.exists())
            return;

        // select and reveal resource
        final IWorkbenchWindow ww = fWorkbench.getActiveWorkbenchWindow();

        // There is no active window when none has focus, so the reveal is skipped.
        if(ww == null)
            return;

        final IWorkbenchPage activePage = ww.getActivePage();
        // Assumes a window that exists has an active page; a null page would throw here.
        final IWorkbenchPart focusPart = activePage.getActivePart();

        if(focusPart instanceof ISetSelectionTarget)
        {
            final Display d = getShell().getDisplay();
            // Deferred onto the UI thread so the reveal runs after the wizard's current work, not
            // during it.
            d.asyncExec(new Runnable()
                {
                    public void run()
                    {
                        ISelection selectedResource = new StructuredSelection(newResource);
                        ((ISetSelectionTarget) focusPart).selectReveal(selectedResource);
                    }
                });
        }
    }
    /**
     * This method sets the Initialization data.
     * 
     * @param aConfig The configuration element of the extension.
     * @param aPropertyName The Property name of the extension.
     * @param aData The Initialization data object given by the plugin.
     */
    public void setInitializationData(IConfigurationElement aConfig, String aPropertyName, Object aData) throws CoreException
    {
        // Kept so updatePerspective can read the extension's perspective settings; the property
        // name and data are not used.
        this.fConfigElement = aConfig;
    }

    protected void updatePerspective()
    {        
      // Needs setInitializationData to have run first, or a null element is passed.
      BasicNewProjectResourceWizard.updatePerspective(fConfigElement);
    }

}
