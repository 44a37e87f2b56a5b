/*
 * Connects message flows to the broker debug framework. It turns engine stack frames into UI
 * frames, turns IDE breakpoint add, change and remove events into commands sent to the engine
 * through CommMessageSender, converts breakpoints between global and instance kinds, and rebuilds
 * flow stacks from runtime events. Each breakpoint path resolves a ConnectionFlowPoint, either
 * from the engine ID or from a flow instance, and pairs it with an enabled flag in a
 * FlowBreakpointContainer. The add path caches that container per engine and breakpoint, and the
 * remove path looks there first. Many interface methods here are empty or return null.
 */
package com.ibm.etools.mft.debug.flow;

import com.ibm.etools.mft.debug.comm.CommMessageSender;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.command.core.ConnectionFlowPoint;
import com.ibm.etools.mft.debug.command.core.DebugCoreException;
import com.ibm.etools.mft.debug.command.core.FlowBreakpointContainer;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.FlowPoint;
import com.ibm.etools.mft.debug.command.core.FlowStack;
import com.ibm.etools.mft.debug.command.core.FlowStackFrame;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;
import com.ibm.etools.mft.debug.common.cda.CDAProcessor;
import com.ibm.etools.mft.debug.common.cda.CommonDebugStackRange;
import com.ibm.etools.mft.debug.common.sourcedebug.WBISourceInfo;
import com.ibm.etools.mft.debug.common.ui.propertypages.IThreadFilterEditor;
import com.ibm.etools.mft.debug.flow.breakpoints.AbstractFlowBreakpoint;
import com.ibm.etools.mft.debug.flow.breakpoints.GlobalFlowBreakpoint;
import com.ibm.etools.mft.debug.flow.breakpoints.InstanceBreakPoint;
import com.ibm.etools.mft.debug.flow.model.FlowUIStackFrame;
import com.ibm.etools.mft.debug.flow.sourcelookup.FlowSourceLookupParticipant;
import com.ibm.etools.mft.debug.flow.utils.FlowDebugUtils;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;
import com.ibm.etools.mft.debug.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.mft.debug.integration.compability.EngineStackWrapper;
import com.ibm.etools.mft.debug.internal.model.IMBBreakpoint;
import com.ibm.etools.mft.debug.internal.model.IMBStackFrame;
import com.ibm.etools.mft.debug.internal.model.MBDebugException;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.internal.model.MBThread;
import com.ibm.etools.mft.debug.plugin.IMBDebugHelperDelegate;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.utils.MBStorageUtils;
import com.ibm.wbi.debug.messages.DebugPauseEvent;
import com.ibm.wbi.debug.messages.DebugRuntimeEvent;
import com.ibm.wbi.debug.messages.ExtendedDebugNodeElement;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.PropertyPage;

public class FlowDebugHelperDelegate implements IMBDebugHelperDelegate {
	/**
	 * Created on the first getSourceLocator call and returned again on every later call.
	 */
	private ISourceLocator sourceLocator = null;
	public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	public IStackFrame newStackFrame(IThread thread, SuperStackFrame efsf)
			throws MBDebugException {
		// Only engine flow frames carry a FlowPoint. Any other SuperStackFrame subtype, and null,
		// yields null instead of a UI frame.
		if (!(efsf instanceof EngineFlowStackFrameWrapper))
			return null;
		FlowPoint fp=null;
		fp = ((EngineFlowStackFrameWrapper) efsf).getFlowPoint();
		
		FlowUIStackFrame fusf = new FlowUIStackFrame(thread,efsf,fp);
		return fusf;
	}

