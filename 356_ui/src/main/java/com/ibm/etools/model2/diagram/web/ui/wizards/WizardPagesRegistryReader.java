/*
 * Declares an empty public class that has no members or behavior.
 */
package com.ibm.etools.model2.diagram.web.ui.wizards;

public class WizardPagesRegistryReader {
}
