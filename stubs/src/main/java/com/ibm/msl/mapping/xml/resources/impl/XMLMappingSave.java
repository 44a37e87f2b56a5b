package com.ibm.msl.mapping.xml.resources.impl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;

/** Stand-in for the mapping engine's map serializer (com.ibm.msl.mapping, not available): writes the resource with its own save. */
public class XMLMappingSave {
	public void save(Resource resource, OutputStream stream, Map<?, ?> options) throws IOException {
		resource.save(stream, options);
	}
}
