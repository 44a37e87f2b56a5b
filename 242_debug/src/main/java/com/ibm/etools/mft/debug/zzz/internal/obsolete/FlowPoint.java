package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import java.io.Serializable;

/**
 * A point inside a flow type; subclasses give its ID within the flow.
 */
public abstract class FlowPoint     implements Serializable
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  static final long serialVersionUID = - 6523922807438630082L;
  protected FlowType flow;

	/**
	 * Constructor
	 */
	public FlowPoint(FlowType flow)
    throws DebugCoreException
  {
    super();
    // The flow is required, so getID can call it without checking.
    if (flow == null)
      throw new DebugCoreException(DebugCoreException.NULL_FLOW_TYPE);
    else
      this.flow = flow;
  }

	/**
	 * Method getFlow.
	 * @return FlowType
	 */
	public FlowType getFlow()
  {
    return this.flow;
  }
  
  /**
   * Returns a string representation of the flow point.
   */
  public String toString() {
    return this.getID();
  }
  
  /**
   * Returns an ID that uniquely identifies this flow point.
   */
  public String getID() {
    // Example: flow "Main:Sub" with point "N1" gives "Main:Sub:N1".
    return this.flow.getID() + ":" + this.getPointID();
  }
  
  /**
   * Returns the ID of this point within its flow.
   */
  public abstract String getPointID();
  
  /**
   * Returns this flow point as a "Global" flow point.
   */
  public abstract FlowPoint getAsGlobal() throws DebugCoreException;
  
}
