/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal;

import java.util.Properties;

import org.eclipse.hyades.resources.database.internal.extensions.DatabaseType;

/**
 * A store: its name, its connection properties and the kind of database product it lives in.
 */
public interface Database {
    String getName();

    Properties getProperties();

    DatabaseType getType();
}
