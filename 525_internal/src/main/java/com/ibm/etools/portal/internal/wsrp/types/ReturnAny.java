package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 ReturnAny type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class ReturnAny extends ExtensibleTypeImpl {
}
