/*
 * Declares the contract for a navigation node that holds other navigation objects, adding to
 * IMBDANavigObject the child listings, emptiness tests, membership checks, lookups by object or by
 * label, and add and remove operations. Children come back as raw Lists, so the compiler does not
 * check their element type.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import java.util.List;

public interface IMBDANavigContainer extends IMBDANavigObject
{
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public List getChildren();
  public List getAllChildren();
  public boolean hasChildren();
  public boolean notEmpty();
  
  public IMBDANavigObject addChild( IMBDANavigObject obj);
  public boolean removeChild( IMBDANavigObject obj);
  public boolean contains( IMBDANavigObject obj);
  public IMBDANavigObject getChild( IMBDANavigObject obj);
  public IMBDANavigObject getChildLabelled( String label);
  public boolean hasChildLabelled( String label);
  
}

// End Of File
