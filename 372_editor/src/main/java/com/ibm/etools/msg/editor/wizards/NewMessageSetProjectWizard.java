package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.builder.MessageSetNature;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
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
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This wizard is for creating a new Message Set project and an associated Message Set.
 */
public class NewMessageSetProjectWizard extends NewMSGWizard {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(NewMessageSetProjectWizard.class, "WBIMessageModel");

    // Message Set Project as well as Message Set Page
    private NewMessageSetProjectPage1 fNewProjectPage;
    private NewMessageSetProjectPage2 fNewMessageSetProjectPage2;
    // Stores the New Project
    private IProject fNewProject;
    // added for the Add Wire Format Wizard handling
    protected AddWireFormatWizardPageForMsgSetProjectWizard fAddWireFormatWizardPage;

    protected IFile fMSetFile;

    /**
     * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */
    @Override
    public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
        super.init(aWorkbench, aSelection);
        setDefaultPageImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgsetproj_wiz.gif")); //$NON-NLS-1$
        setWindowTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetProjWizard.Title")); //$NON-NLS-1$
    }

    /**
     * Adds Pages including the Message Set Project, Message Set as well as Physical Format Pages.
     */
    public void addPages() {
        fNewProjectPage = new NewMessageSetProjectPage1("basicNewProjectPage");//$NON-NLS-1$
        fNewProjectPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetProjWizardPage.Title")); //$NON-NLS-1$
        fNewProjectPage.setDescription(MSGEditorPlugin.getMSGString("Messages.NewMsgSetProjWizardPage.Desc")); //$NON-NLS-1$
        addPage(fNewProjectPage);
        fNewMessageSetProjectPage2 = new NewMessageSetProjectPage2("NewMessageSetProjectPage2");//$NON-NLS-1$
        fNewMessageSetProjectPage2.setTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.Title")); //$NON-NLS-1$
        fNewMessageSetProjectPage2.setDescription(MSGEditorPlugin.getMSGString("Messages.NewMsgSetProjWizardPage.NewMsgSet.Desc")); //$NON-NLS-1$
        addPage(fNewMessageSetProjectPage2);
        addPhysicalFormatPage();
    }

    /**
     * This method is called when 'Finish' button is pressed in the wizard. We will create an operation and run it using wizard as execution context.
     */
    public boolean performFinish() {
        // create the new project operation
        createNewProject();
        // A null project means creation failed or was cancelled and the error was already
        // reported; returning false keeps the wizard open so the user can retry.
        if (fNewProject == null) {
            return false;
        }
        // fMSetFile is only set when a message set is built from scratch, so a message set copied
        // from a base never gets its file opened here, and the project alone is revealed.
        if (fMSetFile != null && fMSetFile.exists()) {
            updatePerspective();
            // The file can vanish between updatePerspective and the reveal, so existence is
            // checked again before the editor is opened.
            if (fMSetFile != null && fMSetFile.exists()) {
                selectAndReveal(fMSetFile);
                WorkbenchUtil.openEditor(fMSetFile);
            }
            return true;
        }

        updatePerspective();
        selectAndReveal(fNewProject);

        return true;
    }

    /**
     * Overrides getNextPage(IWizardPage page) in the IWizard interface. The page NewMessageSetProjectPage2 only has a next page
     * when a new message set name has been given.
     * 
     * @param page
     *            the current page.
     * @return The next page if the page has a message set name. Otherwise, returns null indicating no next page.
     */
    @Override
    public IWizardPage getNextPage(IWizardPage page) {
        // The physical format page only makes sense when a message set will be created; with no
        // name, returning null stops navigation so Finish can complete with just the project.
        if (page == fNewMessageSetProjectPage2) {
            // check if a message set name was given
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
     * Creates a new project resource with the selected name.
     * <p>
     * In normal usage, this method is invoked after the user has pressed
     * Finish on the wizard; the enablement of the Finish button implies that
     * all controls on the pages currently contain valid values.
     * </p>
     * <p>
     * Note that this wizard caches the new project once it has been successfully created; subsequent invocations of this method will answer the same
     * project resource without attempting to create it again.
     * </p>
     * 
     * @return the created project resource, or <code>null</code> if the project was not created
     */
    private IProject createNewProject() {
        // The project is cached after the first success, so a second Finish never tries to create
        // the same project again, which would fail because the resource already exists.
        if (fNewProject != null) {
            return fNewProject;
        }

        // get a project handle
        final IProject newProjectHandle = fNewProjectPage.getProjectHandle();

        // get a project descriptor
        IPath defaultPath = Platform.getLocation();
        // A location equal to the workspace root is replaced with null, which tells the workspace
        // to use its default location instead of recording an explicit one.
        IPath newPath = fNewProjectPage.getLocationPath();
        if (defaultPath.equals(newPath)) {
            newPath = null;
        }

        final IWorkspace workspace = ResourcesPlugin.getWorkspace();
        final IProjectDescription description = workspace.newProjectDescription(newProjectHandle.getName());
        description.setLocation(newPath);

        // create the new project operation
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            // Work is split 10 units: 5 for creating and opening the project, 5 for the natures
            // and message set. The project must be open before natures are added or folders are
            // resolved in it.
            protected void execute(IProgressMonitor monitor) throws CoreException {
                monitor.beginTask("", 10); //$NON-NLS-1$
                newProjectHandle.create(description, monitor);
                newProjectHandle.open(monitor);
                monitor.worked(5);
                MessageSetNature.addProjectNatures(monitor, newProjectHandle);
                // Get/Set the Message Set folder information
                IFolder folder = null;
                String msetName = fNewMessageSetProjectPage2.getNewMessageSetName();

                // A null message set name means the user asked for the project only; the natures
                // are still added.
                if (msetName != null) { // If null, no message set is created.
                    folder = newProjectHandle.getFolder(msetName);
                    // Create the Message Set
                    IFolder baseMSetFolder = fNewMessageSetProjectPage2.getBaseMessageSet();
                    if (folder != null) {
                        if (baseMSetFolder != null) {
                            createMessageSet(monitor, folder, baseMSetFolder, fNewMessageSetProjectPage2.useNamespaces());
                        } else {
                            createMessageSet(monitor, folder, fNewMessageSetProjectPage2.useNamespaces());
                        }
                    }
                }
                monitor.worked(5);
                monitor.done();
            }
        };

        // run the new project creation operation
        try {
            // The operation runs in the UI thread (fork false) and may be cancelled. A
            // WorkspaceModifyOperation batches resource changes, so listeners see them together
            // once it ends.
            getContainer().run(false, true, op);
        } catch (InvocationTargetException exe) {
            // report on the error to the user interface
            if (exe.getTargetException() instanceof CoreException) {
                CoreException coreExe = (CoreException) exe.getTargetException();
                String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetProjectError.Title"); //$NON-NLS-1$
                // The project name becomes the single substitution parameter of error 125; an
                // empty string is used if no handle exists.
                Object[] rParms = {(newProjectHandle != null ? newProjectHandle.getName() : "")}; //$NON-NLS-1$
                CoreModelUtilitiesPlugin.getPlugin().postError(125, title, null, rParms, exe, coreExe.getStatus());
            } else {
                String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetProjectError.Title"); //$NON-NLS-1$
                Object[] rParms = {(newProjectHandle != null ? newProjectHandle.getName() : "")}; //$NON-NLS-1$
                CoreModelUtilitiesPlugin.getPlugin().postError(125, title, null, rParms, exe);
            }
            tc.error("performFinish(), Error creating Message Set Project ", new Object[] { exe, exe.getTargetException() }); //$NON-NLS-1$
            // Returning null leaves fNewProject unset, so performFinish returns false and a later
            // Finish attempts creation again.
            return null;
        } catch (Exception exe) {
            String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetProjectError.Title"); //$NON-NLS-1$
            Object[] rParms = {(newProjectHandle != null ? newProjectHandle.getName() : "")}; //$NON-NLS-1$
            CoreModelUtilitiesPlugin.getPlugin().postError(125, title, null, rParms, exe);
            tc.error("performFinish(), Error creating Message Set Project ", new Object[] { exe }); //$NON-NLS-1$
            return null;
        }

        // The project is cached only after the operation completes with no exception; errors
        // inside createMessageSet are caught there, so the project is kept even if its message set
        // failed.
        fNewProject = newProjectHandle;
        return fNewProject;
    }

    /**
     * The wire format page is shared by both creation paths. It supplies the CWF, XML and TDS
     * layer names, and any that are null are skipped.
     */
    public void addPhysicalFormatPage() {

        fAddWireFormatWizardPage = new AddWireFormatWizardPageForMsgSetProjectWizard(fSelection);
        fAddWireFormatWizardPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizard.Name")); //$NON-NLS-1$
        fAddWireFormatWizardPage.setDescription(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.NewMsgSet.AddPhysicalFormat.Desc")); //$NON-NLS-1$
        addPage(fAddWireFormatWizardPage);
    }

    /**
     * Builds the message set by copying a base message set and adding the selected wire format
     * layers. Failures are reported as error 118 and swallowed, so the enclosing operation still
     * finishes normally. This path never sets fMSetFile.
     */
    protected void createMessageSet(IProgressMonitor monitor, IFolder msetFolder, IFolder baseMSetFolder, boolean useNamespaces) {
        try {
            NewMessageSetFromBaseOperation msetFromBase = new NewMessageSetFromBaseOperation(msetFolder, baseMSetFolder);
            msetFromBase.addCWFLayer(fAddWireFormatWizardPage.getCWFName());
            msetFromBase.addXMLLayer(fAddWireFormatWizardPage.getXMLName());
            msetFromBase.addTDSLayer(fAddWireFormatWizardPage.getTDSName());
            msetFromBase.setUseNamespaces(useNamespaces);
            msetFromBase.execute(monitor);
        } catch (CoreException exe) {
            String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
            Object[] rParms = {msetFolder.getName()};
            CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe, exe.getStatus());
            tc.error(new StringBuilder("performFinish(), Error creating Message Set ").append(msetFolder.getFullPath().toOSString()).toString(), new Object[] { exe }); //$NON-NLS-1$
            return;
        } catch (Exception exe) {
            String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
            Object[] rParms = {msetFolder.getName()};
            CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe);
            tc.error(new StringBuilder("performFinish(), Error creating Message Set ").append(msetFolder.getFullPath().toOSString()).toString(), new Object[] { exe }); //$NON-NLS-1$
            return;
        } finally {
            // monitor.done() runs on every path, including the early returns from the catch
            // blocks.
            monitor.done();
        }
    }

    /**
     * Builds a fresh message set file in msetFolder with the chosen wire format layers. fMSetFile
     * is set before the save, so callers still need to check exists() before opening it.
     */
    protected void createMessageSet(IProgressMonitor monitor, IFolder msetFolder, boolean useNamespaces) {
        try {
            if (msetFolder == null) {
                return;
            }
            // 5 work units, all reported after the save completes.
            monitor.beginTask("", 5); //$NON-NLS-1$

            String cwfName = fAddWireFormatWizardPage.getCWFName();
            String xwfName = fAddWireFormatWizardPage.getXMLName();
            String tdsName = fAddWireFormatWizardPage.getTDSName();

            // the message set file inside the message set folder
            fMSetFile = msetFolder.getFile("messageSet.mset"); //$NON-NLS-1$

            // create a new Message Set
            MRMessageSet messageSet = MSGMessageSetUtils.createMessageSetWithDefaultMessageSetID(msetFolder);
            messageSet.setNamespacesEnabled(useNamespaces);
            messageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());

            MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(messageSet);
            // Each layer is added only when its name is non-null, so zero to three representations
            // may be attached.
            if (cwfName != null) {
                MRMessageSetRep cwfProjectRep = repHelper.createMRCWFMessageSetRep(cwfName);
                messageSet.getMRMessageSetRep().add(cwfProjectRep);
            }
            if (xwfName != null) {
                MRMessageSetRep xwfProjectRep = repHelper.createMRXMLMessageSetRep(xwfName);
                messageSet.getMRMessageSetRep().add(xwfProjectRep);
            }
            if (tdsName != null) {
                MRMessageSetRep taggedProjectRep = repHelper.createMRTDSMessageSetRep(tdsName);
                messageSet.getMRMessageSetRep().add(taggedProjectRep);
            }
            // The helper is taken from the resource set of the new message set, so the save goes
            // through the same EMF resource set the model was created in.
            ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(messageSet.eResource().getResourceSet(), 1);
            resourceSetHelper.saveEMFFile(monitor, messageSet, fMSetFile, 1000);
            monitor.worked(5);
        } catch (InvocationTargetException exe) {
            // A failed creation removes the partly built folder so a retry with the same name is
            // not blocked. Any delete error is ignored so it cannot hide the original error being
            // reported.
            if (msetFolder.exists()) {
                try {
                    msetFolder.delete(false, monitor);
                } catch (CoreException e) {
                    // don't do anything
                }
            }
            // report on the error to the user interface
            if (exe.getTargetException() instanceof CoreException) {
                CoreException coreExe = (CoreException) exe.getTargetException();
                String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
                Object[] rParms = {msetFolder.getName()};
                CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe, coreExe.getStatus());
            } else {
                String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
                Object[] rParms = {msetFolder.getName()};
                CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe);
            }
            tc.error(new StringBuilder("performFinish(), Error creating Message Set ").append(msetFolder.getFullPath().toOSString()).toString(), new Object[] { exe, exe.getTargetException() }); //$NON-NLS-1$
            return;
        } catch (Exception exe) {
            if (msetFolder.exists()) {
                try {
                    msetFolder.delete(false, monitor);
                } catch (CoreException e) {
                    // don't do anything
                }
            }
            String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
            Object[] rParms = {msetFolder.getName()};
            CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe);
            tc.error(new StringBuilder("performFinish(), Error creating Message Set ").append(msetFolder.getFullPath().toOSString()).toString(), new Object[] { exe }); //$NON-NLS-1$
            return;
        } finally {
            monitor.done();
        }
    }
}
