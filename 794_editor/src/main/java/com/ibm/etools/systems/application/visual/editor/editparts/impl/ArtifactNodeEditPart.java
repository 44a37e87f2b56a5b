/*
 * Draws the diagram node of an artifact that shows no children. createFigure resolves the view's
 * semantic element, casts it to Artifact and builds a DefaultArtifactNodeFigure from that
 * artifact's small icon and its name.
 */
package com.ibm.etools.systems.application.visual.editor.editparts.impl;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.DefaultArtifactNodeFigure;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalUtils;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of an artifact with no children to show: its icon and name.
 */
public class ArtifactNodeEditPart extends ShapeNodeEditPart {

	public ArtifactNodeEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		// The provider makes this part only for views whose element is an Artifact, so the cast
		// holds. The resolved element can still be null, which the next line handles.
		Artifact artifact = (Artifact)resolveSemanticElement();
		// An unresolved element gets an empty name. iconIdOf is still called, with the null
		// artifact.
		return new DefaultArtifactNodeFigure(new GraphicalUtils().getImage(GraphicalConstants.iconIdOf(artifact), "__SIZE_S"), //$NON-NLS-1$
				artifact == null ? "" : artifact.getName(), MapModeUtil.getMapMode(), this); //$NON-NLS-1$
	}
}
