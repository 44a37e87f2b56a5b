/*
 * Small opaque box that works as an expand/collapse handle. Callers set the opened and entered
 * flags. paintFigure fills the box orange while entered and white otherwise. Inside a NodeFigure
 * it draws a minus sign when opened and a plus sign when closed.
 */
package com.ibm.etools.siteedit.style.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Point;

import java.util.List;

public class GripFigure extends Figure {
    protected boolean opened;
    protected boolean entered;
	
    public void setOpened(boolean opened)
    {
        this.opened = opened;
    }

    public boolean getOpened()
    {
        return opened;
    }

    public void setEntered(boolean bval){
		this.entered = bval;
	}

	public boolean getEntered(){
		return this.entered;
	}

	public GripFigure() {
		
		super();
		this.setOpaque(true);
        this.setBackgroundColor(ColorConstants.white);
	}

	/**
	 * Whether anything is drawn depends on how many children the parent has, so the parent must be
	 * set before painting.
	 */
	protected void paintFigure(Graphics g) 
	{

		IFigure parent = (IFigure)((Figure)this).getParent();
		List children = parent.getChildren();

		if (entered)
			 g.setBackgroundColor(ColorConstants.orange);
		else
			 g.setBackgroundColor(ColorConstants.white);

		// With two or more siblings the box is always drawn; with exactly one it is drawn only
		// while closed; with none it is never drawn.
		if (children.size() > 1 || (children.size()==1 && !getOpened())){
			g.fillRectangle(((Figure)this).getBounds());
			g.drawRectangle(((Figure)this).getBounds());
			if (parent instanceof NodeFigure){
				((Figure)this).getLocation().getCopy().x+=2;
				Point pnt = ((Figure)this).getBounds().getCenter();
				// The lines are inset 2 pixels on each side; for bounds 10 pixels wide at x, the
				// horizontal line runs from x+2 to x+8 through the center.
				int xx = ((Figure)this).getBounds().getLocation().x+2;
				int yy = ((Figure)this).getBounds().getLocation().y+2;
				int width = ((Figure)this).getBounds().width-4;
				int height = ((Figure)this).getBounds().height-4;
				if (getOpened())
					g.drawLine(xx, pnt.y, xx+width, pnt.y);
				else{
					g.drawLine(xx, pnt.y, xx+width, pnt.y);
					g.drawLine(pnt.x, yy, pnt.x, yy+height);
				}
			}
		}
	}
}
