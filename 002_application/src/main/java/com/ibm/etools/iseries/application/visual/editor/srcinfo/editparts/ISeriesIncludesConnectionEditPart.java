/*
 * Builds the tooltip for an includes edge from the iSeries tooltip provider's text for its source
 * and target artifacts.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.IncludesConnectionEditPart;

import org.eclipse.gmf.runtime.notation.View;

public class ISeriesIncludesConnectionEditPart 
extends IncludesConnectionEditPart {

	 public static String copyright = "© Copyright Example Corp 2007."; //$NON-NLS-1$

	public ISeriesIncludesConnectionEditPart(View view) {
		super(view);
	}
	
	protected String createTooltipText() {
		 Artifact src =
		  (Artifact) ((View) getSource().getModel()).getElement();
		 Artifact tgt =
		  (Artifact) ((View) getTarget().getModel()).getElement();
		 // The layout is the source text, a newline, four spaces and the Includes label, another
		 // newline, then the target text. Both ends must be Views over Artifacts or the casts
		 // throw, and unlike the calls edge the target text never depends on the relationship.
		 return	ISeriesObjectToolTipProvider.getInstance().createTooltipText(src) 
		 + "\n" + "    " + SystemGraphicalEditorMessages.Includes //$NON-NLS-1$ //$NON-NLS-2$ 
		 + "\n" + ISeriesObjectToolTipProvider.getInstance().createTooltipText(tgt); //$NON-NLS-1$
	}

}
