/*
 * Adds a file-name field for a new message category to a page that selects a message set.
 * createControl first preselects a message set in the inherited viewer from the workbench
 * selection and then appends the name field below the parent's controls. Each edit of the name
 * runs validatePage, which needs a selected folder, a name that passes MSGFilenameValidator, and
 * no existing file with that name plus the ".category" extension. Errors are shown only after the
 * user has typed in the field, and callers use ensureCorrectExtension, getSelectedFolder and
 * getFileName once createControl has run.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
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
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/*
 * Wizard page for choosing the message set and the file name of a new
 * message category.
 */
public class NewMsgCategoryWizardPage extends MessageSetSelectionForCategory implements
		ModifyListener {

	public static final String copyright = "Licensed Material - Property of Acme Software "
			+ "5724-E11, 5724-E26 " + "(c)Copyright Acme Software. " + "2002, 2006 - "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Software.";

	private Text fFileText;
	/**
	 * Becomes true on the first edit of the name field; until then validatePage clears errors, so
	 * an untouched empty field shows none.
	 */
	private boolean fNameModified = false;

		/**
	 * Constructs an instance of this file wizard page.
	 * 
	 * @param selection
	 */
	public NewMsgCategoryWizardPage(IStructuredSelection selection) {
		super("NewMsgCategoryWizardPage.id", selection); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		super.createControl(parent);
		
		List msetFolders = MSGMessageSetUtils.getAllMessageSets();

		// preselect a message set
		if (!msetFolders.isEmpty()) {
			StructuredSelection selection = null;
			Object object = WorkbenchUtil.getSelection(this.fSelection);

			if (object instanceof IFolder && MSGMessageSetUtils.isMessageSetFolder((IFolder) object)) {

				selection = new StructuredSelection(object);
			}
			else if (object instanceof IProject
					&& MSGMessageSetUtils.getFirstMessageSet((IProject) object) != null) {
				selection = new StructuredSelection(MSGMessageSetUtils.getFirstMessageSet((IProject) object));
			}
			else {
				selection = new StructuredSelection(msetFolders.get(0));
			}
			// The true argument also scrolls the chosen set into view.
			fSourceFileViewer.setSelection(selection, true);
		}

		// filename
		Composite comp = (Composite) getControl();
		Composite fileNameComp = getWidgetFactory().createComposite(comp, SWT.NONE, 1);
		String label = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgCategory.FileName.Label"); //$NON-NLS-1$
		getWidgetFactory().createLabel(fileNameComp, label);
		
		fFileText = getWidgetFactory().createText(fileNameComp, ""); //$NON-NLS-1$
		
		
		fFileText.setFocus();
		fFileText.addModifyListener(this);
		
		setPageComplete(validatePage());
		setControl(comp);

		WorkbenchHelp.setHelp(parent,
				"com.ibm.etools.sfm.msg.editor.NewMsgCategoryWizard"); //$NON-NLS-1$
	}

	/**
	 * Returns trimmed text, or null before createControl has made the field.
	 */
	public String getFileName() {
		return (fFileText != null) ? fFileText.getText().trim() : null;
	}

	/**
	 * Returns the selected item only when it is a folder and the name field exists; a file
	 * selection, no selection or no field gives null.
	 */
	public IFolder getSelectedFolder() {
		Object selection = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());
		String fileName = getFileName();
		if (selection instanceof IFolder
				&& fileName != null)
			return (IFolder) selection;
		return null;
	}

	/**
	 * Every child that is not a file is reported as one to filter out.
	 */
	protected boolean shouldFilterOutChild(Object parent, Object child) {
		return !(child instanceof IFile);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		// Only edits to the name field count as a user change; any modify event still revalidates.
		if (event.widget == fFileText)
			fNameModified = true;
		setPageComplete(validatePage());
	}

	/**
	 * Appends the extension when it is missing, so "orders" becomes "orders.category". setText
	 * fires modifyText, which revalidates. The name field must already exist.
	 */
	public void ensureCorrectExtension() {
		if (!getFileName().endsWith(".category")) //$NON-NLS-1$
			fFileText.setText(getFileName() + "." + "category"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {

		super.setVisible(visible);

		setPageComplete(validatePage());

	}

	@Override
	protected WorkbenchContentProvider getContentProvider() {
		
		return new MessageSetContentProvider(true, false);
	}

	@Override
	protected WorkbenchLabelProvider getLabelProvider() {

		return new MessageSetLabelProvider();
	}

	/**
	 * Checks the folder, then the name's syntax, then for a duplicate file; the first failure sets
	 * error and makes the page incomplete.
	 */
	public boolean validatePage() {
		boolean isComplete = true;
		IFolder folder = getSelectedFolder();
		if (folder == null)
			isComplete = false;
		else {
			String fileName = getFileName();
			String error = MSGFilenameValidator.validateMessageArtifactName(fileName);
			if (error != null) {
			    isComplete = false;
			} else {
				// The duplicate check uses the name the file will really get: "orders" is looked
				// up as "orders.category" in the selected folder.
				if (!fileName.endsWith(".category")) { //$NON-NLS-1$
					fileName = fileName + "." + "category"; //$NON-NLS-1$ //$NON-NLS-2$
				}
	
				IFile categoryFile = folder.getFile(fileName);
				if (categoryFile.exists()) {
	
					error = MSGEditorPlugin.getPlugin().getMessageFormat(
							"Messages.WizardPage.NewMsgCategory.DupMSGCatErrorMessage", //$NON-NLS-1$
							categoryFile.getFullPath().toString());
					isComplete = false;
				}
			}
			// The error shows only after the user has typed in the field; before that it is
			// cleared.
			if (fNameModified) {
				setErrorMessage(error);
			} else {
				setErrorMessage(null);
			}
		}
		// A valid page clears both the message and the error line.
		if (isComplete) {
			setMessage(null);
			setErrorMessage(null);
		}
		return isComplete;
	}

}
