package com.ibm.etools.mft.navigator.resource.dialogs;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.TitleAreaDialog;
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

/**
 * Asks for the file system directory that the XML schemas of an application or
 * library (and of the projects it references) are exported to.
 */
public class ExportXSDsDialog extends TitleAreaDialog {

	private final boolean application;
	private Text directoryText;
	private String path;

	public ExportXSDsDialog(Shell shell, IProject appOrLib, boolean application) {
		super(shell); // the project is exported by the caller; the dialog only chooses the directory
		this.application = application;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(application ? NavigatorPluginMessages.ExportXSDsDialog_titleapp
				: NavigatorPluginMessages.ExportXSDsDialog_titlelib);
		setMessage(NavigatorPluginMessages.ExportXSDsDialog_message);

		Composite comp = new Composite(area, SWT.NONE);
		comp.setLayout(new GridLayout(3, false));
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(comp, SWT.NONE).setText(NavigatorPluginMessages.ExportXSDsDialog_directory);
		directoryText = new Text(comp, SWT.BORDER);
		directoryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Button browse = new Button(comp, SWT.PUSH);
		browse.setText(NavigatorPluginMessages.ExportXSDsDialog_browse);
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dd = new DirectoryDialog(getShell());
				dd.setText(NavigatorPluginMessages.ExportXSDsDialog_directorytitle);
				dd.setFilterPath(directoryText.getText());
				String dir = dd.open();
				if (dir != null)
					directoryText.setText(dir);
			}
		});
		return area;
	}

	protected void okPressed() {
		String dir = directoryText.getText().trim();
		path = dir.length() == 0 ? null : dir;
		super.okPressed();
	}

	/**
	 * @return the directory chosen when the dialog was closed with OK, or null
	 *         if none was entered
	 */
	public String getPath() {
		return path;
	}
}
