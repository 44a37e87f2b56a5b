package com.ibm.etools.mft.esql.wizards;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public abstract class NewMFTWizard extends Wizard implements INewWizard, IExecutableExtension {
    public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004" + //$NON-NLS-1$
		" - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// our page's configuration element
    private IConfigurationElement configElement;
    // workbench we get init'ed with
    private IWorkbench workbench;
    // selection we get init'ed with
    private IStructuredSelection selection;
    // the NL root key
    private String nlRootKey;
    // well known NL key for wizard page titles
    private static final String WIZARD_TITLE_NLKEY = "title"; //$NON-NLS-1$

	/**
	 * The resource key root comes from the simple class name. For example, a subclass
	 * com.x.NewFooWizard looks up "NewFooWizard.title" for its window title.
	 */
	protected NewMFTWizard() {
        // parse class name to recreate NL key root (convention)
        String className = getClass().getName();
        // remove package specifier
        int index = className.lastIndexOf('.');
        // compute NLKey root
        nlRootKey = className.substring(index + 1, className.length()) + "."; //$NON-NLS-1$
    }

    /**
     * returns the NL root key for the class
     * 
     * @return String
     */
    protected String getNLRootKey() {
        return nlRootKey;
    }


    /**
     * @return resource bundle
     */
    protected abstract ResourceBundle getResourceBundle();

    /**
     * return the selection object we got initialized with
     */
    protected IStructuredSelection getSelection() {
        return selection;
    }

    /*
     * (non-Javadoc) Method declared on INewWizard.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.workbench = workbench;
        this.selection = selection;

        // set the window title
        setWindowTitle(getResourceBundle().getString(nlRootKey + WIZARD_TITLE_NLKEY));      
    }

    /**
     * Selects a new resource in the current active part of the page.
     * 
     * @param newResource the new resource to be selected
     */
    protected void selectAndReveal(final IResource newResource) {
        // get the active page from the workbench window
        IWorkbenchWindow dwindow = workbench.getActiveWorkbenchWindow();
        if (dwindow == null)
            return;
        IWorkbenchPage activePage = dwindow.getActivePage();

        // There is no null check on activePage; the cast assumes the page is also a part service.
        final IWorkbenchPart activePart = ((IPartService)activePage).getActivePart();
        if (activePart instanceof ISetSelectionTarget) {
            // Selection is posted asynchronously, so it runs after the current event, such as the
            // wizard closing.
            getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    StructuredSelection selection = new StructuredSelection(newResource);
                    ((ISetSelectionTarget) activePart).selectReveal(selection);
                }
            });
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement,
     *      java.lang.String, java.lang.Object)
     */
    public void setInitializationData(IConfigurationElement cfig, String propertyName,
            Object data) throws CoreException {
        configElement = cfig;
    }

    /**
     * Updates the perspective for the active page within the window.
     */
    protected void updatePerspective() {
        // Uses the configuration element stored by setInitializationData; before that it is null.
        BasicNewProjectResourceWizard.updatePerspective(configElement);
    }

}
