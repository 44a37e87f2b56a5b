package com.ibm.etools.iseries.dds.dom.dev;

/** A field of a printer file: a named field or a constant. */
public interface IPrtfField extends IDeviceField {
}
