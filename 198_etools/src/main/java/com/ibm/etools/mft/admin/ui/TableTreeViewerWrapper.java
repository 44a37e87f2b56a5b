/*
 * Wraps the given SWT TableTree in an MBDATableTreeViewer inside the constructor, so the viewer
 * exists before any other call. getTableTreeViewer returns it with that type. initViewer does
 * nothing, leaving setup to subclasses.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.ui.viewer.MBDATableTreeViewer;
import org.eclipse.swt.custom.TableTree;

public class TableTreeViewerWrapper extends StructuredViewerWrapper
{

  public static final String copyright =
    "Licensed Material - Property of IBM "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";
  /**
   * Constructor for TableTreeViewerWrapper.
   */

  public TableTreeViewerWrapper(TableTree aTableTree)
  {
    super();
    setViewer(new MBDATableTreeViewer(aTableTree));
  }
  
  public MBDATableTreeViewer getTableTreeViewer()
  {
    // The cast holds for the viewer the constructor sets. If a subclass later passes another
    // viewer type to setViewer, this throws ClassCastException.
    return (MBDATableTreeViewer)getViewer();
  }

  /**
   * Method initViewer.  Sub classes should override to initialize view information.
   */
  public void initViewer()
  {
    // do nothing
  }
}
