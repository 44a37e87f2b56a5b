/*
 * Stand-in for Eclipse TPTP's log import wizard extension API (org.eclipse.hyades.logging.parsers.importer),
 * which no registry serves: a parser's own control on the import wizard page,
 * which the page fills from and reads back into the parser's input table.
 */
package org.eclipse.hyades.logging.parsers.importer;

import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IImportWizardControl {
    Control createContents(Composite parent, String logParserId);

    String getLogElementLabel();

    boolean isValid();

    Map getUserInput();

    void setUserInput(Map input);

    void addControlListener(IImportWizardControlListener listener);

    void removeControlListener(IImportWizardControlListener listener);
}
