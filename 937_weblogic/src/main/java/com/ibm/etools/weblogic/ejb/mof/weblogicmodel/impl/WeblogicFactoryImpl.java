package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicFactory;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicFactoryGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.WeblogicFactoryGenImpl;

/**
 * Declares no members here; all factory behaviour comes from the generated base, and it also
 * declares itself an instantiator collection.
 */
public class WeblogicFactoryImpl
    extends WeblogicFactoryGenImpl
    implements WeblogicFactory, WeblogicFactoryGen, 	InstantiatorCollection
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";
}
