/*
 * Wizard page that lists workbench components in a read-only combo and lets the user pick a portal
 * server from a filtered server tree. A component is listed if it is a portlet module or contains
 * one. Each combo change or server selection re-runs validatePage. That check confirms the server
 * adapts to IWPServer and that the chosen component, EAR or single module, can be deployed there.
 * Through setError it sets the error message and page completeness together. The initialising flag
 * keeps events fired while initPage fills the combo from triggering validation. getNextPage passes
 * the current component to the following ShowPortletsPage and reinitialises it.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.portlet;

import com.ibm.etools.portal.runtime.core.internal.VersionUtil;
import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.ImportExportDeployPortalServerFilter;
import com.ibm.etools.portlet.PortletArtifactEdit;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IServer;

/**
 * Wizard page for selecting a portlet to be deployed, and which server to deploy it to.
 */
public class SelectPortalServerPage extends WizardPage implements Listener
{
    private IVirtualComponent component = null;
    /**
     * True only while initPage runs; handleEvent ignores every event in that window.
     */
    private boolean initialising = false;
    
    private FilteredSelectServerComposite compServer = null;
    private Combo cboComponent = null;
    private Text txtDescription = null;
    
    public SelectPortalServerPage(IVirtualComponent comp)
    {
        super("Deploy Portlet Select Server");
        
        setTitle(Messages._UI_SelectPortalServerPage_1);
        setDescription(Messages._UI_SelectPortalServerPage_2);
        
        this.component = comp;
        
        // The page starts out complete with no message; initPage later sets the real state.
        setError( null );
    }
    
