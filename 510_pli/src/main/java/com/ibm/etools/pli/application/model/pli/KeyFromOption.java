/*
 * Option holding the Expression a key is taken from; being both a DataTransmissionOption and a
 * WriteKeyOption, it fits either kind of slot, and LocateStatement stores one.
 */
package com.ibm.etools.pli.application.model.pli;

public interface KeyFromOption extends DataTransmissionOption, WriteKeyOption
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Expression getKeyFrom();

  public void setKeyFrom(Expression value);

}
