package com.ibm.etools.iseries.perspective.model;

import java.util.Enumeration;

import org.eclipse.core.runtime.IProgressMonitor;

/** The iSeries properties of a model resource (name/value pairs kept with the workspace resource). */
public interface IISeriesPropertiesModel
{
    String getProperty(String name);

    /** The property, or defaultValue when it has none. */
    String getProperty(String name, String defaultValue);

    /** The property read as a Boolean; null when it has none. */
    Boolean getBooleanProperty(String name);

    void setBooleanProperty(String name, boolean value);

    /** The value set since the last save (the cached value), null when none was set. */
    String getModifiedProperty(String name);

    /** Whether the name is one of the properties the iSeries projects perspective itself defines. */
    boolean isPredefinedProperty(String name);

    /** Whether the property travels with the project through a team repository. */
    boolean isTeamShared(String name);

    /** Whether values were set since the last save. */
    boolean isDirty();

    void setProperty(String name, String value);

    Enumeration getProperties();

    Enumeration getModifiedProperties();

    boolean hasModifiedProperties();

    void clearModifiedProperty(String name);

    void clearModifiedProperties();

    void save(IProgressMonitor monitor);
}
