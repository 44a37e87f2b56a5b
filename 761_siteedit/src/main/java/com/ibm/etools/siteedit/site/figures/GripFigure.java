package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Point;

import java.util.List;

/**
 * This figure represents a gripper used in the Page Shape.
 * Gripper is used to hide and show children.
 */

public class GripFigure extends Figure {

	protected boolean opened;			// true if gripper should be filled
	protected boolean entered;			// true if mouse has entered gripper
	
	public void setOpened(boolean open){
		opened = open;
	}
	
	public boolean getOpened(){
		return opened;
	}
	
	public void setEntered(boolean enter){
		entered = enter;
	}
	
	public boolean getEntered(){
		return entered;
	}

	
	/**
	 * Creates a GripFigure with defaults.
	 */
	public GripFigure() {
		super();
		
		setOpaque(true);
	}


	/**
	 * @see Figure#paintFigure(Graphics)
	 */
	protected void paintFigure(Graphics g) {

		IFigure parentFigure = getParent();
		List ch = parentFigure.getChildren();
	
		// The gripper is drawn if the parent has other children besides it, or if it is alone and
		// closed. A lone open gripper is hidden.
		if ( ch.size() > 1 || (ch.size() == 1 && getOpened() == false) ){

			g.fillRectangle(getBounds());
			g.drawRectangle(getBounds());
	
			if ( parentFigure instanceof NodeFigure ){
				
				Point grpt = getLocation().getCopy();
				grpt.x = grpt.x + 2;
			
				// Keeps the plus and minus strokes 2 pixels inside the gripper border on every
				// side.
				int ACCELERATOR_MARGIN = 2;

				// centre of the gripper
				Point pt = getBounds().getCenter();
					
				int bPtX = getBounds().getLocation().x + ACCELERATOR_MARGIN;		// plus margin
				int bPtY = getBounds().getLocation().y + ACCELERATOR_MARGIN;		// plus margin

				int bWidth = getBounds().width - ACCELERATOR_MARGIN * 2;				
				int bHeight = getBounds().height - ACCELERATOR_MARGIN * 2;
				
				if ( getOpened() == true ){
					// opened: draw a minus sign
					g.drawLine(bPtX,pt.y,(bPtX+bWidth),pt.y);
				
				}else {
					// closed: draw a plus sign
					g.drawLine(bPtX,pt.y,(bPtX+bWidth),pt.y);
					// The vertical stroke is added only when closed, turning the minus into a
					// plus.
					g.drawLine(pt.x,bPtY,pt.x,(bPtY+bHeight));
				}
			}
    	}
	}
}
