package com.ibm.etools.pd.security.util;

import com.ibm.etools.pd.security.PDSecurityPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Form choosing a certificate file (X.509, DER or PEM) and the alias it is stored under in a
 * keystore. createContents must run before the other methods. The alias proposed is the file's
 * name without its extension.
 */
public class PDSecurityUI {

	private Shell fShell;
	private Text fPath;
	private Text fAlias;

	public PDSecurityUI(Shell shell) {
		fShell = shell;
	}

	public Composite createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(composite, SWT.NONE);
		label.setText(PDSecurityPlugin.getResourceString("STR_CERTIFICATE_FILE_LBL")); //$NON-NLS-1$
		fPath = new Text(composite, SWT.BORDER);
		fPath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button browse = new Button(composite, SWT.PUSH);
		browse.setText(PDSecurityPlugin.getResourceString("STR_BROWSE_LBL")); //$NON-NLS-1$
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(fShell, SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*.cer;*.crt;*.der;*.pem", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
				String path = dialog.open();
				if (path != null) {
					fPath.setText(path);
				}
			}
		});

		label = new Label(composite, SWT.NONE);
		label.setText(PDSecurityPlugin.getResourceString("STR_CERTIFICATE_ALIAS")); //$NON-NLS-1$
		fAlias = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		fAlias.setLayoutData(data);

		fPath.addListener(SWT.Modify, new Listener() {
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				if (fAlias.getText().trim().length() == 0) {
					String name = new File(fPath.getText().trim()).getName();
					int dot = name.lastIndexOf('.');
					fAlias.setText(dot > 0 ? name.substring(0, dot) : name);
				}
			}
		});
		return composite;
	}

	/** The listener hears every change of the file or of the alias. */
	public void registerListener(Listener listener) {
		fPath.addListener(SWT.Modify, listener);
		fAlias.addListener(SWT.Modify, listener);
	}

	/** The file names an existing file and there is an alias. */
	public boolean validateDialog() {
		String path = getPath();
		return path.length() > 0 && new File(path).isFile() && getAliasName().length() > 0;
	}

	public String getPath() {
		return fPath.getText().trim();
	}

	public String getAliasName() {
		return fAlias.getText().trim();
	}

	/**
	 * Reads the certificate of the file and stores it in the keystore under the alias, as a trusted
	 * certificate.
	 * @return the certificate
	 */
	public Certificate loadCertificate(KeyStore keyStore) throws FileNotFoundException, IOException, CertificateException, KeyStoreException {
		InputStream in = new FileInputStream(getPath());
		Certificate certificate;
		try {
			certificate = CertificateFactory.getInstance("X.509").generateCertificate(in); //$NON-NLS-1$
		} finally {
			in.close();
		}
		keyStore.setCertificateEntry(getAliasName(), certificate);
		return certificate;
	}
}
