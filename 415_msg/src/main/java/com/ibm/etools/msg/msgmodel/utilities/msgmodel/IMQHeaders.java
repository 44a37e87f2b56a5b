/*
 * Shared constants: a plugin identifier and a fixed list of header names. There is no behaviour
 * here.
 */
package com.ibm.etools.msg.msgmodel.utilities.msgmodel;

public interface IMQHeaders
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  public static final String PLUGIN_ID = "com.ibm.etools.msg.mqheaders";
  /**
   * Holds 19 names. The first 13 are all lowercase and the last 6 are mixed case, so any
   * case-sensitive match has to use exactly the spelling shown.
   */
  public final static String [] MQ_HEADERS = {"mqcfh", "mqcih", "mqdlh",  "mqiih", "mqmd", "mqmde",
    "mqrfh",  "mqrfh2", "mqrmh", "mqsaph", "mqwih", "smq_bmh", "properties" , "MQRFH2C" , "JMSTransport" , "HTTPInputHeader" , "HTTPRequestHeader" , "HTTPResponseHeader" , "HTTPReplyHeader"  }; 
}
