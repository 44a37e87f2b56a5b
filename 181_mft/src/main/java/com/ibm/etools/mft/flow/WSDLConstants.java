package com.ibm.etools.mft.flow;

/**
 * The WSDL constants interface that the WSDL drop utilities (185's WSDLUtils and
 * WSDLPersistedPropertyData) implement. They read none of its constants, so it declares none here.
 */
public interface WSDLConstants {
}
