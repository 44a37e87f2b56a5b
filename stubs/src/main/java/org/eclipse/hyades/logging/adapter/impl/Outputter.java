/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.impl;

import org.eclipse.hyades.logging.adapter.IOutputter;

/** Base of the units that send an adapter's events on; subclasses say where in processEventItems. */
public abstract class Outputter extends ProcessUnit implements IOutputter {
}
