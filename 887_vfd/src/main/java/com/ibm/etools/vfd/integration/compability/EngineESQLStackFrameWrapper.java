/*
 * Adapts an ESQL CallStackFrame to SuperStackFrame: the constructor passes the frame's own stack
 * frame number to the superclass and keeps the frame, and every data accessor calls the matching
 * method on it, so setData writes straight into the wrapped frame.
 */
package com.ibm.etools.vfd.integration.compability;

import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.mft.esql.core.CallStackFrame;

import java.util.List;

/**
 * Wraps an ESQL call stack frame as a SuperStackFrame and delegates
 * the stack frame data to it.
 */
public class EngineESQLStackFrameWrapper extends SuperStackFrame{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected CallStackFrame fStackFrame;
	
	/**
	 * frameStack must be non-null, since its number is read before it is stored.
	 */
	public EngineESQLStackFrameWrapper(FlowInstance instance, CallStackFrame frameStack, SourceDebugInfo sourceDebugInfo) throws VFDCoreException{
		super(instance, frameStack.getStackFrameNumber(), sourceDebugInfo);
		fStackFrame = frameStack;
	}
	
	public CallStackFrame getEngineStackFrame(){
		return fStackFrame;
	}

	public Object[] getData() {
		return fStackFrame.getData();
	}

	public List getDataList() {
		return fStackFrame.getDataList();
	}

	public boolean hasData() {
		return fStackFrame.hasData();
	}

	public void setData(Object[] data) {
		fStackFrame.setData(data);
	}
}
