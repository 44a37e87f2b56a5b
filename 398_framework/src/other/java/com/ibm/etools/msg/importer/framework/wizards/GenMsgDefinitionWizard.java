/*
 * A new-file wizard creates message definitions by handing nearly all of its work to a provider,
 * which is looked up by class name through the plugin's extension registry. The provider supplies
 * the pages, the page navigation, the finish test, a report and the workspace operations run on
 * finish and on cancel. The wizard runs those operations in its container, in a fixed order. It
 * posts and traces any failure instead of throwing. In navigator application mode,
 * ensureMessageSetHasBeenCreated can create a message set project for the selected project and
 * records that it did so, so that performCancel can delete that project again.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.mft.applib.intf.MBResourceFactory;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.msg.builder.MessageSetNature;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

/**
 * Generate message definitions from external definitions.
 */
public class GenMsgDefinitionWizard extends Wizard implements INewWizard, IGenMsgDefinitionConstants {
	public static final String copyright =
		"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Trace component registered for this class; all error traces below go through it.
	 */
	private static final MsgModelTraceComponent tc =
		MsgModelTraceComponentFactory.register(GenMsgDefinitionWizard.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Set once by each constructor. getNextPage, canFinish, hasNextPage, performFinish and
	 * createPageControls dereference it without a null check, so they expect the lookup to have
	 * found a provider.
	 */
	protected IMsgModelImportWizardProvider fProvider;
	/**
	 * Stored by init; read by addPages to build the provider's pages and by getSelectedProject to
	 * find the target project.
	 */
	protected IStructuredSelection fSelection;
	/**
	 * Created lazily by initializeReport on the first finish and reused if finish runs again;
	 * closed only after a successful finish operation.
	 */
	private IMSGReport fMSGReport = null;

	// if an empty message set was created (on the fly), we will delete the message set project if the user presses cancel
	private boolean isCreatingMSetOnTheFly;

	/**
	 * Project that ensureMessageSetHasBeenCreated is about to create; performCancel deletes it
	 * when isCreatingMSetOnTheFly is true.
	 */
	private IProject msetProjectToCreate;

	protected boolean isMessageSetContainer = false;
	protected boolean fIsFromMessageModelWizard = false;

	/**
	 * Sent to the provider only by reInitProvider, which only the constructors call, so at that
	 * point it still holds its initial null.
	 */
	protected IProject fProjectToPreselect = null;

	/**
	 * Use the new message definition provider for this wizard.
	 */
	public GenMsgDefinitionWizard() {

		// The default constructor uses the new-message-definition provider, so the wizard starts
		// from an empty definition rather than an import.
		this.fProvider = getProvider("com.ibm.etools.msg.importer.newmsg.NewMsgDefProvider"); //$NON-NLS-1$
		reInitProvider();
	}

	/**
	 * Force the use of a ProviderClassName for this wizard.
	 * 
	 * @param providerClassName
	 */
	public GenMsgDefinitionWizard(String providerClassName) {
		this.fProvider = getProvider(providerClassName);
		reInitProvider();
	}

	/**
	 * Force the use of a CustomProvider for this wizard.
	 * 
	 * @param providerClassName
	 * @param fromMessageModelWizard
	 */
	public GenMsgDefinitionWizard(String providerClassName, boolean fromMessageModelWizard) {
		this.fProvider = getProvider(providerClassName);
		// The flag is stored before reInitProvider so that the provider receives the caller's
		// value rather than the default false.
		setIsFromMessageModelWizard(fromMessageModelWizard);
		reInitProvider();
	}

	/**
	 * Maps the provider's fully qualified class name, compared without regard to case, to a banner
	 * icon path; any unlisted name keeps the plain new-file icon. For example, a provider whose
	 * class is the XSD provider gets the icon whose name ends in from_xsd.
	 */
	protected ImageDescriptor getProperImageDescriptor(IMsgModelImportWizardProvider provider) {
		String iconPath = "icons/full/wizban/new_msgfile_wiz.gif"; //$NON-NLS-1$

		if (provider != null) {
			String name = fProvider.getClass().getName();
			if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.xsd.XsdProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz_from_xsd.gif"; //$NON-NLS-1$
			} else if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz_from_IBMsupplied.gif"; //$NON-NLS-1$
			} else if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.dtd.DtdProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz_from_dtd.gif"; //$NON-NLS-1$
			} else if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.c.CProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz_from_c.gif"; //$NON-NLS-1$
			} else if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.cobol.CobolProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz_from_cobol.gif"; //$NON-NLS-1$
			} else if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.corba.IDLProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz_from_idl.png"; //$NON-NLS-1$
			} else if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.dbm.DBMProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz_from_dbm.png"; //$NON-NLS-1$
			} else if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.scdl.SCDLProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz_from_sca.gif"; //$NON-NLS-1$
			} else if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.wsdl.WsdlProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz_from_wsdl.gif"; //$NON-NLS-1$
			} else if (name.equalsIgnoreCase("com.ibm.etools.msg.importer.newmsg.NewMsgDefProvider")) { //$NON-NLS-1$
				iconPath = "icons/full/wizban/new_msgfile_wiz.gif"; //$NON-NLS-1$
			}
		}

		// The chosen path is resolved against the core model UI plugin, so the icon files must
		// live in that plugin.
		return CoreModelUIPlugin.getPlugin().getImageDescriptor(iconPath);
	}

	protected void setProperWizardIcon() {
		this.setDefaultPageImageDescriptor(getProperImageDescriptor(fProvider));

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 * org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		// The selection must be stored before addPages runs, because the provider builds its pages
		// from it.
		fSelection = currentSelection;

		setProperWizardIcon();

		setWindowTitle(_UI_CREATE_MSG_DEF_TITLE);
		// Needed because performFinish and performCancel run their operations through
		// getContainer().run, which reports progress in the dialog.
		this.setNeedsProgressMonitor(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		IWizardPage[] pages;

		if (fProvider != null) {

			// The message-model flag is sent again here only when the provider has import options;
			// otherwise the value sent by reInitProvider in the constructor stands.
			if (fProvider.getImportOptions() != null) {
				fProvider.setIsCreatingMessageModel(isFromMessageModelWizard());
			}

			pages = fProvider.getWizardPages(fSelection);
			// The container is handed over only after the pages are created, so the provider can
			// reach the dialog during later navigation.
			fProvider.setContainer(getContainer());

			for (int i = 0; i < pages.length; i++) {
				addPage(pages[i]);
			}
		}
	}

	/**
	 * Get the next page.
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage page) {

		return fProvider.getNextPage(page);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish() {

		IWizardPage currentPage =
			getContainer().getCurrentPage();

		// The provider decides whether finishing is allowed, based on which page the dialog is
		// currently showing.
		return fProvider.canFinish(currentPage);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performCancel()
	 */
	public boolean performCancel() {
		if (fProvider == null) {
			return true;
		}
		// The provider's own cancel work runs first, while any project created on the fly still
		// exists; deleting that project comes second.
		WorkspaceModifyOperation cancelOperation = fProvider.getCancelOperation();
		if (cancelOperation != null) {
			// Launch the operation.
			try {
				// The run is not forked but can be cancelled. A failure is posted and traced, and
				// cancelling then carries on.
				getContainer().run(false, true, cancelOperation);
			} catch (Exception e) {
				String msg =
						NLS.bind(
								ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE,
								null);
				CoreModelUtilitiesPlugin.getPlugin().postError(116,
						msg, null, null, e);
				tc.error("performCancel(), Error creating " + "Message Collection resource ", new Object[] { e }); //$NON-NLS-1$ //$NON-NLS-2$

			}
		}

		// Set only when ensureMessageSetHasBeenCreated found no message set folder and began
		// creating one, so a project that was already there is never deleted here.
		if(isCreatingMSetOnTheFly) {
			WorkspaceModifyOperation mySetCreateDeleteOperation =
					new WorkspaceModifyOperation() {

				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
					// A forced delete, which also removes content that is out of sync with the
					// file system.
					msetProjectToCreate.delete(true, monitor);
				}
			};

			try {
				getContainer().run(false, true, mySetCreateDeleteOperation);
			} catch (Exception e) {
				String msg =
						NLS.bind(
								ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE,
								null);
				CoreModelUtilitiesPlugin.getPlugin().postError(116,
						msg, null, null, e);
				tc.error("performCancel(), Error creating " + "Message Collection resource ", new Object[] { e }); //$NON-NLS-1$ //$NON-NLS-2$

			}			
		}
		// Always returns true, so the dialog closes even when one of the cancel operations failed.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		// The report must exist before getFinishOperation, because the provider's finish operation
		// and pre-operation both receive it.
		initializeReport();

		// The provider can veto the finish, for example after prompting on the shell; returning
		// false keeps the wizard open.
		if (!fProvider.performPreFinishWork(getShell())) {
			return false;
		}

		WorkspaceModifyOperation finishOperation = fProvider.getFinishOperation(fMSGReport);

		// The target file is captured before any operation runs, so that every error message below
		// can name it.
		IFile targetFile = fProvider.getIFileForWorkspaceOperation(finishOperation);

		// This operation is fetched after the finish operation but runs before it. If it fails,
		// the error is posted and the finish still goes ahead.
		WorkspaceModifyOperation nextOperation = fProvider.operationBeforeGetFinishOperation(fMSGReport);
		if (nextOperation != null) {
			try {
				getContainer().run(false, true, nextOperation);
			} catch (Exception e) {
				String msg =
						NLS.bind(
								ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE,
								null);
				Object[] objs = new Object[1];
				objs[0] = targetFile.getFullPath().toOSString();
				CoreModelUtilitiesPlugin.getPlugin().postError(116,
						msg, null, objs, e);
				tc.error("performFinish(), Error creating " + "Message Collection resource " + targetFile.getFullPath().toOSString(), new Object[] { e }); //$NON-NLS-1$ //$NON-NLS-2$

			}
		}

		// Launch the operation.
		try {
			getContainer().run(false, true, finishOperation);
			// The summary is written and the report closed only when the finish operation
			// completes without an exception.
			if (fMSGReport != null) {
				String[] summaryKeys =
					new String[] { IMPORT_REPORT_SUMMARY_ERROR_COUNT, IMPORT_REPORT_SUMMARY_WARNING_COUNT, IMPORT_REPORT_SUMMARY_OBJECT_COUNT, IMPORT_REPORT_SUMMARY_ELAPSED_TIME };

				fMSGReport.addSummary(summaryKeys);
				fMSGReport.close(IMPORT_REPORT_SUMMARY_FILE_COUNT);
			}
		} catch (InvocationTargetException e) {
			// When the wrapped cause is a CoreException, its status is passed along as well, so
			// the posted error carries the detailed status.
			if (e.getTargetException() instanceof CoreException) {
				CoreException coreEx = (CoreException) e.getTargetException();
				String msg =
						NLS.bind(
								ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE,
								null);
				Object[] objs = new Object[1];
				objs[0] = targetFile.getFullPath().toOSString();
				CoreModelUtilitiesPlugin.getPlugin().postError(116,
						msg, null, objs,		e,
						coreEx.getStatus());
			} else {
				String msg =
						NLS.bind(
								ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE,
								null);
				Object[] objs = new Object[1];
				objs[0] = targetFile.getFullPath().toOSString();
				CoreModelUtilitiesPlugin.getPlugin().postError(116,
						msg, null, objs, e);
			}
			tc.error("performFinish(), Error creating " + "Message Collection resource " + targetFile.getFullPath().toOSString(), new Object[] { e.getTargetException() }); //$NON-NLS-1$ //$NON-NLS-2$

		} catch (Exception e) {
			String msg =
					NLS.bind(
							ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE,
							null);
			Object[] objs = new Object[1];
			objs[0] = targetFile.getFullPath().toOSString();
			CoreModelUtilitiesPlugin.getPlugin().postError(116,
					msg, null, objs, e);
			tc.error("performFinish(), Error creating " + "Message Collection resource " + targetFile.getFullPath().toOSString(), new Object[] { e }); //$NON-NLS-1$ //$NON-NLS-2$

		}

		// The provider is asked for the file again after the run. It is opened only if the file
		// now exists and the provider wants it shown, so a failed finish opens nothing.
		IFile finalFile = fProvider.getIFileForWorkspaceOperation(finishOperation);
		if (finalFile.exists()) {
			if (fProvider.isShouldOpenMXSD()) {
				//select the file in your workspace
				BasicNewFileResourceWizard.selectAndReveal(finalFile, PlatformUI.getWorkbench().getActiveWorkbenchWindow());
				//open the file in its editor
				WorkbenchUtil.openEditor(finalFile);
			}
		}

		// The post-operation runs whether or not the finish operation succeeded; its errors name
		// the final file.
		WorkspaceModifyOperation finalOperation = fProvider.operationAfterGetFinishOperation();
		if (finalOperation != null) {
			try {
				getContainer().run(false, true, finalOperation);
			} catch (Exception e) {
				String msg =
						NLS.bind(
								ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE,
								null);
				Object[] objs = new Object[1];
				objs[0] = finalFile.getFullPath().toOSString();
				CoreModelUtilitiesPlugin.getPlugin().postError(116,
						msg, null, objs, e);
				tc.error("performFinish(), Error creating " + "Message Collection resource " + finalFile.getFullPath().toOSString(), new Object[] { e }); //$NON-NLS-1$ //$NON-NLS-2$

			}

		}

		// Once the pre-finish check has passed this returns true, so the wizard closes even when
		// an operation reported an error.
		return true;
	}

	/**
	 * Only the first call asks the provider for a report; later calls keep the existing one.
	 */
	private void initializeReport() {
		if (fMSGReport != null) {
			return;
		} else {
			fMSGReport = fProvider.initializeReport();

		}
	}

	/**
	 * Resolves the provider by its fully qualified class name through the plugin's registered
	 * extensions.
	 */
	public IMsgModelImportWizardProvider getProvider(String className) {
		return GenMsgDefinitionPlugin.getPlugin().getExtensionProviderByClassName(className);
	}

	/**
	 * Help context id attached to the whole wizard when the provider has no context ids for
	 * individual pages.
	 */
	protected String getContextID() {
		return "com.ibm.etools.msg.importer.framework.GenMsgDefinitionWizard"; //$NON-NLS-1$
	}

	/**
	 * Calls super.createPageControls(parent) and then, unless the provider has context IDs for
	 * the individual pages, attaches the wizard's help id to the top-level composite.
	 */
	public void createPageControls(Composite parent) {
		super.createPageControls(parent);

		// When the provider sets help ids on each of its pages, the wizard-wide id is skipped so
		// it does not stand in for them.
		if (fProvider.hasIndividualContextIDsForPages()) {
			// Do Nothing
		} else {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getContextID());

		}
	}

	/**
	 * Pushes the wizard's current message-model flag and preselected project to the provider, then
	 * lets it reset itself. Only the constructors call this, so values set through the setters
	 * afterwards are not forwarded by it.
	 */
	private void reInitProvider() {
		if (fProvider != null) {
			fProvider.setIsCreatingMessageModel(fIsFromMessageModelWizard);
			fProvider.setProjectToPreselect(fProjectToPreselect);
			fProvider.reInit();
		}
	}

	public boolean hasNextPage(IWizardPage currentPage) {
		// Delegates to the provider, which owns the page order along with getNextPage.
		return fProvider.hasNextPage(currentPage);
	}

	public boolean ensureMessageSetHasBeenCreated() {
		/*
		 * If the navigator is in application mode, a test is done to ensure a
		 * message set exists for the selected project. If the message set
		 * doesn't exist, a project is created and within the project a
		 * message set.
		 */

		IFolder messageSetFolderToUse = null;
		// Outside application mode nothing is checked or created, and the method reports success.
		if (!NewWizardUtils.isNavigatorInApplicationMode())
			return true;

		IProject msetContainer = getSelectedProject();
		if (msetContainer == null)
			return true;

		// An application or library project does not hold the message set itself; its default
		// project is used as the container instead.
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(msetContainer)) {
			msetContainer =
					MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(getSelectedProject()).getDefaultMBProject();
		}


		IProject msetProject = null;
		// The container serves directly if it already is a message set project; otherwise its
		// first message set project is looked up.
		if (WorkspaceHelper.isMessageSetProject(msetContainer)) {
			msetProject = msetContainer;
		} else {
			msetProject = NewWizardUtils.getFirstMSet(msetContainer);
		}

		// With no message set project, the folder path repeats one name as both the project and
		// the folder. For a container named Orders, this gives the folder OrdersMessageSet inside
		// the project OrdersMessageSet.
		if (msetProject == null) {
			// No Message Set exists
			String msetFolderName = NewWizardUtils.getLogicalContainer(msetContainer).getName() +
					"MessageSet"; //$NON-NLS-1$
			messageSetFolderToUse = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(msetFolderName + "/" + msetFolderName)); //$NON-NLS-1$
		} else {
			messageSetFolderToUse = MessageSetUtils.getFirstMessageSetFolder(msetProject);
		}

		final IFolder msetFolder = messageSetFolderToUse;
		final IProject brokerP = msetContainer;

		// The flag is recomputed on each call, so a later call that finds the folder already
		// present clears it again.
		this.isCreatingMSetOnTheFly = !msetFolder.exists();

		if (!msetFolder.exists()) {
			// The description takes the name of the folder's project, which in the no-message-set
			// case is the generated name above.
			final IProjectDescription description =
					ResourcesPlugin.getWorkspace().newProjectDescription(
							msetFolder.getProject().getName());
			this.msetProjectToCreate  = msetFolder.getProject();
			WorkspaceModifyOperation operation =
					new WorkspaceModifyOperation() {

				private boolean isMessageSetContainer = true;

				protected void execute(IProgressMonitor monitor)
				throws CoreException {

					monitor.worked(10);

					// The project must be created and opened before natures can be added and
					// before files can be written into it.
					msetFolder.getProject().create(description, monitor);
					msetFolder.getProject().open(monitor);

					monitor
					.worked(5);
					MessageSetNature.addProjectNatures(monitor, msetFolder.getProject());

					// Create the message set definition file in the new folder
					if (msetFolder.getProjectRelativePath().toString() != null) {
						// Writes the message set file with namespaces enabled into the folder;
						// that call handles its own errors and does not throw them to here.
						createMessageSet(monitor, msetFolder, true);
					}

					monitor
					.worked(5);


					// Need to add the new msetProject to the referenced projects of the brokerProject
					IProjectDescription desc = brokerP.getDescription();
					ArrayList<IProject> references =
							new ArrayList<IProject>(Arrays.asList(desc.getReferencedProjects()));

					references.add(msetFolder.getProject());
					desc.setReferencedProjects(references.toArray(new IProject[0]));
					brokerP.setDescription(desc, monitor);


					monitor.done();
				}
			};
			try {
				// Runs in the UI thread, not forked, with a null progress monitor, so no progress
				// is shown while the project is created.
				ModalContext.run(operation, false,
						new NullProgressMonitor(), Display.getDefault());
			} catch (InvocationTargetException e) {
				if (e.getTargetException() instanceof CoreException) {
					CoreException coreEx =
							(CoreException) e.getTargetException();
					String errorTitle =
							NLS
							.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_PROJECT_ERROR_TITLE, null);
					Object[] objs = new Object[1];
					// The error is posted with the project's name, or with an empty string if the
					// folder has no project.
					objs[0] = msetFolder.getProject() != null ? msetFolder.getProject().getName() : ""; //$NON-NLS-1$
					CoreModelUtilitiesPlugin.getPlugin().postError(
							125,
							errorTitle, null, objs, e, coreEx.getStatus());
				} else {
					String errorTitle =
							NLS
							.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_PROJECT_ERROR_TITLE, null);
					Object[] objs = new Object[1];
					objs[0] = msetFolder.getProject() != null ? msetFolder.getProject().getName() : ""; //$NON-NLS-1$
					CoreModelUtilitiesPlugin.getPlugin().postError(
							125,
							errorTitle, null, objs, e);
				}
			} catch (Exception e) {
				String errorTitle =
						NLS
						.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_PROJECT_ERROR_TITLE, null);
				Object[] objs = new Object[1];
				objs[0] = msetFolder.getProject() != null ? msetFolder.getProject().getName() : ""; //$NON-NLS-1$
				CoreModelUtilitiesPlugin.getPlugin().postError(
						125,
						errorTitle, null, objs, e);
			}

		}
		// Always returns true: creation errors are posted to the user rather than reported through
		// the return value.
		return true;
	}

	/**
	 * Builds a new message set model for the folder and saves it as messageSet.mset. If anything
	 * fails, it deletes the folder and posts an error with the folder's name.
	 */
	protected void createMessageSet(final IProgressMonitor monitor, final IFolder folder, final boolean namespacesEnabled) {
		try {
			// A null folder returns at once; the finally block still calls done on the monitor.
			if (folder == null)
				return;
			monitor.beginTask("", 5); //$NON-NLS-1$

			String cwfRepName = null;
			String xmlRepName = null;

			IFile file = folder.getFile("messageSet.mset"); //$NON-NLS-1$

			MRMessageSet mrMessageSet = MSGMessageSetUtils.createMessageSetWithDefaultMessageSetID(folder);
			mrMessageSet.setNamespacesEnabled(namespacesEnabled);
			// Every new message set is given the XMLNSC parser domain.
			mrMessageSet.setParserDomain("XMLNSC"); //$NON-NLS-1$

			// Imports from C or COBOL also need the MRM domain, so it is added as a supported
			// domain.
			if (isImportFromCOrCobol()) {
				MRMessageSetHelper.addSupportedMessageDomains(mrMessageSet, "MRM"); //$NON-NLS-1$
			}

			// The version tag comes from the message set preferences at creation time.
			mrMessageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());

			MRMessageSetRepHelper mrRepHelper = new MRMessageSetRepHelper(mrMessageSet);

			MRCWFMessageSetRep cwfRep;
			if (cwfRepName != null) {
				cwfRep = mrRepHelper.createMRCWFMessageSetRep(cwfRepName);
				mrMessageSet.getMRMessageSetRep().add(cwfRep);
			}

			MRXMLMessageSetRep xmlRep;
			if (xmlRepName != null) {
				xmlRep = mrRepHelper.createMRXMLMessageSetRep(xmlRepName);
				mrMessageSet.getMRMessageSetRep().add(xmlRep);
			}

			// Saved through a resource set helper bound to the model's own resource set, which
			// writes the model into the messageSet.mset file.
			MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(), 1)
					.saveEMFFile(monitor, mrMessageSet, file, 1000);

			monitor.worked(5);
		} catch (InvocationTargetException e) {
			// On failure the partly written folder is removed without force. A failure of that
			// delete is ignored, so the original error is still the one reported.
			if (folder.exists()) {
				try {
					folder.delete(false, monitor);
				} catch (CoreException e1) {
				}
			}
			if (e.getTargetException() instanceof CoreException) {
				CoreException coreEx = (CoreException) e.getTargetException();
				String errorTitle =
						NLS.bind(
								ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_ERROR_TITLE,
								null);
				Object[] objs = new Object[1];
				objs[0] = folder.getName();
				CoreModelUtilitiesPlugin.getPlugin().postError(118,
						errorTitle, null, objs, e, coreEx.getStatus());
			} else {
				String errorTitle =
						NLS.bind(
								ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_ERROR_TITLE,
								null);
				Object[] objs = new Object[1];
				objs[0] = folder.getName();
				CoreModelUtilitiesPlugin.getPlugin().postError(118,
						errorTitle, null, objs, e);
			}

		} catch (Exception e) {
			if (folder.exists()) {
				try {
					folder.delete(false, monitor);
				} catch (CoreException e1) {
				}
			}
			String errorTitle =
					NLS.bind(
							ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_SET_ERROR_TITLE,
							null);
			Object[] objs = new Object[1];
			objs[0] = folder.getName();
			CoreModelUtilitiesPlugin.getPlugin().postError(118,
					errorTitle, null, objs, e);
		} finally {
			monitor.done();
		}

	}

	/**
	 * Matches on the suffix of the provider's class name. A class ending in .CobolProvider gives
	 * true, while one ending in .IDLProvider does not match .CProvider and gives false; a null
	 * provider gives false.
	 */
	public boolean isImportFromCOrCobol() {
		if (fProvider != null) {
			String className = fProvider.getClass().getName();
			if (className.endsWith(".CProvider") || className.endsWith(".CobolProvider")) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the logical container of the project of the first selected element, or null if
	 * nothing is selected.
	 */
	protected IProject getSelectedProject() {
		// Only the first selected element is used. Its type is tested in the order shown, and a
		// more specific navigator type is checked before the general IAdaptable case.
		if (fSelection != null) {
			Object firstElement = fSelection.getFirstElement();
			if (firstElement != null) {
				IProject project = null;
				if (firstElement instanceof FlowNamespace) {
					project = ((FlowNamespace) firstElement).getProject();
				} else if (firstElement instanceof AbstractVirtualFolder) {
					project = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) firstElement);
				} else if (firstElement instanceof ESQLModule) {
					// An ESQL module yields a project only when its parent is an ESQL file, whose
					// adapted resource supplies the project.
					Object parent = ((ESQLModule) firstElement).getParent();
					if (parent instanceof ESQLFile) {
						project = NavigatorUtils.getAdaptedResource(parent).getProject();
					}
				} else if (firstElement instanceof IAdaptable) {
					IResource adaptedResource = NavigatorUtils.getAdaptedResource(firstElement);
					if (adaptedResource != null) {
						project = adaptedResource.getProject();
					}
				}
				// The project found is mapped to its logical container. If no branch matched, null
				// is passed here.
				return NewWizardUtils.getLogicalContainer(project);
			}
		}
		return null;
	}

	/**
	 * Walks up the parents of the virtual folder until a project is found.
	 */
	protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder folder) {
		Object parent = folder.getParent();
		// Recurses through nested virtual folders until it reaches a non-virtual parent.
		if (parent instanceof AbstractVirtualFolder) {
			return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) parent);
		}
		if (parent instanceof MessageSetFolder) {
			// The parent of a message set folder is cast straight to IProject.
			return (IProject) ((MessageSetFolder) parent).getParent();
		}
		if (parent instanceof IProject) {
			return (IProject) parent;
		}
		return null;
	}

	public void setMessageSetContainer(boolean isMessageSetContainer) {
		this.isMessageSetContainer = isMessageSetContainer;
	}

	public boolean isFromMessageModelWizard() {
		return fIsFromMessageModelWizard;
	}

	public void setIsFromMessageModelWizard(boolean fIsFromMessageModelWizard) {
		this.fIsFromMessageModelWizard = fIsFromMessageModelWizard;
	}

	public IProject getProjectToPreselect() {
		return fProjectToPreselect;
	}

	public void setProjectToPreselect(IProject fProjectToPreselect) {
		this.fProjectToPreselect = fProjectToPreselect;
	}
}
