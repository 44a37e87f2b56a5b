package com.ibm.etools.iseries.webtools.WebInt.WebComponent;

/**
 * A WebSphere user interface component may
 * implement this interface if it wants a general
 * code generation mechanism available through
 * this interface.
 */
public interface IWebComponentCodeGen
{
	String Copyright =
	"(C) Copyright IBM Corp. 2000, 2002  All Rights Reserved.";

 /**
  * Returns the complete markup for the component as one string.
  */
 public String genTags();
}
