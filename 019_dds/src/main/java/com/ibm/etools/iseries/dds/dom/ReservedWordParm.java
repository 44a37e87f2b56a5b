package com.ibm.etools.iseries.dds.dom;


/**
 * The 'ReservedWordParm' model object of the DDS model; ReservedWordParmImpl is its implementation.
 */
public interface ReservedWordParm extends ParmLeaf {

	ReservedWordId getId();

	void setId(ReservedWordId newId);

}
