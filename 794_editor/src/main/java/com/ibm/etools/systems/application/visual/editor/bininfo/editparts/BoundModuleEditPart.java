package com.ibm.etools.systems.application.visual.editor.bininfo.editparts;

import com.ibm.etools.systems.application.visual.editor.editparts.impl.ArtifactNodeEditPart;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.DefaultSingleEntryFigure;

import org.eclipse.draw2d.Label;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of a module bound into a binary container (BoundModule): a single entry of the
 * container's figure, with the node's tooltip.
 */
public class BoundModuleEditPart extends ArtifactNodeEditPart {

	public BoundModuleEditPart(View view) {
		super(view);
	}

	protected NodeFigure createNodeFigure() {
		DefaultSingleEntryFigure figure = new DefaultSingleEntryFigure(retrieveIcon(getArtifact(), 32), getDisplayName(), getMapMode(), this);
		figure.setToolTip(new Label(createTooltipText()));
		return figure;
	}
}
