package com.ibm.etools.iseries.perspective.model.util;

import java.util.Properties;

import org.eclipse.jface.preference.IPreferenceStore;

import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;

/** Defaults of the native objects an iSeries project makes. */
public class ISeriesNativeObjectBasicUtil
{
    public static final String RECORD_LENGTH = "com.ibm.etools.iseries.perspective.srcpf-record-length"; //$NON-NLS-1$
    public static final String CCSID = "com.ibm.etools.iseries.perspective.srcpf-ccsid"; //$NON-NLS-1$
    public static final String DBCS = "com.ibm.etools.iseries.perspective.srcpf-dbcs"; //$NON-NLS-1$
    public static final String DESCRIPTION = "com.ibm.etools.iseries.perspective.srcpf-description"; //$NON-NLS-1$

    /** The built-in properties of a new source file: record length 112, CCSID *JOB. */
    public static Properties getDefaultSourceFileProperties()
    {
        Properties p = new Properties();
        p.setProperty(RECORD_LENGTH, "112"); //$NON-NLS-1$
        p.setProperty(CCSID, "*JOB"); //$NON-NLS-1$
        return p;
    }

    public static Properties getSourceFileProperties(int ccsid, int recordLength, boolean dbcs, String description)
    {
        Properties p = new Properties();
        p.setProperty(CCSID, String.valueOf(ccsid));
        p.setProperty(RECORD_LENGTH, String.valueOf(recordLength));
        p.setProperty(DBCS, String.valueOf(dbcs));
        if (description != null)
            p.setProperty(DESCRIPTION, description);
        return p;
    }

    /** The properties a new source file gets: record length and CCSID from the preferences, else the defaults. */
    public static Properties getPreferredSourceFileProperties()
    {
        IPreferenceStore store = ISeriesPerspectivePlugin.getDefault().getPreferenceStore();
        Properties p = getDefaultSourceFileProperties();
        if (store.contains(RECORD_LENGTH))
            p.setProperty(RECORD_LENGTH, store.getString(RECORD_LENGTH));
        if (store.contains(CCSID))
            p.setProperty(CCSID, store.getString(CCSID));
        return p;
    }
}
