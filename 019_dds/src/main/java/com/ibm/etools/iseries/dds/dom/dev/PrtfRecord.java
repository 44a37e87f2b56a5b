package com.ibm.etools.iseries.dds.dom.dev;

import java.util.List;

/**
 * The 'PrtfRecord' model object of the DDS model; PrtfRecordImpl is its implementation.
 */
public interface PrtfRecord extends DeviceRecord {

	boolean hasRelativePositions();

	List getFieldsOrderedByPosition();

}
