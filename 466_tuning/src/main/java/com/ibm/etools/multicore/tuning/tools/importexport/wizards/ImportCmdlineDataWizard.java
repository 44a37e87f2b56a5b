package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Three-page wizard (main, more, messages) that collects CollectionMessage entries while it runs.
 */
public class ImportCmdlineDataWizard extends Wizard implements IImportWizard {

	public static final String WIZARD_ID = ImportCmdlineDataWizard.class.getName();
	private static final String WIZBAN_IMPORT_ACTIVITY = "icons/wizban/import_activities_wizban.png";

	private final List<CollectionMessage> _messages = new LinkedList<CollectionMessage>();
	
	public ImportCmdlineDataWizard() {
		setWindowTitle(Messages.NL_ImportExternalDataWizard_window_title);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor(WIZBAN_IMPORT_ACTIVITY));
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
	}
	
	@Override
	public void addPages() {
		addPage(new ImportCmdlineMainPage());
		addPage(new ImportCmdlineMorePage());
		addPage(new ImportCmdlineMessagesPage());
	}
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}
	
	@Override
	public boolean canFinish() {
		// Finish is enabled only when the messages page is showing, so the user has to reach that
		// page first.
		if (this.getContainer().getCurrentPage() == this.getPage(ImportCmdlineMessagesPage.NAME)) {
			return true;
		}
		return false;		
	}
	
	@Override 
	public boolean performFinish() {
		// Finishing has no work of its own here; returning true just closes the wizard.
		return true;
	}
	
	/**
	 * Performs the cancel logic.
	 * Notifies the more page and the main page that cancel was pressed
	 * and clears the collected messages.
	 */
	@Override
    public boolean performCancel() {
	    
	    // Assumes pages with these names were added in addPages; the casts depend on that.
	    ImportCmdlineMorePage morePage = (ImportCmdlineMorePage)this.getPage(ImportCmdlineMorePage.NAME);
		ImportCmdlineMainPage mainPage = (ImportCmdlineMainPage)this.getPage(ImportCmdlineMainPage.NAME);
		morePage.cancelPressed();
		mainPage.cancelPressed();
		
		this.resetCollectionMessages();
		
	    return true;
    }


	   /**
     * Returns the Collection of <code>CollectionMessage</code>s 
     * @return an unmodifiable view of the collected messages
     */
    protected List<CollectionMessage> getCollectionMessages()
	{
	    return Collections.unmodifiableList(this._messages);	    
	}

    /**
     * Add a <code>CollectionMessage</code> to this Wizards page message collection 
     * @param msg the message to add
     */
    protected void addCollectionMessage(CollectionMessage msg)
	{
	   this._messages.add(msg);	    
	}
    
    /**
     * Reset the <code>CollectionMessage</code> collection for this wizard
     */
    protected void resetCollectionMessages() {
    	this._messages.clear();
    }
}
