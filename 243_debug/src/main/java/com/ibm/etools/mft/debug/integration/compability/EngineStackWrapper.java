package com.ibm.etools.mft.debug.integration.compability;

import com.ibm.etools.mft.debug.command.core.DebugCoreException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class used to present engine stack frames as a mix of Flow Stack Frames and ESQL call Stack Frames.
 */
public class EngineStackWrapper {

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Examplesoft Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

    /**
     * List containing the engine stack frames.
     */
    protected List fStackFrames;

    /**
     * The containing flow instance of which this stack is a part.
     */
    protected FlowInstance fFlowInstance;

    /**
     * Constructor that takes in a flow instance of which the stack frame list belongs it.
     * 
     * @param fi
     */
    public EngineStackWrapper(FlowInstance fi) {
        fFlowInstance = fi;
        // The list starts empty; frames are kept in the order they are added.
        fStackFrames = new ArrayList();
    }

    /**
     * Frames of either wrapper type may be added in any mix; nothing here checks for duplicates or
     * null.
     */
    public void addEngineStackFrame(SuperStackFrame frame) throws DebugCoreException {
        fStackFrames.add(frame);
    }

    /**
     * @return Returns the fFlowInstance.
     */
    public FlowInstance getFlowInstance() {
        return fFlowInstance;
    }

    public List getStackFrameList() {
        // Returns the live list, so changes made by the caller change this stack.
        return fStackFrames;
    }

    /**
     * Get the stack frames as an array.
     * 
     * @return SuperStackFrame[].
     */
    public SuperStackFrame[] getStackFrames() {
        // Returns a snapshot array; later additions to the list do not appear in it.
        return (SuperStackFrame[]) fStackFrames.toArray(new SuperStackFrame[fStackFrames.size()]);
    }

    /**
     * Set the engine stack frames.
     * 
     * @param stackFrames
     */
    public void setStackFrames(List stackFrames) {
        // Replaces the list by reference without copying; a null list would make later adds and
        // reads fail.
        fStackFrames = stackFrames;
    }

}
