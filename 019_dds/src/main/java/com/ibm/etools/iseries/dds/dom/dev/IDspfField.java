package com.ibm.etools.iseries.dds.dom.dev;


/**
 * The 'IDspfField' model interface of the DDS model.
 */
public interface IDspfField extends IDeviceField {

	CheckAttributes getCheckAttributes();

	DisplayAttributes getDisplayAttributes();

}
