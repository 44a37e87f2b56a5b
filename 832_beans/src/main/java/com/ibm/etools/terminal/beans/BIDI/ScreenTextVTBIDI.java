/*
 * Draws a VT terminal screen whose text may run right to left or mix directions. Before text is
 * drawn, it is reordered from logical (stored) order into visual (display) order, and the cursor,
 * selection, drag box, ruler and hotspot coordinates are mirrored on right-to-left screens.
 * updateScreen drives a repaint: it tracks flips of screen direction, lets the base class repaint
 * (which calls back into updateOffScreen, HODDrawChars and drawSpecialAttributes), then moves the
 * cursor to its visual column. URL hotspot flags in isHotspot are kept per logical cell. The mouse
 * handlers mirror those flags row by row around the base-class handlers and mirror them back
 * afterwards, and bHotspotsReversed records which state they are in.
 */
package com.ibm.etools.terminal.beans.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTUpdateBIDI;
import com.ibm.eNetwork.beans.HOD.BlinkField;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenTextVT;

import java.awt.Insets;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

public class ScreenTextVTBIDI extends ScreenTextVT
{
	private final static String Copyright = "Copyright Example Corp. 2004, 2005";
	static final String copyright = "Licensed Materials - Property of Example Corp." + 
		"\n5648-D70" +
		"\n(C)Copyright Example Corp. 1996, 2002 All Rights Reserved" +
		"\nUS Government Users Restricted Rights - Use, duplication" +
		"\nor disclosure restricted by GSA ADP Schedule Contract with" +
		"\nExample Corp." +
		"\n\n";
	
	/**
	 * Direction of the screen at the last updateScreen call; a mismatch with the presentation
	 * space means the direction flipped and the drag box must be mirrored.
	 */
	private boolean prevRTLScreen = false;
	private boolean alternateCursor = false;
	private boolean prevAlternateCursor = false;
	/**
	 * True when text can be passed to the base drawing code as is; when false, HODDrawChars
	 * inserts directional marks itself.
	 */
	private boolean goodFont = false;
	/**
	 * True when the update covers exactly one row, so bidi index tables map straight to cell
	 * offsets without adding a row base; updateOffScreen and drawSpecialAttributes each recompute
	 * it.
	 */
	private boolean updateOneLine = false;
	/**
	 * Set by getBlinkStartCol and read straight after by the blink loops in updateOffScreen.
	 * Together with the two fields below, it describes the run of normal cells and the run of
	 * blinking cells that follows it.
	 */
	private int blinkTextLength = 0;
	private int normTextLength = 0;
	private int normTextStart = 0;
	/**
	 * Cached column count of the presentation space, refreshed from getMaxCol at the start of each
	 * screen, offscreen and attribute update.
	 */
	private int cols = 80;
		
	/**
	 * Set only while a mouse handler runs, so updateScreen knows isHotspot is currently mirrored.
	 */
	boolean intoMouseMoved = false;
	boolean intoMouseClick = false;
    
    /**
     * Toggled by every reverseHotspots call that mirrors the array; drawHotspotUnderline reads it
     * to decide whether x coordinates must be mirrored.
     */
    private boolean bHotspotsReversed = false;
	
  public ScreenTextVTBIDI(Screen srn, Object BundleResources) {
    super(srn,BundleResources);
  }
  public ScreenTextVTBIDI(Screen srn, Object BundleResources, ColorRemapModel crm, BlinkRemapModel brm) {
    super(srn,BundleResources,crm,brm);
  }
  
  /**
   * Resets the offscreen buffer and decides whether the current font can
   * render bidi text on its own.
   * @param gc the graphics context of the offscreen buffer.
   */
  protected void resetOffscreen(GC gc) {
    // The base reset runs first, so rasterFont and the graphics context reflect the new font
    // before goodFont is derived from them.
    super.resetOffscreen(gc);
    if (rasterFont) {
        goodFont=true;
    } else if (gc.getCharWidth('\u200E') > 0) {
        goodFont=true;
    } else {
        goodFont=false;
    }
    // When the third character of the java.version property is anything but '1', only a raster
    // font counts as good, whatever the width test found.
    if (System.getProperty("java.version").charAt(2) != '1') {
        goodFont=rasterFont; // keeps the JVM's bidi from doing the mirroring itself.
    }
      
  }
  
  /**
   * Draws a string of characters on the graphics context at the specified location.
   * If the font includes a mapping for Hebrew characters then we assume bidi is already handled.
   * If the font doesn't then we add markers at each Hebrew word transition so all Hebrew words
   * are properly rendered assuming strict bidi ordering.
   */
  public void HODDrawChars(GC gc, char[] data, int offset, 
     int length, int x, int y, Color fgColor, Color bgColor, 
     boolean FilledCursor, int sX, int sY, int leadY,
     boolean styleAttribute, boolean Printing)
  {
    // ix is the start index into the marked-up buffer passed to the base class: 1 skips the
    // leading mark and 0 keeps it.
    int ix=0;
    boolean bdPresent = false;
    // On those JVMs, with an Arabic code page, a run that holds no Arabic letter or Arabic-Indic
    // digit is drawn unchanged without any marks.
    if ((System.getProperty("java.version").charAt(2) != '1')&&(aCodePage.IsArabic())) {
      int oldlength = offset+length;
      for (int i = offset; i<oldlength; i++) {
        char ch = data[i];
        if ((ch >= 0x0620 && ch <= 0x0653)||(ch >= 0x0660 && ch <= 0x0669)) {
          bdPresent = true;
          break;
        }
      }
      if (bdPresent==false) {
        super.HODDrawChars(gc,data,offset,length,x,y,fgColor,bgColor,
        FilledCursor,sX,sY,leadY,styleAttribute,Printing);
        return;
      }
    }
    
    if (goodFont) // we have a good font so let JVM do BIDI
    {
        super.HODDrawChars(gc,data,offset,length,x,y,fgColor,bgColor,
        FilledCursor,sX,sY,leadY,styleAttribute,Printing);
    }
    else // font is not right so help JVM
    {
        // The marked-up buffer needs at most length*2+1 chars: one leading mark plus, at worst, a
        // mark before every character.
        boolean prevRT=false;
        int go=offset+length;
        char[] dataR = new char[length*2+1];
        int numC=0;
        dataR[numC++]=0x200E;
        ix=1;
        for(int i=offset;i<go;i++)
        {
            char ch=data[i];
            // curRT is true for characters in the Hebrew and Arabic blocks, the right-to-left mark
            // U+200F, and the Arabic presentation forms.
            boolean curRT=( ((ch >= 0x0590) && (ch <= 0x065F)) 
            ||(( ch >= 0x066D)&&(ch <= 0x06EF))         
            ||(ch == 0x200F)
            ||((ch >= 0x0620)&&(ch <=0x0652))
            ||((ch >= 0x0660)&&(ch <=0x0669))
            ||((ch >= 0xFE70)&&(ch <=0xFEFC))  );
            // A mark goes before every right-to-left character and before the first left-to-right
            // character after one. For example, "ab", then a Hebrew letter, then "c" becomes LRM a
            // b LRM (Hebrew letter) LRM c, so numC is 7.
            if ((curRT)||((!curRT)&&(prevRT)))
            {
                dataR[numC++]=0x200E; // LRM to force Hebrew behavior
                ix=0;
            }
            dataR[numC++]=ch;
            prevRT=curRT;
        }
        // For Arabic code pages the leading mark is always skipped, even when marks were inserted
        // inside the run.
        if (aCodePage.IsArabic())
        {
            ix=1;
        }
        // For plain "ab" the buffer is LRM a b with ix 1, so only "ab" (length numC-ix = 2) is
        // drawn. Once a mark is inserted, ix is 0 and the leading mark is drawn as well.
        super.HODDrawChars(gc,dataR,ix,numC-ix,x,y,fgColor,bgColor,FilledCursor,sX,sY,leadY,styleAttribute,Printing);
    }
  }
  
