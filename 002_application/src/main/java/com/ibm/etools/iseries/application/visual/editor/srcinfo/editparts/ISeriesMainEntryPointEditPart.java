package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.BrowseISeriesSourceEditPolicy;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.OpenISeriesSourceEditPolicy;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.MainEntryPointEditPart;

import org.eclipse.gmf.runtime.notation.View;

/**
 * iSeries specialization of the main entry point edit part.
 */
public class ISeriesMainEntryPointEditPart extends MainEntryPointEditPart {

	public final static String copyright = "(c) Copyright Example Corporation 2006."; //$NON-NLS-1$

	public ISeriesMainEntryPointEditPart(View view) {
		super(view);
	}
	
	/**
	 * Replaces the inherited tooltip text with the iSeries provider's description of the entry
	 * point's artifact.
	 */
	public String createTooltipText() {

		return ISeriesObjectToolTipProvider.getInstance().createTooltipText(
				getArtifact());
	}
	
	/**
	 * Inherited policies are installed first, so the iSeries open and browse policies registered
	 * under the same keys take their place.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		// Installs an edit policy for opening the backing source member.
		installEditPolicy("OpenPolicy", new OpenISeriesSourceEditPolicy());

		// Installs an edit policy for browsing the backing source member.
		installEditPolicy("BrowsePolicy",
				new BrowseISeriesSourceEditPolicy());
	}
}
