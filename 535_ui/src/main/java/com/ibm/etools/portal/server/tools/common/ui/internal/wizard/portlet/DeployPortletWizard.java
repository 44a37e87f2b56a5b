/*
 * Builds a two-page wizard that deploys either a portlet module or the EAR that contains it to a
 * portal server. The constructor picks a starting component from the workbench selection and may
 * swap it for its EAR. addPages hands that component to both pages. performFinish takes the final
 * component and server from SelectPortalServerPage, settles the portlet choices on
 * ShowPortletsPage, clears the default XML access log and runs a DeployPortletOperation with the
 * active workbench shell.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.portlet;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;
import com.ibm.etools.portal.server.tools.common.ui.operations.DeployPortletOperation;
import com.ibm.etools.portlet.PortletArtifactEdit;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Wizard for deploying portlets
 */
public class DeployPortletWizard extends Wizard {

    /**
     * Starting component for both pages. It is null when there is no selection, when a selected
     * project is not a portlet module, or when the lookup throws. performFinish overwrites it with
     * the component chosen in the combo.
     */
    IVirtualComponent component;
    
    public SelectPortalServerPage pageServerConfig;
    public ShowPortletsPage pageShowPortlets;
    
    public DeployPortletWizard( IStructuredSelection sel )
    {
        // set window title
        setWindowTitle(Messages._UI_DeployPortletWizard_0);
        // set the image
        setDefaultPageImageDescriptor(WPSCommonUIPlugin.getInstance().getImageDescriptor("wizban/deplportlet_wiz")); //$NON-NLS-1$
        setNeedsProgressMonitor(true);
        
        // Determine whether we need to allow EAR selection before wizard starts.
        if( sel != null )
        {
            
            // Any exception while resolving the selection leaves the wizard with no preselected
            // component.
            try
            {
            Object obj = sel.getFirstElement();
            
            if( obj instanceof IProject ){
                
                IProject prj = (IProject)obj;
                
                IVirtualComponent comp = ComponentUtilities.getComponent(prj.getName());
                // Only a selected project is checked for being a portlet module; for any other
                // resource, whatever component findComponent returns is kept.
                if( PortletArtifactEdit.isValidPortletModule(comp)){
                    this.component = comp;
                }
                
            }else if( obj instanceof IResource ){
                
                this.component  = ComponentUtilities.findComponent((IResource)obj);
            }
            
            }catch(Exception e)
            {
                this.component = null;
            }
        }
        else
        {
            this.component = null;
        }
            
        if( this.component != null )
        {
            // Control fine-grained facet support
            boolean useEar = false;
            try {
                // An EAR is preferred when the project has a primary facet runtime.
                IFacetedProject facetedProject = ProjectFacetsManager.create(this.component.getProject());
                if (facetedProject != null) {
                    IRuntime facetRuntime = facetedProject.getPrimaryRuntime();
                    if( facetRuntime != null ){
                        useEar = true;
                        
                    }
                }
            } catch (CoreException e) {
                useEar = false;
            }
            
            // Without a facet runtime, use the EAR as soon as any server is defined
            if( useEar == false ){
                IServer[] servers = ServerCore.getServers();
                // The loop sets useEar once per server, so it ends true exactly when at least one
                // server is defined.
                for( int i = 0; i < servers.length; i++ ){
                    useEar = true;
                }
            }
            
            if( useEar == true )
            {
                // If no EAR is found, the portlet module itself stays selected.
                IVirtualComponent ear = WPSCommonUtil.findEAR(this.component);
                if( ear != null )
                    this.component = ear;
            }
        }
    }
    
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    public void addPages() {
        pageServerConfig = new SelectPortalServerPage(component);
        addPage(pageServerConfig);
        
        pageShowPortlets = new ShowPortletsPage(component);
        addPage(pageShowPortlets);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    public boolean performFinish() {
        // Walks the page chain to its end. SelectPortalServerPage.getNextPage pushes its component
        // into ShowPortletsPage and reinitialises it, so finishing from the first page still
        // leaves the portlets page set up for the current choice.
        IWizardPage page = getContainer().getCurrentPage();
        while (page != null) {
            page = page.getNextPage();
        }
        
        // Resolved from the combo text, so this can be null if the text matches no component.
        component = pageServerConfig.getComponent();
        final IServer server = pageServerConfig.getServer();
        
        pageShowPortlets.finaliseWSRPPortletStatus();
        // The log is cleared before its file is handed to the operation.
        XMLAccessLoggingUtil.clearDefaultLog();
        final Shell workbenchShell = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getShell();
        
        DeployPortletOperation deployOp = new DeployPortletOperation(server,component,workbenchShell);
        deployOp.setOverwriteLogic(pageShowPortlets.getOverwriteLogic());
        deployOp.setLogFile(XMLAccessLoggingUtil.getDefaultLogFile());
        
        deployOp.run();
            
        // Returns true once run() has returned, so the wizard closes.
        return true;
    }


}
