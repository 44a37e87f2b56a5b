package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.SchemaNamespace;

/**
 * The SchemaNamespace type of the model (interface of SchemaNamespaceImpl; written from the implementation and the
 * package metadata).
 */
public interface SchemaNamespace extends NamespaceDefinition {

	MappingRoutineCollection getMappingRoutineCollection();

	void setMappingRoutineCollection(MappingRoutineCollection newMappingRoutineCollection);

}
