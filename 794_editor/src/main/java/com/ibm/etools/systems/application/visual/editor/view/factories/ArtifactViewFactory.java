package com.ibm.etools.systems.application.visual.editor.view.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory;

/**
 * Makes the view of an artifact's node: a shape node with bounds left for the layout.
 */
public class ArtifactViewFactory extends AbstractShapeViewFactory {
}
