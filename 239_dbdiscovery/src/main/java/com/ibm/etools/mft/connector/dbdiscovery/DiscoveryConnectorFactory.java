/*
 * Gives the discovery framework its way in to this connector: the framework calls
 * createDiscoveryConnector, and each call builds and returns a new DatabaseConnector, while the
 * factory itself keeps no state.
 */
package com.ibm.etools.mft.connector.dbdiscovery;

import com.ibm.mb.connector.discovery.framework.IDiscoveryConnector;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConnectorFactory;
import com.ibm.mb.connector.discovery.framework.impl.BaseModelFactory;

/**
 * Concrete implementation of the Discovery connector factory.
 * 
 */
public class DiscoveryConnectorFactory extends BaseModelFactory implements IDiscoveryConnectorFactory {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$	
	
	/**
	 * Constructor
	 */
	public DiscoveryConnectorFactory() {
	}
	
	/*
	 * @see com.ibm.mb.connector.discovery.framework.IDiscoveryConnectorFactory#createDiscoveryConnector()
	 */
	public IDiscoveryConnector createDiscoveryConnector() {
		// A new instance is made on every call, so two calls never return the same connector
		// object.
		return new DatabaseConnector(); 
	}
}
