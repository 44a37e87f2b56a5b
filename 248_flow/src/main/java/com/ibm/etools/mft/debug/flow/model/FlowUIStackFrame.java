package com.ibm.etools.mft.debug.flow.model;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.debug.command.core.ConnectionFlowPoint;
import com.ibm.etools.mft.debug.command.core.FlowPoint;
import com.ibm.etools.mft.debug.command.core.FlowStackFrame;
import com.ibm.etools.mft.debug.command.core.FlowType;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;
import com.ibm.etools.mft.debug.flow.FlowDebugPlugin;
import com.ibm.etools.mft.debug.flow.model.variables.FlowVariable;
import com.ibm.etools.mft.debug.flow.utils.FlowDebugUtils;
import com.ibm.etools.mft.debug.integration.EngineFlowStackFrame;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;
import com.ibm.etools.mft.debug.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.mft.debug.internal.model.IMBStackFrame;
import com.ibm.etools.mft.debug.internal.model.MBDebugElement;
import com.ibm.etools.mft.debug.internal.model.MBDebugException;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.internal.model.MBThread;
import com.ibm.etools.mft.debug.internal.model.StepRequest;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.mft.debug.message.Message;
import com.ibm.etools.mft.debug.message.NameNode;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;
import com.ibm.etools.mft.debug.utils.MBEditorUtils;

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
import org.eclipse.ui.part.FileEditorInput;

/**
 * Implementation of IMBStackFrame. This is an extended IMBStackFrame to provide support for flow run-time debug
 * capabilities. It represents a flow is running and the message tree under debug.
 */
