package com.ibm.etools.systems.references;

import com.ibm.etools.systems.references.gen.ReferencesFactoryGen;

/**
 * Factory for the references model
 */
public interface ReferencesFactory extends ReferencesFactoryGen 
{  
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";    

}
