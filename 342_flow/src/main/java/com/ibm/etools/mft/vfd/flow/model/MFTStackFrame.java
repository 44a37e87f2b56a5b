/*
 * Presents one engine flow stack frame as an Eclipse debug stack frame. The wrapped
 * SuperStackFrame supplies the frame's data, its source debug info and its flow type. Variables
 * are built on first request from the children of a debug message root. Resume, suspend, terminate
 * and the public step calls go to the parent VFDThread, while the stepInto0-style methods build
 * and execute StepRequest subclasses themselves. Many can* queries first find the flow file
 * through the launch's source locator and open its editor, caching both, because canStepInto needs
 * that editor to resolve the current connection.
 */
package com.ibm.etools.mft.vfd.flow.model;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.vfd.flow.FlowDebugPlugin;
import com.ibm.etools.mft.vfd.flow.MFTUtils;
import com.ibm.etools.mft.vfd.flow.model.variables.FlowVariable;
import com.ibm.etools.mft.vfd.flow.ui.MoreFlowUtils;
import com.ibm.etools.vfd.core.ConnectionFlowPoint;
import com.ibm.etools.vfd.core.FlowPoint;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.engine.IDebugEventFilterListener;
import com.ibm.etools.vfd.integration.EngineFlowStackFrame;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.vfd.mft.message.Message;
import com.ibm.etools.mft.debug.message.NameNode;
import com.ibm.etools.vfd.model.IVFDStackFrame;
import com.ibm.etools.vfd.model.StepRequest;
import com.ibm.etools.vfd.model.StepResumeRequest;
import com.ibm.etools.vfd.model.VFDDebugElement;
import com.ibm.etools.vfd.model.VFDDebugException;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.model.VFDThread;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

public class MFTStackFrame extends VFDDebugElement implements IVFDStackFrame  {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - " +
			"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
	/**
	 * The engine frame behind this element. The constructor only accepts an EngineFlowStackFrame
	 * or an EngineFlowStackFrameWrapper, and getName and cleanupActiveMarkes cast on those two
	 * types.
	 */
	protected SuperStackFrame fCallStackFrame;
	protected String fLastRoutineName;
	/**
	 * Stays null until the first getVariables call, which fills it once; after that the same list
	 * is returned.
	 */
	private List fVariables;
	/**
	 * Set on construction and whenever setCallStackFrame replaces the frame, and cleared at the
	 * end of every getVariables call.
	 */
	private boolean fRefreshVariables = true;
	
	protected boolean fIsTopStackFrame;
	
	private int timeToWaitForReply = 7000;
	
	/**
	 * The position in the flow where this frame stopped; canStepInto acts only when it is a
	 * ConnectionFlowPoint.
	 */
	private FlowPoint fFlowPoint = null;
	/**
	 * Editor and file are filled lazily by setFlowEditorAndFile and stay cached once both are
	 * non-null.
	 */
	private IEditorPart fFlowEditor = null;
	private IFile fFlowFile = null;
	
	/**
	 * Throws VFDDebugException for a null frame or for a frame of any type other than the two
	 * engine frame types, so later casts on fCallStackFrame hold.
	 */
	public MFTStackFrame(IDebugElement target, SuperStackFrame callStackFrame, FlowPoint fp) throws VFDDebugException {
		super(target,target.getDebugTarget());
		if (callStackFrame == null) {
			throw new VFDDebugException("no call stack frame.");	//$NON-NLS-1$
		}
		
		if (!(callStackFrame instanceof EngineFlowStackFrame) && 
				!(callStackFrame instanceof EngineFlowStackFrameWrapper)) 
				throw new VFDDebugException("stack frame type is wrong");
		
		fCallStackFrame = callStackFrame;
		fFlowPoint = fp;
		fRefreshVariables = true;
	}

	public Object getAdapter(Class adapter) {
		if (adapter == IVFDStackFrame.class) 
			return this;
		
		return super.getAdapter(adapter);
	}

	/**
	 * No character range is known for a flow position, so both bounds report -1.
	 */
	public int getCharEnd() throws DebugException {
		return -1;
	}

	public int getCharStart() throws DebugException {
		return -1;
	}

	public IRegisterGroup[] getRegisterGroups() throws DebugException {
		return null;
	}

	public IThread getThread() {
		return (IThread) getParent();
	}

