/*
 * Implements the plug-in detector interface: isThere returns true unconditionally, so the check
 * succeeds whenever this class can be loaded and instantiated.
 */
package com.ibm.etools.iseries.webfacing.ae;

import com.ibm.as400ad.webfacing.common.IPluginDetector;

public class AeDetector implements IPluginDetector {
      public static final String copyRight =  new String("(C) Copyright IBM Corporation 2004. All rights reserved");

      /* (non-Javadoc)
       * @see com.ibm.as400ad.webfacing.common.IPluginDetector#isThere()
       */
      public boolean isThere() {
            return true;
      }
}
