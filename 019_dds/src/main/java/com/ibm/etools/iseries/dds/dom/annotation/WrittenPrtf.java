package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WrittenPrtf' model object of the DDS model; WrittenPrtfImpl is its implementation.
 */
public interface WrittenPrtf extends WrittenRecord {

}
