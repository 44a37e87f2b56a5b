package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModelVT;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

public class ScreenTextVT extends ScreenText {

    private final static String Copyright = "Copyright IBM 2004, 2005"; //$NON-NLS-1$

    // flag used to ignore mouseUp events
    // when a mouse button is not down
    private boolean bMousePressed = false;

    /**
     * ScreenTextVT constructor.
     * 
     * @param screen
     *                com.ibm.etools.terminal.beans.Screen
     * @param field
     *                java.lang.Object
     * @param numRows
     *                int
     * @param numColumns
     *                int
     */
    public ScreenTextVT(Screen screen, Object field, int numRows, int numColumns) {
        super(screen, field, numRows, numColumns);

    }

    /**
     * ScreenTextVT constructor.
     * 
     * @param screen
     *                com.ibm.etools.terminal.beans.Screen
     * @param field
     *                java.lang.Object
     * @param model1
     *                com
     *                .ibm.eNetwork.beans.HOD.ColorRemapModel
     * @param model2
     *                com
     *                .ibm.eNetwork.beans.HOD.BlinkRemapModel
     */
    public ScreenTextVT(Screen screen, Object field, ColorRemapModel model1, BlinkRemapModel model2) {
        super(screen, field, model1, model2);

    }

    /**
     * ScreenTextVT constructor.
     * 
     * @param screen
     *                com.ibm.etools.terminal.beans.Screen
     * @param field
     *                java.lang.Object
     */
    public ScreenTextVT(Screen screen, Object field) {
        super(screen, field);
    }

    protected Point getRowCol(int x, int y) {
        int row, col;

        row = y / sy + 1;

        if (isLineAttribute(1, row))
            col = (x / sx) / 2 + 1;
        else
            col = (x / sx) + 1;

        return new Point(col, row);

    }

    /**
     * Draws the characters into an image, scales it according to the line
     * attribute and draws the result.
     */
    protected void renderLineAttributechars(GC gc, char charsToDraw[], int beginIndex, int charsLength,
            int x, int y, Color fgcolor, Color bgcolor, boolean boldface, int xOffset, int s, int e,
            boolean underline, char ii) {

        // calculate Image size
        Image image;
        int scaled = 0;
        int ry, rx;
        ry = rx = 1;
        int incr = charsLength;

        switch (ii) {

        case '\u0004':
            scaled = 1;
        case '\u0002':
            rx = 2;
            ry = 2;
            break;
        case '\u0001':
            rx = 2;
            break;
        default:
            break;
        }

        FontMetrics fm = gc.getFontMetrics();
        int width, height, ascent;

        width = gc.stringExtent(new String(charsToDraw, beginIndex, charsLength + 1)).x;

        height = fm.getHeight();
        ascent = fm.getAscent();
        fm.getDescent();
        fm.getLeading();

        image = createImage(width, height);
        GC hoidc = new GC(image);
        hoidc.setForeground(bgcolor);
        hoidc.fillRectangle(0, 0, width, height);
        hoidc.setForeground(fgcolor);

        HODDrawChars(hoidc, charsToDraw, beginIndex, incr + 1, 0, ascent, fgcolor, bgcolor, boldface, xOffset, s, e,
                underline, false);

        ImageData id = image.getImageData();
        ImageData id2 = id.scaledTo(id.width * rx, id.height * ry);
        Image image3 = new Image(getDisplay(), id2);

        Rectangle clipping = gc.getClipping();
        gc.setClipping(x, y - ascent, id2.width, height);

        if (scaled != 0)
            gc.drawImage(image3, x, y - (ascent + height));
        else
            gc.drawImage(image3, x, y - ascent);

        gc.setClipping(clipping);
        hoidc.dispose();
        image3.dispose();
    }

    protected boolean isLineAttribute(char attributes[], int index) {

        if (index >= ps.Size)
            return false;

        char temp = attributes[index];
        temp = (char) (temp >> 8);

        // figure out if it is a line attribute character
        if (temp != 0)
            return true;
        else
            return false;
    }

    protected boolean isLineAttribute(int column, int row) {
        boolean value = false;

        int i = (row - 1) * numberOfColumns + column - 1;

        if (ps != null && i >= 0)
            value = isLineAttribute(ps.ExfieldPlane, i);

        return value;
    }

    protected char getLineAttribute(char attributes[], int index) {
        return (char) (attributes[index] >> 8);
    }

    protected void updateScreen(PSEvent event) {

        if (null == ps) {
            // Failed to obtain PS handle - bail
            System.out.println("updatescreen but ps is null.."); //$NON-NLS-1$
            Thread.dumpStack();
            return;
        }

        // Force the pointer updated based on the Presentation Space
        // cursor visible flag
        setCursorVisible(ps.getShowCursor());

        super.updateScreen(event);
    }

    @Override
    protected final Color extractFgColor(char attribute) {
        int currentColor;
        short temp;

        temp = (short) attribute;

        if ((temp & 0x800) != 0) {
            currentColor = (short) ((temp >> 8) & 0x07);
            currentColor = (short) (currentColor + ColorRemapModelVT.ANSI_COLOR_MAP_START_LOCATION);
            return colorArray[currentColor];
        } else {
            currentColor = (short) (temp & 0xFF);
            return colorArray[currentColor];
        }

    }

    @Override
    protected final Color extractBgColor(char attribute) {
        int currentColor;
        short temp;

        temp = (short) attribute;

        if ((temp & 0x8000) != 0) {
            currentColor = (short) ((attribute >> 12) & 0x07);
            currentColor = (short) (currentColor + ColorRemapModelVT.ANSI_COLOR_MAP_START_LOCATION);
            return bgColorArray[currentColor];
        } else {
            currentColor = (short) (temp & 0xFF);
            return bgColorArray[currentColor];
        }

    }

    @Override
    void setHideUnprotectedURLsMode(boolean on) {
        // Unprotected urls are never hidden on this screen type.
        noUnProtected = false;
    }

    /**
     * This window has gotten a mouseDown event
     */
    public void mouseDown(MouseEvent e) {
        // call the super class mouseDown
        super.mouseDown(e);
        bMousePressed = true;
    }

    /**
     * This window has gotten a mouseUp event
     */
    public void mouseUp(MouseEvent e) {

        if (bMousePressed)
            super.mouseUp(e);

        bMousePressed = false;

    }
}
