// Written for the flow debugger (the ESQL debug protocol that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.mft.esql.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A frame of an ESQL call stack: where the routine stands and its variables. */
public class CallStackFrame implements Serializable {
	static final long serialVersionUID = 1L;
	protected String schemaName, moduleName, routineName, nodeName;
	protected int lineNumber, offset1, offset2, stackFrameNumber;
	protected Object[] data;

	public CallStackFrame(String schemaName, String moduleName, String routineName, String nodeName, int lineNumber,
			int offset1, int offset2, Object[] data, int stackFrameNumber) {
		this.schemaName = schemaName;
		this.moduleName = moduleName;
		this.routineName = routineName;
		this.nodeName = nodeName;
		this.lineNumber = lineNumber;
		this.offset1 = offset1;
		this.offset2 = offset2;
		this.data = data;
		this.stackFrameNumber = stackFrameNumber;
	}

	/** schema.routine#module */
	public String getName() {
		String line = getSchemaName() + "." + getRoutineName();
		return getModuleName().length() != 0 ? line + "#" + moduleName : line;
	}
	public String getSchemaName() { return schemaName == null ? "" : schemaName; }
	public String getModuleName() { return moduleName == null ? "" : moduleName; }
	public String getRoutineName() { return routineName == null ? "" : routineName; }
	public String getNodeName() { return nodeName; }
	public int getLineNumber() { return lineNumber; }
	public int getOffset1() { return offset1; }
	public int getOffset2() { return offset2; }
	public int getStackFrameNumber() { return stackFrameNumber; }
	public Object[] getData() { return data; }
	public void setData(Object[] data) { this.data = data; }
	public boolean hasData() { List l = getDataList(); return l != null && !l.isEmpty(); }
	/** the non-null variables, or null when the frame has none */
	public List getDataList() {
		if (data == null)
			return null;
		List list = new ArrayList();
		for (int i = 0; i < data.length; i++)
			if (data[i] != null)
				list.add(data[i]);
		return list;
	}
}
