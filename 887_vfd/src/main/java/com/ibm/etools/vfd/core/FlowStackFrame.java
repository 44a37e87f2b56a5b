// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

import java.io.Serializable;

/** A frame of a flow instance's stack: the (sub)flow it runs and the flow point it stands at. */
public class FlowStackFrame implements Serializable {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;
	protected FlowType flowType;
	protected String name;
	protected FlowPoint flowPoint;
	protected int type;
	protected Object[] data;

	public FlowStackFrame(FlowInstance flowInstance, FlowType flowType, String name, FlowPoint flowPoint, int type)
			throws VFDCoreException {
		if (flowInstance == null)
			throw new VFDCoreException(VFDCoreException.NULL_FLOW_INSTANCE);
		this.flowInstance = flowInstance;
		this.flowType = flowType;
		this.name = name;
		this.flowPoint = flowPoint;
		this.type = type;
	}

	public FlowInstance getFlowInstance() { return flowInstance; }
	public FlowType getFlowType() { return flowType; }
	public FlowType getContainedFlow() { return flowType; }
	public String getName() { return name; }
	public FlowPoint getFlowPoint() { return flowPoint; }
	public int getType() { return type; }
	public Object[] getData() { return data; }
	public void setData(Object[] data) { this.data = data; }
}