public class FlowUIStackFrame extends MBDebugElement implements IMBStackFrame
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected SuperStackFrame fCallStackFrame;

	/**
	 * Cached state of whether a step into source is possible: -1 unknown, 0 no, 1 yes.
	 */
	private int fCanStepInto = -1;

	/**
	 * The flow editor that refers to this flow.
	 */
	private IEditorPart fFlowEditor = null;

	/**
	 * The next flow point.
	 */
	private FlowPoint fFlowPoint = null;

	/**
	 * is top stack frame or not.
	 */
	protected boolean fIsTopStackFrame;

	/**
	 * variables stored in this frame.
	 */
	private List fVariables;

	/**
	 * Constructs a debug element with the given parent and debug target.
	 * 
	 * @param parent
	 *            the parent of this debug element - typically a <code>MBDebugTarget</code> or a <code>MBThread</code>
	 * @exception MBDebugException
	 *                if the call stack frame is missing or of the wrong type
	 */
	public FlowUIStackFrame(IDebugElement parent, SuperStackFrame callFrame, FlowPoint nextFlowPoint)
			throws MBDebugException
	{
		// The debug target is taken from the parent, so a null parent fails here, before callFrame
		// is checked.
		super(parent, parent.getDebugTarget());

		if (callFrame == null)
		{
			throw new MBDebugException("no call stack frame."); //$NON-NLS-1$
		}
		else
		{
			// Only engine flow frames, or their compatibility wrapper, are accepted. getName() and
			// afterStepRequest() rely on one of these two types. The Object cast lets the
			// instanceof check compile against a type that SuperStackFrame is not declared to
			// extend.
			if (!((Object) callFrame instanceof EngineFlowStackFrame || callFrame instanceof EngineFlowStackFrameWrapper))
			{
				throw new MBDebugException("stack frame type is wrong"); //$NON-NLS-1$
			}
		}

		fCallStackFrame = callFrame;
		fFlowPoint = nextFlowPoint;
	}

	/**
	 * Returns whether this request should be directed to the associated flow instance.
	 * 
	 * @return boolean
	 */
	public boolean canResume()
	{
		return ((MBThread) getParent()).canResume();
	}

	/**
	 * Returns if this flow instance can be run to completion.
	 * 
	 * @return boolean
	 */
	public boolean canRunToCompletion()
	{
		return this.isSuspended();
	}

	/**
	 * Returns if this flow can step into another flow.
	 * 
	 * @return boolean
	 */
	public boolean canStepInto()
	{
		boolean canStep = false;

		// Stepping into another flow needs an open editor and a pending connection. It is possible
		// only when the connection's target node is a non-opaque FCMBlock, meaning the subflow's
		// contents can be opened.
		if (fFlowEditor != null && fFlowPoint instanceof ConnectionFlowPoint)
		{
			FCMConnection fcmConnection = MBEditorUtils.getFCMConnection((ConnectionFlowPoint) fFlowPoint,
					fFlowEditor);
			if (fcmConnection != null)
			{
				if ((Object) fcmConnection.getTargetNode() instanceof FCMBlock)
				{
					try
					{
						canStep = !FCBUtils.isOpaque(((FCMBlock) (Object) fcmConnection.getTargetNode()));
					}
					catch (Exception e)
					{
					}
				}
			}

		}

		return canStep;
	}

	/**
	 * Returns if a step in request may origin from this Flow.
	 * 
	 * @return boolean true if a step in request may originate.
	 */
	public boolean canStepIntoSource()
	{
		// Computed only once. The cache is filled only when source debug info exists and no
		// flow-level step into is possible. If canStepInto() is true, or there is no source info,
		// the field stays -1 and the check is repeated on every call. So a step into a non-opaque
		// subflow takes precedence over a step into source.
		if (fCanStepInto == -1)
		{
			SourceDebugInfo sourceInfo = fCallStackFrame.getSourceDebugInfo();
			if (sourceInfo != null)
			{
				if (!this.canStepInto())
					this.fCanStepInto = sourceInfo.getCanStepIn() ? 1 : 0;
			}
		}

		return this.fCanStepInto == 1 ? true : false;
	}

	/**
	 * Returns whether this request should be directed to the associated flow instance.
	 * 
	 * @return boolean
	 */
	public boolean canStepOver()
	{
		return canResume();
	}

	/**
	 * Returns whether this request should be directed to the associated flow instance.
	 * 
	 * @return boolean
	 */
	public boolean canStepReturn()
	{
		return canResume();
	}

	/**
	 * Returns whether this request should be directed to the associated flow instance.
	 * 
	 * @return boolean
	 */
	public boolean canSuspend()
	{
		return ((MBThread) getParent()).canSuspend();
	}

	/**
	 * Returns whether this request should be directed to the associated flow instance.
	 * 
	 * @return boolean
	 */
	public boolean canTerminate()
	{
		return ((MBThread) getParent()).canTerminate();
	}

	/**
	 * Called after a step request to clear the state for the next point: editor markers, the
	 * pending flow point and the step-into-source cache.
	 */
	public void afterStepRequest()
	{
		SuperStackFrame stackFrame = this.getCallStackFrame();
		FlowType flowType = null;
		if ((Object) stackFrame instanceof EngineFlowStackFrame)
		{
			flowType = stackFrame.getFlowInstance().getFlowType();
		}
		else if (stackFrame instanceof EngineFlowStackFrameWrapper)
		{
			FlowStackFrame efs = ((EngineFlowStackFrameWrapper) stackFrame).getEngineStackFrame();
			flowType = efs.getContainedFlow();
		}

		// Markers are removed before the flow point is cleared. If the frame is neither engine
		// type, flowType stays null and is passed on as is.
		FlowDebugUtils.removeAllMarkers(flowType);

		// The flow point no longer applies after a step is requested. Clearing it also makes
		// canStepInto() return false, because that method requires a ConnectionFlowPoint.
		this.fFlowPoint = null;
		// Setting 0 rather than -1 means canStepIntoSource() returns false until something resets
		// the cache. Once a step has been requested, this frame no longer offers a step into
		// source.
		this.fCanStepInto = 0;
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class c)
	{
		Object obj = null;

		// Returns this frame for any requested class or interface that it implements or extends.
		// Other types are delegated to the superclass.
		if (c.isAssignableFrom(this.getClass()))
		{
			obj = this;
		}
		else
		{
			obj = super.getAdapter(c);
		}

		return obj;
	}

	/**
	 * @see #fCallStackFrame
	 */
	public SuperStackFrame getCallStackFrame()
	{
		// Equivalent to returning the field directly, whether or not it is null.
		if (fCallStackFrame != null)
		{
			return fCallStackFrame;
		}

		return null;
	}

	/**
	 * Returns character end of the current instruction pointer.
	 * 
	 * @return character end of current instruction pointer
	 * @exception DebugException
	 *                on failure - not supported
	 */
	public int getCharEnd() throws DebugException
	{
		return -1;
	}

	/**
	 * Returns character start of the current instruction pointer.
	 * 
	 * @return character start of current instruction pointer
	 * @exception DebugException
	 *                on failure - not supported
	 */
	public int getCharStart() throws DebugException
	{
		return -1;
	}

	/**
	 * Return the flow editor that refers to this flow.
	 * 
	 * @return the flowEditor
	 */
	public IEditorPart getFlowEditor()
	{
		return fFlowEditor;
	}

	/**
	 * @return Returns the flowFile.
	 */
	public IFile getFlowFile()
	{
		IFile flowFile = null;

		// Throws NullPointerException if no flow editor has been set. Returns null for inputs that
		// are not files.
		if (fFlowEditor.getEditorInput() instanceof FileEditorInput)
		{
			flowFile = ((FileEditorInput) fFlowEditor.getEditorInput()).getFile();
		}

		return flowFile;
	}

	/**
	 * Return the FlowPoint now own.
	 * 
	 * @return a flow current point.
	 */
	public FlowPoint getFlowPoint()
	{
		return fFlowPoint;
	}

	/**
	 * Returns a label for use in the presentation context.
	 */
	public String getLabel()
	{
		try
		{
			return FlowDebugUtils.getDisplayName(getName());
		}
		catch (DebugException de)
		{
			return "StackFrame"; //$NON-NLS-1$
		}
	}

	/**
	 * Returns the line number of the current instruction pointer.
	 * 
	 * @return line number of current instruction pointer. If no line number information is available or an error
	 *         occurs, -1 will be returned
	 * @exception DebugException
	 *                on failure - not supported.
	 */
	public int getLineNumber() throws DebugException
	{
		return -1;
	}

	/**
	 * Returns a string describing the type of the model presentation associated with this stack frame. For example,
	 * "java".
	 * 
	 * @return String
	 */
	public String getModelIdentifier()
	{
		return "com.ibm.etools.mft.debug.flow.model.FlowModelPresentation"; //$NON-NLS-1$
	}

	/**
	 * Returns the name of this flow.
	 * 
	 * @return The name of this flow.
	 * @exception DebugException
	 *                on failure - query failure on the associated flow
	 */
	public String getName() throws DebugException
	{
		StringBuffer msgName = new StringBuffer(""); //$NON-NLS-1$
		if (fCallStackFrame instanceof EngineFlowStackFrameWrapper)
		{
			FlowStackFrame engineFrame = ((EngineFlowStackFrameWrapper) fCallStackFrame).getEngineStackFrame();
			// Only the first flow type ID is used for the name. An empty ID array throws
			// ArrayIndexOutOfBoundsException.
			msgName.append(engineFrame.getContainedFlow().getFlowTypeIDs()[0]);
		}
		else
		{
			// The constructor guarantees the frame is one of the two engine types. After
			// setCallStackFrame, though, this cast depends on what the caller passed in.
			EngineFlowStackFrame engineFrame = (EngineFlowStackFrame) (Object) fCallStackFrame;
			msgName.append(engineFrame.getContainedFlow().getFlowTypeIDs()[0]);
		}

		msgName.append(" " //$NON-NLS-1$
				+ FlowDebugPlugin.getDefault().getResourceString("FlowUIStackFrame.name.append")); //$NON-NLS-1$

		// getLabel() passes this result through getDisplayName a second time.
		return FlowDebugUtils.getDisplayName(msgName.toString());
	}

	/**
	 * Returns the register groups for this stack frame.
	 * 
	 * @return null
	 * @exception DebugException
	 *                on failure - not supported
	 */
	public IRegisterGroup[] getRegisterGroups() throws DebugException
	{
		return null;
	}

	/**
	 * Returns the thread in which this stack frame is contained.
	 * 
	 * @return the thread in which this stack frame is contained.
	 */
	public IThread getThread()
	{
		return (IThread) getParent();
	}

	/**
	 * Returns the variables for this stack frame.
	 * 
	 * @return the variables for this stack frame.
	 * @exception DebugException
	 *                on failure - non engine flow stack frame's data is ignored.
	 */
	public IVariable[] getVariables() throws DebugException
	{
		// Variables are built once and then cached. Later changes to the call frame's data, or a
		// new frame set through setCallStackFrame, are not picked up.
		if (this.fVariables == null)
		{
			List list = Collections.EMPTY_LIST;

			fVariables = new ArrayList();

			Object[] stackFrameData = fCallStackFrame.getData();

			if (stackFrameData != null && stackFrameData.length > 0)
			{
				// read the stack frame data.
				list = new ArrayList();
				for (int i = 0; i < stackFrameData.length; i++)
				{
					list.add(stackFrameData[i]);
				}

			}
			for (int i = 0; i < list.size(); i++)
			{
				if (list.get(i) instanceof Message)
				{
					INode rootNode = ((Message) list.get(i)).getMessageRoot();
					if (rootNode instanceof NameNode)
					{
						// Only messages whose root is named WMQI_DebugMessage contribute
						// variables. Each direct child of that root becomes one FlowVariable, and
						// other data entries are skipped.
						if (((NameNode) rootNode).getNodeName().equals("WMQI_DebugMessage")) //$NON-NLS-1$
						{
							for (int j = 0; j < rootNode.getChildCount(); j++)
							{
								FlowVariable variable = new FlowVariable(this, rootNode.getChildAt(j));
								fVariables.add(variable);
							}
						}
					}
				}
			}

		}

		return (IVariable[]) fVariables.toArray(new IVariable[fVariables.size()]);
	}

	/**
	 * Returns whether this stack frame has register groups.
	 * 
	 * @return false
	 * @exception DebugException
	 *                from low level
	 */
	public boolean hasRegisterGroups() throws DebugException
	{
		return false;
	}

	/**
	 * Returns whether this stack frame has valid variables.
	 * 
	 * @return boolean
	 * @exception DebugException
	 *                if unable to access status
	 */
	public boolean hasVariables() throws DebugException
	{
		// This only checks whether the frame holds data. It can return true while getVariables()
		// returns an empty array, for example when no entry is a WMQI_DebugMessage.
		boolean hasVariables = false;

		Object[] stackFrameData = fCallStackFrame.getData();
		if (stackFrameData != null && stackFrameData.length > 0)
		{
			hasVariables = true;
		}

		return hasVariables;
	}

	/**
	 * @return boolean
	 */
	public boolean isStepping()
	{
		return false;
	}

	/**
	 * Returns if this flow instance has been suspended.
	 * 
	 * @return boolean
	 */
	public boolean isSuspended()
	{
		return ((MBThread) getParent()).isSuspended();
	}

	/**
	 * Returns if this user-flow instance has been terminated.
	 * 
	 * @return boolean
	 */
	public boolean isTerminated()
	{
		return ((MBThread) getParent()).isTerminated();
	}

	/**
	 * whether this stack frame is the top of the whole flow debugger frame.
	 * 
	 * @return boolean
	 */
	public boolean isTopStackFrame()
	{
		return fIsTopStackFrame;
	}

	/**
	 * Resume the associated user-flow through the parent thread.
	 * 
	 * @throws DebugException
	 */
	public void resume() throws DebugException
	{
		((MBThread) getParent()).resume();
	}

	/**
	 * Run to completion through the parent thread.
	 */
	public void runToCompletion()
	{
		((MBThread) getParent()).runToCompletion();
	}

	/**
	 * @param callFrame
	 *            the callFrame to set
	 */
	public void setCallStackFrame(SuperStackFrame callFrame)
	{
		// The new frame is stored only if the current frame is an engine type. Its own type is not
		// checked, and a null is accepted.
		if ((Object) this.fCallStackFrame instanceof EngineFlowStackFrame || this.fCallStackFrame instanceof EngineFlowStackFrameWrapper)
		{
			fCallStackFrame = callFrame;
		}
	}

	/**
	 * Set flow editor that refers to this flow.
	 * 
	 * @param flowEditor
	 *            the flowEditor to set
	 */
	public void setFlowEditor(IEditorPart flowEditor)
	{
		this.fFlowEditor = flowEditor;
	}

	public void setFlowEditorAndFile()
	{
		IFile flowFile = null;
		ILaunch launch = getLaunch();
		if (launch != null)
		{
			ISourceLocator locator = launch.getSourceLocator();
			if (locator != null)
			{
				Object object = locator.getSourceElement(this);
				if (object instanceof IFile)
				{
					flowFile = (IFile) object;
				}
			}

			// An editor is opened only once per frame. Locking on the IFile serialises openers
			// that share the same file instance.
			if ((flowFile != null) && (fFlowEditor == null))
			{
				// The lock covers only the open call, so two threads can both see fFlowEditor as
				// null and each go on to open.
				synchronized (flowFile)
				{
					this.fFlowEditor = MBEditorUtils.openExistingOrNewEditor(flowFile,
							"com.ibm.etools.mft.flow.editor"); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Set whether this stack frame is the top of the whole flow debugger frame.
	 * 
	 * @param isTop
	 *            the final value of {@link #fIsTopStackFrame}.
	 */
	public void setIsTopStackFrame(boolean isTop)
	{
		this.fIsTopStackFrame = isTop;
	}

	/**
	 * Steps into the associated flow through the parent thread.
	 * 
	 * @throws DebugException
	 */
	public void stepInto() throws DebugException
	{
		((MBThread) getParent()).stepInto();
		
		afterStepRequest();
	}

	/**
	 * Issues the step into request directly. Failures from creating or executing the request are
	 * swallowed, and the same code is returned either way.
	 */
	public int stepInto0() throws DebugException
	{
		try
		{
			StepRequest request = new StepIntoRequest((MBDebugTarget) getDebugTarget(), (MBThread) getThread());

			request.execute();
		}
		catch (MBDebugException e)
		{

		}

		// Each step*0 method returns a fixed code per step kind: 5 into, 6 into source, 2 over, 4
		// return.
		return 5;

	}

	/**
	 * Steps into the source of this flow if possible.
	 * 
	 * @throws DebugException
	 */
	public void stepIntoSource() throws DebugException
	{
		((MBThread) getParent()).stepIntoSource();
	}

	/**
	 * Steps into the source of this flow if possible.
	 * 
	 * @throws DebugException
	 */
	public int stepIntoSource0() throws DebugException
	{
		SourceDebugInfo sourceInfo = this.fCallStackFrame.getSourceDebugInfo();

		try
		{
			// Nothing is sent when source info is missing or disallows stepping in, but the code 6
			// is still returned.
			if (sourceInfo != null && sourceInfo.getCanStepIn())
			{
				// set hidden breakpoints on the Java source that is about to be executed.
				MBThread mbThread = (MBThread) this.getThread();
				// Hidden Java breakpoints are set only when there are classes to break in. They
				// must be in place before the step executes, so that execution halts in the
				// source.
				if (sourceInfo.getClasses().size() > 0)
				{
					MBDebugUtils.setHiddenJavaBreakpoints(this.getDebugTarget(), sourceInfo, mbThread);
				}
				
				StepRequest request = new StepIntoSourceRequest((MBDebugTarget) getDebugTarget(), mbThread);
				
				request.execute();
			}
		}
		catch (MBDebugException e)
		{
			FlowDebugUtils.logError(0, "can not create the step request.", e); //$NON-NLS-1$
		}

		return 6;

	}

	/**
	 * Steps over the associated flow through the parent thread.
	 * 
	 * @throws DebugException
	 */
	public void stepOver() throws DebugException
	{
		((MBThread) getParent()).stepOver();
	}

	public int stepOver0() throws DebugException
	{
		try
		{
			StepRequest request = new StepOverRequest((MBDebugTarget) getDebugTarget(), (MBThread) getThread());

			request.execute();
		}
		catch (MBDebugException e)
		{
		}

		return 2;
	}

	/**
	 * Steps return.
	 * 
	 * @throws DebugException
	 */
	public void stepReturn() throws DebugException
	{
		((MBThread) getParent()).stepReturn();
	}

	/**
	 * Steps return.
	 * 
	 * @throws DebugException
	 */
	public int stepReturn0() throws DebugException
	{
		try
		{
			StepRequest request = new StepReturnRequest((MBDebugTarget) getDebugTarget(), (MBThread) getThread());

			request.execute();
		}
		catch (MBDebugException e)
		{
		}

		return 4;
	}

	/**
	 * Suspends through the parent thread.
	 * 
	 * @throws DebugException
	 * 
	 */
	public void suspend() throws DebugException
	{
		((MBThread) getParent()).suspend();
	}

	/**
	 * Terminates through the parent thread.
	 * 
	 * @throws DebugException
	 * 
	 */
	public void terminate() throws DebugException
	{
		((MBThread) getParent()).terminate();
	}

}
