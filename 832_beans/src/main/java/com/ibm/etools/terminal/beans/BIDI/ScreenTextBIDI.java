package com.ibm.etools.terminal.beans.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenText;

import java.awt.Insets;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;

/**
 * Host Screen for BIDI Sessions
 */
public class ScreenTextBIDI extends ScreenText {
  private static final String Copyright = "Copyright IBM 2004, 2005";

	static final String copyright = "Licensed Materials - Property of IBM\n" + 
      "5648-D70\n" + 
      "(C)Copyright IBM Corp. 1996, 2002 All Rights Reserved\n" + 
      "US Government Users Restricted Rights - Use, duplication\n" + 
      "or disclosure restricted by GSA ADP Schedule Contract with\n" + 
      "IBM Corp.\n\n";

  private boolean prevRTLScreen = false;
  private boolean alternateCursor = false;
  private boolean prevAlternateCursor = false;
  private boolean goodFont = false;
  boolean intoMouseMoved = false;
  boolean intoMouseClick = false;
  private boolean bHotspotsReversed = false;

  /**
   * Constructor
   * 
   * @param parent owning screen
   * @param o session object
   */
  public ScreenTextBIDI(Screen parent, Object o) {
    super(parent, o);
  }
  
  /**
   * Constructor
   * 
   * @param parent owning screen
   * @param o session object
   * @param model color remap model
   * @param bmodel blink remap model
   */
  public ScreenTextBIDI(Screen parent, Object o, ColorRemapModel model,BlinkRemapModel bmodel) {
  	super(parent,o,model,bmodel);
  }


  /**
   * @see ScreenText#resetOffscreen
   * 
   * @param g graphics context
   */
  protected void resetOffscreen(GC g) {
    super.resetOffscreen(g);
    if (rasterFont) {
    	goodFont  = true;
    }
    else {
      if (g.getCharWidth('\u200E') > 0) {
        goodFont = true;
      }
      else {
        goodFont = false;
      }
    }

    String jver = System.getProperty("java.version");
    if (jver.charAt(2) != '1') {
      goodFont = rasterFont;
    }
    // Whatever the checks above decide, goodFont always ends up true, so HODDrawChars never
    // inserts LRM marks.
    goodFont = true;
  }

