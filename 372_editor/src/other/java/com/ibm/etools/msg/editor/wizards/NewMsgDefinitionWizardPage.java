package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * This is the wizard page for the wizard which creates new message definition files.
 */
public class NewMsgDefinitionWizardPage extends MessageSetProjectSelectionWizardPage implements ModifyListener {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private Text fMSDFileText;
	private NewMsgDefinitionOptions fOptions;
	private boolean fMSDNameModified = false;

	/**
	 * @param selection
	 *            the selection object from the workbench.
	 * @param options
	 *            the selected information from this Wizard.
	 */
	public NewMsgDefinitionWizardPage(IStructuredSelection selection, NewMsgDefinitionOptions options) {
		// The page identifier and the workbench selection go to the shared project selection page.
		super("NewMsgDefinitionWizardPage.id", selection); //$NON-NLS-1$
		fOptions = options;
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);

		// Set the default selected Message Set to be in focus
		List msetFolders = MSGMessageSetUtils.getAllMessageSets();
		// With no message sets there is nothing to select, so the viewer is left empty and
		// validation reports the page as incomplete.
		if (!msetFolders.isEmpty()) {
			StructuredSelection selection = null;
			Object object = WorkbenchUtil.getSelection(fSelection);
			if (object instanceof IFolder && MSGMessageSetUtils.isMessageSetFolder((IFolder) object)) {
				selection = new StructuredSelection(object);
			}
			else if (object instanceof IProject && MSGMessageSetUtils.getFirstMessageSet((IProject) object) != null) {
				selection = new StructuredSelection(MSGMessageSetUtils.getFirstMessageSet((IProject) object));
			}
			else {
				selection = new StructuredSelection(msetFolders.get(0));
			}
			fSourceFileViewer.setSelection(selection, true);
		}

		Composite comp = (Composite) getControl();

		// Create a composite to hold the labels and text fields
		Composite fileNameComp = getWidgetFactory().createComposite(comp, SWT.NONE, 1);

		// Create the file name text field
		String label = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.MSDFileName.Label"); //$NON-NLS-1$
		getWidgetFactory().createLabel(fileNameComp, label);

		fMSDFileText = getWidgetFactory().createText(fileNameComp, null);
		fMSDFileText.setFocus();
		fMSDFileText.addModifyListener(this);

		// Validation runs once at creation so the Next and Finish buttons are right before the
		// user types anything.
		setPageComplete(validatePage());

		setControl(comp);

	}// createControl.

	/**
	 * @return the name of the file to be created.
	 */
	public String getFileName() {
		if (fMSDFileText != null) {
			// Trimmed so stray spaces neither fail the name check nor end up in the created file
			// name.
			return fMSDFileText.getText().trim();
		}
		return null;
	}

	/**
	 * @return the selected source folder for the Message Set.
	 */
	public IFolder getSelectedMessageSet() {
		Object selection = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());
		String fileName = getFileName();
		// A folder only counts as selected once the name field exists, so this is null until the
		// controls are created.
		if (selection instanceof IFolder && fileName != null) {
			return (IFolder) selection;
		}
		return null;
	}

	/**
	 * Children are always filtered out.
	 */
	@Override
	protected boolean shouldFilterOutChild(Object parent, Object child) {
		// Returning true for every child keeps the viewer showing message set folders alone, never
		// their contents.
		return true;
	}

	public void modifyText(ModifyEvent event) {
		if (event.widget == fMSDFileText) {
			// Errors are shown only once the user has typed in the name field, so the page does
			// not open with an error on an empty name.
			fMSDNameModified = true;
		}
		setPageComplete(validatePage());
	}

	@Override
	public boolean validatePage() {

		boolean isComplete = true;

		IFolder msetFolder = getSelectedMessageSet();
		String error = null;

		if (WorkbenchUtil.getSelection(fSourceFileViewer.getSelection()) == null) {
			isComplete = false;
		}
		else if (msetFolder == null) {
			isComplete = false;
		}
		else {
			String fileName = getFileName();

			// Make sure that the file name is valid
			error = MSGFilenameValidator.validateMessageArtifactName(fileName);

			if (error != null) {
				isComplete = false;
			}
			else {
				// Append the configured extension if the name does not already end with it
				if (!fileName.endsWith(getFileExtension())) {
					// Builds the same name ensureCorrectExtension will build later, so the
					// duplicate check looks at the file that will really be created. For example,
					// "order" with extension "mxsd" is checked as "order.mxsd".
					fileName = fileName + "." + getFileExtension(); //$NON-NLS-1$
				}

				// Only check for an existing file when no namespace URI is set or the URI is valid
				String namespaceURI = fOptions.getNamespaceURI();
				// An invalid URI cannot be mapped to a folder path, so the duplicate check is
				// skipped; the namespace page is left to reject such a URI.
				if (namespaceURI == null || URIToPackageGenerator.getInstance().isValidURI(namespaceURI)) {
					IFile msdFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(msetFolder, fOptions
							.getNamespaceURI(), fileName);
					if (msdFile != null && msdFile.exists()) {
						error = MSGEditorPlugin.getPlugin().getMessageFormat(
								"Messages.WizardPage.NewMsgDefinition.DupMSDErrorMessage", msdFile.getFullPath().toString()); //$NON-NLS-1$
						isComplete = false;
					}
				}

			}

			if (fMSDNameModified) {
				setErrorMessage(error);
			}
			else {
				setErrorMessage(null);
			}
		}

		if (isComplete) {
			// store the information
			fOptions.setSelectedMessageSet(msetFolder);
			fOptions.setNewMessageDefinitionFileName(getFileName());
			setMessage(null);
			setErrorMessage(null);
		}

		return isComplete;

	}// validatePage().

	public void ensureCorrectExtension() {
		// Append the configured extension if the file name does not end with it
		if (!getFileName().endsWith("." + getFileExtension())) { //$NON-NLS-1$
			fMSDFileText.setText(getFileName() + "." + getFileExtension()); //$NON-NLS-1$
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Validation runs again on each show, since the namespace page may have changed the shared
		// URI and so which file would be a duplicate.
		setPageComplete(validatePage());
	}

	/**
	 * Returns the extension for message definition, for use when saving/creating message definition files.
	 * 
	 * @return the extension(without the '.')
	 */
	private String getFileExtension() {
		return CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension();
	}

	@Override
	protected WorkbenchContentProvider getContentProvider() {
		return new MessageSetContentProvider(true, true);
	}

	@Override
	protected WorkbenchLabelProvider getLabelProvider() {
		return new MessageSetLabelProvider();
	}

}
