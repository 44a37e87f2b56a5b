package com.ibm.etools.portal.internal.model.topology.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The resource of a topology file; TopologyResourceFactoryImpl sets its options.
 */
public class TopologyResourceImpl extends XMLResourceImpl {
	public TopologyResourceImpl(URI uri) {
		super(uri);
	}
}
