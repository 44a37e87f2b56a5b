package com.ibm.etools.sca.implementation.compositeImplementation;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Implementation;
import javax.xml.namespace.QName;

/**
 * An SCA component implemented by a composite (implementation.composite), named by its qualified name.
 */
public interface CompositeImplementation extends Implementation {

	ExtensionsType getExtensions();

	void setExtensions(ExtensionsType value);

	/** The XML attribute "name"; null when unset. */
	QName getName();

	void setName(QName value);
}
