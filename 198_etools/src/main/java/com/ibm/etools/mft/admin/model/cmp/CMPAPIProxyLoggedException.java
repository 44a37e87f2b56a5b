package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;

/**
 * A Configuration Manager Proxy request that could not be sent or was refused
 * (ConfigManagerProxyLoggedException, or its MQ form), carried to the console with the general
 * message number. Written from its callers.
 */
public class CMPAPIProxyLoggedException extends CMPAPIException {

	private static final long serialVersionUID = 1L;

	public CMPAPIProxyLoggedException(ConfigManagerProxyLoggedException cmpException) {
		super(cmpException);
	}

	public CMPAPIProxyLoggedException(ConfigManagerProxyLoggedException cmpException, int messageNumber) {
		super(cmpException, messageNumber);
	}
}
