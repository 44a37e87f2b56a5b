/*
 * Holds the SUB_PROPS key inherited by the pattern property interfaces.
 */
package com.ibm.etools.wcg.core.datamodel;

public interface IWCGPatternProperties {

    public static final String SUB_PROPS = "SUB_PROPS";
}
