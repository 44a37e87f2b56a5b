package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.esql.lang.debug.EsqlDebuggerUtil;
import com.ibm.etools.mft.vfd.esql.breakpoints.ESQLLineBreakpoint;
import com.ibm.etools.mft.vfd.esql.breakpoints.ESQLRoutineBreakpoint;
import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.mft.esql.command.AddESQLBreakpointCommand;
import com.ibm.etools.vfd.mft.esql.command.AddESQLRoutineBreakpointCommand;
import com.ibm.etools.vfd.mft.esql.command.DisableESQLBreakpointCommand;
import com.ibm.etools.vfd.mft.esql.command.EnableESQLBreakpointCommand;
import com.ibm.etools.vfd.mft.esql.command.RemoveESQLBreakpointCommand;
import com.ibm.etools.vfd.mft.esql.command.UpdateESQLVariableCommand;
import com.ibm.etools.vfd.mft.esql.core.ESQLCoreException;
import com.ibm.etools.vfd.mft.message.IValueNode;
import com.ibm.etools.vfd.model.IVFDStackFrame;
import com.ibm.etools.vfd.plugin.VFDPlugin;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Routes ESQL breakpoint and variable-update events to flow engines as debug commands. Only
 * ESQLLineBreakpoint is handled by most methods; other breakpoint types are ignored silently,
 * except routine breakpoints in breakpointAdded.
 */
public class ESQLCommandSender {
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
        
    public void sendCommand (FlowEngine flowEngine, DebugCommand e)
            
    {
        // Every command goes through the plugin's shared debug command sender, so this class keeps
        // no connection state of its own.
        VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(flowEngine, e);
    }   


    /**
     * This routine is called to send all ESQL breakpoints to the given flow engine.
     * This call is normally made when the flow engine is added to the VFD engine.
     * The user may have set several breakpoints before attaching to the given flow engine,
     * so they must be sent prior to the execution of any commands related to the engine.
     * 
     * @param fe is the flow engine to send breakpoints to
    */
    public void handleFlowEngineAdded(FlowEngine fe)
    {
        // Get the breakpoints to be sent
        IBreakpoint[] breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints();
        for (int i=0; i<breakpoints.length; i++) {
            // filter for ESQL breakpoints
            IBreakpoint barker = breakpoints[i];
            if (barker instanceof ESQLLineBreakpoint) {
                try {
                    ESQLLineBreakpoint bp = (ESQLLineBreakpoint) barker;
                    // The markers only know about files and individual lines, and know nothing
                    // of ESQL modules or offsets, so work those out first.
                    IResource resource = bp.getMarker().getResource();                
                    int line = bp.getLineNumber();
                    EsqlDebuggerUtil esqlUtil = new EsqlDebuggerUtil();
                    // The offsets are recomputed from the file and line on each call, so an edited
                    // file gives offsets that match its current text rather than those from when
                    // the breakpoint was set.
                    Vector offsets = esqlUtil.findRoutineOffsetInfo((IFile)resource, line);
                
                    // send an AddESQLBreakpointCommand with that information to the flow engine
                    sendCommand(fe, new AddESQLBreakpointCommand(fe, offsets, line));
                
                    // in case the breakpoint is disabled, disable it here     
                    if (!bp.isEnabled()) {
                        // The add command is sent first and the disable command after it, so the
                        // engine already knows the breakpoint when it is told to disable it.
                        sendCommand(fe, new DisableESQLBreakpointCommand(fe, offsets, line));
                    }
                } catch (CoreException ce) {
                    // A failure on one breakpoint is reported and the loop moves on to the next,
                    // so the other breakpoints are still sent.
                    ESQLUtils.logError(0, "Unable to set the installed property of the breakpoint", ce);
                } catch (VFDCommException ce) {
                    ESQLUtils.displayError(11, ce);
                } catch (ESQLCoreException ece) {
                    ESQLUtils.displayError(11, ece);
                }
            }
        }
    }
    
