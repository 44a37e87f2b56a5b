package com.ibm.etools.vfd.wft;

import com.ibm.etools.vfd.comm.AgentList;
import com.ibm.etools.vfd.comm.DebugCommandSender;
import com.ibm.etools.vfd.comm.command.AddFlowPointHandleCommand;
import com.ibm.etools.vfd.comm.command.DisableFlowPointHandleCommand;
import com.ibm.etools.vfd.comm.command.EnableFlowPointHandleCommand;
import com.ibm.etools.vfd.comm.command.RemoveFlowPointHandleCommand;
import com.ibm.etools.vfd.comm.command.ResumeCommand;
import com.ibm.etools.vfd.comm.command.UpdateMessageCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.ConnectionFlowPoint;
import com.ibm.etools.vfd.core.ControlFlowPointHandle;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.engine.FlowDirector;
import com.ibm.etools.vfd.engine.IFlowDirectorListener;
import com.ibm.etools.vfd.engine.markers.FlowBreakpoint;
import com.ibm.etools.vfd.engine.markers.GlobalFlowBreakpoint;
import com.ibm.etools.vfd.engine.markers.IBreakpointManagerListener;
import com.ibm.etools.vfd.engine.markers.IFlowBreakpoint;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.wft.ui.FlowUtils;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;

/**
 * This is a listener which listens for Breakpoint or FlowInstance changes which signify that 
 * a command should be sent to the Flow Engine.
 */

public class WFTCommandSender implements IBreakpointManagerListener, IFlowDirectorListener
{
	public static final String copyright = "Licensed Material - Property of ExampleCo " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright ExampleCo 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
			+ "ExampleCo"; //$NON-NLS-1$
	/**
	 * Constructor which adds this (WFTCommandSender) instance as listener to the
	 *   FlowDirector (to listen for FlowEngines and FlowInstances being added / removed) and
	 *   the breakpoint manager (to listen for Breakpoint changes, including
	 *   addition / removal).
	 */
	public WFTCommandSender()
	{
		// Registering in the constructor means every new instance starts receiving events at once;
		// a second instance would send every command twice.
		FlowDirector.getDefault().addListener(this);
		VFDPlugin.getDefault().getBreakpointManager().addListener(this);
	}

	/**
	 * handleFlowEngineAdded.
	 * Action: Upon the addition of a FlowEngine, this method sends a command to the new FlowEngine
	 *   to add each Breakpoint.
	 */
	public void handleFlowEngineAdded(FlowEngine engine)
	{
		// Each existing breakpoint, global or local, is replayed to the new engine so it starts
		// with the same breakpoint set as the engines already attached.
		IFlowBreakpoint[] breakpoints = VFDPlugin.getDefault().getBreakpointManager().getBreakpoints();
		for (int n = 0; n < breakpoints.length; n++)
		{
			IFlowBreakpoint breakpoint = breakpoints[n];		
			try
			{
				ConnectionFlowPoint cfp = FlowUtils.getConnectionFlowPoint(breakpoint, engine);
				if (cfp == null)
				{
					// A ConnectionFlowPoint could not be retrieved for a Breakpoint
					WFTUtils.displayError(3, null);
					// Returning here stops the whole loop, so breakpoints after the one that
					// failed are never sent to this engine.
					return;
				}
				AddFlowPointHandleCommand command = new AddFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
				DebugCommandSender.sendCommand(engine.getID(), command);
					
				// The add command always comes first; a disabled breakpoint is then switched off
				// with a separate disable command, so the handle exists before it is disabled.
				if (!breakpoint.isEnabled())
				{
					DisableFlowPointHandleCommand dfphCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
					DebugCommandSender.sendCommand(engine.getID(), dfphCommand);
				}				
				// This is reached only after the add (and any disable) command went out without
				// throwing, so a failed send leaves the installed flag unchanged.
				breakpoint.setInstalled(true);
		
			}
			catch (VFDCoreException vfde)
			{
				// Each catch handles one breakpoint only, so the loop goes on with the next
				// breakpoint after an error.
				WFTUtils.displayError(3, vfde);
			}
			catch (CoreException ce)
			{
				// This is only logged, it is not considered critical.
				WFTUtils.logError(0, "Unable to set the installed property of the breakpoint", ce); //$NON-NLS-1$
			}
			catch (VFDCommException vfdce)
			{
				WFTUtils.displayError(3, vfdce);
			}
		}
	}

