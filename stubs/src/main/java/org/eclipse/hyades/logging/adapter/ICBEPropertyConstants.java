/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter;

/** Names of the Common Base Event's properties, as the adapter's rules write them. */
public interface ICBEPropertyConstants {
    String CBE_ROOT = "CommonBaseEvent";
}
