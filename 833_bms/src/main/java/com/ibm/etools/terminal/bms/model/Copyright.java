package com.ibm.etools.terminal.bms.model;

/**
 * Holds the copyright notices used by the model classes.
 */
public class Copyright {

	/**
	 * Referenced by every bmsterminal interface shown.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft AIMCSFM00 5724T07 (C) Copyright Examplesoft 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	public static final String COPYRIGHT_WITH_PRIORS_2002 = "Licensed Materials - Property of Examplesoft 5724-E11 5724-E26 AIMCSFM00 5724T07 (C) Copyright Examplesoft 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
}
