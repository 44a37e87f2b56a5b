/*
 * A menu action whose run deletes its ProfileNodeThreadGroup only while the group reports itself
 * empty; otherwise run changes nothing.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeThreadGroup;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;

/**
 * Action to delete the thread group, if it is empty.
 *
 */
public class DeleteThreadGroupAction extends Action
{

  private final ProfileNodeThreadGroup threadGroup;

  public DeleteThreadGroupAction(ProfileNodeThreadGroup nodeToDelete)
  {
    super(Messages.NL_DeleteThreadGroupAction_delete);
    this.threadGroup = nodeToDelete;
  }

  @Override
  public void run()
  {
    // Emptiness is checked again when run executes, not only when the action is created.
    if (threadGroup.isEmpty())
    {
      threadGroup.delete();
    }
  }

}
