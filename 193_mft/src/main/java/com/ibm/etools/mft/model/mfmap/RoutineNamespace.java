package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.RoutineNamespace;

/**
 * The RoutineNamespace type of the model (interface of RoutineNamespaceImpl; written from the implementation and the
 * package metadata).
 */
public interface RoutineNamespace extends NamespaceDefinition {

	MappingRoutine getMappingRoutine();

	void setMappingRoutine(MappingRoutine newMappingRoutine);

}
