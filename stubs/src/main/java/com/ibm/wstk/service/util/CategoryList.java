// Stand-in for the maker's web services toolkit UDDI client (not served); no UDDI registry can be reached here.
package com.ibm.wstk.service.util;

import com.ibm.uddi.util.CategoryBag;
import java.util.Vector;

/** Stand-in for the maker's web services toolkit UDDI client (not served): the categories of a UDDI entry. */
public class CategoryList {
  private final Vector<Category> fCategories = new Vector<Category>();

  public void addCategory(Category category) {
    fCategories.addElement(category);
  }

  public Category[] getCategoryList() {
    return fCategories.toArray(new Category[fCategories.size()]);
  }

  public CategoryBag getCategoryBag() {
    CategoryBag bag = new CategoryBag();
    for (Category category : fCategories)
      bag.getKeyedReferenceVector().addElement(category.getKeyedReference());
    return bag;
  }
}
