/*
 * Holds the path of the UDDI resource bundle jar under a plugin install location and adds it to or
 * removes it from a server's classpath; adding first removes the entry, then appends it.
 */
package com.ibm.etools.webservice.uddi.registry.v51.internal;

import com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfiguration;

public class ResourceBundleJar 
{
  private String classpathEntry_;
  
  /**
   * This is plain concatenation, so installLocation must end with a separator for the lib path to
   * be well formed.
   */
  public ResourceBundleJar(String installLocation)
  {
    classpathEntry_ = installLocation + "lib/uddiresourcebundles.jar";
  }

  public void addJarToClasspath( IWASV51ServerConfiguration serverConfig )
  {
    removeJarFromClasspath( serverConfig );
    
    serverConfig.addClasspathEntry( -1, classpathEntry_ );
  }
  
  public void removeJarFromClasspath( IWASV51ServerConfiguration serverConfig )
  {
    serverConfig.removeClasspathEntry( classpathEntry_ );
  }
}
