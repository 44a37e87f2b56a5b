package com.ibm.etools.sca.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/** Makes {@link ScaResourceImpl}s: registered for the composite and contribution content types. */
public class ScaResourceFactoryImpl extends ResourceFactoryImpl {
	@Override
	public Resource createResource(URI uri) {
		return new ScaResourceImpl(uri);
	}
}