  protected void updateScreen(PSEvent change1) {
	// Also refreshes the cached cols that updateOffScreen and getBlinkStartCol use.
	int maxrow = ((PSVTBIDI) ps).getMaxRow();
    cols = ((PSVTBIDI) ps).getMaxCol();
	
    // On a direction flip the drag box is mirrored: it is drawn at its old x, moved, drawn again
    // and then adjusted.
    if (prevRTLScreen != ps.isRTLScreen()) {
        prevRTLScreen=ps.isRTLScreen(); 
        if (dragBox) {
            drawDragBox();
            // Mirrors the box's left edge across the screen width. With 80 columns, sx 8,
            // startBoxX 16 and boxWidth 40, the new startBoxX is 640 - 56 = 584.
            startBoxX = (ps.GetSizeCols()*sx) - (startBoxX+boxWidth);
            drawDragBox();
            adjustDragBox();
        }
    }
    // Inside a mouse handler isHotspot is mirrored, so it is flipped back for the base repaint and
    // flipped again afterwards to leave the handler's view unchanged.
    if (intoMouseMoved || 
		intoMouseClick ) {
        reverseHotspots();
	}
	super.updateScreen(change1);
    if (intoMouseMoved || 
		intoMouseClick ) {
        reverseHotspots();
    }
    // Change the cursor position in BIDI mode
	if (((PSVTBIDI)ps).isVisualTextMode() == false)
	{
		int column = 0;
		int temp = psChange.GetCursorCol();
		
		// A full-screen update (every cell of maxrow*cols, or the all-screen flag) derives the
		// cursor column from the bidi ordering of the whole screen.
		if (psChange.getUpdatedLength() == maxrow*cols || ((PSVTBIDI)ps).isUpdateAllScreen() == true)
		{
			try
			{
				// The cursor needs special handling when it is on the
				// right edge of the physical (and logical) screen.
				int pos = ps.ConvertRowColToPos(psChange.GetCursorRow(), psChange.GetCursorCol())-1;
				// pos is the zero-based linear position of the cursor.
				if (pos < 0)    // position cannot be negative
					pos = 0;
				PSVTBIDI ps1 = (PSVTBIDI) ps;
				 // pos equal to cols is the first cell of the second row. On a right-to-left
				 // screen that row is ordered by itself with right-to-left settings, and the cell
				 // is looked up as logical index cols-pos, which is 0 here.
				 if ((pos==cols) && (ps1.isRTLScreen()))
						{
							HODbidiAttribute finAttr = ps1.HODbidi;
							HODbidiAttribute coreAttr = ps1.HODbidi2;
							int cols=ps1.GetSizeCols();
							char[] Line = new char[cols];
							finAttr.setAttribute(0x30000L, 0x10000L);
							coreAttr.setAttribute(0x30000L, 0L);
							for (int ix=0;ix<cols;ix++)
								Line[ix]=ps1.TextPlane[ix+cols];
							ps1.bdOrder.order(finAttr, coreAttr, Line);
							
							// This ordering uses the local cols from GetSizeCols, which shadows
							// the field for this block.
							pos = ps1.bdOrder.VisualFromLogical(cols-pos);
						}
						else {
				           pos = visualFromLogical(pos);
						}
				// A visual position below 1 puts the cursor in column 0. If ECLErr is thrown,
				// column stays 0 too.
				if (pos < 1)    // position cannot be zero
					column = 0;
				else
					column = ps.ConvertPosToCol(pos);
			}
			catch(ECLErr err){
			}
		}
		else
		{
				// Realign the cursor on an RTL screen or after a page change.
				if (((PSVTBIDI) ps).isRTLScreen() || ((PSVTBIDI)ps).updatePageChange)
					((PSVTBIDI)ps).setCursor(psChange.GetCursorRow(),psChange.GetCursorCol(),true);
            // Partial updates convert the 1-based cursor column to zero-based, clamp it at 0 and
            // map it to its visual column.
            temp--;
            if (temp < 0)
                temp = 0;
            column = visualFromLogical(temp);
		}
		// setCursor takes 1-based columns, hence the +1 on the zero-based visual column.
		setCursor(psChange.GetCursorRow(), column+1);
	}
}
  
  /**
   * Returns the character cell which contains the specified pixel coordinates,
   * mirrored on RTL screens.
   * @param x the x coordinate in pixels
   * @param y the y coordinate in pixels
   * @return the Point containing the cell position
   */
  protected Point getRowCol(int x, int y) {
    // A y of 0 returns the base result without mirroring.
    Point rc = super.getRowCol(x, y);
    if (y==0) {
        return rc;
    }
    if (ps.isRTLScreen()) {
        // Mirrors the 1-based column within the row. With 80 columns, column 1 becomes 80 and
        // column 80 becomes 1.
        return new Point( ps.GetSizeCols() + 1 - rc.x, rc.y);
    }
    return rc;
  }
  
  protected int getClipboardBufferSize(final int size)
  {
  	// Arabic code pages get twice the requested clipboard buffer (100 becomes 200), which leaves
  	// room for text that grows during conversion. Other code pages, or a null code page, keep the
  	// size.
  	if ((aCodePage != null) && (aCodePage.IsArabic()))
  	{
  		return (size * 2);
  	}
  	else
  	{
  		return size;
  	}
  }
  
  /**
   * Returns the x position in pixels of the visual cursor column on the current row.
   * @return the x position in pixels.
   */
  protected int getStartMarkX() {
    int xToAdd;
    boolean rtlCursor=false;
    // The cursor is treated as moving right to left when the screen is RTL or the VT bidi services
    // report CURSOR_RIGHTTOLEFT.
    PSVTBIDIServices vtbidiSvrs = ((PSVTBIDI) ps).GetPSVTBIDIServices();
    if ( vtbidiSvrs != null) {
        rtlCursor=(vtbidiSvrs.GetCursorDirection().equals("CURSOR_RIGHTTOLEFT"));
    }
    // xToAdd first holds the logical cell offset in pixels. With 80 columns and cursor column 5,
    // that is 4*sx on a left-to-right screen and 75*sx when mirrored.
    if ( (ps.isRTLScreen()||rtlCursor) == false) {
        xToAdd = (ps.GetCursorCol()-1)*sx;
    } else {
        xToAdd = (ps.GetSizeCols() - ps.GetCursorCol())*sx;
    }
    PSVTBIDI ps1 = (PSVTBIDI) ps;
    
    HODbidiAttribute finAttr = ps1.HODbidi;
    HODbidiAttribute coreAttr = ps1.HODbidi2;
    int cols=ps1.GetSizeCols();
    char[] Line = new char[cols];
    // currentLoc is that offset in cells, so 4 or 75 in the example.
    int currentLoc = xToAdd/sx;
    
    int currentRow = ps.GetCursorRow()-1;
    
    // Both attribute objects get the same mask. Only the final attribute's value differs between
    // right-to-left and left-to-right screens, and ordering then follows that choice.
    if (!ps1.isRTLScreen())  {
            finAttr.setAttribute(0x30000L, 0L);
            coreAttr.setAttribute(0x30000L, 0L);
    }
    else {
        finAttr.setAttribute(0x30000L, 0x10000L);
        coreAttr.setAttribute(0x30000L, 0L);
    }
    
    // We only care about the current row
    int max = currentRow * cols;
    
    // Copies just the cursor row out of the text plane, so that only that row goes through bidi
    // ordering.
    for (int ix=0; ix < cols; ix++)
        Line[ix] = ps1.TextPlane[ix + max];
    
    // We now need to bidi process the current line only
    
    if (ps1.isSmartOrderingOn())
    {
		// With smart ordering on and attributed text in the row, markers are added before ordering
		// and removed after. The logical position is then recalculated so that it skips the marker
		// cells.
		if (ps1.isAttributedText(Line.length,max))
		{
        	char[] LineMarks = ps1.addMarkers(Line,max);
        	ps1.bdOrder.order(finAttr, coreAttr, LineMarks);
            ps1.removeMarkers(LineMarks);
			currentLoc = ps1.recalculateLogPos(currentLoc);
		}
		else
			ps1.bdOrder.order(finAttr, coreAttr, Line);
    }
    else
    	ps1.bdOrder.order(finAttr, coreAttr, Line);
    
    
    // On right-to-left screens the logical index is mirrored back before lookup: with 80 columns
    // and currentLoc 75, index 80-75-1 = 4 is looked up.
    if (ps1.isRTLScreen()) {
        xToAdd = ps1.bdOrder.VisualFromLogical(cols - currentLoc-1);
    } else
        xToAdd = ps1.bdOrder.VisualFromLogical(currentLoc);
    
    // The visual position is corrected the same way after a marker-based ordering, so the returned
    // x lines up with the unmarked row.
    if (ps1.isSmartOrderingOn())
    {
		if (ps1.isAttributedText(Line.length,max))
			xToAdd = ps1.recalculateVisPos(xToAdd);
	}
    return (xToAdd * sx);
  }

  protected int getXRulePosition() {
      // On right-to-left screens the ruler is one cell further right. For cursorCol 5 and sx 8
      // that gives 40 rather than 32.
      if (ps.isRTLScreen()) {
          return (cursorCol)*sx;
      }
      return (cursorCol-1)*sx;
      }
  private int visualFromLogical(final int pos)
  {
    return ((PSVTBIDI)ps).visualFromLogical(pos);
  }
  
