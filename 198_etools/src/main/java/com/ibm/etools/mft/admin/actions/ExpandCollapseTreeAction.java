package com.ibm.etools.mft.admin.actions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 *         
 *         This class extends the TreeViewerAction class and is used for doing
 *         the expand/collapse of a subtree and changing the ui at the same time
 */
public class ExpandCollapseTreeAction extends TreeViewerAction
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Constructor.
   */
  public ExpandCollapseTreeAction()
  {
    // An empty id is given here; changeId sets the real id once the selection is known.
    super("");
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.action.Action#run()
   */
  public void run()
  {
    TreeViewer tree = getTree();
    // Only the first selected element is toggled; the rest of the selection is ignored.
    Object element = ((IStructuredSelection) getTree().getSelection())
        .getFirstElement();
    // Expanded nodes collapse and collapsed nodes expand, across all levels below the element.
    if (tree.getExpandedState(element))
    {
      tree.collapseToLevel(element, TreeViewer.ALL_LEVELS);
    }
    else
    {
      tree.expandToLevel(element, TreeViewer.ALL_LEVELS);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.admin.actions.ApplicableAction#changeId()
   */
  protected void changeId()
  {
    // The new id reflects what run will do next: an expanded element shows the collapse action and
    // a collapsed one shows the expand action.
    Object element = getStructuredSelection().getFirstElement();
    if (getTree().getExpandedState(element))
    {
      setId("CollapseAction");
    }
    else
    {
      setId("ExpandAction");
    }
  }

}
