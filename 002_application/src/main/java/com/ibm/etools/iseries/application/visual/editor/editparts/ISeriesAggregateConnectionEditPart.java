package com.ibm.etools.iseries.application.visual.editor.editparts;

import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.AggregateConnectionEditPart;

import org.eclipse.gmf.runtime.notation.View;

/**
 * Edit part for an aggregate connection between artifacts
 */
public class ISeriesAggregateConnectionEditPart extends AggregateConnectionEditPart {
	
	public static String copyright = "\u00A9 Copyright Sample Vendor 2007."; //$NON-NLS-1$
	
	/**
	 * @param connectionModel
	 */
	public ISeriesAggregateConnectionEditPart(View connectionModel) 
	{
		super(connectionModel);
	}

	/**
	 * Create the tooltip text for the connection between source and target Artifacts
	 * @see com.ibm.etools.systems.application.visual.editor.editparts.impl.AggregateConnectionEditPart#createTooltipText()
	 */
	protected String createTooltipText()
	{
		// Both ends are cast to Artifact, so this assumes the source and target edit parts have
		// Views whose elements are Artifacts.
		Artifact sourceArtifact = (Artifact)((View)getSource().getModel()).getElement();
		Artifact targetArtifact = (Artifact)((View)getTarget().getModel()).getElement();
		// The tooltip is three lines: the source text, an indented "uses" label, then the target
		// text, for example "A", "    Uses", "B".
		return ISeriesObjectToolTipProvider.getInstance().createTooltipText(sourceArtifact) + "\n" + //$NON-NLS-1$
			"    "+ SystemGraphicalEditorMessages.Uses + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			ISeriesObjectToolTipProvider.getInstance().createTooltipText(targetArtifact);
	}		
}
