package com.ibm.etools.tiles.tiles20.definitions.model.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The <b>Resource </b> associated with the package.
 * @see com.ibm.etools.tiles.tiles20.definitions.model.util.TilesConfig20ResourceFactoryImpl
 */
public class TilesConfig20ResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * @param uri the URI of the new resource.
	 */
	public TilesConfig20ResourceImpl(URI uri) {
		// Adds no behaviour of its own; all reading and writing comes from XMLResourceImpl with
		// the options set by the factory.
		super(uri);
	}

} //TilesConfig20ResourceImpl
