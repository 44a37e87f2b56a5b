package com.ibm.etools.webedit.image;

import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks before an image map is deleted (written: in no part; the members DeleteImagemapAction calls).
 * It names the map; OK (return code 0) confirms.
 */
public class DeleteImageMapDialog extends Dialog {
	private String map;

	public DeleteImageMapDialog(Shell parentShell) {
		super(parentShell);
	}

	public void setMap(String map) {
		this.map = map;
	}

	public String getMap() {
		return map;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceHandler._Delete_Image_Map____UI_);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Label label = new Label(composite, SWT.WRAP);
		label.setText(ResourceHandler._Delete_Image_Map____UI_ + ": " + (map != null ? map : "")); //$NON-NLS-1$ //$NON-NLS-2$
		return composite;
	}
}
