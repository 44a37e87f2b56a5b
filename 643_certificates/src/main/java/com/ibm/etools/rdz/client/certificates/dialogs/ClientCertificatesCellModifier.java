package com.ibm.etools.rdz.client.certificates.dialogs;

import org.eclipse.jface.viewers.ICellModifier;

import com.ibm.etools.rdz.client.certificates.RDzClientCertificatesActivator;

/**
 * Cell modifier of the certificate selection table. The column properties are the table's
 * localized headers (alias, issued to, issued by); a cell shows what the key store holds, its
 * text can be selected and copied in the cell editor, but an edit never changes the entry.
 */
public class ClientCertificatesCellModifier implements ICellModifier {

	private static final String[] COLUMN_KEYS = { "alias", "issuedTo", "issuedBy" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private final ClientCertificatesLabelProvider labelProvider = new ClientCertificatesLabelProvider();

	@Override
	public boolean canModify(Object element, String property) {
		return element instanceof ClientCertificateItem && columnOf(property) >= 0;
	}

	@Override
	public Object getValue(Object element, String property) {
		int column = columnOf(property);
		if (element instanceof ClientCertificateItem && column >= 0) {
			return labelProvider.getColumnText(element, column);
		}
		return ""; //$NON-NLS-1$
	}

	@Override
	public void modify(Object element, String property, Object value) {
		// key store entries are read only
	}

	private int columnOf(String property) {
		for (int i = 0; i < COLUMN_KEYS.length; i++) {
			if (COLUMN_KEYS[i].equals(property)
					|| RDzClientCertificatesActivator.getResourceString(COLUMN_KEYS[i]).equals(property)) {
				return i;
			}
		}
		return -1;
	}
}
