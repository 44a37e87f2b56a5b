/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter;

/** A component's configuration is missing or wrong; the adapter cannot run with it. */
public class AdapterInvalidConfig extends AdapterException {
    private static final long serialVersionUID = 1L;

    public AdapterInvalidConfig(String message) {
        super(message);
    }

    public AdapterInvalidConfig(String message, Throwable cause) {
        super(message, cause);
    }
}
