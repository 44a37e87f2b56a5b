/*
 * Drives a four-page wizard that imports a CORBA IDL file into either a message set or a Message
 * Broker project. getWizardPages creates one IDLImportOptions object and four pages that share it,
 * so page state such as error messages and filename conflicts is visible to getNextPage and
 * canFinish. getFinishOperation first locates the precanned CORBA system exceptions schema, then
 * returns a workspace operation that imports the IDL, creates model schemas and, for broker
 * projects, copies the precanned XSD. It also maps that operation to the file it targets.
 * operationAfterGetFinishOperation reveals the imported IDL in the navigator and positions a
 * drag-and-drop tip using state saved earlier. getWizardPages must run first, because every page
 * field and the options object start out null.
 */
package com.ibm.etools.msg.importer.corba;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.corba.operation.CreateMXSDsFromIDLOperation;
import com.ibm.etools.msg.importer.corba.operation.ImportCORBAIDLOperation;
import com.ibm.etools.msg.importer.corba.pages.GenIDLMSetAndIDLSelectionPage;
import com.ibm.etools.msg.importer.corba.pages.GenIDLMSetAndIDLSelectionPageV8;
import com.ibm.etools.msg.importer.corba.pages.GenIDLMsgErrorPage;
import com.ibm.etools.msg.importer.corba.pages.GenIDLOverwriteFilesPage;
import com.ibm.etools.msg.importer.corba.pages.GenIDLSummaryPage;
import com.ibm.etools.msg.importer.corba.pages.IDLImportOptions;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider2;
import com.ibm.etools.msg.importer.precannedXsd.CopyPrecannedXSDOperation;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchema;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchemaVersion;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdPlugin;
import com.ibm.etools.msg.importer.precannedXsd.helpers.PrecannedSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * The wizard provider class for the IDL import function.
 * 
 */
public class IDLProvider extends AbstractMsgModelImportWizardProvider implements IMsgModelImportWizardProvider2
{

    public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    // Message domain added to the message set
    protected final static String DATAOBJECT_DOMAIN = "DataObject";

    /**
     * Id of the precanned schema holding the CORBA system exceptions.
     */
    protected final static String CORBA_SYSTEM_EXCEPTIONS_SCHEMA_ID = "idlExceptions"; //$NON-NLS-1$

    /**
     * Maps each finish operation to the workspace file it produces; filled by getFinishOperation
     * and setIFileForWorkspaceOperation and read by getIFileForWorkspaceOperation. Hashtable
     * rejects null keys and values, so putting a null file throws NullPointerException.
     */
    protected Hashtable<WorkspaceModifyOperation, IFile> fOperationToIFile = new Hashtable<WorkspaceModifyOperation, IFile>();
    /**
     * All four page fields stay null until getWizardPages runs, so canFinish and getNextPage
     * depend on that call having happened.
     */
    protected BaseWizardPage fIDLSelectionPage = null;
    protected GenIDLMsgErrorPage fErrorPage = null;
    protected GenIDLOverwriteFilesPage fFilenameConflictsPage = null;
    protected GenIDLSummaryPage fSummaryPage = null;

    /**
     * Set by getFinishOperation and read later by the post-finish operation, so the finish
     * operation must be built before the reveal step runs.
     */
    protected IFile fIDLToReveal;
    /**
     * Stays null unless findElementInTree finds bounds for the IDL item; the post-finish step
     * shows the tip only when it is set.
     */
    protected Point fTooltipLocation;
    protected String fIDLFileName;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider#canFinish(org.eclipse.jface.wizard.IWizardPage)
     */
    @Override
    public boolean canFinish(IWizardPage page)
    {
        // Outstanding errors block Finish no matter which page is showing, so this check comes
        // before page validation.
        if (this.fErrorPage.hasErrors())
        {
            return false;
        }

        // Only the selection page and the overwrite page are validated; the error and summary
        // pages add no condition beyond the check above.
        if (this.fIDLSelectionPage.validatePage() && this.fFilenameConflictsPage.validatePage())
        {
            return true;
        }
        return false;
    }

