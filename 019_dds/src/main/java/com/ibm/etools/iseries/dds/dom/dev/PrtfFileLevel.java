package com.ibm.etools.iseries.dds.dom.dev;


/**
 * The 'PrtfFileLevel' model object of the DDS model; PrtfFileLevelImpl is its implementation.
 */
public interface PrtfFileLevel extends DeviceFileLevel {

}
