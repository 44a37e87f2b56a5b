package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import java.util.Collection;
import java.util.Set;
import org.eclipse.emf.common.util.EList;

/**
 * The MappingRoutineCollection type of the model (interface of MappingRoutineCollectionImpl; written from the implementation and the
 * package metadata).
 */
public interface MappingRoutineCollection extends org.eclipse.emf.ecore.EObject {

	String getNodeSchema();

	void setNodeSchema(String newNodeSchema);

	EList getRoutines();

	EList getSchemaPaths();

	EList getNamespaces();

	Collection getESQLRoutineInfos(String tmpSchemaName);

	Collection getInlineSchemaRefStrings();

	MappingRoutine getMappingRoutine(String routineName);

	Set getReferencedResources();

	Collection getSchemaPathStrings();

}
