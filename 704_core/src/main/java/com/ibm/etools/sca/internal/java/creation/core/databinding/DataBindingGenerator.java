package com.ibm.etools.sca.internal.java.creation.core.databinding;

/**
 * Base class for generators of databinding classes. For instance,
 * JAXB20Generator generates the static JAXB objects for a WSDL.
 */
public abstract class DataBindingGenerator {

	/**
	 * Subclasses produce their classes from the WSDL and settings in params.
	 */
	public abstract void generate( DataBindingGeneratorParameters params );

}
