package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WrittenSflctl' model object of the DDS model; WrittenSflctlImpl is its implementation.
 */
public interface WrittenSflctl extends WrittenRecord {

}
