/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.ipc.ssl),
 * the maker's: the package singleton, which hands out the factory.
 */
package com.ibm.websphere.models.config.ipc.ssl;

import com.ibm.websphere.models.config.ipc.ssl.impl.SslFactoryImpl;

public interface SslPackage {
	SslPackage eINSTANCE = new SslPackage() {
		private final SslFactory factory = new SslFactoryImpl();

		public SslFactory getSslFactory() {
			return factory;
		}
	};

	SslFactory getSslFactory();
}
