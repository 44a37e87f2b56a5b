package com.ibm.etools.qev.util;

/**
 * Holds the notice text as a compile-time constant; the class has no other members.
 */
public class BuildInfo {
  public static final String copyright =
    "Licensed Materials -- Property of Acme\n" +
    "(c) Copyright Acme Widgets Ltd., 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Ltd.";
}
