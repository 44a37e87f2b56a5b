/*
 * Signals invalid arguments in the flow model classes; FlowType throws it with NULL_FLOW_TYPE_ID,
 * FlowInstance with NULL_FLOW_INSTANCE_ID and FlowPoint with NULL_FLOW_TYPE, each passing one of
 * the constants below as the message.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

/**
 * Exception for the core package
 */
public class DebugCoreException extends Exception
{
  private static final long serialVersionUID = - 1371613320048113441L;
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  public static final String NULL_HOST_ID =      "Host ID is NULL";
  public static final String NULL_FLOW_ENGINE =  "Flow engine object is NULL";
  public static final String NULL_FLOW_ENGINE_ID =  "Engine ID is NULL";
  public static final String NULL_FLOW_ENGINE_TYPE =  "Engine type is NULL";
  public static final String NULL_FLOW_TYPE =    "Flow type object is NULL";
  /**
   * FlowType throws this one in three cases: a null ID array, an empty array, or a null element
   * anywhere in it.
   */
  public static final String NULL_FLOW_TYPE_ID =    "Flow type ID is NULL";
  public static final String NULL_FLOW_INSTANCE = "Flow instance object is NULL";
  /**
   * FlowInstance throws this when its instance ID is null, which is checked only after the
   * FlowType checks on the type ID have passed.
   */
  public static final String NULL_FLOW_INSTANCE_ID = "Flow instance ID is NULL";
  public static final String NULL_FLOW_POINT =   "Flow point object is NULL";
	public static final String NULL_FLOW_POINT_HANDLE =   "Flow point handle object is NULL";
  public static final String NULL_NODE =         "Node ID is NULL";
  public static final String NULL_TERMINAL =     "Terminal ID is NULL";
  public static final String NULL_FLOW_STACK =   "Flow stack is NULL";    
  public static final String WRONG_STACKFRAME_NUMBER = "stack frame number is wrong";
  
  /**
   * Constructor
   * @param msg java.lang.String
   */
	public DebugCoreException(String msg)
  {
    super(msg);
  }
}
