/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui), which
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.wsil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.ws.internal.parser.wsil.WWWAuthenticationException;

/** Asks the user for a user name and password after a server's HTTP authentication challenge. */
public class DialogWWWAuthentication extends Dialog {
	private WWWAuthenticationException exception;
	private Text usernameText;
	private Text passwordText;
	private String username;
	private String password;

	public DialogWWWAuthentication(Shell parentShell) {
		super(parentShell);
	}

	/** Opens the dialog for the challenge; the values are kept only when the user presses OK. */
	public void handleWWWAuthentication(WWWAuthenticationException e) {
		exception = e;
		username = null;
		password = null;
		open();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Authentication"); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		((GridLayout) area.getLayout()).numColumns = 2;
		if (exception != null) {
			Label message = new Label(area, SWT.WRAP);
			message.setText(exception.getURL() + "\n" + exception.getWWWAuthenticationMessage()); //$NON-NLS-1$
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			message.setLayoutData(gd);
		}
		new Label(area, SWT.NONE).setText("User name:"); //$NON-NLS-1$
		usernameText = new Text(area, SWT.BORDER);
		usernameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(area, SWT.NONE).setText("Password:"); //$NON-NLS-1$
		passwordText = new Text(area, SWT.BORDER | SWT.PASSWORD);
		passwordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return area;
	}

	protected void okPressed() {
		username = usernameText.getText();
		password = passwordText.getText();
		super.okPressed();
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
