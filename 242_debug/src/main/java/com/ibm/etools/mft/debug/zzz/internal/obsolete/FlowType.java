package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import java.io.Serializable;

/**
 * Flow type named by main flow then sub-flow names; the array is non-empty with no null elements.
 */
public class FlowType     implements Serializable
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  static final long serialVersionUID = -6902257932743043600L;
  protected String flowTypeID[];
  
  public FlowType(
    String flowTypeID[]) 
    throws DebugCoreException
  {
    super();
    
    // Null array, empty array and null elements are all rejected, and all with the same message.
    if (flowTypeID == null) {
      throw new DebugCoreException(DebugCoreException.NULL_FLOW_TYPE_ID);
    }
    if (flowTypeID.length == 0) {
      throw new DebugCoreException(DebugCoreException.NULL_FLOW_TYPE_ID);
    }
    for (int i = 0; i < flowTypeID.length; i++) {
      if (flowTypeID[i] == null) {
        throw new DebugCoreException(DebugCoreException.NULL_FLOW_TYPE_ID);
      }
    }
    // The caller's array is kept, not copied, and getFlowTypeIDs returns it; changing it changes
    // equality and hash.
    this.flowTypeID = flowTypeID;
  }
  
  public String getID() {
    return getFlowTypeID();
  }
  
  /**
   * 
   * Retrieves the Flow Type ID.
   * The parts of the ID are separated by ':' in the following manner:
   *     MainFlowName:SubFlowName
   * @return the flow type ID
   */
  public String getFlowTypeID() {
    // Example: ["Main","Sub1","Sub2"] gives "Main:Sub1:Sub2".
    String tmp = new String();
    for (int i = 0; i < flowTypeID.length; i++) {
      if (i == 0) {
        tmp += flowTypeID[i];
      } else {
        tmp += ":" + flowTypeID[i]; //$NON-NLS-1$
      }  // ifEnd
    }    // forEnd
    return tmp;
  }

  /**
   * 
   * Retrieves the Flow Type ID as an array of strings.
   * The first entry in the list will be the name of the main flow. All following entries are
   * the name of the sub-flows.
   * @return the flow type ID parts
   */
  public String[] getFlowTypeIDs() {
    return flowTypeID;
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return this.getID();
  }
  
  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    // XOR ignores order, so ["A","B"] and ["B","A"] hash alike though they are not equal.
    int val = 0;
    for (int i = 0; i < flowTypeID.length; i++) {  
      val ^= (flowTypeID[i] == null ? 0 : flowTypeID[i].hashCode());
    }
    return val;
  }

  /**
   * @see java.lang.Object#equals(Object)
   */
  public boolean equals (Object obj)
  {
    // A FlowInstance is never equal to a plain FlowType, even with the same parts, which keeps
    // equals symmetric with FlowInstance.equals.
    if (obj instanceof FlowInstance)  {
      return false;
    } else if (obj instanceof FlowType) {
      if (this.flowTypeID.length != ((FlowType)obj).getFlowTypeIDs().length)
        return false;
      for (int i = 0; i < this.flowTypeID.length; i++ )  {
        if (!this.flowTypeID[i].equals(((FlowType)obj).getFlowTypeIDs()[i]))
          return false;
      }  // for Ends
      return true;     
    } else {
      return false;
    }
  }  
}
