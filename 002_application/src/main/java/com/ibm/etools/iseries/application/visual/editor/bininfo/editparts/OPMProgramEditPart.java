package com.ibm.etools.iseries.application.visual.editor.bininfo.editparts;

import com.ibm.etools.iseries.app.model.IISeriesObject;
import com.ibm.etools.iseries.application.visual.editor.bininfo.ui.figures.OPMProgramFigure;
import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editpolicies.OpenISeriesSourceEditPolicy;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.bininfo.editparts.ExecutableEditPart;

import org.eclipse.draw2d.Label;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

/**
 * EditPart Controller for the contained view of OPMProgram.
 *
 */

public class OPMProgramEditPart extends ExecutableEditPart 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; 
	
	public OPMProgramEditPart(View view) 
	{ 
		super(view); 
	}
		
	/**
	 * Method called by OPMProgramEditPart to create the OPM Program's specific NodeFigure.
	 */
  	protected NodeFigure createNodeFigure() 
  	{
  		// Its name labels the figure, and its external flag selects the border style.
  		Artifact info = (Artifact) ((View)getModel()).getElement();
		
		OPMProgramFigure soFigure = new OPMProgramFigure(retrieveIcon((Artifact)getArtifact(), 32),info.getName(),getMapMode(), this);
		// The border style value 5 applies only to external programs.
		if(info.isExternal()) {
			// external programs get a distinct border line style
			soFigure.setOutBorderLineStyle(5);
		}		
		soFigure.setToolTip(new Label(createTooltipText()));
		return soFigure;		
  	}
  	
  	/**
  	 * iSeries objects get the iSeries tooltip; other artifacts fall back to the inherited text.
  	 */
  	public String createTooltipText() {
		Artifact info = getArtifact();
		if (info instanceof IISeriesObject)
			return ISeriesObjectToolTipProvider.getInstance().createTooltipText(getArtifact());
		else
			return super.createTooltipText();		
	}
  	
 
	/**
	 * EditPolicy initialization for OPMProgramEditPart.
	 * Adds the open source edit policy.
	 */	
  	protected void createDefaultEditPolicies()
  	{
  		super.createDefaultEditPolicies();
  		// Installed after the inherited policies so this open policy occupies the "OpenPolicy"
  		// role.
  		installEditPolicy( "OpenPolicy", new OpenISeriesSourceEditPolicy());
  	}	
	
    /**
     * Update the font color for the figure displaying the OPM program.
     */
    protected void setFontColor(Color color) { 
        ((OPMProgramFigure) getFigure()).setFontColor(color);
    }     
}
