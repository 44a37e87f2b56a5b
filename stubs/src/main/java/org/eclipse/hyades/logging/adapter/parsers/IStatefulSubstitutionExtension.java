/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter.parsers),
 * which no registry serves: a substitution extension of a parser rule. The adapter hands it each
 * record first (processRecord), then the text the rule matched (processMatchResult), whose
 * result becomes the value of the event property.
 */
package org.eclipse.hyades.logging.adapter.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;

public interface IStatefulSubstitutionExtension {
    String processRecord(String record);

    String processMatchResult(String matched) throws AdapterException;
}
