package com.ibm.etools.mft.map.assembly;

/**
 * A header of the message assembly that a map reads or writes (such as "Properties", "MQMD" or
 * "LocalEnvironment"), with the root element its content is modelled by when that differs from
 * the header's name.
 */
public class AssemblyHeader {

	private String name;
	private String rootElementName;
	private String namespace;

	/** A header whose name, namespace and root element are set afterwards. */
	public AssemblyHeader() {
	}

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

	public void setName(String name) {
		this.name = name;
	}

	/** Sets the namespace of the header's root element ("" for none). */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public void setRootElementName(String rootElementName) {
		this.rootElementName = rootElementName;
	}

	/** The root element of the header's model, or null when it is the header's name. */
	public String getRootElementName() {
		return rootElementName;
	}
}
