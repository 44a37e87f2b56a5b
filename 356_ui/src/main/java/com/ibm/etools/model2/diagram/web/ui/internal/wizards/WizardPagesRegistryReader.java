/*
 * Declares a class that has no fields or methods.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.wizards;

public class WizardPagesRegistryReader {
}
