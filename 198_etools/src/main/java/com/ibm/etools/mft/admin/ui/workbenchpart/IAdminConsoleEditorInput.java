/*
 * Editor input for the admin console editors that adds a display title and an MBDAElement to the
 * standard input; IAdminEditor hands it out through getAdminEditorInput.
 */
package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;

import org.eclipse.ui.IEditorInput;

public interface IAdminConsoleEditorInput  extends IEditorInput
{
  public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
    + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use,duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Corp.";


  public String getTitle();
  public MBDAElement getMBDAElement();
}
