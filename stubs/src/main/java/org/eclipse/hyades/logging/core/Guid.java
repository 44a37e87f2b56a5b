/*
 * Stand-in for Eclipse TPTP's org.eclipse.hyades.logging.core.Guid, which no registry serves:
 * globally unique ids for events (32 upper-case hex digits prefixed with "A", as CBE ids need a
 * leading letter).
 */
package org.eclipse.hyades.logging.core;

import java.util.UUID;

public final class Guid {
    private final String value;

    /** A new id; toString gives it in the form generate() does. */
    public Guid() {
        value = generate();
    }

    public String toString() {
        return value;
    }

    public static String generate() {
        return "A" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
