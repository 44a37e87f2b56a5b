/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;

/** A parser rule's substitution written in Java: it turns the matched text into the property's value. */
public interface ISubstitutionExtension {
    /** The value for a whole record. */
    String processRecord(String record);

    /** The value for the text a rule's pattern matched. */
    String processMatchResult(String result) throws AdapterException;
}
