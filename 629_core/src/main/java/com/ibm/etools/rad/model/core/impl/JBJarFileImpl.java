/*
 * Concrete JBJarFile model class that inherits everything from JBJarFileGenImpl and exposes just a
 * protected pass-through constructor.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.JBJarFile;
import com.ibm.etools.rad.model.core.gen.JBJarFileGen;
import com.ibm.etools.rad.model.core.gen.impl.JBJarFileGenImpl;

public class JBJarFileImpl extends JBJarFileGenImpl implements JBJarFile, JBJarFileGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected JBJarFileImpl() 
  {
    super();
  }
}
