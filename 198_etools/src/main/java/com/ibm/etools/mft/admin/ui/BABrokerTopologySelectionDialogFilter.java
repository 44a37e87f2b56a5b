/*
 * Filters the elements offered in the broker topology selection dialog. An element that implements
 * the navigator-object interface is kept only when its type code is 1, 2, 6 or 7. Any other
 * element is judged by the inherited navigator filter. displayEmpty is overridden to return false.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDANavigatorFilter;

import org.eclipse.jface.viewers.Viewer;

/**
 * A filter for the broker topology selection dialog that only shows
 * navigator objects of a few selected types.
 */

public class BABrokerTopologySelectionDialogFilter 
  extends MBDANavigatorFilter
{

  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "+
    "(c)Copyright IBM Corp. 2002, 2006 - "+
    "All Rights Reserved. "+
    "US Government Users Restricted Rights - "+
    "Use,duplication or disclosure restricted by GSA ADP "+
    "Schedule Contract with IBM Corp.";

  public boolean select(
    Viewer          viewer,
    Object          parentElement,
    Object          element )
  {
    if (element instanceof IMBDANavigObject)
    {
      IMBDANavigObject nObj = (IMBDANavigObject)element;
      int type = nObj.getType();
      
      // A navigator object with any other code is hidden here and never reaches the inherited
      // filter, so that filter's rules apply only to non-navigator elements.
      if ( type != 1 &&
           type != 2 &&
           type != 6 &&
           type != 7 )
      {
        return false;
      }
      
      return true;
    }
    return super.select(viewer, parentElement, element);
  }
    
  protected boolean displayEmpty()
  {
    return false;
  }
}
