// Stand-in for the maker's web services toolkit UDDI client (not served); no UDDI registry can be reached here.
package com.ibm.wstk.service.definition;

import com.ibm.uddi.datatype.service.BusinessService;
import com.ibm.wstk.service.util.CategoryList;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a service definition: its implementation and the interfaces it implements. */
public class ServiceDefinition {
  private final ServiceImplementation fServiceImplementation;
  private final BusinessService fBusinessService = new BusinessService();
  private final ServiceInterface[] fServiceInterfaces = new ServiceInterface[0];

  /** The WSDL document must be readable and define a service. */
  public ServiceDefinition(String wsdlFilename, CategoryList categoryList) throws InvalidServiceDefinitionException {
    fServiceImplementation = new ServiceImplementation(wsdlFilename, fBusinessService, categoryList);
    if (fServiceImplementation.getWSDLDocument() == null || !fServiceImplementation.getWSDLDocument().isServiceImplementation())
      throw new InvalidServiceDefinitionException("Not a service implementation document: " + wsdlFilename);
  }

  public String getName() { return fServiceImplementation.getWSDLFilename().substring(fServiceImplementation.getWSDLFilename().lastIndexOf('/') + 1); }
  public BusinessService getBusinessService() { return fBusinessService; }
  public ServiceImplementation getServiceImplementation() { return fServiceImplementation; }
  public ServiceInterface[] getServiceInterfaceList() { return fServiceInterfaces; }
}
