package com.ibm.etools.j2ee.common;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Stand-in for the maker's deployment-descriptor resource type (com.ibm.etools.j2ee.common), not served: an
 * EMF resource of an XML descriptor, telling its descriptor type and whether it is a J2EE 1.3 one.
 */
public interface XMLResource extends Resource {
	int getType();

	boolean isJ2EE1_3();
}