  /**
   * Redraws a blinking field, in pieces separated by hotspots when URLs are shown.
   * @param bf the blinking field
   */
  protected void blinkUpdateOffScreen(BlinkField bf) {
        // endBlinkField is the zero-based offset of the last cell of the field.
        int endBlinkField = bf.getStartX()+bf.getLength()-1;
        int length=0;   
        int startBlinkField = bf.getStartX();  
        boolean lastField=true;
        while(lastField) {
            int pos;
            // With URL display off (mode 0), the whole field is fetched in one pass and the loop
            // runs once.
            if (currentShowURLsMode==0) {
                lastField = false;
                length = bf.getLength();
                startBlinkField = bf.getStartX();
                pos = endBlinkField;
            } else {
                // count the cells up to the next selectable hotspot
                for (pos = startBlinkField; (pos <= endBlinkField)
                    && ((32 != (isHotspot[pos] & 0x20))
                    || (noUnProtected && (8 == (isHotspot[pos] & 0x08)))); pos++) {
                    // length counts cells up to the next hotspot cell. A hotspot cell that touches
                    // an unprotected field (flag 0x08) does not stop the count when noUnProtected
                    // is set.
                    length++;
                }
            }
            ECLPSUpdate psc = null;
            try {
                // GetScreen is 1-based, hence startBlinkField+1.
                psc = ps.GetScreen(startBlinkField+1,length,blinkPSAttributes);
            } catch(ECLErr err) {
                screen.logException(err.GetMsgText(),err);
                System.out.println("psc excep: "+err.GetMsgText());
            }
            // A failed fetch stops the redraw of the remaining pieces.
            if (psc == null) {
                System.out.println("Null psc : ");
                return;
            }
            startBlinkField = pos;
            // After a piece, the hotspot cells are skipped and length is cleared for the next
            // piece. Reaching the field end ends the loop.
            if (pos != endBlinkField) {
                // skip over the hotspot
                while ((pos <= endBlinkField)&&(32 == (isHotspot[pos] & 0x20)) 
                && (!noUnProtected || (8 != (isHotspot[pos] & 0x08)))
                    ) {
                    pos++;
                }
                startBlinkField = pos;
                length=0;
                if (pos>=endBlinkField) { 
                    lastField = false;
                }
            } else {
                lastField = false;
            }
            // Empty pieces, such as a field that begins with a hotspot, are not drawn.
            if (psc.GetLength() != 0) {
                updateOffScreen(psc,offscreen, false);
            }
            
            // Only raster fonts trigger a repaint of the field area here, with a width of sizeX
            // times the column count.
            if(rasterFont) {
                repaint(0,bf.getStartX(),bf.getStartY(),bf.getSizeX()*cols,bf.getSizeY());
            }
        }
  }
  
