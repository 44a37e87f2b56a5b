package com.ibm.etools.qev;

/**
 * Help context ids for the QEV UI plugin.
 * <p>
 * This interface contains constants only; it is not intended to be implemented
 * or extended.
 * </p>
 */
public interface IHelpContextIds {

    /**
     * The prefix for each help context id in the QEV UI plugin, equal to
     * "com.ibm.etools.qev."
     */
    public static final String PREFIX = "com.ibm.etools.qev."; //$NON-NLS-1$

    // -------------------------------------------------------------------------

    /*
     * Help context ids for the QEV user interface.
     */

    public static final String QEV_GENERAL = PREFIX + "qedv1000"; //$NON-NLS-1$

    /**
     * Each id is PREFIX plus a "qedv" code, so QEV_EVENTS_LIST resolves to
     * "com.ibm.etools.qev.qedv1100"; changing PREFIX or a code changes the id the help system
     * looks up.
     */
    public static final String QEV_EVENTS_LIST = PREFIX + "qedv1100"; //$NON-NLS-1$

    public static final String QEV_EDITOR = PREFIX + "qedv1200"; //$NON-NLS-1$

    public static final String QEV_FILTER_DIALOG = PREFIX + "qedv1300"; //$NON-NLS-1$

    public static final String QEV_VARIABLES_DIALOG = PREFIX + "qedv1400"; //$NON-NLS-1$

}
