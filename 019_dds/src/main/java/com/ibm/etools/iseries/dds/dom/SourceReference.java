package com.ibm.etools.iseries.dds.dom;


/**
 * The 'SourceReference' model object of the DDS model; SourceReferenceImpl is its implementation.
 */
public interface SourceReference extends Reference {

	NamedField getReferencedField();

}
