/*
 * Pairs a flow instance with one call stack frame and an int index; the instance is checked by
 * FlowInstanceContainer and the frame here, and both frame and index can be replaced later through
 * setters.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import com.ibm.etools.mft.debug.command.esql.core.CallStackFrame;
import com.ibm.etools.mft.debug.command.esql.core.ESQLCoreException;

public class JdcStackFrameCommand     extends FlowInstanceContainer
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
																						        
	static final long serialVersionUID = 4821769956055661772L;
	protected CallStackFrame fStackFrame;		// The given frame of the stack
	int fIndex = 0;
	
	public JdcStackFrameCommand(FlowInstance flowInstance, CallStackFrame frame, int index) throws DebugCommException, ESQLCoreException
  {
    // The instance check comes first, so if both arguments are null the caller gets
    // DebugCommException rather than ESQLCoreException.
    super(flowInstance);
    if (frame == null)
      throw new ESQLCoreException("no call stack frame.");  //$NON-NLS-1$
    this.fStackFrame = frame;
    // The index is stored as given, with no range check.
    this.fIndex = index;
	}


  /**
   * Method getStackFrame.
   * @return CallStackFrame
   */
  public CallStackFrame getStackFrame()
  {
    return this.fStackFrame;
  }

  /**
   * Method setStackFrame.
   * @param frame
   */
  public void setStackFrame(CallStackFrame frame)
  {
    // Unlike the constructor, this does not reject null.
    fStackFrame = frame;
  }


  /**
   * @see FlowInstanceContainer#getFlowInstance()
   */
  public FlowInstance getFlowInstance() {

    return super.getFlowInstance();
  }
  
  /**
   * Method getIndex.
   * @return int
   */
  public int getIndex()
  {
    return fIndex;
  }

  /**
   * Method setIndex.
   * @param i
   */
  public void setIndex(int i)
  {
    fIndex = i;
  }

}
