/*
 * Builds menu actions that move the threads selected in a HotspotsEditor into a thread group of
 * their own process. A selection qualifies only if every element is a ProfileNodeThread and all of
 * them have the same process PID, the process being each thread's grandparent. createFor(editor)
 * makes one action per thread group of that process, plus a final action with a null target.
 * createFor(editor, group) returns null when the group belongs to a process with another PID. run
 * adds the threads to the target group, or asks for a validated name and has the process create a
 * new group for them.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeProcess;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeThread;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeThreadGroup;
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
import org.eclipse.swt.widgets.Shell;

/**
 * Action to move a thread subtree between Thread Groups in the
 * {@link HotspotsEditor}
 *
 */
public class MoveThreadsAction extends Action
{
  /**
   * Taken from the editor when the action is created, so that run can open the name dialog without
   * the editor.
   */
  private final Shell shell;
  private final ProfileNodeThreadGroup targetGroup;
  private final Collection<ProfileNodeThread> threadsToMove;

  private MoveThreadsAction(
      Shell shell, Collection<ProfileNodeThread> threadsToMove,
      ProfileNodeThreadGroup targetGroup)
  {
    // A null target means "new group" and takes that label instead of a group name.
    super(targetGroup == null ? Messages.NL_MoveThreadsAction_newGroup :
      targetGroup.getName());
    this.shell = shell;
    this.targetGroup = targetGroup;
    this.threadsToMove = threadsToMove;
  }

  /**
   * Create all of the actions to move the threads selected in
   * the given editor to any of the thead groups in which the same
   * parent process exists.
   */
  public static List<MoveThreadsAction> createFor(HotspotsEditor editor)
  {
    Shell shell = editor.getSite().getShell();
    IStructuredSelection selection = (IStructuredSelection) editor.getProcessHierarchyViewer().getSelection();
    Collection<ProfileNodeThread> threadsToMove = getApplicableThreads(selection);

    if (threadsToMove == null || threadsToMove.isEmpty())
    {
      // No qualifying threads means no menu entries.
      return Collections.emptyList();
    }

    ProfileNodeThread firstThread = threadsToMove.iterator().next();
    // Every selected thread has the same PID, so the first thread's process supplies the groups
    // for all of them.
    Collection<ProfileNodeThreadGroup> availableGroups =
        firstThread.getParent().getParent().getThreadGroups(false);
    List<MoveThreadsAction> actions = new ArrayList<MoveThreadsAction>(availableGroups.size() + 1);

    for (ProfileNodeThreadGroup group: availableGroups)
    {
      actions.add(new MoveThreadsAction(shell, threadsToMove, group));
    }

    actions.add(new MoveThreadsAction(shell, threadsToMove, null));
    return actions;
  }

  /**
   * Create a action to move the threads selected in
   * the given {@link HotspotsEditor} to the given thread group.
   */
  public static MoveThreadsAction createFor(HotspotsEditor editor, ProfileNodeThreadGroup targetGroup)
  {
    Shell shell = editor.getSite().getShell();
    IStructuredSelection selection = (IStructuredSelection) editor.getProcessHierarchyViewer().getSelection();
    Collection<ProfileNodeThread> threadsToMove = getApplicableThreads(selection);

    if (threadsToMove == null || threadsToMove.isEmpty())
    {
      return null;
    }
    ProfileNodeThread firstThread = threadsToMove.iterator().next();
    // Compares the threads' process with the group's parent process. For example, threads under
    // PID 1234 and a group under PID 5678 give null.
    if (firstThread.getParent().getParent().getPID() != targetGroup.getParent().getPID())
    {
      // target group belongs to a different process
      return null;
    }

    return new MoveThreadsAction(shell, threadsToMove, targetGroup);
  }

  private static Collection<ProfileNodeThread> getApplicableThreads(IStructuredSelection selection)
  {
    Iterator<?> iter = selection.iterator();
    Object o;
    List<ProfileNodeThread> threads = new ArrayList<ProfileNodeThread>(selection.size());
    if (!iter.hasNext())
    {
      // An empty selection returns an empty list, not null, and callers treat that as not
      // applicable.
      return threads;
    }
    o = iter.next();
    if (!(o instanceof ProfileNodeThread))
    {
      return null;
    }
    ProfileNodeThread thread = (ProfileNodeThread) o;

    // The PID of the first thread becomes the reference that every other thread must match.
    int pid = thread.getParent().getParent().getPID();
    threads.add(thread);

    while (iter.hasNext())
    {
      o = iter.next();
      if (!(o instanceof ProfileNodeThread))
      {
        return null;
      }
      thread = (ProfileNodeThread) o;
      if (thread.getParent().getParent().getPID() != pid)
      {
        // For example, threads from PIDs 100 and 200 together reject the whole selection.
        return null;
      }
      threads.add(thread);
    }
    return threads;
  }

  /**
   * True only for a non-empty selection of threads that all belong to one process.
   */
  public static boolean isApplicable(IStructuredSelection selection)
  {
    Collection<?> threads = getApplicableThreads(selection);
    if (threads == null || threads.isEmpty())
    {
      return false;
    }

    return true;
  }

  @Override
  public void run()
  {
    if (targetGroup == null)
    {
      createNewThreadGroup();
    }
    else
    {
      targetGroup.addThreads(threadsToMove);
    }
  }

  private void createNewThreadGroup()
  {
    // The first thread's process owns the new group, which is correct for all the threads since
    // they share one PID.
    ProfileNodeThread firstThread = threadsToMove.iterator().next();
    ProfileNodeProcess process = firstThread.getParent().getParent();
    // The validator holds the names of the process's existing thread groups, so OK stays disabled
    // for a blank or duplicate name.
    InputDialog inputDialog = new InputDialog(shell, Messages.NL_MoveThreadsAction_dialogTitle,
        Messages.NL_MoveThreadsAction_dialogMessage,
        "", GroupNameValidator.forThreadGroups(process)); //$NON-NLS-1$

    // If the dialog is cancelled, nothing is created or moved.
    if (inputDialog.open() == Window.OK)
    {
      // Trimmed to match the validator's check before the group is created with every selected
      // thread.
      String name = inputDialog.getValue().trim();
      process.createThreadGroup(threadsToMove, name);
    }
  }
}
