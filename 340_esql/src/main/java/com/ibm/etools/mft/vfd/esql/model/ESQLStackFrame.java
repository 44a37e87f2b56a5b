/*
 * Models one routine frame of a suspended ESQL flow thread for the Eclipse debug model by wrapping
 * a CallStackFrame. Every step, suspend, resume and terminate request, and every query about
 * whether one is allowed, goes to the parent element, which is cast to ESQLThread. Variables are
 * fetched lazily: the first getVariables call sends a QueryVariablesCommand for this frame's
 * number and caches the reply in the CallStackFrame, and later calls reuse that cache. The frame
 * label joins the routine name with either a source line number or, for mapping nodes, statement
 * text from the DebuggerMappingTable.
 */
package com.ibm.etools.mft.vfd.esql.model;

import com.ibm.etools.mft.esql.DebuggerMappingTable;
import com.ibm.etools.mft.esql.EsqlDebuggerUtil;
import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.vfd.esql.ESQLFlowUtils;
import com.ibm.etools.mft.vfd.esql.ESQLUtils;
import com.ibm.etools.mft.vfd.esql.model.variable.ESQLModificationVariable;
import com.ibm.etools.mft.vfd.esql.model.variable.ESQLModuleVariable;
import com.ibm.etools.mft.vfd.esql.model.variable.ESQLSchemaVariable;
import com.ibm.etools.mft.vfd.esql.model.variable.ESQLVariable;
import com.ibm.etools.mft.vfd.esql.model.variable.GroupVariablesObject;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.engine.FlowDirector;
import com.ibm.etools.vfd.engine.FlowStateMachine;
import com.ibm.etools.vfd.engine.markers.MoreFlowUtils;
import com.ibm.etools.vfd.mft.esql.command.QueryVariablesCommand;
import com.ibm.etools.vfd.mft.esql.core.CallStackFrame;
import com.ibm.etools.vfd.mft.esql.core.ESQLCoreException;
import com.ibm.etools.vfd.mft.message.INode;
import com.ibm.etools.vfd.mft.message.IValueNode;
import com.ibm.etools.vfd.mft.message.Message;
import com.ibm.etools.vfd.mft.message.NameNode;
import com.ibm.etools.vfd.mft.message.Node;
import com.ibm.etools.vfd.ui.FCBFlowViewManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;

/**
 * Stack Frame lise item represents a routine being called 
 *
 */
public class ESQLStackFrame extends ESQLDebugElement implements IStackFrame{
	public static final String copyright =
	"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor "+//$NON-NLS-1$
	"2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - "+//$NON-NLS-1$ 
	"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$       

	/**
	 * Supplies the names, offsets, line number and cached variable data that nearly every method
	 * reads; the constructor rejects null.
	 */
	protected CallStackFrame fCallStackFrame;
	protected String fLastRoutineName;
	/**
	 * This field and fLastRoutineName are only stored and returned here; callers set them.
	 */
	protected boolean fIsTopStackFrame;
	/**
	 * Raised by setCallStackFrame when the wrapped frame is replaced.
	 */
	private boolean fRefreshVariables = false ;
	
	/**
	 * Passed to processESQLRequestWithReply as the limit on how long getVariables waits for the
	 * variables reply.
	 */
	private int timeToWaitForReply = 7000;



	/**
	 * Creates a new ESQLStackFrame for the given parent element and call stack frame
	 *
	 * @param dbgElement parent element
	 * @param frame call stack frame
	 */
	public ESQLStackFrame(IDebugElement dbgElement, CallStackFrame frame) throws ESQLDebugException{
		// The parent becomes the thread that getThread and all the delegating methods cast to
		// ESQLThread, so it must be one.
		super(dbgElement,dbgElement.getDebugTarget());
		// Rejecting a null frame up front lets the other methods dereference fCallStackFrame
		// without checks.
		if(frame == null){
			throw new ESQLDebugException("no call stack frame."); //$NON-NLS-1$
		}
		fCallStackFrame = frame;

	}

	/**
	 * @see IStackFrame
	 */
	public int getCharEnd() throws DebugException {
		// -1 reports that no character range is known, so the debug UI falls back to
		// getLineNumber.
		return -1;
	}

