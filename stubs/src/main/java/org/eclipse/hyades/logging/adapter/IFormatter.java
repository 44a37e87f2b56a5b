/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter;

/** The unit that turns parsed records into Common Base Events (or changes them). */
public interface IFormatter extends IProcessUnit {
}
