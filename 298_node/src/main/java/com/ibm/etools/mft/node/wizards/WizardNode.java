/*
 * Wraps one wizard contribution for a wizard selection page, creating the actual wizard only when
 * it is first asked for. getWizard caches the wizard in a field. On the first call, createWizard
 * instantiates the class named by the configuration element's class attribute and initializes it
 * with the workbench and the stored selection. Later calls return the cached instance until
 * dispose releases it. If creation fails with a CoreException, the page shows a localized error,
 * the error is posted through the utility plugin, and null is returned. That leaves the cache
 * empty, so a later call retries. isContentCreated reports whether the cache holds a wizard.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;

public class WizardNode implements IWizardNode {
    public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 (c)Copyright Acme Widgets 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

    private WizardSelectionPage parent;
    private IWizard wizard;
    private IConfigurationElement configElement;
    private IStructuredSelection selection;

    private ResourceBundle bundle;

    private static final String ATT_CLASS = "class"; //$NON-NLS-1$
    private static final String PROPERTY_QUALIFIER = "WizardNode."; //$NON-NLS-1$

    public WizardNode(WizardSelectionPage aParent, IConfigurationElement aConfigElement, IStructuredSelection aSelection) {
	parent = aParent;
	configElement = aConfigElement;
	selection = aSelection;

	// The bundle is read once here and supplies the error texts that getWizard looks up by key.
	bundle = ((MFTAbstractUIPlugin)NodeToolingPlugin.getInstance()).getResourceBundle();
    }

    protected IWizard createWizard() throws CoreException {
	// The class attribute must name a class implementing INewWizard, or this cast fails; init runs
	// before the wizard is returned so it already holds the selection.
	INewWizard  newWizard = (INewWizard) configElement.createExecutableExtension(ATT_CLASS);
	newWizard.init(PlatformUI.getWorkbench(), selection);
	return newWizard;
    }

    /**
     * @see IWizardNode#dispose()
     */
    public void dispose() {
	if (wizard != null) {
	    wizard.dispose();
	    wizard = null;
	}
    }

    public IConfigurationElement getConfigElement() {
	return configElement;
    }

    /**
     * @see IWizardNode#getExtent()
     */
    public Point getExtent() {
	// A fixed size of -1 by -1 is returned without creating the wizard, so asking for the extent
	// never triggers creation.
	return new Point(-1, -1);
    }

    /**
     * @see IWizardNode#getWizard()
     */
    public IWizard getWizard() {
	if (wizard != null)
	    return wizard;
    
	try {
	    wizard = createWizard();
	} catch (CoreException e) {
    
	    // Report the exception on the wizard page and post it as an error
	    parent.setErrorMessage(bundle.getString("WizardNode.errorLaunchingWizard")); //$NON-NLS-1$
    
	    Object[] arguments = { e.getClass().getName(), e.getMessage()
	    };
    
	    IStatus status = e.getStatus();
	    UtilityPlugin.getInstance().postError( 
		829, bundle.getString("WizardNode.errorTitle"), //$NON-NLS-1$
		null ,   
		arguments,
		e,
		status);
	    // Because the wizard field stays null here, isContentCreated keeps returning false and the
	    // next getWizard call attempts creation again.
	    return null;
	}
	return wizard;
    }

    /**
     * @see IWizardNode#isContentCreated()
     */
    public boolean isContentCreated() {
	return wizard != null;
    }

}
