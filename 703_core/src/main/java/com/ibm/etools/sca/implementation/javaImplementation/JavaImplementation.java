package com.ibm.etools.sca.implementation.javaImplementation;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Implementation;

/**
 * An SCA component implemented by a Java class (implementation.java).
 */
public interface JavaImplementation extends Implementation {

	ExtensionsType getExtensions();

	void setExtensions(ExtensionsType value);

	/** The XML attribute "class"; null when unset. */
	String getClassName();

	void setClassName(String value);
}
