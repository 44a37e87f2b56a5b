package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Allows importers to provide a wizard that will hook into the extensions to the Msg Import
 * Wizard. Each importer provides an implementation of this class to provide user interface wizard
 * pages and do provide for generation of MSG objects when user presses the Finish button on the
 * wizard.
 */
public interface IMsgModelImportWizardProvider {

    /**
     * The content mask for the button that will launch the wizard exposed by the framework
     * 
     * @return String Content mask
     */
    public String getButtonLabel();

    /**
     * Method should return the extension strings that should be associated with this Provider.
     * 
     * @return List containing registered file extension. - Can be null if the wizard does not
     *         support any of extensions
     */
    public String[] getRegisteredFileExtensions();

    /**
     * Wizard pages are called in the to be presented order using the getNextPage() method until
     * it returns null.
     * 
     * @param page -
     *            a <code>IWizardPage</code>interface. Pass the null if you want to retreive the
     *            first page in the contributed registered wizard.
     * @return An <code>IWizardPage</code> interface or null
     */
    public IWizardPage getNextPage(IWizardPage page);

    /**
     * This method is invoked by the framework to determine whether the user can press the Finish
     * button.
     * 
     * @param page -
     *            any of the wizard pages registered with this provider
     * @return true where it is valid to press the Finish button - Otherwise false.
     */
    public boolean canFinish(IWizardPage page);

    /**
     * The importer provider class must keep reference of the report object and return when asked.
     * 
     * @return returns reference to the <code>IMSGReport</code> object
     */
    public IMSGReport initializeReport();

    /**
     * Doing pre-finish work for a wizard. Called by the framework before calling
     * getFinishOperation(). Simple ErrorChecking can be done here.
     * 
     * @param shell
     * @return true on success, false otherwise
     */
    public boolean performPreFinishWork(Shell shell);

    /**
     * Invoked by the framework when user presses the Finish button. This will return the
     * <code>WorkspaceModifyOperation</code> implementation if import is to be carried out.
     * 
     * @return returns reference to the <code>WorkspaceModifyOperation</code> object or null if
     *         there is nothing to be carried out
     */
    public WorkspaceModifyOperation getFinishOperation(IMSGReport report);

    /**
     * Returns the <code>WorkspaceModifyOperation</code> implementation of the cancel work.
     * 
     * @return reference to the <code>WorkspaceModifyOperation</code> object that provide the cancel
     *         operation.
     */
    public WorkspaceModifyOperation getCancelOperation();

    /**
     * Returns the wizard pages for the given selection.
     * 
     * @param selObj -
     *            a <code>IStructuredSelection</code> interface.
     * @return An array of all the wizard pages that must be added to the entry point wizard (
     *         including the first page )
     */
    public IWizardPage[] getWizardPages(IStructuredSelection selObj);

    /**
     * This method will return the IFile of the imported file after the import is finished.
     */
    public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation operation);

    /**
     * This method associates the wizard container for the pages of the wizard.
     * 
     * @param container container for the wizard
     */
    public void setContainer(IWizardContainer container);

    /**
     * Returns an operation to perform any cleanup needed after the import is finished.
     */
    public WorkspaceModifyOperation operationAfterGetFinishOperation();
    
    /**
     * Resets the importProviders so it can be run within the same eclipse session.
     */
    public void reInit();
}