	/**
	 * @see IStackFrame
	 */
	public int getCharStart() throws DebugException {
		return -1;
	}

	/**
	 * @see IStackFrame
	 */
	public String getRoutineName(){
		// Returns CallStackFrame.getName, not CallStackFrame.getRoutineName, which the mapping
		// lookups use instead.
		return fCallStackFrame.getName();
	}

	/**
	 * Offsets used as keys for mapping-table lookups and for the source line search in
	 * getLineNumber.
	 */
	public int getOffset1(){
		return fCallStackFrame.getOffset1();
	}
	public int getOffset2(){
		return fCallStackFrame.getOffset2();
	}
	
	/**
	 * @see IStackFrame
	 */
	public IRegisterGroup[] getRegisterGroups()throws DebugException{
		// Matches hasRegisterGroups, which returns false.
		return null;
	}

	/**
	 * @see IStackFrame
	 */
	public IThread getThread(){
		return (IThread) getParent();
	}

	/**
	 * @see IStackFrame
	 */
	public IVariable[] getVariables()throws DebugException{
		
		// Default used when nothing is fetched; it is replaced by either the reply or the cached
		// data before the loop.
		List dataList = Collections.EMPTY_LIST;
		ArrayList list = new ArrayList();
		
		// Only the first call for a frame queries remotely; once setData has stored a reply, later
		// calls read it back.
		if(!fCallStackFrame.hasData()){	
			QueryVariablesCommand reqDebug = null;
			FlowInstance instance = null;	
			try{
				// The parent thread's flow instance identifies which running flow the query is
				// sent to.
				instance = ((ESQLThread)getParent()).getFlowInstance();
				reqDebug = new QueryVariablesCommand(instance, fCallStackFrame.getStackFrameNumber());
			}catch(VFDCommException e){
				ESQLUtils.logError(0, "Can not query variables.", e);
				// If the command cannot be built, the caller gets null rather than an empty array.
				return null;
			}
			try {
				// Blocks for up to timeToWaitForReply waiting for the reply to this request.
				dataList = ESQLDebugPlugin.getDefault().getESQLDebugEngine().processESQLRequestWithReply(reqDebug, instance, timeToWaitForReply);
			} catch (InterruptedException e) {
				ESQLUtils.logError(0, " can not get the reply command.", e);
				// The interruption message is shown as a single pseudo-variable so the view
				// explains the failure; nothing is cached, so the next call queries again.
				NameNode nameNode = new NameNode(e.getMessage());
				IVariable var = new ESQLVariable(this, nameNode);
				list.add(var);
				return (IVariable[]) list.toArray(new IVariable[list.size()]);
			} catch (ESQLCoreException e) {
				// Same pseudo-variable fallback as above, but without logging.
				NameNode nameNode = new NameNode(e.getMessage());
				IVariable var = new ESQLVariable(this, nameNode);
				list.add(var);
				return (IVariable[]) list.toArray(new IVariable[list.size()]);
			}
			
			// The reply is cached as an array, and hasVariables reads this same array.
			fCallStackFrame.setData(dataList.toArray());
		}else{
			dataList = fCallStackFrame.getDataList();
		}
				
		// Only Message elements of the reply produce variables; any other element is skipped.
		for (int i = 0; i < dataList.size(); i++ ){
			
			if(dataList.get(i) instanceof Message){
				Message msg = (Message)(dataList.get(i));
				INode msgRoot = msg.getMessageRoot();
				// A root named WMQI_DebugMessage is shown whole as one variable; any other root is
				// split into variable groups by addVariables.
				if (msgRoot instanceof NameNode && ((NameNode)msgRoot).getNodeName().equals("WMQI_DebugMessage")){ //$NON-NLS-1$
					IVariable var = new ESQLVariable(this,msgRoot);
					list.add(var);
				} else {
					// addVariables appends to and returns the same list, so the reassignment keeps
					// the same object.
					list = addVariables(msgRoot, list);
				}
			}
		}
		return (IVariable[]) list.toArray(new IVariable[list.size()]);
	}

