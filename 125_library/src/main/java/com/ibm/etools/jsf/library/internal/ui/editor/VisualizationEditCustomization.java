package com.ibm.etools.jsf.library.internal.ui.editor;

/**
 * Implements the 'visualization' customization object.
 *
 */
public class VisualizationEditCustomization extends AbstractDelegatingCustomizationObject {

    /**
     * The key names the customization that the superclass delegates to.
     */
    public VisualizationEditCustomization() {
        super("edit.visualization"); //$NON-NLS-1$
    }
}
