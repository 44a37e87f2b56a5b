/*
 * Drives the wizard path that builds a message definition from a DTD, keeping one shared
 * DTDImportOptions instance that all three pages read and write. getWizardPages must run first: it
 * creates the options and pages that later calls use. Leaving the first page converts the DTD to
 * an XSD and validates it, copying an external DTD into the project beforehand, then routes to the
 * error page or the message selection page. The finish, cancel and after-finish operations then
 * build the message set from the XSD, remove or keep the imported DTD copy, and map each finish
 * operation back to its message set file.
 */
package com.ibm.etools.msg.importer.dtd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.dtd.pages.DTDImportOptions;
import com.ibm.etools.msg.importer.dtd.pages.GenDTDMsgErrorPage;
import com.ibm.etools.msg.importer.dtd.pages.GenDTDMsgSelectionPage;
import com.ibm.etools.msg.importer.dtd.pages.MSDFromDTDWizardPage;
import com.ibm.etools.msg.importer.dtd.pages.XSDFromDTDOperation;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.xsd.pages.MSDFromXSDOperation;
import com.ibm.etools.msg.importer.xsd.pages.ValidateXSDAndGetGlobalElementsOperation;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Provider for supporting New file from DTD sub type
 * 
 */
public class DtdProvider extends AbstractMsgModelImportWizardProvider
{

    public static final String copyright = 
    	"Licensed Material - Property of Example Corp. - All Rights Reserved.";

    /**
     * Maps each finish operation returned by getFinishOperation to the message set file it writes,
     * for lookup by getIFileForWorkspaceOperation.
     */
    private Hashtable fOperationToIFile = new Hashtable();

    private IWizardContainer fContainer;

    private MSDFromDTDWizardPage fNewMsgFileFromDTDPage;

    DTDImportOptions fDTDImportOptions;

    private GenDTDMsgSelectionPage fGenDTDMsgSelectionPage;

    private GenDTDMsgErrorPage fGenDTDMsgErrorPage;

    /**
     * The DTD the last conversion ran on; it is either the workspace copy of an external DTD or
     * the workspace file picked on the first page, and null means no conversion has run yet.
     */
    IFile tempDTDFile;

    /**
     * Set only when an external DTD was copied into the workspace, so that the copy can be deleted
     * when the source changes, the wizard is cancelled, or the user chose not to keep it.
     */
    IFile importedDTDFile;

    protected String fReportExtensionDTD = "dtd.report.txt";

    public DtdProvider ()
    {

    }

    /**
     * 
     * @return The button label on the initial Utility page of the Create New
     *         Definition wizard for creating a definition from a DTD file.
     */
    public String getButtonLabel ()
    {
        return DtdPlugin.getMSGString("GenMsgDefinition.WizardPage.Decision.GenFromDTD.button");
    }

    public String[] getRegisteredFileExtensions ()
    {
        return new String[]
        { "dtd" };
    }

    public void setContainer (IWizardContainer container)
    {
        this.fContainer = container;

    }

