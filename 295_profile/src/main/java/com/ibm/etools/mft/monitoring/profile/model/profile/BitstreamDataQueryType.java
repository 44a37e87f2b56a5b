package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Bitstream Data Query Type': which part of the message bit stream an event carries, and how it is encoded.
 *
 * @model
 */
public interface BitstreamDataQueryType extends EObject {

	BitstreamContentType getBitstreamContent();

	void setBitstreamContent(BitstreamContentType value);

	void unsetBitstreamContent();

	boolean isSetBitstreamContent();

	EncodingType getEncoding();

	void setEncoding(EncodingType value);

	void unsetEncoding();

	boolean isSetEncoding();
}
