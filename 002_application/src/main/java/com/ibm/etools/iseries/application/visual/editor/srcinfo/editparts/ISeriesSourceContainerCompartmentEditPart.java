/*
 * Gives the tooltip for a source container's shape compartment, using the same three-way choice as
 * ISeriesSourceContainerEditPart.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.SourceContainerCompartmentEditPart;

import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.osgi.util.NLS;

public class ISeriesSourceContainerCompartmentEditPart extends SourceContainerCompartmentEditPart {

	public static String copyright = "© Copyright Example Corp 2007."; //$NON-NLS-1$

	public ISeriesSourceContainerCompartmentEditPart(View view) {
		super(view);		
	}
	
	protected String createTooltipText() {
 		SourceContainer srcContainer = (SourceContainer) ((View) getModel()).getElement();

	 	// With zero or one callable block, the plain provider text is returned whatever the
	 	// collapse state. A container with, say, three blocks goes on to the collapse check
	 	// instead.
	 	if (srcContainer.getCallableblocks().size() <= 1){
	 		return ISeriesObjectToolTipProvider.getInstance().createTooltipText(
	 				srcContainer);
	 	} else {
	 		// NLS.bind places the provider text into the Expand_SourceMember or
	 		// Collapse_SourceMember message, depending on whether the compartment is currently
	 		// collapsed.
	 		if(isCollapsed()) {
	 			// display an expand message
	 			return NLS
					.bind(ISeriesNavMessages.Expand_SourceMember,
							ISeriesObjectToolTipProvider.getInstance()
									.createTooltipText(srcContainer));
	 		} else {
	 			// display an collapse message
	 			return NLS
					.bind(ISeriesNavMessages.Collapse_SourceMember,
							ISeriesObjectToolTipProvider.getInstance()
									.createTooltipText(srcContainer));
	 		}
	 	}
	}
}
