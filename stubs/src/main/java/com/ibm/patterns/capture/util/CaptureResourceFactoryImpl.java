/*
 * Stand-in for the pattern capture model's resource factory (com.ibm.patterns.capture.util
 * .CaptureResourceFactoryImpl, an EMF model no registry serves): makes XML resources that load and
 * save the model of CaptureModel through its extended metadata.
 */
package com.ibm.patterns.capture.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class CaptureResourceFactoryImpl extends ResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		CaptureModel.getPackage();
		XMLResource result = new XMLResourceImpl(uri);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.setEncoding("UTF-8"); //$NON-NLS-1$
		return result;
	}
}
