/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.config;

/**
 * Runs a log parser that an adapter configuration file of a plug-in describes; subclasses name
 * that plug-in in currentPlugin.
 */
public class StaticParserWrapper {
    /** The id of the plug-in holding the adapter configuration. */
    protected String currentPlugin;

    public StaticParserWrapper() {
    }

    public String getCurrentPlugin() {
        return currentPlugin;
    }
}
