/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter.util),
 * which no registry serves: a sensor filter exit, asked for each raw record whether it passes.
 */
package org.eclipse.hyades.logging.adapter.util;

public interface IFilterExit {
    /** Sets the filter expression the exit applies (an XPath over the Common Base Event). */
    void setFilter(String expression);

    /** True when the record passes the filter. */
    boolean filter(String record) throws org.eclipse.hyades.logging.adapter.AdapterException;
}
