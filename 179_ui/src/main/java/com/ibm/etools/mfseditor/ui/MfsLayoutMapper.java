package com.ibm.etools.mfseditor.ui;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.ui.editparts.TuiEditPart;
import com.ibm.etools.tui.ui.layout.TuiFontLayoutMapper;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * The methods inherited here are alot easier to understand once you know that
 * TUI coordinates are 1 referenced and editor coordinates are 0 referenced.
 * 
 * Adjusts coordinates for MFS special cases when converting
 * to and from tui and MFS drawing.
 */
public class MfsLayoutMapper extends TuiFontLayoutMapper {
 	public MfsLayoutMapper(Font font){
		super(font);
	}
	
	@Override
	public Rectangle getDisplayCoordinates(TuiEditPart part, Rectangle tuiRect) {
		if(part == null)
			return tuiRect;

		// Delegates to the model-based overload; the model must be an ITuiElement.
		return getDisplayCoordinates((ITuiElement)part.getModel(), tuiRect);
	}
	
	@Override
	public Rectangle getDisplayCoordinates(ITuiElement model, Rectangle tuiRect) {
		if(model == null || !(model instanceof ITuiField))
			return tuiRect;
		
		// A field is assumed to be an MfsAdapter whose parent is a device or map.
		ITuiPositionable deviceOrMap = (ITuiPositionable)((MfsAdapter)model).getParent();
		Rectangle rect = tuiRect.getCopy();
		
		// An x of 1 means the field wraps from the end of the row above. The mapper draws it at
		// the last column of that row: for a 24x80 device, (1, 5) becomes (80, 4). With no parent,
		// 80 columns are assumed.
		if (tuiRect.x == 1) {
			// if x's of dField rectangles are 1, then it is row > 1.
			// reverse adjustments
			if (deviceOrMap == null) {
				rect.x = 80;
			} else {
				rect.x = deviceOrMap.getSize().width;
			}
			
			rect.y--;
		}
		
		return rect;
	}
	
    public Rectangle convertToTuiRectangle(Rectangle rect){
    	if (rect == null) {
			return null;
		} else {
			Rectangle r2 = new Rectangle();
			// Pixels are turned back into 1-based grid cells. x is floored so that a point inside
			// a cell maps to that cell; with a grid width of 8, x=15 gives column 2. y, width and
			// height are rounded.
			r2.height = (int)Math.round((double)rect.height/getGridHeight());
			r2.width = (int)Math.round((double)rect.width/getGridWidth());
			r2.x = (int)Math.floor((double)rect.x/getGridWidth())+1;
			r2.y = (int)Math.round((double)rect.y/getGridHeight())+1;
			return r2;
		}
	}   
}
