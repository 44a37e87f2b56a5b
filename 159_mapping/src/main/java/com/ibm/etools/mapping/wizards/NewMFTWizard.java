/*
 * Base class for new-resource wizards. Subclasses supply a resource bundle, and the window title
 * is read from it under a key made from the concrete class's simple name plus "title". init stores
 * the workbench and selection; selectAndReveal needs that workbench, so init must run first.
 * setInitializationData keeps the configuration element that updatePerspective passes on.
 */
package com.ibm.etools.mapping.wizards;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public abstract class NewMFTWizard extends Wizard implements INewWizard, IExecutableExtension {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    private IConfigurationElement configElement;
	private IWorkbench workbench;
	private IStructuredSelection selection;
	private String nlRootKey;
	
	/* Keys used for localised text */
	private static final String WIZARD_TITLE_NLKEY = "title"; //$NON-NLS-1$
    
	protected NewMFTWizard(){
		super();
		
		String classname = getClass().getName();
		// getClass() gives the runtime subclass, so for a class a.b.MyWizard the root key is
		// "MyWizard." and the title key becomes "MyWizard.title".
		nlRootKey = new StringBuffer(classname.substring(classname.lastIndexOf('.') + 1, classname.length())).append(".").toString(); //$NON-NLS-1$
	}
	
	protected String getNLRootKey(){
		return nlRootKey;
	}
	/**
	 * Each subclass must return a bundle that holds the title key; getString throws if the key is
	 * missing.
	 */
	protected abstract ResourceBundle getResourceBundle();

	protected IStructuredSelection getSelection() {
		return selection;
	}
	
	/*
     * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */
	public void init(IWorkbench aWorkbench, IStructuredSelection selection) {
		this.workbench = aWorkbench;
		this.selection = selection;

		String key = new StringBuffer(nlRootKey).append(WIZARD_TITLE_NLKEY).toString();
		setWindowTitle(getResourceBundle().getString(key));
	}

	/*
	 * Selects and reveals the given resource in the active part, if that part
	 * accepts selection requests.
	 */
	protected void selectAndReveal(final Object newResource) {
		// validate the input
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		// With no active window there is nowhere to reveal the resource, so the method returns
		// quietly.
		if (window == null)
			return;

		// get the active part
		final IWorkbenchPart focusPart = window.getActivePage().getActivePart();
		// Only parts that implement ISetSelectionTarget can take the request; for any other part
		// nothing happens.
		if (!(focusPart instanceof ISetSelectionTarget))
			return;

		// The reveal is queued to run later on the display thread, so the part and the resource
		// are captured as final values.
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				StructuredSelection selection = new StructuredSelection(newResource);
				((ISetSelectionTarget) focusPart).selectReveal(selection);
			}
		});
	}
    
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
     */
    public void setInitializationData(IConfigurationElement cfig, String propertyName, Object data) throws CoreException {
        // Stored only so that updatePerspective can hand it to
        // BasicNewProjectResourceWizard.updatePerspective.
        this.configElement = cfig;
    }
    
    protected void updatePerspective() {
		BasicNewProjectResourceWizard.updatePerspective(configElement);
    }
}
