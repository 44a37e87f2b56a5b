/*
 * Hides navigator elements according to two boolean preferences read from the plug-in's preference
 * store on every call. Projects and namespaces are tested only for emptiness: they are hidden when
 * empty unless SHOW_EMPTY_PROJECTS is set, and the restriction check is never reached for them.
 * Other IMBDAElement instances are hidden when restricted by the config manager unless
 * SHOW_ACL_RESTRICTED_OBJECTS is set. Anything else is always shown.
 */
package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigNamespace;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigProject;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class MBDANavigatorFilter extends ViewerFilter
    implements  IMBDANavigObjectConstants,  IPropertiesConstants
{
  public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
    + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use,duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Corp.";


  /**
   * Fetched once at construction; because values are read on each call, preference changes take
   * effect the next time the viewer filters.
   */
  private IPreferenceStore ivStore = AdminConsolePluginUtil.getPreferenceStore();

  public boolean select(Viewer viewer, Object parentElement, Object element)
  {
    //Filter empty project
    if((element instanceof MBDANavigProject) || (element instanceof MBDANavigNamespace))
    {
      // Both container types are cast to IMBDANavigContainer, so each must implement it.
      IMBDANavigContainer IContainer = (IMBDANavigContainer)element;
      if(displayEmpty())
        return true;
      return IContainer.notEmpty();
    }


    //Filter ACL restricted objects
    if(element instanceof IMBDAElement)
    {
      IMBDAElement aclElement = (IMBDAElement)element;

      if(displayACLRestricted())
        return true;
      return !aclElement.hasBeenRestrictedByConfigManager();
    }

    //Any other element is shown
    return true;
  }


  protected boolean displayEmpty()
  {
    return ivStore.getBoolean("SHOW_EMPTY_PROJECTS");
  }


  boolean displayACLRestricted()
  {
    return ivStore.getBoolean("SHOW_ACL_RESTRICTED_OBJECTS");
  }

}
