package com.ibm.etools.iseries.rse.internal.ui.view;

import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the IBM i subsystem configuration adapters (objects, commands, jobs, spool files): the
 * subsystem's and its filters' popup actions. Written for this build; only what the subclasses
 * override or call. The filter image is the interface's.
 */
public abstract class IBMiBaseSubSystemConfigurationAdapter implements ISubSystemConfigurationAdapter
{
	/** The subsystem's own popup actions; the base has none (the view adds connect and disconnect). */
	public IAction[] getSubSystemActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup,
			ISubSystemConfiguration config, ISubSystem selectedSubSystem)
	{
		return new IAction[0];
	}

	/**
	 * A filter's popup actions: its change action, then the additional ones; the actions of a
	 * filter pool: its New filter action. Null entries are left out.
	 */
	public IAction[] getFilterActions(ISubSystemConfiguration config, ISystemFilter filter, Shell shell)
	{
		Vector<Object> actions = new Vector<Object>();
		IAction change = getChangeFilterAction(config, filter, shell);
		if (change != null)
			actions.add(change);
		Vector<?> more = getAdditionalFilterActions(config, filter, shell);
		if (more != null)
			for (Object a : more)
				if (a != null && !actions.contains(a))
					actions.add(a);
		return actions.toArray(new IAction[0]);
	}

	public IAction[] getFilterPoolActions(ISubSystemConfiguration config, ISystemFilterPool pool, Shell shell)
	{
		IAction newFilter = getNewFilterPoolFilterAction(config, pool, shell);
		return newFilter == null ? new IAction[0] : new IAction[] { newFilter };
	}

	/** The pool's New filter action; none in the base. */
	protected IAction getNewFilterPoolFilterAction(ISubSystemConfiguration config, ISystemFilterPool selectedPool, Shell shell)
	{
		return null;
	}

	/** The filter's change action; none in the base. */
	protected IAction getChangeFilterAction(ISubSystemConfiguration config, ISystemFilter selectedFilter, Shell shell)
	{
		return null;
	}

	/** Further actions of the filter; none in the base. */
	@SuppressWarnings("rawtypes")
	protected Vector getAdditionalFilterActions(ISubSystemConfiguration config, ISystemFilter selectedFilter, Shell shell)
	{
		return null;
	}
}
