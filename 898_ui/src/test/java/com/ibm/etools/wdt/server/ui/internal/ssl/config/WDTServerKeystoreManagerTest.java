/*
 * Makes two separate JKS keystores with the JDK's keytool, each with its own key pair under alias
 * "server". The certificate of one is read with the standard KeyStore API and imported into the
 * other through WDTServerKeystoreManager. The trust store is then reopened with a new manager,
 * which shows the import was written to the file; a removal made there is then undone by
 * discardChanges.
 */
package com.ibm.etools.wdt.server.ui.internal.ssl.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The trusted certificates of a keystore: import, write, reload, remove, discard. */
public class WDTServerKeystoreManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs keytool from java.home/bin with store and key password changeit and two days of
	 * validity; waitFor makes sure the file exists before it is returned.
	 */
	private File keystore(String name) throws Exception {
		File file = new File(folder.getRoot(), name);
		String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
				"-dname", "CN=localhost", "-validity", "2", "-storetype", "JKS", "-keystore", file.getPath(),
				"-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
		// Reading the merged output to its end keeps keytool from blocking on a full pipe before
		// waitFor.
		p.getInputStream().skip(Long.MAX_VALUE);
		p.waitFor();
		return file;
	}

	@Test
	public void importedCertificateIsWrittenAndCanBeRemovedAgain() throws Exception {
		File server = keystore("server.jks");
		File trust = keystore("trust.jks");
		KeyStore other = KeyStore.getInstance("JKS");
		FileInputStream in = new FileInputStream(server);
		other.load(in, "changeit".toCharArray());
		in.close();
		Certificate certificate = other.getCertificate("server");
		assertNotNull(certificate);

		WDTServerKeystoreManager manager = new WDTServerKeystoreManager(trust.getPath(), "changeit", "JKS");
		// The trust store's own key pair is also under "server", so the manager sees a key entry
		// there.
		assertTrue(manager.isKeyEntry("server"));
		manager.addTrustedCertificate(new TrustedCertificateEntry("partner", certificate));
		manager.saveChanges();

		// A second manager reads the file afresh, so finding "partner" here shows saveChanges
		// wrote it.
		WDTServerKeystoreManager reloaded = new WDTServerKeystoreManager(trust.getPath(), "changeit", "JKS");
		assertTrue(reloaded.isCertificateEntry("partner"));
		assertNotNull(reloaded.getCertificateEntry("partner"));
		// a key entry is no certificate entry
		assertFalse(reloaded.isCertificateEntry("server"));

		reloaded.removeKeystoreEntry("partner");
		assertFalse(reloaded.isCertificateEntry("partner"));
		// The removal was never saved, so discarding it brings the entry back.
		reloaded.discardChanges();
		assertTrue(reloaded.isCertificateEntry("partner"));
	}
}