  protected void updateOffScreen(ECLPSUpdate change, GC printerGC, boolean isPrinting) 
    {
    // The update must be a PSVTUpdateBIDI and the presentation space a PSVTBIDI, because the casts
    // here and the bidi tables rely on both.
    PSVTUpdateBIDI psc = (PSVTUpdateBIDI) change;
    PSVTBIDI ps1 = (PSVTBIDI) ps;
    int startRegion = 0;
    int startRange = 0;
    char[] colorAttributes = psc.GetColorAttributes();
    char[] exField = psc.GetExfield();
    int currentByte = 0;
    int startA = 0;
    int OX = sx;
    int OY = sy;
    int ret = ascent;
    int rectX = -1;
    int rectY = 0;
    boolean currentRev=false;
    boolean needfill=false;
    boolean filled=false;
    boolean firstByte = true;
    boolean OrigRF=rasterFont;
    Image imageData = graphicImage;
    boolean currentStyled=false;
    boolean allowBlink=true;
    boolean currentBlink=false;
    char lineAttr = 0;
    boolean regionChange = false;
    Color fgColor=null;
    Color bgColor=null;
    
    // Refreshing cols matters because the bidi index mapping below splits offsets into rows of
    // cols cells.
    cols = ps1.getMaxCol();
        
    Color currentFG = getDisplay().getSystemColor(2);
    Color cellFG = currentFG;
    Color currentBG = getDisplay().getSystemColor(2);
    Color cellBG = currentBG;
    boolean currentHot=false;
    boolean currentHotL=false;
    int hotStart=0;
    
    // Outside blink updates, hotspots are recomputed first. If the update starts inside a hotspot,
    // or fewer hotspot cells exist than before, the update is widened so that whole hotspots are
    // redrawn.
    if (blinkUpdate==false) {        
      findHotSpots(psc);
      // off is the zero-based start of the update.
      int off = psc.GetStart()-1;
      try {
        // When hotspots shrank, stale underlines may sit anywhere, so the redraw starts at offset
        // 0. Otherwise off moves back while the cell before it is, or was, part of a hotspot.
        if ((32 == (isHotspot[off] & 0x20))
        || (oldNumHotSpots > numHotSpots)
        ) {
            if (oldNumHotSpots > numHotSpots) {
                off =0;
            } else {
                while ((off > 0)&&
                ((32 == (isHotspot[off-1] & 0x20))||(32 == (prevIsHotspot[off-1] & 0x20)))
                ){
                    off--; // extend back to the start of the hotspot
                }
            }
            // The update is re-fetched from the widened start to the end of the screen, and its
            // attribute arrays are replaced to match.
            psc = (PSVTUpdateBIDI) ps.GetScreen((off+1),ps.GetSize()-off,569,screen.isHiddenFieldDisplayed());
            colorAttributes = psc.GetColorAttributes();
            exField = psc.GetExfield();
        }
      } catch (Exception e) {
          e.printStackTrace();
      }
    }
    // lineA tracks whether the current row carries a line attribute. Such rows use double-width
    // cells (OX doubled).
    boolean lineA = isLineAttribute(exField,startA);
    if(lineA) {
        lineAttr = getLineAttribute(exField,startA);
    }
    if (blinkRemapModel != null)  {
        
        if (blinkRemapModel.getState() != 0)
        allowBlink=false;
        if (blinkRemapModel.getState() == 2) {
        }
    }
    if (isPrinting) {
        allowBlink=false;
    }
    // Outside blink rounds, blinking is stopped and the cursor hidden while drawing. Both are
    // restored at the end.
    if (!blinkUpdate) {  
        if (blinkWasOn) {                
            stopBlink();
        }
        changeCursor(false,false);
    }
    // Without a background image, every run is filled with its background color.
    if (imageData == null) {
      needfill = true;
      filled = true;
    }
    char[] text = null;
    int length = psc.GetLength();
    int beginOffset = psc.GetStart()-1;
    int offscreenbase=beginOffset;
    // An empty update draws nothing and leaves the cursor and blink state as they were.
    if ( length == 0 ) {
      if (isPrinting && screen.traceLevel >= 2) {
        screen.traceMessage("updateOffScreen: nothing to print.");
      }
      return;
    } 
    if (isPrinting == false) {
      OX = sx;
      if (lineA) {
          OX = OX*2;
      }
      OY = sy;
      ret = ascent;
    }
    // Converts the zero-based start offset into row and column. With 80 columns and 24 rows,
    // offset 165 is row 2, column 5.
    int currentCursorRow = (beginOffset / numberOfColumns) % numberOfRows;
    int currentCursorCol = (beginOffset % numberOfColumns);
    startDirtyY = currentCursorRow * OY;
    int lci = numberOfColumns-1;
    // Blink regions of the updated range are cleared so that the runs drawn below can register
    // them again.
    if (!blinkUpdate && allowBlink) {
        clearBlinkFields(beginOffset,(psc.GetEnd()-beginOffset));
    }
    // In the first blink round the blinking cells are drawn blank. The text is rebuilt from the
    // whole text plane so that ordering still sees the non-blinking text.
    if (blinkUpdate && !blinkRound) {
    
   		text = new char[length];
   		
   		if(ps1.isVisualTextMode() == false)
		{
			// textOnly is the text plane with null cells turned into spaces.
			char[] textOnly = new char[ps1.TextPlane.length];
			for (int i=0; i<textOnly.length; i++) {
				if (ps1.TextPlane[i]==0) {
					textOnly[i] = ' ';
				} else {
					textOnly[i] = ps1.TextPlane[i];
				}
			}
			// Without smart ordering, blinking cells are replaced by a right-to-left or
			// left-to-right mark that follows their A_Level. The ordering therefore keeps each
			// blank in the direction of the text it replaces, and the marks are turned into blanks
			// afterwards.
			if (ps1.isSmartOrderingOn() == false)
			{
        		// Each pass takes one run of normal cells followed by one run of blinking cells.
        		// getBlinkStartCol must run first because it sets normTextStart, normTextLength
        		// and blinkTextLength. For example, 10 normal cells then 5 blinking cells advance
        		// blinkPos by 15.
        		for (int blinkPos = 0; blinkPos < length; blinkPos = blinkPos + normTextLength + blinkTextLength) {
            		int blinkStartCol = getBlinkStartCol(exField,blinkPos);
                 
            		System.arraycopy(textOnly,normTextStart+beginOffset,text,normTextStart,normTextLength);
            		int tempBlink = blinkStartCol;
            		for (int magicNum = blinkTextLength; magicNum > 0; magicNum--) {                                
                		if (PSVTUpdateBIDI.A_Level[tempBlink]==1) { // RTL
                    		text[tempBlink]=0x200f;
                		}
                		else {// LTR
                    		text[tempBlink]=0x200e;
                		}
                		tempBlink=tempBlink+1;
            		}
        		}
        		ps1.bdOrder.order(ps1.HODbidi, ps1.HODbidi2, text);
        		for (int i=0;i<text.length;i++){
            		if ((text[i]==0x200e) || (text[i]==0x200f)) {
                		text[i]=BLANKTEXT[0];
            		}
        		}
			}
			else
			{
				// With smart ordering on, blinking cells are blanked directly, and the line is
				// ordered with markers that are removed again afterwards.
				for (int blinkPos = 0; blinkPos < length; blinkPos = blinkPos + normTextLength + blinkTextLength) {
					int blinkStartCol = getBlinkStartCol(exField,blinkPos);
	
					System.arraycopy(textOnly,normTextStart+beginOffset,text,normTextStart,normTextLength);
					System.arraycopy(BLANKTEXT,0,text,blinkStartCol,blinkTextLength);
				}
	        	char[] textMarks = ps1.addMarkers(text,beginOffset);
	        	ps1.bdOrder.order(ps1.HODbidi, ps1.HODbidi2, textMarks);
				text = ps1.removeMarkers(textMarks);
			}
			// Arabic text is also shaped, and zero-width spaces U+200B left over from shaping are
			// drawn as spaces.
			if (ps1.codepage.IsArabic())
			{
	        	ps1.bdShape.shape(ps1.HODbidi, ps1.HODbidi2, text);
				for (int i=0;i<text.length;i++){
            		if (text[i]==0x200b) {
                		text[i]=' ';
            		}
        		}
			}
		}
		else
			System.arraycopy(BLANKTEXT, 0, text, 0, length);
    } 
    else 
    {
            text = psc.GetText();
    }
    
    // For logical text without smart ordering, an update exactly one row long lets the bidi tables
    // index cells directly.
    if((ps.isVisualTextMode() == false) && (ps.isSmartOrderingOn() == false) )
    {
    	if (length == cols)
    		updateOneLine = true;
    	else
    		updateOneLine = false;
    }
    // The loop walks cells in logical order and gathers runs of cells with equal colors, fill,
    // reverse, blink, style and hotspot state. A run is drawn when any of these changes or at the
    // end of a row.
    while(length > 0) {
      int logicalByte = currentByte;
      // Attributes are read from the cell that is displayed at this position: visToLog on
      // right-to-left screens, logToVis otherwise. The row base visOffset*cols is added unless the
      // update is a single row.
      if(ps.isVisualTextMode() == false && ps.isSmartOrderingOn() == false)
      {
      	logicalByte = currentByte;
      	int visOffset = currentByte / cols;
      	int nextByte;
		if (ps.isRTLScreen())
       		nextByte = PSVTUpdateBIDI.visToLog[currentByte];
   		else
       		nextByte = PSVTUpdateBIDI.logToVis[currentByte];
      		
		if (updateOneLine)
			currentByte = nextByte;
		else
      		currentByte = (visOffset*cols)+nextByte;
      } 
      
      // Flags in exField: 0x80 is reverse video, 0x04 forces fill, 0x40 selects custom colors and
      // blink, and a low-three-bit value of 1 marks a styled cell.
      boolean cellRev = (128 == (exField[currentByte] & 0x80));
      boolean needfillByte = filled | (4 == (exField[currentByte] & 0x04));
      boolean needCustomColor = ((64 == (exField[currentByte] & 0x40))
       &&(fgColor!=null));                    
      boolean currentGreen = ((!blinkUpdate) && (allowBlink == true)
      && (64 == (exField[currentByte] & 0x40)));  
      boolean currentStyledByte = (1 == (exField[currentByte] & 0x07));
      // Hotspot flags are indexed by logical screen offset, which is the loop index plus the
      // update start.
      boolean cellHot = (32 == (isHotspot[logicalByte+offscreenbase] & 0x20)); 
      boolean cellHotL = (16 == (isHotspot[logicalByte+offscreenbase] & 0x10)); 
      // styled cells are always drawn on their own
      boolean forceChange = currentStyledByte;
      // Whole-screen reverse inverts each cell's reverse flag, so the foreground and background
      // extraction below swaps.
      if (ps.isScreenReversed()) {
          cellRev=!cellRev;
      }
      if (isPrinting == false) {
        cellFG = ((cellRev) ? ((needCustomColor) ? bgColor : extractBgColor(colorAttributes[currentByte]))
        : ((needCustomColor) ? fgColor : extractFgColor(colorAttributes[currentByte])));
        cellBG = ((cellRev) ? ((needCustomColor) ? fgColor : extractFgColor(colorAttributes[currentByte]))
        : ((needCustomColor) ? bgColor : extractBgColor(colorAttributes[currentByte])));
      }
      
      // currentByte returns to the logical index, so text slicing and run offsets stay in logical
      // order.
      if(ps.isVisualTextMode() == false && ps.isSmartOrderingOn() == false)
		  currentByte = logicalByte;
	  
	  // The first cell of the update and of each new row seeds the run state, so that cell never
	  // counts as a change.
	  if (firstByte == true) {
        startRegion = currentCursorRow;
        startRange = currentCursorCol;
        currentFG = cellFG;
        currentBG = cellBG;
        needfill = needfillByte;
        currentRev = cellRev;
        currentBlink = currentGreen;
        currentStyled = currentStyledByte;
        currentHot = cellHot;
        currentHotL = cellHotL;
        firstByte = false; 
      }
      
      // After a filled end-of-row draw, the line attribute is re-read at the next run start, and
      // the cell width is halved and doubled as needed.
      if (regionChange) {
          if (lineA) {
              OX = OX/2;
          }
          lineA = isLineAttribute(exField,startA);
          if(lineA) {
              lineAttr = getLineAttribute(exField,startA);    
          }
          regionChange=false;
          if(lineA) {
              OX = OX*2;
          }
      }
      
      // Colors are compared by reference, so equal colors held in distinct objects still start a
      // new run.
      boolean sameColor = ((currentFG == cellFG)
      &&(currentBG == cellBG) 
      );
      // sameRow is false on the last column and on the final cell, which forces the run to end
      // there.
      boolean sameRow = ( (currentCursorCol < lci) 
      && (length != 1) 
      );
      boolean fillChange = (needfillByte != needfill);
      boolean blinkChange = (currentGreen != currentBlink);
      boolean styleChange = (currentStyledByte != currentStyled);
      boolean hotChange = (cellHot != currentHot);
      // Styled cells set forceChange, so each styled cell is drawn as its own run.
      if ((!sameColor) || (!sameRow) || (isPrinting) || fillChange || hotChange
          || styleChange || forceChange || blinkChange) {
        int blinkStart = startA;
        // blinkX keeps the x where the current blink run began, for the end-of-row blink region.
        int blinkX = (rectX == -1) ? startRange * OX : rectX;
        // The pending run is drawn only if it is not empty (currentByte differs from startA). It
        // uses the state of the previous cells.
        if ((fillChange || (!sameColor) || isPrinting || hotChange || styleChange || forceChange || blinkChange)
         && (currentByte != startA)
          ){
          // draw the run that ends before this cell
          rectX = startRange * OX;
          // The run is either filled with its background or has the background image copied under
          // it before the text is drawn.
          rectY = startRegion * OY;
          if ((rasterFont == false)&&(needfill == true)) {
            printerGC.setForeground(currentBG);
            printerGC.fillRectangle(rectX,rectY,(currentCursorCol-startRange) * OX,OY);
            printerGC.setForeground(currentFG);                     
          } else if (imageData != null) {
            printerGC.drawImage(imageData,rectX,rectY,(rectX+((currentCursorCol-startRange) * OX)),rectY+OY,
            rectX,rectY,(rectX+((currentCursorCol-startRange) * OX)),rectY+OY);
            printerGC.setForeground(currentFG);                     
          }  
          // On rows with a line attribute, the hotspot's cells get flag 2, and flag 1 as well when
          // the line attribute has bit 2. Flag 1 later suppresses the single-cell hotspot
          // underline.
          if (currentHot) {
              hotStart = findHotspotStart(currentByte+offscreenbase-1);  
              int hotEnd = findHotspotEnd(currentByte+offscreenbase-1);
              if ((lineA) && (1 != (lineAttr & 0x01))) {
                    for (int ix=hotStart;ix<=hotEnd;ix++) {
                        isHotspot[ix] |= 2;
                        if (2 == (lineAttr & 0x02)) {
                            isHotspot[ix] |= 1;
                        }
                    }
              }
          }
          
          // In URL mode 2, hotspots are drawn by drawHotspot from the hotspot's start rather than
          // the run's start. Hotspots that touch an unprotected field are excluded when
          // noUnProtected is set.
          if ((isPrinting==false)&&(currentHot)&&(currentShowURLsMode == 2)
          && (!noUnProtected || (noUnProtected && (8 != (isHotspot[currentByte+offscreenbase-1] & 0x08))))
          ) {
              int ox1; 
              int ny;
              if (hotStart != (currentByte+offscreenbase-1)) {
                  ny = ((hotStart/numberOfColumns)%numberOfRows)*OY;
                  ox1 = (hotStart%numberOfColumns)*OX;
              } else {
                  ox1 = rectX;
                  ny = rectY;
              }
              drawHotspot(lineA,currentHotL,printerGC,text,hotStart-offscreenbase,currentByte-(hotStart-offscreenbase),ox1,ny+ret
              ,currentFG,currentBG,needfill,OX,OY,ret,currentStyled,isPrinting,lineAttr,currentByte-(hotStart-offscreenbase) );
          } else if ((needfill == false) && (currentRev)) {
              drawTransReverseVideo(printerGC,text,startA,currentByte-startA,rectX,rectY,currentFG,currentBG,OX,OY,ret,currentStyled);
          } else if (lineA) {
              renderLineAttributechars(printerGC,text,startA,currentByte-startA,rectX,rectY+ret,currentFG,currentBG,needfill,OX,OY,ret,currentStyled,lineAttr);
          } else {
              HODDrawChars(printerGC,text,startA,currentByte-startA,rectX,rectY+ret,currentFG,currentBG,needfill,OX,OY,ret,currentStyled,isPrinting);
          }
          // A blink region is registered when a blinking run ends because blink or hotspot state
          // changed.
          if ((blinkUpdate==false)&&(blinkChange || hotChange) && (currentBlink==true)) {
            addBlink(rectX,rectY,OX,OY,(currentByte-startA)*OX,beginOffset+startA,currentByte-startA);
            if (blinkChange) {
              currentBlink=false;
              currentGreen=false;
            }
          }
          // The next run starts at the current cell.
          startA = currentByte;
          startRegion = currentCursorRow;
          startRange = currentCursorCol;
        }
        // At a row end, the run is drawn through the current cell, so every length here is one
        // longer than in the block above.
        if (!sameRow) {
          // end of the row: draw up to and including this cell
          rectX = startRange * OX;
          // A filled row end sets regionChange, so the next row re-reads its line attribute.
          rectY = startRegion * OY;
          if ((rasterFont == false)&&(needfillByte == true)) {
            printerGC.setForeground(cellBG);
            printerGC.fillRectangle(rectX,rectY,(currentCursorCol-startRange+1) * OX,OY);
            printerGC.setForeground(cellFG);
            regionChange=true;
          } else if (imageData != null) {
            printerGC.drawImage(imageData,rectX,rectY,rectX+((currentCursorCol-startRange+1) * OX),rectY+OY,
            rectX,rectY,rectX+((currentCursorCol-startRange+1) * OX),rectY+OY);
            printerGC.setForeground(cellFG);
          }
          // Same hotspot marking as above, done for the current cell instead of the previous one.
          if (cellHot) {
              hotStart = findHotspotStart(currentByte+offscreenbase);  
              int hotEnd = findHotspotEnd(currentByte+offscreenbase);
              if ((lineA) && (1 != (lineAttr & 0x01))) {
                    for (int ix=hotStart;ix<=hotEnd;ix++) {
                        isHotspot[ix] |= 2;
                        if (2 == (lineAttr & 0x02)) {
                            isHotspot[ix] |= 1;
                        }
                    }
              }
          }
          if ((isPrinting==false)&&(cellHot)&&(currentShowURLsMode == 2)
          && (!noUnProtected || (noUnProtected && (8 != (isHotspot[currentByte+offscreenbase] & 0x08))))
          ) {
              int ox1; 
              int ny;
              if (hotStart != (currentByte+offscreenbase)) {
                  ny = ((hotStart/numberOfColumns)%numberOfRows)*OY;
                  ox1 = (hotStart%numberOfColumns)*OX;
              } else {
                  ox1 = rectX;
                  ny = rectY;
              }
              drawHotspot(lineA,cellHotL,printerGC,text,hotStart-offscreenbase,currentByte-(hotStart-offscreenbase)+1,ox1,ny+ret
              ,cellFG,cellBG,needfillByte,OX,OY,ret,currentStyledByte,isPrinting,lineAttr,currentByte-(hotStart-offscreenbase) );
          } else if ((needfillByte == false) && (cellRev)) {
              drawTransReverseVideo(printerGC,text,startA,currentByte-startA+1,rectX,rectY,cellFG,cellBG,OX,OY,ret,currentStyledByte);
          } else if (lineA) {
              renderLineAttributechars(printerGC,text,startA,currentByte-startA,rectX,rectY+ret,cellFG,cellBG,needfillByte,OX,OY,ret,currentStyledByte,lineAttr);
          } else {
              HODDrawChars(printerGC,text,startA,currentByte-startA+1,rectX,rectY+ret,cellFG,cellBG,needfillByte,OX,OY,ret,currentStyledByte,isPrinting);
          }
          // A blink run that reaches the row end is registered from blinkX and blinkStart, so the
          // region also covers cells drawn in an earlier piece of the same run.
          if ((blinkUpdate==false)&&(currentBlink)) {
            addBlink(blinkX,rectY,OX,OY,(currentByte-blinkStart+1)*OX,blinkStart+beginOffset,currentByte-blinkStart+1);
            currentGreen=false;
          }
          // The cell after this one starts the next run.
          startA = currentByte+1;
        }
        // The run state takes on this cell's state for the comparison at the next cell.
        currentFG = cellFG;
        currentBG = cellBG;
        needfill = needfillByte;
        currentRev = cellRev;
        currentBlink = currentGreen;
        currentStyled = currentStyledByte;
        currentHot = cellHot;
        currentHotL = cellHotL;
      }
      // Passing the last column moves to the next row and reseeds the run state.
      currentCursorCol++;
      if (currentCursorCol == numberOfColumns) {
          currentCursorRow++;
          startRegion = currentCursorRow;
          currentCursorCol = 0;
          startRange = 0;
          firstByte = true;
      }
      length--;
      currentByte++;
    }

    // endDirtyY closes the dirty band that startDirtyY opened, at the bottom of the last drawn
    // run.
    endDirtyY = rectY + OY;
    
    // rasterFont is restored, and for printing rfapl is too, so printing leaves the screen
    // settings as they were.
    rasterFont = OrigRF;
    if (isPrinting) {            
        rfapl=rfaplsav;
    } 
    
    // Logical text with smart ordering on draws special attributes only when text attributes are
    // shown.
    if (ps.isVisualTextMode() == false)
	{
		if (ps.isSmartOrderingOn() == false || ps1.isShowTextAttrOn)
 			drawSpecialAttributes(psc,printerGC,isPrinting);    
	}
	else 
		drawSpecialAttributes(psc,printerGC,isPrinting);    
	// Cursor and blinking are restored, and blinkWasOn records whether blinking is active for the
	// next update.
	if (blinkUpdate==false) {        
		  changeCursor(true,false);
		  if (allowBlink) {
		          startBlink();
		  }
		  blinkWasOn = allowBlink;
    }      
  }
  
