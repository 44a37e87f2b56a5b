/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal;

/**
 * The mapping of model classes to the store's tables, handed to the store's commands.
 */
public class DBMap {
}
