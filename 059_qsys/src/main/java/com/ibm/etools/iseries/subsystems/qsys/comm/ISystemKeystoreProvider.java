package com.ibm.etools.iseries.subsystems.qsys.comm;

import java.util.List;

/**
 * This interface is created so that SystemCommunicationsDaemon would know
 * where to find the keystore and what will be the password to use for this keystore.
 */

public interface ISystemKeystoreProvider {
	/**
	 * Returns the path to the keystore.
	 * @return the path to the keystore used for client server conversations.
	 */
	public String getKeyStorePath();

	/**
	 * Returns the password for the keystore used for client server
	 * conversations.
	 * @return the password for the keystore used for client server
	 * conversations.
	 */
	public String getKeyStorePassword();

	/**
	 * Imports the given certificates into the keystore.
	 * @param certificates the list of certificates to import.
	 * @param keystore the keystore where the certificates should be placed.
	 * @return true if everything went OK, false otherwise.
	 */
	public boolean importCertificates(List certificates, String keystore);
}