    /**
     * A null page asks for the first page; leaving the first page reruns the DTD-to-XSD conversion
     * only when no DTD has been converted yet or the page now names a different DTD, so going back
     * and forward without a change reuses the earlier result.
     */
    public IWizardPage getNextPage (IWizardPage page)
    {
        IWizardPage result = null;

        if (page == null)
        {
            result = fNewMsgFileFromDTDPage;
        }

        if (page == fNewMsgFileFromDTDPage)
        {

            if (tempDTDFile == null || !tempDTDFile.equals(fNewMsgFileFromDTDPage.getDTDFile()))
            {

                IFile fMessageSetFile = WorkbenchUtil.getFile(fDTDImportOptions.getMsdFile());

                IFile targetXsdFile = WorkbenchUtil.getFile(fDTDImportOptions.getXsdFile());

                // A copy left by an earlier external import belongs to the old selection and is
                // removed, along with any folders it leaves empty, before a new one is made.
                if (importedDTDFile != null)
                {
                    deleteIFileAndParentEmptyFolders(importedDTDFile);
                    importedDTDFile = null;
                }

                if (fDTDImportOptions.isToUseExternalResource())
                {
                	
                    Map<IPath, IPath> batchImportMap = new HashMap<IPath, IPath>();
                    // The copy goes under the project's import-files folder, with the external
                    // path appended in UNC form, so external files from different locations land
                    // at different workspace paths.
                    IPath fullWSPath = fMessageSetFile
                        .getProject()
                        .getFullPath()
                        .append(
                            GenMsgDefinitionPlugin.getMSGString("importFiles"))
                        .append(fDTDImportOptions.getExternalResourcePath().makeUNC(true));

                    batchImportMap.put(fDTDImportOptions.getExternalResourcePath(), fullWSPath);

                    // Perform actual importing operation
                    ExternalFileImporter.importExternalXSDFiles(batchImportMap);

                    // From here on the conversion reads the workspace copy, not the external file.
                    tempDTDFile = ResourcesPlugin.getWorkspace().getRoot().getFile(fullWSPath);
                    importedDTDFile = tempDTDFile;

                }
                else
                {
                    tempDTDFile = this.fNewMsgFileFromDTDPage.getSelectedWorkspaceFile();
                }

                XSDFromDTDOperation importOperation = new XSDFromDTDOperation(fMessageSetFile,
                    targetXsdFile, tempDTDFile);

                boolean bResource = fDTDImportOptions.isToUseExternalResource();

                /* Turn off external resource support before calling the operation */
                if (bResource)
                {
                    // The validation operation is given these same options, so the flag is off
                    // while both operations run; it is restored after the try block even when an
                    // operation fails, so the finish steps and ImportDtdResourceOperation still
                    // see the user's choice.
                    fDTDImportOptions.setToUseExternalResource(false);
                }

                ValidateXSDAndGetGlobalElementsOperation validateXSDOperation = new ValidateXSDAndGetGlobalElementsOperation(
                    targetXsdFile, fDTDImportOptions);

                try
                {

                    // Conversion must finish before validation, because validation reads the XSD
                    // the conversion writes.
                    fContainer.run(true, true, importOperation);
                    fContainer.run(true, true, validateXSDOperation);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Any failure becomes a single diagnostic of severity 2 against the DTD path,
                    // stored as the error list so the check below routes to the error page.
                    List messageListDTD = new ArrayList();
                    messageListDTD.add(new MSGDiagnostic(tempDTDFile.getFullPath().toOSString(), e
                        .getMessage(), 2));
                    fDTDImportOptions.setErrorMessages(messageListDTD);
                }

                if (bResource)
                {
                    fDTDImportOptions.setToUseExternalResource(bResource);
                }

            }

            // This check also runs when no conversion was needed, so errors kept from an earlier
            // run still send the user to the error page.
            if (!fNewMsgFileFromDTDPage.getImportOptions().getErrorMessages().isEmpty())
            {
                result = fGenDTDMsgErrorPage;
                fGenDTDMsgErrorPage.showErrorMessages();
            }
            else
            {
                fGenDTDMsgSelectionPage.setImportOptions(fDTDImportOptions);
                result = fGenDTDMsgSelectionPage;
            }

        }

        return result;
    }

    public boolean canFinish (IWizardPage page)
    {
        boolean result = false;

        // Only the message selection page can finish; the first page and the error page never can.
        if (page == fGenDTDMsgSelectionPage)  // this can finish
        {
            result = page.isPageComplete();
        }

        return result;
    }

