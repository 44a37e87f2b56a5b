package com.ibm.etools.xmi.helpers;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Resource factory for ".xmi" files that creates {@link CompatibilityXMIResource}s.
 */
public class CompatibilityResourceFactory extends XMIResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new CompatibilityXMIResource(uri);
	}
}
