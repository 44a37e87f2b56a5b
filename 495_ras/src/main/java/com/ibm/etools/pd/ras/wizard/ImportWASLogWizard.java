package com.ibm.etools.pd.ras.wizard;

import com.ibm.etools.pd.ras.RASPlugin;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Wizard to import a WebSphere log file into a performance trace.
 */
public class ImportWASLogWizard extends ImportLogWizard
{
    private String    fHostname;
    private String    fWASHome;
    private String    fLogPath;

    static final private String kCBIBMCopyright = "Confidential Source Materials (c) Copyright Example Corp. 2002"; 
    
    /**
     * Creates the wizard for the given host name, WebSphere home and log path.
     */
    public ImportWASLogWizard(String hostName, String WASHome, String logPath)
    {
        super();
        
        fHostname = hostName;
        fWASHome = WASHome;
        fLogPath  = logPath;
        
     	// The workbench is taken from the plugin because this wizard is built directly rather than
     	// through the import wizard's init method.
     	super.workbench = ((AbstractUIPlugin) RASPlugin.getDefault()).getWorkbench();
     	
     	// Take the selection from the active workbench window, if there is one
     	try 
     	{
     		// Throws if there is no active workbench window; the catch below then leaves the
     		// selection as it was.
     		ISelectionService selectionService = super.workbench.getActiveWorkbenchWindow().getSelectionService();
     		ISelection selection = selectionService.getSelection();
     		if (selection instanceof IStructuredSelection) 
     		{
     			super.selection = (IStructuredSelection)selection;
			}   		
     	} 
     	// Any failure here leaves the selection unset
     	catch (Exception e) 
     	{}     	
    }

    protected void addAllPages()
    {
        // Only the third page of the base wizard is shown, since host, home and log path come from
        // the constructor.
        addPage(super.page3);
    }
    
    protected void performPageFinish()
    {
        // Intentionally empty: no page state needs finishing here.
        ;
    }
    public String getHostName()
    {
        return fHostname;
    }

    public String getWASHome()
    {
        return fWASHome;
    }

    public String getLogPath()
    {
        return fLogPath;
    }
    
    public int getPort()
    {
       	// The port is fixed and does not depend on the host or path given to the constructor.
       	return 10002;
    }
    
}
