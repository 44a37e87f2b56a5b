/*
 * Turns each certificate item into table cell text. Column 0 shows the item's alias, column 1 the
 * common name of the certificate's subject and column 2 the common name of its issuer.
 */
package com.ibm.etools.rdz.client.certificates.dialogs;

import com.ibm.security.x509.X500Name;

import java.security.cert.X509Certificate;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ClientCertificatesLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	public ClientCertificatesLabelProvider() {
		super();
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {

		// The element must be a ClientCertificateItem whose certificate is an X.509 certificate;
		// any other type fails here with a ClassCastException.
		ClientCertificateItem certitem = (ClientCertificateItem) element;
		X509Certificate cert = (X509Certificate) certitem.getCertificate();
		X500Name name = null;
		String columnText = "";
		// Column indexes other than 0, 1 and 2 match no case and yield the empty string.
		switch (columnIndex) {
		case 0:
			columnText = certitem.getAlias();
			break;
		case 1:
			try {
				// The subject's distinguished name is turned back into a string and parsed into an
				// X500Name so its common name can be read; if parsing fails the column stays "".
				name = new X500Name(cert.getSubjectDN().getName());
				columnText = name.getCommonName();
			} catch (Exception ex) {
				// unparsable subject name: leave the column empty
			}
			break;
		case 2:
			try {
				name = new X500Name(cert.getIssuerDN().getName());
				columnText = name.getCommonName();
			} catch (Exception ex) {
				// unparsable issuer name: leave the column empty
			}
			break;
		}
		return columnText;

	}

}