  /**
   * @see ScreenText#HODDrawChars
   * 
   * @param g 
   * @param chars 
   * @param start 
   * @param length 
   * @param x 
   * @param y 
   * @param f 
   * @param b 
   * @param select 
   * @param col 
   * @param row 
   * @param offset 
   * @param underline 
   * @param append 
   */
  public void HODDrawChars(GC g, char[] chars, int start, int length, int x, int y, Color f, Color b, boolean select, int col, int row,
									int offset,boolean underline,boolean append) {

    boolean hasArabic=false;
    String jver = System.getProperty("java.version");

    // The Arabic scan runs only when the third char of java.version is not '1' and the code page
    // is Arabic; segments without Arabic letters or Arabic-Indic digits are drawn unchanged.
    if (jver.charAt(2) == '1' || !aCodePage.IsArabic()) {
      // we do not have an arabic locale
    }
    else {
      // We have an arabic locale.
      int start_sub=start;
      int end_sub=start+length;
      for(int i=start_sub;i<end_sub;i++) {
         if (((int)chars[i] >= 0x0620) && ((int)chars[i] <= 0x0653)) {
           hasArabic=true;
           break;
         }
         if (((int)chars[i] >= 0x0660) && ((int)chars[i] <= 0x0669)) {
           hasArabic=true;
           break;
         }
      }


      if (hasArabic == false) {
				super.HODDrawChars(g, chars,start,length,x,y,f,b,select,col,row,offset,underline,append);
        return;
      }
    }


    if (goodFont) {
			super.HODDrawChars(g,chars,start,length,x,y, f, b,select,col,row,offset,underline,append);
      return;
    }

    int start_loop=start;
    int end_loop=start+length;
    // In the worst case each char gets an LRM mark before it, plus one leading mark, so the buffer
    // holds at most length*2+1 chars.
    char[]chars2 = new char[length*2+1];
    int le=0;
    chars2[le++] = '\u200E';
    start = 1;
    char a_char=0;
    int oldbdi=0;
    int newbdi=0;

    for(int i=start_loop;i<end_loop;i++) {
      // translate the char

      oldbdi=newbdi;
      a_char=chars[i];
      if ((((int)a_char >= 0x0590) && ((int)a_char <= 0x065F)) ||
				  (((int)a_char >= 0x066D) && ((int)a_char <= 0x06EF)) ||
          (((int)a_char) == 0x200F) ||
          ((((int)a_char) >= 0x0620) && (((int)a_char) <= 0x0652)) ||
          ((((int)a_char) >= 0x0660) && (((int)a_char) <= 0x0669)) ||
          ((((int)a_char) >= 0xFE70) && (((int)a_char) <= 0xFEFC))) {
        newbdi=1;
      }
      else {
        newbdi =0;
      }
      // An LRM mark goes before every RTL char and before the first neutral char that follows one,
      // so the font's own reordering does not move the glyphs.
      if ((newbdi == 1) || ((newbdi == 0) && (oldbdi==1))){
          chars2[le++] = '\u200E';
          start = 0;
      }
      chars2[le++] = a_char;
    }

    // Don't place BIDI control chars at the beginning
    // of a string for Arabic
    if(aCodePage.IsArabic())
      start = 1;

    // When start is 1 the leading LRM mark is skipped; le-start keeps the count matching the chars
    // actually drawn.
    super.HODDrawChars(g,chars2,start,le-start,x,y,f,b,select,col,row,offset,underline,append);
  }

  /**
   * @see ScreenText#updateScreen
   * 
   * @param event 
   */
	protected void updateScreen(PSEvent event) {
    if (prevRTLScreen != ps.isRTLScreen()) {
      prevRTLScreen  = ps.isRTLScreen();
      if (dragBox) {
          drawDragBox();
          // When the screen direction flips, the drag box is mirrored: with 80 columns, sx 8,
          // start 0 and width 80, the new start is 640 - 80 = 560. The box is drawn before and
          // after the move.
          startBoxX = (ps.GetSizeCols()*sx) - (startBoxX + boxWidth);
          drawDragBox();
          adjustDragBox();
      }
    }
    // A screen update during a mouse click would otherwise see the hotspots in data order; they
    // are put back in display order for the update and reversed again afterwards.
    if (intoMouseClick) {
      reverseHotspots();
    }
    super.updateScreen(event);
    if (intoMouseClick) {
      reverseHotspots();
    }
    if (Tools.isInstanceOf(ps,"com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI")) {
      // The cursor shape changes only when the boundary state changes; type 5 is set on entering
      // the boundary and type 6 on leaving it.
      alternateCursor = isBoundary();
      if (alternateCursor != prevAlternateCursor) {  // a change
        if (alternateCursor) { // on
          setCursorType((short)5);
        }
        else {  // off
          setCursorType((short)6);
        }
      }
      prevAlternateCursor = alternateCursor;
    }
	}

  /**
   * Convert row and column to a pixel X and Y value
   * 
   * @param row 
   * @param col 
   * @return point
   */
	protected Point getRowCol(int row, int col) {
    Point p = super.getRowCol(row,col);
    // Column 0 is not a real column and passes through unmirrored.
    if (col == 0) { // special case - not true row col
      return p;
    }
    if (ps.isRTLScreen()) {
      // reverse the point
      Point r = new Point(ps.GetSizeCols()+1 - p.x,p.y);
      return r;
    }
    return p;
	}

