/*
 * Builds EMF resource sets for the mapping tooling, each with its own URI converter and with files
 * ending in "sfmxsd" loaded through the MXSD resource factory. getResourceSet calls
 * getURIConverter, so a subclass that overrides the converter changes the converter of every set
 * this class builds.
 */
package com.ibm.etools.sfm.mapping.resources;

import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceFactoryImpl;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;

public class MappingResources extends com.ibm.ccl.mapping.resources.MappingResources
{
	public static final String copyright = "Licensed Materials - Property of Acme "
		+ "AIMCSFM00 5724T07 (C) Copyright Acme Ltd. 2008 "
		+ "All Rights Reserved. US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Acme Ltd.";

	public MappingResources()
	{
		super();
	}

	public ResourceSet getResourceSet(final URI selectedFile)
	{
		ResourceSet result = null;

		result = new ResourceSetImpl();

		result.setURIConverter(getURIConverter());

		Map map = result.getResourceFactoryRegistry().getExtensionToFactoryMap();
		// The factory is registered on this set's own registry, so other resource sets keep their
		// own mapping for that extension; keys are extensions without the dot.
		map.put("sfmxsd", new MXSDResourceFactoryImpl());

		return result;
	}

	public URIConverter getURIConverter()
	{
		URIConverter result = null;

		result = new URIConverterImpl();

		// A fresh default converter is returned on each call, so resource sets never share one.
		return result;
	}
}
