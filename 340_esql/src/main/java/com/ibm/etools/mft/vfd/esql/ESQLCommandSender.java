/*
 * Turns Eclipse breakpoint events for ESQL line and routine breakpoints, plus variable edits, into
 * debug commands sent to flow engines. For a line breakpoint, each handler takes the breakpoint
 * marker's resource and line number and passes them to EsqlDebuggerUtil to get routine offset
 * info. It then builds an add, remove, enable or disable command from that info and the line. Some
 * methods target one engine and, optionally, one flow instance; others walk every engine that
 * VFDDirector enumerates. All sending goes through sendCommand, which hands the command to the
 * plugin's shared debug command sender.
 */
package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.mft.esql.EsqlDebuggerUtil;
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
import com.ibm.etools.mft.debug.message.IValueNode;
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

public class ESQLCommandSender {

	public static final String copyright = "Licensed Material - Property of Sample Vendor (c)Copyright Sample Vendor Corp. 2002, 2006 - All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Every command built in this class goes through this method, so the transport can be changed
	 * here alone.
	 */
	public void sendCommand(FlowEngine flowEngine, DebugCommand command)
	{
		VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(flowEngine,command);
	}
  		 
	/**
	 * Replays each ESQL line breakpoint currently held by the workspace breakpoint manager onto a
	 * newly added engine; routine breakpoints are not replayed here.
	 */
	public void handleFlowEngineAdded(FlowEngine flowEngine)
    {
      IBreakpoint[] breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints();
  	  for (int i = 0; i < breakpoints.length; i++) {
        IBreakpoint breakpoint = breakpoints[i];
        if (breakpoint instanceof ESQLLineBreakpoint) {
          try {
            ESQLLineBreakpoint mbBreakpoint = (ESQLLineBreakpoint) breakpoint;
            IResource resource = mbBreakpoint.getMarker().getResource();
            int lineNumber = mbBreakpoint.getLineNumber();
            // The offset info locates the routine that contains the line. Together with the line
            // number, it identifies the breakpoint to the engine in every command below.
            Vector offsetInfo = new EsqlDebuggerUtil().findRoutineOffsetInfo((IFile)resource,lineNumber);
            
            AddESQLBreakpointCommand addESQLBreakpointCommand = new AddESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
            sendCommand(flowEngine,addESQLBreakpointCommand);
            
            // A disabled breakpoint is still added first and then disabled. The engine therefore
            // holds it in a disabled state, and breakpointChanged can later enable it.
            if ( !breakpoint.isEnabled()) {
              DisableESQLBreakpointCommand cmd = new DisableESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
              sendCommand(flowEngine,cmd);
            }
          } catch (CoreException e) {
          	// CoreException comes from reading marker attributes and is only logged. Communication
          	// and ESQL core failures are shown to the user with code 11, which this class uses for
          	// add failures.
          	ESQLUtils.logError(0, "Unable to set " + //$NON-NLS-1$
          		                                                  "the installed property of the breakpoint", e); //$NON-NLS-1$
          } catch (VFDCommException e) {
          	ESQLUtils.displayError(11,e); 
          } catch (ESQLCoreException e) {
          	ESQLUtils.displayError(11,e); 
          }
        }
      }
    }
    
