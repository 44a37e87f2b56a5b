/*
 * Prompts for a new file name inside a container and keeps OK disabled while the typed name is an
 * existing file there. setContainer must be called before the user types, because each text change
 * looks the name up in that folder. setFilePath can prefill the field, and getFilePath returns the
 * accepted text after OK.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class RenameDialog extends Dialog implements Listener {
	private Label textLabel;
	private Label msgLabel;
	private Text fileNameField;
	private String strTitle;
	private String strMsg;
	private String strFilePath = "";
	
	private IContainer folder = null;

	public RenameDialog(Shell parentShell) {
		super(parentShell);
	}

	public RenameDialog(Shell parentShell, String strTitle, String strMsg) {
		super(parentShell);

		this.strTitle = strTitle;
		this.strMsg   = strMsg;
	}
	
	public void setContainer(IContainer folder){
		this.folder = folder;
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The title comes from a message key, not from the strTitle passed to the constructor.
		newShell.setText(MessageUtil.getString("Menu.edit.filename.title"));
	}
	
	public void create(){
		super.create();
		
		// super.create has built the button bar by now, so OK starts disabled and only a later
		// text change can enable it.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(false);
	}
	protected Control createDialogArea(Composite parent) {
		Composite parent2 = DialogUtil.createComposite(parent, 1);

		this.textLabel = DialogUtil.createLabel(parent2, MessageUtil.getString("Menu.edit.filename.msg1"));
		this.fileNameField = DialogUtil.createTextField(parent2);

		this.msgLabel = DialogUtil.createLabel(parent2, "");
		
		fileNameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Button okButton = getButton(IDialogConstants.OK_ID);
				String filename = fileNameField.getText();
				IFile file = folder.getFile(new Path(filename));
				if (file.exists()){
					msgLabel.setText(MessageUtil.getString("Menu.edit.filename.msg2"));
					if (okButton != null)
						okButton.setEnabled(false);
				}else{
					msgLabel.setText("");
					if (okButton != null)
						okButton.setEnabled(true);					
				}
			}
		});

		GridData data = new GridData();
		data.widthHint = convertHorizontalDLUsToPixels(300);
		this.fileNameField.setLayoutData(data);

		// setText fires the modify listener, but the button bar does not exist yet, so only the
		// message label changes; create then disables OK anyway.
		if (strFilePath.length() > 0)
			fileNameField.setText(strFilePath);

		return parent2;
	}

	public String getFilePath(){
		return this.strFilePath;
	}

	public void setFilePath(String path){
		this.strFilePath = path;
	}

	protected void okPressed() {
		// The text is copied before super.okPressed closes the dialog and disposes the field, so
		// getFilePath still works afterwards.
		this.strFilePath = this.fileNameField.getText();

		super.okPressed();

	}
	public void handleEvent(Event e) {
	}
}