	/**
	 * Copies the frame's data into a list and keeps only Message items whose root is a NameNode
	 * named WMQI_DebugMessage; each child of that root becomes one FlowVariable. For example, one
	 * such message whose root has three children gives three variables, and any other item gives
	 * none. Null or empty data gives an empty array.
	 */
	public IVariable[] getVariables() throws DebugException {
		if (fVariables == null) {
			// The empty list makes the loop below run zero times when the frame has no data.
			List data = Collections.EMPTY_LIST;
			fVariables = new ArrayList();
			
			Object[] objs = fCallStackFrame.getData();
			if (objs != null && objs.length > 0) {
				data = new ArrayList();
				for (int i=0; i<objs.length; i++) { data.add(objs[i]); }
			}
			
			// only the children of a debug message root become variables
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i) instanceof Message) {
					Message msg = (Message) data.get(i);
					INode pr = msg.getMessageRoot();
					if (pr instanceof NameNode) {
						String rname = ((NameNode) pr).getNodeName();
						if (rname.equals("WMQI_DebugMessage")) {
							for (int j = 0; j < pr.getChildCount(); j++) {
								IVariable fv = new FlowVariable(this,
										pr.getChildAt(j));
								fVariables.add(fv);
							}
						}
					}
				}
			}
			
		}
		else if (fRefreshVariables) {
			updateVariables();
		}
		
		fRefreshVariables = false;
		return (IVariable[]) fVariables.toArray(new IVariable[fVariables.size()]);
	}
	
	
	protected void updateVariables() throws DebugException {
		if (fVariables == null) return;
	}
	
	public boolean hasRegisterGroups() throws DebugException {
		return false;
	}

	/**
	 * Checks only that the raw data array is non-null and non-empty, not whether any item would
	 * become a variable.
	 */
	public boolean hasVariables() throws DebugException {
		Object[] objs = fCallStackFrame.getData();
		if (objs == null) {
			return false;
		} else if (objs.length > 0)
			return true;
		return false;
	}

	/**
	 * Resolves the editor first because the connection lookup needs it. The result is true only
	 * when the flow point is a connection whose target node is an FCMBlock that FCBUtils does not
	 * report as opaque; every other case gives false.
	 */
	public boolean canStepInto() {
		setFlowEditorAndFile();
		if (fFlowPoint != null && fFlowPoint instanceof ConnectionFlowPoint) {
			FCMConnection conn = FlowUtils.getFCMConnection((ConnectionFlowPoint) fFlowPoint, fFlowEditor);
			if (conn != null && conn.getTargetNode() instanceof FCMBlock) {
				return (!FCBUtils.isOpaque((FCMBlock)conn.getTargetNode()));
			}
		}
		return false;
	}

	/**
	 * Step over and step return are enabled exactly when the parent thread can resume.
	 */
	public boolean canStepOver() {
		return canResume();
	}

	public boolean canStepReturn() {
		return canResume();
	}

	public boolean isStepping() {
		return false;
	}

	/**
	 * The public step methods hand off to the thread; the matching methods ending in 0 build the
	 * request itself.
	 */
	public void stepInto() throws DebugException {
		((VFDThread) getParent()).stepInto();
	}
	
	/**
	 * A VFDDebugException from building or executing the request is caught and dropped, so the
	 * caller sees no exception; the same holds for stepOver0 and stepReturn0.
	 */
	public void stepInto0() throws DebugException {
		try {
			StepRequest stepRequest = new StepIntoRequest((VFDDebugTarget) getDebugTarget(),(VFDThread) getThread());
			stepRequest.execute();
		} catch (VFDDebugException exc) {
			
		}
	}
	
	public void stepOver() throws DebugException {
		( (VFDThread) getParent()).stepOver();
	}
	
	public void stepOver0() throws DebugException {
		try {
			StepRequest stepRequest = new StepOverRequest((VFDDebugTarget) getDebugTarget(),(VFDThread) getThread());
			stepRequest.execute();
		} catch (VFDDebugException exc) {
			
		}
	}
	
	public void stepReturn() throws DebugException {
		((VFDThread) getParent()).stepReturn();
	}

	public void stepReturn0() throws DebugException {
		try {
			StepRequest stepRequest = new StepReturnRequest((VFDDebugTarget) getDebugTarget(),(VFDThread) getThread());
			stepRequest.execute();
		} catch (VFDDebugException exc) {
			
		}
	}
	
	/**
	 * Chooses between two requests from the source debug info. When step-in is allowed and the
	 * info lists classes, each debug event filter listener gets setBreakpointsOnTarget with that
	 * info and a StepResumeRequest is sent. When step-in is allowed but no classes are listed, a
	 * StepIntoSourceRequest is sent. Without source info or the step-in flag, nothing is sent.
	 */
	public void stepIntoSource0() throws DebugException {
		boolean blnCanStepInto = false;
		boolean blnCanStepIntoSource = false;
		SourceDebugInfo sourceDebugInfo = fCallStackFrame.getSourceDebugInfo();
		if (sourceDebugInfo != null && sourceDebugInfo.getCanStepIn()) {
			if (sourceDebugInfo.getClasses().size() > 0) {
				blnCanStepInto = true;
			} else {
				blnCanStepIntoSource = true;
			}
		}
		
		if (blnCanStepInto) {
			// Listeners are told only when at least one is registered; the resume request below is
			// sent either way.
			if (sourceDebugInfo != null && sourceDebugInfo.getCanStepIn() 
					&& sourceDebugInfo.getClasses().size() > 0
					&& VFDPlugin.getDefault().getDebugEventFilterManager().getDebugEventFilterListeners().length>0 ) {
				IDebugEventFilterListener[] listeners = VFDPlugin
				.getDefault().getDebugEventFilterManager()
				.getDebugEventFilterListeners();
				for (int i=0;i<listeners.length;i++)
					listeners[i].setBreakpointsOnTarget(sourceDebugInfo);
			}

				try {
					StepRequest stepRequest = new StepResumeRequest((VFDDebugTarget) getDebugTarget(),(VFDThread) getThread());
					stepRequest.execute();
				} catch (VFDDebugException exc) {
					
				}
		} else if (blnCanStepIntoSource){
			try {
				StepRequest stepRequest = new StepIntoSourceRequest((VFDDebugTarget) getDebugTarget(),(VFDThread) getThread());
				stepRequest.execute();
			} catch (VFDDebugException exc) {
				
			}
		}
	}
	
	/**
	 * This query and the next ones also trigger the one-time lookup of the flow file and editor
	 * before deferring to the thread.
	 */
	public boolean canResume() {
		setFlowEditorAndFile();
		return ((VFDThread) getParent()).canResume();
	}
	
	public boolean canSuspend() {
		setFlowEditorAndFile();
		return ((VFDThread) getParent()).canSuspend();
	}
	
	public boolean isSuspended() {
		return ((VFDThread) getParent()).isSuspended();
	}
	
	public void resume() throws DebugException {
			((VFDThread) getParent()).resume();
	}
	
	public void suspend() throws DebugException {
			((VFDThread) getParent()).suspend();
	}
	
	public boolean canTerminate() {
		setFlowEditorAndFile();
		return ((VFDThread) getParent()).canTerminate();
	}
	
	public boolean isTerminated() {
		return ((VFDThread) getParent()).isTerminated();
	}
	
	public void terminate() throws DebugException {
		((VFDThread) getParent()).terminate();
	}
	
	/**
	 * Falls back to the fixed label StackFrame when getName throws.
	 */
	public String getLabel() {
		try {
			return MoreFlowUtils.getDisplayName(getName());
		} catch (DebugException e) {
			return "StackFrame";	//$NON-NLS-1$
		}
	}
	
	public int getLineNumber() throws DebugException {
		return 0;
	}
	
	/**
	 * Takes the first flow type ID of the contained flow, reaching through the wrapper's engine
	 * frame when wrapped. It appends a space and a localized resource string, then formats the
	 * result for display. For example, ID Flow1 yields Flow1 followed by a space and that string.
	 */
	public String getName() throws DebugException {
		StringBuffer name = new StringBuffer("");	//$NON-NLS-1$
		
		if ( fCallStackFrame instanceof EngineFlowStackFrameWrapper)
			name.append(((EngineFlowStackFrameWrapper)fCallStackFrame).getEngineStackFrame().getContainedFlow().getFlowTypeIDs()[0]);
		else 
			name.append(((EngineFlowStackFrame)fCallStackFrame).getContainedFlow().getFlowTypeIDs()[0]);
		name.append(new StringBuffer().append(" ").append(FlowDebugPlugin.getDefault().getResourceString("MFTStackFrame.name.append")).toString());	//$NON-NLS-2$
		return MoreFlowUtils.getDisplayName(name.toString());
	}
	
	/**
	 * Replaces the frame only while the current one is an engine frame type, which the constructor
	 * guarantees. The new argument itself is not type-checked, and the refresh flag makes the next
	 * getVariables call updateVariables.
	 */
	public void setCallStackFrame(SuperStackFrame frame) {
		if ((fCallStackFrame instanceof EngineFlowStackFrame) || 
				(fCallStackFrame instanceof EngineFlowStackFrameWrapper)) {
			this.fCallStackFrame = frame;
			fRefreshVariables = true;
		}
	}
	
	public String getLastRoutineName() {
		return fLastRoutineName;
	}
	
	public void setLastRoutineName(String fLastRoutineName) {
		this.fLastRoutineName = fLastRoutineName;
	}
	/**
	 * Returns whether this stack frame is the top stack frame
	 */
	public boolean isTopStackFrame() {
		return fIsTopStackFrame;
	}
	
	/**
	 * Sets whether this stack frame is the top stack frame
	 * 
	 * @param isTopStackFrame true if this stack frame is the top stack frame
	 */
	public void setIsTopStackFrame(boolean isTopStackFrame) {
		fIsTopStackFrame = isTopStackFrame;
	}
	
	/**
	 * Ties this frame to the flow debugger's model presentation.
	 */
	public String getModelIdentifier() {
		return "com.ibm.etools.mft.vfd.flow.MFTModelPresentation"; //$NON-NLS-1$
	}
	
	public SuperStackFrame getCallStackFrame() {
		if (fCallStackFrame != null) 
			return fCallStackFrame;
		return null;
	}
	
	public FlowPoint getFlowPoint() {
		return fFlowPoint;
	}
	
	/*
	 * @see com.ibm.etools.vfd.model.IVFDStackFrame#canRunToCompletion()
	 */
	public boolean canRunToCompletion() {
		setFlowEditorAndFile();
		return true;
	}
	
	/*
	 * @see com.ibm.etools.vfd.model.IVFDStackFrame#runToCompletion()
	 */
	public void runToCompletion() {
		((VFDThread)getParent()).runToCompletion();
	}
	
	/*
	 * @see com.ibm.etools.vfd.model.IVFDStackFrame#canStepIntoSource()
	 */
	public boolean canStepIntoSource() {		
		setFlowEditorAndFile();
		SourceDebugInfo sourceDebugInfo = fCallStackFrame.getSourceDebugInfo();
		if (sourceDebugInfo != null ) {
			if (sourceDebugInfo.getCanStepIn()) {
				if (this.canStepInto())
					return false;
				else
					if (sourceDebugInfo.getClasses().size() > 0)
						if (VFDPlugin.getDefault().getDebugEventFilterManager().getDebugEventFilterListeners().length>0 )
							return true;
						else
							return false;
					else
						return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/*
	 * @see com.ibm.etools.vfd.model.IVFDStackFrame#stepIntoSource()
	 */
	public void stepIntoSource() throws DebugException {
		((VFDThread)getParent()).stepIntoSource();
	}
	/**
	 * @return the fFlowEditor
	 */
	public IEditorPart getFlowEditor() {
		return fFlowEditor;
	}
	
	/**
	 * Returns at once when both file and editor are cached. Otherwise it asks the launch's source
	 * locator for this frame's source element, keeps it only if it is an IFile, and then asks
	 * FlowUtils for the flow editor on that file. Any null launch or locator, or a non-file
	 * element, leaves the fields unset, so the lookup is tried again on the next call.
	 */
	private void setFlowEditorAndFile() {
		
		if (fFlowFile != null && fFlowEditor != null) {
			return;
		}
		
		ILaunch launch = getLaunch();
		if (launch == null) return;
		
		ISourceLocator locator = launch.getSourceLocator();
		if (locator == null) return;
		
		Object obj = locator.getSourceElement(this);
		if (obj instanceof IFile ){
			fFlowFile = (IFile) obj;
		}
		
		if (fFlowFile != null) {
			FileEditorInput fei = new FileEditorInput(fFlowFile);
			IEditorPart part;
			try {
				part = FlowUtils.openEditor(fei,"com.ibm.etools.mft.flow.editor");	//$NON-NLS-1$
				fFlowEditor = part;
			} catch (PartInitException e) {
				MFTUtils.logError(0,"can not get the flow editor.",e); //$NON-NLS-1$
			}
		}
		
		
	}
	/**
	 * @return the flow file
	 */
	public IFile getFlowFile() {
		return fFlowFile;
	}
	/**
	 * Finds the flow type through the flow instance for a plain engine frame, or through the
	 * contained flow for a wrapper. Any other frame type passes null to removeAllMarkers.
	 */
	public void cleanupActiveMarkes() {
		SuperStackFrame sf = this.getCallStackFrame();
		FlowType ft = null;
		if (sf instanceof EngineFlowStackFrame) {
			ft = sf.getFlowInstance().getFlowType();
		} else if (sf instanceof EngineFlowStackFrameWrapper) {
			ft = ((EngineFlowStackFrameWrapper)sf).getEngineStackFrame().getContainedFlow();
		}
		
		MoreFlowUtils.removeAllMarkers(ft);
	}
}
