/*
 * Remote resource for an object deployed to the server, backed by a DeployedObject proxy and
 * created with a null parent. Its accessors return an empty string instead of null when the proxy
 * or the requested value is absent. Deployable names are the resource name and the proxy's file
 * extension joined by a dot.
 */
package com.ibm.etools.mft.runtime.core.remote;

import com.ibm.broker.config.proxy.DeployedObject;
import com.ibm.wtp.server.core.resources.RemoteResource;

public class ExecGrpResource extends RemoteResource {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Ltd."; 
	DeployedObject fProxy;
	/**
	 * Create a new remote resource.
	 * 
	 * @param proxy
	 * @param name
	 * @param timestamp
	 */
	public ExecGrpResource(DeployedObject proxy, String name, long timestamp) {
		super(null, name, timestamp);
		fProxy = proxy;
	}
	
	public String getDeployableName() {
		String fName = null;

		if (fProxy != null)
			fName = getName() + "." + getFileExtension();

		return (fName != null ? fName : "");
	}

	public String getFileExtension() {
		String fName = null;

		if (fProxy != null)
			fName = fProxy.getFileExtension();

		return (fName != null ? fName : "");
	}

	public String getBARFileName() {
		String barFileName = null;

		if (fProxy != null) {
			// Any exception from the proxy is swallowed, and the result falls back to "".
			try {
				barFileName = fProxy.getBARFileName();
			} catch (Exception e) {
			}
		}

		return (barFileName != null ? barFileName : "");
	}

	public DeployedObject getProxy() {
		return (fProxy);
	}

}
