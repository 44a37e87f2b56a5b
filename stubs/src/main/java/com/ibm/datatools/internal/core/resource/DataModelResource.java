/*
 * Stand-in for the maker's data model resource (com.ibm.datatools.internal.core.resource of
 * com.ibm.datatools.core), which no registry serves: a physical data model file (.dbm) is an XMI
 * document whose top-level contents hold the Data Tools SQL model (Database, Schema, ...).
 */
package com.ibm.datatools.internal.core.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class DataModelResource extends XMIResourceImpl {
	public DataModelResource(URI uri) {
		super(uri);
	}

	/** Creates DataModelResources for the resource set's .dbm files. */
	public static class Factory implements Resource.Factory {
		@Override
		public Resource createResource(URI uri) {
			return new DataModelResource(uri);
		}
	}
}