  /**
   * @see ScreenText#getClipboardBufferSize
   * 
   * @param in 
   * @return size
   */
  protected int getClipboardBufferSize(int in){
  	if ((aCodePage != null) && (aCodePage.IsArabic())){
        // Arabic text can expand when it is copied, so the buffer is sized at twice the input
        // length.
        return in*2;
    }
    return in;
  }

  private boolean isBoundary() {
    return ((PS3270BIDI)(Object)ps).isBoundary();
  }

  /**
   * @see ScreenText#getStartMarkX
   * 
   * @return start x
   */
  protected int getStartMarkX() {
    boolean rtlCurser = false;
    PSVTBIDIServices bidi_session = ps.GetPSVTBIDIServices();
    if(bidi_session!=null) {
    	rtlCurser = bidi_session.GetCursorDirection().equals("CURSOR_RIGHTTOLEFT");
    }
    if (ps.isRTLScreen() || rtlCurser){

      // In RTL mode the mark starts from the right edge: cursor column 1 of 80 gives 79 * sx.
      return (ps.GetSizeCols() - ps.GetCursorCol()) * sx;
    }
    else {  
      return (ps.GetCursorCol() - 1) * sx;
    }
  }

  /**
   * @see ScreenText#getXRulePosition
   * 
   * @return position
   */
  protected int getXRulePosition() {

    if (ps.isRTLScreen()) {
      return cursorCol * sx;
    }
    else {
    	return (cursorCol - 1)* sx;
    }
  }

  /**
   * @see ScreenText#mouseUp
   * 
   * @param e 
   */
	public void mouseUp(MouseEvent e)  {
    // intoMouseClick tells updateScreen that the hotspot array is currently reversed.
    intoMouseClick = true;
    reverseHotspots();
		super.mouseUp(e);
    reverseHotspots();
    intoMouseClick = false;

		// The 5250 BIDI session is passed the raw mouse release; any failure there is ignored, so
		// the mouse-up handling above still completes.
		try {
			if (Tools.isInstanceOf(ps, "com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI")) {
				SessionAccessor.mouseReleased(ps, e.x, e.y, e.stateMask);
			}
		}
		catch(Exception ex) {
		}
	}

  /**
   * Extract the selected text
   * 
   * @param convertOnly 
   * @param isExtract 
   */
	public java.awt.Insets getSelected(boolean convertOnly, boolean isExtract) {
		if (!isExtract)	{
      	return getSelected(convertOnly);

		}	else {
			return super.getSelected(convertOnly);

		}
	}

  /**
   * @see ScreenText#getSelected
   * 
   * @param convertOnly 
   * @return insets value
   */
	public java.awt.Insets getSelected(boolean convertOnly) {

		java.awt.Insets rr = super.getSelected(convertOnly);

		if (rr == null) {
      return null;
		}

    if (ps.isRTLScreen()) {
      int first = rr.right;

      // invert the columns
      int second = ps.GetSizeCols()+1;
      // Mirrors both edges and swaps them so left stays at most right: with 80 columns, left 1 and
      // right 10 become left 71 and right 80.
      rr.right = second - rr.left;
      rr.left = second - first;
    }
    return rr;
	}

