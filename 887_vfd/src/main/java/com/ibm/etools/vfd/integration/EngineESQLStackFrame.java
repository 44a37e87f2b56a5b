// Written for the flow debugger (the engine stack frames that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.integration;

import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.core.VFDCoreException;

/** An engine stack frame standing in an ESQL routine. */
public class EngineESQLStackFrame extends SuperStackFrame {
	static final long serialVersionUID = 1L;
	protected String schemaName, moduleName, routineName, nodeName;
	protected int lineNumber, offset1, offset2;

	/**
	 * The superclass constructor runs first and throws VFDCoreException when the flow instance is
	 * null or the frame number is negative. The name, line and offset arguments are stored without
	 * checks, so any of the three names may be null.
	 */
	public EngineESQLStackFrame(FlowInstance flowInstance, String schemaName, String moduleName, String routineName,
			String nodeName, int lineNumber, int offset1, int offset2, Object[] data, int stackFrameNumber,
			SourceDebugInfo sourceDebugInfo) throws VFDCoreException {
		super(flowInstance, stackFrameNumber, sourceDebugInfo);
		this.schemaName = schemaName;
		this.moduleName = moduleName;
		this.routineName = routineName;
		this.nodeName = nodeName;
		this.lineNumber = lineNumber;
		this.offset1 = offset1;
		this.offset2 = offset2;
		// Sets the inherited data array that hasData and getDataList read. Null elements are kept
		// in the array; getDataList skips them.
		this.data = data;
	}

	/** schema.routine#module */
	public String getName() {
		// For schema "S", routine "R" and module "M" this yields "S.R#M". With a null or empty
		// module it yields just "S.R".
		String line = getSchemaName() + "." + getRoutineName();
		return getModuleName().length() != 0 ? line + "#" + moduleName : line;
	}
	/**
	 * Null becomes "" so that getName never embeds the text "null". getNodeName, by contrast,
	 * returns null as it is.
	 */
	public String getSchemaName() { return schemaName == null ? "" : schemaName; }
	public String getModuleName() { return moduleName == null ? "" : moduleName; }
	public String getRoutineName() { return routineName == null ? "" : routineName; }
	public String getNodeName() { return nodeName; }
	public int getLineNumber() { return lineNumber; }
	public int getOffset1() { return offset1; }
	public int getOffset2() { return offset2; }
}
