/*
 * Holds legal notice text as string constants for other code to refer to, with no logic.
 */
package com.ibm.etools.terminal.model;

/**
 * ClassName: Copyright
 * 
 * 
 */
public class Copyright {
    public static final String COPYRIGHT = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    /**
     * Longer variant of the notice, with extra product identifiers and a wider year range.
     */
    public static final String COPYRIGHT_WITH_PRIORS_2002 = 
    "Licensed Materials - Property of Acme Software 5724-E115724-E26AIMCSFM00 (C) Copyright Acme Software Ltd. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
}
