/*
 * Wraps the first key manager produced by a KeyManagerFactory and passes key, certificate-chain
 * and alias lookups straight through to it. setClientAlias and setServerAlias let a caller
 * preselect an alias. When a preselected alias is non-empty, the choose methods return it instead
 * of asking the wrapped manager. A null or empty alias hands the choice back to the wrapped
 * manager.
 */
package com.ibm.etools.pd.security;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.X509KeyManager;

public class X509KeyManagerImpl implements X509KeyManager {

	private KeyManager[] kmList = null;

	private X509KeyManager km = null;

	private String clientAlias = null;

	private String serverAlias = null;

	private int serverslotnum;

	private int clientslotnum;

	public X509KeyManagerImpl(KeyManagerFactory kmf) {
		kmList = kmf.getKeyManagers();
		if (kmList != null) {
			// Only the first key manager is used. If it is not an X509KeyManager, the cast throws
			// ClassCastException. If the factory returns null, km stays null and every delegating
			// method fails.
			km = (X509KeyManager) kmList[0];
		}
	}

	public PrivateKey getPrivateKey(String alias) {
		return km.getPrivateKey(alias);
	}

	public X509Certificate[] getCertificateChain(String alias) {
		return km.getCertificateChain(alias);
	}

	public String[] getClientAliases(String keyType, Principal[] issuers) {
		return km.getClientAliases(keyType, issuers);
	}

	public String[] getServerAliases(String keyType, Principal[] issuers) {
		return km.getServerAliases(keyType, issuers);
	}

	public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
		// Null or empty means no alias was preselected.
		if (serverAlias == null || serverAlias.equals("")) { //$NON-NLS-1$
			// user has NOT selected certificate
			return km.chooseServerAlias(keyType, issuers, socket);
		} else {
			// user has selected certificate, therefore check if exists
			String validAliasList[] = km.getServerAliases(keyType, issuers);
			String aliasStr = ""; //$NON-NLS-1$
			if (validAliasList != null) {
				for (int i = 0; i < validAliasList.length; i++) {
					aliasStr += validAliasList[i] + " "; // make a list of aliases
					// The match ignores case, and the preselected spelling is the one returned.
					if (serverAlias.equalsIgnoreCase(validAliasList[i])) {
						return serverAlias;
					}
				}
			}
			// Reached when no listed alias matches or the list is null, and the preselected alias
			// is still returned.
			return serverAlias;
		}
	}

	public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
		if (clientAlias == null || clientAlias.equals("")) { //$NON-NLS-1$
			return km.chooseClientAlias(keyType, issuers, null);
		} else {
			// Only the first requested key type is used to list the client aliases.
			String validAliasList[] = km.getClientAliases(keyType[0], issuers);
			String aliasStr = ""; //$NON-NLS-1$
			if (validAliasList != null) {
				for (int i = 0; i < validAliasList.length; i++) {
					aliasStr += validAliasList[i] + " "; //$NON-NLS-1$
					if (clientAlias.equalsIgnoreCase(validAliasList[i])) {
						return clientAlias;
					}
				}
			}
			return clientAlias;
		}
	}

	/**
	 * The alias takes effect on the next chooseClientAlias call.
	 */
	public void setClientAlias(String cAlias, int cslot) {
		clientAlias = cAlias;
		clientslotnum = cslot;
	}

	public void setServerAlias(String sAlias, int sslot) {
		serverAlias = sAlias;
		serverslotnum = sslot;
	}
}