    /**
     * Creates the MRM import report for DTD messages file and adds a warning
     * when the message set has no XML wire format.
     * 
     * @return the report, or null if no message set is selected
     */
    public IMSGReport initializeReport ()
    {

        IMSGReport report = null;

        IMSGReport tempReport = null;
        IFile importFile = fDTDImportOptions.getSourceFile();

        IFolder generatedMessageSet = fNewMsgFileFromDTDPage.getSelectedMessageSet();
        
        // The report name follows the message set file minus its first two segments: for example
        // /P/MS/a.mxsd becomes /P/MS/a.dtd.report.txt and then the relative path a.dtd.report.txt.
        IPath reportFile = fDTDImportOptions.getMsdFile().removeFileExtension()
            .addFileExtension(fReportExtensionDTD).removeFirstSegments(2);
        
        if(generatedMessageSet != null && reportFile != null)
        {
        
        // Report messages are looked up in both the framework's bundle and this plugin's bundle.
        ResourceBundle[] bundles =
        {
            GenMsgDefinitionPlugin.getPlugin().getResourceBundle(),
            DtdPlugin.getPlugin().getResourceBundle() };
        report = new MSGReport(true, bundles, generatedMessageSet, reportFile);
        
        if ((report != null) && (importFile != null) )
        {
            report
                .addInfoExternalFile(
                    "IMPORT_REPORT_IMPORT_FILE",
                    importFile.getLocation().makeAbsolute().toOSString());
            MSGMessageSetHelper helper = new MSGMessageSetHelper(generatedMessageSet);
            addWarnings(report, helper);
        }
        
        }
        

        return report;
    }

    /**
     * Adds a warning to the report when the message set has no XML wire
     * format.
     * 
     * @param report -
     *            Report class instance to which the warning is added.
     * @param helper -
     *            Helper Reference to Message Set.
     */
    private void addWarnings (IMSGReport report, MSGMessageSetHelper helper)
    {

        // An empty XML wire format list adds report message 224 with no arguments; otherwise the
        // report is left unchanged.
        if (helper.getMRXMLMessageSetRep().isEmpty())
        {
            report.addWarning(224, new String[]
            {});
        }
    }

    public WorkspaceModifyOperation getFinishOperation (IMSGReport report)
    {

        WorkspaceModifyOperation result = null;
        WorkspaceModifyOperation importOperation = null;
        WorkspaceModifyOperation handleErrors = null;

        IFile messageSetIFile = WorkbenchUtil.getFile(fDTDImportOptions.getMsdFile());

        IFile targetXsdFile = WorkbenchUtil.getFile(fDTDImportOptions.getXsdFile());

        // The selection list is refreshed before getCreateMessageForDefinition is read, so the
        // messages the operation creates match what the page shows.
        fGenDTDMsgSelectionPage.updateSelectionList();

        importOperation = new MSDFromXSDOperation(report, targetXsdFile, messageSetIFile,
            fDTDImportOptions.getCreateMessageForDefinition(), true);

        // Stored so the wizard can later ask which message set file this operation produced.
        fOperationToIFile.put(importOperation, messageSetIFile);

        result = importOperation;

        return result;
    }

    public WorkspaceModifyOperation getCancelOperation ()
    {
        // Each cancel gets a new operation; it deletes the imported DTD copy only if one exists.
        WorkspaceModifyOperation result = new DeleteImportedDtdOperation(this);

        return result;
    }

    public IFile getIFileForWorkspaceOperation (WorkspaceModifyOperation operation)
    {
        return (IFile) fOperationToIFile.get(operation);
    }

    /**
     * Needs tempDTDFile and the message set file to be set; the target is the project's
     * import-files folder, then a path derived from the namespace URI, then the DTD file name, for
     * example /P/<import-files>/<namespace path>/a.dtd.
     */
    protected IPath getImportedDTDPath ()
    {
        return WorkbenchUtil.getFile(fDTDImportOptions.getMsdFile()).getProject().getFullPath()
            .append(GenMsgDefinitionPlugin.getMSGString("importFiles"))
            .append(getPathFromNamespaceURI(fDTDImportOptions.getNamespaceURI()))
            .append(tempDTDFile.getFullPath().lastSegment());

    }

