// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources.impl;

import com.ibm.mb.connector.discovery.framework.resources.IDataTypeDescriptor;

/** A data type defined in an XML schema resource (file extension "xsd"). */
public class BaseDataTypeDescriptor implements IDataTypeDescriptor {
	public static final String XSD_FILE_EXTENSION = "xsd"; //$NON-NLS-1$

	private final Object data;
	private final String name;
	private final String path;
	private final String localName;
	private final String namespace;
	private final boolean element;
	private final boolean type;

	public BaseDataTypeDescriptor(Object data, String name, String path, String localName, String namespace,
			boolean isElement, boolean isType) {
		this.data = data;
		this.name = name;
		this.path = path;
		this.localName = localName;
		this.namespace = namespace;
		this.element = isElement;
		this.type = isType;
	}

	public Object getData() { return data; }
	public String getLocalName() { return localName; }
	public String getNamespace() { return namespace; }
	public String getPath() { return path; }
	public String getName() { return name; }
	public String getFileExtension() { return XSD_FILE_EXTENSION; }
	public boolean isElement() { return element; }
	public boolean isType() { return type; }
}
