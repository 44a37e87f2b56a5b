package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.gen.ListViewGen;
import com.ibm.etools.rad.model.core.gen.impl.ListViewGenImpl;

/**
 * List view whose layout getter turns an empty quoted string into an empty string.
 */
public class ListViewImpl extends ListViewGenImpl implements ListView, ListViewGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected ListViewImpl() 
  {
    super();
  }
  /**
   * A layout stored as a pair of quote characters is returned as the empty string.
   */
  public String getLayout() 
  {
    String mainLayout = super.getLayout();
    // The null check lets a missing layout be returned as null.
    if (mainLayout != null && mainLayout.equals("\"\"")) //$NON-NLS-1$
      return ""; //$NON-NLS-1$
    else
      return mainLayout;
  }
}
