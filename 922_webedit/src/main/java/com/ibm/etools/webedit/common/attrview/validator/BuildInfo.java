/*
 * Exposes one fixed build-level string through two static accessors that both return the same
 * constant, so the two accessors cannot disagree.
 */
package com.ibm.etools.webedit.common.attrview.validator;

public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    /** Build Level */
    public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$

    public static String level() {
        return fgBuildLevel;
    }
    
    public static String getWSABuildLevel() {
    	return fgBuildLevel;
    }
}
