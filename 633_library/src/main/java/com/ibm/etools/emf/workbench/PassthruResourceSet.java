package com.ibm.etools.emf.workbench;

import com.ibm.etools.emf.resource.impl.ResourceSetImpl;
import com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a resource set over workspace files,
 * with a converter reading from and writing to workspace containers.
 */
public class PassthruResourceSet extends ResourceSetImpl {

	public PassthruResourceSet() {
		super();
		setURIConverter(new WorkbenchURIConverterImpl());
	}
}
