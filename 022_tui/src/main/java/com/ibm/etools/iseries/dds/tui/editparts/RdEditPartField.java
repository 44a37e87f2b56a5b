/*
 * Edit part for a field in the Rd designer. It adds an XY layout policy to the inherited policies,
 * drags with RdTrackerEditorPartDrag, and takes its location and size from the adapter's printed
 * bounds. Whether the field can be selected depends on the adapter's visibility and, inside an
 * RdEditPartRecord, on that record being on top. Each visual refresh reapplies visibility, turns
 * off wrapping and rebuilds the tooltip, then restores the foreground colour after the superclass
 * refresh.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.editparthelpers.RdEditPolicyXYLayout;
import com.ibm.etools.iseries.dds.tui.editparthelpers.RdTrackerEditorPartDrag;
import com.ibm.etools.iseries.dds.tui.figures.FigureField;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public class RdEditPartField 
       extends DesignerEditPartField {
    
    public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009.";

    
    protected void createEditPolicies() {
    	super.createEditPolicies();
    	
    	// The layout role is added after the super call, so the component, container and
    	// direct-edit policies from DesignerEditPartField stay installed.
    	installEditPolicy(EditPolicy.LAYOUT_ROLE, new RdEditPolicyXYLayout());
    }
    
    /**
     * Builds the figure the same way as DesignerEditPartField: a FigureField in the field colour
     * over the system black background, laid out by a TuiLayout on the root.
     */
    protected IFigure createFigure() {
                
        ITuiField field = (ITuiField)getModel();
        IFigure fieldFigure = new FigureField(field);
        
        
        TuiColor tuiColor = field.getTextPresentationAttributes().getColor();
        Color fgColor = TuiResourceManager.getInstance().getColor( tuiColor );
        Color bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
        
        fieldFigure.setForegroundColor(fgColor);
        fieldFigure.setBackgroundColor(bgColor);
        
        fieldFigure.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
        
        return fieldFigure;
    }
    
    /**
     * @return a figure showing the field adapter's tooltip text
     */
    protected IFigure createToolTip() {

        RdAdapterAbstractField fieldAdapter = (RdAdapterAbstractField) getModel();
        String strTooltip = fieldAdapter.getTooltipText();
        
        FlowPage fp = new FlowPage();
        // Opaque, so the tooltip paints a filled background behind the text, inset by the shared
        // TOOLTIP_BORDER margin.
        fp.setOpaque(true);
        fp.setBorder(TOOLTIP_BORDER);

        TextFlow tf = new TextFlow();
        
        tf.setText(strTooltip);
        
        fp.add(tf);
        
        return fp;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartField#getDragTracker(org.eclipse.gef.Request)
     */
    public DragTracker getDragTracker(Request req) {
        // A new tracker is made on every call instead of reusing one.
        return new RdTrackerEditorPartDrag(this);
    }
        
   /**
    * Return the top-left corner of the field's printed bounds.
    * @return Point of the printed bounds' top-left corner
    */
   public Point getLocation()
   {
    	RdAdapterAbstractField adapter = (RdAdapterAbstractField) getModel();
        // Location and size both come from the same printed-bounds rectangle; for bounds (5, 3,
        // 10, 1) this gives the point (5, 3).
        Rectangle rectPrinted = adapter.getPrintedBounds();
        return new Point(rectPrinted.x, rectPrinted.y);    	
   }
    
   /**
    * Return the size of the field's printed bounds.
    * @return Dimension of the printed bounds
    */
   public Dimension getSize()
   {
    	RdAdapterAbstractField adapter = (RdAdapterAbstractField) getModel();
        Rectangle rectPrinted = adapter.getPrintedBounds();
        return new Dimension(rectPrinted.width, rectPrinted.height);     	   	
   }
   
   public boolean isSelectable() {
       boolean result = false;
       RdAdapterAbstractField adapter = (RdAdapterAbstractField) getModel();
       
       // An invisible field is never selectable, and the superclass is not asked.
       if ( ! adapter.isVisible() ) {
           return result;
       }

       result = super.isSelectable();
       
       // A field inside a record is only selectable while that record is on top.
       if ( result ) {
           EditPart epParent = getParent();
           
           // A parent of any other type leaves the superclass answer unchanged.
           if ( epParent instanceof RdEditPartRecord ) {
               RdEditPartRecord record = (RdEditPartRecord) epParent;
               result = record.isOnTop();
           }
       }
       
       return result;
   }
   
   protected void refreshVisuals() {
       
       RdAdapterAbstractField adapter = (RdAdapterAbstractField) getModel();
       
       FigureField fieldFigure = (FigureField) getFigure();
       
       // Visibility follows the adapter on every refresh, which matches the check in isSelectable.
       fieldFigure.setVisible(adapter.isVisible());
       
       fieldFigure.setContinuedFieldInformation( false, 0, 0, 0, false  ); // turn off wrapping always
       fieldFigure.setWrapping(false);
       
       // The tooltip is rebuilt on each refresh, so it shows the adapter's current tooltip text.
       fieldFigure.setToolTip(createToolTip());       
       
       super.refreshVisuals();
       
       // The figure is recreated and thus loses the set foreground color; reset it here...
       ITuiField field = (ITuiField)getModel();
       TuiColor tuiColor = field.getTextPresentationAttributes().getColor();
       
       Color fgColor = TuiResourceManager.getInstance().getColor( tuiColor );
       getFigure().setForegroundColor(fgColor);
   }
}
