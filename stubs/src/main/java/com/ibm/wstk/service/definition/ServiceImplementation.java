// Stand-in for the maker's web services toolkit UDDI client (not served); no UDDI registry can be reached here.
package com.ibm.wstk.service.definition;

import com.ibm.uddi.datatype.service.BusinessService;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.wsdl.WSDLDocument;

/** Stand-in for the maker's web services toolkit UDDI client (not served): the implementation part of a service definition (its business service). */
public class ServiceImplementation implements WSDLServiceInfo {
  private final String fWSDLFilename;
  private final BusinessService fBusinessService;
  private final CategoryList fCategoryList;

  public ServiceImplementation(String wsdlFilename, BusinessService businessService, CategoryList categoryList) {
    fWSDLFilename = wsdlFilename;
    fBusinessService = businessService;
    fCategoryList = categoryList;
  }

  public String getBusinessKey() { return fBusinessService.getBusinessKey(); }
  public String getServiceKey() { return fBusinessService.getServiceKey(); }
  public String getDescription() { return fBusinessService.getDefaultDescriptionString(); }
  public CategoryList getCategoryList() { return fCategoryList; }
  public String getWSDLFilename() { return fWSDLFilename; }
  /** The document read from the WSDL file name, or null when it can't be read. */
  public WSDLDocument getWSDLDocument() {
    try {
      return new WSDLDocument(fWSDLFilename);
    } catch (Exception e) {
      return null;
    }
  }
}