    /**
     * After a new breakpoint is set, this routine is called with the following arguments
     * 
     * @param fe is the flow engine the breakpoint is sent to.
     * 
     * @param fi is the flow instance being targetted for this breakpoint, or 'null'
     *           for a breakpoint that is not instance specific.
     * 
     * @param barker is the breakpoint being added.     
     */
    public void breakpointAdded(FlowEngine fe, FlowInstance fi, IBreakpoint barker)
    {    
        // check if this breakpoint is an ESQL breakpoint
        if (barker instanceof ESQLLineBreakpoint) {
            try {
                ESQLLineBreakpoint bp = (ESQLLineBreakpoint) barker;
                    
                // The markers only know about files and individual lines, and know nothing
                // of ESQL modules or offsets, so work those out first.
                IResource resource = bp.getMarker().getResource();                
                int line = bp.getLineNumber();
                EsqlDebuggerUtil esqlUtil = new EsqlDebuggerUtil();
                Vector offsets = esqlUtil.findRoutineOffsetInfo((IFile)resource, line);
                
                // build an AddESQLBreakpointCommand with that information
                AddESQLBreakpointCommand cmd = null;
                // A null flow instance gives a breakpoint that applies to the whole engine;
                // otherwise the command carries the instance ID.
                if (fi == null) {
                    cmd = new AddESQLBreakpointCommand(fe, offsets, line);
                } else {
                    cmd = new AddESQLBreakpointCommand(fe, offsets, line, fi.getFlowInstanceID());
                }
                
                // send the command
                if (cmd != null) {
                    sendCommand(fe, cmd);
                }
                
                // in case the breakpoint is disabled, disable it here     
                if (!bp.isEnabled()) {
                    sendCommand(fe, new DisableESQLBreakpointCommand(fe, offsets, line));
                }
                
                // The install count is raised only after the commands have been sent without an
                // exception, and breakpointRemoved lowers it to match.
                bp.incrementInstallCount();
            } catch (CoreException ce) {
                ESQLUtils.logError(0, "Unable to set the installed property of the breakpoint", ce);
            } catch (VFDCommException ce) {
                ESQLUtils.displayError(11, ce);
            } catch (ESQLCoreException ece) {
                ESQLUtils.displayError(11, ece);
            }
            
        } else if (barker instanceof ESQLRoutineBreakpoint) {
            ESQLRoutineBreakpoint bp = (ESQLRoutineBreakpoint) barker;
            
            String routineName = bp.getRoutineModuleName();
            boolean isRoutineEntry = bp.isEntry();
            boolean isRoutineExit = bp.isExit();
            AddESQLRoutineBreakpointCommand cmd = null;
            
            // Routine breakpoints are sent only for a specific flow instance; with a null instance
            // nothing is sent.
            if (fi != null) { // only for instance specific
                try {
                    // If building the command fails, cmd stays null and nothing is sent; no error
                    // is shown.
                    cmd = new AddESQLRoutineBreakpointCommand(fe, fi.getFlowInstanceID(), routineName, isRoutineEntry, isRoutineExit);
                } catch (VFDCommException ce) {
                }
                if (cmd != null) {
                    sendCommand(fe, cmd);
                }
            }
        }
    }
    
    /**
     * After a breakpoint is removed, this routine is called with the following arguments
     * 
     * @param fe is the flow engine the removal is sent to.
     * 
     * @param fi is the flow instance being targetted for this breakpoint, or 'null'
     *           for a breakpoint that is not instance specific.
     * 
     * @param barker is the breakpoint being removed.     
     */    
    public void breakpointRemoved(FlowEngine fe, FlowInstance fi, IBreakpoint barker)
    {    
        // check if this breakpoint is an ESQL breakpoint
        if (barker instanceof ESQLLineBreakpoint) {
            try {
                ESQLLineBreakpoint bp = (ESQLLineBreakpoint) barker;
                    
                // The markers only know about files and individual lines, and know nothing
                // of ESQL modules or offsets, so work those out first.
                IResource resource = bp.getMarker().getResource();                
                int line = bp.getLineNumber();
                EsqlDebuggerUtil esqlUtil = new EsqlDebuggerUtil();
                Vector offsets = esqlUtil.findRoutineOffsetInfo((IFile)resource, line);
                
                // The result of this call is not used.
                VFDDirector.getDefault().getFlowEngines();
        
                // send a RemoveESQLBreakpointCommand with that information to the flow
                // engine
                RemoveESQLBreakpointCommand cmd = null;
                if (fi == null) {
                    cmd = new RemoveESQLBreakpointCommand(fe, offsets, line);
                } else {
                    cmd = new RemoveESQLBreakpointCommand(fe, offsets, line, fi.getFlowInstanceID());
                }
                
                // send the command
                if (cmd != null) {
                    sendCommand(fe, cmd);
                }
                
                // The count is lowered only if the remove command was sent without an exception,
                // which mirrors the increment in breakpointAdded.
                bp.decrementInstallCount();
            } catch (CoreException ce) {
                ESQLUtils.logError(0, "Unable to set the installed property of the breakpoint", ce);
            } catch (VFDCommException ce) {
                ESQLUtils.displayError(12, ce);
            } catch (ESQLCoreException ece) {
                ESQLUtils.displayError(12, ece);
            }
        }    
    }
    
