package com.ibm.msl.mapping;

import org.eclipse.emf.ecore.EObject;

/** Stand-in for the mapping engine's model type MappingDesignator (com.ibm.msl.mapping, not available): a mapping input/output reference. */
public interface MappingDesignator extends EObject {
}
