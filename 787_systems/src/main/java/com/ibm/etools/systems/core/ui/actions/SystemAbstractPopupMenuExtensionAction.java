package com.ibm.etools.systems.core.ui.actions;

import java.util.Iterator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

import com.ibm.etools.systems.core.SystemBasePlugin;

/**
 * The base of actions other plug-ins add to the popup menus of remote objects (objectContribution
 * of org.eclipse.ui.popupMenus): it keeps the selection and the part it was invoked from; the
 * subclass's {@link #run()} acts on them.
 */
public abstract class SystemAbstractPopupMenuExtensionAction implements IObjectActionDelegate
{
	private IWorkbenchPart part;
	private IAction proxyAction;
	private IStructuredSelection selection = StructuredSelection.EMPTY;

	/** Does the action on the selection. */
	public abstract void run();

	public void run(IAction action)
	{
		proxyAction = action;
		run();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
		proxyAction = action;
		part = targetPart;
	}

	public void selectionChanged(IAction action, ISelection sel)
	{
		proxyAction = action;
		selection = (sel instanceof IStructuredSelection) ? (IStructuredSelection)sel : StructuredSelection.EMPTY;
	}

	public IWorkbenchPart getActivePart()
	{
		return part;
	}

	public IAction getProxyAction()
	{
		return proxyAction;
	}

	public IStructuredSelection getSelection()
	{
		return selection;
	}

	public int getSelectionCount()
	{
		return selection.size();
	}

	public Object getFirstSelection()
	{
		return selection.getFirstElement();
	}

	/** The part's shell; else the active workbench shell. */
	public Shell getShell()
	{
		if (part != null && part.getSite() != null)
			return part.getSite().getShell();
		return SystemBasePlugin.getActiveWorkbenchShell();
	}

	/** Writes the part and the selected objects (class and value) to standard output: for testing the contribution. */
	public void printTest()
	{
		System.out.println("Popup menu extension action " + getClass().getName() + ", part " //$NON-NLS-1$ //$NON-NLS-2$
				+ (part == null ? null : part.getTitle()) + ", " + getSelectionCount() + " selected:"); //$NON-NLS-1$ //$NON-NLS-2$
		for (Iterator i = selection.iterator(); i.hasNext();)
		{
			Object o = i.next();
			System.out.println("  " + o.getClass().getName() + ": " + o); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
