/*
 * Handles mouse input on a terminal screen: it detects web or FTP addresses under a clicked cell,
 * passes clicks to graphics handling, and moves the host cursor. mouseEvent filters the events,
 * refreshes aPS from screen.ps and maps the button to a mask; type 11 events then go to mouseDown,
 * which chooses between checkForURL, graphics forwarding and cursor movement. checkForURL and
 * mouseDown use aPS without a null check, so they depend on mouseEvent having set it. The oldCur
 * fields hold the cursor position from before the last two clicks, so a click on a URL can put the
 * cursor back.
 */
package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseEvent;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class MouseMgr implements ScreenSWTMouseListener, ScreenListener {
   private static final String Copyright = "Copyright Example Corp. 2004, 2005";
   
   static final String copyright =
      "Licensed Materials - Property of Example Corp.\n" +
      "5648-D70\n" +
      "(C)Copyright Example Corp. 1996, 2002. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication\n" +
      "or disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Example Corp.\n\n";

   private String className = getClass().getName();
   protected ECLPS aPS;
   protected Screen screen;
   /**
    * Set by boxSelected and cleared by boxUnSelected; while it is true, mouseEvent ignores every
    * mouse event.
    */
   private boolean textMarked = false;
   private int Rows, Columns, helpID;  
   /**
    * Cursor position saved before the latest click (1) and before the click ahead of it (2);
    * mouseDown shifts 1 into 2 on each call.
    */
   protected int oldCurCol1 = -1, oldCurRow1 = -1;
   protected int oldCurCol2 = 0, oldCurRow2 = 0;	
   private Environment env = Environment.createEnvironment();	
   

   public MouseMgr(Screen s) {
       screen = s;
   }

   public String trimSoSiString(String v) {
      StringBuffer buf = new StringBuffer();
      int len = v.length();
      int len2 = 0;
      for (int i = 0; i < len; i++) {
         if (v.charAt(i) == 0x3000 || v.charAt(i) == 0x000e || v.charAt(i) == 0x000f)
         {
            len2++;
         }
         else if (CodePage.IsDBCSChar(v.charAt(i))) {
            buf.append(URLEncoder.encode(String.valueOf(v.charAt(i))));
         }
         else {
            buf.append(v.charAt(i));
         }
      }
      String s = new String(buf);
      return s.trim();
   }

   public boolean checkForURL( int row, int col) {
       // The buffer is one char longer than the presentation space, and GetString fills positions
       // 1 to len of the screen text.
       int len = aPS.GetSize();
       char [] t = new char[len+1];

       try {
           aPS.GetString(t, t.length, 1, len);
       } catch (Exception e) {

           screen.logMessage(className + ":18", 3, env.RASMsg("HOD0005", "Failed to get Text Plain"));
           screen.logException(className + ":18", e);

           e.printStackTrace();
       }

       String u = new String(t).toUpperCase(); 
       int ix = -1;
       int pos;
       try {  
         // ConvertRowColToPos is 1-based, so t[pos-1] is the clicked cell; a blank cell ends the
         // search at once.
         pos = aPS.ConvertRowColToPos(row, col) ;
       } catch (Exception e) {
         return false;
       }
       if (t[pos-1] == ' ') {
         return false;
       }

      // find beginning of URL to the left
      int start = 0;
      int end = len;
      pos--;
      // The loop stops before index 0, so if no blank is found the token starts at the first
      // screen position.
      for (int i = pos; i > 0; i--) {
         if (t[i] == ' ') {
            start = i+1;
            break;
         }
      }

      // find end of URL to the right
      for (int i = pos; i < len; i++) {
         if (t[i] == ' ') {
            end = i;
            break;
         }
      }
      
      // advance past punctuation
      while (t[start] == '\"' || t[start] == '(' || t[start] == ')' ||
            t[start] == '<' || t[start] == '>' || t[start] == ':' ||
            t[start] == ';' || t[start] == ',' || t[start] == '\'' || t[start] == '.')
      {
         start++;
      }

      // step back past punctuation
      while (t[end-1] == '\"' || t[end-1] == ')' || t[end-1] == '(' ||
            t[end-1] == '<' || t[end-1] == '>' || t[end-1] == ',' ||
            t[end-1] == '\'' || t[end-1] == ':' || t[end-1] == ';' || t[end-1] == '.')
      {
         end--;
      }

      // Is it too short to be a valid URL?
      if (end - start < 4) {
         return false;
      }

     String v = new String(String.valueOf(t).substring(start, end));  
    
     String v1 = trimSoSiString(v);     
     String www = v1.substring(0, 3).toUpperCase();
     URL url = null; 
     if (www.equals("WWW") || www.equals("W3.")) {
         v1 = "http://"+v1;
     }
     else if (v1.toUpperCase().startsWith("FTP.")) {
         v1 = "ftp://"+v1;
     }

     try {
             url = new URL(v1);
     } catch (MalformedURLException e) {
         // Not a URL as it stands; fall back to the part starting at "www."
         int tmp = v1.indexOf("www.");
         if (-1 == tmp) {
             return false;
         }
         try {
             url = new URL("http://"+v1.substring(tmp));
         } catch (MalformedURLException mue2) {
             return false;
         }
     }

     try {
             // show URL
             ScreenEvent ev = new ScreenEvent(screen, 2, url);
             screen.fireScreenEvent(ev);
     } catch (Exception e) {
             if (screen.traceLevel >= 1) screen.logMessage(className+":1", 3, className+"."+"showURL "+"Failed, applet context lost");
             System.out.println("Browser lost applet context, URL not displayed");
     }
     return true;
   }

    /**
     * Note the argument order: column first, then row. m is the button mask built in mouseEvent.
     */
    protected void mouseDown(int c, int r, int x, int y, int m, int nclick) {
		boolean foundURL = false;
        oldCurRow2 = oldCurRow1;
        oldCurCol2 = oldCurCol1;
		oldCurRow1 = aPS.GetCursorRow();
		oldCurCol1 = aPS.GetCursorCol();

		String s = screen.getShowURLsMode();
		boolean singleClickToUnprotected = false;
		// On a field that is not protected, a single click keeps its normal cursor meaning, and
		// only a multiple click is checked for a URL.
		if (!s.equals("disableURLs") && (aPS.sessiontype != 3) && screen.getHideUnprotectedURLsMode()) {
			try {
				if (aPS.GetFieldList().FindField(r, c).IsProtected() == false) { 
					singleClickToUnprotected = true;					
				}				
			} catch (ECLErr e) {}
		}

		// && binds tighter than ||, so the check runs when there is a multiple click and URLs are
		// disabled or the field is unprotected, or when there is any click outside such a field
		// while URLs are underlined or shown as buttons.
		if ((nclick > 1 && (s.equals("disableURLs") || singleClickToUnprotected) ||
			nclick >= 1 && !singleClickToUnprotected
            && (s.equals("underlineURLs") || s.equals("buttonURLs")))) 
        {
			foundURL = (foundURL)? true : checkForURL(r, c);
		}

        if (foundURL) {
			try {
				if (SessionAccessor.GetGraphicsOnPS(aPS)) 
					SessionAccessor.mouseClicked(aPS, x, y, m, nclick);
				else
				{
					// In the multiple-click case the first click of the sequence may already have
					// moved the cursor, so it goes back to where it was before that click.
					if ((nclick > 1) && (s.equals("disableURLs") || singleClickToUnprotected))
					{
						aPS.SetCursorPos(oldCurRow2, oldCurCol2);
					}
					else 
					{
						aPS.SetCursorPos(oldCurRow1, oldCurCol1);
					}
				}
				// Undoes the history shift made above, so the URL click leaves no entry behind;
				// the return below skips cursor movement and the light-pen key.
				oldCurRow1 = oldCurRow2;
				oldCurCol1 = oldCurCol2;
			} catch (Exception e) {}
			return;
        }
        try {  
            if (SessionAccessor.GetGraphicsOnPS(aPS) && nclick > 0) {
                SessionAccessor.mouseClicked(aPS, x, y, m, nclick);
            } else if (screen.getBooleanProperty("CursorMovementState") &&
                !foundURL &&
                SessionAccessor.canCursorMoveByMouse(aPS, r, c))  
            {
				aPS.SetCursorPos(r, c);
            }
			// In light-pen mode each click that finds no URL also sends the cursor-select key,
			// after any cursor move.
			if(screen.isLightPenMode())
			{
				aPS.SendKeys("[cursel]");
			}

        } catch (Exception e) {
        }

    }
  
   public void boxSelected(ScreenEvent event) {
       textMarked = true;
	}

	public void boxUnSelected(ScreenEvent event) {
        textMarked = false;
	}

	public void URLSelected(ScreenEvent event) {
	}

    public void mouseEvent(ScreenSWTMouseEvent event) {
        if (textMarked) {
            return;
        }

        // Only events of type 1 are handled. Buttons 1, 2 and 3 map to masks 16, 8 and 4, and any
        // other button keeps the default 16.
        if (event.getType() != 1) 
            return;

		switch(event.getMouseEventType()) {
		case 10:
			switch(event.getComponent()) {
			case 3:
                // aPS is refreshed from the screen on every event, so it follows whichever
                // presentation space the screen currently holds.
                aPS = screen.ps;
                if (aPS != null) {   
                    try {
                        // For type 10 events the press is forwarded only when the presentation
                        // space shows graphics; otherwise nothing happens.
                        if (SessionAccessor.GetGraphicsOnPS(aPS)) {
                            int mask = 16;
                            switch (event.getMouseEvent().button) {
                                case 1 : // left
                                    mask = 16;
                                    break;
                                case 2 : // middle
                                    mask = 8;
                                    break;
                                case 3 : // right
                                    mask = 4;
                                    break;
                            }                         
                            SessionAccessor.mousePressed(aPS, event.getX(), event.getY(), mask);
                        }
                    } catch (Exception e) {}
                }
                
				break;
			}
			break;
        case 11:
			switch(event.getComponent()) {
			case 3:	
                aPS = screen.ps;
				if (aPS != null) 
                {   int mask = 16;
                     switch (event.getMouseEvent().button) {
                         case 1 : // left
                                  mask = 16;  
                                  break;
                         case 2 : // middle
                                  mask = 8; 
                                  break;
                         case 3 : // right
                                  mask = 4; 
                                  break;
                      }                  
                     // Type 11 events go to mouseDown with the clicked cell, pixel position, mask
                     // and click count.
                     mouseDown(event.getCol(),event.getRow(), event.getX(), event.getY(), mask, event.getClickCount());
                }
				break;
			}
			break;
		default:
		}

    }

}
