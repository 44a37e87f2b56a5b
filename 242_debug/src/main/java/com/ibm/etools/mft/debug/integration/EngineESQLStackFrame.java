/*
 * Holds the state of one ESQL stack frame: the flow instance, frame number and source debug info
 * kept by SuperStackFrame, plus schema, module, routine and node names, a line number, two offsets
 * and an array of variable data. One constructor takes the qualified names and source info; the
 * other takes a single name and no source info. getName joins the names into one label, while the
 * schema, module and routine getters turn a null field into a stored empty string. hasData and
 * getDataList look only at the non-null entries of the data array.
 */
package com.ibm.etools.mft.debug.integration;

import com.ibm.etools.mft.debug.command.core.DebugCoreException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class EngineESQLStackFrame extends SuperStackFrame {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Generated serial version UID
     */
    static final long serialVersionUID = -6101447784417197399L;

    /**
     * The frame name.
     */
    protected String name;

    /**
     * The current schema.
     */
    protected String schemaName;

    /**
     * The current module.
     */
    protected String moduleName;

    /**
     * The current routine.
     */
    protected String routineName;

    /**
     * The current node.
     */
    protected String nodeName;

    /**
     * Current line number.
     */
    protected int lineNumber;

    /**
     * ESQL variable data list.
     */
    protected Object[] data;

    protected int offset1;

    protected int offset2;

    /*-----------------------------
     * Constructors
     *---------------------------*/
    public EngineESQLStackFrame(FlowInstance flowInstance, String upperSchemaName, String UpperModuleName, String UpperRoutineName,
        String UpperNodeName, int lineNumber, int offset1, int offset2, Object[] variableData, int stackFrameNumber, SourceDebugInfo info)
        throws DebugCoreException {
        // The superclass throws DebugCoreException for a null flow instance or a negative frame
        // number, so no field here is set when either check fails.
        super(flowInstance, stackFrameNumber, info);

        this.schemaName = upperSchemaName;
        this.moduleName = UpperModuleName;
        this.routineName = UpperRoutineName;
        this.nodeName = UpperNodeName;
        this.lineNumber = lineNumber;
        this.offset1 = offset1;
        this.offset2 = offset2;
        this.data = variableData;
    }

    /**
     * Leaves schema, module, routine and node names null; the single name is read back through
     * getName0, not getName.
     */
    public EngineESQLStackFrame(FlowInstance flowInstance, String name, int lineNumber, int offset1, int offset2, Object[] variableData,
        int stackFrameNumber) throws DebugCoreException {
        // Source debug info starts as null here and can be supplied later through
        // setSourceDebugInfo.
        super(flowInstance, stackFrameNumber, null);

        this.name = name;

        this.lineNumber = lineNumber;

        this.offset1 = offset1;
        this.offset2 = offset2;
        this.data = variableData;
    }

    public int getOffset1() {
        return offset1;
    }

    public String getName0() {
        return name;
    }

    /**
     * Reads the fields directly, not through the getters, so a null field stays null here. For
     * example, schema "S", routine "R" and module "M" give "S.R#M"; an empty module adds nothing,
     * giving "S.R". If all three are null, as after the name-only constructor, the result is null.
     */
    public String getName() {
        String line;
        line = null;

        if (schemaName != null) {
            line = schemaName;
        }
        if (routineName != null) {
            line += "." + routineName;
        }
        if (moduleName != null && moduleName.length() != 0) {
            line += "#" + moduleName;
        }
        return line;
    }

    public void setOffset1(int offset1) {
        this.offset1 = offset1;
    }

    public Object[] getData() {
        return data;
    }

    public void setData(Object[] variableData) {
        this.data = variableData;
    }

    public int getOffset2() {
        return offset2;
    }

    public void setOffset2(int offset2) {
        this.offset2 = offset2;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getStackFrameNumber() {
        return super.getStackFrameNumber();
    }

    public void setStackFrameNumber(int stackFrameNumber) {
        super.setStackFrameNumber(stackFrameNumber);
    }

    public void setLineNumber(int lineNumber) {
    }

    /**
     * Returns false for a null array, an empty array or an array holding only nulls; a single
     * non-null entry is enough for true.
     */
    public boolean hasData() {
        if (data == null) {
            return false;
        }
        Vector namelist = new Vector();
        for (int i = 0; i < data.length; i++) {
            if (data[i] != null) {
                namelist.add(data[i]);
            }
        }
        
        if (namelist.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Keeps non-null entries in their array order in a new list. For example, {a, null, b} gives
     * [a, b]. A null array gives null, but an all-null array gives an empty list.
     */
    public List getDataList() {
        if (data == null) {
            return null;
        }
        ArrayList namelist = new ArrayList();
        for (int i = 0; i < data.length; i++) {
            if (data[i] != null) {
                namelist.add(data[i]);
            }
        }
        return namelist;
    }

    /**
     * The empty string is written back to the field, so after this call getName sees "" rather
     * than null. With routine "R", that gives ".R". The module and routine getters below do the
     * same.
     */
    public String getSchemaName() {
        if (schemaName == null) {
            schemaName = "";
        }
        return schemaName;
    }

    public String getModuleName() {
        if (moduleName == null) {
            moduleName = "";
        }
        return moduleName;
    }

    public String getRoutineName() {
        if (routineName == null) {
            routineName = "";
        }
        return routineName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setRoutineName(String routineName) {
        this.routineName = routineName;
    }

    public SourceDebugInfo getSourceDebugInfo() {
        return super.getSourceDebugInfo();
    }

    public void setSourceDebugInfo(SourceDebugInfo sourceDebugInfo) {
        super.setSourceDebugInfo(sourceDebugInfo);
    }
}
