/*
 * Reports whether the JDK 1.4 logger factory can be used: java.util.logging.Logger must load
 * through this class's loader, and the java.version property must not start with 1.2 or 1.3.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapterVerifier;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;

public class JDK14LoggerFactoryAdapterVerifier implements LoggerFactoryAdapterVerifier{

  private static final String JSR_LOGGER_CLASS_NAME = "java.util.logging.Logger";
  
  
  public boolean isFactoryInstantiable(){
    boolean result = LoggerImplUtils.isClassAvailable(getClass().getClassLoader(), JSR_LOGGER_CLASS_NAME, false);
    String javaVersion = System.getProperty("java.version");
    if(result){
      javaVersion = System.getProperty("java.version");
      // Trimming first means a value such as " 1.3.1" still counts as 1.3 and is rejected.
      if(javaVersion.trim().startsWith("1.3") || javaVersion.trim().startsWith("1.2")){
        result = false;
      }
    }
    return result;
  }
}