	/**
	 * handleFlowEngineRemoved.
	 * Action: Removes the agent of the removed FlowEngine.
	 * If this is the last FlowEngine (i.e. The FlowDirector is empty), mark every
	 *   IFlowBreakpoint as no longer installed.
	 */
	public void handleFlowEngineRemoved(FlowEngine engine)
	{
		// Remove the agent for the FlowEngine which has been removed
		AgentList.detachAndRemoveAgent(engine);
		// If this is the last FlowEngine (i.e. the FlowDirector is now empty)
		if (FlowDirector.getDefault().getFlowEnginesCount() == 0)
		{
			// Set the installed property of each Breakpoint to false
			IFlowBreakpoint[] breakpoints = VFDPlugin.getDefault().getBreakpointManager().getBreakpoints();
			// Installed flags are cleared only once no engine is left, because a breakpoint stays
			// installed while any engine still holds it.
			for (int n = 0; n < breakpoints.length; n++)
			{
				try
				{
					breakpoints[n].setInstalled(false);
				}
				catch (CoreException ce)
				{
					// This is not displayed as an error - it is not considered critical
					WFTUtils.logError(0, "Unable to set the installed property of the breakpoint", ce); //$NON-NLS-1$
				}
			}
		}
	}


	/**
	 * A null enumeration is ignored; otherwise each engine goes through the single-engine path, so
	 * the last one removed clears the installed flags.
	 */
	public void handleFlowEnginesRemoved(Enumeration enumer)
	{
		if (enumer == null)		
			return;
		
		while (enumer.hasMoreElements())
		{
			FlowEngine engine = (FlowEngine) enumer.nextElement();
			handleFlowEngineRemoved(engine);
		}
	}

	/**
	 * Flow type and instance add or remove events need no command, because breakpoints are tracked
	 * per engine and per breakpoint.
	 */
	public void handleFlowTypeAdded(FlowType flowtype)
	{
	}


	public void handleFlowTypeRemoved(FlowType flowtype)
	{
	}


	public void handleFlowTypesRemoved(Enumeration enumer)
	{
	}


	public void handleFlowInstanceAdded(FlowInstance instance)
	{
	}


	public void handleFlowInstanceRemoved(FlowInstance instance)
	{
	}


	public void handleFlowInstancesRemoved(Set instance)
	{		
	}


	public void handleFlowInstanceStateChange(FlowInstance instance)
	{
		try
		{
			// Commands go out only when the state machine reaches state 1; other state changes
			// send nothing.
			if (FlowDirector.getDefault().getFlowStateMachine(instance).getCurrentState() == 1)
			{
				// The instance is cast to FlowType to reach its engine, whose ID addresses the
				// command.
				String ID = ((FlowType) instance).getFlowEngine().getID();
				// Map the state machine's resume type to the resume type of the command
				switch (FlowDirector.getDefault().getFlowStateMachine(instance).getResumeType())
				{
					// The state machine's resume type does not use the same numbers as the
					// command. Types 1 and 3 swap with the command's 2 and 1, type 2 maps to 3,
					// types 4 and 5 swap, and types 0 and 6 map to themselves. Any other value
					// sends nothing.
					case 0:
						DebugCommandSender.sendCommand(ID, new ResumeCommand(instance, 0));
						break;

					case 1:
						DebugCommandSender.sendCommand(ID, new ResumeCommand(instance, 2));
					
						break;			
	
					case 2:
						DebugCommandSender.sendCommand(ID, new ResumeCommand(instance, 3));					
						break;	

					case 3:
						DebugCommandSender.sendCommand(ID, new ResumeCommand(instance, 1));					
						break;

					case 4:
						DebugCommandSender.sendCommand(ID, new ResumeCommand(instance, 5));					
						break;

					case 5:
						DebugCommandSender.sendCommand(ID, new ResumeCommand(instance, 4));										
						break;

					case 6:
						DebugCommandSender.sendCommand(ID, new ResumeCommand(instance, 6));										
						break;
				}	// end switch
			}	// end if
		}
		catch (VFDCommException vcomme)
		{
			// A send failure is reported, and the state machine keeps the state it has already
			// changed to.
			WFTUtils.displayError(4, vcomme);
		}
	}


