package com.ibm.etools.mapping.serializer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class MappingXMIResourceImpl extends XMIResourceImpl implements
		MappingXMIResource {

	/**
	 * Creates an instance of the resource.
	 */
	public MappingXMIResourceImpl() {
		super();
	}

	/**
	 * Creates an instance of the resource.
	 * 
	 * @param uri
	 *            The URI of this resource.
	 */
	public MappingXMIResourceImpl(URI uri) {
		super(uri);
	}

	/**
	 * Returning the mapping loader here makes every load of this resource use MappingXMIHandler.
	 */
	protected XMLLoad createXMLLoad() {
		return new MappingXMILoadImpl(createXMLHelper());
	}
}
