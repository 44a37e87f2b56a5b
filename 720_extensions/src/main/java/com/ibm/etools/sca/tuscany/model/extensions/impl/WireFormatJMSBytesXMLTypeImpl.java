/*
 * Runtime object for the JMS bytes-XML wire format. It adds no modelled features beyond the SCA
 * wire format it extends and reports WIRE_FORMAT_JMS_BYTES_XML_TYPE as its static class.
 */
package com.ibm.etools.sca.tuscany.model.extensions.impl;

import com.ibm.etools.sca.impl.WireFormatImpl;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesXMLType;

import org.eclipse.emf.ecore.EClass;

public class WireFormatJMSBytesXMLTypeImpl extends WireFormatImpl implements
		WireFormatJMSBytesXMLType {

	protected int flags = 0;

	protected WireFormatJMSBytesXMLTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TuscanyPackage.Literals.WIRE_FORMAT_JMS_BYTES_XML_TYPE;
	}

} // WireFormatJMSBytesXMLTypeImpl
