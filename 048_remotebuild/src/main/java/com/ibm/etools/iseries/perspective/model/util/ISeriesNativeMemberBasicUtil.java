/*
 * Builds the property set a new source member is stored with: the last remote edit time as its
 * decimal string, plus the description only when one is given.
 */
package com.ibm.etools.iseries.perspective.model.util;

import java.util.Properties;

/** Properties of the source members an iSeries project makes. */
public class ISeriesNativeMemberBasicUtil
{
    public static final String LAST_REMOTE_EDIT_TIME = "com.ibm.etools.iseries.perspective.last-remote-edit-time"; //$NON-NLS-1$
    public static final String DESCRIPTION = "com.ibm.etools.iseries.perspective.member-description"; //$NON-NLS-1$

    public static Properties getSourceMemberProperties(long lastRemoteEditTime, String description)
    {
        Properties p = new Properties();
        p.setProperty(LAST_REMOTE_EDIT_TIME, String.valueOf(lastRemoteEditTime));
        // A null description is left out, because Properties rejects null values.
        if (description != null)
            p.setProperty(DESCRIPTION, description);
        return p;
    }
}
