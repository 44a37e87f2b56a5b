package com.ibm.etools.systems.dstore.extra.internal.extra;

public class DesktopElement
{
  public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";

  public DesktopElement()
  {
  }

  // No platform element type is recognised here.
  public static boolean matches(Class clsz)
  {
  	// Any class, null included, gives false without being examined.
  	return false;
  }

  // No platform adapter is available here.
  public static Object getPlatformAdapter(Object sourceObject, Class adapter)
  {
  	// Callers always get null here and must handle it.
  	return null;
  }
}
