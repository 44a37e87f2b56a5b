package com.ibm.etools.iseries.webtools.iwcl;

public interface IVisualizer {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved.";

}
