/*
 * Abstract base for proxies that pair an object name with the URI of its file; subclasses supply a
 * protocol URI, and the owning workspace project is found from the file URI.
 */
package com.ibm.etools.mft.rdb;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;

public abstract class RDBBaseProxy {
	
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
	
	protected URI        fileUri;
	protected String name    ;
	
	
	protected RDBBaseProxy(String objectName, URI objectUri){
		fileUri = objectUri;
		name = objectName;
	}
	
	public String getName(){
		return name;
	}
	
	public abstract URI getRDBProtocolURI();
	
	/**
	 * Package-private, so only classes in this package reach the raw file URI.
	 */
	URI getFileURI(){
		return fileUri;
	}
	
	public IProject getProject(){
		// Maps the stored file URI to a workspace resource, then returns the project containing
		// that resource.
		IResource res = PlatformProtocol.getWorkspaceFile(fileUri);
		return res.getProject();
	}
};
