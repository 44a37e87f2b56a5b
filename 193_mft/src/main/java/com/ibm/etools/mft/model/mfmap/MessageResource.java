package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MessageResource;

/**
 * The MessageResource type of the model (interface of MessageResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface MessageResource extends GlobalTypeResource {

	String getParserDomain();

	void setParserDomain(String newParserDomain);

	void unsetParserDomain();

	boolean isSetParserDomain();

}
