package com.ibm.etools.mft.esql.protocol.helper;

/**
 * One parameter of an ESQL routine signature, as EsqlRoutineProxy decodes it: its name, its ESQL
 * type and, for a procedure, its direction (IN, OUT, INOUT; null for a function parameter).
 */
public class EsqlParamDeclProxy {

	private String name;
	private String type;
	private String mode;

	public EsqlParamDeclProxy(String name, String type, String mode) {
		this.name = name;
		this.type = type;
		this.mode = mode;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getMode() {
		return mode;
	}
}
