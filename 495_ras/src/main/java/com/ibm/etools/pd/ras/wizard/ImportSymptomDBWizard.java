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
 * Wizard for importing a symptom database file into a symptom database project.
 */
public class ImportSymptomDBWizard extends Wizard implements IImportWizard
{
    // Wizard state
	private IWorkbench workbench;
    private IStructuredSelection selection;
    private ImportSymptomDBPage2 page2;
    private boolean success = true;

    public ImportSymptomDBWizard()
    {
        // Dialog settings live in a section of the workbench UI plugin's settings named after this
        // wizard, so they persist across invocations.
        IDialogSettings workbenchSettings = ((AbstractUIPlugin)org.eclipse.ui.internal.WorkbenchPlugin.getDefault()).getDialogSettings();
        IDialogSettings section = workbenchSettings.getSection("ImportSymptomDBWizard");
        // The section is created on first use only; later runs reuse it and keep the stored
        // values.
        if (section == null)
            section = workbenchSettings.addNewSection("ImportSymptomDBWizard");
		setDialogSettings(section);
    }


    /**
     * This methods adds all wizard pages and initializes them with the title and description
     */
    public void addPages()
    {
        setWindowTitle(RASPlugin.getResourceString("STR_IMPORT_SYMPTOM_DB_WIZARD_TITLE"));
		super.addPages();
        // The page is built from the workbench and selection stored by init, so init must run
        // before addPages or both are null here.
        page2 = new ImportSymptomDBPage2(workbench, selection);
        addPage(page2);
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
        // Finishing is delegated to the page; its result decides whether the wizard closes.
        return page2.finish();
	}
}
