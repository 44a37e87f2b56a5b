/*
 * Lists the formats that log output can be written in, as commons-lang Enum constants.
 */
package com.ibm.etools.umlx.udp.log.gen;

import org.apache.commons.lang.enums.Enum;

/**
 * Offers serializationformat choices. 
 */

public class OutputType extends Enum{

	private static final long serialVersionUID = 1806336401656936383L;
	/**
	 * Protected, so new formats can only come from this class or its subclasses.
	 */
	protected OutputType(String name){super(name);}
	
	public static final OutputType uml = new OutputType("UML");
	public static final OutputType cbe_xml = new OutputType("CBE_XML");
	public static final OutputType ez_xml = new OutputType("EZ_XML");
	public static final OutputType log_xml = new OutputType("LOG_XML");
	public static final OutputType txt = new OutputType("TXT");
}