    /**
     * After a key attribute is changed on a breakpoint, this routine is called with the following 
     * arguments
     * 
     * @param fe is the flow engine the change is sent to.
     * 
     * @param barker is the breakpoint changed.
     * 
     * @param delta contains information about what changed in this breakpoint         
     */    
    public void breakpointChanged(FlowEngine fe, IBreakpoint barker, IMarkerDelta delta)
    {
        try {
            // The delta holds the attribute value from before the change, and false is used when
            // it is absent. Comparing it with the current value limits this method to changes of
            // the enabled state; other attribute changes send nothing.
            boolean enabled = delta.getAttribute("org.eclipse.debug.core.enabled", false);
            boolean newEnabled = barker.isEnabled();
        
            // Only act when the enabled state has actually changed
            if (enabled != newEnabled) {
                if (barker instanceof ESQLLineBreakpoint) {
                    ESQLLineBreakpoint bp = (ESQLLineBreakpoint) barker;

                    // The markers only know about files and individual lines, and know nothing
                    // of ESQL modules or offsets, so work those out first.
                    IResource resource = bp.getMarker().getResource();                
                    int line = bp.getLineNumber();
                    EsqlDebuggerUtil esqlUtil = new EsqlDebuggerUtil();
                    Vector offsets = esqlUtil.findRoutineOffsetInfo((IFile)resource, line);
                    if (newEnabled) { // enable the breakpoint
                        sendCommand(fe, new EnableESQLBreakpointCommand(fe, offsets, line));
                    } else {       // disable the breakpoint
                        sendCommand(fe, new DisableESQLBreakpointCommand(fe, offsets, line));
                    }     
                }
            }
        } catch (CoreException ce) {
            ESQLUtils.logError(0, "Unable to set the installed property of the breakpoint", ce);
        } catch (VFDCommException ce) {
            ESQLUtils.displayError(13, ce);
        } catch (ESQLCoreException ece) {
            ESQLUtils.displayError(13, ece);
        }
    }
    
    /**
     * This routine will change the flow instance being targeted by the breakpoint.
     * The breakpoint manager does not know about these events, so there is no 
     * notifcation when a flow instance-specific breakpoint is changed to the generic
     * state and vice versa.
     * 
     * @param instanceID represents the new flow instance ID to be targetted
     * @param barker is the breakpoint being changed.
     */
    public void changeInstanceBreakpoint(FlowEngine fe, String instanceID, IBreakpoint barker)
    {
        // A null instance ID returns without sending anything.
        if (instanceID == null)  return;
        
        if (barker instanceof ESQLLineBreakpoint) {
            try {
                ESQLLineBreakpoint bp = (ESQLLineBreakpoint) barker;
                
                // The markers only know about files and individual lines, and know nothing
                // of ESQL modules or offsets, so work those out first.
                IResource resource = bp.getMarker().getResource();                
                int line = bp.getLineNumber();
                EsqlDebuggerUtil esqlUtil = new EsqlDebuggerUtil();
                Vector offsets = esqlUtil.findRoutineOffsetInfo((IFile)resource, line);
                                
                // in case the breakpoint is disabled, disable it in the new instance 
                if (!barker.isEnabled()) {
                    DisableESQLBreakpointCommand cmd = new DisableESQLBreakpointCommand(fe, offsets, line, instanceID);
                    if (cmd != null) {
                        sendCommand(fe, cmd);
                    }
                // or if it is enabled, enable it
                } else {
                    EnableESQLBreakpointCommand cmd = new EnableESQLBreakpointCommand(fe, offsets, line, instanceID);
                    if (cmd != null) {
                        sendCommand(fe, cmd);
                    }
                }
            } catch (CoreException ce) {
                ESQLUtils.logError(0, "Unable to set the installed property of the breakpoint", ce);
            } catch (VFDCommException ce) {
                ESQLUtils.displayError(13, ce);
            } catch (ESQLCoreException ece) {
                ESQLUtils.displayError(13, ece);
            }
        }
    }    
    
        
    /**
     * This routine is called to send an ESQL breakpoint to all attached flow engines
     * This call is normally made when a breakpoint is added to the breakpoint manager.
     * 
     * @param barker is the breakpoint which was added.
    */
    public void breakpointAddedToAttachedFlowEngines(IBreakpoint barker)
    {
        if (barker instanceof ESQLLineBreakpoint) {
            try {
                ESQLLineBreakpoint bp = (ESQLLineBreakpoint) barker;
                    
                // The markers only know about files and individual lines, and know nothing
                // of ESQL modules or offsets, so work those out first.
                IResource resource = bp.getMarker().getResource();                
                int line = bp.getLineNumber();
                EsqlDebuggerUtil esqlUtil = new EsqlDebuggerUtil();
                Vector offsets = esqlUtil.findRoutineOffsetInfo((IFile)resource, line);
                
                // Each engine gets its own add command. If one send throws, the engines after it
                // in the enumeration are not reached.
                Enumeration flowEngines = VFDDirector.getDefault().getFlowEngines();
        
                // go through all flow engines, and send the AddESQLBreakpointCommand
                // with that information to each one of them
                while (flowEngines.hasMoreElements()) {
                    FlowEngine fe = (FlowEngine)flowEngines.nextElement();
                    sendCommand(fe, new AddESQLBreakpointCommand(fe, offsets, line));
                
                    // in case the breakpoint is disabled, disable it here     
                    if (!bp.isEnabled()) {
                        sendCommand(fe, new DisableESQLBreakpointCommand(fe, offsets, line));
                    }
                }
            } catch (CoreException ce) {
                ESQLUtils.logError(0, "Unable to set the installed property of the breakpoint", ce);
            } catch (VFDCommException ce) {
                ESQLUtils.displayError(11, ce);
            } catch (ESQLCoreException ece) {
                ESQLUtils.displayError(11, ece);
            }
        }
    }

