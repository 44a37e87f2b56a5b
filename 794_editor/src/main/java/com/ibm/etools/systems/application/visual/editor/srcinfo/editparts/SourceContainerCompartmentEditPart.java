/*
 * Shows the callable blocks of a source container node as a vertical stack inside the node. A
 * canonical policy keeps its child views matching the model. getModelChildren returns none while
 * the compartment is collapsed, and refreshVisuals re-reads the children after each visual refresh
 * so that collapsing or expanding takes effect.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.editparts;

import java.util.Collections;
import java.util.List;

import com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies.SourceContainerCompartmentCanonicalEditPolicy;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ResizableCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The compartment of a source container's node: it lists the container's callable blocks, kept
 * in step with the model by its canonical policy, and hides them when collapsed.
 */
public class SourceContainerCompartmentEditPart extends ResizableCompartmentEditPart {

	public SourceContainerCompartmentEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		Figure figure = new Figure();
		// false makes the toolbar layout vertical, and a spacing of 2 leaves a small gap between
		// rows.
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
		layout.setSpacing(2);
		figure.setLayoutManager(layout);
		return figure;
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		// installEditPolicy replaces any policy already in the same role, so installing after the
		// superclass keeps this canonical policy.
		installEditPolicy(CanonicalEditPolicy.CANONICAL_ROLE, new SourceContainerCompartmentCanonicalEditPolicy(false));
	}

	protected List getModelChildren() {
		// While collapsed, no child parts are made, which hides the blocks.
		if (isCollapsed())
			return Collections.EMPTY_LIST;
		return super.getModelChildren();
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		// Without this, a change of the collapsed state would redraw the compartment but keep its
		// old child parts.
		refreshChildren();
	}
}
