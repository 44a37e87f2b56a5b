/*
 * Loads operations files as EMF resources, extending the MXSD resource set helper. Both
 * constructors register NeoWSDLResourceFactoryImpl for the wsdl extension on the helper's resource
 * set, so .wsdl files loaded through it become NeoWSDLResourceImpl objects. loadOperationsFile
 * checks the file, loads it via loadResource and returns the root only when it is a WSDL
 * DefinitionImpl.
 */
package com.ibm.etools.sfm.external.editors;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.wsdl.impl.DefinitionImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class NeoOperationsResourceSetHelper extends MXSDResourceSetHelper {
	public static final String copyright = "Licensed Materials - Property of IBM"
			+ " 5724-E11 5724-E26 AIMCSFM00"
			+ " (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Constructor for the class. It requires an IResource parameter.
	 * 
	 * @param modelResource
	 *            the IResource.
	 */
	public NeoOperationsResourceSetHelper(IResource modelResource) {
		super(modelResource);
		registerWSDL();
	}

	public NeoOperationsResourceSetHelper(ResourceSet resourceSet) {
		super(resourceSet);
		registerWSDL();
	}
	
	protected void registerWSDL() 
	{
		// Replaces any factory already mapped to the wsdl extension in this resource set's
		// registry, so resources created from .wsdl URIs use the Neo factory.
		fResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new NeoWSDLResourceFactoryImpl());
	}

	public DefinitionImpl loadOperationsFile(IFile modelFile) throws Exception {
		DefinitionImpl rootDefinition = null;
		// A null or missing file yields null instead of an exception, and so does a root that is
		// not a DefinitionImpl.
		if (modelFile != null && modelFile.exists()) {
			Object root = loadResource(getResourceSet(), modelFile);
			if (root != null) {
				if (root instanceof DefinitionImpl)
					rootDefinition = (DefinitionImpl) root;
			}
		}
		return rootDefinition;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.utilities.resource.AbstractXSDResourceSetHelper#createMessageSet(org.eclipse.core.resources.IFolder)
	 */
	public MRMessageSet createMessageSet(IFolder folder) {
		return super.createMessageSet(folder);
	}

	public Object loadResource(ResourceSet resourceSet, IFile fileHandle)
			throws Exception {

		Object root = null;
		URI uri = URI.createURI(fileHandle.getLocation().toString());

		// The resource is addressed by its platform resource URI built from the workspace path,
		// and the true argument makes it load on demand; load failures propagate to the caller.
		Resource resource = resourceSet.getResource(URI
				.createPlatformResourceURI(fileHandle.getFullPath().toString()),
				true);

		// An empty resource gives a null root; otherwise only the first content object is
		// returned.
		if (!resource.getContents().isEmpty()) {
			root = resource.getContents().get(0);
		}
		return root;
	}

}
