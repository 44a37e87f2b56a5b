/*
 * Dialog that edits one import or export wrapper through the edit helper of the extension
 * registered for the wrapper's class name. The constructor hands the wrapper to the helper,
 * createDialogArea lets the helper build its controls, createButtonBar gives the helper the OK
 * button, and okPressed asks it to write the values back. Helpers that implement the multi-adder
 * interface can also create several wrappers in one add, and getData then returns them.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportEditHelper;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportMultiAdder;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ImportExportEditDialog extends TrayDialog {
	private ContributionEditorExtension extension;
	private IImportExportEditHelper helper;
	private boolean isMultiAdd;
	
	/**
	 * The wrapper's class name must have a registered extension. The helper gets the wrapper
	 * before any controls exist, so it can fill them in when createControls runs.
	 */
	public ImportExportEditDialog(Shell shell, ImportExportWrapper wrapper) {
		super(shell);
		extension = 
			ContributionEditorExtensionRegistry.INSTANCE.getExtensions().get(wrapper.getClassName());
		helper = extension.getEditHelper();
		helper.setData(wrapper);
		isMultiAdd = helper instanceof IImportExportMultiAdder;
	}
	
	/**
	 * Only multi-adders are told that the dialog is adding; for any other helper this call does
	 * nothing.
	 */
	public void setIsAdd() {
		if (isMultiAdd) {
			((IImportExportMultiAdder)helper).setIsAdd();
		}
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setImage(extension.getImage());
		newShell.setText(extension.getTagName());
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		helper.createControls(composite);
		return composite;
	}
	
	@Override
	protected Control createButtonBar(Composite parent) {
		Control buttonBar = super.createButtonBar(parent);
		Button button = getButton(IDialogConstants.OK_ID);
		button.setEnabled(false);
		helper.setOKButton(button);
		return buttonBar;
	}

	@Override
	public void create() {
		super.create();
		Point size   = getShell().computeSize(300, SWT.DEFAULT);
		getShell().setSize(size);
  	}
	
	@Override
	protected void okPressed() {
		helper.updateData();
		super.okPressed();
	}
	
	public boolean isMultiAdd() {
		return isMultiAdd;
	}
	
	@SuppressWarnings("unchecked")
	public List<ImportExportWrapper> getData() {
		return ((IImportExportMultiAdder)helper).getData();
	}
}