    protected IDLImportOptions getIDLImportOptions()
    {
        // The cast holds because getWizardPages and setImportOptions store an IDLImportOptions;
        // any other options type would throw ClassCastException here.
        return (IDLImportOptions) fImportOptions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider2#getNextPage(org.eclipse.jface.wizard.IWizardPage)
     */
    @Override
    public IWizardPage getNextPage(IWizardPage page)
    {

        // Stays null for an unrecognised page, and also when the overwrite page fails validation,
        // which leaves the wizard with no next page.
        IWizardPage wpage = null;

        // A null page asks for the first page of the wizard.
        if (page == null)
        {
            wpage = this.fIDLSelectionPage;
        }
        else if (page == this.fIDLSelectionPage)
        {
            // Errors collected while the IDL was chosen send the user to the error page before any
            // conflict or summary page.
            if ((this.fImportOptions.getErrorMessages() != null) && (this.fImportOptions.getErrorMessages().size() > 0))
            {
                this.fErrorPage.prepareErrorMessagesForDisplay();
                wpage = this.fErrorPage;
            }
            else
            {

                // The overwrite page appears only when conflicts exist; otherwise the wizard goes
                // straight to the summary.
                if ((page == this.fIDLSelectionPage) && this.fFilenameConflictsPage.conflictsExist())
                {
                    this.fFilenameConflictsPage.populateTable();
                    return this.fFilenameConflictsPage;
                }

                // Content is refreshed just before the page is returned, so the summary reflects
                // the options as they are at this moment.
                this.fSummaryPage.updateContent();
                return this.fSummaryPage;
            }
        }
        else if (page == this.fErrorPage)
        {
            // While errors remain, the error page is a dead end: returning null leaves no next
            // page, and canFinish also returns false.
            if (this.fErrorPage.hasErrors())
            {
                return null;
            }
            else
            {
                // Once errors are cleared, the wizard always moves on to the overwrite page, even
                // when there are no conflicts, unlike the branch that leaves the selection page.
                this.fFilenameConflictsPage.populateTable();

                return this.fFilenameConflictsPage;
            }
        }
        else if (page == this.fFilenameConflictsPage)
        {
            // If validation fails, control falls through and the null wpage is returned, so the
            // user cannot advance past unresolved conflicts.
            if (this.fFilenameConflictsPage.validatePage())
            {
                this.fSummaryPage.updateContent();
                return this.fSummaryPage;
            }
        }

        return wpage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.IMsgModelImportWizardProvider#getFinishOperation(com.ibm.etools.msg.coremodel.utilities.report.IMSGReport)
     */
    @Override
    public WorkspaceModifyOperation getFinishOperation(final IMSGReport report)
    {
        // The serialized name of the root generated IDL is kept so the post-finish step can name
        // it in the tip.
        this.fIDLFileName = this.getIDLImportOptions().getRootGenIDLFile().getSerializedFileName();
        // The file to reveal is assumed to sit in the IDL folder of the selected project.
        this.fIDLToReveal = this.fImportOptions.getSelectedProject().getFile("IDL/" + this.fIDLFileName); //$NON-NLS-1$

        // Runs now, before the operation executes, so the schema list or the precanned file
        // recorded here is already in place when execute reads the options.
        this.addPrecannedSchema(report);

        WorkspaceModifyOperation operation = new WorkspaceModifyOperation()
        {
            protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException
            {
                // Budget is one unit for the import plus domain step and eight per emittable file;
                // for example, 3 files give 1 + 24 = 25. Only the single unit is worked below, and
                // the rest goes to the sub-operations that share this monitor.
                int totalSteps = 1 + 8 * getIDLImportOptions().getSchemaList().getEmittableFiles().length;
                monitor.beginTask(CORBAPluginMessages.GenMsgDefinition_IDL_Operation_Importing, totalSteps);

                // The IDL import runs first because the schema creation below reads the same
                // options object afterwards.
                ImportCORBAIDLOperation idlOperation = new ImportCORBAIDLOperation(report, getIDLImportOptions());
                idlOperation.run(monitor);

                // Add domain to the MessageSet
                if (!fImportOptions.isMessageBrokerProject() && getIDLImportOptions().isAddDomains())
                {
                    MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(fImportOptions.getSelectedMessageSet());
                    MRMessageSetHelper.addSupportedMessageDomains(msgSetHelper.getMessageSet(), IDLProvider.DATAOBJECT_DOMAIN);
                    ResourceSetHelper resSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(msgSetHelper.getMessageSet().eResource().getResourceSet(),
                            1);
                    try
                    {
                        // The changed message set is saved at once; any failure is rethrown
                        // wrapped, which aborts the rest of the operation.
                        resSetHelper.saveEMFFile(monitor, msgSetHelper.getMessageSet(), msgSetHelper.getMessageSetFile(), 1000);
                    }
                    catch (Exception e)
                    {
                        throw new MSGModelCoreException(e);
                    }
                }
                monitor.worked(1);

                monitor.setTaskName(CORBAPluginMessages.GenMsgDefinition_IDL_Operation_Create_MXSD);
                CreateMXSDsFromIDLOperation mxsdOperation = new CreateMXSDsFromIDLOperation(report, getIDLImportOptions());
                mxsdOperation.run(monitor);

                // Only broker projects copy the precanned XSD file; for message set projects,
                // addPrecannedSchema instead put the schema into the schema list that the step
                // above processes.
                if (fImportOptions.isMessageBrokerProject())
                {
                    CopyPrecannedXSDOperation copyPrecannedXSDOperation = new CopyPrecannedXSDOperation(report, getIDLImportOptions().getPrecannedSchemaFile(), fImportOptions.getSelectedProject(),
                            getIDLImportOptions().getPrecannedSchemaFileDestinationPath(), false);
                    copyPrecannedXSDOperation.run(monitor);
                }

            }};

        IPath path = this.fImportOptions.getMsdFile();

        IPath msetFolderPath;
        // Builds the path of the main generated file under a folder derived from the namespace
        // URI. For a broker project, /P/f/n.x with namespace path a/b becomes /P/f/a/b/n.x.
        if (this.fImportOptions.isMessageBrokerProject())
        {
            msetFolderPath = path.removeLastSegments(1).append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(this.fImportOptions.getNamespaceURI())).append(this.fImportOptions.getMsdFile().lastSegment());
        }
        else
        {
            // Keeps only the first two segments (project and message set) before appending the
            // namespace path and file name; for example, /P/MS/d/n.x with namespace path a/b
            // becomes /P/MS/a/b/n.x.
            msetFolderPath = path.removeLastSegments(this.fImportOptions.getMsdFile().segmentCount() - 2).append(
                    URIToPackageGeneratorHelper.getPathFromNamespaceURI(this.fImportOptions.getNamespaceURI())).append(this.fImportOptions.getMsdFile().lastSegment());
        }

        // The operation object is the key, so callers must pass this same instance to
        // getIFileForWorkspaceOperation to get the file back.
        this.fOperationToIFile.put(operation, WorkbenchUtil.getFile(msetFolderPath));

        return operation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider2#operationAfterGetFinishOperation()
     */
    @Override
    public WorkspaceModifyOperation operationAfterGetFinishOperation()
    {
        // Runs after the finish operation and depends on fIDLToReveal, which getFinishOperation
        // set.
        WorkspaceModifyOperation operationAfterGetFinishOperation = new WorkspaceModifyOperation()
        {
            protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException
            {
                IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();
                // The navigator is looked up by view id; if it is not open or is another view
                // type, no reveal happens and no new tooltip location is computed.
                IViewPart findView = activePage.findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
                if (findView instanceof NamespaceNavigator)
                {
                    NamespaceNavigator namespaceNavigator = (NamespaceNavigator) findView;
                    // Disposed elements for the selected project are handled before the newly
                    // created IDL file is revealed.
                    namespaceNavigator.getTreeViewer().searchForDiposedElements(fImportOptions.getSelectedProject());
                    namespaceNavigator.getTreeViewer().reveal(fIDLToReveal);
                    // Called after reveal so the tree item exists, and its bounds can be measured
                    // to place the tooltip.
                    findElementInTree(namespaceNavigator, fIDLToReveal);
                }

                // show the drag-and-drop tip next to the revealed IDL file
                if (fTooltipLocation != null)
                {
                    IDLDragAndDropNextSteps.showIDLDragAndDropTipIfNecessary(fTooltipLocation, true, fIDLFileName);
                }
            }
        };

        return operationAfterGetFinishOperation;
    }

    /**
     * Computes fTooltipLocation in display coordinates from the tree bounds of the given file, and
     * leaves it unchanged when the file or its bounds cannot be found.
     */
    private void findElementInTree(NamespaceNavigator namespaceNavigator, IFile fileToSelect)
    {

        // get the bounds for the file in the navigator tree
        Object path = namespaceNavigator.getTreeViewer().findResourceInTree(fileToSelect);
        if (path != null)
        {
            Rectangle bounds = namespaceNavigator.getTreeViewer().getItemBounds(path);
            if (bounds != null)
            {
                // add a little padding for each line that is skipped
                int factor = 4;

                // determine where to put help
                this.fTooltipLocation = new Point(bounds.x, bounds.y + factor * bounds.height);

                // try to keep the help from dropping off the screen
                this.fTooltipLocation.x = Math.min(this.fTooltipLocation.x, Display.getCurrent().getClientArea().width - bounds.width);
                // Same clamp for y: with an area 600 high and an item 20 high, y is capped at 580.
                this.fTooltipLocation.y = Math.min(this.fTooltipLocation.y, Display.getCurrent().getClientArea().height - bounds.height);

                // Mapping from the tree control to a null control converts the point into display
                // coordinates, which the tip needs.
                this.fTooltipLocation = Display.getCurrent().map(namespaceNavigator.getTreeViewer().getControl(), null, this.fTooltipLocation);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider2#getIFileForWorkspaceOperation(org.eclipse.ui.actions.WorkspaceModifyOperation)
     */
    @Override
    public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation notifier)
    {
        // Returns null for any operation that was never registered.
        return this.fOperationToIFile.get(notifier);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider2#setIFileForWorkspaceOperation(org.eclipse.ui.actions.WorkspaceModifyOperation, org.eclipse.core.resources.IFile)
     */
    @Override
    public void setIFileForWorkspaceOperation(WorkspaceModifyOperation notifier, IFile file)
    {
        // Replaces any file already stored for the same operation.
        this.fOperationToIFile.put(notifier, file);
    }

    public void setImportOptions(IDLImportOptions importOptions)
    {
        this.fImportOptions = importOptions;
    }

    /**
     * Construct and initialize the report with default initial information.
     * 
     * @return An IMSGReport that has been initialized with default properties.
     */
    @Override
    public IMSGReport initializeReport()
    {
        // Returns null when no target folder is available, for example when no message set is
        // selected in a message set project.
        IMSGReport report = null;
        // ADAPT FROM SOURCE File
        IPath fileToRead = this.fImportOptions.getSourceResourceAbsolutePath();

        IContainer folderToPutReport = null;

        // Broker projects keep the report at the project level; message set projects keep it
        // inside the selected message set.
        if (this.fImportOptions.isMessageBrokerProject())
        {
            folderToPutReport = this.fImportOptions.getSelectedProject();
        }
        else
        {
            folderToPutReport = this.fImportOptions.getSelectedMessageSet();
        }

        // Without a namespace URI, the report goes directly in the target folder.
        IPath namespacePath = this.fImportOptions.getNamespaceURI() != null ? URIToPackageGeneratorHelper.getPathFromNamespaceURI(this.fImportOptions.getNamespaceURI()) : new Path(""); //$NON-NLS-1$
        // The report is named after the source file; for example, shapes.idl under namespace path
        // a/b gives a/b/shapes.idl.report.txt.
        IPath pathRelativeToMessageSet = namespacePath.append(new Path(fileToRead.lastSegment() + ".report.txt")); //$NON-NLS-1$

        if (folderToPutReport != null && pathRelativeToMessageSet != null)
        {
            report = new MSGReport(true, folderToPutReport, pathRelativeToMessageSet);
        }

        if (report != null && fileToRead != null)
        {
            // Records the absolute source path in OS form in the report.
            report.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, fileToRead.toOSString());
        }
        return report;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.IMsgModelImportWizardProvider#getWizardPages(org.eclipse.jface.viewers.IStructuredSelection)
     */
    @Override
    public IWizardPage[] getWizardPages(IStructuredSelection selection, boolean isMessageSetProject)
    {

        List<IWizardPage> pages = new ArrayList<IWizardPage>();
        // Create our importer options instance.
        this.fImportOptions = new IDLImportOptions();
        this.fImportOptions.setStructureSelection(selection);

        // Only an empty selection decides the project kind here; with a selection, the broker flag
        // keeps whatever value the options already hold.
        if (selection == null || selection.isEmpty())
        {
            // If nothing was selected (Import Wizard) and is not a Message Set project, set it as a Message Broker Project.
            this.fImportOptions.setMessageBrokerProject(!isMessageSetProject);
        }

        String desc = null;
        String title = null;

        // One title, chosen by the inherited isCreatingMessageModel, is shared by all four pages.
        title = isCreatingMessageModel() ? CORBAPluginMessages.GenMsgDefinition_WizardPage_IIOP_name_v8 : CORBAPluginMessages.GenMsgDefinition_WizardPage_IIOP_name;

        if (!isCreatingMessageModel())
        {
            // The selection page class depends on the same isCreatingMessageModel test, and both
            // variants receive the same options object.
            this.fIDLSelectionPage = new GenIDLMSetAndIDLSelectionPage("genFromIDL.id", selection, (IDLImportOptions) this.fImportOptions); //$NON-NLS-1$
            desc = CORBAPluginMessages.GenMsgDefinition_WizardPage_IIOP_selectIDL_desc;
        }
        else
        {
            this.fIDLSelectionPage = new GenIDLMSetAndIDLSelectionPageV8("genFromIDL.id", selection, (IDLImportOptions) this.fImportOptions); //$NON-NLS-1$
            desc = CORBAPluginMessages.GenMsgDefinition_WizardPage_IIOP_selectIDL_desc_v8;
        }

        this.fIDLSelectionPage.setDescription(desc);
        this.fIDLSelectionPage.setTitle(title);

        // Pages are added in wizard order: selection, error, overwrite, summary. getNextPage moves
        // between these same instances by identity.
        pages.add(this.fIDLSelectionPage);

        // All pages are handed the same options object, which is how errors and conflicts found on
        // one page reach the others.
        this.fErrorPage = new GenIDLMsgErrorPage("GenWSDLMsgErrorPage.id", selection, (IDLImportOptions) this.fImportOptions); //$NON-NLS-1$
        this.fErrorPage.setTitle(title);
        desc = CORBAPluginMessages.GenMsgDefinition_WizardPage_IIOP_errorPage_desc;
        this.fErrorPage.setDescription(desc);

        pages.add(this.fErrorPage);

        this.fFilenameConflictsPage = new GenIDLOverwriteFilesPage("GenIDLOverwriteFilesPage.id", selection, (IDLImportOptions) this.fImportOptions); //$NON-NLS-1$
        this.fFilenameConflictsPage.setTitle(title);
        desc = CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Overwrite_Desc;
        this.fFilenameConflictsPage.setDescription(desc);

        pages.add(this.fFilenameConflictsPage);

        this.fSummaryPage = new GenIDLSummaryPage("GenIDLSumamryPage.id", selection, (IDLImportOptions) this.fImportOptions); //$NON-NLS-1$
        this.fSummaryPage.setTitle(title);
        desc = CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Summary_Desc;
        this.fSummaryPage.setDescription(desc);

        pages.add(this.fSummaryPage);

        IWizardPage[] pagesArray = pages.toArray(new IWizardPage[0]);
        return pagesArray;
    }

    protected void addPrecannedSchema(IMSGReport report)
    {
        PrecannedSchema precannedSchema = null;
        // Each value of the returned Map is a List of top level PrecannedSchemas.
        Collection<List<PrecannedSchema>> precannedSchemaLists = PrecannedXsdPlugin.getPlugin().getCannedXSD().values();
        List<PrecannedSchema> precannedSchemas = null;

        // loop through the Lists and find the first one that matches the CORBA_SYSTEM_EXCEPTIONS_SCHEMA_ID
        BREAK: for (Iterator<List<PrecannedSchema>> iterator = precannedSchemaLists.iterator(); iterator.hasNext();)
        {
            precannedSchemas = iterator.next();
            Iterator<PrecannedSchema> schemaIterator = precannedSchemas.iterator();

            while (schemaIterator.hasNext())
            {
                PrecannedSchema currentSchema = schemaIterator.next();
                // A candidate must match the id, and its first version must be a message set
                // schema exactly when the project is not a broker project.
                if (CORBA_SYSTEM_EXCEPTIONS_SCHEMA_ID.equals(currentSchema.getId()))
                {
                    List<PrecannedSchemaVersion> versions1 = currentSchema.getVersions();

                    // Reads the first version unguarded, so a matching schema with no versions
                    // would throw IndexOutOfBoundsException.
                    if (versions1.get(0).isMessageSet() == !fImportOptions.isMessageBrokerProject())
                    {
                        precannedSchema = currentSchema;
                        // The labelled break leaves both loops at the first match, so later
                        // duplicates with the same id are ignored.
                        break BREAK;
                    }
                }
            }
        }

        // If nothing matches, nothing is added to the schema list and no precanned file is
        // recorded.
        if (precannedSchema != null)
        {
            List<PrecannedSchemaVersion> versions = precannedSchema.getVersions();
            if (versions.size() > 0)
            {
                // Only the first version's file is used.
                File xsdFile = versions.iterator().next().getFile();
                IPath xsdPath = null;

                if (fImportOptions.isMessageBrokerProject())
                {
                    // Broker projects place the schema in an IBMdefined folder of the project;
                    // message set projects place it directly in the message set.
                    xsdPath = this.fImportOptions.getSelectedProject().getFullPath().append("IBMdefined").append(xsdFile.getName()); //$NON-NLS-1$
                }
                else
                {
                    xsdPath = this.fImportOptions.getSelectedMessageSet().getFullPath().append(xsdFile.getName());
                }

                // Swaps the extension: x.xsd stays x.xsd for a broker project and becomes x.mxsd
                // for a message set.
                IPath mxsdPath = xsdPath.removeFileExtension();

                if(fImportOptions.isMessageBrokerProject())
                {
                    mxsdPath = mxsdPath.addFileExtension("xsd"); //$NON-NLS-1$
                }
                else
                {
                    mxsdPath = mxsdPath.addFileExtension("mxsd"); //$NON-NLS-1$
                }
                // Message set schemas are loaded and queued so the schema creation step handles
                // them like the imported ones; the other kind is recorded as a file for the broker
                // copy step.
                if (versions.get(0).isMessageSet())
                {

                    URI schemaURI = URI.createFileURI(xsdFile.getAbsolutePath());

                    // Loads the file through the options' resource set so it is processed together
                    // with the other import schemas; a resource of another type is skipped without
                    // notice.
                    Resource resource = this.getIDLImportOptions().getResourceSet().getResource(schemaURI, true);

                    if (resource instanceof XSDResourceImpl)
                    {
                        XSDResourceImpl xsdResImpl = (XSDResourceImpl) resource;

                        // Update the schema location.
                        xsdResImpl.getSchema().setSchemaLocation(mxsdPath.toString());
                        // Add into schemaList for the correct normal schema handling.

                        XGenSchemaFile xSchemaFile = new XGenSchemaFile(xsdResImpl.getSchema());
                        if (!fImportOptions.isMessageBrokerProject())
                        {
                            // Each queued schema is bound to its target container, so the creation
                            // step knows where to write it.
                            xSchemaFile.setMsetFolder(this.fImportOptions.getSelectedMessageSet());
                        }
                        else
                        {
                            xSchemaFile.setProject(this.fImportOptions.getSelectedProject());
                        }
                        this.getIDLImportOptions().getSchemaList().add(xSchemaFile);
                    }
                }
                else
                {
                    // Both the source file and the destination path are stored so the finish
                    // operation can copy them for broker projects.
                    this.getIDLImportOptions().setPrecannedSchemaFile(xsdFile);
                    this.getIDLImportOptions().setPrecannedSchemaFileDestinationPath(PrecannedSchemaHelper.getInstance().getXsdFilePathFromSchema(versions.get(0)));
                }
            }

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider#getButtonLabel()
     */
    @Override
    public String getButtonLabel()
    {
        return CORBAPluginMessages.GenMsgDefinition_WizardPage_Decision_GenFromIIOP_button;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider#getRegisteredFileExtensions()
     */
    @Override
    public String[] getRegisteredFileExtensions()
    {
        // idl is the only extension registered for this importer.
        String[] stringArray = new String[1];
        stringArray[0] = "idl"; //$NON-NLS-1$
        return stringArray;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider#hasIndividualContextIDsForPages()
     */
    @Override
    public boolean hasIndividualContextIDsForPages()
    {
        // the IDL import wizard does have individual context IDs for its wizard pages
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider#setContainer(org.eclipse.jface.wizard.IWizardContainer)
     */
    @Override
    public void setContainer(IWizardContainer wizardContainer)
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.IMsgModelImportWizardProvider#getWizardPages(org.eclipse.jface.viewers.IStructuredSelection)
     */
    @Override
    public IWizardPage[] getWizardPages(IStructuredSelection selection)
    {
        // Treats the caller as not a message set project, so an empty selection makes the import
        // target a broker project.
        return getWizardPages(selection, false);
    }

}
