/*
 * Paints an image stretched from its full size into a display box, or fills that box with a color
 * when no image is set, then outlines the box. The box is kept in fDisplayBox instead of the
 * inherited bounds, so setBounds, getBounds, basicMoveBy and paintFigure all work on that one
 * rectangle.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.geometry.Rectangle;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * This Figure places the specified image within the bounds of this figure.
 */
public class ImageFigure extends Figure {
public static final String copyright = "(c) Copyright Example Company 2001.";
private transient Image         fImage;
private Rectangle               fDisplayBox;

//
// Static shared resources.
//

private static       Color      fGrayColor  = new Color(null, 128, 128, 128);
/**
 * Starts as the shared gray, RGB 128 on each channel, and returns to it whenever setColor receives
 * null.
 */
private               Color      fColor      = fGrayColor;

public ImageFigure() {
        fDisplayBox = new Rectangle(0, 0, 0, 0);
}

public void setBounds(Rectangle aRectangle) {
     // Keeps the caller's rectangle object itself, so a later basicMoveBy translates that same
     // object.
     fDisplayBox = aRectangle;
}

protected void basicMoveBy(int dx, int dy) {
    fDisplayBox.translate(dx, dy);
}

/**
 * @see Figure#getBounds()
 */
public Rectangle getBounds() {
    // Returns a copy, so a caller changing the result does not move the figure.
    return new Rectangle(
        fDisplayBox.x, fDisplayBox.y, fDisplayBox.width, fDisplayBox.height
    );
}

public void paintFigure(Graphics g) {
    Rectangle srcRect = null;
    if (fImage != null) {
        srcRect = new Rectangle(fImage.getBounds());
        Rectangle g_srcRect = srcRect;
        Rectangle g_destRect = fDisplayBox;
        g.drawImage(
            fImage, g_srcRect.x, g_srcRect.y, 
            g_srcRect.width, g_srcRect.height, 
            g_destRect.x, g_destRect.y, g_destRect.width,
            g_destRect.height 
        );
    } else {
        Rectangle g_destRect;
        g_destRect = fDisplayBox;
        g.setBackgroundColor(fColor);
        g.fillRectangle(g_destRect.x, g_destRect.y, 
                        g_destRect.width, g_destRect.height
                        );
    }
    Rectangle g_destRect = fDisplayBox;
    // Width and height minus one keep the outline inside the box; a 10x10 box is outlined from x
    // to x+9.
    g.drawRectangle(g_destRect.x, g_destRect.y, 
                    g_destRect.width - 1, g_destRect.height - 1
                    );
}

public void setColor(Color aColor) {

    if (aColor != null)
        fColor = aColor;
    else 
        fColor = fGrayColor;
}

public synchronized void setImage(Image i) {
    this.fImage = i;
    invalidate();
}
}
