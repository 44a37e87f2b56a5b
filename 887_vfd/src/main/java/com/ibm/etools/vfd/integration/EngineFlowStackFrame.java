// Written for the flow debugger (the engine stack frames that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.integration;

import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowPoint;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.core.VFDCoreException;

/** An engine stack frame standing in a (sub)flow. */
public class EngineFlowStackFrame extends SuperStackFrame {
	static final long serialVersionUID = 1L;
	/**
	 * These are the values expected for type. The constructor does not check type against them.
	 */
	public static final int PARENT = 0, BLOCK = 1, SUBFLOW = 2;
	protected int type;
	protected String name;
	protected FlowType containedFlow;
	protected FlowInstance parentFlowInstance;
	protected FlowPoint flowPoint;

	/**
	 * Both null checks raise the same NULL_FLOW_INSTANCE message. The superclass check on
	 * flowInstance and the frame number runs before the parentFlowInstance check.
	 */
	public EngineFlowStackFrame(FlowInstance flowInstance, FlowInstance parentFlowInstance, FlowType containedFlow,
			String name, Object[] data, int type, int stackFrameNumber, SourceDebugInfo sourceDebugInfo)
			throws VFDCoreException {
		super(flowInstance, stackFrameNumber, sourceDebugInfo);
		if (parentFlowInstance == null)
			throw new VFDCoreException(VFDCoreException.NULL_FLOW_INSTANCE);
		this.parentFlowInstance = parentFlowInstance;
		// containedFlow and name are stored without a null check. flowPoint is not set here and
		// stays null until setFlowPoint is called.
		this.containedFlow = containedFlow;
		this.name = name;
		// Stored in the inherited field that backs hasData and getDataList.
		this.data = data;
		this.type = type;
	}

	public String getName() { return name; }
	/**
	 * Replaces the name the constructor was given.
	 */
	public void setName(String name) { this.name = name; }
	public FlowType getContainedFlow() { return containedFlow; }
	public FlowInstance getParentFlowInstance() { return parentFlowInstance; }
	public int getType() { return type; }
	public FlowPoint getFlowPoint() { return flowPoint; }
	public void setFlowPoint(FlowPoint flowPoint) { this.flowPoint = flowPoint; }
}
