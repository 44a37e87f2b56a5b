package com.ibm.etools.iseries.dds.dom.dev;


/**
 * The 'PrtfField' model object of the DDS model; PrtfFieldImpl is its implementation.
 */
public interface PrtfField extends DeviceField {

}
