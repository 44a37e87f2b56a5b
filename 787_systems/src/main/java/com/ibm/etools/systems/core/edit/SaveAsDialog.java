package com.ibm.etools.systems.core.edit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.systems.files.ui.dialogs.SystemSelectRemoteFileOrFolderDialog;
import com.ibm.etools.systems.subsystems.IRemoteFile;

/**
 * The save-as prompt on the remote folders of the connections: a folder chosen in the tree and a
 * file name typed below it give the remote file to save to.
 */
public class SaveAsDialog extends SystemSelectRemoteFileOrFolderDialog implements ISaveAsDialog {

	private Text name;
	private String initialName = ""; //$NON-NLS-1$

	protected SaveAsDialog(Shell shell, String title) {
		super(shell, title, false);
	}

	public static ISaveAsDialog getSaveAsDialog(Shell shell, String title) {
		return new SaveAsDialog(shell, title);
	}

	/** A file chosen beforehand gives its folder and its name. */
	public void setPreSelection(IRemoteFile selection) {
		if (selection != null && !selection.isDirectory()) {
			initialName = selection.getName();
			selection = selection.getParentRemoteFile();
		}
		super.setPreSelection(selection);
	}

	protected Control createInner(Composite parent) {
		Control tree = super.createInner(parent);
		new Label(parent, SWT.NONE).setText("File name:"); //$NON-NLS-1$
		name = new Text(parent, SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		name.setText(initialName);
		return tree;
	}

	protected boolean processOK() {
		String fileName = name.getText().trim();
		if (fileName.length() == 0 || !super.processOK())
			return false;
		IRemoteFile folder = (IRemoteFile) getOutputObject();
		try {
			setOutputObject(folder.getParentRemoteFileSubSystem().getRemoteFileObject(folder, fileName));
			return true;
		} catch (Exception e) {
			setErrorMessage(e.getMessage());
			return false;
		}
	}
}
