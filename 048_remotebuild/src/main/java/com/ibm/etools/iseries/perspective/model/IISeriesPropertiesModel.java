package com.ibm.etools.iseries.perspective.model;

import java.util.Enumeration;

import org.eclipse.core.runtime.IProgressMonitor;

/** The iSeries properties of a model resource (name/value pairs kept with the workspace resource). */
public interface IISeriesPropertiesModel
{
    String getProperty(String name);

    void setProperty(String name, String value);

    Enumeration getProperties();

    Enumeration getModifiedProperties();

    boolean hasModifiedProperties();

    void clearModifiedProperty(String name);

    void save(IProgressMonitor monitor);
}
