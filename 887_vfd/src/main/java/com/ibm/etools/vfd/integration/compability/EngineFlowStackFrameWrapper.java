package com.ibm.etools.vfd.integration.compability;

import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowPoint;
import com.ibm.etools.vfd.core.FlowStackFrame;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.integration.SuperStackFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The EngineFlowStackFrameWrapper class acts as a wrapper for a flow stackframe.
 *
 */
public class EngineFlowStackFrameWrapper extends SuperStackFrame{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected FlowStackFrame fStackFrame;
	protected FlowPoint fFlowPoint; 
	
	/**
	 * 
	 * @param instance - the flow instance
	 * @param flowPoint - the current FlowPoint
	 * @param stack - the current FlowStackFrame
	 * @param stackFrameNumber - the index of the current stack frame
	 * @param sourceDebugInfo - the maping between flow curent point and line number of flow program
	 * @throws VFDCoreException
	 */
	public EngineFlowStackFrameWrapper(FlowInstance instance, FlowPoint flowPoint, FlowStackFrame stack, int stackFrameNumber, SourceDebugInfo sourceDebugInfo) throws VFDCoreException{
		super(instance, stackFrameNumber, sourceDebugInfo);
		fStackFrame = stack;
		fFlowPoint = flowPoint;
		setStackFrameType("DataFlowEngine");
	}
	
	public FlowStackFrame getEngineStackFrame(){
		return fStackFrame;
	}

	public int getType(){
		return fStackFrame.getType();
	}

	public FlowPoint getFlowPoint() {
		return fFlowPoint;
	}

	/**
	 * Both null and zero-length data count as no data.
	 */
	public boolean hasData() {
		if(fStackFrame.getData() == null || fStackFrame.getData().length ==0)
			return false;
		return true;	
	}

	public Object[] getData() {
		return fStackFrame.getData();
	}

	public void setData(Object[] data) {
		fStackFrame.setData(data);
	}
	
	/**
	 * Returns null when there is no data, but an empty list when every element is null; null
	 * elements are left out.
	 */
	public List getDataList(){
		List dataList = null;
		if(fStackFrame.getData() == null){
			return dataList;
		}
		
		dataList = new ArrayList();
		Object[] dataArray  = fStackFrame.getData();
		for(int i=0; i<fStackFrame.getData().length; i++){
			if (dataArray[i] != null) {
				dataList.add(dataArray[i]);
			}
		}
		return dataList;
	}
}
