package com.ibm.etools.webservice.was.consumption.command;

/**
 * A command that runs the WSDL2Java emitter on a WSDL document and can map an XML name to the
 * Java name that emitter gives it.
 */
public interface AbstractWSDL2JavaCommand {

	/**
	 * @return the location of the WSDL document the emitter reads
	 */
	public String getWsdlURI();

	/**
	 * @return the Java name the emitter gives xmlName, or null when it can't be computed
	 */
	public String xmlNameToJava(String xmlName);
}