	/**
	 * Appends a schema group and a module group first, then routine-level variables directly, and
	 * finally drops whichever group stayed empty. For example, a root with ModuleConstants holding
	 * two value nodes and RoutineScalarVariables holding one yields [module group with 2 children,
	 * routine variable], and the schema group is removed.
	 */
	private ArrayList addVariables(INode nameNode, ArrayList list) {
		
		Vector vec = null;
		
		// Variable kinds passed on to ESQLModificationVariable, one per group node
		final int SCHEMA_CONSTANTS = 0; 
		final int MODULE_CONSTANTS = 1;
		final int MODULE_SCALAR_VARIABLES = 2;
		final int MODULE_SCALAR_REFERENCES = 3;
		final int MODULE_TREE_REFERENCES = 4;
		final int ROUTINE_CONSTANTS = 5;
		final int ROUTINE_SCALAR_VARIABLES = 6;
		final int ROUTINE_SCALAR_REFERENCES = 7; 
		final int ROUTINE_TREE_REFERENCES = 8; 
		
		GroupVariablesObject schemaVars = new GroupVariablesObject();
		ESQLSchemaVariable schemaVar = new ESQLSchemaVariable(this,schemaVars, -1);
		// Groups are added before any routine variable so they head the list; they are removed at
		// the end if nothing was added to them.
		list.add(schemaVar);
		
		GroupVariablesObject moduleVars = new GroupVariablesObject();
		ESQLModuleVariable moduleVar = new ESQLModuleVariable(this,moduleVars, -1);
		list.add(moduleVar);
		
		INode mapping = nameNode;
		
		// The root must be a Node, because the cast throws ClassCastException otherwise.
		vec = ((Node)mapping).children();
		for (int count = 0; count < vec.size(); count++) {
			INode childValNode = (INode)vec.get(count);
			
			Vector childVec = childValNode.children();
			
			// Only NameNode children with exactly these names are handled; children with any other
			// name are ignored.
			if (childValNode instanceof NameNode && ((NameNode)childValNode).getNodeName().equals("SchemaConstants")){ //$NON-NLS-1$
				for(int vecIdx = 0; vecIdx < childVec.size(); vecIdx ++){
					// Children that are not value nodes, or whose value type is "UNKNOWN", are
					// left out of every group except tree references.
					if (childVec.get(vecIdx) instanceof IValueNode && !((IValueNode)childVec.get(vecIdx)).getNodeValueType().equals("UNKNOWN")){ //$NON-NLS-1$
						schemaVar.addVariable(new ESQLModificationVariable(this,childVec.get(vecIdx), SCHEMA_CONSTANTS));
					}
				}
			} else if (childValNode instanceof NameNode && ((NameNode)childValNode).getNodeName().equals("ModuleConstants")){ //$NON-NLS-1$
				for(int vecIdx = 0; vecIdx < childVec.size(); vecIdx ++){
					if (childVec.get(vecIdx) instanceof IValueNode && !((IValueNode)childVec.get(vecIdx)).getNodeValueType().equals("UNKNOWN")){ //$NON-NLS-1$
						moduleVar.addVariable(new ESQLModificationVariable(this,childVec.get(vecIdx), MODULE_CONSTANTS));
					}
				}
			} else if (childValNode instanceof NameNode && ((NameNode)childValNode).getNodeName().equals("ModuleScalarVariables")){ //$NON-NLS-1$
				for(int vecIdx = 0; vecIdx < childVec.size(); vecIdx ++){
					if (childVec.get(vecIdx) instanceof IValueNode && !((IValueNode)childVec.get(vecIdx)).getNodeValueType().equals("UNKNOWN")){ //$NON-NLS-1$
						moduleVar.addVariable(new ESQLModificationVariable(this,childVec.get(vecIdx), MODULE_SCALAR_VARIABLES));
					}
				}
			} else if (childValNode instanceof NameNode && ((NameNode)childValNode).getNodeName().equals("ModuleScalarReferences")){ //$NON-NLS-1$
				for(int vecIdx = 0; vecIdx < childVec.size(); vecIdx ++){
					if (childVec.get(vecIdx) instanceof IValueNode && !((IValueNode)childVec.get(vecIdx)).getNodeValueType().equals("UNKNOWN")){ //$NON-NLS-1$
						moduleVar.addVariable(new ESQLModificationVariable(this,childVec.get(vecIdx), MODULE_SCALAR_REFERENCES));
					}
				}
			}else if (childValNode instanceof NameNode && ((NameNode)childValNode).getNodeName().equals("ModuleTreeReferences")){ //$NON-NLS-1$
				for(int vecIdx = 0; vecIdx < childVec.size(); vecIdx ++){
					if (childVec.get(vecIdx) instanceof IValueNode && !((IValueNode)childVec.get(vecIdx)).getNodeValueType().equals("UNKNOWN")){ //$NON-NLS-1$
						moduleVar.addVariable(new ESQLModificationVariable(this,childVec.get(vecIdx), MODULE_TREE_REFERENCES));
					}
				}
			
				
				// routine items below
				
				
			} else if (childValNode instanceof NameNode && ((NameNode)childValNode).getNodeName().equals("RoutineConstants")){ //$NON-NLS-1$
				// Routine-level items are not grouped; each one goes straight into the returned
				// list after the groups.
				for(int vecIdx = 0; vecIdx < childVec.size(); vecIdx ++){
					if (childVec.get(vecIdx) instanceof IValueNode && !((IValueNode)childVec.get(vecIdx)).getNodeValueType().equals("UNKNOWN")){ //$NON-NLS-1$
						list.add(new ESQLModificationVariable(this,childVec.get(vecIdx), ROUTINE_CONSTANTS ));
					}
				}
			} else if (childValNode instanceof NameNode && ((NameNode)childValNode).getNodeName().equals("RoutineScalarVariables")){ //$NON-NLS-1$
				for(int vecIdx = 0; vecIdx < childVec.size(); vecIdx ++){
					if (childVec.get(vecIdx) instanceof IValueNode && !((IValueNode)childVec.get(vecIdx)).getNodeValueType().equals("UNKNOWN")){ //$NON-NLS-1$
						list.add(new ESQLModificationVariable(this,childVec.get(vecIdx), ROUTINE_SCALAR_VARIABLES ));
					}
				}
			} else if (childValNode instanceof NameNode && ((NameNode)childValNode).getNodeName().equals("RoutineScalarReferences")){ //$NON-NLS-1$
				for(int vecIdx = 0; vecIdx < childVec.size(); vecIdx ++){
					if (childVec.get(vecIdx) instanceof IValueNode && !((IValueNode)childVec.get(vecIdx)).getNodeValueType().equals("UNKNOWN")){ //$NON-NLS-1$
						list.add(new ESQLModificationVariable(this,childVec.get(vecIdx), ROUTINE_SCALAR_REFERENCES ));
					}
				}
			} else if (childValNode instanceof NameNode && ((NameNode)childValNode).getNodeName().equals("RoutineTreeReferences")){ //$NON-NLS-1$
				for(int vecIdx = 0; vecIdx < childVec.size(); vecIdx ++){
					// Tree references accept any INode child and skip the "UNKNOWN" value-type
					// filter that the other groups apply.
					if (childVec.get(vecIdx) instanceof INode){ 
						list.add(new ESQLModificationVariable(this,childVec.get(vecIdx), ROUTINE_TREE_REFERENCES ));
					}
				}
				 
			}
			
		}
		// remove vars group object if there are no children
		if (schemaVar.getChildren().length == 0){
			// Removes the schema group by identity, because it is the same object added earlier.
			list.remove(schemaVar);
		}
		if (moduleVar.getChildren().length == 0){
			list.remove(moduleVar);
		}
		
		return list;
	}

