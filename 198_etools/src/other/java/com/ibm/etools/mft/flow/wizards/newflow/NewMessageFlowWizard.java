/*
 * Wizard that creates one message flow file and opens it. addPages builds its single
 * NewMessageFlowPage from the selection kept by the inherited init. performFinish asks that page
 * for the file, opens it in an editor and selects it in the workbench; returning false keeps the
 * wizard open.
 */
package com.ibm.etools.mft.flow.wizards.newflow;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.util.WMQIConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class NewMessageFlowWizard extends NewMFTWizard implements WMQIConstants {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    private static final String PROPERTY_QUALIFIER = "NewMessageFlowWizard."; //$NON-NLS-1$

    /**
     * Shared plugin instance, used for the banner image in the constructor.
     */
    private MsgFlowToolingPlugin plugin = MsgFlowToolingPlugin.getInstance();
    
    private NewMessageFlowPage pageOne;

    public NewMessageFlowWizard() {
        super();
        setDefaultPageImageDescriptor(plugin.getImageDescriptor("full/wizban/newmsgflow_wiz.gif")); //$NON-NLS-1$
        setNeedsProgressMonitor(true);
    }

    public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
        super.init(workbench, currentSelection);
        setWindowTitle(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "title")); //$NON-NLS-1$
    }

    public void addPages() {
        pageOne = new NewMessageFlowPage("pageOne", getSelection()); //$NON-NLS-1$
        pageOne.setTitle(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.title")); //$NON-NLS-1$
        pageOne.setDescription(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.description")); //$NON-NLS-1$ 
        addPage(pageOne);
    }

    public boolean performFinish() {
        IFile newFile = pageOne.createNewFile();
        // A null file means the page did not create one; the wizard stays open.
        if (newFile == null)
            return false;

        try {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // With no active page no editor opens, but the file is still revealed.
            if (page != null) {
                IDE.openEditor(page, newFile, true);
            }
            selectAndReveal(newFile);
        } catch (PartInitException e) {
            return false;
        }

        return true;
    }
}
