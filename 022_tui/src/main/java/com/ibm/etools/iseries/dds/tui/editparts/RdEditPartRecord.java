/*
 * Edit part for a record inside a report. The record always sits at cell (1,1) and takes its size
 * from the parent report, and refreshVisuals turns these into a pixel constraint on the parent.
 * Its children come straight from the container model. It installs element, container and XY
 * layout policies but no direct-edit policy.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.editparthelpers.RdEditPolicyXYLayout;
import com.ibm.etools.iseries.dds.tui.editparthelpers.RdTrackerEditorPartDrag;
import com.ibm.etools.iseries.dds.tui.figures.RdFigureRecord;
import com.ibm.etools.iseries.dds.tui.reports.Report;
import com.ibm.etools.iseries.dds.tui.util.Area;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editpolicies.TuiContainerEditPolicy;
import com.ibm.etools.tui.ui.editpolicies.TuiElementEditPolicy;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

public class RdEditPartRecord
		  extends DesignerEditPartRecord {

    public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009.";

    
    /**
     * Registers the model first, then the visuals, then accessibility.
     */
    protected void register() {
        registerModel();
        registerVisuals();
        registerAccessibility();
    }

    /**
     * Does not call the superclass, so only these three policies are installed.
     */
    protected void createEditPolicies() {
    	installEditPolicy(EditPolicy.COMPONENT_ROLE, new TuiElementEditPolicy());

    	installEditPolicy(EditPolicy.CONTAINER_ROLE, new TuiContainerEditPolicy());
    	
    	installEditPolicy(EditPolicy.LAYOUT_ROLE, new RdEditPolicyXYLayout());
    }
    
     protected IFigure createFigure() {
         
    	RdFigureRecord figure = new RdFigureRecord();
         
        figure.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
        
        return figure;
    }
    
    public Rectangle getContentBounds() {
        Area areaContent = ((RdAdapterRecord) getModel()).getContentArea();
        // The layout mapper maps the content area to pixels, giving its bounding rectangle.
        Rectangle rectContent = areaContent.getMappedBoundingRectangle(getTuiLayoutMapper());
        
        return rectContent;
    }
    
    public Area getContentArea() {
        return ((RdAdapterRecord) getModel()).getContentArea();
    }
    
    public DragTracker getDragTracker(Request req) {
        return new RdTrackerEditorPartDrag(this);
    }
    
    
    public Point getLocation() {
        // Fixed at the first cell, the same (1,1) origin the root uses for its grid and cursor
        // layers.
        return new Point(1, 1);
    }
   
    
    public Dimension getSize() {
    	// The parent must be an RdEditPartReport whose model is a Report, or these casts throw.
    	RdEditPartReport editPartReport = (RdEditPartReport)getParent();
    	Report report = (Report)editPartReport.getModel();
    	
    	return report.getSize();
    }

	public List getModelChildren() {
		if (getModel() instanceof ITuiContainer)
			return ((ITuiContainer) getModel()).getChildren();
		// A model that is not a container gets the shared immutable empty list, so callers must
		// not add to it.
		return Collections.EMPTY_LIST;
	}

    protected void refreshVisuals() {
        
        RdFigureRecord figureRecord = (RdFigureRecord) getFigure();
        
        Point loc = getLocation();
        Dimension size = getSize();

        Rectangle r = new Rectangle(loc, size);
        
        // For a report of 80 by 24, the cell rectangle (1, 1, 80, 24) is converted here to pixel
        // coordinates.
        r = getTuiLayoutMapper().convertToPixelRectangle(r);

        // A size of -1 in either direction leaves both width and height of the
        // constraint unspecified (-1).
        if ( (size.height == -1)||(size.width == -1) ) {
            r.height = -1;
            r.width = -1;
        }
        
        ((GraphicalEditPart)getParent()).setLayoutConstraint(this, figureRecord, r);
        
        // This is necessary; otherwise a record moved  
        // leaves a duplicate in its old location until next refresh...
        getFigure().repaint();
    }
}
