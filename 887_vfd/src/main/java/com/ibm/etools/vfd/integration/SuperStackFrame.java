// Written for the flow debugger (the engine stack frames that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.integration;

import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.core.VFDCoreException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A frame of an engine stack: a flow frame or an ESQL frame. */
public abstract class SuperStackFrame implements Serializable {
	static final long serialVersionUID = 1L;
	protected int stackFrameNumber;
	protected String stackFrameType;
	protected FlowInstance flowInstance;
	protected SourceDebugInfo sourceDebugInfo;
	protected Object[] data;

	protected SuperStackFrame(FlowInstance flowInstance, int stackFrameNumber, SourceDebugInfo sourceDebugInfo)
			throws VFDCoreException {
		if (flowInstance == null)
			throw new VFDCoreException(VFDCoreException.NULL_FLOW_INSTANCE);
		if (stackFrameNumber < 0)
			throw new VFDCoreException("stack frame number is wrong");
		this.flowInstance = flowInstance;
		this.stackFrameNumber = stackFrameNumber;
		this.sourceDebugInfo = sourceDebugInfo;
	}

	public Object[] getData() { return data; }
	public void setData(Object[] data) { this.data = data; }
	/** true when the frame holds at least one non-null data element */
	public boolean hasData() { List l = getDataList(); return l != null && !l.isEmpty(); }
	/** the non-null data elements, or null when the frame has no data */
	public List getDataList() {
		if (data == null)
			return null;
		List list = new ArrayList();
		for (int i = 0; i < data.length; i++)
			if (data[i] != null)
				list.add(data[i]);
		return list;
	}
	public FlowInstance getFlowInstance() { return flowInstance; }
	public void setFlowInstance(FlowInstance flowInstance) { this.flowInstance = flowInstance; }
	public int getStackFrameNumber() { return stackFrameNumber; }
	public void setStackFrameNumber(int number) { this.stackFrameNumber = number; }
	public String getStackFrameType() { return stackFrameType; }
	public void setStackFrameType(String type) { this.stackFrameType = type; }
	public SourceDebugInfo getSourceDebugInfo() { return sourceDebugInfo; }
	public void setSourceDebugInfo(SourceDebugInfo sourceDebugInfo) { this.sourceDebugInfo = sourceDebugInfo; }
}
