/*
 * Drives the wizard that creates a message set project and, optionally, a message set inside it.
 * addPages registers three pages in order: a project name and location page, a page for the
 * message set name and an optional base message set, and a wire-format page. On finish,
 * createNewProject runs one workspace operation that creates and opens the project, adds natures,
 * and then calls one of the two createMessageSet overloads depending on whether a base message set
 * was chosen. Both overloads read the chosen CWF, XML and TDS names from the wire-format page.
 * Only the from-scratch overload records the .mset file that performFinish later opens in an
 * editor.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.builder.MessageSetNature;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetFromBaseOperation;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

@SuppressWarnings({ "restriction" })
public class NewMessageSetProjectWizard extends NewMSGWizard {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    // Trace component used to log creation failures.
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
        .register(NewMessageSetProjectWizard.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * New Messageset Project page 1. This is the ordinary Workbench new Project page.
     */
    private NewMessageSetProjectPage1 fNewProjectPage;
    /**
     * The new Message Set Project page 2. This the page where you can choose what Message Set the New Message Set Project should be based on.
     */
    private NewMessageSetProjectPage2 fNewMessageSetProjectPage2;

    // Set only after the workspace operation finishes without an exception; once set,
    // createNewProject returns it instead of creating a second project.
    private IProject fNewProject;

    protected AddWireFormatWizardPageForMsgSetProjectWizard fAddWireFormatWizardPage;
    // The messageSet.mset written by the from-scratch path; it stays null when the set is built
    // from a base, so finish then selects the project instead of opening an editor.
    protected IFile fMSetFile;

    /**
     * Creates the new Message Set Project wizard.
     */
    public NewMessageSetProjectWizard() {
        super();
    }

    /**
     * We will accept the selection
     * in the workbench to see if
     * we can initialize from it.
     * 
     * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */
    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // The base init runs first, then the banner image and window title are set on top of it.
        super.init(workbench, selection);
        setDefaultPageImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgsetproj_wiz.gif")); //$NON-NLS-1$
        setWindowTitle(NLS.bind(IMSGNLConstants._UI_NEW_MSGSET_PROJECT_WIZARD_TITLE, null));
    }

    /**
     * Adds the new project page, the new message set page and the physical format page.
     */
    @Override
    public void addPages() {
        // The order of addPage calls is the order the wizard shows the pages: project, message
        // set, wire formats.
        fNewProjectPage = new NewMessageSetProjectPage1("basicNewProjectPage"); //$NON-NLS-1$
        fNewProjectPage.setTitle(NLS.bind(IMSGNLConstants._UI_NEW_MSGSET_PROJECT_WIZARD_PAGE_TITLE, null));
        fNewProjectPage.setDescription(NLS.bind(IMSGNLConstants._UI_NEW_MSGSET_PROJECT_WIZARD_PAGE_DESC, null));
        addPage(fNewProjectPage);

        fNewMessageSetProjectPage2 = new NewMessageSetProjectPage2("NewMessageSetProjectPage2"); //$NON-NLS-1$
        fNewMessageSetProjectPage2.setTitle(NLS.bind(IMSGNLConstants._UI_NEW_MSGSET_WIZARD_PAGE_TITLE, null));
        fNewMessageSetProjectPage2.setDescription(NLS.bind(IMSGNLConstants._UI_NEW_MSGSET_PROJECT_MSET_WIZARD_PAGE_DESC, null));
        addPage(fNewMessageSetProjectPage2);
        addPhysicalFormatPage();
    }

    @Override
    public boolean performFinish() {
        // createNewProject posts its own errors; a null project makes finish return false, so the
        // wizard stays open.
        createNewProject();
        if (fNewProject == null) {
            return false;
        }
        // The .mset exists only when a message set was created from scratch and saved; then the
        // editor opens on it, otherwise the new project is selected.
        if (fMSetFile != null && fMSetFile.exists()) {
            updatePerspective();

            // Bring up the Message Set editor on the .mset:

            if (fMSetFile != null && fMSetFile.exists()) {
                selectAndReveal(fMSetFile);
                WorkbenchUtil.openEditor(fMSetFile);
            }
            return true;
        } else {
            updatePerspective();
            selectAndReveal(fNewProject);
            return true;
        }
    }

    /**
     * @see IWizard#getNextPage(IWizardPage)
     */
    @Override
    public IWizardPage getNextPage(IWizardPage page) {
        // Without a message set name there is nothing for the wire-format page to configure, so
        // page two offers no next page.
        if (page == fNewMessageSetProjectPage2) {

            if (fNewMessageSetProjectPage2.getNewMessageSetName() != null) {
                return super.getNextPage(page);
            } else {
                return null;
            }

        } else {
            return super.getNextPage(page);
        }

    }

    /**
     * Create the new project and return it as an IProject. Returns null if the project could not be created.
     */
    private IProject createNewProject() {
        // Returning the cached project stops a second creation if finish runs again after a
        // success.
        if (this.fNewProject != null) {

            return fNewProject;
        }

        // get a project handle
        final IProject newProjectHandle = fNewProjectPage.getProjectHandle();

        // get a project descriptor
        IPath newPath = Platform.getLocation();
        IPath locationPath = fNewProjectPage.getLocationPath();
        // A location equal to the workspace root becomes null, which makes the project description
        // use the default location inside the workspace.
        if (newPath.equals(locationPath)) {
            locationPath = null;
        }

        final IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(newProjectHandle.getName());
        description.setLocation(locationPath);

        // create the new project operation
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

            @Override
            protected void execute(IProgressMonitor monitor) throws CoreException {
                // Ten units of work: five after the project is created and opened, five after the
                // message set step.
                monitor.beginTask("", 10); //$NON-NLS-1$
                // The project must exist and be open before natures are added or folders inside it
                // are used.
                newProjectHandle.create(description, monitor);
                newProjectHandle.open(monitor);
                monitor.worked(5);
                // Now that the project has been created, add a couple
                // of extra natures to it.
                MessageSetNature.addProjectNatures(monitor, newProjectHandle);
                // Adds a further nature by id alongside the message set natures.
                WorkspaceHelper.addProjectNature(monitor, "com.ibm.etools.mft.postV8Projects", newProjectHandle);
                // the user setup instructions from the wizard for creating the new MessageSet
                // should be translated into an operation used to perform the task

                Object op = null;

                String msgSetName = fNewMessageSetProjectPage2.getNewMessageSetName();
                // With no message set name the project is created empty.
                if (msgSetName != null) {
                    IFolder msgSetFolder = newProjectHandle.getFolder(msgSetName);
                    IFolder baseMessageSet = fNewMessageSetProjectPage2.getBaseMessageSet();

                    // The base-set choice picks the overload: with a base, the new set is built
                    // from the existing one with the chosen layers; without one, a fresh .mset is
                    // created.
                    if (msgSetFolder != null) {
                        // The user may want to have his new message set based on an existing message set...
                        if (baseMessageSet != null) {
                            // Create a new MessageSet Based on an existing MessageSet Base
                            createMessageSet(monitor, msgSetFolder, baseMessageSet, fNewMessageSetProjectPage2.useNamespaces());

                        } else {
                            // create a new Message Set with the Specified name and base domain
                            createMessageSet(monitor, msgSetFolder, fNewMessageSetProjectPage2.useNamespaces());
                        }

                    }
                }

                monitor.worked(5);
                monitor.done();
            }
        };
        // run the operation
        try {
            // Runs on the UI thread (fork false) and lets the user cancel; an exception thrown
            // inside execute arrives here wrapped in InvocationTargetException.
            getContainer().run(false, true, op);
        } catch (InvocationTargetException e) {
            // A wrapped CoreException also passes its status to the error dialog; any other cause
            // posts the same message without a status. Error 125 takes the project name as its
            // only argument.
            if (e.getTargetException() instanceof CoreException) {
                CoreException ce = (CoreException) e.getTargetException();

                String formatString1 = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_PROJECT_ERROR_TITLE, null);
                String projectName = (newProjectHandle != null ? newProjectHandle.getName() : ""); //$NON-NLS-1$
                Object[] formatArgs1 = new Object[1];
                formatArgs1[0] = projectName;

                CoreModelUtilitiesPlugin.getPlugin().postError(125, formatString1, null, formatArgs1, e, ce.getStatus());

            } else {
                String formatString1 = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_PROJECT_ERROR_TITLE, null);
                String projectName = (newProjectHandle != null ? newProjectHandle.getName() : ""); //$NON-NLS-1$
                Object[] formatArgs1 = new Object[1];
                formatArgs1[0] = projectName;

                CoreModelUtilitiesPlugin.getPlugin().postError(125, formatString1, null, formatArgs1, e);
            }

            tc.error("performFinish(), Error creating Message Set Project ", new Object[] { e, e.getTargetException() }); //$NON-NLS-1$

            // Returning null leaves fNewProject unset, so performFinish reports failure.
            return null;
        } catch (Exception e) {

            // Any other exception is posted with the same title and project name, without a
            // status.
            String formatString1 = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_PROJECT_ERROR_TITLE, null);
            String projectName = (newProjectHandle != null ? newProjectHandle.getName() : ""); //$NON-NLS-1$
            Object[] formatArgs1 = new Object[1];
            formatArgs1[0] = projectName;

            CoreModelUtilitiesPlugin.getPlugin().postError(125, formatString1, null, formatArgs1, e);

            tc.error("performFinish(), Error creating Message Set Project ", new Object[] { e }); //$NON-NLS-1$
            return null;
        }

        // Cached only on success, so later calls return this handle.
        this.fNewProject = newProjectHandle;
        return fNewProject;
    }

    /**
     * Adds the physical format page to the wizard.
     */
    public void addPhysicalFormatPage() {
        // Built from the wizard's selection; both createMessageSet overloads read the chosen layer
        // names from this page during finish.
        fAddWireFormatWizardPage = new AddWireFormatWizardPageForMsgSetProjectWizard(fSelection);
        fAddWireFormatWizardPage.setTitle(NLS.bind(IMSGNLConstants._UI_NEW_MSGSET_WIZARD_NAME, null));
        fAddWireFormatWizardPage.setDescription(NLS.bind(IMSGNLConstants._UI_ADD_PHY_FORMAT_DESC, null));
        addPage(fAddWireFormatWizardPage);
    }

    /**
     * Creates a new Message Set based on the selected existing Message Set.
     * 
     * @param monitor
     * @param msgSetFolder
     * @param baseMsgSetFolder
     * @param useNamespaces
     */
    protected void createMessageSet(final IProgressMonitor monitor, final IFolder msgSetFolder, final IFolder baseMsgSetFolder,
        final boolean useNamespaces) {
        try {

            // Builds the new set in msgSetFolder from the set in baseMsgSetFolder; each layer name
            // is passed on as the wire-format page returns it.
            NewMessageSetFromBaseOperation op = new NewMessageSetFromBaseOperation(msgSetFolder, baseMsgSetFolder);
            String cwfName = fAddWireFormatWizardPage.getCWFName();
            op.addCWFLayer(cwfName);
            String xmlName = fAddWireFormatWizardPage.getXMLName();
            op.addXMLLayer(xmlName);
            String tdsName = fAddWireFormatWizardPage.getTDSName();
            op.addTDSLayer(tdsName);
            op.setUseNamespaces(useNamespaces);
            // Runs on the caller's monitor; the finally block marks that monitor done whether the
            // operation succeeds or fails.
            op.execute(monitor);
        } catch (CoreException e) {
            String formatString1 = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_ERROR_TITLE, null);
            Object[] formatArgs1 = new Object[1];
            formatArgs1[0] = msgSetFolder.getName();

            // Errors are posted as 118 with the message set folder name, plus the status for a
            // CoreException; on this path the folder is not deleted.
            CoreModelUtilitiesPlugin.getPlugin().postError(118, formatString1, null, formatArgs1, e, e.getStatus());

            tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
                + msgSetFolder.getFullPath().toOSString(), new Object[] { e });
            return;
        } catch (Exception e) {
            String formatString1 = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_ERROR_TITLE, null);
            Object[] formatArgs1 = new Object[1];
            formatArgs1[0] = msgSetFolder.getName();

            CoreModelUtilitiesPlugin.getPlugin().postError(118, formatString1, null, formatArgs1, e);

            tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
                + msgSetFolder.getFullPath().toOSString(), new Object[] { e });

            return;
        } finally {
            monitor.done();
        }

    }

    protected void createMessageSet(final IProgressMonitor monitor, final IFolder resultFolder, final boolean useNamespaces) {

        try {
            // A null folder returns at once, and the finally block still marks the monitor done.
            if (resultFolder == null) {
                return;
            }

            monitor.beginTask("", 5); //$NON-NLS-1$
            String cwfName = fAddWireFormatWizardPage.getCWFName();
            String xmlName = fAddWireFormatWizardPage.getXMLName();
            String tdsName = fAddWireFormatWizardPage.getTDSName();
            // Records the target file before anything is written, so performFinish can later test
            // whether it exists.
            fMSetFile = resultFolder.getFile("messageSet.mset"); // not localized //$NON-NLS-1$

            // The new set gets a default id, the namespace choice from page two and the version
            // tag from preferences.
            MRMessageSet messageSet = MSGMessageSetUtils.createMessageSetWithDefaultMessageSetID(resultFolder);
            messageSet.setNamespacesEnabled(useNamespaces);
            messageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());

            MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(messageSet);

            // Each chosen layer becomes one representation on the set, and a null name skips it;
            // choosing only XML and TDS adds two.
            if (cwfName != null) {
                MRCWFMessageSetRep cwfRep = repHelper.createMRCWFMessageSetRep(cwfName);

                messageSet.getMRMessageSetRep().add(cwfRep);
            }
            if (xmlName != null) {
                MRXMLMessageSetRep xmlRep = repHelper.createMRXMLMessageSetRep(xmlName);

                messageSet.getMRMessageSetRep().add(xmlRep);
            }
            if (tdsName != null) {
                MRTDSMessageSetRep tdsRep = repHelper.createMRTDSMessageSetRep(tdsName);
                messageSet.getMRMessageSetRep().add(tdsRep);
            }

            // Save the message set file
            MSGResourceSetHelperFactory.getResourceSetHelper(messageSet.eResource().getResourceSet(), 1)
                .saveEMFFile(monitor, messageSet, fMSetFile, 1000);


            // The five units are reported only after the save has returned.
            monitor.worked(5);
        } catch (InvocationTargetException e) {
            // On failure the partly written folder is deleted without force; a failure to delete
            // is ignored, so the original error is still posted.
            if (resultFolder.exists())
                try {
                    resultFolder.delete(false, monitor);
                } catch (CoreException ce) {
                    // don't need to rethrow
                }

            // A wrapped CoreException passes its status to the error dialog; any other cause posts
            // the same message without one.
            if (e.getTargetException() instanceof CoreException) {
                CoreException ce = (CoreException) e.getTargetException();

                String formatString1 = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_ERROR_TITLE, null);
                Object[] formatArgs1 = new Object[1];
                formatArgs1[0] = resultFolder.getName();

                CoreModelUtilitiesPlugin.getPlugin().postError(118, formatString1, null, formatArgs1, e, ce.getStatus());

            } else {
                String formatString1 = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_ERROR_TITLE, null);
                Object[] formatArgs1 = new Object[1];
                formatArgs1[0] = resultFolder.getName();

                CoreModelUtilitiesPlugin.getPlugin().postError(118, formatString1, null, formatArgs1, e);
            }

            tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
                + resultFolder.getFullPath().toOSString(), new Object[] { e, e.getTargetException() });

            return;
        } catch (Exception e) {
            // Any other exception gets the same rollback of the folder before error 118 is posted.
            if (resultFolder.exists())
                try {
                    resultFolder.delete(false, monitor);
                } catch (CoreException ce) {
                    // don't need to rethrow
                }

            String formatString1 = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_ERROR_TITLE, null);
            Object[] formatArgs1 = new Object[1];
            formatArgs1[0] = resultFolder.getName();

            CoreModelUtilitiesPlugin.getPlugin().postError(118, formatString1, null, formatArgs1, e);

            tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
                + resultFolder.getFullPath().toOSString(), new Object[] { e });

            return;
        } finally {
            monitor.done();
        }
    }
}
