/*
 * Presents one ESQL call-stack frame of a broker flow to the Eclipse debug UI, wrapping an engine
 * frame that the constructor requires to be an EngineESQLStackFrame or an
 * EngineESQLStackFrameWrapper. Names, offsets and the line number are read through whichever of
 * the two types is present; the line number is resolved against the workspace ESQL file and
 * written back to the engine frame. Variables are built lazily: the first getVariables call either
 * reuses data already stored on the engine frame or sends an ESQL_VARIABLE request to the engine,
 * waits for a fixed time while a ReplyListener collects the answer, stores it on the engine frame
 * and turns each message tree into grouped variables. Resume, suspend, terminate and the step
 * calls are forwarded to the parent MBThread, while the step*0 methods send step requests straight
 * to the debug target.
 */
package com.ibm.etools.mft.debug.esql.model;

import com.ibm.etools.mft.esql.EsqlDebuggerUtil;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.debug.comm.CommMessageSender;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.comm.ICommMessageListener;
import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;
import com.ibm.etools.mft.debug.command.esql.core.CallStackFrame;
import com.ibm.etools.mft.debug.command.esql.core.ESQLCoreException;
import com.ibm.etools.mft.debug.command.esql.core.ESQLVariableContainer;
import com.ibm.etools.mft.debug.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.debug.esql.model.variable.ESQLModificationVariable;
import com.ibm.etools.mft.debug.esql.model.variable.ESQLModuleVariable;
import com.ibm.etools.mft.debug.esql.model.variable.ESQLSchemaVariable;
import com.ibm.etools.mft.debug.esql.model.variable.ESQLVariable;
import com.ibm.etools.mft.vfd.esql.model.variable.GroupVariablesObject;
import com.ibm.etools.mft.debug.esql.utils.ESQLDebugUtils;
import com.ibm.etools.mft.debug.integration.EngineESQLStackFrame;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;
import com.ibm.etools.mft.debug.integration.compability.EngineESQLStackFrameWrapper;
import com.ibm.etools.mft.debug.internal.model.IMBStackFrame;
import com.ibm.etools.mft.debug.internal.model.MBDebugElement;
import com.ibm.etools.mft.debug.internal.model.MBDebugException;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.internal.model.MBThread;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.mft.debug.message.IValueNode;
import com.ibm.etools.mft.debug.message.Message;
import com.ibm.etools.mft.debug.message.NameNode;
import com.ibm.etools.mft.debug.message.Node;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.wbi.debug.messages.DebugInfo;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;

/**
 * 
 * Represents the WMB stack frame displayable in the debug UI
 */
public class ESQLUIStackFrame extends MBDebugElement implements IMBStackFrame {

	/**
	 * Collects the reply to one ESQL_VARIABLE request for one engine; the requester reads
	 * getVariables after its wait, and a null result there means no usable reply arrived in time.
	 */
	private static final class ReplyListener implements ICommMessageListener {
		/**
		 * Stays null until a matching reply whose answer is a CallStackFrame is received.
		 */
		private List variables = null;
		private final EngineID engineId;
		private final ESQLUIStackFrame stackFrame;
		/**
		 * Set by cancel or by a disconnect of this listener's engine; once set, later replies are
		 * ignored, so variables keeps whatever it held.
		 */
		private boolean canceled = false;
		
		public ReplyListener(final EngineID engineId, final ESQLUIStackFrame stackFrame) {
			this.stackFrame = stackFrame;
			this.engineId = engineId;
		}
		
		public List getVariables() {
			return this.variables;
		}
		
