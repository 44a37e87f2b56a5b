package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.Field;

/**
 * The 'IDeviceField' model interface of the DDS model.
 */
public interface IDeviceField extends Field, IPositionableField, ConditionContainer {

}