	/**
	 * Any exception, including a failed cast or a null engine, is shown to the user rather than
	 * passed on to the caller.
	 */
	public void handleFlowInstanceDataModified(FlowInstance instance, Object newData)
	{
		try
		{
			String ID = ((FlowType) instance).getFlowEngine().getID();
			UpdateMessageCommand command = new UpdateMessageCommand(instance, newData);
			DebugCommandSender.sendCommand(ID, command);
		}
		catch (Exception e)
		{
			WFTUtils.displayError(5, e);
		}		
	}

	/**
	 * handleBreakpointAdded.
	 * Action: If the Breakpoint is global, send a command to add the ConnectionFlowPoint to each
	 *   FlowEngine and set the Breakpoint as being installed.
	 *   If the Breakpoint is local, send a command to add the ConnectionFlowPoint to each
	 *   FlowInstance to which the Breakpoint applies.
	 */	 
	public void handleBreakpointAdded(IFlowBreakpoint breakpoint)
	{
		// If the breakpoint is global
		if (breakpoint instanceof GlobalFlowBreakpoint)
		{
			try
			{
				// Ignore the addition of a temp breakpoint
				if (breakpoint instanceof FlowBreakpoint && breakpoint.isTemp())
					return;

				Enumeration enumer = FlowDirector.getDefault().getFlowEngines();
				while (enumer.hasMoreElements())
				{
					FlowEngine engine = (FlowEngine) enumer.nextElement();
					ConnectionFlowPoint cfp = FlowUtils.getConnectionFlowPoint(breakpoint, engine);
					if (cfp == null)
					{
						// A ConnectionFlowPoint could not be retrieved for a Breakpoint
						WFTUtils.displayError(3, null);
						// One engine without a flow point stops the rest and skips
						// setInstalled(true), so engines later in the list never get the
						// breakpoint.
						return;
					}
					AddFlowPointHandleCommand command = new AddFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
					DebugCommandSender.sendCommand(engine.getID(), command);
					
					if (!breakpoint.isEnabled())
					{
						DisableFlowPointHandleCommand dfphCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
						DebugCommandSender.sendCommand(engine.getID(), dfphCommand);
					}
				}
				// This is set only once every engine accepted the add. An exception on any engine
				// leaves the breakpoint marked as not installed.
				breakpoint.setInstalled(true);
				return;
			}
			catch (VFDCoreException vfde)
			{
				WFTUtils.displayError(3, vfde);
			}
			catch (CoreException ce)
			{
				// This is only logged, it is not considered critical.
				WFTUtils.logError(0, "Unable to set the installed property of the breakpoint", ce); //$NON-NLS-1$
			}
			catch (VFDCommException vfdce)
			{
				WFTUtils.displayError(3, vfdce);
			}
		}
		else	// the breakpoint is a local breakpoint
		{
			// Local breakpoints never set the installed flag here. Only the global path and engine
			// attach do that.
			try
			{
				// Ignore the addition of a temp breakpoint
				if (breakpoint.isTemp())
					return;
					
				Set instances = VFDPlugin.getDefault().getBreakpointManager().getInstances(breakpoint);
				// A null set means the breakpoint applies to no instance, so no command is sent.
				if (instances == null)
					return;

				Iterator itr = instances.iterator();
				while (itr.hasNext())
				{
					FlowType instance = (FlowInstance) itr.next();
					
					ConnectionFlowPoint cfp = FlowUtils.getConnectionFlowPoint(breakpoint, instance);
					if (cfp == null)
					{
						// A ConnectionFlowPoint could not be retrieved for a Breakpoint
						WFTUtils.displayError(3, null);
						// Unlike the global path, a missing flow point skips only this instance,
						// and the remaining instances are still handled.
						continue;
					}
					AddFlowPointHandleCommand command = new AddFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
					DebugCommandSender.sendCommand(instance.getFlowEngine().getID(), command);

					if (!breakpoint.isEnabled())
					{
						DisableFlowPointHandleCommand dfphCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
						DebugCommandSender.sendCommand(instance.getFlowEngine().getID(), dfphCommand);
					}
				}
			}
			catch (VFDCoreException vfde)
			{
				WFTUtils.displayError(3, vfde);
			}
			catch (VFDCommException vfdce)
			{
				WFTUtils.displayError(3, vfdce);
			}
		}
	}