	/**
	 * @see IStackFrame
	 */
	public boolean hasRegisterGroups()throws DebugException{
		return false;
	}

	/**
	 * @see IStackFrame
	 */
	public boolean hasVariables()throws DebugException{
		// Reads only cached data and never sends a query, so it returns true only for a non-null
		// array with at least one element.
		Object[] elems = fCallStackFrame.getData();
		if(elems == null){
			return false;
		}else{
			if(elems.length > 0){
				return true;
			}else{
				return false;
			}
		}
	}

	/**
	 * @see IStep
	 */
	public boolean canStepInto(){
		// Stepping in any direction is allowed exactly when the thread can resume.
		return canResume();
	}

	/**
	 * @see IStep
	 */
	public boolean canStepOver(){
		return canResume();
	}

	/**
	 * @see IStep
	 */
	public boolean canStepReturn(){
		return canResume();
	}

	/**
	 * @see IStep
	 */
	public boolean isStepping(){
		// Always false, even while the thread is performing a step.
		return false;
	}

	/**
	 * @see IStep
	 */
	public void stepInto() throws DebugException{
		((ESQLThread)getParent()).stepInto();
	}

	/**
	 * @see IStep
	 */
	public void stepOver()throws DebugException{
		((ESQLThread)getParent()).stepOver();
	}