		/**
		 * @see ICommMessageListener#channelMessage(java.lang.Object)
		 */
		public void channelMessage(final Object message) {
			if (message instanceof DebugInfo) {
				final DebugInfo info = (DebugInfo) message;
				// Only replies of the ESQL_VARIABLE request type are handled, and only while not
				// canceled; other DebugInfo messages pass through untouched.
				if (info.getRequestType().equals("ESQL_VARIABLE") && !this.canceled) { //$NON-NLS-1$
										
					final Object answer = info.getAnswer();
					// An answer that is not a CallStackFrame leaves variables null, which the
					// requester reports as a time-out even though the frame is still notified.
					if (answer != null && answer instanceof CallStackFrame) {
						variables = ((CallStackFrame)answer).getDataList();
					}

					// notify the thread
					synchronized (this.stackFrame) {
						// The list is stored before this monitor is taken, so the field is already
						// set even while processRequestWithReply, which is synchronized on the
						// same frame, still holds the monitor during its sleep.
						this.stackFrame.notify();
					}
				}
			}
		}

		/**
		 * @see ICommMessageListener#engineConnected(com.ibm.etools.mft.debug.comm.EngineID)
		 */
		public void engineConnected(final EngineID id) {
			// no op
		}

		/**
		 * @see ICommMessageListener#engineDisconnected(com.ibm.etools.mft.debug.comm.EngineID)
		 */
		public void engineDisconnected(final EngineID id) {
			// Disconnects of other engines are ignored; only the engine this request went to
			// cancels it.
			if (this.engineId.equals(id)) {
				this.canceled = true;
			}
		}
		/**
		 * If this listener needs to be removed before we get a reply, then cancel will be called. 
		 */
		public void cancel() {
			this.canceled = true;
		}
	}
	/**
	 * Symbol table of the dependency graph schema.
	 */
	private static final SymbolTable SYMBOL_TABLE = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Vendor Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

	/**
	 * Null until the first getVariables call; after that the same list, including a one-entry
	 * error list, is returned on every later call.
	 */
	private List fVariables;

	/**
	 * Always one of the two engine frame types when set by the constructor; the getters below rely
	 * on this for their casts.
	 */
	protected SuperStackFrame fCallStackFrame;

	protected boolean fIsTopStackFrame;

	/**
	 * Set by setCallStackFrame and cleared at the end of getVariables.
	 */
	private boolean fRefreshVariables = false;

	/**
	 * -1 means not yet resolved and -2 means the source line could not be found; getLineNumber
	 * recomputes whenever the value is negative.
	 */
	private int lineNumber = -1;

	/**
	 * Milliseconds passed to processRequestWithReply, which sleeps for the whole period before
	 * reading the reply.
	 */
	private int timeToWaitForReply = 7000;

	public ESQLUIStackFrame(IDebugElement parent, SuperStackFrame callStackFrame) throws MBDebugException {
		super(parent, parent.getDebugTarget());

		if (callStackFrame == null) {
			throw new MBDebugException("no call stack frame.");
		}
		// Rejecting other frame types here is what lets the name, offset and line getters cast to
		// the wrapper in their fallback branch without a further check.
		if (!(callStackFrame instanceof EngineESQLStackFrame) && !(callStackFrame instanceof EngineESQLStackFrameWrapper)) {
			throw new MBDebugException("stack frame type is wrong");
		}

		fCallStackFrame = callStackFrame;
		fVariables = null;

		// do a quick check to see if we can locate the file
		checkFileIntegrity();
	}

