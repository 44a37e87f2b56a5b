package com.ibm.etools.iseries.webtools.iwcl;

/**
 * Abstract marker subclass with no members of its own.
 */
public abstract class IWCLCustomTagTextVisualizer extends IWCLCustomTagVisualizer {

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2004  All Rights Reserved.";

}
