package com.ibm.etools.iseries.dds.dom;


/**
 * The 'IValidatableDdsElement' model interface of the DDS model.
 */
public interface IValidatableDdsElement extends IDdsElement {

	boolean isInError();

	void setInError(boolean value);

}