	/**
	 * handleBreakpointChanged.
	 * Action: Upon a change of the Breakpoint enablement, sends an enable or disable command
	 *   to all FlowEngines if the Breakpoint is global, or to the FlowEngines of the
	 *   FlowInstances to which it applies if local.
	 *   Other changes are ignored.
	 */
	public void handleBreakpointChanged(IFlowBreakpoint breakpoint, IMarkerDelta delta)
	{
		// Only CHANGED deltas are handled. The old enabled value comes from the delta and falls
		// back to false, so a breakpoint without that attribute that is now enabled counts as
		// newly enabled.
		if (delta.getKind() == IResourceDelta.CHANGED)
		{
			boolean oldEnabled = delta.getAttribute("enabled", false); //$NON-NLS-1$
			boolean newEnabled = breakpoint.isEnabled();
			// If the change is a modification of the Breakpoint enablement
			if (oldEnabled != newEnabled)
			{
				// If the breakpoint is global
				if (breakpoint instanceof GlobalFlowBreakpoint)
				{
					try
					{
						Enumeration enumer = FlowDirector.getDefault().getFlowEngines();
						while (enumer.hasMoreElements())
						{
							FlowEngine engine = (FlowEngine) enumer.nextElement();
							ConnectionFlowPoint cfp = FlowUtils.getConnectionFlowPoint(breakpoint, engine);
							if (cfp == null)
							{
								// A ConnectionFlowPoint could not be retrieved for a Breakpoint
								WFTUtils.displayError(6, null);
								// As in handleBreakpointAdded, one engine without a flow point
								// stops the rest of the engines.
								return;
							}
							if (newEnabled == true)		// the breakpoint has been enabled
							{
								EnableFlowPointHandleCommand command = new EnableFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
								DebugCommandSender.sendCommand(engine.getID(), command);
							}													
							else		// the breakpoint has been disabled
							{
								DisableFlowPointHandleCommand dfphCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
								DebugCommandSender.sendCommand(engine.getID(), dfphCommand);
							}
						}
						return;
					}
					catch (VFDCoreException vfde)
					{
						WFTUtils.displayError(6, vfde);
					}
					catch (VFDCommException vfdce)
					{
						WFTUtils.displayError(6,vfdce);					
					}
				}
				else	// the breakpoint is a local breakpoint
				{
					try
					{
						Set instances = VFDPlugin.getDefault().getBreakpointManager().getInstances(breakpoint);
						if (instances == null)
							return;
						// For each FlowInstance to which the Breakpoint applies, send an enable / disable command
						Iterator itr = instances.iterator();
						while (itr.hasNext())
						{
							FlowType instance = (FlowInstance) itr.next();
							
							ConnectionFlowPoint cfp = FlowUtils.getConnectionFlowPoint(breakpoint, instance);
							if (cfp == null)
							{
								// A ConnectionFlowPoint could not be retrieved for a Breakpoint
								WFTUtils.displayError(6, null);
								continue;
							}
							if (newEnabled == true)		// the breakpoint has been enabled
							{			
								EnableFlowPointHandleCommand command = new EnableFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
								DebugCommandSender.sendCommand(instance.getFlowEngine().getID(), command);
							}
														 
							else		// the breakpoint has been disabled
							{
								DisableFlowPointHandleCommand dfphCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
								DebugCommandSender.sendCommand(instance.getFlowEngine().getID(), dfphCommand);
							}
						}
					}
					catch (VFDCoreException vfde)
					{
						WFTUtils.displayError(6, vfde);
					}
					catch (VFDCommException vfdce)
					{
						WFTUtils.displayError(6,vfdce);					
					}
				}
			}
		}
	}