  /**
   * @see ScreenText#findHotSpots
   * 
   * @param update 
   */
	protected void findHotSpots(ECLPSUpdate update) {

    // Left-to-right screens use the inherited search; only RTL screens need the reversed-row scan
    // below.
    if (!ps.isRTLScreen()) {
			super.findHotSpots(update);
      return;
    }
    if (doURLHighlight || ps == null) {
       return;
    }

    prevIsHotspot = isHotspot;
    int ps_length = ps.GetSize();

    int start = update.GetStart()-1;
    // 0x20 marks a URL hotspot
    while ((start > 0) && (0x20 == (isHotspot[start-1] & 0x20))) {
      start--;
    }
    // Clear any hotspots in range from event
    for (int i=start;i<ps_length;i++) {
      isHotspot[i] = '\0';
    }

    // Search for hotspots in whole buffer
    // Could optimize this to use event range

    // Search strategy is to find "www.", "w3.", "ftp.", "http:", "mailto:", "file:", "ftp:" and "gopher:"
    // Then parse for end of hotspot by looking for space, double
    // quote, period, comma, apostrophe, parens or angle
    // brackets, colon or semicolon.

    int end;
    oldNumHotSpots = numHotSpots;
    numHotSpots = 0;
    // The history view position is zero or negative, so hvPos is a non-negative offset that shifts
    // buffer indexes past the rows scrolled into history.
    int hvPos = ps.getHistoryViewPos() * -1 * numberOfColumns;
    try {
      char[] space = new char[ps_length-hvPos+1];    // work arrays
      ps.GetString(space,space.length,1,ps_length-hvPos);
      int slen;

      // The first pass searches the text with each row reversed into reading order, so URLs typed
      // right to left are found as they read.
      char[] sspace = reverseLines(space,space.length/ps.GetCols(),ps.GetCols());

      String p = new String(sspace);
	    p = p.toLowerCase();
      slen = sspace.length-2;
      int intervalLimit = slen;

      int i = 0;
      int begin = 0;

      ECLFieldList fl = ps.GetFieldList();

      String[] strings = {"www.","w3.","ftp.","http:","mailto:","file:","ftp:",
						  "gopher:","w\u0663."};

      for (int cd_loop=0;cd_loop<strings.length;cd_loop++) {

        String str   = strings[cd_loop];
        String strl  = str;

        while (true) {
          i = p.indexOf(strl,i);

          if (i == -1) {
            break;
          }
          begin = i;
          i = begin + strl.length();

          while ((i != intervalLimit) && (sspace[i] != ' ') && (sspace[begin] != '"')) {
            i++;
          }

          while ((i > begin) && ((sspace[i]   == ' ') ||   // no trailing white space
                (sspace[i] == '"')        ||	  // no imbedded quotes (missing close quote)
				        (sspace[i] == '(')  ||
          		  	(sspace[i] == ')')    ||
					      (sspace[i] == '<')    ||
					      (sspace[i] == '>')    ||
                (sspace[i] == ':')    ||
			          (sspace[i] == ';')    ||
                (sspace[i] == ',')    ||
                (sspace[i] == '\'')   ||
                (sspace[i] == '.'))) {
            i--;
          }

          if (i - begin > 3) {
            String q = new String(sspace,begin,i-begin+1);
            for (int j=begin;j<=i; j++) {  // fill with blanks, prevent recompares
              sspace[j] = ' ';
            }
            end = i;
            int hs_loop=begin;

            // determine if underscore or color
            // may be in more than one field (rows in a colum field)

            int from = begin;
            int to   = end;

            int row = ps.ConvertPosToRow(begin+hvPos+1)-1;
            int col = ps.ConvertPosToCol(begin+hvPos+1)-1;
            boolean bMarkHotSpot = false;

            numHotSpots = numHotSpots+((i-begin)+1);

            // Every char of the URL is flagged; the underline bit is added only when at least one
            // char lies in an unprotected field.
            for (hs_loop=begin+hvPos;hs_loop<=i+hvPos;hs_loop++) {
                isHotspot[hs_loop] |= 0x20;   // URL
              if (!(fl.FindField(revI(hs_loop)+1).isProtected())) {  // NOT protected
                bMarkHotSpot = true;
              }
            }
            if (bMarkHotSpot) {
              for (hs_loop=begin+hvPos;hs_loop<=i+hvPos;hs_loop++) {
                isHotspot[hs_loop] |= 8;   // underline
              }
            }
          } // end area of service
          // continue searching after the start of this match
          i = begin + 1;
        } // end while (true)
      }// end for cd_loop

      // Now reverse all rows of buffer
      sspace = reverseLines(sspace,sspace.length/ps.GetCols(),ps.GetCols());

      p = new String(sspace);
	    p = p.toLowerCase();
      slen = sspace.length-2;
      intervalLimit = slen;

      i = 0;
      begin = 0;

      strings = new String[]{"www.","w3.","ftp.","http:","mailto:","file:","ftp:","gopher:","w\u0663."};
      for (int cd_loop=0;cd_loop<strings.length;cd_loop++) {
        String str   = strings[cd_loop];
        String strl  = str;
        while (true) {
          i = p.indexOf(strl,i);
          if (i == -1) {
            break;
          }
          begin = i;
          i = begin + strl.length();
          while ((i != intervalLimit) && (sspace[i] != ' ') && (sspace[begin] != '"')) {
            i++;
          }
          while ((i > begin) && ((sspace[i]   == ' ') ||   // no trailing white space
                (sspace[i] == '"')        ||	  // no imbedded quotes (missing close quote)
				  	    (sspace[i] == '(')  ||
          		  	(sspace[i] == ')')    ||
					      (sspace[i] == '<')    ||
					      (sspace[i] == '>')    ||
                (sspace[i] == ':')    ||
			          (sspace[i] == ';')    ||
                (sspace[i] == ',')    ||
                (sspace[i] == '\'')   ||
                (sspace[i] == '.'))) {
            i--;
          }
          if (i - begin > 3) {
            String q = new String(sspace,begin,i-begin+1);
            for (int j=begin;j<=i; j++) {  // fill with blanks, prevent recompares
              sspace[j] = ' ';
            }
            // Mapping the match back to display order swaps its ends: the last matched char
            // becomes the first display position, so revBegin comes from i and revEnd from begin.
            int revBegin = revI(i)-1;
	          int revEnd = revI(begin)-1;
            end = revEnd;
            int hs_loop=revBegin;
            int from = revBegin;
            int to   = revEnd;
            // determine if underscore or color
            // may be in more than one field (rows in a colum field)
            int row = ps.ConvertPosToRow(revBegin+hvPos+1)-1;
            int col = ps.ConvertPosToCol(revBegin+hvPos+1)-1;
            boolean bMarkHotSpot = false;

            numHotSpots = numHotSpots+(revEnd-revBegin)+1;

            for (hs_loop=revBegin+hvPos;hs_loop<=revEnd+hvPos;hs_loop++) {
              isHotspot[hs_loop] |= 0x20;   // URL

              if (!(fl.FindField(revI(hs_loop)+1).isProtected())) {  // NOT protected
                bMarkHotSpot = true;
              }
            }

            if (bMarkHotSpot) {
              for (hs_loop=revBegin+hvPos;hs_loop<=revEnd+hvPos;hs_loop++) {
                isHotspot[hs_loop] |= 8;   // underline
              }
            }
          } // end area of service

          // continue searching after the start of this match
          i = begin + 1;
        } // end while (true)
      }// end for cd_loop
    }
    catch (ECLErr err) {
      err.printStackTrace();
    }
	}


