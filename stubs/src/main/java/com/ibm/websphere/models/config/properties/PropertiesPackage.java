/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.properties),
 * the maker's: the package singleton, which hands out the factory.
 */
package com.ibm.websphere.models.config.properties;

import com.ibm.websphere.models.config.properties.impl.PropertiesFactoryImpl;

public interface PropertiesPackage {
	PropertiesPackage eINSTANCE = new PropertiesPackage() {
		private final PropertiesFactory factory = new PropertiesFactoryImpl();

		public PropertiesFactory getPropertiesFactory() {
			return factory;
		}
	};

	PropertiesFactory getPropertiesFactory();
}
