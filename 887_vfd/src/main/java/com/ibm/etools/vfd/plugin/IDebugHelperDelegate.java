package com.ibm.etools.vfd.plugin;

import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.comm.command.FlowTypesCommand;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineStackWrapper;
import com.ibm.etools.vfd.model.IVFDStackFrame;
import com.ibm.etools.vfd.model.VFDDebugException;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;

/**
 * Supplies the per-flow-type debugger behaviour. VFDPlugin uses the value from getModelIdentifier
 * as the key for looking up the delegate.
 */
public interface IDebugHelperDelegate {

    /**
     * Contains the per-type hooks for breakpoints, stack frames, source lookup and runtime
     * configuration.
     */
    public final static String copyright =
       "Licensed Material - Property of Example Corp "
       + "5724-E11, 5724-E26 "
       + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
       + "US Government Users Restricted Rights - Use,duplication or disclosure " 
       + "restricted by GSA ADP Schedule Contract with Example Corp.";
    
   /**
    * The modelIdentifier that this delegate works in.
    * @return java.lang.String
    */
   public String getModelIdentifier();
   	
   /**
    * Factory pattern to create the source lookup participant
    * for this debug helper.
    * @return ISourceLookupParticipant
    */
   public ISourceLookupParticipant createSourceLookupParticipant();
   
   /**
    * Get the debug target for this type of flow.
    * @param configuration
    * @param launch
    * @return IDebugTarget
    */
   public IDebugTarget getDebugTarget(ILaunchConfiguration configuration, ILaunch launch);

   /**
    * Filter out any stack frames that are engine related.
    * @param command
    * @param frames
    * @return EngineStackWrapper
    * @throws VFDCoreException
    */
   public EngineStackWrapper filterEngineStackFrames(DebugCommand command, EngineStackWrapper frames) throws VFDCoreException; 
   
   /**
    * Convert a super frame into a model stack frame for
    * this particular type of frame.
    * @param thread
    * @param frame
    * @return IStackFrame
    * @throws VFDDebugException
    */
   public IStackFrame newStackFrame(IThread thread, SuperStackFrame frame) throws VFDDebugException;
   
   /**
    * Convert a Java stack frame into an IVFDStackFrame if
    * it qualifies to be a debuggable stack frame!
    * @param thread
    * @param frame
    * @return IVFDStackFrame
    * @throws VFDDebugException
    */
   public IVFDStackFrame newJavaStackFrame(IThread thread,IStackFrame frame) throws VFDDebugException;
   
   /**
    * Add a breakpoint for this type of flow.
    * @param breakpoint
    * @param engine
    */
   public void breakpointAdded(FlowEngine engine, FlowInstance instance,IBreakpoint breakpoint);
   
   /**
    * Remove a breakpoint for this type of flow.
    * @param breakpoint
    * @param engine
    */
   public void breakpointRemoved(FlowEngine engine,FlowInstance instance, IBreakpoint breakpoint);
   
   /**
    * Updates a breakpoint for this type of flow.
    * @param breakpoint
    * @param engine
    */
   public void breakpointChanged(FlowEngine engine, IBreakpoint breakpoint, IMarkerDelta delta);
   
   /**
    * Change the breakpoint on an instance, this method decides
    * where to put the breakpoint ie; subflow, node, etc.
    * @param engine
    * @param instance
    * @param bp
    */
   public void changeInstanceBreakpoint(FlowEngine engine,String instance,IBreakpoint bp);
   
   /**
    * Returns an instance breakpoint from the model breakpoint.
    * @param bp
    * @return IBreakpoint
    */
   public IBreakpoint convertGlobalBreakpointToInstanceBreakpoint(IBreakpoint bp);
   
   /**
    * Convert an instance breakpoint to an actual model breakpoint.
    * @param bp
    * @return IBreakpoint
    */
   public IBreakpoint convertInstanceBreakpointToGlobalBreakpoint(IBreakpoint bp);   
   
   /**
    * Return the breakpoint that imposed the given stack frames.
    * @param frames
    * @return IBreakpoint
    */
   public IBreakpoint getCurrentBreakpoint(EngineStackWrapper frames);
   
   /**
    * Send an update variable command for this type of flow
    * @param instance
    * @param v
    * @param messageIndex
    * @param sf
    */
   public void sendUpdateVariableCommand(FlowInstance instance, Object v,int messageIndex, IVFDStackFrame sf);
   
   /**
    * Register a debug event filter for a particular type of flow.
    * @param target
    */
   public void registerDebugEventFilterListener(IDebugTarget target);
   
   /**
    * Sends the configuration data from an individual flow to the 
    * runtime attached to.
    * @param command
    */
   public void sendConfigurationDataToRuntime(FlowTypesCommand command);
}