  /**
   * Reverse column and row values for normal location
   * 
   * @param pos 
   * @return integer
   */
	protected int revI(int pos) {
		int cols = ps.GetCols();

		// Mirrors a position within its row: keeps the row base and maps offset k to cols - k, so
		// with 80 columns pos 0 becomes 80 and pos 85 becomes 160 + 75 = 155. The result is one
		// past the zero-based mirror, which is why callers subtract 1.
		int ipos = pos / cols * cols + (cols - (pos % cols));

		return ipos;
	}

  /**
   * @see ScreenText#drawHotspotUnderline
   * 
   * @param g 
   * @param o_startX 
   * @param o_startY 
   * @param o_endX 
   * @param o_endY 
   * @return draw hotspot
   */
  public boolean drawHotspotUnderline(GC g,int o_startX, int o_startY,
                                          int o_endX, int o_endY) {

    int startX = o_startX;
    int startY = o_startY;
    int endX   = o_endX;
    int endY   = o_endY;

    if (ps.isRTLScreen() && bHotspotsReversed) {

      // reverse the start and end
      int what_col = (o_startX/sx);
      // Mirrors the x pixel by column: with 80 columns and sx 8, x 16 (column 2) becomes (80 - 2)
      // * 8 = 624.
      int translateStartX = (ps.GetCols() -what_col) * sx;
      startX = translateStartX;

      what_col = o_endX/sx;
      int translateEndX = (ps.GetCols() -what_col) * sx;
      endX       = translateEndX;
    }
    super.drawHotspotUnderline(g,startX,startY,endX,endY);

    return (ps.isRTLScreen() && bHotspotsReversed);

  }

