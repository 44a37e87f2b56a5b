package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.flow.wizards.NewProjectListener;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Wizard that creates a .msgnode file in a chosen container and opens it in an editor.
 */
public class NewPluginNodeWizard extends NewMFTWizard implements WMQIConstants {
	
	public static final String copyright = 
        "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
        "5724-E11, 5724-E26 " +                   //$NON-NLS-1$
        "(c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. " +  //$NON-NLS-1$
        "US Government Users Restricted Rights - " +                   //$NON-NLS-1$
        "Use,duplication or disclosure restricted by GSA ADP Schedule " +  //$NON-NLS-1$
        "Contract with Example Corp."; //$NON-NLS-1$

	private static final String PROPERTY_QUALIFIER = "NewPluginNodeWizard."; //$NON-NLS-1$
	
	private NewPluginNodeWizardPageOne pageOne;
	
	private NodeToolingPlugin plugin;

	/**
	 * Constructor for NewPluginNodeWizard.
	 */
	public NewPluginNodeWizard() {
		plugin = NodeToolingPlugin.getInstance();
        setDefaultPageImageDescriptor(plugin.getImageDescriptor("full/wizban/newmsgnode_wiz.gif")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Adding the page to the wizard.
	 */

	public void addPages() {
        // The workbench selection is passed so the page can start with the selected container.
        pageOne = new NewPluginNodeWizardPageOne("pageOne", //$NON-NLS-1$
                                                                                            getSelection());
	    addPage(pageOne);
	}
	
	/**
	 * Initializes this creation wizard using the passed workbench and object selection.
	 * @param workbench 
	 * @param selection 
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
    	// Clears the last project the listener recorded, as the project wizard also does.
    	NewProjectListener.getInstance().clearLastProject();
		setWindowTitle(NodeToolingPlugin.getString("NewPluginNodeWizard.title")); //$NON-NLS-1$
	}

	/** 
	 * Performs any actions appropriate in response to the user having pressed the Finish button, 
	 * or refuse if finishing now is not permitted.
	 * @return true to indicate the finish request was accepted, and false to indicate that the finish request was refused
	 */

	public boolean performFinish() {
	    // Adds the extension when it is missing, so "Filter" becomes "Filter.msgnode" before the
	    // file is created.
	    if(!pageOne.getFileName().endsWith(".msgnode")) { //$NON-NLS-1$
	        pageOne.setFileName(pageOne.getFileName() +
	                            ".msgnode"); //$NON-NLS-1$
	    }
	    updatePerspective();
		IFile file = pageOne.createNewFile();
		
		// A null file means the page could not create it, and the wizard stays open.
		if (file == null) return false;

		// open the file for editing
        try {
            IWorkbenchWindow window = PlatformUI.getWorkbench().
                                               getActiveWorkbenchWindow();
            IWorkbenchPage page = window.getActivePage();
            // With no active page the file is still created, but no editor is opened.
            if (page != null) {
                IDE.openEditor(page, file, true);
            }
		}
        catch (PartInitException ex) {
            // A failure to open the editor keeps the wizard open even though the file was already
            // created.
            return false;
        }
		return true;
	}
}
