/*
 * Builds a node project by wrapping the Eclipse PDE new-plug-in-project wizard. The constructor
 * creates that wizard from the PDE UI plug-in's newWizards contribution, and addPages puts the
 * category page first, with its Next leading into the PDE wizard's start page. setContainer and
 * init are forwarded to the embedded wizard so its pages work inside this dialog. init clears the
 * project remembered by NewProjectListener; performFinish reads back the latest project, stores
 * the category on it as a persistent property, reveals it and adds two project natures. Finish is
 * offered only once the user has left the category page and the embedded wizard can finish.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.flow.wizards.NewProjectListener;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewPluginNodeProjectWizard extends NewMFTWizard {
    
    public static final String copyright = 
        "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
        "5724-E11, 5724-E26 " +                   //$NON-NLS-1$
        "(c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. " +  //$NON-NLS-1$
        "US Government Users Restricted Rights - " +                   //$NON-NLS-1$
        "Use,duplication or disclosure restricted by GSA ADP Schedule " +  //$NON-NLS-1$
        "Contract with Example Corp."; //$NON-NLS-1$

    private static final String PROPERTY_QUALIFIER = "NewPluginNodeProjectWizard."; //$NON-NLS-1$
    
    /**
     * Stays null if loading fails; then no pages are added and canFinish returns false.
     */
    private INewWizard pdeWizard;
    
    private NodeToolingPlugin plugin;
    
    private NewPluginNodeProjectPageOne pageOne;
    
    public NewPluginNodeProjectWizard() {
        plugin = NodeToolingPlugin.getInstance();
        setDefaultPageImageDescriptor(plugin.getImageDescriptor(
                                                      "full/wizban/newmsgnodeprj_wiz.gif")); //$NON-NLS-1$
        try {
            // createExecutableExtension instantiates the class named in the element's "class"
            // attribute.
            pdeWizard = (INewWizard) getPDEProjectConfigElement().
                                           createExecutableExtension("class"); //$NON-NLS-1$
        }
        catch (CoreException ex) {
            // Errors are posted with code 800, with the exception class name as one insert list
            // and the class name plus message as the other.
            Object[] inserts = {ex.getClass().getName()};
            Object[] inserts2 = {ex.getClass().getName(), ex.getMessage()};
            UtilityPlugin.getInstance().postError(800,
                                                  NodeToolingPlugin.getString("NewPluginNodeProjectWizard." + //$NON-NLS-1$
                                                                    "error.loadingPDE"), inserts, inserts2, ex); //$NON-NLS-1$
        }

    }

    /**
     * Appends two nature IDs after the project's existing ones without checking for duplicates;
     * for example, natures ["a"] become ["a", messageNodeNature, messageflownature].
     */
    private void addProjectNatures (IProgressMonitor monitor, IProject proj) {

        IProjectDescription projectInfo = null;

        try {
            projectInfo = proj.getDescription();
        }
        catch (CoreException ex) {
            Object[] inserts = {ex.getClass().getName()};
            Object[] inserts2 = {ex.getClass().getName(), ex.getMessage()};
            UtilityPlugin.getInstance().postError(800,
                                                  NodeToolingPlugin.getString("NewPluginNodeProjectWizard." + //$NON-NLS-1$
                                                                    "error.creating"), inserts, inserts2, ex); //$NON-NLS-1$
        }    

        String[] oldNatures = projectInfo.getNatureIds();
        String[] newNatures = new String[oldNatures.length + 2];
        System.arraycopy(oldNatures, 0, newNatures, 0, oldNatures.length);
        newNatures[oldNatures.length] =
            "com.ibm.etools.mft.node.messageNodeNature"; //$NON-NLS-1$
        newNatures[oldNatures.length + 1] = 
            "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
        projectInfo.setNatureIds(newNatures);
        
        try {
            // Writing the description back is what applies the new nature list to the project;
            // performFinish passes a null monitor.
            proj.setDescription(projectInfo, monitor);
        }
        catch (CoreException ex) {
            Object[] inserts = {ex.getClass().getName()};
            Object[] inserts2 = {ex.getClass().getName(), ex.getMessage()};
            UtilityPlugin.getInstance().postError(800,
                                                  NodeToolingPlugin.getString("NewPluginNodeProjectWizard." + //$NON-NLS-1$
                                                                    "error.creating"), inserts, inserts2, ex); //$NON-NLS-1$
        }    

    }
    
    /**
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {        
        if (pdeWizard != null) {
            // The embedded wizard builds its pages first, so getStartingPage has a page to return
            // for the category page's Next.
            pdeWizard.addPages();
        	pageOne = new NewPluginNodeProjectPageOne(pdeWizard.getStartingPage());
        	addPage(pageOne);
        }
        // This wizard owns only one page, and a single-page wizard would otherwise show no Next or
        // Back buttons, leaving the PDE pages unreachable.
        setForcePreviousAndNextButtons(true);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#setContainer(org.eclipse.jface.wizard.IWizardContainer)
     */
    public void setContainer(IWizardContainer wizardContainer) {
        if (pdeWizard != null) {
            // The embedded wizard's pages use this dialog as their container, so their buttons and
            // messages appear here.
            pdeWizard.setContainer(wizardContainer);
        }
        super.setContainer(wizardContainer);
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#canFinish()
     */
    public boolean canFinish() {
    	// While the category page is showing, Finish is off, so the user has to continue into the
    	// PDE pages first.
    	if (getContainer().getCurrentPage() == pageOne) return false;
    	if (pdeWizard != null) {
    	    return pdeWizard.canFinish();
    	}
    	return false;
    }


    /**
     * Initializes this creation wizard using the passed workbench and object selection.
     * @param workbench 
     * @param selection 
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
    	if (pdeWizard != null) {
    	    // The embedded wizard is initialized with the same workbench and selection before this
    	    // wizard's own setup.
    	    pdeWizard.init(workbench, selection);
    	}
    	super.init(workbench, selection);
    	NewProjectListener.getInstance().clearLastProject();
		setWindowTitle(NodeToolingPlugin.getString("NewPluginNodeProjectWizard.title")); //$NON-NLS-1$
    }
    
    /** 
     * Performs any actions appropriate in response to the user having pressed the Finish button, 
     * or refuse if finishing now is not permitted.
     * @return true to indicate the finish request was accepted, and false to indicate that the finish request was refused
     */
    public boolean performFinish() {
    	updatePerspective();
    	IProject newProject = NewProjectListener.getInstance().getLatestProject();
		
		if (newProject != null) {
						
			QualifiedName name = new QualifiedName("com.ibm.etools.mft.node", //$NON-NLS-1$
												   "category"); //$NON-NLS-1$
			try {
				// pageOne is always set whenever finishing is possible, because canFinish returns
				// false when there is no embedded wizard.
				newProject.setPersistentProperty(name, pageOne.getCategoryName());
			}
			catch (CoreException ex) {
	            Object[] inserts = {ex.getClass().getName()};
	            Object[] inserts2 = {ex.getClass().getName(), ex.getMessage()};
	            UtilityPlugin.getInstance().postError(800,
	                                                  NodeToolingPlugin.getString("NewPluginNodeProjectWizard." + //$NON-NLS-1$
	                                                                    "error.creating"), inserts, inserts2, ex); //$NON-NLS-1$
			}
			
			selectAndReveal(newProject);
			// Natures are added after the category property and the reveal.
			addProjectNatures(null, newProject);
			
		}		
		
        // The result is true even when no project was found or a step failed; failures are
        // reported only through postError.
        return true;
    }
    
    /**
     * Retrieves the PDE-New Plug-in Project Configuration Element
     * @return The PDE-New Plug-in Project Configuration Element
     */
    
    private IConfigurationElement getPDEProjectConfigElement() {
        Plugin pde = Platform.getPlugin("org.eclipse.pde.ui"); //$NON-NLS-1$
        IPluginDescriptor descriptor = pde.getDescriptor();
        IExtension[] extensions = descriptor.getExtensions();
        IExtension extension = null;
        int size = extensions.length;
        // Takes the first extension contributed to the org.eclipse.ui.newWizards point.
        for (int i=0 ; i < size; i++) {
            if (extensions[i].getExtensionPointUniqueIdentifier().equals(
                "org.eclipse.ui.newWizards")) { //$NON-NLS-1$ 
                extension = extensions[i];
                break;
            }
        }
        IConfigurationElement[] cfg = extension.getConfigurationElements();
        IConfigurationElement element = null;
        for (int i=0; i<cfg.length; i++) {
            // Selects the configuration element with this id; the method returns null if no
            // element matches.
            if (cfg[i].getAttribute("id").equals("org.eclipse.pde.ui.NewProjectWizard")){ //$NON-NLS-1$ //$NON-NLS-2$
                element = cfg[i];
                break;
            }
        }
        return element;
    }

}
