package com.ibm.etools.logging.parsers.util;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.Preferences;

/**
 * A store of the parsers' settings: typed values by name with defaults, and the JDBC connection
 * states (the last one used and the list of known ones).
 */
public interface IPreferencesStore {
    boolean getBoolean(String name);
    boolean getDefaultBoolean(String name);
    double getDefaultDouble(String name);
    float getDefaultFloat(String name);
    int getDefaultInt(String name);
    long getDefaultLong(String name);
    String getDefaultString(String name);
    double getDouble(String name);
    float getFloat(String name);
    int getInt(String name);
    long getLong(String name);
    String getString(String name);
    boolean isDefault(String name);
    void load(InputStream in) throws IOException;
    boolean needsSaving();
    String[] propertyNames();
    void removePropertyChangeListener(Preferences.IPropertyChangeListener listener);
    void setValue(String name, boolean value);
    void setValue(String name, double value);
    void setValue(String name, float value);
    void setValue(String name, int value);
    void setValue(String name, long value);
    void setValue(String name, String value);
    IJDBCState read(boolean useDefault);
    void write(IJDBCState jdbcState);
    IJDBCState[] readList(boolean useDefault);
    void writeList(IJDBCState[] list);
}