    /**
     * Installs one breakpoint on one engine. With a null flowInstance, the line breakpoint applies
     * engine-wide; otherwise the command carries the instance ID. Routine breakpoints are sent
     * only when a flow instance is given.
     */
    public void breakpointAdded(FlowEngine flowEngine, FlowInstance flowInstance, IBreakpoint breakpoint)
    {
      if (breakpoint instanceof ESQLLineBreakpoint) {
        try {
          ESQLLineBreakpoint mbBreakpoint = (ESQLLineBreakpoint) breakpoint;
          IResource resource = mbBreakpoint.getMarker().getResource();
          int lineNumber = mbBreakpoint.getLineNumber();
          Vector offsetInfo = new EsqlDebuggerUtil().findRoutineOffsetInfo((IFile)resource,lineNumber);

          // If the line cannot be mapped to routine offsets, nothing is sent and the install count
          // is left alone. This keeps the count matched with breakpointRemoved, which has the same
          // guard.
          if (offsetInfo != null) {
            AddESQLBreakpointCommand addESQLBreakpointCommand = null;
            if (flowInstance == null) {
              addESQLBreakpointCommand = new AddESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
            } else {
              addESQLBreakpointCommand = new AddESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber,flowInstance.getFlowInstanceID());
            }
            
            if (addESQLBreakpointCommand != null) sendCommand(flowEngine,addESQLBreakpointCommand);

            if ( !breakpoint.isEnabled()) {
              DisableESQLBreakpointCommand cmd = new DisableESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
              sendCommand(flowEngine,cmd);
            }

            // The count rises only after the commands were sent without exception, because any
            // failure jumps to a catch and skips this line.
            mbBreakpoint.incrementInstallCount();
          }
        } catch (CoreException e) {
          ESQLUtils.logError(0, "Unable to set " + //$NON-NLS-1$
          	                                                  "the installed property of the breakpoint", e); //$NON-NLS-1$
        } catch (VFDCommException e) {
          ESQLUtils.displayError(11,e); 
        } catch (ESQLCoreException e) {
          ESQLUtils.displayError(11,e); 
        }
      }
      else if (breakpoint instanceof ESQLRoutineBreakpoint) {
      	// A routine breakpoint is identified by its module name and its entry and exit flags, not
      	// by offsets, so no file lookup is needed.
      	ESQLRoutineBreakpoint mbBreakpoint = (ESQLRoutineBreakpoint) breakpoint;
      	String moduleName = mbBreakpoint.getRoutineModuleName();
      	boolean isEntry = mbBreakpoint.isEntry();
        boolean isExit = mbBreakpoint.isExit();
      	
        AddESQLRoutineBreakpointCommand addESQLRoutineBreakpointCommand = null;

        // Without an instance, no command is built. A VFDCommException from the constructor is
        // swallowed, which leaves the command null so that the send below is skipped without any
        // message.
        if (flowInstance != null) {
          try {addESQLRoutineBreakpointCommand = new AddESQLRoutineBreakpointCommand(
                                                 flowEngine,flowInstance.getFlowInstanceID(),moduleName,isEntry,isExit);} 
          catch (VFDCommException e) {}
          
          if (addESQLRoutineBreakpointCommand != null) sendCommand(flowEngine,addESQLRoutineBreakpointCommand);
        }
      }
    }

    /**
     * Removes a line breakpoint from one engine, either engine-wide or for the given instance.
     * Routine breakpoints fall through with no command.
     */
    public void breakpointRemoved(FlowEngine flowEngine, FlowInstance flowInstance, IBreakpoint breakpoint)
    {
      if (breakpoint instanceof ESQLLineBreakpoint) {
        try {
          ESQLLineBreakpoint mbBreakpoint = (ESQLLineBreakpoint) breakpoint;
          IResource resource = mbBreakpoint.getMarker().getResource();
          int lineNumber = mbBreakpoint.getLineNumber();

          Vector offsetInfo = new EsqlDebuggerUtil().findRoutineOffsetInfo((IFile)resource,lineNumber);
          
          if (offsetInfo != null) {
            Enumeration flowEnum = VFDDirector.getDefault().getFlowEngines();
            RemoveESQLBreakpointCommand cmd = null;
            if (flowInstance == null) {
              cmd = new RemoveESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
            } else {
              cmd = new RemoveESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber,flowInstance.getFlowInstanceID());
            }
            
            if (cmd != null) sendCommand(flowEngine,cmd);

            // Decremented only after a resolvable removal was sent, matching the increment in
            // breakpointAdded.
            mbBreakpoint.decrementInstallCount();
          }
        } catch (CoreException e) {
          ESQLUtils.logError(0, "Unable to set " + //$NON-NLS-1$
          	                                                  "the installed property of the breakpoint", e); //$NON-NLS-1$
        } catch (VFDCommException e) {
          // Code 12 is the code this class uses for removal failures, including in
          // breakpointRemovedFromAttachedFlowEngines.
          ESQLUtils.displayError(12,e); 
        } catch (ESQLCoreException e) {
          ESQLUtils.displayError(12,e); 
        }
      }
    }

    /**
     * Acts only when the enabled flag changed; the delta holds the marker's previous attributes. A
     * missing ENABLED attribute reads as false. For example, old true and new false sends a
     * disable command, while old false and new false returns at once.
     */
    public void breakpointChanged(FlowEngine flowEngine, IBreakpoint breakpoint, IMarkerDelta delta)
    {
      try {
      	boolean oldEnabled = delta.getAttribute(IBreakpoint.ENABLED,false);
      	boolean newEnabled = breakpoint.isEnabled();
      	if (oldEnabled == newEnabled) return;
      	
        // Only line breakpoints are toggled; a changed routine breakpoint sends nothing.
        if (breakpoint instanceof ESQLLineBreakpoint) {
          ESQLLineBreakpoint mbBreakpoint = (ESQLLineBreakpoint) breakpoint;
    	  IResource resource = mbBreakpoint.getMarker().getResource();
          int lineNumber = mbBreakpoint.getLineNumber();

          Vector offsetInfo = new EsqlDebuggerUtil().findRoutineOffsetInfo((IFile)resource,lineNumber);
          
          if (offsetInfo != null) {
          	if (newEnabled) {
              EnableESQLBreakpointCommand cmd = new EnableESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
              sendCommand(flowEngine,cmd);
            } else {
              DisableESQLBreakpointCommand cmd = new DisableESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
              sendCommand(flowEngine,cmd);
            }
          }
    	}
      } catch (CoreException e) {
        ESQLUtils.logError(0, "Unable to set " + //$NON-NLS-1$
          	                                                  "the installed property of the breakpoint", e); //$NON-NLS-1$
      } catch (VFDCommException e) {
        // Code 13 covers enable and disable failures here and in changeInstanceBreakpoint.
        ESQLUtils.displayError(13,e); 
      } catch (ESQLCoreException e) {
        ESQLUtils.displayError(13,e); 
      }
    }

    /**
     * Sends enable or disable for one flow instance to match the breakpoint's current state.
     * Unlike breakpointChanged, it sends even when the state did not change. A null instance ID
     * gives nothing to target, so the method returns.
     */
    public void changeInstanceBreakpoint(FlowEngine flowEngine, String flowInstanceID, IBreakpoint breakpoint) {
      if (flowInstanceID == null) return;
      
      if (breakpoint instanceof ESQLLineBreakpoint) {
        try {
          ESQLLineBreakpoint mbBreakpoint = (ESQLLineBreakpoint) breakpoint;
          IResource resource = mbBreakpoint.getMarker().getResource();
          int lineNumber = mbBreakpoint.getLineNumber();
          
          Vector offsetInfo = new EsqlDebuggerUtil().findRoutineOffsetInfo((IFile)resource,lineNumber);
          
          if (offsetInfo != null) {
            if ( !breakpoint.isEnabled()) {
              DisableESQLBreakpointCommand cmd = new DisableESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber,flowInstanceID);
              if (cmd != null) sendCommand(flowEngine,cmd);
            } else {
              EnableESQLBreakpointCommand cmd = new EnableESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber,flowInstanceID);
              if (cmd != null) sendCommand(flowEngine,cmd);
            }
          }
        } catch (CoreException e) {
          ESQLUtils.logError(0, "Unable to set " + //$NON-NLS-1$
          	                                                  "the installed property of the breakpoint", e); //$NON-NLS-1$
        } catch (VFDCommException e) {
          ESQLUtils.displayError(13,e); 
        } catch (ESQLCoreException e) {
          ESQLUtils.displayError(13,e); 
        }
      }
    }


    /**
     * Adds the line breakpoint to every engine that VFDDirector enumerates, resolving the offsets
     * once before the loop. An exception on one engine leaves the loop through a catch, so the
     * remaining engines get no command.
     */
    public void breakpointAddedToAttachedFlowEngines(IBreakpoint breakpoint)
    {
      if (breakpoint instanceof ESQLLineBreakpoint) {
        ESQLLineBreakpoint mbBreakpoint;
        try {
          mbBreakpoint = (ESQLLineBreakpoint) breakpoint;
          IResource resource = mbBreakpoint.getMarker().getResource();
          int lineNumber = mbBreakpoint.getLineNumber();

          Vector offsetInfo = new EsqlDebuggerUtil().findRoutineOffsetInfo((IFile)resource,lineNumber);
          
          if (offsetInfo != null) {
            Enumeration flowEnum = VFDDirector.getDefault().getFlowEngines();
            while (flowEnum.hasMoreElements()) {
              FlowEngine flowEngine = (FlowEngine) flowEnum.nextElement();
              AddESQLBreakpointCommand addESQLBreakpointCommand =
                       new AddESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
              sendCommand(flowEngine,addESQLBreakpointCommand);
              
              // Each engine gets the add command and then, if needed, the disable command, in the
              // same order as in handleFlowEngineAdded.
              if ( !breakpoint.isEnabled()) {
                DisableESQLBreakpointCommand cmd = new DisableESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
                sendCommand(flowEngine,cmd);
              }
            }
          }
        } catch (CoreException e) {
          ESQLUtils.logError(0, "Unable to set " + //$NON-NLS-1$
          	                                                  "the installed property of the breakpoint", e); //$NON-NLS-1$
        } catch (VFDCommException e) {
          ESQLUtils.displayError(11,e); 
        } catch (ESQLCoreException e) {
          ESQLUtils.displayError(11,e); 
        }
      }
    }

    /**
     * Removes the line breakpoint from every engine that VFDDirector enumerates. It returns early
     * for unresolvable lines and for temporary breakpoints, and unlike breakpointRemoved it does
     * not touch the install count.
     */
    public void breakpointRemovedFromAttachedFlowEngines(IBreakpoint breakpoint)
    {
      IResource resource;
  	  
      if (breakpoint instanceof ESQLLineBreakpoint) {
        try {
          ESQLLineBreakpoint mbBreakpoint = (ESQLLineBreakpoint) breakpoint;
          resource = mbBreakpoint.getMarker().getResource();
          
          int lineNumber = mbBreakpoint.getLineNumber();

          Vector offsetInfo = new EsqlDebuggerUtil().findRoutineOffsetInfo((IFile)resource,lineNumber);
          
          if (offsetInfo == null) return;
          
          // The isTemp check happens after the offset lookup, so a lookup failure on a temporary
          // breakpoint is still reported through the catches.
          if (mbBreakpoint.isTemp()) return;
          
          Enumeration flowEnum = VFDDirector.getDefault().getFlowEngines();
          while (flowEnum.hasMoreElements()) {
            FlowEngine flowEngine = (FlowEngine) flowEnum.nextElement();

            RemoveESQLBreakpointCommand cmd =
                       new RemoveESQLBreakpointCommand(flowEngine,offsetInfo,lineNumber);
            sendCommand(flowEngine,cmd);
          }
        } catch (CoreException e) {

          ESQLUtils.logError(0, "Unable to set " + //$NON-NLS-1$
          	                                                  "the installed property of the breakpoint", e); //$NON-NLS-1$
        } catch (VFDCommException e) {
          ESQLUtils.displayError(12,e); 
        } catch (ESQLCoreException e) {
          ESQLUtils.displayError(12,e); 
        }
      }
    }

    /**
     * Sends a variable update only when the node is an IValueNode; other node types are ignored.
     * The command carries the instance, the node and the frame number, and it goes to the engine
     * that owns the instance. Failures are shown with code 40.
     */
    public void sendUpdateVariableCommand(FlowInstance flowinstance,Object node,int frameNumber,IVFDStackFrame frame){
    	if (node instanceof IValueNode){
    		IValueNode newNode = (IValueNode) node;
    		try{
    			UpdateESQLVariableCommand updateVariableCommand = new UpdateESQLVariableCommand(flowinstance,newNode,frameNumber);
    			sendCommand(flowinstance.getFlowEngine(),updateVariableCommand);
    		}catch (VFDCommException e) {
          		ESQLUtils.displayError(40,e); 
          	}catch (ESQLCoreException e) {
          		ESQLUtils.displayError(40,e); 
          	}
    	}                        
    }

}
