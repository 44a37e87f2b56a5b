package com.ibm.etools.portlet.cooperative.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

/**
 * Asks where the wizard's summary is saved as HTML: the directory (with a browse button), the
 * file name, whether an existing file is overwritten or appended to, and whether the file is
 * opened after saving. The summary page reads the choice after OK.
 */
public class SaveHTMLSummaryDialog extends Dialog {

	private String fileName;
	private String directory;
	private boolean append;
	private boolean open;

	private Text directoryText;
	private Text fileText;
	private Button appendButton;
	private Button openButton;

	public SaveHTMLSummaryDialog(Shell shell, String fileName, String directory) {
		super(shell);
		this.fileName = fileName;
		this.directory = directory;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(CooperativeUI._UI_Save_As_HTML);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label explain = new Label(composite, SWT.WRAP);
		explain.setText(CooperativeUI._UI_Save_Explain);
		GridData explainData = new GridData(GridData.FILL_HORIZONTAL);
		explainData.horizontalSpan = 3;
		explain.setLayoutData(explainData);

		new Label(composite, SWT.NONE).setText(CooperativeUI._UI_Select_Directory);
		directoryText = new Text(composite, SWT.BORDER);
		directoryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		directoryText.setText(directory != null ? directory : ""); //$NON-NLS-1$
		Button browse = new Button(composite, SWT.PUSH);
		browse.setText(CooperativeUI._UI__Browse___);
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setFilterPath(directoryText.getText());
				String chosen = dialog.open();
				if (chosen != null)
					directoryText.setText(chosen);
			}
		});

		new Label(composite, SWT.NONE).setText(CooperativeUI._UI__File);
		fileText = new Text(composite, SWT.BORDER);
		GridData fileData = new GridData(GridData.FILL_HORIZONTAL);
		fileData.horizontalSpan = 2;
		fileText.setLayoutData(fileData);
		fileText.setText(fileName != null ? fileName : ""); //$NON-NLS-1$

		Button overwriteButton = new Button(composite, SWT.RADIO);
		overwriteButton.setText(CooperativeUI._UI_Overwrite);
		overwriteButton.setSelection(true);
		appendButton = new Button(composite, SWT.RADIO);
		appendButton.setText(CooperativeUI._UI_Append);
		new Label(composite, SWT.NONE);

		openButton = new Button(composite, SWT.CHECK);
		openButton.setText(CooperativeUI._UI_Open_File);
		GridData openData = new GridData();
		openData.horizontalSpan = 3;
		openButton.setLayoutData(openData);
		return area;
	}

	protected void okPressed() {
		directory = directoryText.getText().trim();
		fileName = fileText.getText().trim();
		append = appendButton.getSelection();
		open = openButton.getSelection();
		super.okPressed();
	}

	public String getDirectoryString() {
		return directory;
	}

	public String getFileString() {
		return fileName;
	}

	/** Whether the summary is appended to an existing file (else the file is written anew). */
	public boolean toAppend() {
		return append;
	}

	/** Whether the saved file is opened in the browser. */
	public boolean toOpen() {
		return open;
	}
}
