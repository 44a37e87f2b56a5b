/*
 * Makes XMI resources and gives them a new empty extent when none is passed. The resource's
 * constructor binds the extent and each top-level object in it.
 */
package com.ibm.etools.emf.resource.impl;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactory;

/** Own library (the reflective model library, com.ibm.etools.emf): makes XMI resources. */
public class XMIResourceFactoryImpl implements ResourceFactory {

	public Resource makeResource(String uri) {
		return makeResource(uri, new ExtentImpl());
	}

	public Resource makeResource(String uri, Extent extent) {
		return new XMIResourceImpl(uri, extent);
	}
}
