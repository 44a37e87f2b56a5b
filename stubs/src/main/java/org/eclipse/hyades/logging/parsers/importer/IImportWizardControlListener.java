/*
 * Stand-in for Eclipse TPTP's log import wizard extension API (org.eclipse.hyades.logging.parsers.importer),
 * which no registry serves: told when a parser's custom control changes.
 */
package org.eclipse.hyades.logging.parsers.importer;

public interface IImportWizardControlListener {
    void controlChanged();
}
