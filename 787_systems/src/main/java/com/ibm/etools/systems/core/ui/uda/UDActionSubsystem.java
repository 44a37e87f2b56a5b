package com.ibm.etools.systems.core.ui.uda;

import java.util.Iterator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.ui.SystemMenuManager;
import com.ibm.etools.systems.subsystems.SubSystem;

/**
 * The user-defined actions of a subsystem (commands the user adds to the remote objects' menus),
 * as a subsystem hands them out.
 */
public interface UDActionSubsystem
{
	/**
	 * The manager of this subsystem's user-defined actions (uda.xml).
	 */
	public SystemUDActionManager getUDActionManager();

	/**
	 * The manager of this subsystem's user-defined file types (udtype.xml).
	 */
	public SystemUDTypeManager getUDTypeManager();

	/**
	 * Adds a new action of the given name for the subsystem in the given domain (-1: none);
	 * null when it cannot be added.
	 */
	public UDActionElement addUDA(SubSystem subsystem, String name, int domain);

	/**
	 * Adds the actions of the user-defined actions tree's context menu (for its selection).
	 */
	public void addActionActions(SystemMenuManager menu, Shell shell, SystemUDActionTreeView treeView, SubSystem subsystem);

	/**
	 * Runs the user-defined action on each of the selected remote objects.
	 */
	public void run(Shell shell, UDActionElement action, Iterator selection, Viewer viewer);

	/**
	 * Called when the action manager's document was read and found empty: adds the subsystem's
	 * default actions to it.
	 */
	public void primeDefaultActions(SystemUDActionManager actionMgr);

	/**
	 * Called when the type manager's document was read and found empty: adds the subsystem's
	 * commonly used default types to it.
	 */
	public void primeDefaultTypes(SystemUDTypeManager typeMgr);

	/**
	 * The user-defined types changed: forget the types resolved from them, so they are resolved again.
	 */
	public void resetResolvedTypes();
}
