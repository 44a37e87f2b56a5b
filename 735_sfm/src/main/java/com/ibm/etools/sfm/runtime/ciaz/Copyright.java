package com.ibm.etools.sfm.runtime.ciaz;

public class Copyright 
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp " +
												"AIMCSFM00 (C) Copyright Example Corp. 2005, 2006 All Rights Reserved. " +
												"US Government Users Restricted Rights - " +
												"Use, duplication or disclosure restricted by GSA ADP Schedule " +
												"Contract with Example Corp.";

    /**
     * A longer variant of the notice that adds further product identifiers.
     */
    public static final String COPYRIGHT_WITH_PRIORS_2002 = "Licensed Materials - Property of Example Corp " +
												"5724-E11 5724-E26 " +
												"AIMCSFM00 (C) Copyright Example Corp. 2002, 2006 All Rights Reserved. " +
												"US Government Users Restricted Rights - " +
												"Use, duplication or disclosure restricted by GSA ADP Schedule " +
												"Contract with Example Corp.";

}
