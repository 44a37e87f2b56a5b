package com.ibm.etools.iseries.rse.internal.jobs.ui.view;

import com.ibm.etools.iseries.rse.internal.ui.view.IBMiBaseSubSystemConfigurationAdapter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSChangePasswordAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSNewJobFilterAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSReleaseInteractiveJob;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerDDMAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerDQAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerDebugRouterAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerFileAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerWebFacingAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSUpdateJobFilterAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSVerifyConnectionAction;
import com.ibm.etools.iseries.rse.ui.uda.JobUDActionSubsystem;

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
import org.eclipse.rse.internal.useractions.ui.uda.actions.SystemWorkWithUDAsAction;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.widgets.Shell;

public class QSYSJobSubSystemConfigurationAdapter extends IBMiBaseSubSystemConfigurationAdapter {
	
	public static String copyright = "\u00A9 Copyright IBM Corp 2008."; //$NON-NLS-1$
	/**
	 * Created lazily on the first call to getAdditionalFilterActions and then kept for the life of
	 * this adapter.
	 */
	private Vector<IAction> filterActions;
	
	/*
	 * Method to return the appropriate image descriptor based on whether the
	 * filter is promptable or not.
	 */
	public ImageDescriptor getSystemFilterImage(ISystemFilter filter) 
	{
		// Filters that are not promptable get the job filter icon; promptable ones keep the base
		// class image.
		if (!filter.isPromptable()) 
		{
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_JOB_FILTER_JOB_ID);
		}
		else 
		{
			return super.getSystemFilterImage(filter);
		}
	}
	
	/**
	 * Add subsystem actions
	 *
	 * @param menu
	 *            The menu.
	 * @param selection
	 *            The IStructuredSelection
	 * @param shell
	 *            An SWT Shell
	 * @param menuGroup
	 *            String indicating the context menu group
	 * @param factory
	 *            The subsystem configuration
	 * @param selectedSubSystem
	 *            The selected subsystem
	 * @return An array of the contributed subsystem actions
	 */
	public IAction[] getSubSystemActions(SystemMenuManager menu,
			IStructuredSelection selection, Shell shell,
			String menuGroup,
			ISubSystemConfiguration factory, ISubSystem selectedSubSystem) {
		List<IAction> subSystemActions = new ArrayList<IAction>();
		IAction[] baseActions = super.getSubSystemActions(menu, selection,
				shell, menuGroup, factory,
				selectedSubSystem);

		// Builds the work-with user actions entry, tied to the selected subsystem and its
		// configuration, and puts it first in the menu.
		SystemWorkWithUDAsAction workWithUDA = new SystemWorkWithUDAsAction(shell, false);
		JobUDActionSubsystem jobSubSystem = new JobUDActionSubsystem();
		jobSubSystem.setSubsystem(selectedSubSystem);
		jobSubSystem.setSubSystemFactory(factory);
		workWithUDA.setSubSystem(selectedSubSystem);
		workWithUDA.setActionSubsystem(jobSubSystem);
		subSystemActions.add(workWithUDA);
		
		// The base class actions come after the user actions entry and before the job-specific
		// actions, so the menu order depends on the order of these adds.
		for (int i = 0; i < baseActions.length; i++) {
			subSystemActions.add(baseActions[i]);
		}

		subSystemActions.add(new QSYSChangePasswordAction(shell));
		subSystemActions.add(new QSYSReleaseInteractiveJob(shell));
		
		QSYSVerifyConnectionAction verifyAction = new QSYSVerifyConnectionAction(shell);
		subSystemActions.add(verifyAction);
		// Ties the verify action to a context help ID; if that ID is changed, the help for this
		// action no longer opens.
		SystemWidgetHelpers.setHelp(verifyAction,
				"com.ibm.etools.iseries.rse.ui.vrfy0001"); //$NON-NLS-1$

		subSystemActions.add(new QSYSRemoteServerDebugRouterAction(shell));
		subSystemActions.add(new QSYSRemoteServerWebFacingAction(shell));
		subSystemActions.add(new QSYSRemoteServerDDMAction(shell));
		subSystemActions.add(new QSYSRemoteServerDQAction(shell));
		subSystemActions.add(new QSYSRemoteServerFileAction(shell));

		// A zero-length array argument lets toArray allocate an array of the right size and
		// IAction type.
		IAction[] actionArray = subSystemActions.toArray(new IAction[0]);
		return actionArray;
	}
	
	/*
	 * Return the new filter action for the selected filter pool.
	 */
	protected IAction getNewFilterPoolFilterAction(
			ISubSystemConfiguration config,
			ISystemFilterPool selectedPool,
			Shell shell) {
		return new QSYSNewJobFilterAction(shell,selectedPool);
	}
	
	/**
	 * Return the change filter action.
	 */
	protected IAction getChangeFilterAction(ISubSystemConfiguration ssFactory, ISystemFilter filter, Shell shell)
	{
		return new QSYSUpdateJobFilterAction(shell);
	}
	
	
	/**
	 * Return the Vector of additional filter popup menu actions for a given filter object.
	 */
	protected Vector getAdditionalFilterActions(ISubSystemConfiguration ssFactory, ISystemFilter filter, Shell shell)
	{
		// The actions are created once and reused on later calls
		if (filterActions == null)
		{
			 filterActions = new Vector<IAction>();
			 // The filter and shell from the first call are used to create the cached action, and
			 // later calls reuse it without passing in their own arguments.
			 filterActions.add(getChangeFilterAction(ssFactory, filter, shell));
		}

		return filterActions;
	}
}
