/*
 * A menu action whose run deletes its ProfileNodeCategory only while the category reports itself
 * empty; a non-empty category is left alone. Its label reuses the thread-group delete message.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeCategory;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;

/**
 * Action to delete a process category, if it is empty.
 *
 */
public class DeleteCategoryAction extends Action
{

  private final ProfileNodeCategory category;

  public DeleteCategoryAction(ProfileNodeCategory nodeToDelete)
  {
    super(Messages.NL_DeleteThreadGroupAction_delete);
    this.category = nodeToDelete;
  }

  @Override
  public void run()
  {
    // A non-empty category is left untouched, with no message to the user.
    if (category.isEmpty())
    {
      category.delete();
    }
  }
}
