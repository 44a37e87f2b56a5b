package com.ibm.etools.mft.debug.integration.compability;

import com.ibm.etools.mft.debug.command.core.DebugCoreException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.FlowPoint;
import com.ibm.etools.mft.debug.command.core.FlowStackFrame;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack frame that wraps a flow engine stack frame.
 */
public class EngineFlowStackFrameWrapper extends SuperStackFrame {

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Examplesoft Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

    protected FlowStackFrame fStackFrame;
    /**
     * The flow debug point of which this is a stack frame.
     */
    protected FlowPoint      fFlowPoint;

    /**
     * @param flowInstance
     * @param flowPoint
     * @param frame
     * @param id
     * @param fInfo
     * @throws DebugCoreException
     */
    public EngineFlowStackFrameWrapper(FlowInstance flowInstance, FlowPoint flowPoint, FlowStackFrame frame, int id, SourceDebugInfo fInfo)
            throws DebugCoreException {
        // The id is supplied by the caller, not taken from the flow frame, so callers must keep
        // ids distinct across the stack.
        super(flowInstance, id, fInfo);
        this.fStackFrame = frame;
        this.fFlowPoint = flowPoint;
        // Marks this wrapper as a flow engine frame so it can be told apart from ESQL frames in a
        // mixed stack.
        this.setStackFrameType("DataFlowEngine"); //$NON-NLS-1$
    }

    /**
     * Get all the data in the stack frame.
     * 
     * @return Engine variable
     */
    public Object[] getData() {
        return fStackFrame.getData();
    }

    /**
     * Get all the non-null data as a list.
     * 
     * @return the data list, or null if the stack frame has no data array.
     */
    public List getDataList() {
        // A missing data array yields null rather than an empty list, so callers must check for
        // null; a present but empty array yields an empty list.
        if (fStackFrame.getData() == null) {
            return null;
        }

        // Null slots in the data array are skipped, so list positions need not match array
        // indexes; for example [a, null, b] gives [a, b].
        ArrayList fData = new ArrayList();
        Object[] stackData = fStackFrame.getData();
        for (int i = 0; i < fStackFrame.getData().length; i++) {
            if (stackData[i] != null) {
                fData.add(stackData[i]);
            }
        }
        return fData;
    }

    /**
     * Get the underlying engine stack frame that this class wraps.
     * 
     * @return FlowStackFrame.
     */
    public FlowStackFrame getEngineStackFrame() {
        return this.fStackFrame;
    }

    /**
     * Retrieve the flow debug point of which this is a stack frame.
     * 
     * @return The flow debug point of which this is a stack frame.
     */
    public FlowPoint getFlowPoint() {
        return fFlowPoint;
    }

    /**
     * Get the type of the wrapped flow stack frame.
     * 
     * @return the type of the wrapped flow stack frame.
     */
    public int getType() {
        return fStackFrame.getType();
    }

    /**
     * Check if there is content in the stack frame.
     * 
     * @return boolean.
     */
    public boolean hasData() {
        // Null and zero-length arrays both count as no data, but an array holding only nulls
        // counts as having data even though getDataList would return an empty list.
        if (fStackFrame.getData() == null || fStackFrame.getData().length == 0) {
            return false;
        }

        return true;
    }

    /**
     * Set the engine variables in this stack frame.
     * 
     * @param variables
     */
    public void setData(Object[] variables) {
        this.fStackFrame.setData(variables);
    }
}
