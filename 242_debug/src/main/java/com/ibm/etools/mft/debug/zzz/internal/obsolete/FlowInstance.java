/*
 * Identifies one running instance of a flow type by adding an instance ID to the inherited type ID
 * parts; equality and hashing take both into account, and getFlowType builds a plain FlowType back
 * from the parts alone.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import java.io.Serializable;

public class FlowInstance     extends FlowType
                              implements Serializable
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  static final long serialVersionUID = 4953662430854588130L;
  protected String instanceID;
  
  /**
   * super runs first, so a bad type ID array is reported as NULL_FLOW_TYPE_ID before the instance
   * ID is looked at.
   */
  public FlowInstance(String[] flowTypeID, String flowInstanceID) throws DebugCoreException {
    super(flowTypeID);
    
    if (flowInstanceID == null) {
      throw new DebugCoreException(DebugCoreException.NULL_FLOW_INSTANCE_ID);
    }
    instanceID = flowInstanceID;
  }

  /**
   * Type ID parts joined by ':' then the instance ID in brackets, e.g. parts {"Main","Sub"} with
   * instance "7" give "Main:Sub[7]"; getName builds the same string.
   */
  public String getID() {
    return super.getID() + "[" + instanceID + "]"; //$NON-NLS-1$ //$NON-NLS-2$
  }
  public String getFlowInstanceID() {
    return instanceID;
  }

  public String getName() {
    return this.getFlowTypeID() + "[" + instanceID + "]"; ////$NON-NLS-1$ //$NON-NLS-2$
  }
  
  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    // Combines the hash of the type parts with the instance ID hash by XOR; equal instances have
    // equal parts and IDs, so their hashes match.
    return super.hashCode() ^ (instanceID == null ? 0 : instanceID.hashCode());
  }

  /**
   * @see java.lang.Object#equals(Object)
   */
  public boolean equals (Object obj)
  {
    if (obj instanceof com.ibm.etools.mft.debug.zzz.internal.obsolete.FlowInstance)
      {
      if (this.flowTypeID.length != ((com.ibm.etools.mft.debug.zzz.internal.obsolete.FlowType)obj).getFlowTypeIDs().length)
        return false;
      for (int i = 0; i < this.flowTypeID.length; i++ )  {
        if (!this.flowTypeID[i].equals(((com.ibm.etools.mft.debug.zzz.internal.obsolete.FlowType)obj).getFlowTypeIDs()[i]))
          return false;
      }  // for Ends
      return instanceID.equals(((com.ibm.etools.mft.debug.zzz.internal.obsolete.FlowInstance)obj).getFlowInstanceID());
      }
    else
      return false;
  }  

  /**
   * Method getFlowType.
   * @return FlowType
   */
  public com.ibm.etools.mft.debug.zzz.internal.obsolete.FlowType getFlowType() {
    com.ibm.etools.mft.debug.zzz.internal.obsolete.FlowType tmp = null;
    try {
      // The new FlowType shares this instance's ID array; if its constructor throws, null is
      // returned.
      tmp = new FlowType(flowTypeID);
    }  catch (DebugCoreException e) {
    }
    return tmp;
  }

}
