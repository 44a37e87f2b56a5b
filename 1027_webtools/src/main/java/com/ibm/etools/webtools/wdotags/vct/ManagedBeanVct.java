/*
 * Visualizer for the managed bean tag that always asks for the custom attribute view.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;

public class ManagedBeanVct extends CustomTagVisualizer
{  
  /**
   * @see com.ibm.etools.webedit.vct.CustomTagVisualizer#useCustomAttributeView()
   */
  public boolean useCustomAttributeView()
  {    
    return true;
  }

}
