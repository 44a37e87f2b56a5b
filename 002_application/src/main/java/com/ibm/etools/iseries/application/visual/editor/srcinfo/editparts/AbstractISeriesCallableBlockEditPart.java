/*
 * Gives iSeries callable-block nodes their figure, tooltip and source-member actions on top of the
 * shared CallableBlockEditPart. createNodeFigure labels a CallableBlockFigure with the model
 * artifact's name and attaches a tooltip from createTooltipText, which delegates to the singleton
 * ISeriesObjectToolTipProvider. createDefaultEditPolicies then adds open and browse policies after
 * the inherited ones.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.BrowseISeriesSourceEditPolicy;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.OpenISeriesSourceEditPolicy;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.CallableBlockEditPart;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.figures.CallableBlockFigure;

import org.eclipse.draw2d.Label;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * 
 * @see {@link CallableBlockEditPart}
 */
public abstract class AbstractISeriesCallableBlockEditPart extends
		CallableBlockEditPart {

	public final static String copyright = "(c) Copyright Example Corporation 2008."; //$NON-NLS-1$

	public AbstractISeriesCallableBlockEditPart(View view) {
		super(view);
	}

	protected NodeFigure createNodeFigure() {
		// The model must be a View whose element is an Artifact; any other element makes this cast
		// throw ClassCastException when the figure is created.
		String text = ((Artifact) ((View) getModel()).getElement()).getName();
		CallableBlockFigure figure = new CallableBlockFigure(retrieveIcon(
				getArtifact(), 32), text, getMapMode(), this);
		// The tooltip string is computed once here and fixed into the Label when the figure is
		// created.
		Label tipLabel = new Label(createTooltipText());
		figure.setToolTip(tipLabel);
		return figure;
	}

	public String createTooltipText() {

		return ISeriesObjectToolTipProvider.getInstance().createTooltipText(
				getArtifact());
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		// Installs an edit policy for opening the backing source member.
		installEditPolicy("OpenPolicy", new OpenISeriesSourceEditPolicy());

		// Installs an edit policy for browsing the backing source member.
		installEditPolicy("BrowsePolicy",
				new BrowseISeriesSourceEditPolicy());
	}
}
