package com.ibm.etools.mft.rdb.protocol;

/**
 * One parameter of a stored procedure signature as RDBSPProtocol reads it: its mode (IN, OUT, INOUT), name and type.
 */
public class RDBSPParameter {
	private final String mode;
	private final String name;
	private final String type;

	public RDBSPParameter(String mode, String name, String type) {
		this.mode = mode;
		this.name = name;
		this.type = type;
	}

	public String getMode() { return mode; }
	public String getName() { return name; }
	public String getType() { return type; }
}
