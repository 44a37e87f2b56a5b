package com.ibm.etools.terminal.beans.BIDI;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenOIA;

import org.eclipse.swt.graphics.GC;

/**
 * Presentation of the OIA for BIDI Host Sessions
 */
public class ScreenOIABIDI extends ScreenOIA {
  private static final String Copyright = "Copyright IBM 2004, 2005";
  boolean badFont = false; // true when the font has no glyphs for the arrow characters
  /**
   * 
   * Constructor
   * @param parent owning screen
   * @param type session type
   * @param codepage host code page
   */
  public ScreenOIABIDI(Screen parent, String type, String codepage) {
    this(parent, type, codepage, null);
  }
  /**
   * 
   * Constructor
   * @param parent owning screen
   * @param type session type
   * @param codepage host code page
   * @param cmod color remap model
   */
  public ScreenOIABIDI(Screen parent, String type, String codepage,
  		ColorRemapModel cmod) {
    super(parent, type, codepage, cmod);
    GC gc = new GC(this);
    gc.setFont(parent.getFont());
    if (gc.getCharWidth('\u2190') + gc.getCharWidth('\u2192')  == 0) {
      badFont = true;
    }
    gc.dispose();
  }

  public void init(Screen session) {
    if (!session.secondaryCall){
      super.init(session);
    }
    if (! session.getSessionType().equals("3")) {
      update(0,8388608L,null);
      update(0,33554432L,null);
    }
    update(0,16777216L,null);
    update(536870912L,536870912L,null);
    
    if ("3".equals(sessType) && CodePage.isBIDICodePage(codePage)) {
        if (session.secondaryCall){
            String textType = session.getOneValue("textTypeDisp");
            String oiaCursorType = session.getOneValue("cursorDirection");
            if (textType.equals("VISUAL_DISP")) {
              update(0, 1073741824L, null);
            } else {
              update(1073741824L, 1073741824L, null);
              update(0,8388608L,null);
            }
            if (!CodePage.isARABICCodePage(codePage)) {
              if (textType.equals("VISUAL_DISP")) {
                if (oiaCursorType.equals("CURSOR_RIGHTTOLEFT")) {
                  update(33554432L,33554432L,null); // Set DIR oia on rtl
                } else {
                  update(0,33554432L,null); // Set DIR oia to off
                }
              }
            } else {
              update(0,33554432L,null); // Hide DIR oia in arabic codepages
            }
        }else{
            update(0, 1073741824L, null);
            update(0, 33554432L, null);
        }
       
    }

  }

  /**
   * 
   * Hook for BIDI specific OIA colors; currently sets nothing
   */
  public void setColorArrayBIDI() {
    if (model != null) {
    }
  }