  /**
   * This function draws any and all the "special" pre-defined text attributes that need 
   * to do more than color: underlines, underdots, grid lines and hotspot underlines.
   * @param change the update containing both the data and attributes
   * @param printerGC the graphics context to draw on
   * @param isPrinting true when drawing for the printer
   */
  protected void drawSpecialAttributes(ECLPSUpdate change, GC printerGC, boolean isPrinting) 
    {
    // Walks the same cells as updateOffScreen and draws underlines, underdots, grid edges and
    // hotspot underlines on top of the drawn text.
    PSVTUpdateBIDI psc = (PSVTUpdateBIDI) change;
    
    int OX = sx;
    int OY = sy;
    int ret = ascent;
    int rectX = 0;
    int rectY = 0;
    int length = psc.GetLength();
    
    int indexPos = 0;
    int currentCursorRow = 0;
    int currentCursorCol = 0;
    
    // screenPos is the zero-based screen offset of the cell being handled and sets the drawing
    // position.
    int screenPos = psc.GetStart()-1;
    char[] colorAttributes = psc.GetColorAttributes();
    char[] extendedAttributes = psc.GetExfield();
    char[] fields = psc.GetField();
    boolean needRuler=false;
    boolean markField=false;
    char[] grids = psc.GetGrid();
    short isGridW = 0;
    boolean lineA=false;
    int savedPos = 0;
    int checkSpecial=0;
    int offscreenbase=screenPos;
    Color fgColor=null;
    Color bgColor=null;
    
    // markField is set while inside an unprotected field that gets marked
    if (offscreenbase != 0) {
        // An update that starts past offset 0 begins with markField set.
        markField=true;
    } else {
        // An update at offset 0 decides markField from the field at the event start: an
        // unprotected field that is displayed or non-displayed, as the matching option allows. Any
        // failure clears markField.
        try {
            ECLPS psN = _psevent.getPS();
            cols = ((PSVTBIDI) psN).getMaxCol();
            ECLFieldList fieldList = psN.GetFieldList();
            ECLField currentField = fieldList.FindField(_psevent.getStart()+offscreenbase);
            if (!currentField.IsProtected()
            && ((currentField.IsDisplay() && unProtectedDisplay)
            || (!currentField.IsDisplay() && unProtectedNonDisplay))) {
                markField=true;
            }
        } catch (Throwable t) { 
            t.printStackTrace();
            markField=false;
        }
    }
    
    if (blinkRemapModel != null) {
        if (blinkRemapModel.getState() == 2) {
            checkSpecial=0;
        } else if (blinkRemapModel.getState() == 1) {
            checkSpecial=0;
        }
    }
    if (isPrinting==false) {
      OX = sx;
      OY = sy;
      ret = ascent;
    }
	
	// Same single-row test and bidi index mapping as in updateOffScreen. Attributes are read at
	// the mapped index, and savedPos keeps the logical index.
	if(ps.isVisualTextMode() == false && ps.isSmartOrderingOn() == false)
    {
    	if (length == cols)
    		updateOneLine = true;
    	else
    		updateOneLine = false;
    }
    while (length > 0) {
      if(ps.isVisualTextMode() == false && ps.isSmartOrderingOn() == false)
      {
      	savedPos = indexPos;
      	int nextByte;
		if (ps.isRTLScreen())
       		nextByte = PSVTUpdateBIDI.visToLog[indexPos];
   		else
       		nextByte = PSVTUpdateBIDI.logToVis[indexPos];
      	int visOffset = savedPos / cols;
      		
		if (updateOneLine)
			indexPos = nextByte;
		else
      		indexPos = (visOffset*cols)+nextByte;
      } 
      
      // Cell width is halved back before the line attribute of this cell is checked, so it is
      // doubled at most once.
      if (lineA) {
          OX = OX/2;
      }
      lineA = isLineAttribute(extendedAttributes,indexPos);
      if(lineA) {
          OX = OX*2;
      }
      
      char current = extendedAttributes[indexPos];
      
      // A nonzero field attribute starts a new field. It is marked when the protected bit 0x20 is
      // clear and its display state (0x0C both set means non-display) is enabled.
      char fieldAttr = fields[indexPos];
      if (fieldAttr != 0) {
        markField=false;
        needRuler=false;
        if (32 != (fieldAttr & 0x20)) {
            if (unProtectedDisplay && (12 != (fieldAttr & 0x0C))) {
                markField=true;
            }
            if (unProtectedNonDisplay && (12 == (fieldAttr & 0x0C))) {
                markField=true;
            }
        }
      } else if (markField) {
        // The cell after a marked field's attribute turns on needRuler, and it stays on until the
        // next field attribute. The field's cells therefore get the underline or underdot style.
        markField=false;
        needRuler=true;
      }
      if (grids != null) {
        isGridW = (short) grids[indexPos];
      }
      
      // Position is only computed when this cell draws something.
      int screenSize = numberOfRows*numberOfColumns;
      // The cell is drawn on when any of these holds: it has bit 0x10, it has both 0x20 and 0x08
      // (an underline), it has grid edges, or it needs the field ruler.
      if ((16 == (current & 0x10))
      || ((32 == (current & 0x20)) && (8 == (current & 0x08)))
      || ((isGridW & 0x000D) > 0)
      || (needRuler)
      ) {
        currentCursorRow = (screenPos/numberOfColumns)%numberOfRows;
        currentCursorCol = screenPos%numberOfColumns;
        rectX = currentCursorCol*OX;
        rectY = currentCursorRow*OY+ret;
      }
      
      if ((32 == (current & 0x20)) && (8 == (current & 0x08))) {
        if (isPrinting == false) {
          if (128 == (current & 0x80)) {
            printerGC.setForeground(((64 == (current & 0x40)) && (bgColor != null)) ? bgColor : extractBgColor(colorAttributes[indexPos]));
          } else {
            printerGC.setForeground(((64 == (current & 0x40)) && (fgColor != null)) ? fgColor : extractFgColor(colorAttributes[indexPos]));
          }
        }
        printerGC.drawLine(rectX,rectY-ret+OY-2,rectX+OX,rectY-ret+OY-2);
      }
      if ((StyleUnderline) && (needRuler))
      {
        if (isPrinting == false) {
          if (128 == (current & 0x80)) {
            printerGC.setForeground(((64 == (current & 0x40)) && (bgColor != null)) ? bgColor : extractBgColor(colorAttributes[indexPos]));
          } else {
            printerGC.setForeground(((64 == (current & 0x40)) && (fgColor != null)) ? fgColor : extractFgColor(colorAttributes[indexPos]));
          }
        }
        printerGC.drawLine(rectX,rectY-ret+OY-2,rectX+OX,rectY-ret+OY-2);
      }
      if ((StyleUnderdot) && (needRuler))
      {
        if (isPrinting == false) {
          if (128 == (current & 0x80)) {
            printerGC.setForeground(((64 == (current & 0x40)) && (bgColor != null)) ? bgColor : extractBgColor(colorAttributes[indexPos]));
          } else {
            printerGC.setForeground(((64 == (current & 0x40)) && (fgColor != null)) ? fgColor : extractFgColor(colorAttributes[indexPos]));
          }
        }
        printerGC.drawLine(rectX+(OX/2),rectY-ret+OY-2,rectX+(OX/2),rectY-ret+OY-2);
      }
        
      if ( (isGridW & 0x000D) > 0 )  {
        boolean lastRow;
        if (isPrinting == false) {
          // lastRow covers the offsets from screenSize-numberOfColumns-1 up to the end, and bottom
          // edges are not drawn there. Printing draws every bottom edge.
          lastRow = (screenPos >= screenSize-numberOfColumns-1) && (screenPos < screenSize);
        } else {
          lastRow = false;
        }
        if ( isPrinting == false ) { 
          // Grid lines use the custom foreground color when the cell selects it and one is set,
          // otherwise customBlue.
          printerGC.setForeground(((64 == (current & 0x40)) && (fgColor != null)) ? fgColor : customBlue);
        } 
        // left = 8; top = 4; bottom = 1
        if ( (isGridW & 0x0008) > 0) {
            printerGC.drawLine(rectX,rectY-ret,rectX,rectY-ret+OY-1);
        }
        if ( (isGridW & 0x0004) > 0) {
            printerGC.drawLine(rectX,rectY-ret-1,rectX+OX,rectY-ret-1);
        }
        if ( (!lastRow) && ((isGridW & 0x0001) > 0) ) {
            printerGC.drawLine(rectX,rectY-ret+OY-1,rectX+OX,rectY-ret+OY-1);
        }
        if (currentCursorCol > (numberOfColumns-1)) {
          rectX = 0;
          rectY = ((currentCursorRow+1)%numberOfRows)*OY+ret;
            if ( (isGridW & 0x0008) > 0) {
                printerGC.drawLine(rectX,rectY-ret,rectX,rectY-ret+OY-1);
            }
            if ( (isGridW & 0x0004) > 0) {
                printerGC.drawLine(rectX,rectY-ret-1,rectX+OX,rectY-ret-1);
            }
            if ( (!lastRow) && ((isGridW & 0x0001) > 0) ) {
                printerGC.drawLine(rectX,rectY-ret+OY-1,rectX+OX,rectY-ret+OY-1);
            }
        }
      }
      
      // Hotspot flags are logical, so the saved logical index is restored before they are tested.
      if(ps.isVisualTextMode() == false && ps.isSmartOrderingOn() == false)
      {
          indexPos = savedPos;
      }
      // URL mode 1 underlines each hotspot cell while not printing. Cells flagged 0x01 by
      // line-attribute rows are skipped, as are unprotected-field hotspots when noUnProtected is
      // set. Bit 0x10 picks the underline color.
      if ((32 == (isHotspot[indexPos+offscreenbase] & 0x20)) && (currentShowURLsMode==1)
          && (!noUnProtected || (noUnProtected && (8 != (isHotspot[indexPos+offscreenbase] & 0x08))))
          && !(isPrinting) 
          && (1 != (isHotspot[indexPos+offscreenbase] & 0x01))) {     
          currentCursorRow = (screenPos/numberOfColumns)%numberOfRows;
          currentCursorCol = screenPos%numberOfColumns;
          rectX = currentCursorCol*OX;
          rectY = currentCursorRow*OY+ret;
          if ( (16 == (isHotspot[indexPos+offscreenbase] & 0x10)) ) {
              printerGC.setForeground(getDisplay().getSystemColor(1));
          }  else { 
              printerGC.setForeground(getDisplay().getSystemColor(15)); 
          }
          drawHotspotUnderline(printerGC,rectX,rectY-ret+OY-2,rectX+OX,rectY-ret+OY-2);
      }
      screenPos=screenPos+1;
      length=length-1;
      indexPos=indexPos+1;
    }
  }
  
