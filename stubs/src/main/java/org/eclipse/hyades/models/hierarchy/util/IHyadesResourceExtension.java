/*
 * Stand-in for Eclipse TPTP's hierarchy model utilities (org.eclipse.hyades.models.hierarchy.util),
 * which no registry serves: a kind of trace/log store, registered by file postfix.
 */
package org.eclipse.hyades.models.hierarchy.util;

public interface IHyadesResourceExtension {
    /** The name of the store type (e.g. a database product) for the postfix. */
    String getStoreType(String postfix);
}
