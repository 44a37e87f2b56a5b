package com.ibm.etools.sdo.jdbc.ui.internal.connections.util;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The resource of a .wdo-connections file (see ConnectionsResourceFactoryImpl).
 */
public class ConnectionsResourceImpl extends XMLResourceImpl {
	static {
		// The package registers itself under its namespace URI so that loading finds it.
		ConnectionsPackage.eINSTANCE.getClass();
	}

	public ConnectionsResourceImpl(URI uri) {
		super(uri);
	}
}
