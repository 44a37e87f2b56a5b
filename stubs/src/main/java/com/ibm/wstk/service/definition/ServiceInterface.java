// Stand-in for the maker's web services toolkit UDDI client (not served); no UDDI registry can be reached here.
package com.ibm.wstk.service.definition;

import com.ibm.uddi.datatype.tmodel.TModel;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.service.util.Identifier;
import com.ibm.wstk.service.util.InvalidIdentifierException;
import com.ibm.wstk.service.util.IdentifierList;
import com.ibm.wstk.wsdl.WSDLDocument;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a service interface (a tModel naming its WSDL document). */
public class ServiceInterface implements WSDLServiceInfo {
  private final String fWSDLFilename;
  private final TModel fTModel = new TModel();
  private final CategoryList fCategoryList;
  private IdentifierList fIdentifierList = new IdentifierList();

  /** The WSDL document must be readable and define an interface. */
  public ServiceInterface(String wsdlFilename, CategoryList categoryList) throws InvalidServiceDefinitionException {
    fWSDLFilename = wsdlFilename;
    WSDLDocument doc = getWSDLDocument();
    if (doc == null || !doc.isServiceInterface())
      throw new InvalidServiceDefinitionException("Not a service interface document: " + wsdlFilename);
    fCategoryList = categoryList;
  }

  /** The name is the WSDL document's file name without its folder. */
  public String getName() { return fWSDLFilename.substring(fWSDLFilename.lastIndexOf('/') + 1); }
  public String getDescription() { return fTModel.getDefaultDescriptionString(); }
  public TModel getTModel() { return fTModel; }
  public String getTModelKey() { return fTModel.getTModelKey(); }
  public CategoryList getCategoryList() { return fCategoryList; }
  public IdentifierList getIdentifierList() { return fIdentifierList; }
  /** Every identifier needs a key value. */
  public void setIdentifierList(IdentifierList identifierList) throws InvalidIdentifierException {
    Identifier[] ids = identifierList.getIdentifierList();
    for (int i = 0; i < ids.length; i++)
      if (ids[i].getKeyedReference().getKeyValue() == null || ids[i].getKeyedReference().getKeyValue().length() == 0)
        throw new InvalidIdentifierException("An identifier has no key value.");
    fIdentifierList = identifierList;
  }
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
