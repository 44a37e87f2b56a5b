package com.ibm.etools.pd.security;

public class BuildInfo  {

	public static final String copyright =
		"Licensed Materials -- Property of ExampleCo\n(c) Copyright ExampleCo, 2001,2005\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";
}
