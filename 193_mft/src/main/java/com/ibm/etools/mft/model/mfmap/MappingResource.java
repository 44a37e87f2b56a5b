package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MappingResource;
import org.eclipse.emf.common.util.EList;

/**
 * The MappingResource type of the model (interface of MappingResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface MappingResource extends org.eclipse.emf.ecore.EObject {

	String getUri();

	void setUri(String newUri);

	void unsetUri();

	boolean isSetUri();

	String getNameInMappings();

	void setNameInMappings(String newNameInMappings);

	void unsetNameInMappings();

	boolean isSetNameInMappings();

	EList getReferencedSymbols();

}
