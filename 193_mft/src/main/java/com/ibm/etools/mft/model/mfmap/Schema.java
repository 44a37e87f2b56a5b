package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.Schema;

/**
 * The Schema type of the model (interface of SchemaImpl; written from the implementation and the
 * package metadata).
 */
public interface Schema extends org.eclipse.emf.ecore.EObject {

	String getName();

	void setName(String newName);

	MappingRoutineCollection getMappingRoutineCollection();

	void setMappingRoutineCollection(MappingRoutineCollection newMappingRoutineCollection);

}
