/*
 * Holds a key store and a list of certificate items as one object, which the selection dialog
 * passes to its table viewer as input so the content provider can read the list.
 */
package com.ibm.etools.rdz.client.certificates.dialogs;

import java.security.KeyStore;
import java.util.List;

public class ClientCertificatesContainer {

	private KeyStore keyStore;
    /**
     * May be null; the content provider then treats it as an empty list and the table shows no
     * rows.
     */
    private List<ClientCertificateItem> certificateItemsList;
	
	public KeyStore getKeyStore() {
		return keyStore;
	}

	public void setKeyStore(KeyStore _keyStore) {
		keyStore = _keyStore;
	}

	public List<ClientCertificateItem> getCertificateItemsList() {
		return certificateItemsList;
	}
	
	public void setCertificateItemsList(List<ClientCertificateItem> certificateItems) {
		certificateItemsList = certificateItems;
	}
}