    public void createControl(Composite parent) {
        Composite container = new Composite(parent, 0);
        
        GridLayout layout = new GridLayout(2,false);
        layout.verticalSpacing = 15;
        container.setLayout(layout);
        
        Label lab = new Label(container, SWT.NULL);
        lab.setText(Messages._UI_SelectPortalServerPage_3);
        
        cboComponent = new Combo(container, SWT.READ_ONLY|SWT.BORDER);
        cboComponent.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
        
        txtDescription = new Text(container,SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
        txtDescription.setEditable(false);
        // The description box accepts at most 200 characters.
        txtDescription.setTextLimit(200);
        txtDescription.setSize(300, 120);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan=2;
        gd.heightHint=36;
        gd.widthHint=250;
        txtDescription.setLayoutData( gd );
        
        compServer = new FilteredSelectServerComposite( container, SWT.BORDER,
                                                        new ImportExportDeployPortalServerFilter(), true );
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.heightHint=150;
        gd.horizontalSpan = 2;
        compServer.setLayoutData(gd);
        
        compServer.setLabelText(Messages._UI_SelectPortalServerPage_4);
        
        compServer.expandAll();
        
        // Both the server tree and the combo route to handleEvent.
        compServer.addListener(SWT.Selection,this);

        cboComponent.addListener( SWT.Modify, this );
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(container, WPSCommonUIPlugin.PLUGIN_ID+".deployportletServer"); 
        
        // Must run after compServer and cboComponent exist, because validatePage reads both.
        initPage();
        
        setControl(container);
    }
    
    private void initPage()
    {
        initialising = true;
        
        cboComponent.removeAll();
        
        // Determine whether or not to list single portlets, or portlet projects.
        IVirtualComponent[] components = ComponentUtilities.getAllWorkbenchComponents();
        // A component that is not itself a portlet module is still listed if getPortletModules
        // finds at least one portlet module in it, as for an EAR holding portlet projects.
        for( int i = 0; i < components.length; i++ )
        {
            // Don't allow selection of J2EE projects containing portlets - select
            // EAR instead.
            if( PortletArtifactEdit.isValidPortletModule(components[i] ) == true ){
                cboComponent.add( components[i].getName() );
            }else{
                if( WPSDebugUtil.getPortletModules(components[i]).size() > 0 ){
                    cboComponent.add( components[i].getName() );
                }
            }
        }

        if( this.component != null )
        {
            // On an SWT read-only combo, setText only takes effect when the name is one of the
            // listed items.
            cboComponent.setText(this.component.getName());
            updateDescriptionText();
        }
        
        initialising = false;
        
        setPageComplete( validatePage() );
        
        // Hides any message on first display, while page completeness keeps the validation result.
        setErrorMessage(null);
    }
    
    private boolean validatePage()
    {
        IServer server = compServer.getSelectedServer();
        
        // Break out early and return false if no server selected
        if( server == null )
        {
            // Checks run in order: selected server, IWPServer adapter, component lookup, EAR or
            // module rule, then canDeployProject. The first failure sets its message and stops.
            setError(Messages._UI_SelectPortalServerPage_5);
            return false;
        }
        
        IWPServer wpServer = (IWPServer)server.loadAdapter(IWPServer.class,null);
        if( wpServer == null){
            
            setError(Messages.SelectPortalServerPage_0);
            return false;
        }
        
        // This local hides the field and is resolved from the combo text.
        IVirtualComponent component = ComponentUtilities.getComponent(cboComponent.getText());
        if( component == null )
        {
            setError( Messages._UI_SelectPortalServerPage_6);
            return false;
        }
        
        // Determine whether EARs allowed.
        try
        {
            if( EARArtifactEdit.isValidEARModule(component) == true ){
                
                // EARs are refused when the target portal version is compatible with "5.1"
                // according to VersionUtil.
                if( VersionUtil.isCompatible(wpServer.getTargetPortalVersion(), "5.1") ){
                    setError(Messages.SelectPortalServerPage_3);
                    return false;
                }
                // A null result means deployment is allowed; any other string becomes the page
                // error.
                String err = wpServer.canDeployPortletEARs();
                if( err != null ){
                    
                    setError( err );
                    return false;
                }
                // EARs pass as long as the server definition permits, and the version compatibility
                // test succeeds.
            }else{
                
                String err = wpServer.canDeployPortlets();
                if( err != null ){
                    
                    setError( err );
                    return false;
                }
            }
        }catch(UnresolveableURIException urE){
            // Ignored.
        }
        
        if( wpServer.canDeployProject(component, false) == false )
        {
            setError(Messages.SelectPortalServerPage_4+wpServer.getTargetPortalVersion()+Messages.SelectPortalServerPage_5);
            return false;
        }
        
        setError(null);
        return true;
    }
    
    /**
     * Keeps message and completeness in step: a null error makes the page complete, and any
     * message makes it incomplete.
     */
    private void setError( String error ){
        setErrorMessage( error );
        setPageComplete( error == null );
    }

    // ///////////////////////////////////////////////////
    // Listener
    // ///////////////////////////////////////////////////
    public void handleEvent(Event e) {
        if (initialising)
            return;
        
        if( e.widget == cboComponent)
        {
            // Empty text leaves the field unchanged; otherwise the field takes the lookup result,
            // which may be null.
            if( !cboComponent.getText().equals("") ) //$NON-NLS-1$
                component = ComponentUtilities.getComponent( cboComponent.getText() );
            
            updateDescriptionText();
        }
        
        // Server selections only revalidate; they do not touch the component or description.
        validatePage();
    }

    protected void updateDescriptionText(){
        
        // Any component that is not a portlet module, such as an EAR, gets the second description.
        if( PortletArtifactEdit.isValidPortletModule(component)){
            
            txtDescription.setText(Messages.SelectPortalServerPage_1);
        }else{
            
            txtDescription.setText(Messages.SelectPortalServerPage_2);
        }
    }
    
    public boolean canFlipToNextPage(){
        return isPageComplete();
    }
    
    public IWizardPage getNextPage(){
        
        // The cast assumes the next page is a ShowPortletsPage, as it is in DeployPortletWizard.
        // performFinish also calls this method, so the reinitialisation happens there too.
        IWizardPage nextPage = getWizard().getNextPage(this);
        ((ShowPortletsPage)nextPage).setComponent(component);
        ((ShowPortletsPage)nextPage).initPage();
        return nextPage;
    }
    
    public IServer getServer()
    {
        return compServer.getSelectedServer();
    }
    
    public IVirtualComponent getComponent()
    {
        // Resolves afresh from the combo text instead of returning the field, so empty text gives
        // the lookup of "" rather than the last component.
        return ComponentUtilities.getComponent( cboComponent.getText() );
    }
}
