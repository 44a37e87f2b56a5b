package com.ibm.etools.iseries.dds.dom.dev;


/**
 * The 'PrtfFieldPosition' model object of the DDS model; PrtfFieldPositionImpl is its implementation.
 */
public interface PrtfFieldPosition extends FieldPosition {

}
