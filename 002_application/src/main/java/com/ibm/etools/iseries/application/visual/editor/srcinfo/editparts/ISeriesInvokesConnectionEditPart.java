/*
 * Builds the tooltip for an invokes edge from the iSeries tooltip provider's text for its source
 * and target artifacts.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.InvokesConnectionEditPart;

import org.eclipse.gmf.runtime.notation.View;

public class ISeriesInvokesConnectionEditPart extends InvokesConnectionEditPart {
	
	 public static String copyright = "© Copyright Example Corp 2007."; //$NON-NLS-1$

	public ISeriesInvokesConnectionEditPart(View view) {
		super(view);
	}
	
	protected String createTooltipText() {
		 Artifact src =
		  (Artifact) ((View) getSource().getModel()).getElement();
		 Artifact tgt =
		  (Artifact) ((View) getTarget().getModel()).getElement();
		 // The middle line uses the Calls message, so an invokes tooltip reads like a calls
		 // tooltip whose target uses the one-argument provider form. Both ends must be Views over
		 // Artifacts.
		 return	ISeriesObjectToolTipProvider.getInstance().createTooltipText(src) 
		 + "\n" + "    " + SystemGraphicalEditorMessages.Calls  //$NON-NLS-1$ //$NON-NLS-2$ 
		 + "\n" + ISeriesObjectToolTipProvider.getInstance().createTooltipText(tgt);	 //$NON-NLS-1$
	}
	
}