	/**
	 * @see IStep
	 */
	public void stepReturn()throws DebugException{
		((ESQLThread)getParent()).stepReturn();
	}

	/**
	 * @see ISuspendResume
	 */
	public boolean canResume(){
		// This delegation, and the ones below, read or change the state of the whole thread, not
		// of this frame alone.
		return ((ESQLThread)getParent()).canResume();
	}

	/**
	 * @see ISuspendResume
	 */
	public boolean canSuspend(){
		return ((ESQLThread)getParent()).canSuspend();
	}

	/**
	 * @see ISuspendResume
	 */
	public boolean isSuspended(){
		return ((ESQLThread)getParent()).isSuspended();
	}

	/**
	 * @see ISuspendResume
	 */
	public void resume()throws DebugException{
		((ESQLThread)getParent()).resume();
	}

	/**
	 * @see ISuspendResume
	 */
	public void suspend()throws DebugException{
			((ESQLThread)getParent()).suspend();
	}

	/**
	 * @see ITerminate
	 */
	public boolean canTerminate(){
		return ((ESQLThread)getParent()).canTerminate();
	}

	/**
	 * @see ITerminate
	 */
	public boolean isTerminated(){
		return ((ESQLThread)getParent()).isTerminated();
	}

	/**
	 * @see ITerminate
	 */
	public void terminate()throws DebugException{
		((ESQLThread)getParent()).terminate();
	}

	/**
	 * @see com.ibm.etools.debug.core.model.IDebugElement#getLabel()
	 */
	public String getLabel() {
		// If building the name fails with a DebugException, the fixed label "StackFrame" is used.
		try {
			return getName();
		} catch (DebugException e) {
		}
		return "StackFrame"; //$NON-NLS-1$
	}

	/**
	 * Looks up schema, module, routine and both offsets in the mapping table; a null result or an
	 * IOException or CoreException yields a single space.
	 */
	protected String getMappingDisplayText(){
		
		String schemaName = fCallStackFrame.getSchemaName();
		String moduleName = fCallStackFrame.getModuleName();
		String routineName = fCallStackFrame.getRoutineName();
		int offset1 = fCallStackFrame.getOffset1();
		int offset2 = fCallStackFrame.getOffset2();
		
		String displayText;
		try {
			displayText = DebuggerMappingTable.getInstance().displayStackFrame(schemaName, moduleName, routineName, offset1, offset2);
			if (displayText != null) {
				return displayText;
			}
		}
		catch (IOException e) {
		} catch (CoreException e) {
		}
		
		return " "; //$NON-NLS-1$
	}	
	
