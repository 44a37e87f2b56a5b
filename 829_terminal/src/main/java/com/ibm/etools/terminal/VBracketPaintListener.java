/*
 * Paints a blue bracket under a screen selection whose 1-based cells run from (row, col) to (erow,
 * ecol). It draws a short tick at the left of the start cell, an underline below each row, and a
 * short tick at the right of the end cell. Cells are converted to pixels on each paint, using the
 * screen font's average character width and line height.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.beans.ScreenText;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;

class VBracketPaintListener  extends ScreenPaintListener{

    int row  ;
    int col;
    int erow  ;
    int ecol ;

    public void paintControl(PaintEvent event) {
        GC gc = event.gc;
        gc.setFont(screen.getFont());
        FontMetrics fm = gc.getFontMetrics();
        
        int cw = fm.getAverageCharWidth();
        int ch = fm.getHeight();


        // Selection outline in blue
        int width  = (ecol-col+1)*cw;
        int height = (erow-row+1)*ch;
        int x      = (col-1)*cw;
        int y      = (row-1)*ch;
        // cwidth reduces to ecol*cw and cheight to erow*ch, the right and bottom edges of the end
        // cell; with cw=8, ch=16, row 2, col 3, erow=2, ecol=5 this gives x=16, y=16, cwidth=40,
        // cheight=32.
        int cwidth  = x+width;
        int cheight = y+height;

        gc.setForeground(new Color(event.display,0,0,255));
        // Vertical line at the start
        gc.drawLine(
               screen.getClientArea().x + x,
               screen.getClientArea().y + y+ch-8,
               screen.getClientArea().x + x,
               screen.getClientArea().y + y+ch-2
        );   
        // Horizontal line under each row
        for (int count = row; count <= erow; count++) {
            // Only the first row starts at x and only the last row stops at cwidth, so rows in
            // between are underlined across the whole client width.
            int scol = 0;
            int ccol = cwidth;
            if (count==row) scol=x;
            if (count<erow) ccol=screen.getClientArea().width;
            gc.drawLine(
                   screen.getClientArea().x + scol,
                   screen.getClientArea().y + y+(count-row+1)*ch-1,
                   screen.getClientArea().x + ccol-1,
                   screen.getClientArea().y + y+(count-row+1)*ch-1
            );   
        }
        // Vertical line at the end
        gc.drawLine(
               screen.getClientArea().x + cwidth-1,
               screen.getClientArea().y + cheight-8,
               screen.getClientArea().x + cwidth-1,
               screen.getClientArea().y + cheight-2
        );   
    }

    public VBracketPaintListener(ScreenText screen, int row, int col, int erow, int ecol) {
        super();

        this.screen = screen;
        this.row =row;
        this.col=col;
        this.erow=erow;
        this.ecol=ecol;
    }
}
