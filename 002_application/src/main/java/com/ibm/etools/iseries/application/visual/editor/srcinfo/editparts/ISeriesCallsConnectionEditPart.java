/*
 * Builds the tooltip for a calls edge between two artifact nodes from the iSeries tooltip
 * provider's text for each end.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.CallsConnectionEditPart;

import org.eclipse.gmf.runtime.notation.View;

public class ISeriesCallsConnectionEditPart extends CallsConnectionEditPart {

	 public static String copyright = "© Copyright Example Corp 2007."; //$NON-NLS-1$

	public ISeriesCallsConnectionEditPart(View view) {
		super(view);
	}
	
	protected String createTooltipText() {
		// The edge's element must be a Relationship, and both the source and target node models
		// must be Views over Artifacts, or these casts throw.
		Relationship call = (Relationship) ((View) getModel()).getElement();
		 Artifact src =
		  (Artifact) ((View) getSource().getModel()).getElement();
		 Artifact tgt =
		  (Artifact) ((View) getTarget().getModel()).getElement();
		 
		 StringBuffer tooltip = new StringBuffer(ISeriesObjectToolTipProvider.getInstance().createTooltipText(src));
		 tooltip.append("\n"); //$NON-NLS-1$
		 tooltip.append("    "); //$NON-NLS-1$
		 tooltip.append(SystemGraphicalEditorMessages.Calls);
		 tooltip.append("\n"); //$NON-NLS-1$
		 // The result is the source text, a newline, four spaces and the Calls label, another
		 // newline, then the target text. The target uses the one-argument form only for a
		 // CallsRelationship whose isQualifiedPath is true. Every other relationship, including
		 // one that is not a CallsRelationship, takes the form with false.
		 if (call instanceof CallsRelationship && 
		  ((CallsRelationship)call).isQualifiedPath()) {
		  tooltip.append(ISeriesObjectToolTipProvider.getInstance().createTooltipText(tgt));
		 }
		 else {
		  tooltip.append(ISeriesObjectToolTipProvider.getInstance().createTooltipText(tgt, false));
		 }	
		 return tooltip.toString();
	}

}
