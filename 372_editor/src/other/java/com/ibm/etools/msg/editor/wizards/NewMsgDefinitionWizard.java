/*
 * Creates a new message definition file in a chosen message set folder, placed in a subfolder
 * derived from a target namespace when one is given. init sets the banner image and window title.
 * addPages builds the file-name page and the namespace page around one shared options object.
 * performFinish reads both pages to resolve the target file and runs the creation operation in the
 * wizard container. It then reports any failure and, when the file exists afterwards, opens it in
 * the message definition editor.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.IDE;

/**
 * This is the Wizard which creates new message definition files.
 */
public class NewMsgDefinitionWizard extends NewMSGWizard {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * Trace component registered for this class; performFinish logs creation failures through it
	 * along with the file's path.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
			NewMsgDefinitionWizard.class, "WBIMessageModel"); //$NON-NLS-1$
	private NewMsgDefinitionWizardPage fNewMsgFilePage;
	private NewMsgDefinitionNamespaceWizardPage fNamespacePage;

	/**
	 * @see com.ibm.etools.msg.editor.wizards.NewMSGWizard#init(IWorkbench, IStructuredSelection)
	 */
	@Override
	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		super.init(aWorkbench, aSelection);
		// set the image associated with this wizard.
		setDefaultPageImageDescriptor(CoreModelUIPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgfile_wiz.gif")); //$NON-NLS-1$
		setWindowTitle(MSGEditorPlugin.getMSGString("Messages.NewWizard.NewMsgDefinition.Title")); //$NON-NLS-1$
	}

	/**
	 * @see NewMSGWizard#addPages()
	 */
	@Override
	public void addPages() {
		// Both pages get this same instance: the file page stores the chosen folder and file name
		// into it once it validates, and reads its namespace URI when checking for an existing
		// file.
		NewMsgDefinitionOptions newMsgDefinitionOptions = new NewMsgDefinitionOptions();

		fNewMsgFilePage = new NewMsgDefinitionWizardPage(fSelection, newMsgDefinitionOptions);
		fNewMsgFilePage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewWizard.NewMsgDefinition.Name")); //$NON-NLS-1$
		fNewMsgFilePage.setDescription(MSGEditorPlugin
				.getMSGString("Messages.WizardPage.NewMsgDefinition.Description")); //$NON-NLS-1$
		addPage(fNewMsgFilePage);

		fNamespacePage = new NewMsgDefinitionNamespaceWizardPage(fSelection, newMsgDefinitionOptions);
		fNamespacePage
				.setTitle(MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace.Name")); //$NON-NLS-1$
		fNamespacePage.setDescription(MSGEditorPlugin
				.getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace.Desc")); //$NON-NLS-1$
		addPage(fNamespacePage);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	@Override
	public boolean performFinish() {

		// Ensure that the file name ends with the configured extension.
		fNewMsgFilePage.ensureCorrectExtension();

		String targetNamespacePrefix = null;
		String targetNamespace = null;
		String schemaForSchemaPrefix = null;
		IFile mxsdFile = null;

		IFolder folder = fNewMsgFilePage.getSelectedMessageSet();
		// The name already ends with the configured extension, because ensureCorrectExtension
		// rewrote the text field just above; for example "orders" has become "orders." plus the
		// preference extension.
		String msdFileName = fNewMsgFilePage.getFileName();

		// With a target namespace, the file goes into the folder path derived from the namespace URI.
		if (fNamespacePage.useTargetNamespace()) {

			targetNamespacePrefix = fNamespacePage.getTargetNamespacePrefix();
			targetNamespace = fNamespacePage.getTargetNamespace();
			schemaForSchemaPrefix = fNamespacePage.getSchemaForSchemaPrefix();
			// The namespace URI becomes a relative path, and the file name is appended to it, so
			// the file is resolved under that path inside the message set folder instead of
			// directly in it.
			IPath path = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(targetNamespace);
			mxsdFile = folder.getFile(path.append(msdFileName));
		}
		else {
			mxsdFile = folder.getFile(msdFileName);
		}
		// Returning false keeps the wizard open so the user can correct the input.
		if (mxsdFile == null) {
			return false;
		}

		NewMsgDefinitionOperation operation = new NewMsgDefinitionOperation(mxsdFile, targetNamespacePrefix,
				targetNamespace, schemaForSchemaPrefix);

		try {
			// Runs on the UI thread (fork false) and lets the user cancel (cancelable true).
			getContainer().run(false, true, operation);
		}
		catch (InvocationTargetException exe) {
			// A wrapped CoreException hands its status to postError so its detail is shown; any
			// other cause is reported without a status. Both branches use message 116 with the
			// file's OS path as the parameter.
			if (exe.getTargetException() instanceof CoreException) {
				CoreException coreExe = (CoreException) exe.getTargetException();
				String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
				final Object[] rParms = new Object[] { mxsdFile.getFullPath().toOSString() };
				CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, rParms, exe, coreExe.getStatus());
			}
			else {
				String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
				final Object[] rParms = new Object[] { mxsdFile.getFullPath().toOSString() };
				CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, rParms, exe);
			}
			tc.error(
					"performFinish(), Error creating Message Collection resource " + mxsdFile.getFullPath().toOSString(), new Object[] { exe, exe.getTargetException() }); //$NON-NLS-1$
		}
		catch (Exception exe) {
			// Catches the other failures run can throw, such as InterruptedException when the user
			// cancels.
			String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
			final Object[] rParms = new Object[] { mxsdFile.getFullPath().toOSString() };
			CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, rParms, exe);
			tc.error(
					"performFinish(), Error creating Message Collection resource " + mxsdFile.getFullPath().toOSString(), new Object[] { exe }); //$NON-NLS-1$
		}

		// Reached whether or not creation succeeded, since both catch blocks fall through.
		updatePerspective();

		// The exists check means selection and editor opening happen only if the operation
		// actually produced the file. The method still returns true after a reported failure, so
		// the wizard closes.
		if (mxsdFile.exists()) {
			try {
				// Records the editor id on the file so the IDE uses that editor for it; if the
				// property can't be set, the file is still revealed and opened.
				mxsdFile.setPersistentProperty(IDE.EDITOR_KEY, "com.ibm.etools.sfm.msg.editor.ui.edit.MXSDEditor.id");//$NON-NLS-1$
			}
			catch (CoreException ce) {//Ignore
			}
			selectAndReveal(mxsdFile);
			WorkbenchUtil.openEditor(mxsdFile);
		}

		return true;
	}

}