	/**
	 * handleBreakpointRemoved.
	 * Action: If the Breakpoint is global, send a command to remove the ConnectionFlowPoint to each FlowEngine.
	 *   If the Breakpoint is local, send a command to remove the ConnectionFlowPoint to each
	 *   FlowInstance to which the Breakpoint applies.
	 */
	public void handleBreakpointRemoved(IFlowBreakpoint breakpoint)
	{
		// If the breakpoint is global
		if (breakpoint instanceof GlobalFlowBreakpoint)
		{
			// The temp check covers every global breakpoint here, unlike the add path, which also
			// requires FlowBreakpoint.
			try
			{
				// Ignore the removal of a temp breakpoint
				if (breakpoint.isTemp())
					return;
					
				Enumeration enumer = FlowDirector.getDefault().getFlowEngines();
				while (enumer.hasMoreElements())
				{
					FlowEngine engine = (FlowEngine) enumer.nextElement();
					ConnectionFlowPoint cfp = FlowUtils.getConnectionFlowPoint(breakpoint, engine);
					if (cfp == null)
					{
						// A ConnectionFlowPoint could not be retrieved for a Breakpoint
						WFTUtils.displayError(3, null);
						// One missing flow point stops the removal for all later engines, which
						// can leave the breakpoint on some of them.
						return;
					}
					RemoveFlowPointHandleCommand command = new RemoveFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
					DebugCommandSender.sendCommand(engine.getID(), command);
				} 	
				return;		
			}
			catch (VFDCoreException vfde)
			{
				WFTUtils.displayError(3, vfde);
			}
			catch (VFDCommException vfdce)
			{
				WFTUtils.displayError(3,vfdce);					
			}
		}
		else	// the breakpoint is a local breakpoint
		{
			try
			{
				// Ignore the removal of a temp breakpoint
				if (breakpoint.isTemp())
					return;

				// The current instance set is read from the manager at removal time, so instances
				// dropped earlier get no remove command here.
				Set instances = VFDPlugin.getDefault().getBreakpointManager().getInstances(breakpoint);
				if (instances == null)
					return;

				Iterator itr = instances.iterator();
				while (itr.hasNext())
				{
					FlowType instance = (FlowInstance) itr.next();
					
					ConnectionFlowPoint cfp = FlowUtils.getConnectionFlowPoint(breakpoint, instance);
					if (cfp == null)
					{
						// A ConnectionFlowPoint could not be retrieved for a Breakpoint
						WFTUtils.displayError(3, null);
						continue;
					}
					RemoveFlowPointHandleCommand command = new RemoveFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
					DebugCommandSender.sendCommand(instance.getFlowEngine().getID(), command);
				}         	
			}
			catch (VFDCoreException vfde)
			{
				WFTUtils.displayError(3, vfde);
			}
			catch (VFDCommException vfdce)
			{
				WFTUtils.displayError(3,vfdce);					
			}
		}
	}

