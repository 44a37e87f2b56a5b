package com.ibm.etools.mft.map.assembly;

/**
 * A header of the message assembly that a map reads or writes (such as "Properties", "MQMD" or
 * "LocalEnvironment"), with the root element its content is modelled by when that differs from
 * the header's name.
 */
public class AssemblyHeader {

	private final String name;
	private final String rootElementName;

	public AssemblyHeader(String name) {
		this(name, null);
	}

	public AssemblyHeader(String name, String rootElementName) {
		this.name = name;
		this.rootElementName = rootElementName;
	}

	public String getName() {
		return name;
	}

	/** The root element of the header's model, or null when it is the header's name. */
	public String getRootElementName() {
		return rootElementName;
	}
}
