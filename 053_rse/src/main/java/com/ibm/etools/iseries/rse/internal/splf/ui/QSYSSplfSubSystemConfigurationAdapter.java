/*
 * Adapts the spooled-file subsystem configuration for the RSE views by adjusting the filter icon,
 * the subsystem menu and the filter actions. Filters that are not promptable get a dedicated
 * spool-file icon. The subsystem menu is the base adapter's actions followed by a printer-output
 * launch action. Filter creation and filter change use spool-file specific actions. The extra
 * filter actions are built on the first request and held in one Vector that every later request
 * returns.
 */
package com.ibm.etools.iseries.rse.internal.splf.ui;

import com.ibm.etools.iseries.rse.internal.ui.view.IBMiBaseSubSystemConfigurationAdapter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.splf.LaunchPrinterOutputAction;
import com.ibm.etools.iseries.rse.ui.actions.splf.QSYSNewSplfFilterAction;
import com.ibm.etools.iseries.rse.ui.actions.splf.QSYSUpdateSplfFilterAction;
import com.ibm.etools.iseries.rse.ui.actions.splf.SplfTableViewShowAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.swt.widgets.Shell;

/**
 * QSYS Spool File Configuration Adapter
 */
public class QSYSSplfSubSystemConfigurationAdapter extends IBMiBaseSubSystemConfigurationAdapter
{
	public static String 	copyright = "\u00a9 Copyright IBM Corp 2008."; 
   
	// for caching
	private Vector<IAction>   filterActions;
	
	/*
	 * @see ISystemViewElementAdapter#getSystemFilterImage
	 */
	@Override
	public ImageDescriptor getSystemFilterImage(ISystemFilter filter)
	{
		// Only non-promptable filters get the spool-file icon; promptable ones keep whatever image
		// the base adapter chooses.
		if (!filter.isPromptable())
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SPLF_FILTER_ID);
		else
	    	return super.getSystemFilterImage(filter);	
	}	
	
	//Override the base implementation to add the LaunchPrinterOutputAction
	@Override
	public IAction[] getSubSystemActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup, ISubSystemConfiguration factory, ISubSystem selectedSubSystem) {
		
		List <IAction>subSystemActions = new ArrayList<IAction>();
		// The base actions are copied first so they keep their order and the launch action always
		// ends up last in the returned array.
		IAction[] baseActions = super.getSubSystemActions(menu, selection, shell, menuGroup, factory, selectedSubSystem);
		
		for (int i = 0; i < baseActions.length; i++) {
			subSystemActions.add(baseActions[i]);
		}
		
		// A fresh launch action is created on every call, bound to the shell of that call.
		subSystemActions.add(new LaunchPrinterOutputAction(shell));
		
    	IAction[] actionArray = (IAction[])subSystemActions.toArray(new IAction[0]);
        return actionArray;
	}
    
	/**
	 * Return the new filter action
	 */
	protected IAction getNewFilterPoolFilterAction(ISubSystemConfiguration config, ISystemFilterPool selectedPool, Shell shell)
	{
		return new QSYSNewSplfFilterAction(shell, selectedPool);	
	}

	/**
	 * Return the action to use for change filter...
	 * @param selectedFilter - the selected filter
	 */
	protected IAction getChangeFilterAction(ISubSystemConfiguration config, ISystemFilter selectedFilter, Shell shell)
	{
		// The selected filter is not handed to the action; it is built from the shell alone.
		return new QSYSUpdateSplfFilterAction(shell);
	}
	/**
	 * Return the additional filter actions, created on the first call and cached afterwards.
	 * @param selectedFilter - the selected filter
	 */
	protected Vector getAdditionalFilterActions(ISubSystemConfiguration config, ISystemFilter selectedFilter, Shell shell)
	{
		// Because the Vector is cached on first use, the change action is created with the first
		// call's config, filter and shell, and every later call receives those same action objects
		// whatever arguments it passes.
		if (filterActions == null)
		{
			filterActions = new Vector<IAction>();
			filterActions.add(getChangeFilterAction(config, selectedFilter, shell));
			filterActions.add(new SplfTableViewShowAction(shell));
		}
		return filterActions;
	}
	
}
