/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter;

/** The container of a sensor, its parser, formatters and outputters: one log being read. */
public interface IContext extends IComponent {
    /** The character set the context's log is read with, or null for the platform's. */
    String getCharset();
}
