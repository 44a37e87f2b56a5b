package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;

/**
 * Represents a Mappable handle.
 */
public interface MappableHandle extends EClassifier {
	/**
	 * @return URI to the global mappable handle object
	 */
	public URI getURI();
}
