/*
 * Bundles child actions into one: addAction stores each child and passes it the current selection,
 * canRun is true only when at least one child exists and every child is enabled, and the final run
 * invokes the children in the order they were added. Children remain until clearActions empties
 * the list.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public abstract class ResourceBaseCompoundAction extends ResourceBaseAction
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private Vector actions = new Vector();
  /**
   * Constructor for ResourceBaseCompoundAction
   */
  protected ResourceBaseCompoundAction(Shell shell)
  {
    super(shell);
  }

  protected void addAction(SelectionListenerAction action, IStructuredSelection newSelection)
  {
    actions.add(action);
    action.selectionChanged(newSelection);
  }

  protected boolean canRun()
  {
	IAction[] actions = getActions();

	// check empty list
	if (actions.length == 0) {
	  return false;
	}
	// check for any disabled actions
	for (int i = 0; i < actions.length; i++) {
	  if (!actions[i].isEnabled()) {
		return false;
	  }
	}

	return true;
  }

  protected void clearActions()
  { actions.clear();}

  private IAction[] getActions()
  {
	try {
	  // If any stored element is not an IAction, toArray throws ArrayStoreException and an empty
	  // array is returned, so canRun gives false and run does nothing.
	  return (IAction[])actions.toArray(new IAction[0]);
	} catch (ArrayStoreException exc) {
	  return new IAction[0];
	}
  }

  public final void run() 
  {
	IAction[] actions = getActions();

	if (actions.length > 0) {
	  for (int i = 0; i < actions.length; i++) {
		actions[i].run();
	  }
	}
  }  
}
