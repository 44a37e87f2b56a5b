package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.framelist.BackAction;
import org.eclipse.ui.views.framelist.ForwardAction;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.framelist.GoIntoAction;
import org.eclipse.ui.views.framelist.UpAction;

/**
 * The NavigationActionGroup adds the common navigation actions ('Back',
 * 'Forward', 'Up', 'down') to a {@link PerformanceExplorerView}.
 * 
 */
public class NavigationActionGroup extends ActionGroup
{

  private final PerformanceExplorerView view;

  private Action goIntoAction;

  private Action backAction;

  private Action forwardAction;

  private Action upAction;

  /**
   * Creates this action group; initializes all actions but does not populate
   * any context menus or toolbars with the actions.
   * 
   * @param view
   */
  public NavigationActionGroup(PerformanceExplorerView view)
  {
    this.view = view;

    // All four actions share the tree viewer's single FrameList, so Go Into, Up, Back and Forward
    // all work on one navigation history.
    FrameList frameList = view.getTreeViewer().getFrameList();

    goIntoAction = new GoIntoAction(frameList);
    upAction = new UpAction(frameList);
    backAction = new BackAction(frameList);
    forwardAction = new ForwardAction(frameList);

    // Go Into is forced enabled here and again whenever the context menu or action bars are
    // refreshed. The other three actions are never enabled or disabled by this class.
    goIntoAction.setEnabled(true);
  }

  /**
   * Returns the action for the global retarget menu '{@link GoIntoAction}'
   * 
   * @return action '{@link GoIntoAction}
   */
  public Action getGoIntoAction()
  {
    return goIntoAction;
  }

  /**
   * Returns the action for the global retarget menu '{@link UpAction}'
   * 
   * @return action '{@link UpAction}
   */
  public Action getUpAction()
  {
    return upAction;
  }

  /**
   * Returns the action for the global retarget menu '{@link BackAction}'
   * 
   * @return action '{@link BackAction}
   */
  public Action getBackAction()
  {
    return backAction;
  }

  /**
   * Returns the action for the global retarget menu '{@link ForwardAction}'
   * 
   * @return action '{@link ForwardAction}
   */
  public Action getForwardAction()
  {
    return forwardAction;
  }

  /**
   * Fills the action bars
   * 
   * @param actionBars
   */
  public void fillActionBars(IActionBars actionBars)
  {
    // Go Into and Up are registered under literal ids, while Back and Forward use the workbench
    // ActionFactory ids. A handler only takes effect for a retarget action that carries the same
    // id.
    actionBars.setGlobalActionHandler("goInto", goIntoAction);
    actionBars.setGlobalActionHandler("up", upAction);
    actionBars.setGlobalActionHandler(ActionFactory.BACK.getId(),
        backAction);
    actionBars.setGlobalActionHandler(ActionFactory.FORWARD.getId(),
        forwardAction);

    // The toolbar order is Back, Forward, Up. Go Into is offered only through the context menu.
    IToolBarManager toolBarManager = actionBars.getToolBarManager();
    toolBarManager.add(backAction);
    toolBarManager.add(forwardAction);
    toolBarManager.add(upAction);
  }

  /**
   * Fills the context menu
   * 
   * @param menu
   */
  public void fillContextMenu(IMenuManager menu)
  {
    menu.add(goIntoAction);
    // Re-enabled every time the menu is filled, so Go Into stays enabled whatever else changed its
    // state.
    goIntoAction.setEnabled(true);
  }

  /**
   * Updates the action bars; the 'Go Into' action is always enabled.
   */
  public void updateActionBars()
  {
    goIntoAction.setEnabled(true);
  }

}
