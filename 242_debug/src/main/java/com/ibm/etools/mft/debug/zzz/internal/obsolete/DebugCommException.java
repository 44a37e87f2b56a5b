/*
 * Carries command-level errors as a plain message; the constants are ready-made message texts, and
 * FlowInstanceContainer and JdcFlowInstanceCommand throw it with NULL_FLOW_INSTANCE while
 * JdcErrorCommand uses NULL_FLOW_TYPE and NULL_ERROR_NO.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

public class DebugCommException     extends Exception
{
  private static final long serialVersionUID = - 7918854919188998528L;
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * The message texts are passed on unchanged, so leading and trailing spaces in these constants
   * show up in getMessage().
   */
  public static final String NULL_FLOW_INSTANCE =                     " flow instance is NULL ";
  public static final String NULL_FLOW_TYPE =                         " flow type is NULL ";
  public static final String NULL_FLOW_ENGINE =                       " flow engine is NULL ";
	public static final String NULL_FLOW_POINT_HANDLE =                 " flow point handle is NULL ";
	public static final String NULL_CONFIGURATION_DATA_NAME =           "configuration data name is NULL";
	public static final String NULL_CONFIGURATION_DATA_VALUE =          "configuration data value is NULL";
	public static final String NULL_MESSAGE_GROUP_ID =                  " messageGroupID vector is NULL";
	public static final String SERIALIZATION_ERROR =                    " cannot serialization debug command ";
	public static final String DESERIALIZATION_ERROR =                  " cannot deserialization debug command ";
  /**
   * Both JdcErrorCommand constructors throw with this text when their message argument is null.
   */
  public static final String NULL_ERROR_NO =                           "error message No is NULL ";
  public static final String RUN_TYPE_NOT_EXIST =                       "resume type does not exist ";
  public static final String NULL_FLOW_STACK =                        " flow stack is NULL ";
  public static final String NULL_CONFIGURATION_DATA =            " Configuration data is null";
  
	/**
	 * The string becomes the exception message as given; no check is made on it.
	 */
	public DebugCommException(String str) {
		super(str);
	}
}
