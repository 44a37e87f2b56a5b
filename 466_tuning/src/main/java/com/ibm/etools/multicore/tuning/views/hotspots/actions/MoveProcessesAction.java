/*
 * Builds menu actions that move the processes selected in a HotspotsEditor's process hierarchy
 * into a process category. A selection qualifies only if it is non-empty and every element is a
 * ProfileNodeProcess. createFor(editor) makes one action per category of the first process's
 * system, plus a final action with a null target. run either adds the processes to the target
 * category or, for the null target, asks for a validated name and has the system create a new
 * category holding them.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeCategory;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeProcess;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeSystem;
import com.ibm.etools.multicore.tuning.views.hotspots.view.HotspotsEditor;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;

/**
 * Action to move a (top-level) process subtree between Process Groups in the Hotspots Editor.
 *
 */
public class MoveProcessesAction extends Action
{
  private final ProfileNodeCategory targetCategory;
  /**
   * One collection is shared by every action from a single createFor call; it is never empty.
   */
  private final Collection<ProfileNodeProcess> procsToMove;
  private final HotspotsEditor editor;

  private MoveProcessesAction(HotspotsEditor editor, 
      Collection<ProfileNodeProcess> procsToMove, ProfileNodeCategory targetGroup)
  {
    // A null target means "new group", so it takes the new-group label instead of a category name.
    super(targetGroup == null ? Messages.NL_MoveProcessesAction_newProcessGroup : targetGroup.getName());
    this.editor = editor;
    this.targetCategory = targetGroup;
    this.procsToMove = procsToMove;
  }

  /**
   * Create all of the actions to move the processes selected in
   * the given editor to any of the existing process groups,
   * plus one to move them to a new group.
   */
  public static List<MoveProcessesAction> createFor(HotspotsEditor editor)
  {
    IStructuredSelection selection = (IStructuredSelection) editor.getProcessHierarchyViewer().getSelection();
    Collection<ProfileNodeProcess> procsToMove = getApplicableProcs(selection);

    // An empty selection or any non-process element yields no menu entries.
    if (procsToMove == null || procsToMove.isEmpty())
    {
      return Collections.emptyList();
    }

    ProfileNodeProcess firstProc = procsToMove.iterator().next();
    // The process's grandparent is its system. Only the first process's system supplies the
    // categories, for the whole selection.
    Collection<ProfileNodeCategory> availableGroups =
        firstProc.getParent().getParent().getCategories(false);
    // Sized for one action per category plus the new-group action.
    List<MoveProcessesAction> actions = new ArrayList<MoveProcessesAction>(availableGroups.size() + 1);

    for (ProfileNodeCategory group : availableGroups)
    {
      actions.add(new MoveProcessesAction(editor, procsToMove, group));
    }

    // The new-group action always comes last, after the existing categories.
    actions.add(new MoveProcessesAction(editor, procsToMove, null));
    return actions;
  }

  /**
   * Create a action to move the processes selected in
   * the given {@link HotspotsEditor} to the given process group.
   */
  public static MoveProcessesAction createFor(HotspotsEditor editor, ProfileNodeCategory targetGroup)
  {
    IStructuredSelection selection = (IStructuredSelection) editor.getProcessHierarchyViewer().getSelection();
    Collection<ProfileNodeProcess> procsToMove = getApplicableProcs(selection);

    if (procsToMove == null || procsToMove.isEmpty())
    {
      // Unlike the list form, this returns null, so callers must check.
      return null;
    }

    return new MoveProcessesAction(editor, procsToMove, targetGroup);
  }

  private static Collection<ProfileNodeProcess> getApplicableProcs(IStructuredSelection selection)
  {
    Iterator<?> iter = selection.iterator();
    List<ProfileNodeProcess> procs = new ArrayList<ProfileNodeProcess>(selection.size());
    while (iter.hasNext())
    {
      Object o = iter.next();
      if (!(o instanceof ProfileNodeProcess))
      {
        // One element of another type, such as a thread, rejects the whole selection with null. An
        // empty selection instead yields an empty list.
        return null;
      }
      procs.add((ProfileNodeProcess)o);
    }

    return procs;
  }

  /**
   * Return true if the selection is not empty and
   * contains only processes
   */
  public static boolean isApplicable(IStructuredSelection selection)
  {
    // For example, two processes and one thread give null, and so false.
    Collection<?> procs = getApplicableProcs(selection);
    if (procs == null || procs.isEmpty())
    {
      return false;
    }

    return true;
  }


  @Override
  public void run()
  {
    if (targetCategory == null)
    {
      // A cancelled dialog returns null and nothing is moved.
      String name = promptForName();

      if (name != null)
      {
        ProfileNodeProcess proc = procsToMove.iterator().next();
        ProfileNodeSystem system = proc.getParent().getParent();
        // The category is created in the system of the first process, holding every selected
        // process.
        system.createCategory(procsToMove, name);
      }
    }
    else
    {
      targetCategory.addProcesses(procsToMove);
    }
  }

  private String promptForName()
  {
    ProfileNodeProcess firstProc = procsToMove.iterator().next();
    ProfileNodeSystem system = firstProc.getParent().getParent();
    InputDialog inputDialog = new InputDialog(editor.getSite().getShell(), Messages.NL_MoveProcessesAction_dialogTitle,
        Messages.NL_MoveProcessesAction_dialogeMessage,
        "", //$NON-NLS-1$
        GroupNameValidator.forCategories(system));

    if (inputDialog.open() == Window.OK)
    {
      // Trimmed the same way as the validator's check, so the stored name matches what was
      // validated.
      return inputDialog.getValue().trim();
    }
    else
    {
      return null;
    }
  }

}
