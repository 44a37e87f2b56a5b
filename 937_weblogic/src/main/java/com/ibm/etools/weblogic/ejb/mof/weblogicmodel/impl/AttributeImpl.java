/*
 * Concrete Attribute model class that adds nothing to AttributeGenImpl beyond a constant;
 * WeblogicInstanceCollectionImpl loads it by its full name for index 0 of its lookup.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Attribute;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.AttributeGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.AttributeGenImpl;

public class AttributeImpl
  extends AttributeGenImpl
  implements Attribute, AttributeGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected AttributeImpl()
  {
    super();
  }

}
