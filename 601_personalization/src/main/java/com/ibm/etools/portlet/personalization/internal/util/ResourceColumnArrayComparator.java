/*
 * Sorts resource columns by collating the names from getName(true, true) under the default locale.
 */
package com.ibm.etools.portlet.personalization.internal.util;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;

import java.text.Collator;
import java.util.Comparator;

/**
 * Comparator class for two column names.  Permits sorting on column list.
 * 
 */
public class ResourceColumnArrayComparator implements Comparator {

  @Override
  public int compare(Object obj1, Object obj2) {
    try {
      IResourceColumn column1 = (IResourceColumn) obj1;
      IResourceColumn column2 = (IResourceColumn) obj2; 
    
      String obj1Value = column1.getName(true, true);
      String obj2Value = column2.getName(true, true); 
      
      Collator myCollator = Collator.getInstance();
      // Primary strength ignores case and accents, so ID and id compare equal.
      myCollator.setStrength(Collator.PRIMARY);

      return myCollator.compare(obj1Value, obj2Value);    
    } catch (Exception e) {

      // Any exception, such as a non-column argument, sorts the first argument first.
      return -1;
    }

  }
}
