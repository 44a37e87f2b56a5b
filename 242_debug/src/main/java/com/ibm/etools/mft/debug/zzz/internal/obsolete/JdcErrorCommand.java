/*
 * Reports an error as a command: an int kind, a required message and, in the four-argument form,
 * the flow type it concerns and extra text; the class defines RECOVERABLE_ERROR 0 and
 * TERMINATION_ERROR 1, but any int is stored as given.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

public class JdcErrorCommand    extends JdcDebugCommand
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	static final long serialVersionUID = -427906283250826223L;
  public static final int RECOVERABLE_ERROR =  0;
  public static final int TERMINATION_ERROR = 1;
  
  FlowType flowType;
  int type;
  String message;
  String text;  

  public JdcErrorCommand(FlowType flowType,
                         int type,
                         String message,
                         String args)
    throws DebugCommException {
    super();

    // Checks run in this order, so with both flowType and message null the NULL_FLOW_TYPE message
    // is the one thrown.
    if (flowType == null)
      throw new DebugCommException(DebugCommException.NULL_FLOW_TYPE);
    if (message == null)
      throw new DebugCommException(DebugCommException.NULL_ERROR_NO);
      
    this.flowType = flowType;
    this.type = type;
  	this.text = args;
  	this.message = message;
  }
  
  public JdcErrorCommand(int type,
                         String message,
                         String args)
    throws DebugCommException {
    super();

    if (message == null)
      throw new DebugCommException(DebugCommException.NULL_ERROR_NO);
    
    // This form records no flow type, so getFlowType returns null for it, and text is null.
    this.flowType = null;
    this.type = type;
    this.message = message;
    this.text = null;
  }
  
	public int getType()
  {
    return this.type;
  }
	
	public String getMessage()
  {
    return this.message;
  }
	
	public FlowType getFlowType() {
		return this.flowType;
	}
}
