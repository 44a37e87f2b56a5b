/*
 * Command ids for the two person menu actions, each formed by appending a suffix to the designtime
 * prefix.
 */
package com.ibm.etools.portlet.persontagging.actions;

public interface PersonMenuActionConstant {
    public static final String DESIGN_TIME ="designtime"; //$NON-NLS-1$
    public static final String PERSONMENU=DESIGN_TIME + ".personmenu";   //$NON-NLS-1$
    public static final String PERSONMENUEXTENSION=DESIGN_TIME + ".personmenuextension"; //$NON-NLS-1$
}
