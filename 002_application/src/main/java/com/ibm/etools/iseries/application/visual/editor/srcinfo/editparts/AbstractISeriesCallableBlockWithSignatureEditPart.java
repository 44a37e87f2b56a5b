/*
 * Gives signature-bearing iSeries callable blocks the same figure, tooltip and open/browse
 * behaviour as the plain iSeries callable-block edit part, but builds on
 * CallableBlockwithSignatureEditPart. The class is concrete, so it can also be instantiated
 * directly. The figure is a CallableBlockFigure named after the model artifact, and its tooltip
 * comes from the ISeriesObjectToolTipProvider singleton. The two source policies are installed
 * after the inherited defaults.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.BrowseISeriesSourceEditPolicy;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.OpenISeriesSourceEditPolicy;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.CallableBlockwithSignatureEditPart;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.figures.CallableBlockFigure;

import org.eclipse.draw2d.Label;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Base edit part for iSeries callable blocks that carry a signature.
 *
 * @see {@link CallableBlockwithSignatureEditPart}
 */
public class AbstractISeriesCallableBlockWithSignatureEditPart extends
		CallableBlockwithSignatureEditPart {

	public static final String copyright = "(c) Copyright Example Corporation 2008."; //$NON-NLS-1$

	public AbstractISeriesCallableBlockWithSignatureEditPart(View view) {
		super(view);
	}

	protected NodeFigure createNodeFigure() {

		// The figure text is the element's own name, and the cast requires the view's element to
		// be an Artifact.
		String text = ((Artifact) ((View) getModel()).getElement()).getName();
		CallableBlockFigure figure = new CallableBlockFigure(retrieveIcon(
				getArtifact(), 32), text, getMapMode(), this);

		Label tipLabel = new Label(createTooltipText());
		figure.setToolTip(tipLabel);
		return figure;
	}

	public String createTooltipText() {

		return ISeriesObjectToolTipProvider.getInstance().createTooltipText(
				getArtifact());
	}

	protected void createDefaultEditPolicies() {
		// Calling super first keeps the inherited policies, and a later install under an existing
		// role key replaces the policy held there.
		super.createDefaultEditPolicies();

		// Installs an edit policy for opening the backing source member.
		installEditPolicy("OpenPolicy", new OpenISeriesSourceEditPolicy());

		// Installs an edit policy for browsing the backing source member.
		installEditPolicy("BrowsePolicy",
				new BrowseISeriesSourceEditPolicy());
	}

}
