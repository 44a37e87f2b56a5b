/*
 * Converts lazily between four handles for one workspace resource: an EMF URI, an EMF Resource, an
 * IPath and an IFile. Each instance starts from whichever handle its constructor got. Each getter
 * derives its value from the other getters on first call and caches it in its field.
 */
package com.ibm.etools.msg.reporting.infrastructure.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class ResourceUtil {


	URI 		uRI 		= null;
	Resource	resource	= null;
	IPath		iPath		= null;
	IFile		iFile		= null;

	/**
	 * Private, so every instance starts from one of the four handles.
	 */
	private ResourceUtil(){}

	public ResourceUtil(URI uri)	{ setURI(uri); }
	public ResourceUtil(Resource resource) 	{ setResource(resource); }
	public ResourceUtil(IFile iFile)		{ setIFile(iFile); }
	public ResourceUtil(IPath iPath)		{ setIPath(iPath); }

	/**
	 * Tries the Resource's own URI first, then the IFile's full path, then the IPath resolved to a
	 * workspace file. Example: full path "/Proj/a.xsd" gives the platform resource URI
	 * "platform:/resource/Proj/a.xsd".
	 */
	public URI 		getURI(){
		if (uRI == null){
			if (getResource() != null){
				setURI(getResource().getURI());
			}
			else if ((getIFile() != null) && (getIFile().getFullPath() != null)){
				setURI(URI.createPlatformResourceURI(getIFile().getFullPath().toString()));
			}
			else if ((getIPath() != null)){
				setIFile(ResourcesPlugin.getWorkspace().getRoot().getFile(getIPath()));
				if ((getIFile() != null) && (getIFile().getFullPath() != null)){
					setURI(URI.createPlatformResourceURI(getIFile().getFullPath().toString()));
				}
			}
		}
		return uRI;
	}
	public Resource getResource()	{
		if ((resource == null) && (getURI() != null)){
			// Each call with nothing cached makes a new ResourceSetImpl; createResource does not
			// load the resource's contents.
			setResource((new ResourceSetImpl()).createResource(getURI()));
		}
		return resource; 
	}
	public IPath 	getIPath(){
		if ((iPath == null) && (getIFile() != null)){
			setIPath(getIFile().getFullPath());
		}
		return iPath; 
	}
	public IFile 	getIFile(){ 
		if ((iFile == null) && (getURI() != null) && (getURI().path() != null)){
			// Strip the leading "/resource" segment of the platform URI path
			String resource = getURI().path().substring("resource".length() + 1); //$NON-NLS-1$
			setIFile(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(resource)));
		}
		return iFile; 
	}

	private void setIFile(IFile iFile)		{  this.iFile = iFile; }
	private void setResource(Resource resource) { this.resource = resource; }
	private void setURI(URI uRI) 			{ this.uRI = uRI; }
	/**
	 * Does not reset the cached URI or IFile.
	 */
	public 	void setIPath(IPath iPath)	{ this.iPath = iPath; }

	static final String COPYRIGHT = 
	    "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2009, 2011."; //$NON-NLS-1$

}
