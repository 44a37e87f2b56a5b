/*
 * Defines a closed set of seven named log kinds as commons-lang Enum constants: four for model
 * operations (create, read, update, delete) and three for trace levels (info, warning, error).
 */
package com.ibm.etools.umlx.udp.log.data;

import org.apache.commons.lang.enums.Enum;

/**
 * A type structure for the kinds of log data we may be generated for ;
 *
 * 
 */
public class LogDataType extends Enum{

	private static final long serialVersionUID = 1L;
	/**
	 * Protected, so only this class or its subclasses can add kinds.
	 */
	protected LogDataType(String name){super(name);}
	
	public static final LogDataType create = new LogDataType("create");
	public static final LogDataType read = new LogDataType("read");
	public static final LogDataType update = new LogDataType("update");
	public static final LogDataType delete = new LogDataType("delete");
	
	/**
	 * These levels are the ones set by the Info, Warning and Error entries.
	 */
	public static final LogDataType info = new LogDataType("info");
	public static final LogDataType warning = new LogDataType("warning");
	public static final LogDataType error = new LogDataType("error");

}
