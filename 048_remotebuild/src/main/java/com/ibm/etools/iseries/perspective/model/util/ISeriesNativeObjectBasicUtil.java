package com.ibm.etools.iseries.perspective.model.util;

import java.util.Properties;

import org.eclipse.jface.preference.IPreferenceStore;

import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;

/** Defaults of the native objects an iSeries project makes. */
public class ISeriesNativeObjectBasicUtil
{
    public static final String RECORD_LENGTH = "com.ibm.etools.iseries.perspective.sourcefile.recordLength"; //$NON-NLS-1$
    public static final String CCSID = "com.ibm.etools.iseries.perspective.sourcefile.ccsid"; //$NON-NLS-1$

    /** The properties a new source file gets: record length (preference, else 112) and CCSID (preference, else *JOB). */
    public static Properties getPreferredSourceFileProperties()
    {
        IPreferenceStore store = ISeriesPerspectivePlugin.getDefault().getPreferenceStore();
        Properties p = new Properties();
        p.setProperty(RECORD_LENGTH, store.contains(RECORD_LENGTH) ? store.getString(RECORD_LENGTH) : "112"); //$NON-NLS-1$
        p.setProperty(CCSID, store.contains(CCSID) ? store.getString(CCSID) : "*JOB"); //$NON-NLS-1$
        return p;
    }
}
