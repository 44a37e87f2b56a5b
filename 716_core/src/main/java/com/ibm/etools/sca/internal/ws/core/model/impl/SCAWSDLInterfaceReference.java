package com.ibm.etools.sca.internal.ws.core.model.impl;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;

/**
 * A WSDL document referenced by an SCA project, either through a resource in
 * another workspace project or through a remote URI.
 * 
 */
public class SCAWSDLInterfaceReference extends SCAWSDLDocument {
	
	private URI uri = null;
	
	public SCAWSDLInterfaceReference(IProject parent,IResource resource) {
		super(parent, resource);
		this.init();
	}
	
    public SCAWSDLInterfaceReference(IProject parent, URI remoteURI) {
    	super(parent, null);
    	uri = remoteURI;
		this.init(); 
	}
    
	private void init() {
		
		// caching the composite references holding this wsdl
		setProperty("__WSDL_TO_COMPOSITE__", new ArrayList<IProject>()); //$NON-NLS-1$
	}
	
	@Override
	public URI getRemoteURI() {
		return this.uri;
	}

	@Override
	protected Definition loadModelObject() throws CoreException {
		Definition defn = null;
		if (null == this.uri ) {
			defn = super.loadModelObject();
		}
		else{
			defn = loadDefinition(this.uri);
		}
				
		return defn;		
	}
	
	@Override
	public void refresh(IProgressMonitor monitor) throws CoreException {
		if (null != this.uri ) {
			// The load happens before invalidating, so a failed load leaves the previous cached
			// state intact.
			Definition definition = loadDefinition(this.uri);
			super.invalidate(true);
			this.wsdlDefinitionRef = new SoftReference<Definition>(definition);
		}
	}
	
	@Override 
	public void delete(IProgressMonitor monitor) throws CoreException {
		// remove this WSDL from the WSDL registry
		WSDLDocumentManager.getInstance().removeWsdlInterfaceReference(this);
		// ensures all model artifacts get cleanup
		super.invalidate(true);
	}
	
	

	public String toString()
	{
		// Shows the parent project path and the remote URI, or the resource path when there is no
		// URI.
		return new StringBuilder(parent.getFullPath().toString()).append(" > ").append(((this.uri!=null)?this.uri.toString():getResource().getFullPath().toString())).toString();
	}
	
}