	/**
	 * The flow point is picked in one of two ways. A global breakpoint with no flow instance is
	 * resolved against the whole engine. Any other non-temporary breakpoint is resolved against
	 * the given flow instance, and the method returns quietly when there is none. A temporary
	 * breakpoint that misses the first case gets no flow point, so nothing is cached or sent.
	 */
	public void breakpointAdded(IBreakpoint breakpoint, EngineID engineID , FlowInstance flowInstance) {
		if (breakpoint instanceof AbstractFlowBreakpoint) {
			AbstractFlowBreakpoint mbflowbreakpoint = (AbstractFlowBreakpoint) breakpoint;
			ConnectionFlowPoint connectionFlowpoint = null;
			try {
				if (flowInstance== null &&
						mbflowbreakpoint instanceof GlobalFlowBreakpoint) {
					connectionFlowpoint = FlowDebugUtils
							.getConnectionFlowPoint(mbflowbreakpoint, engineID);
					if (connectionFlowpoint == null) {
						FlowDebugUtils.logError(IStatus.OK, "can not create connectionFlowPoint for creating breakpoint debug command.",null);//$NON-NLS-1$
						FlowDebugUtils.displayError(3, null);
						return;
					}
					// Only the engine-wide path increments the install count. The instance path
					// reaches the send without touching it.
					mbflowbreakpoint.incrementInstallCount();
				} else if (!mbflowbreakpoint.isTemp()) {
					if(flowInstance == null){
						return;
					}
					connectionFlowpoint = FlowDebugUtils
							.getConnectionFlowPoint(mbflowbreakpoint, flowInstance);
					if (connectionFlowpoint == null) {
						FlowDebugUtils.logError(IStatus.OK,  "can not create connectionFlowPoint for creating breakpoint debug command.",null);//$NON-NLS-1$
						FlowDebugUtils.displayError(3,null);
						return;
					}
				}
				if (connectionFlowpoint != null) {
					// The engine is told the breakpoint is enabled only if it is enabled itself
					// and the platform breakpoint manager is enabled too. For example, an enabled
					// breakpoint while the manager is disabled is sent as false.
					boolean enabledStatus = mbflowbreakpoint.isEnabled()
							&& DebugPlugin.getDefault().getBreakpointManager()
									.isEnabled();
					FlowBreakpointContainer flowBreakpointContainer = new FlowBreakpointContainer(
							connectionFlowpoint, enabledStatus);
					// The container is cached under the engine and breakpoint so breakpointRemoved
					// can reuse the same flow point without resolving it again.
					MBDebugPlugin
					.getDefault()
					.getBreakpointManager()
					.addBreakpointInfoToCache(engineID,mbflowbreakpoint, flowBreakpointContainer);
					// The container sent here is a separate instance from the cached one, built
					// from the same flow point and flag.
					CommMessageSender.getInstance().sendAddFlowBreakpointCommand(engineID,
							new FlowBreakpointContainer(
									connectionFlowpoint, enabledStatus));
					
				}
			} catch (DebugCoreException e) {
				// A failure to build the flow point handle is both logged and shown to the user. A
				// CoreException from reading breakpoint properties is only logged.
				FlowDebugUtils
						.logError(
								IStatus.OK,
								"can not create addFlowPointHandleCommand or diableFlowPointHandleCommand due to the failure of creating ControlFlowPointHandle.", //$NON-NLS-1$
								e);
				FlowDebugUtils.displayError(3, e);
				return;
			} catch (CoreException e1) {
				FlowDebugUtils.logError(IStatus.OK,
						"Unable to get or set the property of the breakpoint", e1); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Unlike add and remove, a change is always resolved against the engine ID, whether or not the
	 * breakpoint is global. Only the enabled flag is recomputed and sent as an update; if no flow
	 * point is found, the error is logged and shown.
	 */
	public void breakpointChanged(IBreakpoint breakpoint, EngineID engineID) {
		
		if (breakpoint instanceof AbstractFlowBreakpoint) {

			AbstractFlowBreakpoint flowBreakpoint = (AbstractFlowBreakpoint) breakpoint;
			ConnectionFlowPoint connectionFlowPoint;
			try {
				connectionFlowPoint = FlowDebugUtils.getConnectionFlowPoint(
						flowBreakpoint, engineID);

				if (connectionFlowPoint != null) {
					boolean enabledStatus = flowBreakpoint.isEnabled()
							&& DebugPlugin.getDefault().getBreakpointManager()
									.isEnabled();
					CommMessageSender.getInstance()
							.sendUpdateFlowBreakpointCommand(
									engineID,
									new FlowBreakpointContainer(
											connectionFlowPoint, enabledStatus));
				} else {
					FlowDebugUtils
							.logError(IStatus.OK,
									"can not create connectionFlowPoint for creating breakpoint debug command.",null);//$NON-NLS-1$
					FlowDebugUtils.displayError(3,null);
					return;
				}
			} catch (CoreException e1) {
				FlowDebugUtils.logError(IStatus.OK,
						"Unable to set the installed property of the breakpoint", e1); //$NON-NLS-1$
			} catch (DebugCoreException e) {
				FlowDebugUtils.logError(IStatus.OK,
						"can not create breakpoint update command.le.", e);//$NON-NLS-1$
				FlowDebugUtils.displayError(3, e);
				return;
			}
		}
		
	}

	/**
	 * The cached container from breakpointAdded is taken first. If there is none, the container is
	 * rebuilt using the same case rules as the add path. The install count is decremented only
	 * when a remove command is actually sent.
	 */
	public void breakpointRemoved(IBreakpoint breakpoint, EngineID engineID,FlowInstance flowInstance) {
		
		if (breakpoint instanceof AbstractFlowBreakpoint) {

			AbstractFlowBreakpoint flowBreakpoint = (AbstractFlowBreakpoint) breakpoint;

			ConnectionFlowPoint connectionFlowPoint = null;
			FlowBreakpointContainer container = null;
			try {
				// The cache entry is removed before anything else, so it is gone even if the rest
				// of this call fails or returns early.
				Object obj = MBDebugPlugin.getDefault().getBreakpointManager()
						.removeBreakpointInfoFromCache(engineID, flowBreakpoint);
				if (obj instanceof FlowBreakpointContainer) {
					container = (FlowBreakpointContainer) obj;
				}
				if ( container == null) {
					if (flowInstance == null  && 
							flowBreakpoint instanceof GlobalFlowBreakpoint) {
						connectionFlowPoint = FlowDebugUtils.getConnectionFlowPoint(
								flowBreakpoint, engineID);
						if (connectionFlowPoint == null) {
							// This failure branch shows the error without writing a log entry.
							FlowDebugUtils.displayError(3, null);
							return;
						}
					} else if (!flowBreakpoint.isTemp()) {
						if(flowInstance == null){
							return;
						}
						connectionFlowPoint = FlowDebugUtils
								.getConnectionFlowPoint(flowBreakpoint, flowInstance);
						if (connectionFlowPoint == null) {
							FlowDebugUtils.logError(IStatus.OK,  "can not create connectionFlowPoint for creating breakpoint debug command.",null);//$NON-NLS-1$
							FlowDebugUtils.displayError(3,null);
							return;
						}
					}
					if (connectionFlowPoint != null) {
						boolean enabledStatus = flowBreakpoint.isEnabled()
								&& DebugPlugin.getDefault()
										.getBreakpointManager().isEnabled();
						container = new FlowBreakpointContainer(
								connectionFlowPoint, enabledStatus);
					}
				}
				if (container != null) {
					CommMessageSender.getInstance()
							.sendRemoveFlowBreakpointCommand(engineID,
									container);
					flowBreakpoint.decrementInstallCount();
				}
			} catch (DebugCoreException e) {
				FlowDebugUtils
						.logError(
								IStatus.OK,
								"can not create removeFlowPointHandleCommand due to failure of creating a flow point handle.",//$NON-NLS-1$
								e);
				FlowDebugUtils.displayError(3, e);
				return;
			} catch (CoreException e2) {
				FlowDebugUtils.logError(IStatus.OK,
						"Unable to set the installed property of the breakpoint.", //$NON-NLS-1$
						e2);
			}
		}
	}
		
	public void changeInstanceBreakpoint(EngineID engineID, String flowName, 
			IBreakpoint breakpoint) {
	}

	public IMBStackFrame newJavaStackFrame(IThread thread , IStackFrame frame)
			throws MBDebugException {
		return null;
	}

	/**
	 * Return the source lookup participant for flow editor source lookup
	 */
	public ISourceLookupParticipant createSourceLookupParticipant() {
		return new FlowSourceLookupParticipant();
	}

	/**
	 * @return String which is the flow model identifier
	 */
	public String getModelIdentifier() {
		return FlowDebugPlugin.FLOW_MODEL_IDENTIFIER;
	}

	/**
	 * All attributes are read before delete() so the new instance breakpoint can be built from
	 * them. The installed flag comes from isActive(). A CoreException at any step is logged and
	 * null is returned; if it happens after delete(), the original breakpoint has already been
	 * deleted.
	 */
	public IBreakpoint convertGlobalBreakpointToInstanceBreakpoint(
			IBreakpoint breakpoint) {
		IBreakpoint converted = null;
		if (breakpoint instanceof GlobalFlowBreakpoint) {

			try {

				GlobalFlowBreakpoint iterator = (GlobalFlowBreakpoint) breakpoint;
				IFile flow = iterator.getFile();
				String flowPointUUID = iterator.getRefID();
				boolean isVisible = iterator.isVisible();
				boolean bpIscheck = iterator.isEnabled();
				boolean installed = iterator.isActive();
				boolean temporary = iterator.isTemp();
				String displayID = iterator.getDisplayID();
				String xmiID = iterator.getXmiID();
				String annotationText = iterator.getAnchorPoint();
				String hint = iterator.getHint();

				// The global breakpoint is deleted before its replacement is created.
				breakpoint.delete();

				converted = FlowDebugUtils
						.createInstanceBreakpoint(flow, flowPointUUID,
								isVisible, bpIscheck, displayID, xmiID,
								installed, temporary, annotationText, hint);

			} catch (CoreException e) {
				FlowDebugUtils.logError(IStatus.OK,
						"Unable to get or set a breakpoint's attributes", e); //$NON-NLS-1$
			}
		}

		return converted;
	}

	/**
	 * Here the replacement is created first and the instance breakpoint deleted after it. Only the
	 * file, ref ID, visibility, enabled state, display ID and XMI ID are carried over. Any input
	 * that is not an InstanceBreakPoint gives null.
	 */
	public IBreakpoint convertInstanceBreakpointToGlobalBreakpoint(
			IBreakpoint breakpoint) {
		GlobalFlowBreakpoint ibp_new = null;
		try {
			if (breakpoint instanceof InstanceBreakPoint) {
				InstanceBreakPoint current = (InstanceBreakPoint) breakpoint;
				ibp_new = FlowDebugUtils.createGlobalFlowBreakpoint(
						current.getFile(), current
								.getRefID(), current
								.isVisible(), current.isEnabled(), current
								.getDisplayID(), current.getXmiID());
				breakpoint.delete();
				
			}
		} catch (CoreException e) {
			FlowDebugUtils.logError(IStatus.OK, "Unable to get or set a breakpoint's attributes",e);//$NON-NLS-1$
		}
		return ibp_new;
	}

	// Do nothing
	public void analyzeGenericMessage(EngineID engineID, Object obj) {
		
	}

	// Do nothing
	public void sendConfigurationData(MBDebugTarget mbTarget) {
		
	}

	/**
	 * This Vector overload only prints a trace line to standard output and returns null.
	 */
	public Vector getDAStackFrameInfo(Vector stackInfo, DebugRuntimeEvent dre) {
		System.out.println("getDAStackFrameInfo is called");
		return null;
	}

	// Build the Flow stack frame with a given CDA DebugRuntimeEvent
	public CommonDebugStackRange getDAStackFrameInfo(DebugEvent[] events,
			CommonDebugStackRange point) {
		// The cast changes nothing, since point already has this type. The same object is filled
		// in and returned.
		CommonDebugStackRange range = (CommonDebugStackRange) point;
		try {
			// The runtime event's node carries the flow stack under STACK_INFO and the source info
			// under SOURCE_DEBUG_INFO. A missing value or a wrong type throws inside the try, is
			// logged, and the range is returned without frames.
			ExtendedDebugNodeElement node = (ExtendedDebugNodeElement) range
					.getDRE().getNode();
			FlowStack stackInfo = (FlowStack) node
					.getObjectValue("STACK_INFO");
			SourceDebugInfo sourceInfo = (SourceDebugInfo) node
					.getObjectValue("SOURCE_DEBUG_INFO");

			FlowInstance flowIn = stackInfo.getFlowInstance();
			EngineStackWrapper stackWrapper = new EngineStackWrapper(
					flowIn);
			// With no flow instance, no frames are built and the range comes back unchanged.
			if (flowIn != null) {
				FlowStackFrame[] flowFrames = stackInfo.getStackFrames();
				// Frames are added to the wrapper from the last array index down to 0. Only the
				// last index gets the current flow point and source info, and it takes frame 0's
				// data. With three frames, index 2 copies frame 0's data, then indexes 1 and 0 are
				// added with null data. The copy has to happen first, because the index 0 pass
				// clears frame 0's data. With a single frame, index 0 is the last index, so it
				// keeps its own data.
				for (int i = flowFrames.length - 1; i >= 0; i--) {
					EngineFlowStackFrameWrapper engineFrame = null;
					// This is never assigned, so every frame except the last index has its data
					// set to null.
					Object[] invocationData = null;
					if (i == flowFrames.length - 1) {
						flowFrames[i].setData(flowFrames[0].getData());
						engineFrame = new EngineFlowStackFrameWrapper(
								flowIn, sourceInfo.getCurrentFlowPoint(),
								flowFrames[i], i, sourceInfo);

					} else {
						flowFrames[i].setData(invocationData);
						engineFrame = new EngineFlowStackFrameWrapper(
								flowIn, null, flowFrames[i], i, null);
					}
					engineFrame
							.setStackFrameType("DataFlowEngine");
					stackWrapper.addEngineStackFrame(engineFrame);
				}
				// The target and thread are looked up, or created, for the engine. The thread is
				// tied to the flow instance and the freshly built wrapper. The range's frames are
				// replaced only when a thread comes back.
				MBDebugTarget debugTarget = MBStorageUtils.getInstance()
						.getOrCreateMBDebugTarget(range.getEngineID());
				MBThread thread = MBStorageUtils
						.getInstance()
						.getOrCreateMBThread(debugTarget, range.getEngineID(),flowIn,stackWrapper);
				if(thread!=null){
					range.setStackFrames(Arrays.asList(thread.getStackFrames()));
				}
			}
		} catch (Exception igorme) {
			FlowDebugUtils.logError(IStatus.OK,
					"Unenable to create Flow stack frame for the CDA", igorme);
		}
		return range;
	}

	// Do nothing
	public Vector getDAStackFrameInfo(DebugEvent debugEvent, Vector stackInfo,
			DebugRuntimeEvent dre) {
		return null;
	}

	// Get debug target id from debug target
	public String getGIIDFromDebugTarget(IDebugTarget debugTarget) {
		try {
			// The debug target's name serves as its ID. If the name cannot be read, the error is
			// logged and an empty string is returned.
			return debugTarget.getName();
		} catch (DebugException e) {
			FlowDebugUtils.logError(IStatus.OK,
					"Unenable to get the debug target name", e);
			return "";
		}
	}

	// Get thread id from thread
	public String getThIDFromThread(IThread thread) {
		try {
			// The thread's name serves as its ID, with the same logging and empty-string fallback
			// as for the target.
			return thread.getName();
		} catch (DebugException e) {
			FlowDebugUtils.logError(IStatus.OK,
					"Unenable to get the thread name", e);
			return "";
		}
	}

	// Do nothing
	public String getTypeID(IFile workspaceFile) {
		return null;
	}

	// Source locator that delegates to the source locator of the frame's launch
	public ISourceLocator getSourceLocator() {
		if (sourceLocator == null) {
			// The anonymous locator keeps no state. On each call it forwards to the locator of the
			// frame's own launch, so one cached instance works for frames from any launch.
			sourceLocator = new ISourceLocator() {
				public Object getSourceElement(IStackFrame stackFrame) {
					return stackFrame.getLaunch().getSourceLocator()
							.getSourceElement(stackFrame);
				}
			};
		}

		return sourceLocator;
	}

	public void selectionChanged(Object selection) {
	}

	public IThreadFilterEditor getThreadFilterEditor(Composite parent,
			PropertyPage caller) {
		return null;
	}

	public WBISourceInfo getSourceInfo(String debugTargetID, String engineID,
			String debugTargetName, String threadId, String stackName) {
		return null;
	}

	public String[] getSupportedFileExtensions() {
		return new String[] { FlowDebugPlugin.MESSAGE_FLOW_EXT };
	}

	public String getPluginID() {
		return FlowDebugPlugin.getDefault().getPluginId();
	}

	public void breakpointRemoved(IThread thread ,IMBBreakpoint breakpoint) {
		// Threads that are not MBThread are ignored. For an MBThread, its engine and flow instance
		// feed the main removal path.
		if(thread instanceof MBThread){
			MBThread mbThread = (MBThread)thread;
			breakpointRemoved(breakpoint, mbThread.getEngineID(), mbThread.getFlowInstance());
		}
	}

	public void breakpointAdded(IThread thread ,IMBBreakpoint breakpoint) {
		// This mirrors the removal overload: only an MBThread's engine and flow instance are
		// passed on.
		if(thread instanceof MBThread){
			MBThread mbThread = (MBThread)thread;
			breakpointAdded(breakpoint, mbThread.getEngineID(), mbThread.getFlowInstance());
		}
	}

	public void debuggerPaused(EngineID engineID, DebugPauseEvent dpe) {
		// Only pauses whose top frame reports this plug-in's ID are processed. They go to
		// CDAProcessor with no event array.
		if (dpe.getTopStackFrame().getPluginID().equals(this.getPluginID()))
			CDAProcessor.processStack(engineID, (DebugEvent[]) null, dpe);
	}

	public void debuggerAttached(MBDebugTarget target) {
		// Every breakpoint registered under the flow model ID is replayed into the newly attached
		// target. A null target does nothing.
		if (target != null) {
			IBreakpoint[] breakpoints = DebugPlugin.getDefault()
			.getBreakpointManager().getBreakpoints(FlowDebugPlugin.FLOW_MODEL_IDENTIFIER);
			
			if (breakpoints != null && breakpoints.length > 0) {
				for (int i = 0; target != null && i < breakpoints.length; i++) {
						target.breakpointAdded(breakpoints[i]);
				}
			}
		}
	}


	public CommonDebugStackRange getDAStackFrameInfo(DebugEvent event,
			CommonDebugStackRange point) {
		// The single event is wrapped in a one-element array so the array overload does all the
		// work.
		return getDAStackFrameInfo(new DebugEvent[]{event},point);
	}

    // The marker update is deferred to the UI thread via asyncExec.
    public void selectionChanged(Object element, Object caller, int stepHighlightDelay) {
    		// This acts only on a flow stack frame when no highlight delay is requested. The
    		// frame's editor and file are set on the calling thread. The marker update is queued
    		// with asyncExec, so it runs later on the display's UI thread rather than blocking the
    		// caller.
    		if (element != null && element instanceof FlowUIStackFrame && stepHighlightDelay == 0) {
    				final FlowUIStackFrame flowStackFrame = (FlowUIStackFrame) element;
        		((FlowUIStackFrame)flowStackFrame).setFlowEditorAndFile();
        		
        		final Display display = FlowDebugPlugin.getDefault().getActiveWorkbenchWindow().getShell().getDisplay();
        		display.asyncExec(new Runnable() {
                    public void run() {
                        FlowDebugUtils.updateMarker(flowStackFrame);
                     }
                });
    		}
	}
}
