/*
 * Builds a one-entry PKCS12 key store with the JDK's keytool and wraps its entry in the table's
 * container. It then checks the rows the content provider gives and the text the label provider
 * shows in each of the three columns; a second test covers empty and foreign input.
 */
package com.ibm.etools.rdz.client.certificates.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Arrays;

import org.junit.Test;

/** The certificate selection table's rows and columns, from a key store made with keytool. */
public class ClientCertificatesTableTest {

	@Test
	public void tableShowsAliasSubjectAndIssuerOfKeyEntry() throws Exception {
		File store = File.createTempFile("client", ".p12");
		// Removed so that keytool creates the store itself instead of finding an empty file at
		// that path.
		store.delete();
		store.deleteOnExit();
		String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "jane", "-keyalg", "RSA",
				"-dname", "CN=Jane Tester, O=Example, C=US", "-validity", "2", "-storetype", "PKCS12",
				"-keystore", store.getPath(), "-storepass", "secret1", "-keypass", "secret1")
				.redirectErrorStream(true).start();
		// Exit code 0 means the key pair and its self-signed certificate were written; output and
		// errors share one stream.
		assertEquals(0, p.waitFor());

		KeyStore ks = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(store);
		ks.load(in, "secret1".toCharArray());
		in.close();
		ClientCertificateItem item = new ClientCertificateItem();
		item.setAlias("jane");
		item.setCertificate(ks.getCertificate("jane"));
		item.setKey(ks.getKey("jane", "secret1".toCharArray()));
		ClientCertificatesContainer container = new ClientCertificatesContainer();
		container.setKeyStore(ks);
		container.setCertificateItemsList(Arrays.asList(item));

		Object[] rows = new ClientCertificatesContentProvider().getElements(container);
		assertEquals(1, rows.length);
		ClientCertificatesLabelProvider labels = new ClientCertificatesLabelProvider();
		assertEquals("jane", labels.getColumnText(rows[0], 0));
		// Column 1 is expected to show only the common name, "Jane Tester" out of "CN=Jane Tester,
		// O=Example, C=US".
		assertEquals("Jane Tester", labels.getColumnText(rows[0], 1));
		// self-signed: issued by itself
		assertEquals("Jane Tester", labels.getColumnText(rows[0], 2));
	}

	@Test
	public void containerWithoutListGivesEmptyTableAndOtherInputNone() {
		ClientCertificatesContentProvider provider = new ClientCertificatesContentProvider();
		assertEquals(0, provider.getElements(new ClientCertificatesContainer()).length);
		// Input other than a container gives null, not an empty array.
		assertNull(provider.getElements("not a container"));
	}
}