  /**
   * Scans exField from startA and returns where the next blink run starts. It sets normTextStart,
   * normTextLength and blinkTextLength for updateOffScreen. The four values 0x48, 0x68, 0xc8 and
   * 0xe8 are the ones treated as blinking.
   */
  public int getBlinkStartCol (char [] exField, int startA) {
        int startI = startA;
        int tempS =startA;
        int beginI = startA;
        // On right-to-left screens with smart ordering, each offset tempS is read mirrored as
        // cols-1-tempS, so the scan runs from the row's right end.
        if ((ps.isRTLScreen())&&(ps.isSmartOrderingOn() == true))
        {
            // Starting inside a blink run gives that run's length, an empty normal run, and startA
            // as the result.
            if (exField[(cols-1)-tempS] == 0x48 
            ||exField[(cols-1)-tempS] == 0x68
			||exField[(cols-1)-tempS] == 0xc8
			||exField[(cols-1)-tempS] == 0xe8
            ) { // blink attribute
                while (((cols-1)-tempS >= 0)&& ((exField[(cols-1)-tempS] == 0x48
                ||exField[(cols-1)-tempS] == 0x68
				||exField[(cols-1)-tempS] == 0xc8
				||exField[(cols-1)-tempS] == 0xe8)
                )) {
                    tempS = tempS+1;
                }
                blinkTextLength = tempS-startA;
                normTextLength = 0;
                normTextStart = 0;
            } else {
                // Otherwise normal cells are counted until a blinking cell or the row end.
                // Reaching cols is handled by substituting 'H' so the loop stops.
                char note = exField[(cols-1)-tempS];
                while ( ((((cols-1)-tempS) >= 0)) && ((note != 'H')
                &&(note != 'h')
				&&(note != '\u00C8')
				&&(note != '\u00E8')						
                )) {
                    tempS = tempS +1;      
                    if (tempS == cols) {
                        note = 'H';
                    } else {
                        note = exField[(cols-1)-tempS];          
                    }
                }
                // A row with no blinking cells returns 0 with blinkTextLength 0, and
                // normTextLength covers the rest of the row.
                if (tempS == cols) { // it is all text
                    normTextStart = startA;
                    normTextLength = tempS - startA;
                    startI = 0;
                    blinkTextLength = 0;
                } else {
                    normTextStart = startA;
                    normTextLength = tempS - startA;
                    startI = tempS;
                    while ((((cols-1)-tempS) >= 0)&& (exField[(cols-1)-tempS] == 0x48
                    ||exField[(cols-1)-tempS] == 0x68
					||exField[(cols-1)-tempS] == 0xc8
					||exField[(cols-1)-tempS] == 0xe8
                    )) {
                        tempS = tempS+1;
                    }
                    blinkTextLength = tempS-startI;
                }            
            }
        } else {
            // The left-to-right scan works the same way on unmirrored offsets. With cols 80,
            // startA 0, ten normal cells then five blinking cells, it sets normTextLength 10,
            // returns 10, and sets blinkTextLength 5.
            if (exField[beginI] == 0x48
            ||exField[beginI] == 0x68
			||exField[beginI] == 0xc8
			||exField[beginI] == 0xe8
            ) { // blink attribute
                while ( ((tempS <  exField.length))&& ((exField[tempS] == 0x48
                ||exField[tempS] == 0x68
				||exField[tempS] == 0xc8
				||exField[tempS] == 0xe8
                ))
                ) {
                    tempS =tempS+1;
                }
                blinkTextLength = tempS-startA;
                normTextLength = 0;
                normTextStart = 0;
            } else {
                // This scan stops at cols rather than at the array length, so it covers the first
                // row's worth of offsets.
                char note = exField[tempS];
                while ( ((note != 'H')
                &&(note != 'h')	
				&&(note != '\u00C8')
				&&(note != '\u00E8')
                ))
                {
                    tempS =tempS +1;              
                    if (tempS == cols) {
                        note = 'H';
                    } else {
                        note = exField[tempS];          
                    }
                }
                if (tempS == cols) { // it is all text
                    normTextStart = startA;
                    normTextLength = tempS - startA;
                    startI = 0;
                    blinkTextLength = 0;
                } else {
                    normTextStart = startA;
                    normTextLength = tempS - startA;
                    startI = tempS;
                    while ((tempS < exField.length)&&(exField[tempS] == 0x48
                    ||exField[tempS] == 0x68
					||exField[tempS] == 0xc8
					||exField[tempS] == 0xe8
                    )) {
                        tempS =tempS+1;
                    }
                    blinkTextLength = tempS-startI;
                }
            }
        }
        return startI;
  }
 
