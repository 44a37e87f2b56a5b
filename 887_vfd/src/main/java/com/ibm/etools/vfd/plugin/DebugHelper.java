/*
 * Wraps one configuration element contributed to the plugin's debug helper extension point. It
 * reads the type and extension attributes on demand, and it instantiates the class named by the
 * class attribute as the delegate.
 */
package com.ibm.etools.vfd.plugin;

import org.eclipse.core.runtime.IConfigurationElement;

public class DebugHelper implements IDebugHelper {

  public final static String copyright =
       "Licensed Material - Property of Example Corp "
       + "5724-E11, 5724-E26 "
       + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
       + "US Government Users Restricted Rights - Use,duplication or disclosure "
       + "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private IConfigurationElement ice;
  
  public DebugHelper(IConfigurationElement element)
  {
    ice = element;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.vfd.plugin.IDebugHelper#getType()
   */
  public String getType()
  {
    return ice.getAttribute("type");
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.vfd.plugin.IDebugHelper#getExtension()
   */
  public String getExtension() {
    return ice.getAttribute("extension");
  }
  /* (non-Javadoc)
   * @see com.ibm.etools.vfd.plugin.IDebugHelper#getDelegate()
   */
  public IDebugHelperDelegate getDelegate() {
    
    try {
      // Each call creates a new delegate through the extension registry. Any failure, including a
      // class that does not implement IDebugHelperDelegate, is logged and gives null.
      return (IDebugHelperDelegate)ice.createExecutableExtension("class");
    } catch (Exception e) {
      VFDUtils.logError(0, "Cannot instantiate DebugHelper delegate" + ice.getAttribute("class"), e);
    }
    return null;
  }
}
