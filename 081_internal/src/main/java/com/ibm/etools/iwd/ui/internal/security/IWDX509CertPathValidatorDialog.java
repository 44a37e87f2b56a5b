package com.ibm.etools.iwd.ui.internal.security;

import com.ibm.etools.iwd.ui.internal.messages.Messages;

import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks the user about an appliance certificate the validators did not accept: it shows the
 * certificate of the path that failed (subject, issuer, validity) and the cause, and answers 0
 * (accept for this session), 1 (accept for the workspace) or 2 (reject).
 */
public class IWDX509CertPathValidatorDialog extends MessageDialog {

	private final CertPath certPath_;
	private final int index_;
	private final String causeMessage_;
	private final Throwable causeThrowable_;

	public IWDX509CertPathValidatorDialog(Shell shell, CertPath certPath, int index, String causeMessage,
			Throwable causeThrowable) {
		super(shell, Messages.X509_DIALOG_TITLE, null, Messages.X509_DIALOG_MESSAGE, MessageDialog.WARNING, new String[] {
				Messages.X509_DIALOG_BUTTON_VALID_FOR_SESSION, Messages.X509_DIALOG_BUTTON_VALID_FOR_WORKSPACE,
				Messages.X509_DIALOG_BUTTON_REJECTED }, 2);
		certPath_ = certPath;
		index_ = index;
		causeMessage_ = causeMessage;
		causeThrowable_ = causeThrowable;
	}

	protected Control createCustomArea(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.X509_CONTROL_CERTIFICATE_DETAILS_LABEL);
		Text details = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.WRAP);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 120;
		data.widthHint = 420;
		details.setLayoutData(data);
		details.setText(describeCertificate());
		String cause = causeMessage_ != null ? causeMessage_ : causeThrowable_ != null ? causeThrowable_.getMessage() : null;
		if (cause != null) {
			Label causeLabel = new Label(parent, SWT.WRAP);
			causeLabel.setText(Messages.X509_CONTROL_CERTIFICATE_CAUSE_LABEL + ' ' + cause);
		}
		return details;
	}

	/** The failing certificate of the path (the first one when the index is out of range). */
	private String describeCertificate() {
		if (certPath_ == null) {
			return ""; //$NON-NLS-1$
		}
		List<? extends Certificate> certificates = certPath_.getCertificates();
		if (certificates.isEmpty()) {
			return ""; //$NON-NLS-1$
		}
		Certificate certificate = certificates.get(index_ >= 0 && index_ < certificates.size() ? index_ : 0);
		if (!(certificate instanceof X509Certificate)) {
			return certificate.toString();
		}
		X509Certificate x509 = (X509Certificate) certificate;
		return x509.getSubjectX500Principal().getName() + '\n' + Messages.X509_CONTROL_ISSUER + ' '
				+ x509.getIssuerX500Principal().getName() + '\n' + x509.getNotBefore() + " - " + x509.getNotAfter(); //$NON-NLS-1$
	}
}
