/*
 * Attaches the debugger to a running flow engine. It reads the RAC port, host and engine name from
 * the configuration, gets the matching agent, and wraps the engine in a FlowEngine. It then
 * attaches the agent, registers the launch with VFDDirector, and adds a VFDDebugTarget plus a
 * source locator to the launch. When DebugJava is set, a helper registered for the JDT model id
 * adds a Java debug target to the same launch, and an event filter is hung on it. Without an
 * agent, the launch is terminated and removed.
 */
package com.ibm.etools.vfd.launching;

import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.logging.tracing.control.InactiveProcessException;
import com.ibm.etools.vfd.comm.AgentList;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.launching.sourcelookup.VFDSourceLookupDirector;
import com.ibm.etools.vfd.model.VFDDebugException;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.plugin.IDebugHelperDelegate;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;

public class MessageBrokerAttachLaunchConfigurationDelegate implements
		ILaunchConfigurationDelegate {
	/**
	 * Compared with both the registered model ids and the model identifier of each debug target in
	 * the launch.
	 */
	public static final String JAVA_MODEL_ID = "org.eclipse.jdt.debug";
	public static final String FLOW_ENGINE_TYPE = "DataFlowEngine";
	
	public MessageBrokerAttachLaunchConfigurationDelegate()
	{
		
	}
	
	public void launch(ILaunchConfiguration config, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException 
	{
		//get the RAC port
		String racPort = config.getAttribute("com.ibm.etools.mft.vfd.attr_racport", "");
		// The host falls back to "localhost" when the configuration has none.
		String hostName = config.getAttribute("com.ibm.etools.mft.vfd.attr_hostname", "localhost");
		String fenn = config.getAttribute("com.ibm.etools.mft.vfd.attr_flowenginename", "");
		
		Agent agent = AttachUtils.retrieveAgent(racPort, hostName, fenn);

		FlowEngine flowEngine = null;
		boolean succeded = false;
		if(agent != null)
		{
			try
			{
				try
				{
					// The host name is replaced by the agent's node name. If the process is
					// inactive, the configured host is kept.
					hostName = agent.getProcess().getNode().getName();
				}
				catch(InactiveProcessException e)
				{
					
				}
				flowEngine = new FlowEngine(hostName, fenn, FLOW_ENGINE_TYPE);
				
				succeded = AttachUtils.attachAgent(flowEngine, agent);
				// The launch is registered with VFDDirector even when attachAgent returns false;
				// in that case no debug target is built below.
				VFDDirector.getDefault().addLaunch(flowEngine, launch);
			}
			catch(VFDCoreException e)
			{
				VFDUtils.logError(0, "MessageBrokerAttachLaunchConfigurationDelegate::launch; Could not create flow engine.", e);
				VFDUtils.displayError(30, null);
				
				// Undoes the director registration, then terminates and removes the launch.
				// Returning here skips the Java debugging step as well.
				VFDDirector.getDefault().removeLaunch(flowEngine);
				launch.terminate();
				DebugPlugin.getDefault().getLaunchManager().removeLaunch(launch);
				return;
			}
			
			if(succeded && flowEngine != null)
			{
				String handle = "";
				try
				{
					// The process id becomes the target's handle; an inactive process leaves it
					// empty.
					handle = agent.getProcess().getProcessId();
				}
				catch(InactiveProcessException pe)
				{
					handle = "";
				}
				
				VFDDebugTarget target = null;
				
				try
				{
					target = new VFDDebugTarget(launch, flowEngine, handle);
					if(target != null)
					{
						VFDDirector.getDefault().addDebugTarget(flowEngine, target);
						// The source locator is set before the target is added, and only if the
						// launch has none yet.
						this.setDefaultSourceLocator(launch, config);
						launch.addDebugTarget(target);
						launch.addProcess(target.getProcess());
					}
						
				}
				catch (VFDDebugException e) 
				{
					VFDUtils.logError(0, "MessageBrokerAttachLaunchConfigurationDelegate::launch; flow engine is null, Could not create VFDDebugTarget.", e);
					VFDUtils.displayError(30, null);
					// Undoes the director registration, sends the stop command and detaches the
					// agent. The launch itself stays, and execution continues to the Java step.
					VFDDirector.getDefault().removeLaunch(flowEngine);
					VFDDirector.getDefault().sendStopDebugCommand(flowEngine);
					AgentList.detachAndRemoveAgent(flowEngine);
				}
				
			 }

		  // This step runs whenever an agent was found, whether or not the attach succeeded.
		  List rids = VFDPlugin.getDefault().getAllRegistredModelIdentifiers();
          IDebugHelperDelegate helperDeg = null;
		  if(config.getAttribute("com.ibm.etools.mft.vfd.attr_DebugJava", false))   // debug java too?
		  {
			for(int i = 0; i <rids.size(); i++)   // for all registered model ids
			{
				String id = (String)rids.get(i);
				if(id.equals(JAVA_MODEL_ID)) 
				{
				  helperDeg = VFDPlugin.getDefault().getDebugHelperDelegateByModelID(id);
				  // The helper adds its own Java debug target to this launch. The loop below then
				  // finds every target with the JDT model id and registers an event filter on
				  // each.
				  helperDeg.getDebugTarget(config, launch);
				  IDebugTarget[] dts = launch.getDebugTargets();		
				  for(int k =0; k < dts.length;k++)
	               {
		              if( dts[k].getModelIdentifier().equals(id) )   // find the java debug target
		              {
                        helperDeg.registerDebugEventFilterListener(dts[k]); // set EventFilterListener to java debug target
		              }
                    }
				}
			}
		   }
		}
		else
		{
			VFDUtils.logError(0, "MessageBrokerAttachLaunchConfigurationDelegate::launch; Could not get the agent for this flow engine.", null);
			VFDUtils.displayError(4, null);
			
			launch.terminate();
			DebugPlugin.getDefault().getLaunchManager().removeLaunch(launch);
		}
	}

	/**
	 * Installs a VFDSourceLookupDirector, using the VFD source path computer and initialized from
	 * the configuration, only when the launch has no locator. An existing locator is left
	 * untouched.
	 */
	protected void setDefaultSourceLocator(ILaunch launch, ILaunchConfiguration configuration) throws CoreException 
    {
        if (launch.getSourceLocator() == null) 
		{
            ISourceLookupDirector sourceLookupDirector = new VFDSourceLookupDirector();
            sourceLookupDirector.setSourcePathComputer(DebugPlugin.getDefault().getLaunchManager().getSourcePathComputer("com.ibm.etools.mft.vfd.launching.sourcelookup.VFDSourcePathComputer"));//$NON-NLS-1$
            sourceLookupDirector.initializeDefaults(configuration);
            launch.setSourceLocator(sourceLookupDirector);
        }
    }
}
