/*
 * Declares a mapping routine with an unsettable name and MappingRoutineType, a link to its owning
 * MappingRoutineCollection and to one TransformMappingRoot, lists of namespaces, input and output
 * resources, inline schema references and propagated messages, and derived queries over them.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import java.util.Collection;
import java.util.Set;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The MappingRoutine type of the model (interface of MappingRoutineImpl; written from the implementation and the
 * package metadata).
 */
public interface MappingRoutine extends org.eclipse.emf.ecore.EObject {

	String getName();

	void setName(String newName);

	void unsetName();

	boolean isSetName();

	MappingRoutineType getType();

	void setType(MappingRoutineType newType);

	void unsetType();

	boolean isSetType();

	MappingRoutineCollection getMappingRoutineCollection();

	void setMappingRoutineCollection(MappingRoutineCollection newMappingRoutineCollection);

	EList getNamespaces();

	EList getOutputResources();

	EList getInputResources();

	/**
	 * The root has both a setter and a factory method, createMappingRoot, and both use the same
	 * TransformMappingRoot type.
	 */
	TransformMappingRoot getMappingRoot();

	void setMappingRoot(TransformMappingRoot newMappingRoot);

	EList getInlineSchemaRefs();

	EList getPropagatedMessages();

	Collection getAllMappings();

	Collection getAllVisibleNamespaces();

	String getCallingModuleName();

	Collection getInlineSchemaRefStrings();

	Set getReferencedResources();

	/**
	 * These two boolean tests ask about the target kind, while the routine's kind itself is held
	 * by getType.
	 */
	boolean isMessageTargetRoutine();

	boolean isRDBTargetRoutine();

	TransformMappingRoot createMappingRoot();

}