    /**
     * This routine is called to remove an ESQL breakpoint from all attached flow engines.
     * This call is made when a breakpoint is removed from the breakpoint manager.
     * 
     * @param barker is the breakpoint which was removed.
    */
    public void breakpointRemovedFromAttachedFlowEngines(IBreakpoint barker)
    {
        if (barker instanceof ESQLLineBreakpoint) {
            try {
                ESQLLineBreakpoint bp = (ESQLLineBreakpoint) barker;
                    
                // The markers only know about files and individual lines, and know nothing
                // of ESQL modules or offsets, so work those out first.
                IResource resource = bp.getMarker().getResource();                
                int line = bp.getLineNumber();
                EsqlDebuggerUtil esqlUtil = new EsqlDebuggerUtil();
                Vector offsets = esqlUtil.findRoutineOffsetInfo((IFile)resource, line);                
             
                // only remove non-temporary breakpoints
                if (!bp.isTemp()) {
                    Enumeration flowEngines = VFDDirector.getDefault().getFlowEngines();
        
                    // go through all flow engines, and send the RemoveESQLBreakpointCommand
                    // with that information to each one of them
                    while (flowEngines.hasMoreElements()) {
                        FlowEngine fe = (FlowEngine)flowEngines.nextElement();
                        sendCommand(fe, new RemoveESQLBreakpointCommand(fe, offsets, line));
                     
                    }
                }
            } catch (CoreException ce) {
                ESQLUtils.logError(0, "Unable to set the installed property of the breakpoint", ce);
            } catch (VFDCommException ce) {
                ESQLUtils.displayError(12, ce);
            } catch (ESQLCoreException ece) {
                ESQLUtils.displayError(12, ece);
            }
        }
    }
    
    
    /**
     * This method is used to construct an update variable command which will be sent
     * to a remote engine in order to update the content of a tree node which was 
     * retrieved from that remote engine.
     * 
     * @param flowInstance is the flow instance whose flow engine receives the command 
     * @param object is the object that contains the new contents
     * @param location identifies the node being updated
     * @param frame is the stack frame the variable belongs to
     * 
     */
    public void sendUpdateVariableCommand (FlowInstance flowInstance, Object object,
        int location, IVFDStackFrame frame)
    {
        // Objects that are not IValueNode are ignored. The frame argument is not used.
        if ((object instanceof IValueNode)) {
            try {
                // construct the command.                
                UpdateESQLVariableCommand updateCommand = new UpdateESQLVariableCommand(flowInstance, object, location);
                
                // send the command
                sendCommand (flowInstance.getFlowEngine(), updateCommand);
            } catch (VFDCommException uce) {
                ESQLUtils.displayError(40, uce);
            } catch (ESQLCoreException e) {
                ESQLUtils.displayError(40, e);
            }
        }
    }
    
}
