package com.ibm.etools.vfd.integration.compability;

import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.integration.SuperStackFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * The EngineStackWrapper class acts as a class to store a series 
 * of EngineFlowStackFrameWrapper and EngineESQLStackFrameWrapper. 
 *
 */
public class EngineStackWrapper{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected List stackFrames;
	
	/**
	 * create a instance of EngineStackWrapper class. 
	 */
	public EngineStackWrapper(){
		stackFrames = new ArrayList();
	}
	
	/**
	 * Makes a new array each call, so changing it does not affect the stored list.
	 */
	public SuperStackFrame[] getStackFrames(){
		return (SuperStackFrame[])stackFrames.toArray(new SuperStackFrame[stackFrames.size()]);
	}
	
	/**
	 * Returns the stored list itself, so changes made to it by callers are seen here.
	 */
	public List getStackFrameList(){
		return stackFrames;
	}

	/**
	 * The given list replaces the current one and is kept as is; a null list makes the next add
	 * fail.
	 */
	public void setStackFrames(List stackFrames) {
		this.stackFrames = stackFrames;
	}
	
	/**
	 * add a stackframe into list.
	 * @param stack
	 * @throws VFDCoreException
	 */
	public void addEngineStackFrame(SuperStackFrame stack) throws VFDCoreException{
			stackFrames.add(stack);
	}
}
