/*
 * Declares callbacks keyed by a server name and a broker name: one starts debugging and one
 * reports whether a debugger is attached. getDefault returns an object of this same interface.
 */
package com.ibm.etools.mft.rad;

/**
 * Callbacks for debugging a broker on a server.
 */
public interface DebugOnServerInterface {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor " +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved." +
    " US Government Users Restricted Rights - " +
    "Use,duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with Example Vendor.";

  public DebugOnServerInterface getDefault();
  
  public void debugOnServerCallback(String serverName, String broker);
  
  public boolean isDebuggerAttached(String serverName, String broker);

}