	public int getLineNumber() throws DebugException {
		if (fCallStackFrame != null) {
			int linenum = fCallStackFrame.getLineNumber();
			// The frame's own line is used unless it is -1 or 0; in those two cases the line is
			// computed from the offsets instead.
			if (!(linenum == -1 || linenum == 0))
				return linenum;
			else  {
				try {
					IProject project = getProject();
					String schemaName = fCallStackFrame.getSchemaName();
					String moduleName = fCallStackFrame.getModuleName();
					String routineName = fCallStackFrame.getRoutineName();
					String nodeName = fCallStackFrame.getNodeName();
					Platform.getPlugin("com.ibm.etools.mft.esql");
					// For mapping nodes the value comes from getMatchingXMIIndex using both
					// offsets; other nodes get a line from a search over the project source using
					// offset1 only.
					if (ESQLFlowUtils.isMappingNode(nodeName)) {
						int offset1 = fCallStackFrame.getOffset1();
						int offset2 = fCallStackFrame.getOffset2();
						return DebuggerMappingTable.getInstance().getMatchingXMIIndex(schemaName, moduleName, routineName, offset1, offset2);
					} else {
						EsqlDebuggerUtil esqlDebuggerUtil = new EsqlDebuggerUtil();
						return esqlDebuggerUtil.findLineForDebugUriAndOffset(project, schemaName, moduleName, routineName, fCallStackFrame.getOffset1());
					}
				} catch (FileNotFoundException e) {
					return 0;
				}
				
			}
		}
		return 0;
	}
	
	/**
	 * With a flow state machine, the project comes from the flow contained in the last entry of
	 * its stack, and stays null if that stack is empty. Without one, it comes from the resource of
	 * the instance's flow type.
	 */
	public IProject getProject() {
		FlowType flowType = null;
		FlowInstance instance = ((ESQLThread)getParent()).getFlowInstance();
		IProject project = null;
		FlowStateMachine fsm = FlowDirector.getDefault().getFlowStateMachine(instance);
		if (fsm != null) {
			int stackDepth = fsm.getStack().getStackframes().length;
			flowType = null;
			if (stackDepth > 0) {
				flowType = fsm.getStack().getStackframes()[stackDepth-1].getContainedFlow();
				project = FCBFlowViewManager.getDefault().getProject(flowType);
			}
		} else {
			flowType = instance.getFlowType();
			project = MoreFlowUtils.locateResource(flowType).getProject();
		}
		return project;
	}
	
	/**
	 * @see com.ibm.etools.debug.core.model.IDebugElement#getName()
	 */
	public String getName() throws DebugException {
		
		// The mapping form is chosen only when the thread is an ESQLThread and the node is a
		// mapping node; every other frame uses the line form.
		boolean isMappingNode = false;
		String nodeName = fCallStackFrame.getNodeName();		
		if (getThread() instanceof ESQLThread)
			isMappingNode = ESQLFlowUtils.isMappingNode(nodeName);
		
		if (isMappingNode) {
			// Produces, for example, "Main at statement: <text>..."; if the lookup fails, the text
			// part is a single space followed by "...".
			return new StringBuffer().append(fCallStackFrame.getName() + " at statement: ").append(getMappingDisplayText()+"...").toString();
	    } else {
			// Produces, for example, "Main at line: 12", where the number comes from getLineNumber
			// and may be 0.
			return new StringBuffer().append(fCallStackFrame.getName() + " at line: ").append(getLineNumber()).toString();
		}
	}

	/**
	 * Returns the call stack frame associated with this stack frame.
	 * 
	 * @return fCallStackFrame
	 */
	public CallStackFrame getCallStackFrame() {
		return fCallStackFrame;
	}

	/**
	 * Sets the call stack frame associated with this stack frame.
	 * 
	 * @param callStackFrame
	 */
	public void setCallStackFrame(CallStackFrame callStackFrame) {
		// Replacing the frame also replaces the source of cached variable data, because
		// getVariables and hasVariables read whichever frame is current.
		fCallStackFrame = callStackFrame;
		fRefreshVariables = true;
	}

	/**
	 * Returns the last routine name called by routine this stack frame represents.
	 * 
	 * @return String fLastRoutineName
	 */
	public String getLastRoutineName() {
		return fLastRoutineName;
	}

	/**
	 * @param lastRoutineName to set
	 */
	public void setLastRoutineName(String lastRoutineName) {
		fLastRoutineName = lastRoutineName;
	}

	/**
	 * Returns whether this stack frame is the current top stack frame.
	 * 
	 * @return boolean fIsTopStackFrame
	 */
	public boolean isTopStackFrame() {
		return fIsTopStackFrame;
	}

	/**
	 * @param isTopStackFrame to set
	 */
	public void setIsTopStackFrame(boolean isTopStackFrame) {
		fIsTopStackFrame = isTopStackFrame;
	}
}
