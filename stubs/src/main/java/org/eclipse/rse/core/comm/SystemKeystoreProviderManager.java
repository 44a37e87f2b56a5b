// Stand-in for RSE's key store provider registry (org.eclipse.rse.core.comm.SystemKeystoreProviderManager,
// Eclipse Target Management): the first registered provider is the default. With none registered,
// the default provider is the key store named by the system property rse.keystore (else
// <user.home>/.rse/.keystore) with the password of rse.keystore.password (else the JDK's default
// key store password, "changeit").
package org.eclipse.rse.core.comm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemKeystoreProviderManager {

	private static SystemKeystoreProviderManager instance;

	private final List providers = new ArrayList();

	private SystemKeystoreProviderManager() {
	}

	public static synchronized SystemKeystoreProviderManager getInstance() {
		if (instance == null) {
			instance = new SystemKeystoreProviderManager();
		}
		return instance;
	}

	public synchronized void registerKeystoreProvider(ISystemKeystoreProvider provider) {
		providers.add(provider);
	}

	public synchronized boolean hasProvider() {
		return !providers.isEmpty();
	}

	public synchronized ISystemKeystoreProvider getDefaultProvider() {
		if (!providers.isEmpty()) {
			return (ISystemKeystoreProvider) providers.get(0);
		}
		return new ISystemKeystoreProvider() {
			public String getKeyStorePath() {
				String path = System.getProperty("rse.keystore"); //$NON-NLS-1$
				if (path == null) {
					path = new File(new File(System.getProperty("user.home"), ".rse"), ".keystore").getPath(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				return path;
			}

			public String getKeyStorePassword() {
				return System.getProperty("rse.keystore.password", "changeit"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		};
	}
}
