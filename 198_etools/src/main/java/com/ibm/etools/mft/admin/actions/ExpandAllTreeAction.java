package com.ibm.etools.mft.admin.actions;

/**
 *         
 *         This class extends the TreviewerAction in order to expand all of the
 *         tree.
 */
public class ExpandAllTreeAction extends TreeViewerAction
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Constructor.
   */
  public ExpandAllTreeAction()
  {
    super("ExpandAllTreeAction");
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run()
  {
    // Expands every node of the viewer regardless of the current selection.
    getTree().expandAll();
  }

}
