/*
 * Holds a single shared instance; the private constructor prevents any others.
 */
package com.ibm.etools.references.internal;

public final class InternalToken {

  public static final InternalToken TOKEN = new InternalToken();
  
  private InternalToken() { }
  
}