    public IWizardPage[] getWizardPages (IStructuredSelection selection)
    {
        Vector iWizardPages = new Vector();

        // Each call replaces the options, so pages built by an earlier call no longer share state
        // with this provider.
        fDTDImportOptions = new DTDImportOptions();
        fNewMsgFileFromDTDPage = new MSDFromDTDWizardPage(
            "genFromDTD.id", selection, fDTDImportOptions);
        fNewMsgFileFromDTDPage.setTitle(DtdPlugin
            .getPlugin()
            .getString(
                "GenMsgDefinition.WizardPage.DTD.name"));
        fNewMsgFileFromDTDPage.setDescription(DtdPlugin
            .getPlugin()
            .getString(
                "GenMsgDefinition.WizardPage.DTD.desc"));

        iWizardPages.addElement(fNewMsgFileFromDTDPage);

        fGenDTDMsgSelectionPage = new GenDTDMsgSelectionPage(
            "GenDTDMsgSelection.id", selection, fDTDImportOptions);
        
        fGenDTDMsgSelectionPage.setTitle(DtdPlugin.getPlugin().getString(
            "GenMsgDefinition.WizardPage.DTD.name"));
        fGenDTDMsgSelectionPage.setDescription(GenMsgDefinitionPlugin
            .getPlugin()
            .getString("GenMsgDefinition.WizardPage.Message.Selection.Desc"));

        iWizardPages.addElement(fGenDTDMsgSelectionPage);

        fGenDTDMsgErrorPage = new GenDTDMsgErrorPage(
            "GenDTDMsgErrorPage.id", selection, fDTDImportOptions);
        
        fGenDTDMsgErrorPage.setTitle(DtdPlugin.getPlugin().getString(
            "GenMsgDefinition.WizardPage.DTD.name"));
        fGenDTDMsgErrorPage.setDescription(GenMsgDefinitionPlugin
            .getPlugin()
            .getString(
                "GenMsgDefinition.WizardPage.DTD.ErrorMessage.ImportError"));

        iWizardPages.addElement(fGenDTDMsgErrorPage);

        // The order first page, selection page, error page is the order in which the pages were
        // added.
        IWizardPage[] result = new IWizardPage[iWizardPages.size()];
        iWizardPages.copyInto(result);

        return result;
    }

    public void reInit ()
    {
        // Clearing both fields makes the next getNextPage rerun the conversion and stops it from
        // deleting a copy this provider no longer tracks.
        tempDTDFile = null;
        importedDTDFile = null;
    }

    /**
     * After the message set has been created, removes the externally imported
     * DTD if it is not to be kept, or copies the workspace DTD into the import
     * folder if requested.
     */
    public WorkspaceModifyOperation operationAfterGetFinishOperation ()
    {
        // The returned operation reads this provider's fields when it runs, not when it is
        // created.
        WorkspaceModifyOperation op = new ImportDtdResourceOperation(this);

        return op;
    }
    
    public boolean performPreFinishWork (Shell shell)
    {
        boolean answer = false;

        ArrayList workFiles = new ArrayList();

        // The imported DTD target is included only in the case where ImportDtdResourceOperation
        // copies the workspace DTD, so only files the finish will write are checked.
        if (!fDTDImportOptions.isToUseExternalResource() && fDTDImportOptions.isToImportResource())
        {
            workFiles.add(getImportedDTDPath());
        }

        if (fDTDImportOptions.getMsdFile() != null)
        {
            workFiles.add(fDTDImportOptions.getMsdFile());
        }

        // Finishing may go ahead only when the check returns OK severity; a warning or error
        // severity returns false.
        IStatus savestate = callValidateEditIfNeeded(shell, workFiles);

        if (savestate.getSeverity() == IStatus.OK)
        {
            answer = true;
        }

        return answer;
    }

    /**
     * Gives the operations in this package access to the inherited protected
     * delete helper.
     */
    static void deleteImportedFile (IFile file)
    {
        // Lets the package's cancel and after-finish operations reach the inherited protected
        // helper, which also removes parent folders the deletion leaves empty.
        AbstractMsgModelImportWizardProvider.deleteIFileAndParentEmptyFolders(file);
    }
}
