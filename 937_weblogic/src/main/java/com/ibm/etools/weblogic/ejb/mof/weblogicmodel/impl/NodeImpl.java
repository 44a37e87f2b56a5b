/*
 * Concrete Node model class that adds nothing to NodeGenImpl; WeblogicInstanceCollectionImpl loads
 * it by its full name as index 5 of its lookup.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.NodeGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.NodeGenImpl;

public class NodeImpl
  extends NodeGenImpl
  implements Node, NodeGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected NodeImpl()
  {
    super();
  }

}
