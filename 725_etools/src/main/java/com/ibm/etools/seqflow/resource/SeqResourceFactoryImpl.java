package com.ibm.etools.seqflow.resource;

import com.ibm.etools.eflow.model.MFTResourceFactoryImpl;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceFactoryImpl;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class SeqResourceFactoryImpl extends MFTResourceFactoryImpl {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " + //$NON-NLS-1$
	"AIMCSFM00 5724T07 " + //$NON-NLS-1$
	"(C) Copyright Sample Vendor 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$

public SeqResourceFactoryImpl() {
	super();
}
/**
 * Create a new resource instance.
 */
public Resource createResource(URI uri) {
	// Every resource from this factory is a SeqResourceImpl, whatever the URI.
	return new SeqResourceImpl(uri);
}

/**
 * Creates a resource set with the SeqFlow and schema resource factories registered.
 */
public static ResourceSet createResourceSet(IResource rsc) {
   	
	// create a ResourceSet
	ResourceSet rset = new ResourceSetImpl();
   	
	// register SeqFlow extensions 
	rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("seqflow", SeqFlowPackage.eINSTANCE.getSeqFlowFactory()); //$NON-NLS-1$

	// Extension keys are given without the dot. "sfmxsd" and "xsd" each get their own schema
	// factory instance.
	rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sfmxsd", new MXSDResourceFactoryImpl()); //$NON-NLS-1$		
	rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new MXSDResourceFactoryImpl()); //$NON-NLS-1$		
	
    // set a URI converter for the given resource
	rset.setURIConverter(new PluggableURIConverter(rsc));	
	// Each call returns a new set whose URI converter is bound to the given resource.
	return rset;
}
}
