package com.ibm.etools.mft.debug.integration.compability;

import com.ibm.etools.mft.debug.command.core.DebugCoreException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;
import com.ibm.etools.mft.debug.command.esql.core.CallStackFrame;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;

import java.util.List;

/**
 * Stack frame that wraps an ESQL engine call stack frame.
 */
public class EngineESQLStackFrameWrapper extends SuperStackFrame {

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Examplesoft Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

    /**
     * The wrapped engine frame; every data accessor below delegates to it, so reads and writes go
     * straight through to the engine frame.
     */
    protected CallStackFrame fStackFrame;

    /**
     * @param flowInstance
     * @param frame
     * @param fInfo
     */
    public EngineESQLStackFrameWrapper(FlowInstance flowInstance, CallStackFrame frame, SourceDebugInfo fInfo) throws DebugCoreException {
        // The frame number reported by the engine frame becomes this wrapper's id, so ESQL frames
        // are numbered by the engine rather than by the caller.
        super(flowInstance, frame.getStackFrameNumber(), fInfo);
        fStackFrame = frame;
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
     * Get all the data as a list.
     * 
     * @return the data of the wrapped stack frame as a list.
     */
    public List getDataList() {
        // Unlike the flow wrapper, the list comes straight from the engine frame with no null
        // filtering here.
        return fStackFrame.getDataList();
    }

    /**
     * Get the underlying engine stack frame that this class wraps.
     * 
     * @return CallStackFrame.
     */
    public CallStackFrame getEngineStackFrame() {
        return this.fStackFrame;
    }

    /**
     * Check if there is content in the stack frame.
     * 
     * @return boolean.
     */
    public boolean hasData() {
        return fStackFrame.hasData();
    }

    /**
     * Set the engine variables in this stack frame.
     * 
     * @param variables
     */
    public void setData(Object[] variables) {
        // Writes through to the engine frame, so anyone holding the engine frame sees the new
        // variables.
        this.fStackFrame.setData(variables);
    }

}
