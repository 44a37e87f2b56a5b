/*
 * Produces root names that are unique per prefix. The first request for a prefix returns the
 * prefix itself, and later requests add "_" and a rising counter. reset() clears all counters so
 * names start again.
 */
package com.ibm.etools.mft.mapping.migration;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractMapRootNameGenerator {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /**
   * One counter per prefix, owned by this instance and emptied by reset.
   */
  private Map prefixesToCounters;

  // === Constructor =================================================
  
  protected AbstractMapRootNameGenerator() {
    super();
    prefixesToCounters = new HashMap();    
  }
  
  // === Methods =====================================================
  
  public void reset() {
    prefixesToCounters.clear();
  }
  
  protected String generateRootName(final String aPrefix) {
  
    String rootName = aPrefix;
    Counter counter = (Counter) prefixesToCounters.get(rootName);
    
    if ( counter == null ) {
      counter = new Counter(0);
      prefixesToCounters.put(rootName, counter);    
    }
    
    // Worked example: "Order" gives "Order", then "Order_1", then "Order_2". The post-increment
    // appends the current value and then advances it.
    if (counter.value == 0) {
      counter.value++;
    }
    else {
      rootName = new StringBuffer(String.valueOf(rootName)).append("_").append(counter.value++).toString();
    }
    return rootName;
  }
  
  // === Helper Class ================================================
  
  private class Counter {
    public int value;
    public Counter(int newvalue) {
      value = newvalue;
    }
  }
}
