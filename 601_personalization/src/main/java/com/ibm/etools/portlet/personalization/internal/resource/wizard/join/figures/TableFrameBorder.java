package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LabeledBorder;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.TitleBarBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Line outer border around a title bar inner border that draws an icon before the label; inner
 * must remain a TableTitleBorder for the casts below.
 */
public class TableFrameBorder 
	extends CompoundBorder 
	implements LabeledBorder {

/**
 * Title bar border that draws an icon in front of the label.
 */
private class TableTitleBorder extends TitleBarBorder {


        Image icon;

/**
 * @see TitleBarBorder#paint(IFigure, Graphics, Insets)
 */
@Override
public void paint(IFigure figure, Graphics g, Insets insets) {
    Rectangle rec = getPaintRectangle(figure, insets);
    // The height is capped at the text height but raised to fit the icon, so a tall icon is never
    // clipped.
    rec.height = Math.min(rec.height, getTextExtents(figure).height + getPadding().getHeight());
    rec.height = Math.max(rec.height, icon.getImageData().height + getPadding().getHeight());
    g.clipRect(rec);
    g.setBackgroundColor(getBackgroundColor());
    g.fillRectangle(rec);

    int x = rec.x + getPadding().left;
    // Centers the icon vertically in the title bar.
    int y = rec.y + (rec.height / 2) -  (icon.getImageData().height / 2); 
                 

    int textWidth = getTextExtents(figure).width;
    // The 2 extra pixels leave a gap between the icon and the text.
    int imageWidth = icon.getImageData().width + 2;
    int freeSpace = rec.width - getPadding().getWidth() - textWidth - imageWidth;
    if (getTextAlignment() == PositionConstants.CENTER)
        // Display text in the center of the title border
        freeSpace = freeSpace / 2;
        
    if (getTextAlignment() != PositionConstants.LEFT){
        
        x+= freeSpace;
    }
    
    g.drawImage(icon, x,y);
    
    x+=imageWidth;
    // Centers the text vertically, moved up by one pixel.
    y = rec.y + (rec.height / 2) -  getTextExtents(figure).height / 2 -1;  
                 
    // Display the border text
    g.setFont(getFont(figure));
    g.setForegroundColor(getTextColor());
    g.drawString(getLabel(), x ,y);
    
    
	// Draw shaded border bottom
	g.setForegroundColor(ColorConstants.buttonDarker);
	g.drawLine(
		rec.getBottomLeft().translate(0, -1), 
		rec.getBottomRight().translate(0, -1));	
}

/**
 * Returns the Insets required to draw this border.  The top inset
 * is non-zero to account for the Figure's title and icon. 
 * @param figure Figure  Needed to get the title's height 
 * @return The required insets.
 */
@Override
protected Insets calculateInsets(IFigure figure){
        // The top inset fits the taller of the text and the icon, each with padding; this needs a
        // non-null icon.
        int height = Math.max(getTextExtents(figure).height + getPadding().getHeight(), icon.getImageData().height + getPadding().getHeight());
        return new Insets(height, 0, 0, 0);
}
protected void setIcon(Image icon){
    this.icon = icon;
    
}
}

public TableFrameBorder() {
	super();
	this.outer = new LineBorder(ColorConstants.buttonDarker);
	this.inner = new TableTitleBorder();
	getTableTitleBorder().setBackgroundColor(ColorConstants.button);
	getTableTitleBorder().setTextColor(ColorConstants.black);
	getTableTitleBorder().setTextAlignment(PositionConstants.LEFT);
	getTableTitleBorder().setPadding(2);
}

/**
 * @see org.eclipse.draw2d.LabeledBorder#getLabel()
 */
public String getLabel() {
	return getTableTitleBorder().getLabel();
}

public void setIcon(Image icon){
    getTableTitleBorder().setIcon(icon);
}

private TableTitleBorder getTableTitleBorder(){
	return (TableTitleBorder)getInnerBorder();
}

/**
 * @see org.eclipse.draw2d.LabeledBorder#setFont(Font)
 */
public void setFont(Font f) {
	getTableTitleBorder().setFont(f);
}

/**
 * @see org.eclipse.draw2d.LabeledBorder#setLabel(String)
 */
public void setLabel(String s) {
	getTableTitleBorder().setLabel(s);
}
}
