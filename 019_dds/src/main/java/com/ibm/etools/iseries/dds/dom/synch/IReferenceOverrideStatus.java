package com.ibm.etools.iseries.dds.dom.synch;

/**
 * Whether a value of a field still comes from the field it references, or is overridden in the
 * field's own source.
 */
public interface IReferenceOverrideStatus {

	boolean isReferencedValue();

	void setReferenceOverridden(boolean override);
}
