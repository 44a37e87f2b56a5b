/*
 * Base edit part for a designer field. It installs the element, container and direct-edit
 * policies. It builds a FigureField coloured from the field's text presentation attributes on a
 * black background, and it opens an in-place editor for the field's sample data. Subclasses must
 * supply the drag tracker, and they may store echo counts and spacing through the protected
 * setters. The viewer is looked up from the root once and then kept in _viewer.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.bidi.ui.VisualMultilineCellEditor;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField;
import com.ibm.etools.iseries.dds.tui.design.DesignPageFieldLabelEditManager;
import com.ibm.etools.iseries.dds.tui.figures.FigureField;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.directedit.TuiFieldCellEditorLocator;
import com.ibm.etools.tui.ui.directedit.TuiFieldDirectEditPolicy;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editpolicies.TuiContainerEditPolicy;
import com.ibm.etools.tui.ui.editpolicies.TuiElementEditPolicy;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public abstract class DesignerEditPartField 
                  extends TuiFieldEditPart {
    
    public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009.";

    /**
     * Margin of top 0, left 2, bottom 1 and right 0 that subclasses put around tooltip figures;
     * one static instance is reused instead of one per tooltip.
     */
    protected static final Border TOOLTIP_BORDER = new MarginBorder( 0, 2, 1, 0 );

    /**
     * Editor choices for direct edit: index 0 is the plain text cell editor and index 1 is the
     * visual multiline editor, chosen in performDirectEdit.
     */
    private Class[] textEditorClasses = { TextCellEditor.class, VisualMultilineCellEditor.class }; 
    
  	protected int _iEchoesPerRow = 0;
    protected int _iNumberOfEchoes = 0;
    protected int _iHorizontalSpacing = 0;
    protected int _iVerticalSpacing = 0;
    
    protected EditPartViewer _viewer = null;

    protected void createEditPolicies() {

    	installEditPolicy(EditPolicy.COMPONENT_ROLE, new TuiElementEditPolicy());

        installEditPolicy(EditPolicy.CONTAINER_ROLE, new TuiContainerEditPolicy());
        
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new TuiFieldDirectEditPolicy());
    }
    
    protected IFigure createFigure() {
        ITuiField field = (ITuiField)getModel();
        IFigure fieldFigure = new FigureField(field);
    
        TuiColor tuiColor = field.getTextPresentationAttributes().getColor();
        Color fgColor = TuiResourceManager.getInstance().getColor( tuiColor );
        // Display.getCurrent() is null off the UI thread, so figure creation must run on the UI
        // thread.
        Color bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
        
        fieldFigure.setForegroundColor(fgColor);
        fieldFigure.setBackgroundColor(bgColor);
        
        fieldFigure.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
        
        return fieldFigure;
    }
    
	public abstract DragTracker getDragTracker(Request req);


	
    public EditPartViewer getViewer() {
        // The viewer is looked up from the root only once; later calls return the cached viewer
        // without asking the root again.
        if (_viewer == null) {
            _viewer = getRoot().getViewer();
        }
        
        return _viewer;
    }

    public void performDirectEdit() { 
    	
    	// Do nothing if the field's sample data can't be edited
    	DesignerAdapterField field = (DesignerAdapterField)getModel();
    	
    	// A null model returns here; a non-null model of any other type has already failed the
    	// cast above.
    	if (field==null)
    		return;
    	
    	if (false==field.canEditSampleData())
    		return;
    	
    	
    	Class textEditorClass; 
		 
	    // The visual editor is used only when sample data is hidden and the visual bidi preference
	    // is on; with sample data shown, or with neither preference set, the plain text editor is
	    // used.
	    if (getTuiEditorPreferences().getBoolean( 
	    		"com.ibm.etools.tui.ui.preferences.showSampleData" ))
	        textEditorClass = textEditorClasses[0];

		else if (getTuiEditorPreferences().getBoolean(
		      "com.ibm.etools.biditools.visualBidi"))
			 textEditorClass = textEditorClasses[1];
	
	    else
	       textEditorClass = textEditorClasses[0];
				    	
    	int iCcsid = field.getCcsid(); 
    	
	    // Each direct edit stores a new manager in the inherited manager field, placed by the
	    // field's cell editor locator, and shows it right away.
	    manager = new DesignPageFieldLabelEditManager(this, textEditorClass, new TuiFieldCellEditorLocator(this), iCcsid);
        manager.show();
    }

    public void setModel(Object objModel) {
    	super.setModel(objModel);
    }
    
    protected void setNumberOfEchoes(int iNumberOfEchoes) {
    	
     	_iNumberOfEchoes = iNumberOfEchoes;
    }
    
    protected void setEchoesPerRow(int iEchoesPerRow) {
    	
     	_iEchoesPerRow = iEchoesPerRow;
    }

    protected void setHorizontalSpacing(int iHorizontalSpacing) {
    	
     	_iHorizontalSpacing = iHorizontalSpacing;
    }

    protected void setVerticalSpacing(int iVerticalSpacing) {
    	
     	_iVerticalSpacing = iVerticalSpacing;
    }
}