  /**
   * 
   * Draws the BIDI indicators of the OIA
   * @param turnon bits to switch on
   * @param turnoff bits being changed
   * @param extra additional indicator data
   */
  public void update(long turnon, long turnoff, String extra) {
    String x;
    if ((turnoff & ~0x7fe0L) != turnoff) {
      super.update(turnon, turnoff, extra);
      return;
    }
    setColorArrayBIDI();
    setBackground(bg);
    setForeground(fg);
    switch (new Long(turnoff).intValue()) {
      case 8388608 :
        if ((turnon & 0x800000L) == 8388608L) {
          x = "<S";
        } else {
          x = "S>";
        }
        insertString(x,63,64);
        draw(63, 64,fg,bg);
        break;
      case 16777216 :
        if ((turnon & 0x1000000L) == 16777216L) {
          if (CodePage.isARABICCodePage(codePage)) {
            x = "\uFEC9";
          } else {
            x = "H";
          }
          insertString(x,34,34);
        } else {
          x = "E";
          insertString(x,34,34);
        }
        draw(34, 34,fg,bg);
        break;
      case 33554432 :
        {
        if (CodePage.isARABICCodePage(codePage) && "3".equals(sessType)){
            if ((turnon & 0x2000000L) == 33554432L) {
                x = "CH";
            }else{
                x = "  ";
            }
            insertString(x,49,50);
            draw(49, 50,fg,bg);
            break;
        }
        String sep;
        if (!"3".equals(sessType) && (turnon & 0x40000000L) == 1073741824L) {
          sep = "\u25AC";
        } else {
          sep = "=";
        }
        if ((turnon & 0x2000000L) == 33554432L) {
          x = "<" + sep;
        } else {
          x = sep + ">";
        }
        insertString(x,35,36);
        draw(35, 36,fg,bg);
        break;
        }
            
      case 67108864 :
        if (badFont) {
          if ((turnon & 0x4000000L) == 67108864L) {
            // shaping is on
            x = "<->";
          } else {
            x = "   ";
          }
          insertString(x,38,40);
          draw(38, 41,fg,bg);
        }
        else {
          if ((turnon & 0x4000000L) == 67108864L) {
            // shaping is on
            x = "\u2190";  // Lft
            insertString(x,38,38);
            x = "\u2192";  // Right
            insertString(x,39,39);
          } else {
            x = " ";
            insertString(x,38,38);
            insertString(x,39,39);
          }
          draw(38, 39,this.fg,this.bg);
        }
        break;

      case 134217728 :
        if (badFont) {
          if ((turnon & 0x8000000L) == 134217728L) {
            x = "N";
          } else
             {
            x = " ";
          }
          insertString(x,41,41);
          draw(41, 41,fg,bg);
        } else {
          if ((turnon & 0x8000000L) == 134217728L) {
            x = "N";
          } else
             {
            x = " ";
          }
          insertString(x,40,40);
          draw(40, 40,fg,bg);
        }
        break;

      case 268435456 :
        if ((turnon & 0x10000000L) == 268435456L) {
          x = "P";
          insertString(x,37,37);
        } else {
          x = " ";
          insertString(x,37,37);
        }
        draw(37, 37,fg,bg);
        break;

      case 536870912 :
        // Direction indicator, only for arabic codepages outside 3270 sessions
        if ((! screen.getSessionType().equals("3")) && CodePage.isARABICCodePage(codePage)) {
          String dirx = "\uFECD"; // R2LV
          if ((turnon & 0x20000000L) != 536870912L) {
                       
            int indx = 1;
            if (extra.length() > 0) { indx = extra.charAt(0); }

            switch (indx) {
              case '\u0003':
                dirx = "\uFECF";
                break;
              case '\u0004':
                dirx = "\uFED0";
                break;
              case '\u0005':
                dirx = "\uFECE";
                break;
              default:
                break;
            }
          } else {
            dirx = "\uFE81";
          }

          // Including the special case: 3270
          if (this.screen.getSessionType().equals("3")){
            dirx = " "; 
          }
          insertString(dirx,65,65);
          draw(65,65,fg,bg);
        }
        break;

      case 1073741824 :
        {
        if ("3".equals(sessType)){
          if ((turnon & 0x40000000L) == 1073741824L) {
            if (!CodePage.isARABICCodePage(codePage)) { // View all oia panel items for Hebrew 
              insertString("I",46,46);   // Imp
              x = "  ";
              insertString(x,35,36);     // Mode
              draw(35,36,this.fg,this.bg);              
            }
            x = "S>";
            insertString(x,63,64);
            draw(63,64,this.fg,this.bg);
          }else{
            if (!CodePage.isARABICCodePage(codePage)) { // View all oia panel items for Hebrew  
              x = "V";
              insertString(x,46,46);
              x = "=>";
              insertString(x,35,36);
              draw(35,36,this.fg,this.bg);
              x = "  ";
              insertString(x,63,64);
              draw(63,64,this.fg,this.bg);                
            }else{
              x = "S>";
              insertString(x,63,64);
              draw(63,64,this.fg,this.bg);                
            }
          }
          if (!CodePage.isARABICCodePage(codePage)) { // OIA Panel Field Hiding for Hebrew  
            draw(46,46,this.fg,this.bg);
          }
          break;
        }
        String sep;
        if ((turnon & 0x40000000L) == 1073741824L) {
          sep = "\u25AC";
        } else {
          sep = "=";
        }
        if ((turnon & 0x2000000L) == 33554432L) {
          x = "<" + sep;
        } else {
          x = sep + ">";
        }
        insertString(x,35,36);
        draw(35,36,this.fg,this.bg);
        break;
        }

      default : 
      super.update(turnon, turnoff, extra);
    }
  }
}
