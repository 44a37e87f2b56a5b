package com.ibm.etools.iseries.dds.dom;


/**
 * The 'INamedDdsElement' model interface of the DDS model.
 */
public interface INamedDdsElement extends IDdsElement {

	String getName();

}
