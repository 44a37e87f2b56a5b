// Stand-in for the maker's web services toolkit UDDI client (not served); no UDDI registry can be reached here.
package com.ibm.uddi.datatype.business;

import com.ibm.uddi.util.CategoryBag;
import com.ibm.uddi.util.IdentifierBag;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a UDDI business entity. */
public class BusinessEntity {
  private String fBusinessKey = "";
  private String fName;
  private String fDescription;
  private CategoryBag fCategoryBag;
  private IdentifierBag fIdentifierBag;

  public String getBusinessKey() { return fBusinessKey; }
  public void setBusinessKey(String key) { fBusinessKey = key; }
  public String getName() { return fName; }
  public void setName(String name) { fName = name; }
  public String getDefaultDescriptionString() { return fDescription; }
  public void setDefaultDescriptionString(String d) { fDescription = d; }
  public CategoryBag getCategoryBag() { return fCategoryBag; }
  public void setCategoryBag(CategoryBag bag) { fCategoryBag = bag; }
  public IdentifierBag getIdentifierBag() { return fIdentifierBag; }
  public void setIdentifierBag(IdentifierBag bag) { fIdentifierBag = bag; }
}
