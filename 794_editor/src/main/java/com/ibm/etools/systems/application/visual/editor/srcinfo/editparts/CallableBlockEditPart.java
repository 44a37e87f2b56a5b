package com.ibm.etools.systems.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.systems.application.visual.editor.editparts.impl.ArtifactNodeEditPart;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.figures.CallableBlockFigure;

import org.eclipse.draw2d.Label;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of a callable block (CallableBlock) in its source container's compartment: the
 * block's icon and name, with the node's tooltip.
 */
public class CallableBlockEditPart extends ArtifactNodeEditPart {

	public CallableBlockEditPart(View view) {
		super(view);
	}

	protected NodeFigure createNodeFigure() {
		CallableBlockFigure figure = new CallableBlockFigure(retrieveIcon(getArtifact(), 32), getDisplayName(), getMapMode(), this);
		figure.setToolTip(new Label(createTooltipText()));
		return figure;
	}
}
