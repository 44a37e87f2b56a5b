// Stand-in for the maker's routines UI messages (com.ibm.datatools.routines.RoutinesMessages, IBM Data Studio), outside
// code that is not fetched: Eclipse NLS messages loaded from an optional resource bundle of the same name (a message
// with no text there reads as the NLS "missing message" text naming its key). Only the members the project calls.
package com.ibm.datatools.routines;

import org.eclipse.osgi.util.NLS;

public class RoutinesMessages extends NLS
{
    private static final String BUNDLE_NAME = RoutinesMessages.class.getName();

    public static String MAPVIEW_TITLE_CHANGE_PARAMETER;
    public static String MAPVIEW_COMMENT_MN;
    public static String MAPVIEW_SQL;
    public static String TT_SPUDF_PARAM_COMMENTS;
    public static String PARAMETER_INVALID_NAME;
    public static String PARAMETER_INVALID_NAME2;
    public static String DIALOGTEXTFIELD_BUTTON_LABEL;

    static
    {
        NLS.initializeMessages(BUNDLE_NAME, RoutinesMessages.class);
    }
}