	/**
	 * handleBreakpointInstancesChanged.
	 * Action: Checks the old and new sets of FlowInstances associated with the Breakpoint.
 	 * Determines which FlowInstances have been removed from the set and which have been added.
	 * Sends commands to remove the Breakpoint for the removed FlowInstances and add it
	 * to the added FlowInstances.
	 * @param breakpoint
	 * @param removed - the previous set of FlowInstances associated with the Breakpoint
	 */
	public void handleBreakpointInstancesChanged(IFlowBreakpoint breakpoint, Set removed)
	{
		// Ignore temp breakpoints
		if (breakpoint.isTemp())
			return;
			
		// Get the new set associated with the Breakpoint from the breakpoint manager
		Set added = VFDPlugin.getDefault().getBreakpointManager().getInstances(breakpoint);
		// The old and new sets are joined so each instance is tested once. An instance in both
		// sets is unchanged and gets no command, and a null new set counts as empty. Example:
		// removed {A,B} and added {B,C} gives deletions {A} and additions {C}.
		Set all = new HashSet(removed);
		if (added != null)
			all.addAll(added);
		// Iterate through all of the FlowInstances, and determine which have been removed and
		// which have been added.
		Iterator itr = all.iterator();
		// Remove commands are all sent before add commands. Each instance has its own try, so one
		// failure does not stop the others.
		Set deletions = new HashSet();
		Set additions = new HashSet();
		while (itr.hasNext())
		{
			Object element = itr.next();
			// Elements that are not FlowInstance are skipped in silence.
			if (element instanceof FlowInstance)
			{
				FlowInstance instance = (FlowInstance) element;
				boolean flg1 = removed.contains(instance);
				boolean flg2 = added != null && added.contains(instance);
				if (flg1 && flg2)		// instance was not added / removed
					continue;
				else if (flg1)						// instance has been removed
					deletions.add(instance); 
				else if (flg2)						// instance has been added
					additions.add(instance);
			}	
		}
		// Send commands to remove the Breakpoint for removed FlowInstances
		itr = deletions.iterator();
		while (itr.hasNext())
		{
			Object element = itr.next();
			if (element instanceof FlowInstance)
			{
				FlowType instance = (FlowInstance) element;	
				try
				{			
					ConnectionFlowPoint cfp = FlowUtils.getConnectionFlowPoint(breakpoint, instance);
					if (cfp == null)
					{
						// A ConnectionFlowPoint could not be retrieved for a Breakpoint
						WFTUtils.displayError(3, null);
						continue;
					}
					RemoveFlowPointHandleCommand command = new RemoveFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
					DebugCommandSender.sendCommand(instance.getFlowEngine().getID(), command);
				}
				catch (VFDCoreException vfde)
				{
					WFTUtils.displayError(3, vfde);
				}
				catch (VFDCommException vfdce)
				{
					WFTUtils.displayError(3,vfdce);					
				}
			}
		}
		// Send commands to add the Breakpoint for the added FlowInstances
		itr = additions.iterator();
		while (itr.hasNext())
		{
			Object element = itr.next();
			if (element instanceof FlowInstance)
			{
				FlowType instance = (FlowInstance) element;	
				try
				{			
					ConnectionFlowPoint cfp = FlowUtils.getConnectionFlowPoint(breakpoint, instance);
					if (cfp == null)
					{
						// A ConnectionFlowPoint could not be retrieved for a Breakpoint
						WFTUtils.displayError(3, null);
						continue;
					}
					AddFlowPointHandleCommand command = new AddFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
					DebugCommandSender.sendCommand(instance.getFlowEngine().getID(), command);
					
					// A newly added instance gets the disable command straight after the add when
					// the breakpoint is disabled, which matches the add paths above.
					if (!breakpoint.isEnabled())
					{
						DisableFlowPointHandleCommand dfphCommand = new DisableFlowPointHandleCommand(new ControlFlowPointHandle(cfp));
						DebugCommandSender.sendCommand(instance.getFlowEngine().getID(), dfphCommand);					
					}
				}
				catch (VFDCoreException vfde)
				{
					WFTUtils.displayError(3, vfde);
				}
				catch (VFDCommException vfdce)
				{
					WFTUtils.displayError(3, vfdce);
				}
			}
		}
	}

}
