package com.ibm.etools.subuilder.core.ui;

public class BuildInfo {
		/**
		 * Kept as a public constant so the notice is carried in the compiled class.
		 */
		public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n"
			+ "(c) Copyright Acme Widgets, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Widgets.";
    /**
     * Constructor for BuildInfo.
     */
    public BuildInfo() {
        super();
    }

}
