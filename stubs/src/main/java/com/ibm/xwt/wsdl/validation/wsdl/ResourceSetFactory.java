// Stand-in for the maker's WSDL validation tooling (com.ibm.xwt.wsdl.validation), which no registry
// serves: hands out a fresh EMF resource set that reads XML schemas (.xsd) with the XSD model's
// resource factory and every other file as XMI.
package com.ibm.xwt.wsdl.validation.wsdl;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class ResourceSetFactory {

	public static final ResourceSetFactory INSTANCE = new ResourceSetFactory();

	protected ResourceSetFactory() {
	}

	/** A new resource set, schemas loaded as XSD models. */
	public ResourceSet createResourceSet() {
		ResourceSet resourceSet = new ResourceSetImpl();
		XSDResourceFactoryImpl xsdFactory = new XSDResourceFactoryImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", xsdFactory); //$NON-NLS-1$
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		return resourceSet;
	}
}
