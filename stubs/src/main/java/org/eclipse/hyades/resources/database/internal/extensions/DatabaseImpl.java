/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.extensions;

import java.util.Properties;

import org.eclipse.hyades.resources.database.internal.Database;

/**
 * A named store with its connection properties; the product's extension says which type it is.
 */
public abstract class DatabaseImpl implements Database {
    private final String name;
    private final Properties properties;

    public DatabaseImpl(String name, Properties properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public Properties getProperties() {
        return properties;
    }

    public abstract DatabaseType getType();
}
