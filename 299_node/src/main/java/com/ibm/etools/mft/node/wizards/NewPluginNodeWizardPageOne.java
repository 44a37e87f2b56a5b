/*
 * Wizard page where the user picks a folder and a name for a new message node file. It extends the
 * workbench's new-file page, takes its title and description from localized strings, and attaches
 * a help context to its control. Validation first runs the base page's checks. If the typed name
 * lacks the ".msgnode" suffix, it then checks the suffixed name against the node-name rules and
 * against files already in the chosen container. NewPluginNodeWizard appends that suffix before
 * creating the file, so a clash that only appears after the suffix is added is still caught here.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class NewPluginNodeWizardPageOne extends WizardNewFileCreationPage implements WMQIConstants {
    
    public static final String copyright = 
        "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
        "5724-E11, 5724-E26 " +                   //$NON-NLS-1$
        "(c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. " +  //$NON-NLS-1$
        "US Government Users Restricted Rights - " +                   //$NON-NLS-1$
        "Use,duplication or disclosure restricted by GSA ADP Schedule " +  //$NON-NLS-1$
        "Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Prefix for the keys passed to NodeToolingPlugin.getString, so "title" is looked up as
     * "NewPluginNodeWizardPageOne.title".
     */
    private static String PROPERTY_QUALIFIER =
        "NewPluginNodeWizardPageOne."; //$NON-NLS-1$
    
    /** 
     * Constructor of NewPluginNodeWizardPageOne
     * @param pageName 
     * @param selection 
     */
    public NewPluginNodeWizardPageOne(String pageName, IStructuredSelection 
                                                            selection) {
        super(pageName, selection);

        setTitle(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + 
                                                                  "title")); //$NON-NLS-1$
        setDescription(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + 
                                                                       "description")); //$NON-NLS-1$
    }
    
    /**
     * Creates the page controls and attaches the help context.
     * @param parent 
     */
    public void createControl(Composite parent) {
        super.createControl(parent);
        // getControl only returns the page's control after super.createControl has built it, so
        // the help context is set after that call.
        WorkbenchHelp.setHelp(getControl(), 
                              "com.ibm.etools.mft.node.NewPluginNodeWizard"); //$NON-NLS-1$
    }
    
    /**
     * @see WizardPage#validatePage
     * @return The status of the page - true if valid
     */
    protected boolean validatePage() {
        // Any failure in the base page's checks ends validation, and the base page's message is
        // kept.
        if (!super.validatePage()) return false;
        
        // For example, typing "MyNode" makes the checks below test "MyNode.msgnode", the name the
        // wizard will actually create.
        if(!getFileName().endsWith(".msgnode")) { //$NON-NLS-1$
            // Despite its name, this flag is the result returned for this case: it stays true
            // (valid) unless a file with the suffixed name is found.
            boolean flagError = true;
            
            String fileName = getFileName() + 
                              ".msgnode"; //$NON-NLS-1$
            
            IWorkspaceRoot workspace =
                 ResourcesPlugin.getWorkspace().getRoot();
            
            String errorMessage = NavigatorFlowUtils.
                                            validateMessageNodeName(fileName);
            
            if(errorMessage != null) {
	            setErrorMessage(errorMessage);
	            return false;
            }

            IPath containerFullPath = getContainerFullPath();
            // findMember returns null when nothing exists at the path, and then the instanceof
            // test below fails and control drops to the plain name check at the end.
            IResource container =
                workspace.findMember(containerFullPath, false);
            IPath location = containerFullPath;
            location = Platform.getLocation().append(location);

            IResource[] resources = null;
            if (container instanceof IContainer) {
                try {
                    // Listing members can throw, for example when the project is closed; the page
                    // then shows the members error and stays invalid.
                    resources = ((IContainer) container).members();
                }
                catch (Exception e) {
	                setErrorMessage(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + 
	                "error.members"));
	                return false;
                }
                int index = 0;
                while (index < resources.length) {
                    if (resources[index] instanceof IFile) {
                        IFile file = (IFile) resources[index];
                        // The comparison is exact and case-sensitive, so an existing
                        // "MyNode.msgnode" clashes with a typed "MyNode", but "mynode.msgnode"
                        // does not.
                        if(file.getName().compareTo(fileName) == 0) {
                            flagError = false;
                            break;
                        }
                    }
                    index++;
                }
                if(!flagError) {
                    errorMessage = NodeToolingPlugin.getString
                        (PROPERTY_QUALIFIER + 
	                     "error.duplicate"); //$NON-NLS-1$
                    setErrorMessage(errorMessage);
                }
                // When the container exists, the result is decided here, and the name check after
                // this block is not reached.
                return flagError;
            }
        }
        
        // Reached when the name already ends with ".msgnode", or when no container was found; the
        // name is validated exactly as typed.
        String errorMessage = NavigatorFlowUtils.
                                        validateMessageNodeName(getFileName());
        if(errorMessage != null) {
            setErrorMessage(errorMessage);
            return false;
        }
        
        return true;
    }

}
