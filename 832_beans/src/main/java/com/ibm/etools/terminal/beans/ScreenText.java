package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.Blink;
import com.ibm.eNetwork.beans.HOD.BlinkField;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;

public class ScreenText extends Canvas implements ECLConstants, HODConstants, MouseListener, MouseMoveListener, PaintListener {
   private static final String Copyright = "Copyright Example Vendor 2004, 2005";
   static final String copyright = "Licensed Materials - Property of Example Vendor\n(C)Copyright Example Vendor. All Rights Reserved\n\n";
   static Blink fieldBlinker = null;
   protected static final char[] BLANKTEXT = new char[1024];
   protected static final boolean BLINK_ROUTINE = true;
   protected static final boolean ON = true;
   protected static final boolean OFF = false;
   protected static final short BLOCK = 1;
   protected static final short UNDER = 2;
   protected static final short BUSY = 3;
   protected static final short INSERT = 4;
   protected static final short BOUND = 5;
   protected static final short NOBOUND = 6;
   static final short BOX_HANDLE = 5;
   static final int UNDERSCORE = 1;
   static final int UNDERSCORE_WITH_FA = 2;
   public org.eclipse.swt.graphics.Color customBlue;
   protected static final int UNDERLINE = 1;
   protected static final int BOX = 2;
   protected static final int NONE = 0;
   protected static final char HOTSPOT = ' ';
   protected static final char HIGHLIGHT = '\u0010';
   protected static final char UNPROTECTED = '\b';
   protected static final char ACTIVE = '\u0004';
   protected static final char DWDH = '\u0002';
   protected static final char TOPDWDH = '\u0001';
   public static final int[] RasterfontWidths;
   public static final int[] RasterfontHeights;
   static final int RasterfontArray = 44;
   private static char[] ZEROPLANE;
   public static final boolean DEBUG = false;
   private static final int CURSOR_MOVE = 0;
   private static final int CURSOR_RESIZE_NW = 1;
   private static final int CURSOR_RESIZE_NE = 2;
   private static final int CURSOR_RESIZE_SE = 3;
   private static final int CURSOR_RESIZE_SW = 4;
   private static final int CURSOR_RESIZE_N = 5;
   private static final int CURSOR_RESIZE_E = 6;
   private static final int CURSOR_RESIZE_W = 7;
   private static final int CURSOR_RESIZE_S = 8;
   private static final int CURSOR_DEFAULT = 9;
   private static String[] fixedFonts_037 = new String[]{"Courier New", "Letter Gothic", "Lucida Console", "DialogInput"};
   private static String[] fontSizes_037 = new String[]{"8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "32", "34", "36", "38", "40", "42", "44", "46", "48", "50", "54", "56", "58"};
   protected boolean restartBlinking = false;
   boolean stopBlinking = true;
   protected boolean blinkUpdate = false;
   protected boolean blinkRound = false;
   protected Vector blinkFields = new Vector();
   protected boolean blinkWasOn = true;
   protected short blinkPSAttributes = 569;
   protected String className;
   protected GC offscreen;
   protected Image offimage;
   protected org.eclipse.swt.graphics.Color color_fg;
   protected org.eclipse.swt.graphics.Color color_bg;
   public ECLPS ps;
   protected Screen screen;
   protected Object evtSrc;
   protected Font font;
   private FontMetrics metrics;
   private int[] fontWidths;
   private int[] fontHeights;
   private int fontReset;
   private String fontArrayName;
   protected org.eclipse.swt.graphics.Color[] colorArray;
   protected org.eclipse.swt.graphics.Color[] bgColorArray;
   protected String font_name;
   protected int font_style;
   protected int font_size;
   protected int screenSize;
   protected int cursorRow;
   protected int cursorCol;
   protected int cursorWidth;
   protected int cursorHeight;
   protected int cursorVerShift;
   private int mouseCursor;
   private int currentMouseCursor;
   private int screenWidth;
   private int screenHeight;
   private int maxWidthSoFar;
   private int maxHeightSoFar;
   private int oiaHeight;
   private int maxScreenWidth;
   private int maxScreenHeight;
   protected int ascent;
   protected int descent;
   protected int leading;
   protected int sx;
   protected int sy;
   protected int dy;
   protected int i;
   private int maxFonts;
   private int maxPoints;
   protected int startDragX;
   protected int startDragY;
   protected int startBoxY;
   protected int endBoxX;
   protected int endBoxY;
   protected int boxHeight;
   protected int boxSX;
   protected int boxSY;
   protected int startMarkX;
   protected int startMarkY;
   protected int startBoxX;
   protected int boxWidth;
   protected int numberOfRows;
   protected int numberOfColumns;
   private String sessionID;
   private boolean initialized;
   private boolean reset;
   private boolean hiddenCursor;
   private boolean blinkCursor;
   private boolean cursorInitialized;
   private boolean resized;
   private boolean firstTime;
   private boolean wasMaximized;
   private boolean maximized;
   private boolean justGotFocus;
   private boolean ruleOn;
   private boolean dragging;
   private boolean hourGlass;
   private boolean sliderDragged;
   private boolean firstDragEvent;
   private boolean mouseChanged;
   private boolean mouseDown;
   private boolean mouseEnter;
   private volatile boolean waitForMyPaint;
   protected boolean unProtectedDisplay;
   protected boolean unProtectedNonDisplay;
   protected boolean StyleUnderline;
   protected boolean StyleUnderdot;
   protected boolean Style3DRaised;
   protected boolean Style3DLowered;
   protected PSEvent _psevent;
   protected boolean dragBox;
   protected boolean doDrawBoxHandles;
   public short currentCursor;
   public short oldCursor;
   protected CodePage aCodePage;
   protected String codePageString;
   protected int startDirtyY;
   protected int endDirtyY;
   protected boolean rasterFont;
   protected RasterFont rf;
   protected RasterFont rfapl;
   protected RasterFont rfaplprt;
   protected RasterFont rfaplsav;
   protected boolean reloadFont;
   protected Image graphicImage;
   private boolean psReset;
   private boolean bGraphicsCursor;
   protected ECLPSGraphicsServices graphicsServices;
   protected Color background3DColour;
   protected int activeHotSpot;
   protected int numHotSpots;
   protected int oldNumHotSpots;
   protected int currentShowURLsMode;
   protected int oldShowURLsMode;
   protected boolean noUnProtected;
   protected boolean doURLHighlight;
   protected char[] isHotspot;
   protected char[] prevIsHotspot;
   private boolean WILLALWAYSBEFALSE;
   protected boolean styleHotspotRaised;
   protected boolean styleHotspotLowered;
   protected boolean hotspotDown;
   protected int pressedHotSpot;
   protected ColorRemapModel colorRemapModel;
   protected BlinkRemapModel blinkRemapModel;
   protected ECLPSUpdate psChange;
   protected int noXUnits;
   protected int noYUnits;
   protected int visibleRowCount;
   protected int visibleColCount;
   private Cursor[] cursors;
   protected RasterFont rfEx;
   boolean moveInProgress;
   private boolean mouseEnabled;
   protected boolean cursorVisible;
   protected boolean mouseDoubleClicked;

   static {
      for(int index = 0; index < BLANKTEXT.length; ++index) {
         BLANKTEXT[index] = ' ';
      }

      RasterfontWidths = new int[]{4, 1, 4, 2, 5, 3, 5, 4, 5, 5, 6, 6, 6, 7, 6, 8, 7, 9, 7, 10, 7, 11, 7, 12, 7, 13, 8, 14, 8, 15, 8, 16, 8, 17, 8, 18, 8, 19, 9, 20, 9, 21, 9, 22, 9, 23, 10, 24, 10, 25, 10, 26, 10, 27, 11, 28, 11, 29, 11, 30, 11, 31, 11, 32, 11, 33, 12, 34, 12, 35, 12, 36, 12, 37, 12, 38, 12, 39, 13, 40, 13, 41, 13, 42, 13, 43, 13, 44};
      RasterfontHeights = new int[]{6, 1, 8, 2, 7, 3, 9, 4, 14, 5, 8, 6, 10, 7, 12, 8, 8, 9, 10, 10, 12, 11, 14, 12, 24, 13, 8, 14, 10, 15, 12, 16, 14, 17, 16, 18, 18, 19, 10, 20, 12, 21, 14, 22, 16, 23, 12, 24, 14, 25, 16, 26, 18, 27, 12, 28, 14, 29, 16, 30, 18, 31, 20, 32, 24, 33, 14, 34, 16, 35, 18, 36, 20, 37, 24, 38, 26, 39, 14, 40, 18, 41, 22, 42, 26, 43, 29, 44};
      ZEROPLANE = new char[32768];

      for(int index = 32767; index >= 0; --index) {
         ZEROPLANE[index] = 0;
      }

   }

   public ScreenText(Screen screen, Object evtSrc) {
      this(screen, evtSrc, 80, 24, (ColorRemapModel)null, (BlinkRemapModel)null);
   }

   public ScreenText(Screen screen, Object evtSrc, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel) {
      this(screen, evtSrc, 80, 24, colorRemapModel, blinkRemapModel);
   }

   public ScreenText(Screen screen, Object evtSrc, int numberOfColumns, int numberOfRows) {
      this(screen, evtSrc, numberOfColumns, numberOfRows, (ColorRemapModel)null, (BlinkRemapModel)null);
   }

   private ScreenText(Screen screen, Object evtSrc, int numberOfColumns, int numberOfRows, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel) {
      super(screen, 262144);
      this.className = this.getClass().getName();
      this.fontReset = 0;
      this.fontArrayName = "X";
      this.cursorVerShift = 0;
      this.maxFonts = 8;
      this.maxPoints = 32;
      this.startMarkX = -1;
      this.startMarkY = -1;
      this.initialized = false;
      this.reset = true;
      this.hiddenCursor = true;
      this.blinkCursor = false;
      this.cursorInitialized = false;
      this.resized = true;
      this.firstTime = true;
      this.wasMaximized = false;
      this.maximized = false;
      this.justGotFocus = true;
      this.ruleOn = false;
      this.dragging = false;
      this.hourGlass = false;
      this.sliderDragged = false;
      this.firstDragEvent = true;
      this.mouseChanged = false;
      this.mouseDown = false;
      this.mouseEnter = false;
      this.waitForMyPaint = false;
      this.unProtectedDisplay = false;
      this.unProtectedNonDisplay = false;
      this.StyleUnderline = false;
      this.StyleUnderdot = false;
      this.Style3DRaised = false;
      this.Style3DLowered = false;
      this._psevent = null;
      this.dragBox = false;
      this.doDrawBoxHandles = true;
      this.currentCursor = 2;
      this.oldCursor = 2;
      this.aCodePage = null;
      this.codePageString = "037";
      this.rasterFont = false;
      this.rf = null;
      this.rfapl = null;
      this.rfaplprt = null;
      this.rfaplsav = null;
      this.reloadFont = false;
      this.graphicImage = null;
      this.psReset = false;
      this.bGraphicsCursor = false;
      this.graphicsServices = null;
      this.background3DColour = Color.lightGray;
      this.activeHotSpot = -1;
      this.numHotSpots = 0;
      this.oldNumHotSpots = 0;
      this.currentShowURLsMode = 1;
      this.oldShowURLsMode = 1;
      this.noUnProtected = false;
      this.doURLHighlight = false;
      this.WILLALWAYSBEFALSE = false;
      this.styleHotspotRaised = false;
      this.styleHotspotLowered = false;
      this.hotspotDown = false;
      this.pressedHotSpot = -1;
      this.colorRemapModel = null;
      this.blinkRemapModel = null;
      this.psChange = null;
      this.noXUnits = 0;
      this.noYUnits = 0;
      this.visibleRowCount = 0;
      this.visibleColCount = 0;
      this.moveInProgress = false;
      this.mouseEnabled = false;
      this.cursorVisible = true;
      this.mouseDoubleClicked = false;
      this.customBlue = new org.eclipse.swt.graphics.Color(this.getDisplay(), 120, 144, 240);
      if (fieldBlinker != null && !fieldBlinker.isAlive()) {
      }

      this.screen = screen;
      this.evtSrc = evtSrc;
      this.numberOfColumns = numberOfColumns;
      this.numberOfRows = numberOfRows;
      this.screenSize = numberOfRows * numberOfColumns;
      this.colorRemapModel = colorRemapModel;
      this.blinkRemapModel = blinkRemapModel;
      this.init();
      this.mouseEnabled = true;
      this.cursorVisible = true;
      this.doDrawBoxHandles = Boolean.valueOf(this.screen.getProperty("trimRectSizingHandles"));
      screen.addDisposeListener(new DisposeListener() {
         public void widgetDisposed(DisposeEvent e) {
            ScreenText.this.dispose();
         }
      });
   }

   public void imageUpdated(Image paramImage, Rectangle paramRectangle) {
      if (paramRectangle.x < 0) {
         paramRectangle.width += paramRectangle.x;
         paramRectangle.x = 0;
      }

      if (paramRectangle.y < 0) {
         paramRectangle.height += paramRectangle.y;
         paramRectangle.y = 0;
      }

      if (paramRectangle.x > this.screenWidth) {
         paramRectangle.x = 0;
         paramRectangle.width = 0;
      }

      if (paramRectangle.y > this.screenHeight) {
         paramRectangle.y = 0;
         paramRectangle.height = 0;
      }

      if (paramRectangle.width + paramRectangle.x > this.screenWidth) {
         paramRectangle.width = this.screenWidth - paramRectangle.x;
      }

      if (paramRectangle.height + paramRectangle.y > this.screenHeight) {
         paramRectangle.height = this.screenHeight - paramRectangle.y;
      }

      if (paramRectangle.width > 0 && paramRectangle.height > 0) {
         int startCol = paramRectangle.x / this.sx;
         int endCol = (paramRectangle.width + this.sx - 1) / this.sx + startCol;
         int startRow = paramRectangle.y / this.sy;
         int endRow = (paramRectangle.height + this.sy - 1) / this.sy + startRow;
         if (endRow >= this.numberOfRows) {
            endRow = this.numberOfRows - 1;
         }

         if (endCol >= this.numberOfColumns) {
            endCol = this.numberOfColumns - 1;
         }

         int startPos = startRow * this.numberOfColumns + startCol + 1;
         int endPos = endRow * this.numberOfColumns + endCol + 1;
         if (endPos > this.numberOfColumns * this.numberOfRows || startPos < 1) {
            startPos = 1;
            endPos = this.numberOfColumns * this.numberOfRows;
         }

         this.graphicImage = paramImage;
         ECLPSEvent evt = new ECLPSEvent(this.ps, 1);
         evt.SetStart(startPos);
         evt.SetEnd(endPos);
         this.update(new PSEvent(this.ps, evt));
      }
   }

   protected void updateGraphicsServices() {
      if (this.ps != null) {
         SessionAccessor.setCharacterSize(this.ps, this.sx, this.sy);
      }

   }

   void init() {
      this.isHotspot = new char[0];
      this.setBackground(this.getDisplay().getSystemColor(2));
      this.setForeground(this.getDisplay().getSystemColor(1));
      this.addMouseListener(this);
      this.addMouseMoveListener(this);
      this.addPaintListener(this);
      this.loadCursors();
      this.mouseCursor = 9;
      this.currentMouseCursor = 9;
      this.setColors();
      this.font_name = this.screen.getFontName();
      this.font_size = this.screen.getFontSize();
      this.font_style = this.screen.getFontStyle();
      if (!this.isFontNameValid(this.font_name)) {
         this.font_name = "Courier";
      }

      if (CodePage.isHindiCodePage(this.screen.getCodePage())) {
         this.font_name = "Monospaced";
      }

      if (this.font_size == 0) {
         this.font_size = 10;
      }

      this.updateFontSizes(this.font_name);
      this.setCurrentFont(this.font_name, this.font_style, this.font_size, (Font)null);
      if (HODJVMProperties.getPlatform() == 4) {
         HODJVMProperties.getVendor();
      }

      this.redraw();
   }

   public void dis4pose() {
   }

   protected void setScreenSize(int numberOfRows, int numberOfColumns) {
      int oldFontSize = this.font_size;
      if (this.screen.traceLevel >= 1) {
         this.screen.traceMessage("setScreenSize: >> " + numberOfRows + " X " + numberOfColumns);
      }

      this.numberOfColumns = numberOfColumns;
      this.numberOfRows = numberOfRows;
      this.screenSize = numberOfRows * numberOfColumns;
      if (this.dragBox) {
         this.clearDragBox(0, 0);
         this.checkDragBox(-1, -1);
      }

      this.firstTime = true;
      if (this.isMaximized()) {
         this.setMaxWidth(this.maxScreenWidth);
         this.setMaxHeight(this.maxScreenHeight);
      } else if (this.screen.isFontSizeBounded()) {
         this.screenWidth = this.screen.getSize().x;
         this.screenHeight = this.screen.getSize().y;
         if (this.screenWidth <= 0 && this.screenHeight <= 0) {
            this.setSize(this.numberOfColumns * this.sx, this.numberOfRows * this.sy);
         } else {
            this.myresize(this.screenWidth, this.screenHeight);
            if (this.font_size == oldFontSize) {
               this.setSize(this.numberOfColumns * this.sx, this.numberOfRows * this.sy);
               this.screen.doLayout();
            }
         }
      } else {
         this.setSize(this.numberOfColumns * this.sx, this.numberOfRows * this.sy);
         this.screen.doLayout();
      }

      if (this.screen.traceLevel >= 1) {
         this.screen.traceMessage("setScreenSize: << " + this.screenWidth + "," + this.screenHeight);
      }

      this.isHotspot = new char[this.screenSize];
   }

   int getColumns() {
      return this.numberOfColumns;
   }

   int getRows() {
      return this.numberOfRows;
   }

   protected Dimension getActualScreenSize() {
      return new Dimension(this.numberOfColumns * this.sx, this.numberOfRows * this.sy);
   }

   void reset(ECLPS ps) {
      if (this.screen.traceLevel >= 1) {
         this.screen.traceMessage(this.className + ".reset: >>");
      }

      this.ps = ps;
      this.isHotspot = new char[ps.GetSize()];
      ECLSession conn = ps.GetParent();
      conn.GetConnType();
      conn.GetCodePage();
      this.setCodePage(conn);
      this.numberOfColumns = ps.GetSizeCols();
      this.numberOfRows = ps.GetSizeRows();
      this.screenWidth = this.numberOfColumns * this.sx;
      this.screenHeight = this.numberOfRows * this.sy;
      this.setSize(this.screenWidth, this.screenHeight);
      this.screenSize = this.numberOfRows * this.numberOfColumns;
      this.resized = true;
      this.graphicsServices = ps.GetPSGraphicsServices();
      if (this.graphicsServices != null) {
         this.graphicsServices.setGraphicColor(this.getGraphicsColors(), true);
      }

      this.graphicImage = null;
      this.psReset = true;
      this.repaint();
      if (this.screen.traceLevel >= 1) {
         this.screen.traceMessage("reset: <<");
      }

   }

   protected void setCodePage(ECLSession conn) {
      this.aCodePage = SessionAccessor.getCodePage(conn);
      this.codePageString = Integer.toString(conn.GetCodePage());
      if (this.codePageString.equals("37")) {
         this.codePageString = "037";
      }

      if (this.font_name.length() == 7 && this.font_name.substring(3, 7).equals("3270") && !CodePage.isLatin1CodePage(this.codePageString)) {
         this.reloadFont = true;
      }

      this.setCurrentFont(this.font_name, this.font_style, this.font_size, (Font)null);
      this.screen.setBackground(this.getScreenBackgroundColor());
   }

   RasterFont getRasterFont() {
      return this.isSetRasterFont() ? this.rfEx : this.rf;
   }

   protected void setCurrentFont(String font_name, int font_style, int font_size, Font font) {
      String previousFontName = this.font_name;
      if (this.screen.traceLevel >= 1) {
         this.screen.traceMessage("setCurrentFont: Font=" + font_name + ", Style=" + font_style + ", Size=" + font_size + ", Font = " + font);
      }

      if (this.sx == 0 || this.reloadFont || font_style != this.font_style || !font_name.equals(this.font_name) || font_size != this.font_size) {
         this.reloadFont = false;
         this.font_style = font_style;
         int negFontSize;
         if (this.isSetRasterFont()) {
            this.rasterFont = true;
            this.font_size = font_size;
            this.sx = this.rfEx.getWidth();
            this.sy = this.rfEx.getHeight();
            this.ascent = this.rfEx.getAscent();
            this.descent = 0;
            this.leading = 0;
            this.dy = 0;
            this.font = this.createFont("Courier", font_style, 10, this.font);
         } else if (font_name.length() == 7 && font_name.substring(3, 7).equals("3270")) {
            this.rasterFont = true;
            negFontSize = (font_size - 1) * 2;
            this.updateFontSizes(font_name);
            if (this.rf != null) {
               this.rf.dispose();
            }

            if (negFontSize >= this.fontWidths.length) {
               negFontSize = this.fontWidths.length - 2;
            }

            this.rf = RasterFont.createRasterFont(font_name, this.fontWidths[negFontSize], this.fontHeights[negFontSize], this.codePageString, this);
            if (this.rf != null) {
               this.font_size = font_size;
               this.sx = this.rf.getWidth();
               this.sy = this.rf.getHeight();
               this.ascent = this.rf.getAscent();
               this.descent = 0;
               this.leading = 0;
               this.dy = 0;
               this.font = this.createFont("Courier", font_style, 10, this.font);
            } else {
               this.rasterFont = false;
               if (CodePage.isHindiCodePage(this.screen.getCodePage())) {
                  font_name = "Monospaced";
               } else {
                  font_name = "Courier";
               }

               this.updateFontSizes(font_name);
            }
         } else {
            this.rasterFont = false;
         }

         if (!this.rasterFont) {
            this.font_size = font_size;
            if (font == null) {
               this.font = this.createFont(font_name, font_style, font_size, this.font);
            } else {
               this.font = font;
            }

            if (this.rf != null) {
               this.rf.dispose();
            }

            this.rf = null;
            this.metrics = this.getFontMetrics(this.font);
            this.computeMetricStuff(this.font);
         }

         this.font_name = font_name;
         if (!this.font_name.equals(previousFontName)) {
            this.updateFontSizes(this.font_name);
         }

         this.setSize(this.numberOfColumns * this.sx, this.numberOfRows * this.sy);
         this.screenWidth = this.numberOfColumns * this.sx;
         this.screenHeight = this.numberOfRows * this.sy;
         this.resized = true;
         int type = Integer.parseInt(this.screen.getSessionType());
         if ((type == 1 || type == 2) && PkgCapability.hasSupport(18)) {
            negFontSize = this.getRasterFontindex(this.sx, this.sy);
            if (this.rfapl != null) {
               this.rfapl.dispose();
            }

            this.rfapl = RasterFont.createRasterFont("APL3270", RasterfontWidths[negFontSize * 2], RasterfontHeights[negFontSize * 2], this.codePageString, this);
         }

         if (this.screen.traceLevel >= 1) {
            this.screen.traceMessage("setCurrentFont: point = " + font_size + ", ascent = " + this.ascent + ", descent = " + this.descent + ", leading = " + this.leading + ", sx = " + this.sx + ", sy =" + this.sy);
            this.screen.traceMessage("setCurrentFont: width = " + this.screenWidth + ", height =" + this.screenHeight);
         }

         this.setCursorType(this.currentCursor);
         if (++this.fontReset > 20) {
            this.fontReset = 0;
         }

      } else {
         if (this.screen.traceLevel >= 1) {
            this.screen.traceMessage("setCurrentFont: Same font");
         }

      }
   }

   protected Point getRowCol(int x, int y) {
      int col = x / this.sx + 1;
      int row = y / this.sy + 1;
      return new Point(col, row);
   }

   void setMaximized(boolean maximized) {
      this.maximized = maximized;
   }

   boolean isMaximized() {
      return this.maximized;
   }

   void setRasterFont(String fontName) {
      if (fontName == null) {
         ;
      } else if (fontName.length() == 0) {
         this.resetRasterFont(true);
      } else if (fontName.toLowerCase().endsWith(".fnt")) {
         RasterFont tmp = RasterFont.createRasterFont(fontName, this);
         if (tmp == null) {
            ;
         } else {
            this.rfEx = tmp;
            this.setCurrentFont(this.rfEx.getFileName(), 0, this.rfEx.getWidth(), (Font)null);
         }
      }
   }

   public boolean isSetRasterFont() {
      if (this.rfEx == null) {
         return false;
      } else {
         return true;
      }
   }

   private void resetRasterFont(boolean resizeToScreen) {
      this.rfEx = null;
      if (!resizeToScreen) {
         ;
      } else {
         this.setFontName(this.screen.getFontName());
         this.myresize(this.screen.getSize().x, this.screen.getSize().y);
      }
   }

   void setFontSize(int point, int width) {
      this.setCurrentFont(this.font_name, this.font_style, point, (Font)null);
      this.resize();
   }

   void setFontSize(int point) {
      if (point != this.font_size && point > 0) {
         this.setFontSize(point, 0);
      } else {
         ;
      }
   }

   int getFontSize() {
      return this.font_size;
   }

   void setFontStyle(int style) {
      if (style == this.font_style) {
         ;
      } else {
         this.font_style = style;
         this.setCurrentFont(this.font_name, this.font_style, this.font_size, (Font)null);
      }
   }

   int getFontStyle() {
      return this.font_style;
   }

   void setFontName(String fontName) {
      if (fontName.equals(this.font_name)) {
         ;
      } else {
         if (this.isFontNameValid(fontName)) {
            this.setCurrentFont(fontName, this.font_style, this.font_size, (Font)null);
         }

      }
   }

   boolean isFontNameValid(String fontName) {
      return true;
   }

   String getFontName() {
      return this.font_name;
   }

   public Font getFont() {
      if (this.font == null) {
         if (this.screen == null) {
            return null;
         }

         if (CodePage.isHindiCodePage(this.screen.getCodePage())) {
            this.font = this.createFont("Monospaced", 0, 12, this.font);
         } else {
            this.font = this.createFont("Courier", 0, 12, this.font);
         }
      }

      return this.font;
   }

   public void setSize(Dimension size) {
      this.setSize(size.width, size.height);
   }

   public void setSize(int width, int height) {
      super.setSize(width, height);
   }

   void setMaxHeight(int maxScreenHeight) {
      this.maxScreenHeight = maxScreenHeight;
   }

   int getMaxHeight() {
      return this.maxScreenHeight;
   }

   void setMaxWidth(int maxScreenWidth) {
      this.maxScreenWidth = maxScreenWidth;
   }

   int getMaxWidth() {
      return this.maxScreenWidth;
   }

   public static Enumeration listFixedFonts(String CCSID, Component component) {
      Vector vFontNames = new Vector();
      if (CCSID.equals("037")) {
         int i = 0;

         while(true) {
            if (i >= fixedFonts_037.length) {
               break;
            }

            vFontNames.addElement(fixedFonts_037[i]);
            ++i;
         }
      }

      if (vFontNames.size() == 0) {
         vFontNames.addElement("Monospaced");
      }

      return vFontNames.elements();
   }

   public static String[] listFontSizes(String fontname) {
      return fontSizes_037;
   }

   protected void updateFontSizes(String fontName) {
      int change = 0;
      int size = 0;
      int i = 0;
      int w = 0;
      int h = 0;
      if (!fontName.equals(this.fontArrayName)) {
         this.fontArrayName = fontName;
         if (this.isSetRasterFont() && this.rfEx.getFileName().compareTo(fontName) == 0) {
            return;
         } else {
            this.fontWidths = new int[this.maxPoints * 2];
            this.fontHeights = new int[this.maxPoints * 2];
            if (this.screen.traceLevel >= 1) {
               this.screen.traceMessage("updateFontSizes() : " + fontName);
            }

            if (fontName.length() == 7 && fontName.substring(3, 7).equals("3270")) {
               this.fontWidths = RasterfontWidths;
               this.fontHeights = RasterfontHeights;
            } else {
               Font font = this.createFont(fontName, this.font_style, 12, (Font)null);
               GC gc = new GC(this);
               gc.setFont(font);
               FontMetrics fm = gc.getFontMetrics();
               int wi = gc.stringExtent("i").x;
               int wW = gc.stringExtent("W").x;
               gc.dispose();
               // only monospaced fonts get a size table
               if (wi == wW) {
                  i = 2;

                  while(true) {
                     if (i >= this.maxPoints) {
                        break;
                     }

                     font = this.createFont(fontName, this.font_style, i, font);
                     gc = new GC(this);
                     gc.setFont(font);
                     Point X = gc.stringExtent("X");
                     fm = gc.getFontMetrics();
                     gc.dispose();
                     int width = X.x;
                     int height = X.y;
                     this.fontWidths[size] = width;
                     this.fontWidths[size + 1] = i;
                     this.fontHeights[size] = height;
                     this.fontHeights[size + 1] = i;
                     if (this.screen.traceLevel >= 1) {
                        this.screen.traceMessage("updateFontSizes() : --> " + i + " font w = " + this.fontWidths[size] + ", h =" + this.fontHeights[size]);
                     }

                     if (width != w || height != h) {
                        size += 2;
                     }

                     w = width;
                     h = height;
                     ++i;
                  }
               } else if (this.screen.traceLevel >= 1) {
                  this.screen.traceMessage("updateFontSizes() : " + fontName + " is not monospaced");
               }

               if (font != null && !font.isDisposed()) {
                  font.dispose();
               }
            }

         }
      }
   }

   protected int getRasterFontindex(int sx, int sy) {
      int ret = 0;

      for(int i = 0; i < RasterfontArray; ++i) {
         if (sx > RasterfontWidths[i * 2]) {
            ret = i;
         } else {
            if (sx != RasterfontWidths[i * 2]) {
               return ret;
            }

            if (sy > RasterfontHeights[i * 2]) {
               ret = i;
            } else {
               if (sy == RasterfontHeights[i * 2]) {
                  return i;
               }

               return ret;
            }
         }
      }

      ret = 43;
      return ret;
   }

   int getFontSize(int w, int h, boolean fontSizeBounded, String fontName) {
      if (this.screen.traceLevel >= 2) {
         this.screen.traceMessage("getFontSize: old size = " + this.getSize().x + "," + this.getSize().y + " new size = " + w + "," + h);
      }

      this.updateFontSizes(fontName);
      int i = this.getFontSizePerWidthHeight(w, h);
      return this.fontWidths[i + 1];
   }

   int getFontSizePerWidthHeight(int w, int h) {
      int wF = w / this.numberOfColumns;
      int hF;
      if (this.screen.isOIAVisible()) {
         hF = h / (this.numberOfRows + 1);
      } else {
         hF = h / this.numberOfRows;
      }

      int i;
      for(i = this.fontWidths.length - 2; i != 0 && this.fontWidths[i] == 0; i -= 2) {
         ;
      }

      while(i != 0 && this.fontWidths[i] > wF) {
         i -= 2;
      }

      while(i != 0 && this.fontHeights[i] > hF) {
         i -= 2;
      }

      return i;
   }

   void setUnprotectedUniqueDisplayAttributes(Screen sc) {
      String tmp = sc.inputAreaIndicationValues();

      try {
         sc.set3270InputAreaIndication(tmp);
      } catch (Exception e) {
         ;
      }

   }

   void setColors() {
      this.color_fg = this.getDisplay().getSystemColor(5);
      this.color_bg = this.getDisplay().getSystemColor(2);
      if (this.colorArray == null) {
         this.setDefFgColorArray();
      }

      if (this.bgColorArray == null) {
         this.setDefBgColorArray();
      }

   }

   private org.eclipse.swt.graphics.Color getColor(int red, int green, int blue) {
      return new org.eclipse.swt.graphics.Color(this.getDisplay(), red, green, blue);
   }

   private org.eclipse.swt.graphics.Color getColor(int color) {
      int red;
      int green;
      int blue;
      switch(color) {
      case 1:
         red = 255;
         green = 255;
         blue = 255;
         break;
      case 2:
         red = 0;
         green = 0;
         blue = 0;
         break;
      case 3:
         red = 0;
         green = 0;
         blue = 255;
         break;
      case 5:
         red = 0;
         green = 255;
         blue = 0;
         break;
      case 7:
         red = 0;
         green = 255;
         blue = 255;
         break;
      case 9:
         red = 255;
         green = 0;
         blue = 0;
         break;
      case 11:
         red = 255;
         green = 0;
         blue = 255;
         break;
      case 12:
         red = 80;
         green = 0;
         blue = 80;
         break;
      case 13:
         red = 255;
         green = 255;
         blue = 0;
         break;
      case 14:
         red = 80;
         green = 80;
         blue = 0;
         break;
      case 15:
         red = 192;
         green = 192;
         blue = 192;
         break;
      case 4:
      case 6:
      case 8:
      case 10:
      default:
         red = 255;
         green = 255;
         blue = 255;
      }

      return this.getColor(red, green, blue);
   }

   private void setDefFgColorArray() {
      int type = Integer.parseInt(this.screen.getSessionType());
      if (type != 1 && type != 4) {
         if (type == 2) {
            this.initFgColorArray5250();
         } else if (type == 3) {
            this.initFgColorArrayVT();
         }
      } else {
         this.initFgColorArray3270();
      }

   }

   private void setDefBgColorArray() {
      int type = Integer.parseInt(this.screen.getSessionType());
      if (type != 1 && type != 4) {
         if (type == 2) {
            this.initBgColorArray5250();
         } else if (type == 3) {
            this.initBgColorArrayVT();
         }
      } else {
         this.initBgColorArray3270();
      }

   }

   private void initFgColorArray3270() {
      this.colorArray = new org.eclipse.swt.graphics.Color[36];
      this.colorArray[0] = this.getColor(5);
      this.colorArray[1] = this.getColor(9);
      this.colorArray[2] = this.getColor(7);
      this.colorArray[3] = this.getColor(1);
      this.colorArray[4] = this.getColor(120, 144, 240);
      this.colorArray[5] = this.getColor(5);
      this.colorArray[6] = this.getColor(11);
      this.colorArray[7] = this.getColor(9);
      this.colorArray[8] = this.getColor(7);
      this.colorArray[9] = this.getColor(1);
      this.colorArray[10] = this.getColor(13);
      this.colorArray[11] = this.getColor(1);
      this.colorArray[12] = this.getColor(5);
      this.colorArray[13] = this.getColor(5);
      this.colorArray[14] = this.getColor(120, 144, 240);
      this.colorArray[15] = this.getColor(9);
      this.colorArray[16] = this.getColor(11);
      this.colorArray[17] = this.getColor(5);
      this.colorArray[18] = this.getColor(7);
      this.colorArray[19] = this.getColor(13);
      this.colorArray[20] = this.getColor(1);
      this.colorArray[21] = this.getColor(2);
      this.colorArray[22] = this.getColor(0, 0, 128);
      this.colorArray[23] = this.getColor(128, 0, 0);
      this.colorArray[24] = this.getColor(128, 0, 128);
      this.colorArray[25] = this.getColor(0, 128, 0);
      this.colorArray[26] = this.getColor(0, 128, 128);
      this.colorArray[27] = this.getColor(215, 151, 0);
      this.colorArray[28] = this.getColor(15);
      this.colorArray[29] = this.getColor(73, 36, 0);
      this.colorArray[30] = this.getColor(120, 144, 240);
      this.colorArray[31] = this.getColor(1);
      this.colorArray[32] = this.getColor(13);
      this.colorArray[33] = this.getColor(9);
      this.colorArray[34] = this.getColor(2);
      this.colorArray[35] = this.getColor(2);
   }

   private void initFgColorArray5250() {
      this.colorArray = new org.eclipse.swt.graphics.Color[13];
      this.colorArray[0] = this.getColor(5);
      this.colorArray[1] = this.getColor(1);
      this.colorArray[2] = this.getColor(9);
      this.colorArray[3] = this.getColor(7);
      this.colorArray[4] = this.getColor(13);
      this.colorArray[5] = this.getColor(11);
      this.colorArray[6] = this.getColor(120, 144, 240);
      this.colorArray[7] = this.getColor(120, 144, 240);
      this.colorArray[8] = this.getColor(1);
      this.colorArray[9] = this.getColor(13);
      this.colorArray[10] = this.getColor(9);
      this.colorArray[11] = this.getColor(2);
      this.colorArray[12] = this.getColor(2);
   }

   private void initFgColorArrayVT() {
      this.colorArray = new org.eclipse.swt.graphics.Color[33];
      this.colorArray[0] = this.getColor(0, 255, 0);
      this.colorArray[1] = this.getColor(0, 0, 0);
      this.colorArray[2] = this.getColor(0, 255, 0);
      this.colorArray[3] = this.getColor(0, 0, 0);
      this.colorArray[4] = this.getColor(0, 255, 0);
      this.colorArray[5] = this.getColor(0, 0, 0);
      this.colorArray[6] = this.getColor(0, 255, 0);
      this.colorArray[7] = this.getColor(0, 0, 0);
      this.colorArray[8] = this.getColor(255, 0, 0);
      this.colorArray[9] = this.getColor(0, 0, 0);
      this.colorArray[10] = this.getColor(255, 0, 0);
      this.colorArray[11] = this.getColor(0, 0, 0);
      this.colorArray[12] = this.getColor(255, 0, 0);
      this.colorArray[13] = this.getColor(0, 0, 0);
      this.colorArray[14] = this.getColor(255, 0, 0);
      this.colorArray[15] = this.getColor(0, 0, 0);
      this.colorArray[16] = this.getColor(0, 0, 0);
      this.colorArray[17] = this.getColor(0, 0, 0);
      this.colorArray[18] = this.getColor(0, 0, 0);
      this.colorArray[19] = this.getColor(255, 0, 0);
      this.colorArray[20] = this.getColor(0, 255, 0);
      this.colorArray[21] = this.getColor(255, 255, 0);
      this.colorArray[22] = this.getColor(120, 144, 240);
      this.colorArray[23] = this.getColor(255, 0, 255);
      this.colorArray[24] = this.getColor(0, 255, 255);
      this.colorArray[25] = this.getColor(255, 255, 255);
      this.colorArray[26] = this.getColor(120, 144, 240);
      this.colorArray[27] = this.getColor(255, 255, 255);
      this.colorArray[28] = this.getColor(255, 255, 0);
      this.colorArray[29] = this.getColor(255, 0, 0);
      this.colorArray[30] = this.getColor(0, 0, 0);
      this.colorArray[31] = this.getColor(0, 0, 0);
      this.colorArray[32] = this.getColor(0, 255, 0);
      String forceVTNormal = this.screen.getProperty("forceVTNormalForegroundToColor");
      if (forceVTNormal != null) {
         this.colorArray[0] = this.forceVTColor(forceVTNormal);
      }

   }

   private org.eclipse.swt.graphics.Color forceVTColor(String forceVTNormal) {
      String[] separatedRGB = new String[3];
      int r = 128;
      int g = 128;
      int b = 128;

      try {
         separatedRGB = forceVTNormal.split(",", 3);
         r = Integer.parseInt(separatedRGB[0]);
         r = r > 255 ? 255 : (r < 0 ? 0 : r);
         g = Integer.parseInt(separatedRGB[1]);
         g = g > 255 ? 255 : (g < 0 ? 0 : g);
         b = Integer.parseInt(separatedRGB[2]);
         b = b > 255 ? 255 : (b < 0 ? 0 : b);
      } catch (NumberFormatException e) {
         System.out.println("Trying to force an invalid color");
      }

      return this.getColor(r, g, b);
   }

   private void initBgColorArrayVT() {
      this.bgColorArray = new org.eclipse.swt.graphics.Color[33];
      this.bgColorArray[0] = this.getColor(0, 0, 0);
      this.bgColorArray[1] = this.getColor(0, 255, 0);
      this.bgColorArray[2] = this.getColor(0, 0, 0);
      this.bgColorArray[3] = this.getColor(0, 255, 0);
      this.bgColorArray[4] = this.getColor(0, 0, 0);
      this.bgColorArray[5] = this.getColor(0, 255, 0);
      this.bgColorArray[6] = this.getColor(0, 0, 0);
      this.bgColorArray[7] = this.getColor(0, 255, 0);
      this.bgColorArray[8] = this.getColor(0, 0, 0);
      this.bgColorArray[9] = this.getColor(255, 0, 0);
      this.bgColorArray[10] = this.getColor(0, 0, 0);
      this.bgColorArray[11] = this.getColor(255, 0, 0);
      this.bgColorArray[12] = this.getColor(0, 0, 0);
      this.bgColorArray[13] = this.getColor(255, 0, 0);
      this.bgColorArray[14] = this.getColor(0, 0, 0);
      this.bgColorArray[15] = this.getColor(255, 0, 0);
      this.bgColorArray[16] = this.getColor(192, 192, 192);
      this.bgColorArray[17] = this.getColor(255, 255, 255);
      this.bgColorArray[18] = this.getColor(0, 0, 0);
      this.bgColorArray[19] = this.getColor(255, 0, 0);
      this.bgColorArray[20] = this.getColor(0, 255, 0);
      this.bgColorArray[21] = this.getColor(255, 255, 0);
      this.bgColorArray[22] = this.getColor(120, 144, 240);
      this.bgColorArray[23] = this.getColor(255, 0, 255);
      this.bgColorArray[24] = this.getColor(0, 255, 255);
      this.bgColorArray[25] = this.getColor(255, 255, 255);
      this.bgColorArray[26] = this.getColor(0, 0, 0);
      this.bgColorArray[27] = this.getColor(0, 0, 0);
      this.bgColorArray[28] = this.getColor(0, 0, 0);
      this.bgColorArray[29] = this.getColor(0, 0, 0);
      this.bgColorArray[30] = this.getColor(0, 0, 0);
      this.bgColorArray[31] = this.getColor(0, 0, 0);
      this.bgColorArray[32] = this.getColor(0, 0, 0);
      String forceVTNormal = this.screen.getProperty("forceVTNormalBackgroundToColor");
      if (forceVTNormal != null) {
         this.bgColorArray[0] = this.forceVTColor(forceVTNormal);
      }

   }

   private void initBgColorArray3270() {
      this.bgColorArray = new org.eclipse.swt.graphics.Color[36];

      for(int index = 0; index < this.bgColorArray.length; ++index) {
         this.bgColorArray[index] = this.getColor(2);
      }

   }

   private void initBgColorArray5250() {
      this.bgColorArray = new org.eclipse.swt.graphics.Color[13];

      for(int index = 0; index < this.bgColorArray.length; ++index) {
         this.bgColorArray[index] = this.getColor(2);
      }

   }

   public org.eclipse.swt.graphics.Color[] getFgColorArray() {
      return this.colorArray;
   }

   public org.eclipse.swt.graphics.Color[] getBgColorArray() {
      return this.bgColorArray;
   }

   private void loadCursors() {
      this.cursors = new Cursor[10];
      Display d = this.getDisplay();
      this.cursors[0] = new Cursor(d, 5);
      this.cursors[1] = new Cursor(d, 17);
      this.cursors[2] = new Cursor(d, 14);
      this.cursors[3] = new Cursor(d, 15);
      this.cursors[4] = new Cursor(d, 16);
      this.cursors[7] = new Cursor(d, 13);
      this.cursors[6] = new Cursor(d, 12);
      this.cursors[8] = new Cursor(d, 11);
      this.cursors[5] = new Cursor(d, 10);
      this.cursors[9] = new Cursor(d, 0);
   }

   boolean isInitialized() {
      return this.initialized;
   }

   private void setScreenInitialized(boolean initialized) {
      if (this.screen.traceLevel >= 1) {
         this.screen.traceMessage("setScreenInitialized: " + initialized);
      }

      if (initialized) {
         this.initialized = true;
         this.setFocus();
      } else {
         this.initialized = false;
      }

   }

   protected void myPaint(Graphics g) {
   }

   protected void resetOffscreen(GC og) {
      og.setBackground(this.color_bg);
      og.fillRectangle(0, 0, this.screenWidth, this.screenHeight);
      og.setForeground(this.color_fg);
      og.setFont(this.font);
   }

   public void update(Graphics g) {
      this.myPaint(g);
   }

   protected void setColorRemapModel(ColorRemapModel colorRemapModel) {
      this.colorRemapModel = colorRemapModel;
   }

   protected boolean setGraphicsColors() {
      if (this.graphicsServices == null) {
         return false;
      } else {
         this.graphicsServices.setGraphicColor(this.getGraphicsColors(), true);
         this.updateGraphicsServices();
         return true;
      }
   }

   protected void refreshScreen() {
      if (this.isInitialized()) {
         if (this.ps != null) {
            this.changeCursor(false, false);
            if (this.dragBox) {
               this.resizeDragBox();
            }

            this.updateScreen(new PSEvent(this.ps, new ECLPSEvent(this.ps, 1)));
            if (this.dragBox) {
               this.resizeDragBox();
            }

            this.changeCursor(true, false);
         }
      }
   }

   protected void refreshScreen(int start, int end) {
      if (this.isInitialized()) {
         if (this.ps != null) {
            this.changeCursor(false, false);
            if (this.dragBox) {
               this.drawDragBox();
            }

            ECLPSEvent evt = new ECLPSEvent(this.ps, 1);
            evt.SetStart(start + 1);
            evt.SetEnd(end + 1);
            this.updateScreen(new PSEvent(this.ps, evt));
            if (this.dragBox) {
               this.drawDragBox();
            }

            this.changeCursor(true, false);
         }
      }
   }

   void clearScreen() {
      this.changeCursor(false, false);
      this.offscreen.setBackground(this.color_bg);
      this.offscreen.fillRectangle(0, 0, this.screenWidth, this.screenHeight);
      this.changeCursor(true, false);
      if (this.dragBox) {
         this.drawDragBox();
      }

      this.repaint();
   }

   void update(PSEvent evt) {
      this.changeCursor(false, false);
      if (this.dragBox) {
         this.drawDragBox();
      }

      if (evt.getCursorVisible()) {
         this.setCursorVisible(true);
      } else {
         this.setCursorVisible(false);
      }

      this.updateScreen(evt);
      if (this.dragBox) {
         this.drawDragBox();
      }

      if (this.hourGlass) {
         this.setWaitCursor(false);
         this.screen.setCursor(this.cursors[this.currentMouseCursor]);
      }

      this.changeCursor(true, false);
   }

   protected void updateScreen(PSEvent evt) {
      if (this.ps == null) {
         Thread.dumpStack();
      } else {
         this.endDirtyY = 0;
         this._psevent = evt;
         if (this.screenSize != this.ps.GetSize()) {
            this.setScreenSize(this.ps.GetSizeRows(), this.ps.GetSizeCols());
         }

         if (this.screenSize < evt.getEnd()) {
            ;
         } else {
            int start = evt.getStart();

            try {
               this.psChange = this.ps.GetScreen(start, evt.getEnd() - start + 1, 569, this.screen.isHiddenFieldDisplay());
            } catch (ECLErr err) {
               this.screen.logException(err.GetMsgText(), err);
            }

            if (this.psChange == null) {
               ;
            } else {
               if (this.psChange.GetLength() != 0) {
                  this.blinkUpdate = false;
                  this.updateOffScreen(this.psChange, this.offscreen, false);
               }

               this.setCursor(this.psChange.GetCursorRow(), this.psChange.GetCursorCol());
               // scroll the view so that the cursor stays visible
               Point screenLocation = this.screen.getLocation();
               boolean isChanged = false;
               int screenX = screenLocation.x;
               int screenY = screenLocation.y;
               int dX;
               if (this.visibleColCount != 0 && this.screen.horizontalScroll != null && this.screen.horizontalScroll.isVisible()) {
                  dX = (this.getCursorCol() - 1) * this.sx;
                  int dVx = -screenLocation.x;
                  if (dX < dVx) {
                     this.screen.horizontalScroll.setSelection(dX);
                     screenX = -dX;
                     isChanged = true;
                  }

                  if (dX + this.sx >= dVx + this.visibleColCount) {
                     isChanged = true;
                     this.screen.horizontalScroll.setSelection(dX - this.visibleColCount + this.sx);
                     screenX = -dX + this.visibleColCount - this.sx;
                  }
               }

               this.visibleRowCount = this.screen.getParent().getSize().y;
               this.visibleColCount = this.screen.getParent().getSize().x - (this.screen.verticalScroll != null ? this.screen.verticalScroll.getSize().x : 0);
               if (this.visibleRowCount != 0 && this.screen.verticalScroll != null && this.screen.verticalScroll.isVisible()) {
                  dX = (this.getCursorRow() - 1) * this.sy;
                  int dVy = -screenLocation.y;
                  if (dX < dVy) {
                     isChanged = true;
                     this.screen.verticalScroll.setSelection(dX);
                     screenY = -dX;
                  }

                  if (dX + this.sy >= dVy + this.visibleRowCount) {
                     isChanged = true;
                     this.screen.verticalScroll.setSelection(dX - this.visibleRowCount + this.sy + this.sy);
                     screenY = -dX + this.visibleRowCount - this.sy - this.sy;
                  }
               }

               if (isChanged) {
                  this.screen.setLocation(screenX, screenY);
               }

               if (this.endDirtyY != 0) {
                  this.repaint1(0, this.startDirtyY, this.screenWidth, this.endDirtyY - this.startDirtyY);
               }

            }
         }
      }
   }

   protected void startBlink() {
      this.restartBlinking = true;
      this.stopBlinking = false;
   }

   protected void stopBlink() {
      this.stopBlinking = true;
   }

   protected void clearBlinkFields(int start, int end) {
   }

   protected void blinkUpdateOffScreen(BlinkField field) {
   }

   void blinkCursor(boolean cursorOn) {
   }

   void blink(boolean blinkOn) {
   }

   protected void addBlink(int sx, int sy, int width, int height, int wrap, int offset, int strLen) {
   }

   protected void updateOffScreen(ECLPSUpdate psc, GC offscreen, boolean isPrinting) {
      int curRow = 0;
      int curCol = 0;
      char[] clColor = psc.GetColorAttributes();
      char[] clExfield = psc.GetExfield();
      char[] clField = psc.GetField();
      int offset = 0;
      int runStart = 0;
      int startX = -1;
      int startY = 0;
      boolean bPrevReverse = false;
      boolean bPrevDrawBg = false;
      boolean bNoImage = false;
      boolean bNextRun = true;
      boolean rasterFont = this.rasterFont;
      Image graphicImage = this.graphicImage;
      boolean bPrevApl = false;
      boolean bBlinkEnabled = true;
      boolean bPrevBlink = false;
      char attrs = 0;
      boolean bResetSx = false;
      Color blinkColor = null;
      boolean bPrevHotspot = false;
      boolean bPrevHotspotHighlight = false;
      int pscHotStart = 0;
      org.eclipse.swt.graphics.Color color_prev_fg;
      org.eclipse.swt.graphics.Color color_fg = color_prev_fg = this.getDisplay().getSystemColor(2);
      org.eclipse.swt.graphics.Color color_prev_bg;
      org.eclipse.swt.graphics.Color color_bg = color_prev_bg = this.getDisplay().getSystemColor(2);
      if (!this.blinkUpdate) {
         this.findHotSpots(psc);
         int psStart = psc.GetStart() - 1;

         try {
            // widen the update so that hotspots touching it are redrawn completely
            if (32 == (this.isHotspot[psStart] & 32) || this.oldNumHotSpots > this.numHotSpots) {
               if (this.oldNumHotSpots > this.numHotSpots) {
                  psStart = 0;
               } else {
                  while(psStart > 0 && (32 == (this.isHotspot[psStart - 1] & 32) || 32 == (this.prevIsHotspot[psStart - 1] & 32))) {
                     --psStart;
                  }
               }

               psc = this.ps.GetScreen(psStart + 1, this.ps.GetSize() - psStart, 569, this.screen.isHiddenFieldDisplay());
               clColor = psc.GetColorAttributes();
               clExfield = psc.GetExfield();
               clField = psc.GetField();
            }
         } catch (Exception e) {
            ;
         }
      }

      boolean lineAtt = this.isLineAttribute(clExfield, runStart);
      if (lineAtt) {
         attrs = this.getLineAttribute(clExfield, runStart);
      }

      if (this.blinkRemapModel != null) {
         if (this.blinkRemapModel.getState() != 0) {
            bBlinkEnabled = false;
         }

         if (this.blinkRemapModel.getState() == 2) {
            blinkColor = this.blinkRemapModel.getColor(true);
            this.blinkRemapModel.getColor(false);
         }
      }

      if (isPrinting) {
         bBlinkEnabled = false;
      }

      if (!this.blinkUpdate) {
         if (this.blinkWasOn) {
            this.stopBlink();
         }

         this.changeCursor(false, false);
      }

      if (graphicImage == null) {
         bPrevDrawBg = true;
         bNoImage = true;
      }

      int totalLengthToPrint = psc.GetLength();
      int pscStart = psc.GetStart() - 1;
      int hotOffset = pscStart;
      if (totalLengthToPrint == 0) {
         if (isPrinting && this.screen.traceLevel >= 2) {
            this.screen.traceMessage("updateOffScreen: nothing to print.");
         }

         return;
      }

      int drawX = this.sx;
      if (lineAtt) {
         drawX *= 2;
      }

      int drawY = this.sy;
      int baseLine = this.ascent;
      int row = pscStart / this.numberOfColumns % this.numberOfRows;
      int col = pscStart % this.numberOfColumns;
      this.startDirtyY = row * drawY;
      int lastCol = this.numberOfColumns - 1;
      if (!this.blinkUpdate && bBlinkEnabled) {
         this.clearBlinkFields(pscStart, psc.GetEnd() - pscStart);
      }

      char[] wText;
      if (this.blinkUpdate && !this.blinkRound) {
         wText = new char[totalLengthToPrint];
         System.arraycopy(BLANKTEXT, 0, wText, 0, totalLengthToPrint);
      } else {
         wText = psc.GetText();
      }

      boolean fg_bDisplay = true;
      int fieldStart = psc.GetStart() - 1;

      try {
         if (!this.ps.IsFA(fieldStart)) {
            if (!this.ps.GetFieldList().FindField(fieldStart + 1).IsDisplay() && this.ps.sessiontype != 3) {
               fg_bDisplay = false;
            } else {
               fg_bDisplay = true;
            }
         }
      } catch (ECLErr err) {
         System.out.println("ECLErr : " + err);
      }

      while(totalLengthToPrint > 0) {
         boolean bReverse = 128 == (clExfield[offset] & 128);
         boolean bDrawBg = bNoImage | 4 == (clExfield[offset] & 4);
         boolean isBlinking = 64 == (clExfield[offset] & 64) && blinkColor != null;
         boolean bDoBlinkCurrent = !this.blinkUpdate && bBlinkEnabled && 64 == (clExfield[offset] & 64);
         boolean bApl = 1 == (clExfield[offset] & 7);
         boolean bHotspot = 32 == (this.isHotspot[offset + hotOffset] & 32);
         boolean bHotspotHighlight = 16 == (this.isHotspot[offset + hotOffset] & 16);
         boolean forceRun = bApl;
         if (this.ps.sessiontype == 3 && this.ps.isScreenReversed()) {
            bReverse = !bReverse;
         }

         if (!isPrinting) {
            int pos = psc.GetStart() - 1 + offset;
            boolean isFieldAttribute = this.ps.IsFA(pos);
            if (isFieldAttribute) {
               fg_bDisplay = this.isDisplayable(this.ps.FieldPlane[pos], this.ps.sessiontype);
            }

            color_fg = bReverse && fg_bDisplay && this.ps.sessiontype != 3 ? this.extractBgColor(clColor[offset]) : this.extractFgColor(clColor[offset]);
            color_bg = bReverse && fg_bDisplay && this.ps.sessiontype != 3 ? this.extractFgColor(clColor[offset]) : this.extractBgColor(clColor[offset]);
            if (isFieldAttribute && 32 != (clField[offset] & 32) && offset > 0) {
               color_bg = bReverse ? this.extractFgColor(clColor[offset - 1]) : this.extractBgColor(clColor[offset - 1]);
            }
         }

         if (bNextRun) {
            curRow = row;
            curCol = col;
            color_prev_fg = color_fg;
            color_prev_bg = color_bg;
            bPrevDrawBg = bDrawBg;
            bPrevReverse = bReverse;
            bPrevBlink = bDoBlinkCurrent;
            bPrevApl = bApl;
            bPrevHotspot = bHotspot;
            bPrevHotspotHighlight = bHotspotHighlight;
            bNextRun = false;
         }

         if (bResetSx) {
            if (lineAtt) {
               drawX /= 2;
            }

            lineAtt = this.isLineAttribute(clExfield, runStart);
            if (lineAtt) {
               attrs = this.getLineAttribute(clExfield, runStart);
            }

            bResetSx = false;
            if (lineAtt) {
               drawX *= 2;
            }
         }

         boolean colorChanged = color_prev_fg != color_fg || color_prev_bg != color_bg;
         boolean endOfLine = col >= lastCol || totalLengthToPrint == 1;
         boolean bgChanged = bDrawBg != bPrevDrawBg;
         boolean blinkChanged = bDoBlinkCurrent != bPrevBlink;
         boolean aplChanged = bApl != bPrevApl;
         boolean hotspotChanged = bHotspot != bPrevHotspot;
         // flush the pending run when a drawing attribute changes or the line ends
         if (colorChanged || endOfLine || isPrinting || bgChanged || hotspotChanged || aplChanged || forceRun || blinkChanged) {
            int blinkRunStart = runStart;
            int blinkStartX = startX == -1 ? curCol * drawX : startX;
            if ((bgChanged || colorChanged || isPrinting || hotspotChanged || aplChanged || forceRun || blinkChanged) && offset != runStart) {
               startX = curCol * drawX;
               startY = curRow * drawY;
               if (!this.rasterFont && bPrevDrawBg) {
                  offscreen.setBackground(color_prev_bg);
                  offscreen.fillRectangle(startX, startY, (col - curCol) * drawX, drawY);
                  offscreen.setForeground(color_prev_fg);
               } else if (graphicImage != null && !this.isJava2PrintScreen(isPrinting)) {
                  offscreen.drawImage(graphicImage, startX, startY, startX + (col - curCol) * drawX, startY + drawY, startX, startY, startX + (col - curCol) * drawX, startY + drawY);
                  offscreen.setForeground(color_prev_fg);
               }

               if (bPrevHotspot) {
                  pscHotStart = this.findHotspotStart(offset + hotOffset - 1);
                  int pscHotEnd = this.findHotspotEnd(offset + hotOffset - 1);
                  if (lineAtt && 1 != (attrs & 1)) {
                     for(int x = pscHotStart; x <= pscHotEnd; ++x) {
                        this.isHotspot[x] |= 2;
                        if (2 == (attrs & 2)) {
                           this.isHotspot[x] |= 1;
                        }
                     }
                  }
               }

               if (!isPrinting && bPrevHotspot && this.currentShowURLsMode == 2 && (!this.noUnProtected || this.noUnProtected && 8 != (this.isHotspot[offset + hotOffset - 1] & 8))) {
                  int dstX;
                  int dstY;
                  if (pscHotStart != offset + hotOffset - 1) {
                     dstY = pscHotStart / this.numberOfColumns % this.numberOfRows * drawY;
                     dstX = pscHotStart % this.numberOfColumns * drawX;
                  } else {
                     dstX = startX;
                     dstY = startY;
                  }

                  this.drawHotspot(lineAtt, bPrevHotspotHighlight, offscreen, wText, pscHotStart - hotOffset, offset - (pscHotStart - hotOffset), dstX, dstY + baseLine, color_prev_fg, color_prev_bg, bPrevDrawBg, drawX, drawY, baseLine, bPrevApl, isPrinting, attrs, offset - (pscHotStart - hotOffset));
               } else if (!bPrevDrawBg && bPrevReverse) {
                  this.drawTransReverseVideo(offscreen, wText, runStart, offset - runStart, startX, startY, color_prev_fg, color_prev_bg, drawX, drawY, baseLine, bPrevApl);
               } else if (lineAtt) {
                  this.renderLineAttributechars(offscreen, wText, runStart, offset - runStart, startX, startY + baseLine, color_prev_fg, color_prev_bg, bPrevDrawBg, drawX, drawY, baseLine, bPrevApl, attrs);
               } else {
                  this.HODDrawChars(offscreen, wText, runStart, offset - runStart, startX, startY + baseLine, color_prev_fg, color_prev_bg, bPrevDrawBg, drawX, drawY, baseLine, bPrevApl, isPrinting);
               }

               if (!this.blinkUpdate && (blinkChanged || hotspotChanged) && bPrevBlink) {
                  this.addBlink(startX, startY, drawX, drawY, (offset - runStart) * drawX, pscStart + runStart, offset - runStart);
                  if (blinkChanged) {
                     bPrevBlink = false;
                     bDoBlinkCurrent = false;
                  }
               }

               runStart = offset;
               curRow = row;
               curCol = col;
            }

            if (endOfLine) {
               startX = curCol * drawX;
               startY = curRow * drawY;
               if (!this.rasterFont && bDrawBg) {
                  offscreen.setBackground(color_bg);
                  offscreen.fillRectangle(startX, startY, (col - curCol + 1) * drawX, drawY);
                  offscreen.setForeground(color_fg);
                  bResetSx = true;
               } else if (graphicImage != null && !this.isJava2PrintScreen(isPrinting)) {
                  offscreen.drawImage(graphicImage, startX, startY, startX + (col - curCol + 1) * drawX, startY + drawY, startX, startY, startX + (col - curCol + 1) * drawX, startY + drawY);
                  offscreen.setForeground(color_fg);
               }

               if (bHotspot) {
                  pscHotStart = this.findHotspotStart(offset + hotOffset);
                  int pscHotEnd = this.findHotspotEnd(offset + hotOffset);
                  if (lineAtt && 1 != (attrs & 1)) {
                     for(int xAtt = pscHotStart; xAtt <= pscHotEnd; ++xAtt) {
                        this.isHotspot[xAtt] |= 2;
                        if (2 == (attrs & 2)) {
                           this.isHotspot[xAtt] |= 1;
                        }
                     }
                  }
               }

               if (!isPrinting && bHotspot && this.currentShowURLsMode == 2 && (!this.noUnProtected || this.noUnProtected && 8 != (this.isHotspot[offset + hotOffset] & 8))) {
                  int dstX;
                  int dstY;
                  if (pscHotStart != offset + hotOffset) {
                     dstY = pscHotStart / this.numberOfColumns % this.numberOfRows * drawY;
                     dstX = pscHotStart % this.numberOfColumns * drawX;
                  } else {
                     dstX = startX;
                     dstY = startY;
                  }

                  this.drawHotspot(lineAtt, bHotspotHighlight, offscreen, wText, pscHotStart - hotOffset, offset - (pscHotStart - hotOffset) + 1, dstX, dstY + baseLine, color_fg, color_bg, bDrawBg, drawX, drawY, baseLine, bApl, isPrinting, attrs, offset - (pscHotStart - hotOffset));
               } else if (!bDrawBg && bReverse) {
                  this.drawTransReverseVideo(offscreen, wText, runStart, offset - runStart + 1, startX, startY, color_fg, color_bg, drawX, drawY, baseLine, bApl);
               } else if (lineAtt) {
                  this.renderLineAttributechars(offscreen, wText, runStart, offset - runStart, startX, startY + baseLine, color_fg, color_bg, bDrawBg, drawX, drawY, baseLine, bApl, attrs);
               } else {
                  this.HODDrawChars(offscreen, wText, runStart, offset - runStart + 1, startX, startY + baseLine, color_fg, color_bg, bDrawBg, drawX, drawY, baseLine, bApl, isPrinting);
               }

               if (!this.blinkUpdate && bPrevBlink) {
                  this.addBlink(blinkStartX, startY, drawX, drawY, (offset - blinkRunStart + 1) * drawX, blinkRunStart + pscStart, offset - blinkRunStart + 1);
                  bDoBlinkCurrent = false;
               }

               runStart = offset + 1;
            }

            color_prev_fg = color_fg;
            color_prev_bg = color_bg;
            bPrevDrawBg = bDrawBg;
            bPrevReverse = bReverse;
            bPrevBlink = bDoBlinkCurrent;
            bPrevApl = bApl;
            bPrevHotspot = bHotspot;
            bPrevHotspotHighlight = bHotspotHighlight;
         }

         ++col;
         if (col == this.numberOfColumns) {
            ++row;
            curRow = row;
            col = 0;
            curCol = 0;
            bNextRun = true;
         }

         --totalLengthToPrint;
         ++offset;
      }

      this.endDirtyY = startY + drawY;
      this.rasterFont = rasterFont;
      if (isPrinting) {
         this.rfapl = this.rfaplsav;
      }

      this.drawSpecialAttributes(psc, offscreen, isPrinting);
      if (!this.blinkUpdate) {
         this.changeCursor(true, false);
         if (bBlinkEnabled) {
            this.startBlink();
         }

         this.blinkWasOn = bBlinkEnabled;
      }
   }

   private boolean isJava2PrintScreen(boolean isPrinting) {
      return false;
   }

   protected void drawTransReverseVideo(GC offscreen, char[] text, int start, int length, int startX, int startY, org.eclipse.swt.graphics.Color color_prev_fg, org.eclipse.swt.graphics.Color color_prev_bg, int sx, int sy, int ascent, boolean isIntensified) {
      Image offscreen_image = this.createImage(length * sx, sy);
      GC offscreen_gc = new GC(offscreen_image);
      if (!this.rasterFont) {
         offscreen_gc.setBackground(color_prev_bg);
         offscreen_gc.fillRectangle(0, 0, length * sx, sy);
         offscreen_gc.setForeground(color_prev_fg);
      }

      this.HODDrawChars(offscreen_gc, text, start, length, 0, ascent, color_prev_fg, color_prev_bg, true, sx, sy, ascent, isIntensified, false);
   }

   protected void drawHotspot(boolean lineAtt, boolean prevIsUnderline, GC offscreen, char[] text, int textStart, int length, int startX, int startY, org.eclipse.swt.graphics.Color color_prev_fg, org.eclipse.swt.graphics.Color color_prev_bg, boolean bIsReverse, int drawX, int drawY, int baseLine, boolean underlineFlag, boolean isPrinting, char attrs, int hotOffset) {
   }

   protected void findHotSpots(ECLPSUpdate psc) {
      if (!this.doURLHighlight && this.ps != null && this.currentShowURLsMode != 0) {
         this.prevIsHotspot = this.isHotspot;
         int psSize = this.ps.GetSize();

         int psStart;
         for(psStart = psc.GetStart() - 1; psStart > 0 && 32 == (this.isHotspot[psStart - 1] & 32); --psStart) {
            ;
         }

         if (this.aCodePage.IsDBCSsession() && psSize - psStart > this.isHotspot.length) {
            System.arraycopy(ZEROPLANE, 0, this.isHotspot, psStart, this.isHotspot.length);
         } else {
            System.arraycopy(ZEROPLANE, 0, this.isHotspot, psStart, psSize - psStart);
         }

         int found = 0;
         this.oldNumHotSpots = this.numHotSpots;
         this.numHotSpots = 0;
         int histPos = this.ps.getHistoryViewPos() * -1 * this.numberOfColumns;
         if (histPos >= psSize) {
            return;
         }

         try {
            char[] scaText = new char[psSize - histPos + 1];
            String text = this.ps.getString();
            char[] blurb = text.toCharArray();
            String lcText = text.toLowerCase();
            int scaTextEnd = blurb.length - 2;
            ECLFieldList fl = this.ps.GetFieldList();
            String[] prefixes = new String[]{"www.", "w3.", "ftp.", "http:", "mailto:", "file:", "ftp:", "gopher:"};

            // mark every URL-like word on the screen as a hotspot
            for(int p = 0; p < prefixes.length; ++p) {
               do {
                  found = lcText.indexOf(prefixes[p], found);
                  if (found != -1) {
                     int start = found;

                     int end;
                     for(end = found + prefixes[p].length(); end != scaTextEnd && ' ' != blurb[end] && '"' != blurb[end]; ++end) {
                        ;
                     }

                     while(end > start && (' ' == blurb[end] || '"' == blurb[end] || '(' == blurb[end] || ')' == blurb[end] || '<' == blurb[end] || '>' == blurb[end] || ':' == blurb[end] || ';' == blurb[end] || ',' == blurb[end] || '\'' == blurb[end] || '.' == blurb[end])) {
                        --end;
                     }

                     if (end - start > 3) {
                        String x = new String(blurb, start, end - start + 1);

                        for(int index = start; index <= end; ++index) {
                           blurb[index] = ' ';
                        }

                        int hrow = this.ps.ConvertPosToRow(start + histPos + 1) - 1;
                        int hcol = this.ps.ConvertPosToCol(start + histPos + 1) - 1;
                        boolean spanUnprot = false;
                        this.numHotSpots += end - start + 1;

                        for(int index = start + histPos; index <= end + histPos; ++index) {
                           this.isHotspot[index] |= 32;
                           if (!fl.FindField(index + 1).isProtected()) {
                              spanUnprot = true;
                           }
                        }

                        if (spanUnprot) {
                           for(int index = start + histPos; index <= end + histPos; ++index) {
                              this.isHotspot[index] |= 8;
                           }
                        }
                     }

                     ++found;
                  }
               } while(found != -1);
            }
         } catch (ECLErr err) {
            err.printStackTrace();
         }
      }
   }

   protected void drawSpecialAttributes(ECLPSUpdate psc, GC offscreen, boolean isPrinting) {
      int startX = 0;
      int startY = 0;
      int lengthToPaint = psc.GetLength();
      int textIndex = 0;
      int theRow = 0;
      int theCol = 0;
      int theOffset = psc.GetStart() - 1;
      char[] theCPlane = psc.GetColorAttributes();
      char[] theExPlane = psc.GetExfield();
      char[] theFPlane = psc.GetField();
      boolean isUnderline = false;
      boolean fg_bUnprotected = false;
      char[] theGPlane = psc.GetGrid();
      short theGridCell = 0;
      boolean isLine = false;
      int offsetToCheck = theOffset;
      org.eclipse.swt.graphics.Color color_fg = null;
      org.eclipse.swt.graphics.Color color_bg = null;
      if (theOffset != 0) {
         fg_bUnprotected = true;
      } else {
         try {
            ECLPS ps = this._psevent.getPS();
            ECLFieldList fl = ps.GetFieldList();
            ECLField fm = fl.FindField(this._psevent.getStart() + theOffset);
            fg_bUnprotected = !fm.IsProtected() && (fm.IsDisplay() && this.unProtectedDisplay || !fm.IsDisplay() && this.unProtectedNonDisplay);
         } catch (Throwable t) {
            t.printStackTrace();
            fg_bUnprotected = false;
         }
      }

      if (this.blinkRemapModel != null) {
         if (this.blinkRemapModel.getState() == 2) {
         } else if (this.blinkRemapModel.getState() == 1) {
         }
      }

      int CharWidth;
      int fmHeight;
      int fmAscent;
      if (isPrinting) {
         FontMetrics fm = this.getFontMetrics(offscreen.getFont());
         CharWidth = fm.getAverageCharWidth();
         fmHeight = fm.getHeight();
         fmAscent = fm.getAscent();
         int fmDescent = fm.getDescent() + fm.getLeading();
         if (fmHeight != fmAscent + fmDescent) {
            fmAscent = fmHeight - fmDescent;
         }

         offscreen.setForeground(this.getDisplay().getSystemColor(2));
      } else {
         CharWidth = this.sx;
         fmHeight = this.sy;
         fmAscent = this.ascent;
      }

      boolean[][] drawDone = new boolean[this.numberOfColumns][this.numberOfRows];

      for(int x = 0; x < this.numberOfColumns; ++x) {
         for(int y = 0; y < this.numberOfRows; ++y) {
            drawDone[x][y] = false;
         }
      }

      while(lengthToPaint > 0) {
         if (isLine) {
            CharWidth /= 2;
         }

         isLine = this.isLineAttribute(theExPlane, textIndex);
         if (isLine) {
            CharWidth *= 2;
         }

         char exAtt = theExPlane[textIndex];
         char fAtt = theFPlane[textIndex];
         if (fAtt != 0) {
            fg_bUnprotected = false;
            isUnderline = false;
            if (32 != (fAtt & 32)) {
               if (this.unProtectedDisplay && 12 != (fAtt & 12)) {
                  fg_bUnprotected = true;
               }

               if (this.unProtectedNonDisplay && 12 == (fAtt & 12)) {
                  fg_bUnprotected = true;
               }
            }
         } else if (fg_bUnprotected) {
            fg_bUnprotected = false;
            isUnderline = true;
         }

         if (theGPlane != null) {
            theGridCell = (short)theGPlane[textIndex];
         }

         int screenSize = this.numberOfRows * this.numberOfColumns;
         GC workingOffScreen = offscreen;
         if (16 == (exAtt & 16) || 32 == (exAtt & 32) && 8 == (exAtt & 8) || (theGridCell & 13) > 0 || isUnderline) {
            theRow = theOffset / this.numberOfColumns % this.numberOfRows;
            theCol = theOffset % this.numberOfColumns;
            startX = theCol * CharWidth;
            startY = theRow * fmHeight + fmAscent;
         }

         if (16 == (exAtt & 16)) {
            workingOffScreen.setForeground(64 == (exAtt & 64) && color_fg != null ? color_fg : this.getDisplay().getSystemColor(1));
            workingOffScreen.setLineStyle(1);
            workingOffScreen.drawLine(startX + CharWidth - 1, startY - fmAscent + fmHeight - 2, startX + CharWidth - 1, startY - fmAscent + fmHeight - 1);
         }

         if (32 != (this.isHotspot[textIndex + offsetToCheck] & 32) || this.currentShowURLsMode != 2 || this.noUnProtected && (!this.noUnProtected || 8 == (this.isHotspot[textIndex + offsetToCheck] & 8))) {
            if (32 == (exAtt & 32) && 8 == (exAtt & 8)) {
               if (!isPrinting) {
                  if (128 == (exAtt & 128)) {
                     workingOffScreen.setForeground(64 == (exAtt & 64) && color_bg != null ? color_bg : this.extractBgColor(theCPlane[textIndex]));
                  } else {
                     workingOffScreen.setForeground(64 == (exAtt & 64) && color_fg != null ? color_fg : this.extractFgColor(theCPlane[textIndex]));
                  }
               }

               if (!drawDone[theCol][theRow]) {
                  workingOffScreen.setLineStyle(1);
                  workingOffScreen.drawLine(startX, startY - fmAscent + fmHeight - 3, startX + CharWidth, startY - fmAscent + fmHeight - 3);
               }
            }

            if (this.StyleUnderline && isUnderline) {
               if (!isPrinting) {
                  if (128 == (exAtt & 128)) {
                     workingOffScreen.setForeground(64 == (exAtt & 64) && color_bg != null ? color_bg : this.extractBgColor(theCPlane[textIndex]));
                  } else {
                     workingOffScreen.setForeground(64 == (exAtt & 64) && color_fg != null ? color_fg : this.extractFgColor(theCPlane[textIndex]));
                  }
               }

               workingOffScreen.setLineStyle(1);
               workingOffScreen.drawLine(startX, startY - fmAscent + fmHeight - 2, startX + CharWidth, startY - fmAscent + fmHeight - 2);
            }

            if (this.StyleUnderdot && isUnderline) {
               if (!isPrinting) {
                  if (128 == (exAtt & 128)) {
                     workingOffScreen.setForeground(64 == (exAtt & 64) && color_bg != null ? color_bg : this.extractBgColor(theCPlane[textIndex]));
                  } else {
                     workingOffScreen.setForeground(64 == (exAtt & 64) && color_fg != null ? color_fg : this.extractFgColor(theCPlane[textIndex]));
                  }
               }

               workingOffScreen.setLineStyle(1);
               workingOffScreen.drawLine(startX + CharWidth / 2, startY - fmAscent + fmHeight - 2, startX + CharWidth / 2, startY - fmAscent + fmHeight - 2);
            }
         }

         if ((theGridCell & 13) > 0) {
            workingOffScreen.setLineStyle(1);
            boolean lastRow;
            if (!isPrinting) {
               lastRow = theOffset >= screenSize - this.numberOfColumns - 1 && theOffset < screenSize;
            } else {
               lastRow = false;
            }

            if (!isPrinting) {
               workingOffScreen.setForeground(64 == (exAtt & 64) && color_fg != null ? color_fg : this.customBlue);
            }

            if ((theGridCell & 8) > 0) {
               workingOffScreen.drawLine(startX, startY - fmAscent, startX, startY - fmAscent + fmHeight - 1);
            }

            if ((theGridCell & 4) > 0) {
               workingOffScreen.drawLine(startX, startY - fmAscent - 1, startX + CharWidth, startY - fmAscent - 1);
            }

            if (!lastRow && (theGridCell & 1) > 0) {
               workingOffScreen.drawLine(startX, startY - fmAscent + fmHeight - 1, startX + CharWidth, startY - fmAscent + fmHeight - 1);
            }

            if (theCol > this.numberOfColumns - 1) {
               startX = 0;
               startY = (theRow + 1) % this.numberOfRows * fmHeight + fmAscent;
               if ((theGridCell & 8) > 0) {
                  workingOffScreen.drawLine(startX, startY - fmAscent, startX, startY - fmAscent + fmHeight - 1);
               }

               if ((theGridCell & 4) > 0) {
                  workingOffScreen.drawLine(startX, startY - fmAscent - 1, startX + CharWidth, startY - fmAscent - 1);
               }

               if (!lastRow && (theGridCell & 1) > 0) {
                  workingOffScreen.drawLine(startX, startY - fmAscent + fmHeight - 1, startX + CharWidth, startY - fmAscent + fmHeight - 1);
               }
            }
         }

         if (32 == (this.isHotspot[textIndex + offsetToCheck] & 32) && this.currentShowURLsMode == 1 && (!this.noUnProtected || this.noUnProtected && 8 != (this.isHotspot[textIndex + offsetToCheck] & 8)) && !isPrinting && 1 != (this.isHotspot[textIndex + offsetToCheck] & 1)) {
            theRow = theOffset / this.numberOfColumns % this.numberOfRows;
            theCol = this.getHotspotCurrentCol(psc, textIndex, theOffset);
            startX = theCol * CharWidth;
            startY = theRow * fmHeight + fmAscent;
            if (16 == (this.isHotspot[textIndex + offsetToCheck] & 16)) {
               workingOffScreen.setForeground(this.getDisplay().getSystemColor(1));
            } else {
               workingOffScreen.setForeground(this.getDisplay().getSystemColor(15));
            }

            if (this.drawHotspotUnderline(workingOffScreen, startX, startY - fmAscent + fmHeight - 2, startX + CharWidth, startY - fmAscent + fmHeight - 2)) {
               drawDone[this.numberOfColumns - theCol - 1][theRow] = true;
            } else {
               drawDone[theCol][theRow] = true;
            }
         }

         ++theOffset;
         --lengthToPaint;
         ++textIndex;
      }

   }

   private Color[] getGraphicsColors() {
      return null;
   }

   protected org.eclipse.swt.graphics.Color extractFgColor(char clAttrib) {
      return this.colorArray[clAttrib];
   }

   protected org.eclipse.swt.graphics.Color extractBgColor(char clAttrib) {
      return this.bgColorArray[(clAttrib & 240) >> 4];
   }

   protected org.eclipse.swt.graphics.Color getScreenBackgroundColor() {
      return this.getDisplay().getSystemColor(2);
   }

   public void HODDrawChars(GC g, char[] clText, int bytePos, int byteLen, int startX, int startY, org.eclipse.swt.graphics.Color fgColor, org.eclipse.swt.graphics.Color bgColor, boolean reverseFlag, int drawX, int drawY, int ascent, boolean isAPL, boolean isPrint) {
      if (this.isSetRasterFont() && this.rasterFont) {
         this.rfEx.drawChars(clText, bytePos, byteLen, startX, startY - ascent, bgColor, fgColor, reverseFlag, g);
      } else if (this.rasterFont) {
         if (isAPL && this.rfapl != null) {
            this.rfapl.drawChars(clText, bytePos, byteLen, startX, startY - ascent, bgColor, fgColor, reverseFlag, g);
         } else {
            this.rf.drawChars(clText, bytePos, byteLen, startX, startY - ascent, bgColor, fgColor, reverseFlag, g);
         }
      } else if (isAPL && this.rfapl != null) {
         this.rfapl.drawChars(clText, bytePos, byteLen, startX, startY - ascent, bgColor, fgColor, reverseFlag, g);
      } else {
         Point X = g.stringExtent("X");
         String st = null;
         boolean isDBCS = false;
         if (byteLen == 2) {
            isDBCS = CodePage.isSurrogate(clText[bytePos + this.i], clText[bytePos + this.i + 1]);
         }

         if (isDBCS) {
            st = new String(new char[]{clText[bytePos + this.i], clText[bytePos + this.i + 1]});
            g.drawText(st, startX + this.i * X.x, startY - ascent);
         } else {
            for(int i = 0; i < byteLen; ++i) {
               st = clText[bytePos + i] + "";
               g.drawText(st, startX + i * X.x, startY - ascent);
            }
         }
      }

   }

   public void setUnProtectedDisplay(boolean isDisplay) {
      this.unProtectedDisplay = isDisplay;
   }

   public boolean isUnProtectedDisplay() {
      return this.unProtectedDisplay;
   }

   public void setStyleUnderline(boolean isUnderline) {
      this.StyleUnderline = isUnderline;
   }

   public boolean isStyleUnderline() {
      return this.StyleUnderline;
   }

   public void setUnProtectedNonDisplay(boolean isNonDisplay) {
      this.unProtectedNonDisplay = isNonDisplay;
   }

   public boolean isUnProtectedNonDisplay() {
      return this.unProtectedNonDisplay;
   }

   public void setStyleUnderdot(boolean isUnderdot) {
      this.StyleUnderdot = isUnderdot;
   }

   public boolean isStyleUnderdot() {
      return this.StyleUnderdot;
   }

   public void setStyle3DRaised(boolean is3DRaised) {
      this.Style3DRaised = is3DRaised;
   }

   public boolean isStyle3DRaised() {
      return this.Style3DRaised;
   }

   public void setStyle3DLowered(boolean is3DLowered) {
      this.Style3DLowered = is3DLowered;
   }

   public boolean isStyle3DLowered() {
      return this.Style3DLowered;
   }

   public void setBackground3DColour(Color colour) {
      this.background3DColour = colour;
   }

   public Color getBackground3DColour() {
      return this.background3DColour;
   }

   protected boolean changeCursor(boolean onFlag, boolean blinkOnly) {
      String cursorType;
      if (blinkOnly) {
         cursorType = "blinker";
         if (!this.blinkCursor) {
            return true;
         }
      } else {
         cursorType = "normal";
         this.blinkCursor = false;
      }

      if (onFlag) {
         this.showCursor(cursorType);
         this.blinkCursor = true;
      } else {
         this.hideCursor(cursorType);
      }

      return false;
   }

   private void hideCursor(String cursorType) {
      if (this.hiddenCursor) {
         ;
      } else {
         this.hiddenCursor = true;
         this.paintCursor(cursorType);
         if (this.ruleOn) {
            this.paintRule();
         }

      }
   }

   private void showCursor(String cursorType) {
      if (!this.hiddenCursor) {
         ;
      } else {
         this.hiddenCursor = false;
         this.paintCursor(cursorType);
         if (this.ruleOn) {
            this.paintRule();
         }

      }
   }

   void toggleCursor() {
      if (this.currentCursor == 2) {
         this.setCursorType((short)1);
      } else if (this.currentCursor == 1) {
         this.setCursorType((short)2);
      } else if (this.currentCursor == 4) {
         if (this.oldCursor == 2) {
            this.oldCursor = 1;
         } else if (this.oldCursor == 1) {
            this.oldCursor = 2;
         }
      }

   }

   protected void paintCursor(String cursorType) {
      if (!this.cursorVisible) {
         ;
      } else {
         int aSX = 0;
         if (this.isLineAttribute(this.cursorCol, this.cursorRow)) {
            aSX = this.sx * 2;
         } else {
            aSX = this.sx;
         }

         int px = (this.cursorCol - 1) * aSX;
         int py = (this.cursorRow - 1) * this.sy + this.cursorHeight - this.cursorVerShift;
         int w;
         if (this.isDBCS2ndChar(this.cursorCol, this.cursorRow)) {
            w = aSX * 2;
         } else {
            w = aSX;
         }

         int h = this.sy - this.cursorHeight;
         if (px >= 0 && py >= 0) {
            org.eclipse.swt.graphics.Color saveBg = this.offscreen.getBackground();
            this.offscreen.setBackground(this.getDisplay().getSystemColor(1));
            this.offscreen.setXORMode(true);
            this.offscreen.fillRectangle(px, py, w, h);
            this.offscreen.setBackground(saveBg);
            this.offscreen.setXORMode(false);
            this.repaint(0L, px, py, w, h);
         }
      }
   }

   protected int getXRulePosition() {
      return (this.cursorCol - 1) * this.sx;
   }

   private void paintRule() {
      int x = this.getXRulePosition();
      if (x == 0) {
         ++x;
      }

      int y = (this.cursorRow - 1) * this.sy + this.sy - 1;
      Color color = this.colorRemapModel.getCrossHairColor();
      if (null == this.offscreen) {
         ;
      } else {
         if (color != null) {
            this.offscreen.setForeground(new org.eclipse.swt.graphics.Color(this.offscreen.getDevice(), color.getRed(), color.getGreen(), color.getBlue()));
         }

         this.offscreen.setXORMode(true);
         this.offscreen.drawLine(x, 0, x, this.screenHeight);
         this.offscreen.drawLine(0, y, this.screenWidth, y);
         if (this.noXUnits <= 0 && this.noYUnits <= 0) {
            this.repaint(0L, x, 0, x, this.screenHeight);
            this.repaint(0L, 0, y, this.screenWidth, y);
         } else {
            this.repaint();
         }

         this.offscreen.setXORMode(false);
      }
   }

   void toggleRule() {
      this.changeCursor(false, false);
      this.ruleOn = !this.ruleOn;
      this.changeCursor(true, false);
   }

   void setRule(boolean flag) {
      if (!this.ruleOn == flag) {
         this.toggleRule();
      }

   }

   boolean getRule() {
      return this.ruleOn;
   }

   void setInsert(boolean isInsert) {
      if (isInsert) {
         this.setCursorType((short)4);
      } else {
         this.setCursorType(this.oldCursor);
      }

   }

   protected void setCursorType(short reqCursor) {
      if (!this.hiddenCursor) {
         this.changeCursor(false, false);
      }

      switch(reqCursor) {
      case 0:
      case 3:
      default:
         this.cursorHeight = 0;
         break;
      case 1:
         this.cursorHeight = 0;
         this.currentCursor = 1;
         this.oldCursor = 1;
         break;
      case 2:
         this.currentCursor = 2;
         this.oldCursor = 2;
         if (this.rasterFont) {
            this.cursorHeight = this.sy - 2;
         } else if (this.leading == 0) {
            this.cursorHeight = this.ascent + this.descent - 2;
         } else {
            this.cursorHeight = this.ascent + this.descent;
         }

         if (this.cursorHeight >= this.sy) {
            this.cursorHeight = this.sy - 2;
         }
         break;
      case 4:
         if (this.currentCursor != 4) {
            this.oldCursor = this.currentCursor;
         }

         this.currentCursor = 4;
         this.cursorHeight = this.sy / 2;
         break;
      case 5:
         this.cursorVerShift = this.sy / 2;
         break;
      case 6:
         this.cursorVerShift = 0;
      }

      if (this.cursorInitialized) {
         this.changeCursor(true, false);
      }

   }

   short getCursorType() {
      return this.currentCursor;
   }

   protected void setCursor(int row, int col) {
      this.changeCursor(false, false);
      this.cursorRow = row;
      this.cursorCol = col;
      this.changeCursor(true, false);
      this.cursorInitialized = true;
      if (this.dragBox) {
         this.dragBox = false;
         this.unMark();
         this.clearDragBox(0, 0, false);
      }

   }

   protected int getCursorRow() {
      return this.cursorRow;
   }

   protected int getCursorCol() {
      return this.cursorCol;
   }

   void setCursor(int row, int col, boolean printCursorFlag) {
      if (!this.cursorInitialized) {
         ;
      } else {
         this.cursorRow = row;
         this.cursorCol = col;
         if (printCursorFlag) {
            this.changeCursor(true, false);
         }

         if (this.dragBox) {
            this.dragBox = false;
            this.unMark();
            this.clearDragBox(0, 0, false);
         }

      }
   }

   void cursorToMouse(int row, int col) {
      this.changeCursor(false, false);
      this.setCursor(row, col, true);
   }

   private void clearDragBox(int startDragXTemp, int startDragYTemp) {
      this.clearDragBox(startDragXTemp, startDragYTemp, true);
   }

   private void clearDragBox(int startDragXTemp, int startDragYTemp, boolean deleteCurrentBox) {
      if (deleteCurrentBox) {
         this.drawDragBox();
      }

      this.startDragX = startDragXTemp;
      this.startDragY = startDragYTemp;
      this.startMarkX = -1;
      this.boxHeight = 0;
      this.boxWidth = 0;
      this.dragBox = false;
      this.dragging = false;
      this.screen.fireScreenEvent(new ScreenEvent(this.evtSrc, 1));
      this.repaint();
   }

   private void resizeDragBox() {
      this.startBoxX = this.startBoxX / this.boxSX * this.sx;
      this.startBoxY = this.startBoxY / this.boxSY * this.sy;
      this.endBoxX = this.endBoxX / this.boxSX * this.sx;
      this.endBoxY = this.endBoxY / this.boxSY * this.sy;
      this.boxWidth = this.endBoxX - this.startBoxX;
      this.boxHeight = this.endBoxY - this.startBoxY;
      this.startDragX = this.startBoxX;
      this.startDragY = this.startBoxY;
      if (this.startMarkX >= 0) {
         this.startMarkX = this.startMarkX / this.boxSX * this.sx;
         this.startMarkY = this.startMarkY / this.boxSY * this.sy;
      }

      this.boxSX = this.sx;
      this.boxSY = this.sy;
      this.drawDragBox();
   }

   protected boolean isDoDrawBoxHandles() {
      return this.doDrawBoxHandles;
   }

   protected void setDoDrawBoxHandles(boolean doDrawBoxHandles) {
      if (this.dragBox) {
         this.resizeDragBox();
         this.doDrawBoxHandles = doDrawBoxHandles;
         this.resizeDragBox();
         this.repaint();
      } else {
         this.doDrawBoxHandles = doDrawBoxHandles;
      }

   }

   private int relocatePoint(int value, boolean xType) {
      int alignBorder;
      if (xType) {
         alignBorder = this.sx;
      } else {
         alignBorder = this.sy;
      }

      int remaind = value % alignBorder;
      int fit_point = (alignBorder + 1) / 2;
      if (!xType) {
         fit_point = (int)((double)fit_point - (double)this.sy * 0.1);
      }

      return remaind <= fit_point ? value - remaind : value + (alignBorder - remaind);
   }

   protected void adjustDragBox() {
      this.drawDragBox();
      int startBoxXAlign = this.startBoxX;
      int startBoxYAlign = this.startBoxY;
      this.startBoxX = this.relocatePoint(this.startBoxX, true);
      this.startBoxY = this.relocatePoint(this.startBoxY, false);
      this.endBoxX = this.relocatePoint(startBoxXAlign + this.boxWidth, true);
      int endBoxXAlign = this.endBoxX;
      this.endBoxY = this.relocatePoint(startBoxYAlign + this.boxHeight, false);
      if (this.endBoxX == this.startBoxX) {
         if (this.startBoxX == this.screenWidth) {
            this.startBoxX = this.screenWidth - this.sx;
         } else {
            this.endBoxX += this.sx;
         }
      }

      if (this.endBoxY == this.startBoxY) {
         if (this.startBoxY == this.screenHeight) {
            this.startBoxY = this.screenHeight - this.sy;
         } else {
            this.endBoxY += this.sy;
         }
      }

      if (this.endBoxX == this.screenWidth) {
         --this.endBoxX;
      }

      if (this.endBoxY == this.screenHeight) {
         --this.endBoxY;
      }

      this.boxWidth = this.endBoxX - this.startBoxX;
      this.boxHeight = this.endBoxY - this.startBoxY;
      this.startDragX = this.startBoxX;
      this.startDragY = this.startBoxY;
      this.boxSX = this.sx;
      this.boxSY = this.sy;
      this.drawDragBox();
      this.dragBox = true;
      this.dragging = false;
      this.repaint();
   }

   private void drawBoxHandle(int tmpStartBoxX, int tmpStartBoxY) {
      int half = 2;
      this.offscreen.fillRectangle(tmpStartBoxX - half, tmpStartBoxY - half, 5, 5);
   }

   protected void drawDragBox() {
      this.offscreen.setForeground(this.getDisplay().getSystemColor(7));
      this.offscreen.setXORMode(true);
      int saveLineStyle = this.offscreen.getLineStyle();
      this.offscreen.setLineStyle(3);
      int saveLineWidth = this.offscreen.getLineWidth();
      this.offscreen.setLineWidth(1);
      this.offscreen.drawRectangle(this.startBoxX, this.startBoxY, this.boxWidth, this.boxHeight);
      if (this.doDrawBoxHandles) {
         org.eclipse.swt.graphics.Color saveBg = this.offscreen.getBackground();
         this.offscreen.setBackground(this.getDisplay().getSystemColor(7));
         this.drawBoxHandle(this.startBoxX, this.startBoxY);
         this.drawBoxHandle(this.startBoxX, this.startBoxY + this.boxHeight);
         this.drawBoxHandle(this.startBoxX + this.boxWidth, this.startBoxY);
         this.drawBoxHandle(this.startBoxX + this.boxWidth, this.startBoxY + this.boxHeight);
         this.drawBoxHandle(this.startBoxX + this.boxWidth / 2, this.startBoxY);
         this.drawBoxHandle(this.startBoxX, this.startBoxY + this.boxHeight / 2);
         this.drawBoxHandle(this.startBoxX + this.boxWidth, this.startBoxY + this.boxHeight / 2);
         this.drawBoxHandle(this.startBoxX + this.boxWidth / 2, this.startBoxY + this.boxHeight);
         this.offscreen.setBackground(saveBg);
      }

      this.offscreen.setLineStyle(saveLineStyle);
      this.offscreen.setLineWidth(saveLineWidth);
      this.offscreen.setXORMode(false);
   }

   protected void handleDrag(int x, int y) {
      if (x > this.screenWidth) {
         x = this.screenWidth - 1;
      }

      if (x < 0) {
         x = 0;
      }

      if (y > this.screenHeight) {
         y = this.screenHeight - 1;
      }

      if (y < 0) {
         y = 0;
      }

      this.drawDragBox();
      if (x < this.startDragX) {
         this.startBoxX = x;
         this.boxWidth = this.startDragX - x;
      } else {
         this.startBoxX = this.startDragX;
         this.boxWidth = x - this.startDragX;
      }

      if (y < this.startDragY) {
         this.startBoxY = y;
         this.boxHeight = this.startDragY - y;
      } else {
         this.startBoxY = this.startDragY;
         this.boxHeight = y - this.startDragY;
      }

      this.drawDragBox();
      Point screenLocation = this.screen.getLocation();
      boolean isChanged = false;
      int screenX = screenLocation.x;
      int screenY = screenLocation.y;
      this.visibleRowCount = this.screen.getParent().getSize().y;
      this.visibleColCount = this.screen.getParent().getSize().x - this.screen.verticalScroll.getSize().x;
      if (this.visibleColCount != 0 && this.screen.horizontalScroll != null && this.screen.horizontalScroll.isVisible()) {
         int dVx = -screenLocation.x;
         if (x < dVx) {
            this.screen.horizontalScroll.setSelection(x);
            screenX = -x;
            isChanged = true;
         }

         if (x + this.sx >= dVx + this.visibleColCount) {
            isChanged = true;
            this.screen.horizontalScroll.setSelection(x - this.visibleColCount + this.sx);
            screenX = -x + this.visibleColCount - this.sx;
         }
      }

      if (this.visibleRowCount != 0 && this.screen.verticalScroll != null && this.screen.verticalScroll.isVisible()) {
         int dVy = -screenLocation.y;
         if (y < dVy) {
            isChanged = true;
            this.screen.verticalScroll.setSelection(y);
            screenY = -y;
         }

         if (y + this.sy >= dVy + this.visibleRowCount) {
            isChanged = true;
            this.screen.verticalScroll.setSelection(y - this.visibleRowCount + this.sy + this.sy);
            screenY = -y + this.visibleRowCount - this.sy - this.sy;
         }
      }

      if (isChanged) {
         this.screen.setLocation(screenX, screenY);
      }

      this.repaint();
   }

   private int getBoxCursor(int x, int y) {
      if (this.doDrawBoxHandles) {
         if (x > this.endBoxX - 5 && x < this.endBoxX + 5) {
            if (y > this.startBoxY - 5 && y < this.startBoxY + 5) {
               return 2;
            }

            if (y > this.endBoxY - 5 && y < this.endBoxY + 5) {
               return 3;
            }

            if (y > this.startBoxY + 5 && y < this.endBoxY - 5) {
               return 6;
            }
         } else if (x > this.startBoxX - 5 && x < this.startBoxX + 5) {
            if (y > this.startBoxY - 5 && y < this.startBoxY + 5) {
               return 1;
            }

            if (y > this.endBoxY - 5 && y < this.endBoxY + 5) {
               return 4;
            }

            if (y > this.startBoxY + 5 && y < this.endBoxY - 5) {
               return 7;
            }
         } else if (x > this.startBoxX + 5 && x < this.endBoxX - 5) {
            if (y > this.startBoxY - 5 && y < this.startBoxY + 5) {
               return 5;
            }

            if (y > this.endBoxY - 5 && y < this.endBoxY + 5) {
               return 8;
            }
         }
      }

      if (x >= this.startBoxX && x <= this.endBoxX && y >= this.startBoxY && y <= this.endBoxY) {
         return 0;
      } else {
         return this.currentMouseCursor;
      }
   }

   private void checkDragBox(int x, int y) {
      int save_cursor = 0;
      save_cursor = this.mouseCursor;
      if (x < 0) {
         this.mouseCursor = this.currentMouseCursor;
      } else {
         this.mouseCursor = this.getBoxCursor(x, y);
      }

      if (save_cursor != this.mouseCursor) {
         this.screen.setCursor(this.cursors[this.mouseCursor]);
         if (this.mouseCursor == this.currentMouseCursor) {
            this.mouseChanged = false;
         } else {
            this.mouseChanged = true;
         }
      }

   }

   private void setBoxCordinates(int x, int y) {
      switch(this.mouseCursor) {
      case 0:
         this.startDragX = x;
         this.startDragY = y;
         break;
      case 1:
      case 5:
      case 7:
         this.startDragX = this.endBoxX;
         this.startDragY = this.endBoxY;
         break;
      case 2:
         this.startDragY = this.endBoxY;
         break;
      case 4:
         this.startDragX = this.endBoxX;
         break;
      case 3:
      case 6:
      case 8:
      }

   }

   void moveDragBox(int tmpStartBoxX, int tmpStartBoxY) {
      this.drawDragBox();
      int dX = tmpStartBoxX - this.startDragX;
      int dY = tmpStartBoxY - this.startDragY;
      if (this.startBoxX + dX < 0) {
         dX = -this.startBoxX;
      }

      if (this.startBoxX + this.boxWidth + dX + 1 > this.screenWidth) {
         dX = this.screenWidth - (this.startBoxX + this.boxWidth + 1);
      }

      if (this.startBoxY + dY < 0) {
         dY = -this.startBoxY;
      }

      if (this.startBoxY + this.boxHeight + dY + 1 > this.screenHeight) {
         dY = this.screenHeight - (this.startBoxY + this.boxHeight + 1);
      }

      this.startBoxX += dX;
      this.startBoxY += dY;
      this.endBoxX = this.startBoxX + this.boxWidth;
      this.endBoxY = this.startBoxY + this.boxHeight;
      this.drawDragBox();
      this.repaint();
      this.startDragX += dX;
      this.startDragY += dY;
      this.startMarkX = -1;
   }

   void markBox(int dir, int n) {
      int newEndBoxX = this.endBoxX;
      int newEndBoxY = this.endBoxY;
      int dX = n * this.sx;
      int dY = n * this.sy;
      if (this.dragBox) {
         if (this.startMarkX < 0) {
            this.startMarkX = this.startBoxX;
            this.startMarkY = this.startBoxY;
         }

         switch(dir) {
         case 0:
            if (this.endBoxY - dY <= this.startMarkY) {
               this.startDragY = this.endBoxY;
               newEndBoxY = this.startBoxY - dY;
            } else {
               newEndBoxY = this.endBoxY - dY;
            }
            break;
         case 1:
            if (this.startBoxY < this.startMarkY) {
               this.startDragY = this.startMarkY + dY;
               newEndBoxY = this.startBoxY + dY;
            } else {
               newEndBoxY = this.endBoxY + dY;
            }
            break;
         case 2:
            if (this.endBoxX - dX <= this.startMarkX) {
               this.startDragX = this.endBoxX;
               newEndBoxX = this.startBoxX - dX;
            } else {
               newEndBoxX = this.endBoxX - dX;
            }
            break;
         case 3:
            if (this.startBoxX < this.startMarkX) {
               this.startDragX = this.startMarkX + dX;
               newEndBoxX = this.startBoxX + dX;
            } else {
               newEndBoxX = this.endBoxX + dX;
            }
         }
      } else {
         this.startMarkX = this.getStartMarkX();
         this.startMarkY = (this.ps.GetCursorRow() - 1) * this.sy;
         this.startDragX = this.startMarkX;
         this.startDragY = this.startMarkY;
         newEndBoxX = this.startDragX + this.sx;
         newEndBoxY = this.startDragY + this.sy;
      }

      this.handleDrag(newEndBoxX, newEndBoxY);
      this.adjustDragBox();
      this.screen.fireScreenEvent(new ScreenEvent(this.evtSrc, 0, this.getSelected(false)));
   }

   protected void markBox(Insets ins) {
      int dX = 0;
      int dY = 0;
      dX = (ins.right - ins.left + 1) * this.sx;
      dY = (ins.bottom - ins.top + 1) * this.sy;
      if (this.dragBox) {
      }

      this.startMarkX = (ins.left - 1) * this.sx;
      this.startMarkY = (ins.top - 1) * this.sy;
      this.startDragX = this.startMarkX;
      this.startDragY = this.startMarkY;
      this.handleDrag(this.startDragX + dX, this.startDragY + dY);
      this.adjustDragBox();
      this.screen.fireScreenEvent(new ScreenEvent(this.evtSrc, 0, this.getSelected(false)));
   }

   protected boolean isDragBox() {
      return this.dragBox;
   }

   protected int getStartMarkX() {
      return (this.ps.GetCursorCol() - 1) * this.sx;
   }

   protected int getMousePosition(int row, int col) {
      return (row - 1) * this.numberOfColumns + col - 1;
   }

   protected int getHotspotCurrentCol(ECLPSUpdate psc, int theCol_, int startOffset) {
      return startOffset % this.numberOfColumns;
   }

   void moveBox(int dir, int n) {
      int dX = n * this.sx;
      int dY = n * this.sy;
      if (this.dragBox) {
         switch(dir) {
         case 0:
            this.moveDragBox(this.startBoxX, this.startBoxY - dY);
            break;
         case 1:
            this.moveDragBox(this.startBoxX, this.startBoxY + dY);
            break;
         case 2:
            this.moveDragBox(this.startBoxX - dX, this.startBoxY);
            break;
         case 3:
            this.moveDragBox(this.startBoxX + dX, this.startBoxY);
         }

         this.adjustDragBox();
         this.screen.fireScreenEvent(new ScreenEvent(this.evtSrc, 0, this.getSelected(false)));
      }
   }

   void selectAll() {
      if (this.dragBox) {
         this.drawDragBox();
      }

      this.startBoxY = 0;
      this.startBoxX = 0;
      this.startMarkY = 0;
      this.startMarkX = 0;
      this.boxWidth = this.screenWidth;
      this.boxHeight = this.screenHeight;
      this.drawDragBox();
      this.adjustDragBox();
      this.screen.fireScreenEvent(new ScreenEvent(this.evtSrc, 0, this.getSelected(false)));
   }

   void setWaitCursor(boolean flag) {
      this.hourGlass = flag;
   }

   boolean getWaitCursor() {
      return this.hourGlass;
   }

   void unMark() {
      if (this.dragBox) {
         this.checkDragBox(-1, -1);
         this.clearDragBox(-1, -1);
         this.repaint();
      }
   }

   Insets getSelected() {
      return this.getSelected(true);
   }

   public Insets getSelected(boolean deleteFlag, boolean isTrimRectangle) {
      return this.getSelected(deleteFlag);
   }

   public Insets getSelected(boolean deleteFlag) {
      if (this.dragBox) {
         int newEndBoxX = this.endBoxX;
         if (this.endBoxX == this.screenWidth - 1) {
            newEndBoxX = this.endBoxX + 1;
         }

         int newEndBoxY = this.endBoxY;
         if (this.endBoxY == this.screenHeight - 1) {
            newEndBoxY = this.endBoxY + 1;
         }

         Insets selInsets = new Insets(this.startBoxY / this.sy + 1, this.startBoxX / this.sx + 1, newEndBoxY / this.sy, newEndBoxX / this.sx);
         if (deleteFlag) {
            this.unMark();
         }

         return selInsets;
      } else {
         return null;
      }
   }

   boolean myresize(int x, int y) {
      if (this.isMaximized()) {
         this.maxScreenWidth = x;
         this.maxScreenHeight = y;
         this.firstTime = true;
         this.wasMaximized = true;
      } else if (this.wasMaximized) {
         this.wasMaximized = false;
         this.firstTime = true;
      }

      int point = this.getFontSize(x, y, this.screen.isFontSizeBounded(), this.font_name);
      if (point == this.font_size) {
         if (!this.firstTime) {
            return false;
         }

         this.firstTime = false;
      }

      this.resized = true;

      try {
         this.screen.setFontSize(point);
      } catch (Exception e) {
         ;
      }

      return true;
   }

   void resize() {
      super.setSize(this.screenWidth, this.screenHeight);
      this.updateGraphicsServices();
      if (this.dragBox) {
         this.checkDragBox(-1, -1);
         this.clearDragBox(-1, -1);
      }

      this.repaint();
   }

   void printScreen(boolean params) {
   }

   void printScreen(boolean params, int ulRow, int ulCol, int lrRow, int lrCol) {
   }

   void setFocusFlag(boolean flag) {
      this.justGotFocus = flag;
   }

   public boolean isFocusTraversable() {
      return true;
   }

   public void mouseClicked(MouseEvent event) {
      if (this.mouseEnabled) {
         if (this.noXUnits > 0 || this.noYUnits > 0) {
            MouseEvent evt = new MouseEvent((Component)event.getSource(), event.getID(), event.getWhen(), event.getModifiers(), event.getX() + this.noXUnits, event.getY() + this.noYUnits, event.getClickCount(), event.isPopupTrigger());
         }
      }
   }

   public void mouseDown(org.eclipse.swt.events.MouseEvent e) {
      if (this.mouseEnabled) {
         if (e.button == 1) {
            this.moveInProgress = true;
         }

         this.screen.refireMouseEvent(e, false, false, this);
         int modifier = 16;
         switch(e.button) {
         case 1:
            modifier = 16;
         case 0:
         default:
            break;
         case 2:
            modifier = 8;
            break;
         case 3:
            modifier = 4;
         }

         int x = e.x;
         int y = e.y;
         int buttonModifier = modifier;
         if (this.graphicsServices == null || !this.bGraphicsCursor) {
            if (!this.dragging) {
               this.mouseDown = true;
               if (this.mouseChanged) {
                  this.setBoxCordinates(x, y);
                  this.dragging = true;
               } else if (this.dragBox) {
                  this.clearDragBox(x, y);
               } else {
                  this.startMarkX = -1;
                  this.startDragX = x;
                  this.startDragY = y;
                  this.boxHeight = 0;
                  this.boxWidth = 0;
                  if (this.activeHotSpot != -1 && this.currentShowURLsMode == 2 && this.ps != null) {
                     Point rowcol = this.getRowCol(e.x, e.y);
                     int strPos = this.getMousePosition(rowcol.y, rowcol.x);
                     if (4 == (this.isHotspot[strPos] & 4)) {
                        int start = this.findHotspotStart(strPos);
                        int end = this.findHotspotEnd(strPos);
                        int hideNewRegion = start;
                        int hideNewRegionEnd = end;

                        int y1;
                        for(y1 = start; y1 <= end; ++y1) {
                           this.isHotspot[y1] = (char)(this.isHotspot[y1] | 16);
                        }

                        if (2 == (this.isHotspot[strPos] & 2)) {
                           if (this.WILLALWAYSBEFALSE) {
                              System.out.println("false");
                           }

                           int offset;
                           int offsetEnd;
                           if (1 == (this.isHotspot[strPos] & 1)) {
                              offset = start + this.numberOfColumns;
                              offsetEnd = end + this.numberOfColumns;
                           } else {
                              offset = start - this.numberOfColumns;
                              offsetEnd = end - this.numberOfColumns;
                           }

                           if (offset < hideNewRegion) {
                              hideNewRegion = offset;
                           }

                           if (offsetEnd > hideNewRegionEnd) {
                              hideNewRegionEnd = offsetEnd;
                           }

                           for(y1 = offset; y1 <= offsetEnd; ++y1) {
                              this.isHotspot[y1] = (char)(this.isHotspot[y1] | 16);
                           }
                        }

                        this.doURLHighlight = true;
                        this.refreshScreen(hideNewRegion, hideNewRegionEnd);
                        this.hotspotDown = true;
                        this.pressedHotSpot = this.activeHotSpot;
                        this.doURLHighlight = false;
                     }
                  }

               }
            }
         }
      }
   }

   public void mouseUp(org.eclipse.swt.events.MouseEvent e) {
      this.moveInProgress = false;
      if (this.mouseEnabled && !this.mouseDoubleClicked) {
         try {
            if (this.sliderDragged) {
               int modifier = 16;
               switch(e.button) {
               case 1:
                  modifier = 16;
               case 0:
               default:
                  break;
               case 2:
                  modifier = 8;
                  break;
               case 3:
                  modifier = 4;
               }

               SessionAccessor.mouseReleased(this.ps, e.x, e.y, modifier);
               this.sliderDragged = false;
               this.firstDragEvent = true;
               return;
            }
         } catch (Exception ex) {
            this.firstDragEvent = true;
            return;
         }

         this.firstDragEvent = true;
         if (this.dragging) {
            this.adjustDragBox();
            this.checkDragBox(e.x, e.y);
            this.screen.fireScreenEvent(new ScreenEvent(this.evtSrc, 0, this.getSelected(false)));
         } else {
            if (this.hotspotDown && this.currentShowURLsMode == 2 && this.ps != null) {
               int pressed = this.pressedHotSpot;
               int hideNewRegion = pressed;
               int hotEnd = this.findHotspotEnd(pressed);
               int hideNewRegionEnd = hotEnd;

               for(int pos = pressed; pos <= hotEnd; ++pos) {
                  this.isHotspot[pos] = (char)(this.isHotspot[pos] & '\uffef');
               }

               if (2 == (this.isHotspot[pressed] & 2)) {
                  if (this.WILLALWAYSBEFALSE) {
                     System.out.println("false");
                  }

                  int y1;
                  int y2;
                  if (1 == (this.isHotspot[pressed] & 1)) {
                     y1 = pressed + this.numberOfColumns;
                     y2 = hotEnd + this.numberOfColumns;
                  } else {
                     y1 = pressed - this.numberOfColumns;
                     y2 = hotEnd - this.numberOfColumns;
                  }

                  if (y1 < hideNewRegion) {
                     hideNewRegion = y1;
                  }

                  if (y2 > hideNewRegionEnd) {
                     hideNewRegionEnd = y2;
                  }

                  for(int y = y1; y <= y2; ++y) {
                     this.isHotspot[y] = (char)(this.isHotspot[y] & '\uffef');
                  }
               }

               this.doURLHighlight = true;
               this.refreshScreen(hideNewRegion, hideNewRegionEnd);
               this.doURLHighlight = false;
               this.hotspotDown = false;
               this.pressedHotSpot = -1;
            }

            Point rowcol = this.getRowCol(e.x, e.y);
            int strPos = this.getMousePosition(rowcol.y, rowcol.x);
            boolean onHotspot = false;
            if (strPos >= 0 && strPos < this.isHotspot.length && 32 == (this.isHotspot[strPos] & 32)) {
               onHotspot = true;
            }

            if (!this.justGotFocus || onHotspot) {
               this.screen.refireMouseEvent(e, false, true, this);
            }

            if (this.graphicsServices == null || !this.bGraphicsCursor) {
               if (this.mouseDown) {
                  this.setFocus();
               }

               this.setFocusFlag(false);
            }
         }
      } else {
         this.mouseDoubleClicked = false;
      }

   }

   public void mouseDoubleClick(org.eclipse.swt.events.MouseEvent e) {
      if (this.mouseEnabled) {
         this.mouseDoubleClicked = true;

         try {
            if (SessionAccessor.GetGraphicsOnPS(this.ps)) {
               int modifier = 16;
               switch(e.button) {
               case 1:
                  modifier = 16;
               case 0:
               default:
                  break;
               case 2:
                  modifier = 8;
                  break;
               case 3:
                  modifier = 4;
               }

               SessionAccessor.mouseClicked(this.ps, e.x, e.y, modifier, 2);
            }
         } catch (Exception ex) {
            ;
         }

      }
   }

   public void mouseMove(org.eclipse.swt.events.MouseEvent e) {
      if (this.mouseEnabled) {
         if (this.moveInProgress) {
            mouseDragged(e);
         } else {
            if (this.graphicsServices == null || !this.bGraphicsCursor) {
               boolean cursorchange = false;
               if (this.mouseCursor != this.currentMouseCursor) {
                  cursorchange = true;
               }

               try {
                  if (this.sliderDragged) {
                     int modifier = 16;
                     switch(e.button) {
                     case 1:
                        modifier = 16;
                     case 0:
                     default:
                        break;
                     case 2:
                        modifier = 8;
                        break;
                     case 3:
                        modifier = 4;
                     }

                     SessionAccessor.mouseDragged(this.ps, e.x, e.y, modifier, false, cursorchange);
                     return;
                  }
               } catch (Exception ex) {
                  return;
               }

               if (this.dragBox) {
                  this.checkDragBox(e.x, e.y);
               }

               if (this.ps != null && this.currentShowURLsMode != 0) {
                  Point rowcol = this.getRowCol(e.x, e.y);
                  int strPos = this.getMousePosition(rowcol.y, rowcol.x);
                  int isUpdate = 0;
                  int viewLengthY = 99999;
                  int viewEndY2 = -1;
                  int y3;
                  int y2;
                  int y1;
                  if (strPos >= 0 && strPos < this.isHotspot.length) {
                     if (32 == (this.isHotspot[strPos] & 32)) {
                        if (4 != (this.isHotspot[strPos] & 4)) {
                           if (this.activeHotSpot != -1) {
                              for(y3 = this.activeHotSpot; y3 < this.isHotspot.length && 32 == (this.isHotspot[y3] & 32); ++y3) {
                                 this.isHotspot[y3] = (char)(this.isHotspot[y3] & '\ufffb');
                                 if (16 == (this.isHotspot[y3] & 16)) {
                                    this.isHotspot[y3] = (char)(this.isHotspot[y3] & '\uffef');
                                 }
                              }

                              if (this.activeHotSpot < viewLengthY) {
                                 viewLengthY = this.activeHotSpot;
                              }

                              if (y3 - 1 > viewEndY2) {
                                 viewEndY2 = y3 - 1;
                              }

                              if (2 == (this.isHotspot[this.activeHotSpot] & 2)) {
                                 if (1 == (this.isHotspot[this.activeHotSpot] & 1)) {
                                    y2 = this.activeHotSpot + this.numberOfColumns;
                                    y1 = y3 - 1 + this.numberOfColumns;
                                 } else {
                                    y2 = this.activeHotSpot - this.numberOfColumns;
                                    y1 = y3 - 1 - this.numberOfColumns;
                                 }

                                 if (y2 < viewLengthY) {
                                    viewLengthY = y2;
                                 }

                                 if (y1 > viewEndY2) {
                                    viewEndY2 = y1;
                                 }

                                 for(int y = y2; y <= y1; ++y) {
                                    if (16 == (this.isHotspot[y] & 16)) {
                                       this.isHotspot[y] = (char)(this.isHotspot[y] & '\uffef');
                                    }
                                 }
                              }

                              if (this.currentShowURLsMode == 1) {
                                 isUpdate = 1;
                              }
                           } else if (this.currentShowURLsMode != 0 && (8 != (this.isHotspot[strPos] & 8) || !this.noUnProtected)) {
                              this.setHotspotCursor(true);
                           }

                           y3 = this.findHotspotStart(strPos);
                           y2 = this.findHotspotEnd(strPos);
                           if (y3 < viewLengthY) {
                              viewLengthY = y3;
                           }

                           if (y2 > viewEndY2) {
                              viewEndY2 = y2;
                           }

                           this.activeHotSpot = y3;

                           for(y1 = y3; y1 <= y2; ++y1) {
                              this.isHotspot[y1] = (char)(this.isHotspot[y1] | 4);
                              if (this.currentShowURLsMode == 1) {
                                 this.isHotspot[y1] = (char)(this.isHotspot[y1] | 16);
                              }
                           }

                           if (2 == (this.isHotspot[strPos] & 2) && 1 == (this.isHotspot[strPos] & 1)) {
                              y1 = y2 + this.numberOfColumns;
                              y2 = y3 + this.numberOfColumns;
                              if (y2 < viewLengthY) {
                                 viewLengthY = y2;
                              }

                              if (y1 > viewEndY2) {
                                 viewEndY2 = y1;
                              }

                              for(y3 = y2; y3 <= y1; ++y3) {
                                 if (16 != (this.isHotspot[y3] & 16)) {
                                    this.isHotspot[y3] = (char)(this.isHotspot[y3] | 16);
                                 }
                              }
                           }

                           if (this.currentShowURLsMode == 1) {
                              isUpdate = 1;
                           }
                        }
                     } else if (this.activeHotSpot != -1) {
                        for(y3 = this.activeHotSpot; y3 < this.isHotspot.length && 32 == (this.isHotspot[y3] & 32); ++y3) {
                           this.isHotspot[y3] = (char)(this.isHotspot[y3] & '\ufffb');
                           this.isHotspot[y3] = (char)(this.isHotspot[y3] & '\uffef');
                        }

                        if (this.activeHotSpot < viewLengthY) {
                           viewLengthY = this.activeHotSpot;
                        }

                        if (y3 - 1 > viewEndY2) {
                           viewEndY2 = y3 - 1;
                        }

                        if (2 == (this.isHotspot[this.activeHotSpot] & 2)) {
                           if (1 == (this.isHotspot[this.activeHotSpot] & 1)) {
                              y2 = this.activeHotSpot + this.numberOfColumns;
                              y1 = y3 - 1 + this.numberOfColumns;
                           } else {
                              y2 = this.activeHotSpot - this.numberOfColumns;
                              y1 = y3 - 1 - this.numberOfColumns;
                           }

                           if (y2 < viewLengthY) {
                              viewLengthY = y2;
                           }

                           if (y1 > viewEndY2) {
                              viewEndY2 = y1;
                           }

                           for(y3 = y2; y3 <= y1; ++y3) {
                              this.isHotspot[y3] = (char)(this.isHotspot[y3] & '\uffef');
                           }
                        }

                        this.setHotspotCursor(false);
                        this.activeHotSpot = -1;
                        if (this.currentShowURLsMode == 1) {
                           isUpdate = 1;
                        }
                     }
                  }

                  if (isUpdate != 0) {
                     this.doURLHighlight = true;
                     if (viewLengthY == 99999) {
                        viewLengthY = 0;
                     }

                     if (viewEndY2 == -1) {
                        viewEndY2 = this.ps.GetSize();
                     }

                     this.refreshScreen(viewLengthY, viewEndY2);
                     this.doURLHighlight = false;
                  }
               }
            }
         }
      }

   }

   protected int findHotspotStart(int strPos) {
      int start;
      for(start = strPos; start > 0 && 32 == (this.isHotspot[start - 1] & 32); --start) {
         ;
      }

      return start;
   }

   protected int findHotspotEnd(int strPos) {
      int end;
      for(end = strPos; end < this.ps.GetSize() - 1 && 32 == (this.isHotspot[end + 1] & 32); ++end) {
         ;
      }

      return end;
   }

   public void mouseDragged(org.eclipse.swt.events.MouseEvent e) {
      if (this.mouseEnabled) {
         if (e.button != 2 && e.button != 3) {
            this.screen.refireMouseEvent(e, true, false, this);
            if (this.graphicsServices == null || !this.bGraphicsCursor) {
               boolean mouseMoved = false;
               if (this.mouseCursor != this.currentMouseCursor) {
                  mouseMoved = true;
               }

               try {
                  if (this.sliderDragged) {
                     int modifier = 16;
                     switch(e.button) {
                     case 1:
                        modifier = 16;
                     case 0:
                     default:
                        break;
                     case 2:
                        modifier = 8;
                        break;
                     case 3:
                        modifier = 4;
                     }

                     SessionAccessor.mouseDragged(this.ps, e.x, e.y, modifier, false, mouseMoved);
                     return;
                  }

                  if (this.firstDragEvent) {
                     this.firstDragEvent = false;
                     int modifier = 16;
                     switch(e.button) {
                     case 1:
                        modifier = 16;
                     case 0:
                     default:
                        break;
                     case 2:
                        modifier = 8;
                        break;
                     case 3:
                        modifier = 4;
                     }

                     if (SessionAccessor.mouseDragged(this.ps, e.x, e.y, modifier, true, mouseMoved)) {
                        this.sliderDragged = true;
                        return;
                     }
                  }
               } catch (Exception ex) {
                  System.out.println("exception -> " + ex);
                  return;
               }

               int x = e.x;
               int y = e.y;
               // ignore small movements until the drag threshold is passed
               if (this.mouseDown) {
                  if (Math.abs(x - this.startDragX) < 6 && Math.abs(y - this.startDragY) < 6) {
                     return;
                  }

                  this.dragging = true;
                  this.mouseDown = false;
               }

               if (this.dragging) {
                  if (this.mouseChanged) {
                     this.startMarkX = -1;
                     switch(this.mouseCursor) {
                     case 0:
                        this.moveDragBox(x, y);
                        return;
                     case 5:
                        x = this.endBoxX - this.boxWidth;
                        break;
                     case 6:
                        y = this.startBoxY + this.boxHeight;
                        break;
                     case 7:
                        y = this.endBoxY - this.boxHeight;
                        break;
                     case 8:
                        x = this.startBoxX + this.boxWidth;
                        break;
                     default:
                        break;
                     }
                  }

                  this.handleDrag(x, y);
               }
            }
         } else {
            this.mouseDown = false;
         }
      }

   }

   void setLightPenMode(boolean lpEnabled) {
      if (!lpEnabled) {
         this.currentMouseCursor = 9;
         this.screen.setCursor(this.cursors[this.currentMouseCursor]);
      }

      this.mouseCursor = this.currentMouseCursor;
   }

   void setShowURLsMode(String mode) {
      int newMode = this.currentShowURLsMode;
      if (mode.equals("underlineURLs")) {
         newMode = 1;
      } else if (mode.equals("buttonURLs")) {
         newMode = 2;
      } else if (mode.equals("disableURLs")) {
         newMode = 0;
      }

      if (newMode != this.currentShowURLsMode) {
         this.currentShowURLsMode = newMode;
         if (this.currentShowURLsMode == 0) {
            System.arraycopy(ZEROPLANE, 0, this.isHotspot, 0, this.isHotspot.length);
         }

         this.refreshScreen();
      }

   }

   void setHideUnprotectedURLsMode(boolean set) {
      boolean isUpdate = set != this.noUnProtected;
      this.noUnProtected = set;
      if (isUpdate) {
         this.refreshScreen();
      }

   }

   public void setHotspotCursor(boolean mouseOnHotspot) {
      if (!mouseOnHotspot) {
         if (!this.screen.isLightPenMode()) {
            this.currentMouseCursor = 9;
            this.screen.setCursor(this.cursors[this.currentMouseCursor]);
         }
      }

   }

   protected int getClipboardBufferSize(int clipboardBufferLength) {
      return clipboardBufferLength;
   }

   protected void setMouseEnabled(boolean enabled) {
      this.mouseEnabled = enabled;
   }

   protected void setCursorVisible(boolean set) {
      this.cursorVisible = set;
   }

   protected boolean isDBCS2ndChar(int x, int y) {
      return false;
   }

   boolean isLineAttribute(char[] field, int p) {
      return false;
   }

   boolean isLineAttribute(int row, int col) {
      return false;
   }

   char getLineAttribute(char[] field, int p) {
      return 0;
   }

   protected void renderLineAttributechars(GC offscreen_gc, char[] clText, int pscStart, int length, int startX, int startY, org.eclipse.swt.graphics.Color color_prev_fg, org.eclipse.swt.graphics.Color color_prev_bg, boolean reverse, int sx, int sy, int ascent, boolean prevIsUnderline, char attrs) {
   }

   public boolean drawHotspotUnderline(GC gc, int startX, int startY, int endX, int endY) {
      return false;
   }

   public int adjustRTL(int value) {
      return value;
   }

   public void paintControl(PaintEvent e) {
      GC gc = e.gc;
      if (!this.resized) {
         gc.drawImage(this.offimage, 0, 0);
      } else {
         this.setScreenInitialized(false);
         this.changeCursor(false, false);
         if (this.screenWidth == 0 || this.screenHeight == 0) {
            this.screenWidth = this.screen.getSize().x;
            this.screenHeight = this.screen.getSize().y;
         }

         if (this.screenWidth != 0 && this.screenHeight != 0) {
            if (this.offimage != null) {
               this.offimage.dispose();
            }

            if (this.offscreen != null) {
               this.offscreen.dispose();
            }

            if (this.screenWidth > this.maxWidthSoFar) {
               this.maxWidthSoFar = this.screenWidth;
            }

            if (this.screenHeight > this.maxHeightSoFar) {
               this.maxHeightSoFar = this.screenHeight;
            }

            this.offimage = this.createImage(this.maxWidthSoFar, this.maxHeightSoFar);
            this.offscreen = new GC(this.offimage);
            this.clearScreen();
            if (this.psReset) {
               this.updateGraphicsServices();
               this.psReset = false;
            }

            this.resetOffscreen(this.offscreen);
            this.resized = false;
            this.setScreenInitialized(true);
            if (this.aCodePage == null) {
               ;
            } else {
               this.updateScreen(new PSEvent(this.ps, new ECLPSEvent(this.ps, 1)));
               if (this.dragBox) {
                  this.resizeDragBox();
               }

               this.changeCursor(true, false);
               gc.drawImage(this.offimage, 0, 0);
            }
         } else {
            this.repaint();
         }
      }
   }

   private Font createFont(String fontNameSpec, int fontStyle, int pointSize, Font oldFont) {
      if (oldFont != null && !oldFont.isDisposed()) {
         oldFont.dispose();
      }

      Font newFont = new Font(this.getDisplay(), fontNameSpec, pointSize, 0);
      newFont.getFontData();
      return newFont;
   }

   protected FontMetrics getFontMetrics(Font f) {
      GC gc = new GC(this);
      gc.setFont(f);
      FontMetrics mets = gc.getFontMetrics();
      gc.dispose();
      return mets;
   }

   public void repaint() {
      this.redraw();
   }

   public void redraw() {
      super.redraw();
   }

   private void computeMetricStuff(Font fontToUse) {
      GC gc = new GC(this);
      gc.setFont(fontToUse);
      FontMetrics mets = gc.getFontMetrics();
      this.sx = gc.stringExtent("i").x;
      this.sy = mets.getHeight();
      this.sy = gc.stringExtent("i").y;
      this.ascent = mets.getAscent();
      this.descent = mets.getDescent();
      this.leading = mets.getLeading();
      this.dy = this.descent + this.leading;
      if (this.sy != this.ascent + this.dy) {
         this.ascent = this.sy - this.dy;
      }

      gc.dispose();
   }

   public void dispose() {
      if (this.offscreen != null) {
         this.offscreen.dispose();
      }

      if (this.offimage != null) {
         this.offimage.dispose();
      }

      this.offscreen = null;
      this.offimage = null;
      int index;
      if (this.colorArray != null) {
         for(index = 0; index < this.colorArray.length; ++index) {
            this.colorArray[index].dispose();
         }

         this.colorArray = null;
      }

      if (this.bgColorArray != null) {
         for(index = 0; index < this.bgColorArray.length; ++index) {
            this.bgColorArray[index].dispose();
         }

         this.bgColorArray = null;
      }

      if (this.cursors != null) {
         for(index = 0; index < this.cursors.length; ++index) {
            if (this.cursors[index] != null) {
               this.cursors[index].dispose();
            }
         }

         this.cursors = null;
      }

      if (this.font != null) {
         this.font.dispose();
         this.font = null;
      }

      if (this.customBlue != null) {
         this.customBlue.dispose();
         this.customBlue = null;
      }

      super.dispose();
   }

   public void repaint(long tm, int x, int y, int w, int h) {
      super.redraw(x, y, w, h, true);
   }

   public void repaint1(int x, int y, int w, int h) {
      super.redraw(x, y, w, h, true);
   }

   public Image createImage(int width, int height) {
      return new Image(this.getDisplay(), width, height);
   }

   public void setBounds(int x, int y, int width, int height) {
      super.setBounds(x, y, width, height);
   }

   protected boolean isDisplayable(char fieldAttributes, int sessionType) {
      boolean isDisplayable = true;
      if (sessionType == 1 || sessionType == 4) {
         fieldAttributes = (char)(fieldAttributes | 192);
         isDisplayable = 8 != (fieldAttributes & 8) || 4 != (fieldAttributes & 4);
      } else if (sessionType == 2) {
         isDisplayable = 64 == (fieldAttributes & 64);
      }

      return isDisplayable;
   }
}
