/*
 * Hands out the cached data of one message set, looked up by the folder that holds it.
 */
package com.ibm.etools.mft.navigator.interfaces.msetcache;

import org.eclipse.core.resources.IFolder;

/**
 * This interface is for identifing a cached Message Set Manager
 */

public interface INavigatorMessageSetCacheManager {
  
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  
  /**
   * What comes back for a folder that holds no message set is left to each implementation.
   */
  public INavigatorMessageSetCache getMessageSetCache(IFolder messageSet);
    

}