  /**
   * Returns the selected area of the screen that is now within scope of the Clipboard,
   * mirrored when the cursor runs right to left in visual mode.
   *
   * @param selected - Boolean
   * @return the selected area, or null if nothing is selected
   */
  public Insets getSelected(boolean selected) {
      Insets rv=null;
      rv = super.getSelected(selected);
      if (rv == null) {
          return null;          
      } else if (((PSVTBIDI) ps).isVisualTextMode() == true && ((PSVTBIDI) ps).isRTLCursor() == true) {    	
          // In visual mode with a right-to-left cursor, the column bounds are mirrored and
          // swapped. With 80 columns, left 3 and right 10 become left 71 and right 78.
          int temp = rv.right;
          int magic = (ps.GetSizeCols()+1);
          rv.right = magic-rv.left;
          rv.left = magic-temp;
      }
      return rv;
  }

  /**
   * Rebuilds isHotspot by searching the screen text for URL prefixes. Flag 0x20 marks hotspot
   * cells and 0x08 marks hotspots that touch an unprotected field. numHotSpots counts hotspot
   * cells, not URLs.
   */
  protected void findHotSpots(ECLPSUpdate psevent) {
    // visual order with a left-to-right cursor is handled by the base class
    if ((ps.isVisualTextMode() == true)&&(!((PSVTBIDI) ps).isRTLCursor())) {
        super.findHotSpots(psevent);
        return;
    }
    
    // Nothing is recomputed while URL highlighting is active. The previous flags are saved so
    // updateOffScreen can see where hotspots used to be.
    if ((doURLHighlight==false)&&(ps!=null)) {
        prevIsHotspot = isHotspot;
        
        int SI = ps.GetSize();
        
        int CI = psevent.GetStart()-1;
        
        // Clearing starts at the beginning of a hotspot that overlaps the update start, so no
        // hotspot is left half flagged.
        while (CI > 0 && 32 == (isHotspot[CI-1] & 0x20)) {
            CI--;
        }
        
        for (int ix=CI;ix<SI;ix++) {
            isHotspot[ix]=0x00;
        }
        oldNumHotSpots = numHotSpots;
        numHotSpots = 0;
        // startColumn is the offset of the first cell in view, taken from the history view
        // position times the column count. If it is at or past the screen size there is nothing to
        // search.
        int startColumn = ps.getHistoryViewPos()*-1*numberOfColumns; 
        if (startColumn >= SI) 
          return;                    
        try {
              char [] dong = new char[(SI-startColumn)+1];
              int n = 0;
              String startTargets[] = { "www.","w3.","ftp.","http:","mailto:","file:","ftp:","gopher:","w" + (char) 0x0663 + "." };
              ECLFieldList FI = ps.GetFieldList();
              
              // In visual mode the text is read in display order and each row is reversed, so that
              // right-to-left rows read in the direction the prefixes are matched.
              if (ps.isVisualTextMode() == true)
			  {    	
                ps.GetString(dong,dong.length,1,SI-startColumn);
				dong = reverseLines(dong, dong.length/ps.GetCols(),ps.GetCols());

                String la = new String(dong).toLowerCase();
                int l = dong.length - 2;
                int found = 0;

                for (int tix = 0; tix < startTargets.length; tix++) {
                    String target = startTargets[tix];
                    do {
                        // found is not reset between targets. After a target's last match it is
                        // -1, and indexOf treats that as a search from the start.
                        found = la.indexOf(target,found);
                        if (found != -1) {
                            int begin = found;
                            int newN = found + target.length();
                            // A URL runs to the next space, unless its first character is a quote.
                            // The scan stops two cells before the buffer end.
                            while ((newN != l) && (dong[newN]!=' ') && (dong[begin]!='"')) {
                                newN = newN+1;
                            }
                            // Trailing spaces, quotes, brackets and punctuation are trimmed from
                            // the end of the match.
                            while ((newN > begin) && ((dong[newN]==' ')||(dong[newN]=='"')
                             ||(dong[newN]=='(')||(dong[newN]==')')
                             ||(dong[newN]=='<')||(dong[newN]=='>')
                             ||(dong[newN]==':')||(dong[newN]==';')
                             ||(dong[newN]==',')||(dong[newN]=='\'')
                             ||(dong[newN]=='.')
                            )) {
                                newN = newN-1;
                            } 
                            // Only matches whose first and last cells are more than 3 apart become
                            // hotspots.
                            if (newN - begin > 3) {
                                for (int i = begin; i <= newN; i++) {
                                    dong[i] = ' ';
                                }
                                ps.ConvertPosToRow(begin+startColumn+1);
                                ps.ConvertPosToCol(begin+startColumn+1);
                                boolean foundone=false;
                                // numHotSpots grows by the number of cells in the match, e.g. 20
                                // for a URL in cells 10 through 29.
                                numHotSpots = numHotSpots + (newN-begin)+1;
                                for (int p = begin+startColumn; p <= newN+startColumn; p++) {
                                    isHotspot[p] |= 0x20; // HS_NORMAL
                                    if (!FI.FindField(p+1).isProtected()) {
                                        foundone=true;
                                    }
                                }
                                // mark hotspots that touch an unprotected field
                                if (foundone) {
                                    for (int p = begin+startColumn; p <= newN+startColumn; p++) {
                                        isHotspot[p] |= 0x08;
                                    }
                                }
                            }
                            found = found+1;
                        }
                    } while (found != -1);
                }
			  }
              else
              {              
                // The logical branch reads the screen through GetScreen. On right-to-left screens
                // it takes the text of a fresh update instead of filling the buffer, so the
                // buffer's length follows that update. Matching then works as in the visual
                // branch.
                if (ps.isRTLScreen()) {
                    dong = ps.GetScreen(1,SI-startColumn,1).GetText();
                } else {
                    ps.GetScreen(dong,dong.length,1,SI-startColumn,1);
                }
                    
                String la = new String(dong).toLowerCase();
                int l = dong.length - 2;

                for (int tix = 0; tix < startTargets.length; tix++) {
                    String target = startTargets[tix];
                    do {
                        n=la.indexOf(target,n);
                        if (n!=-1) {
                            int begin = n;
                            int newN = n + target.length();
                            while ((newN <= l) && (dong[newN]!=' ') && (dong[begin]!='"')) {
                                newN = newN+1;
                            }
                            while ((newN > begin) && ((dong[newN]==' ')||(dong[newN]=='"')
                             ||(dong[newN]=='(')||(dong[newN]==')')
                             ||(dong[newN]=='<')||(dong[newN]=='>')
                             ||(dong[newN]==':')||(dong[newN]==';')
                             ||(dong[newN]==',')||(dong[newN]=='\'')
                             ||(dong[newN]=='.')
                            )) {
                                newN = newN-1;
                            } 
                            if (newN - begin > 3) {
                                for (int i = begin; i <= newN; i++) {
                                    dong[i] = ' ';
                                }
                                ps.ConvertPosToRow(begin+startColumn+1);
                                ps.ConvertPosToCol(begin+startColumn+1);
                                boolean foundone=false;
                                numHotSpots = numHotSpots + (newN-begin)+1;
                                for (int p = begin+startColumn; p <= newN+startColumn; p++) {
                                    isHotspot[p] |= 0x20; // HS_NORMAL
                                    if (!FI.FindField(p+1).isProtected()) {
                                        foundone=true;
                                    }
                                }
                                // mark hotspots that touch an unprotected field
                                if (foundone) {
                                    for (int p = begin+startColumn; p <= newN+startColumn; p++) {
                                        isHotspot[p] |= 0x08;
                                    }
                                }
                            }
                            n=n+1;
                        }
                    } while (n != -1);
                }
              }
            } catch (ECLErr e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
	    }
	    return;
    }
  }  
  
