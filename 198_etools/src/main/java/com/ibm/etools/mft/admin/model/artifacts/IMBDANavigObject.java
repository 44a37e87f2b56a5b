/*
 * Declares the common contract for nodes in the admin navigation tree: their identity (type, type
 * name, id, path, labels, status), the link to a parent container, lookup of another object by id,
 * and the operations for renaming, removal and drag-and-drop checks. It extends IAdaptable and
 * three constant interfaces, so every implementer inherits their constants directly.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IMBDANavigObject extends IAdaptable, IAdminConsoleConstants, IMBDANavigObjectConstants, IMBDANavigModelEventConstants
{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public int getType();
  public String getTypeName();
  public String getId();
  public String getPath();
  public String getLabel();
  public String getSecondLabel();
  public String getStatus();
  public IMBDANavigContainer getParent();
  public IMBDANavigObject getNavigObject( String objectId);
  public boolean hasSiblingWithName(String newName);
  /**
   * Renaming takes an Eclipse progress monitor and reports failure as a CoreException.
   */
  public void rename(String name, IProgressMonitor monitor) throws CoreException;
  public boolean remove();
  public boolean canDrag();
  public boolean canDrop();

}

// End Of File
