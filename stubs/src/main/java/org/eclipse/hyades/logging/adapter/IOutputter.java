/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter;

/** The unit that sends the events of an adapter somewhere (a file, a server, a service). */
public interface IOutputter extends IProcessUnit {
}
