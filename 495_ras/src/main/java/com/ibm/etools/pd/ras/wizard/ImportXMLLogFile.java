package com.ibm.etools.pd.ras.wizard;

import com.ibm.etools.pd.ras.RASPlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Wizard for importing an XML log file into a trace monitor.
 */
public class ImportXMLLogFile extends Wizard implements IImportWizard
{
	static final private String kCBIBMCopyright = "Confidential Source Materials (c) Copyright Example Corp. 2002"; 	
    private IWorkbench workbench;
    private IStructuredSelection selection;
    private ImportXMLLogFilePage1 page1;
    
    /**
     * This constructor sets up the dialog settings section of the wizard.
     */
    public ImportXMLLogFile()
    {
        // Settings are kept in the workbench UI plugin's dialog settings under a section keyed by
        // this class's full name.
        IDialogSettings workbenchSettings = ((AbstractUIPlugin)Platform.getPlugin("org.eclipse.ui")).getDialogSettings();
        IDialogSettings section = workbenchSettings.getSection("com.ibm.etools.pd.ras.wizard.ImportXMLLogFile");
        
        // The section is only created the first time; afterwards the stored one is reused so
        // earlier field values survive.
        if (section == null)
            section = workbenchSettings.addNewSection("com.ibm.etools.pd.ras.wizard.ImportXMLLogFile");   
		setDialogSettings(section);
    }

    /**
     * This methods adds all wizard pages and initializes them with the title and description
     */
    public void addPages()
    {
		super.addPages();
        setWindowTitle(RASPlugin.getResourceString("STR_IMPORT_XMLLOG_DIALOG_TITLE"));        
        // init must have run first, because the page gets the workbench and selection stored
        // there.
        page1 = new ImportXMLLogFilePage1(workbench, selection);
    	addPage(page1);        
    }
   
    /**
     * Standard Wizard init method called on start of the wizard.
     * @param workbench The workbench instance.
     * @param selection The current selection in the workbench.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		this.workbench = workbench;
        this.selection = selection;
        setNeedsProgressMonitor(true);
	}
    
    /**
     * Called when the finish button is pressed in the wizard. Use this method to perform actions 
     * after all the wizard data-input pages have been filled. 
     * @return boolean returns true to dispose the wizard.
     */
	public boolean performFinish()
	{
        // The page does the import; returning false keeps the wizard open after an error.
        return page1.finish();
	}
}
