package com.ibm.wstk.service.definition;

import com.ibm.wstk.wsdl.WSDLDocument;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a service entry described by a WSDL document. */
public interface WSDLServiceInfo {
  String getWSDLFilename();

  WSDLDocument getWSDLDocument();
}