	/**
	 * Checks to see whether this stack frame can access the file containing the source for this stack frame.
	 * 
	 */
	public void checkFileIntegrity() {
		// The && short-circuits, so the line lookup in getLineNumber runs during construction only
		// for frames of type WMQI_ESQL; a result of -2 shows error 30 but the frame is still
		// built.
		try {
			if (this.getCallStackFrame().getStackFrameType().equals("WMQI_ESQL") && this.getLineNumber() == -2) { //$NON-NLS-1$

				// Display an error message, but keep going
				ESQLDebugUtils.displayError(30, new FileNotFoundException());
			}
		} catch (DebugException e) {
			// A DebugException from the line lookup is only logged, so construction still
			// succeeds.
			ESQLDebugUtils.logError(0, "Can not find esql file.", e); //$NON-NLS-1$
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	@Override
	public Object getAdapter(Class adapterType) {
		Object result = null;

		// Returns this frame when the requested type is this class or one of its supertypes or
		// interfaces; any other type is left to MBDebugElement.
		if (adapterType.isAssignableFrom(this.getClass())) {
			result = this;
		} else {
			result = super.getAdapter(adapterType);
		}
		return result;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#getCharEnd()
	 */
	public int getCharEnd() throws DebugException {
		// In the Eclipse debug model -1 means the character range is unknown, so the editor falls
		// back to highlighting by line number.
		return -1;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#getCharStart()
	 */
	public int getCharStart() throws DebugException {
		return -1;
	}

	/**
	 * Get the routine name corresponding to the stack frame.
	 * 
	 */
	public String getRoutineName() {
		// The engine frame is unwrapped from EngineESQLStackFrameWrapper when needed; the same
		// pattern serves the schema, module and offset getters below.
		if (fCallStackFrame instanceof EngineESQLStackFrame) {
			return ((EngineESQLStackFrame) fCallStackFrame).getRoutineName();
		}
		return ((EngineESQLStackFrameWrapper) fCallStackFrame).getEngineStackFrame().getRoutineName();
	}
	
	/**
	 * Get the schema name corresponding to the stack frame.
	 * 
	 */
	public String getSchemaName() {
	if (fCallStackFrame instanceof EngineESQLStackFrame) {
		return ((EngineESQLStackFrame) fCallStackFrame).getSchemaName();
		}
	return ((EngineESQLStackFrameWrapper) fCallStackFrame).getEngineStackFrame().getSchemaName();
	}
	
	/**
	 * Get the module name corresponding to the stack frame.
	 * 
	 */
	public String getModuleName() {
	if (fCallStackFrame instanceof EngineESQLStackFrame) {
		return ((EngineESQLStackFrame) fCallStackFrame).getModuleName();
	}
		return ((EngineESQLStackFrameWrapper) fCallStackFrame).getEngineStackFrame().getModuleName();
	}
	
	/**
	 * Get the start of the selected section, offset1 of the current stack frame.
	 * 
	 */
	public int getOffset1() {
		// Offset1 is what getLineNumber passes to the line lookup together with the schema, module
		// and routine names.
		if (fCallStackFrame instanceof EngineESQLStackFrame) {
			return ((EngineESQLStackFrame) fCallStackFrame).getOffset1();
		}
		return ((EngineESQLStackFrameWrapper) fCallStackFrame).getEngineStackFrame().getOffset1();
		}
	/**
	 * Get the end of the selected section, offset2 of the current stack frame.
	 * 
	 */
	public int getOffset2() {
		if (fCallStackFrame instanceof EngineESQLStackFrame) {
			return ((EngineESQLStackFrame) fCallStackFrame).getOffset2();
		}
		return ((EngineESQLStackFrameWrapper) fCallStackFrame).getEngineStackFrame().getOffset2();
	}
	
	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#getRegisterGroups()
	 */
	public IRegisterGroup[] getRegisterGroups() throws DebugException {
		return null;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#getThread()
	 */
	public IThread getThread() {
		return (IThread) getParent();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#getVariables()
	 */
	public IVariable[] getVariables() throws DebugException {

		// Built once; a non-null list is returned as it stands without contacting the engine
		// again.
		if (fVariables == null) {

			List vars = Collections.EMPTY_LIST;

			fVariables = new ArrayList();

			
			// If the engine frame already carries data from an earlier request it is reused
			// instead of sending a new one.
			if (!fCallStackFrame.hasData()) {

				MBThread myThread = (MBThread) getParent();

				try {

					// Blocks for the full timeToWaitForReply, 7000 ms by default, before any reply
					// is read.
					vars = processRequestWithReply(myThread.getEngineID(), 
							myThread.getFlowInstance(), 
							fCallStackFrame.getStackFrameNumber(),  
							timeToWaitForReply);

				} catch (InterruptedException ie) {
					// An interrupt becomes a single variable whose name is the exception message,
					// so the Variables view shows the failure instead of an empty list.
					ESQLDebugUtils.logError(0, " can not get the reply command.", ie); //$NON-NLS-1$

					INode nameNode = new NameNode(ie.getMessage());
					ESQLVariable variable = new ESQLVariable(this, nameNode);
					fVariables.add(variable);
					return (IVariable[]) fVariables.toArray(new IVariable[fVariables.size()]);
				} catch (ESQLCoreException esqlCoreException) {
					// A time-out or an answer that was not a CallStackFrame arrives here as an
					// ESQLCoreException carrying the DebugEngine.TimeOut text, shown the same way
					// as a one-entry list.
					INode nameNode = new NameNode(esqlCoreException.getMessage());
					ESQLVariable variable = new ESQLVariable(this, nameNode);
					fVariables.add(variable);
					return (IVariable[]) fVariables.toArray(new IVariable[fVariables.size()]);
				}


				//Save the returned messages in case we want to look for them again
				fCallStackFrame.setData(vars.toArray());
			} else {
				// Data returned earlier was saved on the engine frame with setData, so this path
				// lists the same messages without a round trip.
				vars = fCallStackFrame.getDataList();
			}

			// Entries that are not Message objects are skipped.
			for(int i = 0; i < vars.size(); i++){
				if(vars.get(i) instanceof Message){
					Message message = (Message) vars.get(i);
					INode node = message.getMessageRoot();

					//if NameNode name is "WMQI_DebugMessage" then add as a single ESQLVariable
					if(node instanceof NameNode && ((NameNode)node).getNodeName().equals("WMQI_DebugMessage")){
						// A root named WMQI_DebugMessage is shown whole as one variable rather
						// than split into groups.
						ESQLVariable var = new ESQLVariable(this, node);
						fVariables.add(var);
						
					}
					//else convert specific NameNodes to ESQLModificationVariables and lump them by class for display
					else{
						// Each message adds its own schema and module groups, so two messages give
						// two sets of groups.
						fVariables = addVariables(node, fVariables);
					}

				}
			}

		}
		fRefreshVariables = false;
		return (IVariable[]) fVariables.toArray(new IVariable[fVariables.size()]);
	}

	/**
	 * Sends one ESQL_VARIABLE request for the given stack frame number and returns the reply's
	 * data list; synchronized on this frame, the same monitor the listener notifies.
	 */
	public synchronized List processRequestWithReply(final EngineID engineID, final FlowInstance flowInstance, final int stackFrameNumber, final long timeOut) throws InterruptedException, ESQLCoreException { // wait timeout
																								
		final List vars = null;
		// With no flow instance nothing is sent and null is returned.
		if (flowInstance != null) {
			final DebugInfo info = new DebugInfo("ESQL_VARIABLE"); //$NON-NLS-1$
			ReplyListener listener = null;
			try {	
				// The second constructor argument is passed as null here; only the flow instance
				// and the frame number describe the request.
				info.setRequestParam(new ESQLVariableContainer(flowInstance, null, stackFrameNumber));

				// register for replies
				listener = new ReplyListener(engineID, this);
				// The listener is registered before the message is sent so that a reply arriving
				// right after the send is not missed.
				MBDebugPlugin.getDefault().getCommMessageListener().addListener(listener, engineID);

				// send message
				CommMessageSender.getInstance().sendGenericMessage(engineID, info);

				// wait for the reply
				Thread.sleep(timeOut);

				// unregister
				MBDebugPlugin.getDefault().getCommMessageListener().removeListener(listener, engineID);

				// Read only after the listener has been removed, so no later reply can change the
				// outcome.
				List l = listener.getVariables();

				// Null covers both no reply within the wait and a reply whose answer was not a
				// CallStackFrame.
				if (l == null) {
					throw new ESQLCoreException(MBDebugPlugin.getDefault().getResourceString("DebugEngine.TimeOut")); //$NON-NLS-1$
				}
				return l;
			} catch (DebugCommException dce) {
				ESQLDebugUtils
					.logError(0, "Can not query variables.", dce); //$NON-NLS-1$
				// A communication failure is logged and reported to the caller as a null list.
				return null;
			} catch (InterruptedException ientr) {
				// if thrown, remove listener
				if (listener != null) {
					// Canceling first makes the listener ignore a reply that is still in flight
					// before it is removed; the interrupt is then passed on to getVariables.
					listener.cancel();
					MBDebugPlugin.getDefault().getCommMessageListener().removeListener(listener, engineID);
				}
				throw ientr;
			}
		}
		return vars;

	}

	/**
	 * Add Variables by classification to display in the Debug Variables view
	 */
	private List addVariables(INode node, List vector)
	{
		// The schema and module groups are added to the list first, with kind -1, and removed at
		// the end if nothing was put in them, so they always precede the routine-level entries.
		GroupVariablesObject schemaGroupsObject = new GroupVariablesObject();
		ESQLSchemaVariable schemaGroup = new ESQLSchemaVariable(this,schemaGroupsObject,-1);
		vector.add(schemaGroup);
		
		GroupVariablesObject moduleGroupsObject = new GroupVariablesObject();
		ESQLModuleVariable moduleGroup = new ESQLModuleVariable(this,moduleGroupsObject,-1);
		vector.add(moduleGroup);
		
		// The root is expected to be a Node; each child is a named section whose children are the
		// individual values.
		Vector children = ((Node) node).children();
		
		for(int i = 0; i < children.size(); i++ ){
			INode child = (INode) children.get(i);
			
			Vector grandChildren = child.children();
			
			// Sections are matched by name, and each match passes a fixed kind code, 0 to 8, to
			// ESQLModificationVariable; schema constants go into the schema group, the four module
			// sections into the module group, and routine sections straight into the list.
			if(child instanceof NameNode && ((NameNode)child).getNodeName().equals("SchemaConstants"))
			{

				for(int j = 0; j < grandChildren.size(); j++){
					// Only IValueNode children are taken for these sections; other node types
					// under them are skipped.
					if(grandChildren.get(j) instanceof IValueNode){
						
						schemaGroup.addVariable(new ESQLModificationVariable(this,grandChildren.get(j), 0));
					}
				}
			}
			else if(child instanceof NameNode && ((NameNode)child).getNodeName().equals("ModuleConstants"))
			{
				for(int j = 0; j < grandChildren.size(); j++){
					if(grandChildren.get(j) instanceof IValueNode){
						moduleGroup.addVariable(new ESQLModificationVariable(this,grandChildren.get(j), 1));
					}
				}
			}
			else if(child instanceof NameNode && ((NameNode)child).getNodeName().equals("ModuleScalarVariables"))
			{
				for(int j = 0; j < grandChildren.size(); j++){
					if(grandChildren.get(j) instanceof IValueNode){
						moduleGroup.addVariable(new ESQLModificationVariable(this,grandChildren.get(j), 2));
					}
				}
			}
			else if(child instanceof NameNode && ((NameNode)child).getNodeName().equals("ModuleScalarReferences"))
			{
				for(int j = 0; j < grandChildren.size(); j++){
					if(grandChildren.get(j) instanceof IValueNode){
						moduleGroup.addVariable(new ESQLModificationVariable(this,grandChildren.get(j), 3));
					}
				}
			}
			else if(child instanceof NameNode && ((NameNode)child).getNodeName().equals("ModuleTreeReferences"))
			{
				for(int j = 0; j < grandChildren.size(); j++){
					if(grandChildren.get(j) instanceof IValueNode){
						moduleGroup.addVariable(new ESQLModificationVariable(this,grandChildren.get(j), 4));
					}
				}
			}
			else if(child instanceof NameNode && ((NameNode)child).getNodeName().equals("RoutineConstants"))
			{
				for(int j = 0; j < grandChildren.size(); j++){
					if(grandChildren.get(j) instanceof IValueNode){
						vector.add(new ESQLModificationVariable(this,grandChildren.get(j), 5));
					}
				}
			}
			else if(child instanceof NameNode && ((NameNode)child).getNodeName().equals("RoutineScalarVariables"))
			{
				for(int j = 0; j < grandChildren.size(); j++){
					if(grandChildren.get(j) instanceof IValueNode){
						vector.add(new ESQLModificationVariable(this,grandChildren.get(j), 6));
					}
				}
			}
			else if(child instanceof NameNode && ((NameNode)child).getNodeName().equals("RoutineScalarReferences"))
			{
				for(int j = 0; j < grandChildren.size(); j++){
					if(grandChildren.get(j) instanceof IValueNode){
						vector.add(new ESQLModificationVariable(this,grandChildren.get(j), 7));
					}
				}
			}
			else if(child instanceof NameNode && ((NameNode)child).getNodeName().equals("RoutineTreeReferences"))
			{
				for(int j = 0; j < grandChildren.size(); j++){
					// Routine tree references accept any INode child, not just value nodes, since
					// tree entries may carry child structure.
					if(grandChildren.get(j) instanceof INode){
						vector.add(new ESQLModificationVariable(this,grandChildren.get(j), 8));
					}
				}
			}
			else{
				//all other listings are added directly to the list
				for(int j = 0; j < grandChildren.size(); j++){
					// Sections with any other name are added directly with kind 7, the same code
					// used for RoutineScalarReferences.
					if(grandChildren.get(j) instanceof INode){
						vector.add(new ESQLModificationVariable(this,grandChildren.get(j), 7));
					}
				}
			}
			
		}
		
		
		// Example: a tree with two SchemaConstants values and one RoutineScalarVariables value
		// yields the schema group holding two variables followed by one routine variable, because
		// the empty module group is removed here.
		if(schemaGroup.getChildren().length == 0){
			vector.remove(schemaGroup);
		}
		if(moduleGroup.getChildren().length == 0){
			vector.remove(moduleGroup);
		}
		
		return vector;
	}
	
	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#hasRegisterGroups()
	 */
	public boolean hasRegisterGroups() throws DebugException {
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#hasVariables()
	 */
	public boolean hasVariables() throws DebugException {
		// Reports only data already stored on the engine frame; it never sends a request, so
		// before the first getVariables fetch it returns false unless the engine frame already
		// held data.
		Object[] o = fCallStackFrame.getData();

		if (o == null) {
			return false;
		}

		if (o.length > 0) {
			return true;
		}

		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canStepInto()
	 */
	public boolean canStepInto() {
		// All three step checks use the same rule as resume: stepping is allowed whenever the
		// parent thread can resume.
		return this.canResume();
	}

	public boolean canStepOver() {
		return this.canResume();
	}

	public boolean canStepReturn() {
		return this.canResume();
	}

	public boolean isStepping() {
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepInto()
	 */
	public void stepInto() throws DebugException {
		((MBThread) getParent()).stepInto();
	}

	/**
	 * Sends a step-into request to the debug target and returns the fixed code 7, the same code
	 * stepIntoSource0 returns.
	 */
	public int stepInto0() throws DebugException {
		SourceDebugInfo sourceDebugInfo = fCallStackFrame.getSourceDebugInfo();
		// set hidden Java breakpoints when the frame allows stepping into Java classes
		if (sourceDebugInfo != null && sourceDebugInfo.getCanStepIn() && sourceDebugInfo.getClasses().size() > 0) {
			// Hidden Java breakpoints are placed before the step request is sent, and only when
			// the source info allows stepping in and lists at least one class.
			MBDebugUtils.setHiddenJavaBreakpoints(getDebugTarget(), sourceDebugInfo, (MBThread) getThread());
		}
		try {
			new StepIntoRequest((MBDebugTarget) getDebugTarget(), (MBThread) getThread()).execute();
		} catch (MBDebugException e) {
			// A failure to create the request is logged but the code is still returned.
			ESQLDebugUtils.logError(0, "can not create the step request.", e); //$NON-NLS-1$
		}
		return 7;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepOver()
	 */
	public void stepOver() throws DebugException {
		((MBThread) getParent()).stepOver();
	}

	/**
	 * Sends a step-over request and returns the fixed code 9; creation failures are only logged.
	 */
	public int stepOver0() throws DebugException {
		try {
			new StepOverRequest((MBDebugTarget) getDebugTarget(), (MBThread) getThread()).execute();
		} catch (MBDebugException e) {
			ESQLDebugUtils.logError(0, "can not create the step request.", e); //$NON-NLS-1$
		}
		return 9;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepReturn()
	 */
	public void stepReturn() throws DebugException {
		((MBThread) getParent()).stepReturn();
	}

	/**
	 * Sends a step-return request and returns the fixed code 8; creation failures are only logged.
	 */
	public int stepReturn0() throws DebugException {
		try {
			new StepReturnRequest((MBDebugTarget) getDebugTarget(), (MBThread) getThread()).execute();
		} catch (MBDebugException e) {
			ESQLDebugUtils.logError(0, "can not create the step request.", e); //$NON-NLS-1$
		}
		return 8;
	}

	/**
	 * @see org.eclipse.debug.core.model.IResume#canResume()
	 */
	public boolean canResume() {
		// All suspend, resume and terminate state is taken from the parent MBThread; this frame
		// keeps none of its own.
		return ((MBThread) getParent()).canResume();
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#canSuspend()
	 */
	public boolean canSuspend() {
		return ((MBThread) getParent()).canSuspend();
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#isSuspended()
	 */
	public boolean isSuspended() {
		return ((MBThread) getParent()).isSuspended();
	}

	/**
	 * Resumes the parent thread.
	 * 
	 * @see org.eclipse.debug.core.model.IResume#resume()
	 */
	public void resume() throws DebugException {
		((MBThread) getParent()).resume();
	}

	/**
	 * Suspends the parent thread.
	 * 
	 * @see org.eclipse.debug.core.model.ISuspendResume#suspend()
	 */
	public void suspend() throws DebugException {
		((MBThread) getParent()).suspend();
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#canTerminate()
	 */
	public boolean canTerminate() {
		return ((MBThread) getParent()).canTerminate();
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#isTerminated()
	 */
	public boolean isTerminated() {
		return ((MBThread) getParent()).isTerminated();
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#terminate()
	 */
	public void terminate() throws DebugException {
		((MBThread) getParent()).terminate();
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getLabel()
	 */
	public String getLabel() {
		String n = null;
		try {
			n = getName();
		} catch (DebugException de) {
			// A failure to build the name falls back to this fixed label, so the debug views
			// always get text.
			n = "StackFrame";
		}

		return n;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#getLineNumber()
	 */
	public int getLineNumber() throws DebugException {
		// line number that the engine sent over
		if (lineNumber < 0 && this.fCallStackFrame != null) {
			// The engine-reported line is taken first; it stays the result when the launch's
			// source locator yields no workspace IFile.
			if (fCallStackFrame instanceof EngineESQLStackFrame) {
				lineNumber = ((EngineESQLStackFrame) fCallStackFrame).getLineNumber();
			}
			else if (fCallStackFrame instanceof EngineESQLStackFrameWrapper) {
				lineNumber = ((EngineESQLStackFrameWrapper) fCallStackFrame).getEngineStackFrame().getLineNumber();
			}
			// The launch's source locator maps this frame to its ESQL source; only an IFile result
			// triggers the lookup below.
			final Object sourceElement = this.getLaunch().getSourceLocator().getSourceElement(this);

			if (sourceElement instanceof IFile) {
				final IFile esqlFile = (IFile) sourceElement;
				if (esqlFile == null) {
					this.setLineNumber(-2);
				} else {
					final EsqlDebuggerUtil esu = new EsqlDebuggerUtil();
					try {
						// Example: with the cached value at -1, the engine reporting 40 and the
						// lookup finding 42, both this field and the engine frame end up at 42,
						// and later calls return 42 without another lookup.
						lineNumber = esu.findLineForDebugUriAndOffset(esqlFile.getProject(), getSchemaName(), getModuleName(), getRoutineName(), getOffset1());

						// reset the engine value to the correct line for next time it is needed
						if (fCallStackFrame instanceof EngineESQLStackFrame) {
							((EngineESQLStackFrame) fCallStackFrame).setLineNumber(lineNumber);
						} else if (fCallStackFrame instanceof EngineESQLStackFrameWrapper) {
							((EngineESQLStackFrameWrapper) fCallStackFrame).getEngineStackFrame().setLineNumber(lineNumber);
						}
					} catch (final Exception e) {
						// Any failure of the lookup stores -2; since that is negative, the next
						// call tries again, and checkFileIntegrity treats -2 as a missing file.
						lineNumber = -2;
					}
				}
			}
		}
		return lineNumber;
	}

	/**
	 * Sets the line number on the underlying engine stack frame.
	 * 
	 * @param lineNumber -
	 *            the line number
	 */
	public void setLineNumber(final int lineNumber) {

		// Only the engine frame is updated; the cached field here is left as it is.
		if (fCallStackFrame != null) {
			if (fCallStackFrame instanceof EngineESQLStackFrame) {
				((EngineESQLStackFrame) fCallStackFrame).setLineNumber(lineNumber);
			} else if (fCallStackFrame instanceof EngineESQLStackFrameWrapper) {
				((EngineESQLStackFrameWrapper) fCallStackFrame).getEngineStackFrame().setLineNumber(lineNumber);
			}
		}
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getName()
	 */
	public String getName() throws DebugException {
		final String className = ""; //$NON-NLS-1$
		String lineNumberText = ""; //$NON-NLS-1$
		if (lineNumber > 0) {
			lineNumberText = " " + ESQLDebugPlugin.getDefault().getResourceString("ESQL_Line") + ": " + lineNumber; //$NON-NLS-1$
		} else {
			lineNumberText = MBDebugPlugin.getDefault().getResourceString("MBModelPresentation.<line_not_available>"); //$NON-NLS-1$
		}

		String n = null;
		if (fCallStackFrame instanceof EngineESQLStackFrame) {
			n = className + ((EngineESQLStackFrame) fCallStackFrame).getName() + lineNumberText;
		} else {
			n = className + ((EngineESQLStackFrameWrapper) fCallStackFrame).getEngineStackFrame().getName() + lineNumberText;
		}

		return n;
	}

	/**
	 * Returns the engine stack frame backing this frame.
	 */
	public SuperStackFrame getCallStackFrame() {
		return fCallStackFrame;
	}

	/**
	 * Replaces the engine stack frame backing this frame and marks the variables for refresh.
	 */
	public void setCallStackFrame(SuperStackFrame callStackFrame) {

		// The replacement is accepted based on the type of the current frame, not of the new one;
		// the refresh flag is set in either case.
		if (fCallStackFrame instanceof EngineESQLStackFrameWrapper || fCallStackFrame instanceof EngineESQLStackFrame) {
			fCallStackFrame = callStackFrame;
		}
		fRefreshVariables = true;
	}


	/**
	 * @see com.ibm.etools.mft.debug.internal.model.IMBStackFrame#isTopStackFrame()
	 */
	public boolean isTopStackFrame() {
		return fIsTopStackFrame;
	}

	/**
	 * @see com.ibm.etools.mft.debug.internal.model.IMBStackFrame#setIsTopStackFrame(boolean)
	 */
	public void setIsTopStackFrame(boolean isTopStackFrame) {
		fIsTopStackFrame = isTopStackFrame;
	}

	public String getModelIdentifier() {
		// The Eclipse debug UI uses this identifier to choose the model presentation for this
		// frame.
		return "com.ibm.etools.mft.debug.esql.ESQLModelPresentation"; //$NON-NLS-1$
	}


	/**
	 * Run-to-completion ability and the action itself are taken from the parent thread.
	 */
	public boolean canRunToCompletion() {
		return ((MBThread) getParent()).canRunToCompletion();
	}

	public void runToCompletion() {
		((MBThread) getParent()).runToCompletion();
	}


	/**
	 * Stepping into source is not offered for ESQL frames; the related methods below return the
	 * fixed code 7 or do nothing.
	 */
	public boolean canStepIntoSource() {
		return false;
	}

	public int stepIntoSource0() throws DebugException {
		return 7;
	}


	public void stepIntoSource() throws DebugException {
	}


	/**
	 * Left empty, so nothing runs here after a step request.
	 */
	public void afterStepRequest() {
	}
}
