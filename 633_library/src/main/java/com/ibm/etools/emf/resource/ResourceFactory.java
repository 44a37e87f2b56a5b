package com.ibm.etools.emf.resource;

import com.ibm.etools.emf.ref.Extent;

/** Own library (the reflective model library, com.ibm.etools.emf): makes resources of one kind. */
public interface ResourceFactory {

	Resource makeResource(String uri);

	Resource makeResource(String uri, Extent extent);
}
