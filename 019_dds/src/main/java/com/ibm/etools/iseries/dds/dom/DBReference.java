package com.ibm.etools.iseries.dds.dom;


/**
 * The 'DBReference' model object of the DDS model; DBReferenceImpl is its implementation.
 */
public interface DBReference extends Reference {

	ObjectName getDatabaseFile();

	NamedField getReferencedField();

}
