/*
 * Draws an iSeries source container node and gives it a tooltip and open/browse actions for its
 * source member. createNodeFigure builds a SourceContainerFigure from the display name and
 * artifact icon and applies the inherited gradient colors. It gives external containers a
 * different outer border style and attaches the tooltip from createTooltipText. The tooltip
 * wording depends on how many callable blocks the container holds and on the collapse state.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.BrowseISeriesSourceEditPolicy;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.OpenISeriesSourceEditPolicy;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.SourceContainerEditPart;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.figures.SourceContainerFigure;

import org.eclipse.draw2d.Label;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.osgi.util.NLS;

/**
 * Edit part for the display and behavior of iSeries source containers.
 */
public class ISeriesSourceContainerEditPart extends SourceContainerEditPart {

	public static String copyright = "© Copyright Example Corp 2007."; //$NON-NLS-1$

	public ISeriesSourceContainerEditPart(View view) {
		super(view);
	}

	protected NodeFigure createNodeFigure() {
		String text = getDisplayName();
		SourceContainerFigure srcContainerFigure = new SourceContainerFigure(
				retrieveIcon(getArtifact(), 32), text, getMapMode(), this);
		srcContainerFigure
				.setGradientForegroundColor(foreground_gradient);
		srcContainerFigure
				.setGradientBackgroundColor(background_gradient);
		// The view's element must be a SourceContainer, or this cast throws.
		SourceContainer srcContainer = (SourceContainer) ((View) getModel())
				.getElement();
		// Only external containers change the border style; all others keep the figure's default.
		if (srcContainer.isExternal()) {
			// external containers get a distinct outer border line style
			srcContainerFigure
					.setOutBorderLineStyle(5);
		}
		Label tipLabel = new Label(createTooltipText());
		srcContainerFigure.setToolTip(tipLabel);
		return srcContainerFigure;
	}

	public String createTooltipText() {
		SourceContainer srcContainer = (SourceContainer) ((View) getModel())
				.getElement();

		// Zero or one callable block yields the bare provider text. More than one wraps that text
		// via NLS.bind in the expand message when collapsed and in the collapse message when
		// expanded.
		if (srcContainer.getCallableblocks().size() <= 1) {
			return ISeriesObjectToolTipProvider.getInstance()
					.createTooltipText(srcContainer);
		} else {
			if (isCollapsed()) {
				// display an expand message
				return NLS
						.bind(
								ISeriesNavMessages.Expand_SourceMember,
								ISeriesObjectToolTipProvider
										.getInstance().createTooltipText(
												srcContainer));
			} else {
				// display an collapse message
				return NLS
						.bind(ISeriesNavMessages.Collapse_SourceMember,
								ISeriesObjectToolTipProvider
										.getInstance()
										.createTooltipText(srcContainer));
			}
		}
	}

	protected void createDefaultEditPolicies() {
		// The inherited policies are installed first. The open and browse policies then take the
		// OpenPolicy and BrowsePolicy roles, replacing any policy already under those keys.
		super.createDefaultEditPolicies();

		// Installs an edit policy for opening a SourceContainer's backing
		// source member.
		installEditPolicy("OpenPolicy", new OpenISeriesSourceEditPolicy());

		// Installs an edit policy for Browse opening a SourceContainer's backing
		// source member.
		installEditPolicy("BrowsePolicy",
				new BrowseISeriesSourceEditPolicy());
	}
}
