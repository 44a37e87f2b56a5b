/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.security),
 * the maker's: the package singleton, which hands out the factory of plain in-memory SSL configurations.
 */
package com.ibm.websphere.models.config.security;

import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;

public interface SecurityPackage {
	SecurityPackage eINSTANCE = new SecurityPackage() {
		private final SecurityFactory factory = new SecurityFactory() {
			public SSLConfig createSSLConfig() {
				return new SSLConfig() {
					private String alias;
					private SecureSocketLayer setting;

					public String getAlias() { return alias; }
					public void setAlias(String a) { alias = a; }
					public SecureSocketLayer getSetting() { return setting; }
					public void setSetting(SecureSocketLayer s) { setting = s; }
				};
			}
		};

		public SecurityFactory getSecurityFactory() {
			return factory;
		}
	};

	SecurityFactory getSecurityFactory();
}
