package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.GlobalTypeResource;

/**
 * The GlobalTypeResource type of the model (interface of GlobalTypeResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface GlobalTypeResource extends MappingResource {

	String getMessageName();

	void setMessageName(String newMessageName);

	void unsetMessageName();

	boolean isSetMessageName();

	String getMessageType();

	void setMessageType(String newMessageType);

	void unsetMessageType();

	boolean isSetMessageType();

}
