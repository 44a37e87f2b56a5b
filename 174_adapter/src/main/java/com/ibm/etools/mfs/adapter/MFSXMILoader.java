package com.ibm.etools.mfs.adapter;

import org.eclipse.emf.common.util.URI;

/**
 * This is a simple singleton class to load any XMI file and return the
 * resources for a message.
 */
public final class MFSXMILoader {
private static final String copyright =
	"Licensed Material - Property of Acme "
		+ "5655-K52(C) Copyright Acme Corp.   2001, 2003   All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Corp. ";

private static MFSXMILoader instance;
private static java.util.Hashtable repositoryList = null;

private org.eclipse.emf.ecore.resource.ResourceSet resourceSet = null;

public java.util.Hashtable getRepositoryTable(){
	if(this.repositoryList == null){
		this.repositoryList = new java.util.Hashtable();		
	}
	return this.repositoryList;
}

private MFSXMILoader() {
	super();

	if(repositoryList == null){
		repositoryList = new java.util.Hashtable();		
	}
}
public org.eclipse.emf.ecore.resource.ResourceSet getResourceSet(){
	// The package inits run before the set is created, so the MFS, TDLang and type-descriptor
	// models are registered when XMI files are parsed.
	org.eclipse.emf.ecore.impl.EcorePackageImpl.init();
	com.ibm.etools.tdlang.impl.TDLangPackageImpl.init();
	com.ibm.etools.emf.mfs.impl.MFSPackageImpl.init();
	com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl.init();
	// Every call replaces the resource set, so resources loaded earlier are no longer reachable
	// from the loader afterward. load only calls this while the set is still null.
	this.resourceSet = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();

	return this.resourceSet;
}
/**
 * @return the shared loader instance
 */
public static synchronized MFSXMILoader getInstance() {
	// Synchronized creation keeps threads from building two loaders. The resource set itself is
	// not guarded.
	if (instance == null)
	  instance = new MFSXMILoader();
	return instance;
}
/**
 * The file to load must be in the format &lt;filename&gt;.xmi and be on the main path.
 * @param messageName - the name of the Message you want this loader to load.
 * @throws Exception - if there are problems loading the XMI file.
 * @return Resource - the resource object for the Message schema.
 */
public org.eclipse.emf.ecore.resource.Resource load(String messageName) throws Exception {
	com.ibm.etools.xmi.helpers.CompatibilityXMIResource res = null;
	if(this.resourceSet == null){ 
		this.getResourceSet();
	}	
	String uriString = messageName + ".xmi";
	org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(uriString);
	//Load XMI resource
	org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
		.put(
		"xmi",
		new com.ibm.etools.xmi.helpers.CompatibilityResourceFactory());
		try {
			res = (com.ibm.etools.xmi.helpers.CompatibilityXMIResource) resourceSet.createResource(uri);
			// The cast assumes the "xmi" factory registered just above creates the resource, so
			// this registration must stay before createResource.
			res.setFormat(1);

			((java.util.List) resourceSet.getResources()).add(res);
			res.load(java.util.Collections.EMPTY_MAP);
		} catch (Exception e) {
			Object[] inserts = { uriString };
			// The original exception is dropped, and only the attempted URI string reaches the
			// message.
			throw new Exception(MFSResourceBundle.getMFSBundle().getString("XMI_FILE_LOAD_FAILURE", inserts));
		}
		
		// Clone the contents into a new resource in the same resource set.
		java.util.Collection  newList = org.eclipse.emf.ecore.util.EcoreUtil.copyAll(res.getContents());
		// The copy is added to the same resource set under a "clone_" URI. The caller still
		// receives the original resource, not the clone.
		org.eclipse.emf.ecore.resource.Resource newResourceObjectForCloneContents = resourceSet.createResource(URI.createFileURI("clone_"+res.getURI().toString()));
		((java.util.List) newResourceObjectForCloneContents.getContents()).addAll(newList);
		
		return res;
}
/**
 * The repositoryURI needs to be a full URI
 * @throws Exception - if there are problems loading the XMI file.
 * @return Resource - the resource object for the Message schema.
 */
public org.eclipse.emf.ecore.resource.Resource load(String messageName, String repositoryID) throws Exception {
	com.ibm.etools.xmi.helpers.CompatibilityXMIResource res = null;
	if(this.resourceSet == null){ 
		this.getResourceSet();
	}	
	// The field is static and shared by every caller, so a URI registered through
	// getRepositoryTable applies to all later loads of that repository ID.
	String xmiRepositoryURI = (String) this.repositoryList.get(repositoryID);
	if(xmiRepositoryURI == null || xmiRepositoryURI.trim().length() == 0){
		// default to the 'xmi' directory with the message name as the file name
		xmiRepositoryURI = "xmi/"+messageName+".xmi";
	}
	// This assumes the URI is at least four characters long. A shorter repository entry throws
	// StringIndexOutOfBoundsException before any load is attempted.
	String scheme = xmiRepositoryURI.substring(0, 4);
	if(scheme.equalsIgnoreCase("http") || 
	   scheme.equalsIgnoreCase("file") || 
	   scheme.equalsIgnoreCase("hfs:")){
		// replace ':' with '/' in the scheme part
		xmiRepositoryURI = xmiRepositoryURI.substring(0, 5).replace(':', '/')
		                     +xmiRepositoryURI.substring(5)
		                     +"/"+messageName+".xmi"; // the message name is used as the file name
	}	
	org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(xmiRepositoryURI);
	//Load XMI resource
	org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
		.put(
		"xmi",
		new com.ibm.etools.xmi.helpers.CompatibilityResourceFactory());
		try {
			res = (com.ibm.etools.xmi.helpers.CompatibilityXMIResource) resourceSet.createResource(uri);
			res.setFormat(1);

			((java.util.List) resourceSet.getResources()).add(res);
			res.load(java.util.Collections.EMPTY_MAP);
		} catch (Exception e) {
			// restore the original scheme separator for the error message
			String composedURI = null;
			if(scheme.equalsIgnoreCase("http") || 
			   scheme.equalsIgnoreCase("file")){
				// This reverses the earlier rewrite for the error text. It also turns any '/' in
				// the first five characters back into ':', so "file/..." is reported as
				// "file:...".
				composedURI = xmiRepositoryURI.substring(0, 5).replace('/', ':')+xmiRepositoryURI.substring(5); 
			} else 	if(scheme.equalsIgnoreCase("hfs:")){
				composedURI = xmiRepositoryURI.substring(0, 4).replace('/', ':')+xmiRepositoryURI.substring(4); 
			} else {
				composedURI = xmiRepositoryURI;
			}
			Object[] inserts = { composedURI };
			throw new Exception(MFSResourceBundle.getMFSBundle().getString("XMI_FILE_LOAD_FAILURE", inserts));
		}
		
		// Clone the contents into a new resource in the same resource set.
		java.util.Collection  newList = org.eclipse.emf.ecore.util.EcoreUtil.copyAll(res.getContents());
		org.eclipse.emf.ecore.resource.Resource newResourceObjectForCloneContents = resourceSet.createResource(URI.createFileURI("clone_"+res.getURI().toString()));
		((java.util.List) newResourceObjectForCloneContents.getContents()).addAll(newList);

		
		return res;

}
}
