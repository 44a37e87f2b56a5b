/*
 * Base for debug commands aimed at one flow instance, built either from an existing FlowInstance
 * or from type ID parts and an instance ID; it matches FlowInstanceContainer but sits under
 * JdcDebugCommand, and JdcUpdateESQLVariableCommand extends it.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

public abstract class JdcFlowInstanceCommand    extends JdcDebugCommand
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  static final long serialVersionUID = -283926208944339082L;
  protected FlowInstance flowInstance;

  protected JdcFlowInstanceCommand(FlowInstance flowInstance) throws DebugCommException {
    super();

    // Null is rejected up front with NULL_FLOW_INSTANCE, so commands made this way start with an
    // instance set.
    if (flowInstance == null)
      throw new DebugCommException(DebugCommException.NULL_FLOW_INSTANCE);
    else
      this.flowInstance = flowInstance;
  }

  /**
   * Creates a flow instance from the given flow type ID and instance ID.
   */
  protected JdcFlowInstanceCommand(String[] flowTypeID, String flowInstanceID) throws DebugCommException {
    super();

    try {
      this.flowInstance = new FlowInstance(flowTypeID, flowInstanceID);
    }  catch(DebugCoreException coreEx) {
      // Any failing FlowInstance check is rethrown as DebugCommException with the
      // NULL_FLOW_INSTANCE text.
      throw new DebugCommException(DebugCommException.NULL_FLOW_INSTANCE);
    }    
  }
  /**
   * Method getFlowInstance.
   * @return FlowInstance
   */
  public FlowInstance getFlowInstance() {
    return flowInstance;
  }

}