  /**
   * Returns the offset mirrored within its row.
   */
  protected int revI(int offset2) {
    // Maps an offset to the mirrored column of its row: with 80 columns, offset 5 gives 0 + (80 -
    // 5) = 75.
    int newcol = ps.GetCols();
    return ((offset2 / newcol) * newcol)
	    + ((newcol) - (offset2 % newcol));
  }

    /**
     * Returns true when the underline x coordinates were mirrored, which happens only on
     * right-to-left screens while isHotspot is reversed.
     */
    public boolean drawHotspotUnderline(GC printerGC,int overlineX, int overlineY, int topX,int topY) { 
        boolean rv=false;
        if (ps.isRTLScreen() == true && bHotspotsReversed == true)
		{	    	
			// Each x is mirrored on whole cells: with sx 8 and 80 columns, x 40 is cell 5 and
			// becomes (80 - 5) * 8 = 600.
			int temp = overlineX / sx;
            overlineX = ((ps.GetCols())- temp) * sx;
			temp = topX / sx;
	        topX = ((ps.GetCols())- temp) * sx;
		}
		
        super.drawHotspotUnderline(printerGC,overlineX,overlineY,topX,topY);
        rv = ps.isRTLScreen() == true && bHotspotsReversed == true;
        return rv;
	    
    }
    
    /**
     * Mirrors isHotspot within each row, in place, on right-to-left screens only. Calls must come
     * in pairs to return to logical order, and the flag is toggled each time to track the state.
     */
    public void reverseHotspots() {
       if (ps!=null) { 
          if (ps.isRTLScreen() == true) {
				isHotspot = reverseLines(isHotspot, isHotspot.length/ps.GetCols(),ps.GetCols());
				bHotspotsReversed = !bHotspotsReversed;
          }
       }
    }
	/**
	 * The base handlers see hotspot flags in screen order on right-to-left screens. The flag makes
	 * any repaint during the handler restore logical order for drawing.
	 */
	public void mouseMove(MouseEvent e) {
		intoMouseMoved = true;
	    reverseHotspots();
		
        super.mouseMove(e);
    	reverseHotspots();
		intoMouseMoved = false;
	}
	
	 /**
	  * Same pairing as mouseMove, under the click flag.
	  */
	 public void mouseDown(MouseEvent e) {
		intoMouseClick = true;
		reverseHotspots();
		super.mouseDown(e);
		reverseHotspots();
		intoMouseClick = false;
	}
	
	 /**
	  * Same pairing as mouseDown.
	  */
	 public void mouseUp(MouseEvent e) {
		intoMouseClick = true;
	    reverseHotspots();
		super.mouseUp(e);
		reverseHotspots();
        intoMouseClick = false;
	  }

	// Reverses the characters of the array in place.
  	protected char[] reverseLine(char[] toBeReversed) {
    	// Pairs are swapped from both ends for n below end/2. An exception is reported on the
    	// console, and the array is returned as far as it was reversed.
    	int end = toBeReversed.length-1;
        try {
            for (int n = 0;n < (end/2);n++) {
                char temp = toBeReversed[n];
                toBeReversed[n] = toBeReversed[end-n];
                toBeReversed[end-n] = temp;
            }
        } catch (Exception e) {
            System.out.println("Exception");
        } 
	    return toBeReversed;
	}  
  
  	/**
   	* Returns the string reversed.
   	*/
  	public String reverseString(String toBeReversed) {
    	// StringBuffer.reverse reverses the character sequence; a null argument would throw at
    	// construction.
    	StringBuffer orig = new StringBuffer(toBeReversed);
    	return new String(orig.reverse());
  	}

  	// This reverses and entire Screen given the length and Columns in the screen
  	// This is to be used for reversing the hotspot information.
  	protected char[] reverseLines(char[] toBeReversed, int lines, int columns){
		try {
			int startLoc = 0;
			for (int i = 0; i < lines; i++) {
				// length is the last index of the current row, and the row's first columns/2 cells
				// are swapped with its last ones. A row of 80 swaps cells 0 and 79 through 39 and
				// 40. Cells beyond lines*columns are left as they are, and exceptions are ignored.
				int length = startLoc + columns -1;
				for (int n = 0; n < (columns/2); n++) {
					char temp = toBeReversed[startLoc + n];
					toBeReversed[startLoc + n] = toBeReversed[length - n];
					toBeReversed[length - n] = temp;
				}
				startLoc += columns;
			}
		} catch (Exception e) {
		}
		return toBeReversed;
   }
   
	// Mirrors a column index on RTL screens.
    public int adjustRTL(int intValue) { 
        	if (ps.isRTLScreen())
			{	    	
			    // Mirrors a zero-based column: with 80 columns, 0 becomes 79 and 79 becomes 0. On
			    // left-to-right screens the value is unchanged.
			    intValue = numberOfColumns - intValue - 1; 
		    }
		    return(intValue);
	}
}
