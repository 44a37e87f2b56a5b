/*
 * Adds this subgroup's actions to the workbench action bars: the superclass fills the bars first,
 * then each menu action is placed between a beginning and an ending group marker in the menu that
 * getMenuFor returns for the bars' menu manager.
 */
package com.ibm.etools.mft.admin.actions;

import java.util.ArrayList;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;

/**
 *         
 *         This class stores action subgroups for the toolbar and menu.
 */
public class AdminPullDownActionSubGroup extends AdminActionSubGroup
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * @param groupMarker
   * @param inserAfter
   */
  public AdminPullDownActionSubGroup(String groupMarker, boolean inserAfter)
  {
    super(groupMarker, inserAfter);
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#fillActionBars(org.eclipse.ui.IActionBars)
   */
  public void fillActionBars(IActionBars actionBars)
  {
    super.fillActionBars(actionBars);
    // Runs after the superclass has filled the bars, so the menu entries are added after that
    // contribution.
    fillMenuActions(actionBars);
  }

  /**
   * Fill menu actions
   * @param actionBars
   */
  protected void fillMenuActions(IActionBars actionBars)
  {
    IMenuManager menuManager = actionBars.getMenuManager();
    addBeginningGroupMarker(menuManager);
    // Every element of menuActions must be an IAction for this cast to hold; an empty list still
    // adds both markers.
    for (IAction action : (ArrayList<IAction>) menuActions)
    {
      getMenuFor(menuManager).add(action);
    }
    addEndingGroupMarker(menuManager);
  }

}
