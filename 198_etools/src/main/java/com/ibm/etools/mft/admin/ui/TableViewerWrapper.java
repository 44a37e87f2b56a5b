/*
 * Wraps the given SWT Table in a JFace TableViewer inside the constructor and returns it typed
 * through getTableViewer. initViewer is left empty for subclasses to fill.
 */
package com.ibm.etools.mft.admin.ui;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;

public class TableViewerWrapper extends StructuredViewerWrapper
{

  public static final String copyright =
    "Licensed Material - Property of IBM "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";
  /**
   * Constructor for TableViewerWrapper.
   */

  public TableViewerWrapper(Table aTable)
  {
    super();
    setViewer(new TableViewer(aTable));
  }
  
  public TableViewer getTableViewer()
  {
    // Throws ClassCastException if setViewer was later given a viewer that is not a TableViewer.
    return (TableViewer)getViewer();
  }

  /**
   * Method initViewer.  Sub classes should override to initialize view information.
   */
  public void initViewer()
  {
    // do nothing
  }
}
