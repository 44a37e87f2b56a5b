/*
 * Export wizard that shows one ExportTopologyFragmentPage over a data model built from
 * ExportTopologyFragmentDataModelProvider. init stores the workbench selection, and doAddPages
 * passes it to the page, so init has to run before the pages are added.
 */
package com.ibm.etools.portal.internal.team;

import com.ibm.etools.portal.editor.PortalEditorPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.j2ee.internal.plugin.J2EEUIMessages;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Wizard to create a topology fragment 
 */
public class ExportTopologyFragmentWizard  
    extends DataModelWizard 
    implements IExecutableExtension, IExportWizard {

    private final static String MAIN_PG = "main";//$NON-NLS-1$
    private IConfigurationElement configurationElement;        
    private IStructuredSelection selection;
    
    public void doAddPages(){
        // The page shares the wizard's data model and gets the selection saved by init, which is
        // still null if init has not run.
        addPage(new ExportTopologyFragmentPage(getDataModel(), MAIN_PG, selection));
    }
    
    protected IDataModelProvider getDefaultProvider(){
        return new ExportTopologyFragmentDataModelProvider();
    }
    
    public void init(IWorkbench workbench, IStructuredSelection newSelection){
        // The title comes from a shared message key, and the banner image comes from the portal
        // editor plug-in.
        setWindowTitle(J2EEUIMessages.getResourceString("67")); //$NON-NLS-1$
          setDefaultPageImageDescriptor(PortalEditorPlugin.getDefault().getImageDescriptor("wizban/expportalfrag_wiz")); //$NON-NLS-1$
          
        this.selection = newSelection;
    }
     
     public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException { 
        // Only the configuration element is kept; propertyName and data are ignored.
        this.configurationElement = config;         
    }
}
