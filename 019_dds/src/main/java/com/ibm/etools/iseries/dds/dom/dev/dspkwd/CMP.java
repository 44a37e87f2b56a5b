package com.ibm.etools.iseries.dds.dom.dev.dspkwd;


/**
 * The 'CMP' model object of the DDS model; CMPImpl is its implementation.
 */
public interface CMP extends COMP {

}