  /**
   * Reverse the hotspots
   */
  public void reverseHotspots(){

    if ((ps != null) && (ps.isRTLScreen())) {
      // Reversing rows in place is its own inverse, so the paired calls around mouse handling
      // bring the array back to display order; bHotspotsReversed records which order it is in now.
      isHotspot = reverseLines(isHotspot,isHotspot.length/ps.GetCols(),ps.GetCols());
      bHotspotsReversed = !bHotspotsReversed;
    }
  }

  // During mouse handling the hotspots are turned to the orientation of the data
  // temporarily, and then set back to match the display.
  // it's faster to just reverse it again, rather than make copies.

  /**
   * @see ScreenText#mouseMove
   * 
   * @param e 
   */
  public void mouseMove(MouseEvent e) {

    intoMouseMoved = true;
    reverseHotspots();
    super.mouseMove(e);
  // swap back
  reverseHotspots();
  intoMouseMoved = false;
  }

  /**
   * @see ScreenText#mouseDown
   * 
   * @param e 
   */
	public void mouseDown(MouseEvent e)  {
    intoMouseClick = true;
    reverseHotspots();
    super.mouseDown(e);
    reverseHotspots();
    intoMouseClick = false;
	}

  // reverse the X values in an array
  protected char[] reverseLine(char[] space) {
    int len = space.length-1;
    try {
      for (int i=0;i<(len+1)/2;i++) {
        char temp = space[i];
        space[i]        = space[len-i];
        space[len-i]    = temp;
      }
    }
    catch (Exception e) {
      System.out.println("Exception");
    }
    return space;

  }


 public String reverseString(String source) {
    StringBuffer sb = new StringBuffer(source);
    return new String(sb.reverse());
  }

  // reverse the X values of each row in an array

  protected char[] reverseLines(char[] space,int rows,int cols) {

    int len = cols;

    try {

      for (int r=0;r<rows;r++) {

        int start = (r*cols);
        int stop  = start + len -1;

        // The middle char of an odd-length row stays in place. Exceptions are swallowed, so a rows
        // value too large for the array leaves the remaining rows unreversed.
        for (int i=0;i<len/2;i++) {
          char temp        = space[start+i];
          space[start+i]   = space[stop-i];
          space[stop-i]    = temp;
        }
      }
    }
    catch (Exception e) {
      // ignored
    }
    return space;

  }

  /**
   * @see ScreenText#adjustRTL 
   * 
   * @param col 
   * @return column
   */
  public int adjustRTL(int col) {
    if (ps.isRTLScreen()) {
      // Maps a zero-based column to its mirror: with 80 columns, 0 becomes 79.
      return numberOfColumns - col -1;
    }
    else {
      return col;
    }
  }

  /**
   * @see ScreenText#markBox
   * 
   * @param rowcol 
   */
	protected void markBox(Insets rowcol) {
    if (ps.isRTLScreen()) {
      int first = rowcol.right;

      // invert the columns
      int second = ps.GetSizeCols()+1;
      // Same mirroring as getSelected, with left and right swapped so they stay in order.
      rowcol.right = second - rowcol.left;
      rowcol.left = second - first;
    }
		super.markBox(rowcol);
	}
}
