// Stand-in for the maker's web services toolkit UDDI client (not served); no UDDI registry can be reached here.
package com.ibm.wstk.service.provider;

import com.ibm.uddi.datatype.business.BusinessEntity;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.service.util.IdentifierList;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a service provider (a UDDI business entity). */
public class ServiceProvider {
  private final BusinessEntity fBusinessEntity = new BusinessEntity();
  private final CategoryList fCategoryList;
  private final IdentifierList fIdentifierList;

  public ServiceProvider(String name, String description, CategoryList categoryList, IdentifierList identifierList) {
    fBusinessEntity.setName(name);
    fBusinessEntity.setDefaultDescriptionString(description);
    fCategoryList = categoryList;
    fIdentifierList = identifierList;
  }

  public String getName() { return fBusinessEntity.getName(); }
  public String getBusinessKey() { return fBusinessEntity.getBusinessKey(); }
  public BusinessEntity getBusinessEntity() { return fBusinessEntity; }
  public CategoryList getCategoryList() { return fCategoryList; }
  public IdentifierList getIdentifierList() { return fIdentifierList; }
}
