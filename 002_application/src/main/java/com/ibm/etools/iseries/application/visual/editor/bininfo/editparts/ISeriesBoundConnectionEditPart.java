/*
 * Builds the tooltip for a bound-relationship connection from the source's tooltip, an indented
 * Uses label, and the target's tooltip.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.bininfo.editparts.BoundConnectionEditPart;

import org.eclipse.gmf.runtime.notation.View;

public class ISeriesBoundConnectionEditPart extends BoundConnectionEditPart {

	public static String copyright = "© Copyright IBM Corp 2007.";

	
    public ISeriesBoundConnectionEditPart(View view) {
        super(view);
    }
    	   
	/**
     * Creates tooltip text for this Connection EditPart.
     */
	protected String createTooltipText() 
	{
	    // The views at both endpoints must hold Artifacts as their elements, or the casts fail.
	    Artifact from = (Artifact) ((View)getSource().getModel()).getElement();
	    Artifact to = (Artifact) ((View)getTarget().getModel()).getElement();
		// Three lines joined by newlines: the source text, the Uses label indented four spaces,
		// and the target text, with both ends formatted by the shared provider.
		String tooltip = ISeriesObjectToolTipProvider.getInstance().createTooltipText(from) + "\n" + "    " +
		 SystemGraphicalEditorMessages.Uses+ "\n"+ISeriesObjectToolTipProvider.getInstance().createTooltipText(to);	  
			  
		return tooltip;
	}
}
