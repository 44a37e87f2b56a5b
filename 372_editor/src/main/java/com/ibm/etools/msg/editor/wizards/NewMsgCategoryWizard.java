/*
 * Runs a three-page wizard that creates a message category file from the user's choices. The
 * selection page supplies the category kind and usage, the file page supplies the folder and file
 * name, and the message selection page supplies the messages that become members. getNextPage
 * passes the folder chosen on the file page to the message selection page when the user leaves the
 * file page. performFinish builds and saves the category inside a workspace operation, deletes a
 * partly written file on failure, reports any error, and opens the file in an editor if it exists.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NewMsgCategoryWizard extends NewMSGWizard {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	// The trace component for this class
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(NewMsgCategoryWizard.class,"WBIMessageModel");
	/**
	 * Set only in addPages, so getNextPage, performFinish and getCategoryKind depend on addPages
	 * having run first.
	 */
	private NewMsgCategoryWizardSelectionPage fNewMsgCatSelectionPage;
	private NewMsgCategoryWizardPage fNewMsgCatPage;
	private NewMsgCategoryWizardMessageSelectionPage fNewMsgCatMsgSelectPage;
	
	private ImportOptions fImportOptions;
	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		super.init(aWorkbench, aSelection);
		setDefaultPageImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgcatfile_wiz.gif")); //$NON-NLS-1$
		setWindowTitle(MSGEditorPlugin.getMSGString("Messages.NewWizard.NewMsgCategory.Title"));  //$NON-NLS-1$		
	}

	/**
	 * Pages are added as selection, file, then message selection; this order drives the default
	 * next-page navigation that getNextPage delegates to.
	 */
	public void addPages() {
		fNewMsgCatSelectionPage  = new NewMsgCategoryWizardSelectionPage(fSelection);
		fNewMsgCatSelectionPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewWizard.NewMsgCategory.Name"));  //$NON-NLS-1$
		fNewMsgCatSelectionPage.setDescription(MSGEditorPlugin.getMSGString("Messages.NewWizard.NewMsgCategorySelection.Desc"));  //$NON-NLS-1$
		addPage(fNewMsgCatSelectionPage);
		
		fNewMsgCatPage  = new NewMsgCategoryWizardPage(fSelection);
		fNewMsgCatPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewWizard.NewMsgCategory.Name"));  //$NON-NLS-1$
		fNewMsgCatPage.setDescription(MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgCategory.Description"));  //$NON-NLS-1$
		addPage(fNewMsgCatPage);

		fNewMsgCatMsgSelectPage = new NewMsgCategoryWizardMessageSelectionPage(fSelection);
		fNewMsgCatMsgSelectPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewWizard.NewMsgCategory.Name"));  //$NON-NLS-1$
		fNewMsgCatMsgSelectPage.setDescription(MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgCategory.SelectMessages.Description"));  //$NON-NLS-1$
		addPage(fNewMsgCatMsgSelectPage);
	}
	
	public IWizardPage getNextPage(IWizardPage currentPage) {
		// Only when moving on from the file page is the message selection page primed, so it knows
		// the target folder before it is shown.
		if (currentPage == fNewMsgCatPage) {
			fNewMsgCatMsgSelectPage.primeImportOptions(fNewMsgCatPage.getSelectedFolder());	
		}
		return super.getNextPage(currentPage);
	}
	
	/**
	 * Attempts to create a new message category using the information provided by
	 * the user.
	 */
	public boolean performFinish() {

		// Runs before the file handle is built, so the handle's name already carries the expected
		// extension.
		fNewMsgCatPage.ensureCorrectExtension();
		/*
		 * obtain the file of the new message collection to be created
		 */
		final IFile msgCategoryFile = fNewMsgCatPage.getSelectedFolder().getFile(
				fNewMsgCatPage.getFileName());
		String errorTitle = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateCategoryError.Title"); //$NON-NLS-1$
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor)
					throws CoreException {
				try {

					ResourceSetHelper resourceSet = MSGResourceSetHelperFactory
							.getResourceSetHelper(msgCategoryFile);
					MRMessageCategory category = resourceSet
							.createMRMessageCategory(msgCategoryFile);
					
					category.setMessageCategory(MRMessageCategoryKind.get(NewMsgCategoryWizard.this.fNewMsgCatSelectionPage.getCategoryKind()));
					// WSDL usage is special so need to "unprefix"
					int removeWSDLPrefix = NewMsgCategoryWizard.this.fNewMsgCatSelectionPage.getCategoryUsage().lastIndexOf(":") + 1; //$NON-NLS-1$
					category.setCategoryUsage(MRMessageCategoryUsageKind.get(NewMsgCategoryWizard.this.fNewMsgCatSelectionPage.getCategoryUsage().substring(removeWSDLPrefix)));					
					
					// Each chosen message is wrapped in a new member object and appended to the
					// category's member list in the order returned.
					List mrMessages = fNewMsgCatMsgSelectPage.getFinalSelectionList(category);
					EList categoryMembers = category.getMRMessageCategoryMember();
					Iterator it = mrMessages.iterator();
					while (it.hasNext()) {
						MRMessage mrMsg = (MRMessage)it.next();
						MRMessageCategoryMember catMem = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageCategoryMember();
						catMem.setMRMessage(mrMsg);
						categoryMembers.add(catMem);
					}
					
					
					// Saved only after the members are added, so the written file contains them.
					resourceSet.saveEMFFile(monitor, category,
							msgCategoryFile, 5);
				} catch (Exception exe) {
					// Any failure removes the partly created file, so the existence check before
					// the editor opens fails and no broken file is left behind. Exceptions that
					// are not CoreException are rethrown as MSGModelCoreException with only their
					// message.
					if (msgCategoryFile.exists()) {
						msgCategoryFile.delete(false, monitor);
					}
					if (!(exe instanceof CoreException)) {
						throw new MSGModelCoreException(exe.getMessage());
					} else {
						throw (CoreException) exe;
					}
				}
			}
		};

		try {

			// Execute the new message category operation
			getContainer().run(false, true, op);

		} catch (InvocationTargetException exe) {
			// A wrapped CoreException also passes its status to postError for more detail;
			// otherwise the error is posted without one. Both cases use message 126, with the
			// file's OS path as the parameter.
			if (exe.getTargetException() instanceof CoreException) {
				CoreException coreExe = (CoreException) exe.getTargetException();

				Object[] rParms = new Object[] { msgCategoryFile.getFullPath()
						.toOSString() };
				MSGUtilitiesPlugin.getPlugin().postError(126, errorTitle, null,
						rParms, exe, coreExe.getStatus());
			} else {
				Object[] rParms = new Object[] { msgCategoryFile.getFullPath()
						.toOSString() };
				MSGUtilitiesPlugin.getPlugin().postError(126, errorTitle, null,
						rParms, exe);
			}
			tc
					.error(
							"performFinish(), Error creating Message Collection resource " //$NON-NLS-1$
									+ msgCategoryFile.getFullPath().toOSString(),
							new Object[] { exe, exe.getTargetException() });
		} catch (Exception exe) {

			Object[] rParms = new Object[] { msgCategoryFile.getFullPath()
					.toOSString() };
			MSGUtilitiesPlugin.getPlugin().postError(126, errorTitle, null,
					rParms, exe);
			tc
					.error(
							"performFinish(), Error creating Message Collection resource " //$NON-NLS-1$
									+ msgCategoryFile.getFullPath().toOSString(),
							new Object[] { exe });
		}

		// Reached even after an error, and the method always returns true, so the wizard closes
		// either way; the editor opens only if the file survived.
		updatePerspective();
		// Open and show the Message Collection File editor automatically
		if (msgCategoryFile != null && msgCategoryFile.exists()) {
			selectAndReveal(msgCategoryFile);
			WorkbenchUtil.openEditor(msgCategoryFile);
		}
		return true;
	}
	
	/**
	 * Reads the selection page directly, so it is valid only after addPages.
	 */
	public String getCategoryKind() {
		return fNewMsgCatSelectionPage.getCategoryKind();
	}	
}
