package com.ibm.etools.webservice.rt.framework.abstraction;

import javax.xml.namespace.QName;

/**
 * TypeMappingRegistry
 * The type mappings (XML type to Java class and back) of a SOAP engine, independent of the
 * engine; wraps the engine's own registry.
 */
public abstract class TypeMappingRegistry
{
	private Object nativeTMR;

	protected TypeMappingRegistry() {
		this(null);
	}

	protected TypeMappingRegistry(Object nativeTMR) {
		this.nativeTMR = nativeTMR;
	}

	/**
	 * The engine's own registry (may be null for an engine without one).
	 */
	public Object getNativeTMR() {
		return nativeTMR;
	}

	/**
	 * The Java class the XML type maps to in the encoding style, or null.
	 */
	public abstract Class getClassForQName(QName qname, String encodingStyle);

	/**
	 * The XML type the Java class maps to in the encoding style, or null.
	 */
	public abstract QName queryElementType(Class javaType, String encodingStyle);
}
