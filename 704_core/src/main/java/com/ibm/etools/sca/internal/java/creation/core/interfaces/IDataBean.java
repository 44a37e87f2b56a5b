package com.ibm.etools.sca.internal.java.creation.core.interfaces;

/**
 * Describes one side of a component to generate: its service interface (a WSDL port type) or its
 * implementation (Java).
 */
public interface IDataBean {
}
