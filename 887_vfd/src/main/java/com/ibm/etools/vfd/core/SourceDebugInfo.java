// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** What the engine reports about the source a flow instance stands in. */
public class SourceDebugInfo implements Serializable {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;
	protected FlowPoint flowPoint;

	public FlowInstance getFlowInstance() { return flowInstance; }
	public void setFlowInstance(FlowInstance flowInstance) { this.flowInstance = flowInstance; }
	public FlowPoint getFlowPoint() { return flowPoint; }
	public void setFlowPoint(FlowPoint flowPoint) { this.flowPoint = flowPoint; }
	protected Map methods = new HashMap();
	protected boolean canStepIn, canStepOver;
	protected String threadName;
	protected ControlFlowPointHandle flowPointHandle;

	/** Records a method of a class the source-level debugger can stop in. */
	public void addMethod(String className, String methodName) {
		Set set = (Set) methods.get(className);
		if (set == null)
			methods.put(className, set = new HashSet());
		set.add(methodName);
	}
	public Set getClasses() { return methods.keySet(); }
	public Set getMethods(String className) { return (Set) methods.get(className); }
	public boolean isEmpty() { return methods.isEmpty(); }
	public boolean getCanStepIn() { return canStepIn; }
	public void setCanStepIn(boolean b) { canStepIn = b; }
	public boolean getCanStepOver() { return canStepOver; }
	public void setCanStepOver(boolean b) { canStepOver = b; }
	public String getThreadName() { return threadName; }
	public void setThreadName(String name) { threadName = name; }
	public ControlFlowPointHandle getFlowPointHandle() { return flowPointHandle; }
	public void setFlowPointHandle(ControlFlowPointHandle handle) { flowPointHandle = handle; }
}
