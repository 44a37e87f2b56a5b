/*
 * Draws a terminal session's one-line status area under the screen text. The text lives in a
 * character buffer, oiaString, and is rendered through an off-screen image. Status changes arrive
 * through update(sysType, ctrlBits, insertStr) and cursor changes through update(ECLPS). Both
 * write characters at fixed buffer positions with insertString and then call draw, which renders
 * that range into the image and invalidates only those pixels. paintControl rebuilds the image
 * whenever resized is set, marks the control initialized, redraws every region and copies the
 * image to the screen; draw does nothing before that first rebuild.
 */
package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ScreenOIA extends Composite implements MouseListener, PaintListener {
	private static final String Copyright = "Copyright Acme 2004, 2005";
	static final String copyright = "Licensed Materials - Property of Acme\n5648-D70\n(C)Copyright Acme Corp. 1996, 2002. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
	/**
	 * Pixels added to the font height to get the control's height. Outside print sessions, draw_
	 * also lowers the text by PADDING - 2.
	 */
	static final int PADDING = 6;
	protected Color customBlue;

	/**
	 * Buffer indexes of the cursor readout: page at 70-71, row at 73-75, '/' at 76 and column at
	 * 77-79. Everything up to 69 is drawn in the normal colors.
	 */
	static final int
	// Row positions for OIA
	NON_CURSOR_END_POS = 69,
	CURSOR_START_POS = 70, CURSOR_PAGE_START_POS = 70, CURSOR_PAGE_END_POS = 71,
	CURSOR_ROW_START_POS = 73, CURSOR_ROW_END_POS = 75, CURSOR_DIVIDER_POS = 76,
	CURSOR_COL_START_POS = 77, CURSOR_COL_END_POS = 79, CURSOR_END_POS = 79;
	
	public static final boolean DEBUG = false;

	private String tempString = null;

	// StringBuffer to hold the current OIA
	protected StringBuffer oiaString;

	protected String saveOiaStatus;
	protected int hostCtrlOiaSize;

	/**
	 * Mode of the status line. update switches it between 262144 and 65536, and while it is 65536
	 * only sysType 131072 writes text into the buffer.
	 */
	protected int oiaOwner = 262144;

	protected Screen screen; // The screen which handles this class

	private Font font;
	private int width, height; // The width in chars and the height in pixels
	private int sx, sy; // The width and height of the font

	/**
	 * Font metrics used for vertical placement; dy is descent plus leading.
	 */
	private int ascent, descent, leading, dy;

	private int xOffset = 0;

	// Initialization of the OIA
	private boolean initialized = false;
	/**
	 * When true, the next paintControl discards and rebuilds the off-screen image. setFont,
	 * setSize and refreshScreen set it.
	 */
	private boolean resized = true;
	private boolean hPrintSession = false; // Is the OIA used as part of the
											// proxy?
	private GC offOIA;
	private Image offimage;

	// Colors
	// fg + bg -> standard text
	protected Color fg;
	protected Color bg;

	// Fourth row colors
	protected Color rowColColor;
	protected Color colorDoNotEnter;

	// Predefined colors
	protected Color cWhite;
	protected Color cBlack;
	protected Color cRed;
	protected Color cBlue;
	protected Color cYellow;

	// Variables to maintain the current cursor position and to check if it has
	// changed
	int currCursorPos, row, col;

	// String to hold the converted row and column values from screen bean
	String rowStr;
	String colStr;
	
	// String to hold the converted page number
	String pageStr;
	
	// Page
	private int page;
	private int previousPage;

	// To maintain the last cursor position
	private int lastCursorPos = 0;

	// The raster font
	private RasterFont rf = null;

	protected String codePage;
	protected String sessType;

	protected ColorRemapModel model = null;

	/**
	 * Horizontal scroll in pixels. paintControl shifts the image left by this amount, and draw_
	 * repaints the whole control instead of one range when it is positive.
	 */
	protected int noUnits = 0;
	int mysize = 0;

	private boolean mouseEnabled = false;

	/**
	 * Constructor, set the colors
	 * 
	 * @param parent
	 * @param sessType
	 * @param codePage
	 */
	public ScreenOIA(Screen parent, String sessType, String codePage) {
		this(parent, sessType, codePage, null);
	}

	/**
	 * Constructor for changing colors
	 * 
	 * @param parent
	 * @param sessType
	 * @param codePage
	 * @param model
	 */
	public ScreenOIA(Screen parent, String sessType, String codePage,
			ColorRemapModel model) {
		// Colors must exist before init, which sets the background to bg.
		super((Composite)parent, SWT.NONE);

		this.sessType = sessType;
		this.codePage = codePage;
		this.model = model;

		setColorArray();
		initColors();
		init(parent);
		hPrintSession = false;
		addPaintListener(this);
		// Disposing the parent Screen disposes this control as well, which releases the off-screen
		// image, its GC and customBlue.
		parent.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(final DisposeEvent e) {
				dispose();
			}
		});
	}

	/**
	 * @param cmModel
	 */
	protected void setColorRemapModel(ColorRemapModel cmModel) {
		model = cmModel;
	}

	/**
	 * Create the ScreenOIA for a screen
	 * 
	 * @param parent
	 */
	public void init(Screen parent) {
		if (!hPrintSession)
			this.setBackground (bg);

		// Every field is written in place into this blank buffer, so its length bounds every
		// position. A write past the end throws StringIndexOutOfBoundsException from setCharAt.
		oiaString = new StringBuffer("                                                                                ");

		// Pick up the current screen
		screen = parent;

		// Use the raster font of the screen unless this is a print session
		if (!hPrintSession) {
			// Outside print sessions the Screen's raster font is preferred. The Screen's SWT font
			// is kept only when the Screen has no raster font.
			rf = screen.getRasterFont();
		}
        
		if (rf == null && !hPrintSession) {
			font = this.screen.getFont();
		}
		setSize(80);

		mouseEnabled = true;
	}

	public void setFont(Font font) {
		// Switching to an SWT font drops any raster font, and the new font is measured through a
		// temporary GC.
		resized = true;
		this.font = font;
		rf = null;
		computeFontStuff(font);

        super.setFont(font);
		return;
	}

	public void setFont(RasterFont rf) {
		this.rf = rf;
		resized = true;
		sx = this.rf.getWidth();
		sy = this.rf.getHeight();
		ascent = this.rf.getAscent();
		descent = this.rf.getDescent();
		leading = this.rf.getLeading();
		dy = descent + leading;
	}

	public void setSize(int s) {
		// Re-reads the Screen's font, raster if present and SWT otherwise, so the height follows
		// it; for example, a 16-pixel font height gives a control height of 22. The argument is
		// stored as width and passed straight to super.setSize, and mysize mirrors the height.
		if (!hPrintSession) {
			// Get the font from the screen and set it to the OIA
			if (screen.getRasterFont() == null) {
				setFont(screen.getSWTFont());
			} else
				setFont(screen.getRasterFont());
		} else
			setFont(font);

		resized = true;
		width = s;
		height = sy + PADDING;

		super.setSize(width, height);
		mysize = height;
		repaint();
	}

	public String getStatus() {
		return oiaString.toString();
	}

	public void insertString(String str, int startPos, int endPos) {
		// Copies str one character at a time from startPos. endPos is not used, so the length of
		// str alone decides how many positions change; for example, a one-character page string
		// written at 70 leaves 71 as it was.
		int j = startPos;
		for (int i = 0; i < str.length(); i++) {
			oiaString.setCharAt(j, str.charAt(i));
			j++;
		}
	}

	protected void refreshScreen() {
		resized = true;
		repaint();
	}

	private Dimension getActSize() {
		// In a print session the width is the character count times the font width. Otherwise it
		// is the ScreenText's actual size, so the image spans the text area.
		return hPrintSession ? new Dimension(width * sx, height)
				: screen.screenText.getActualScreenSize();
	}

	protected void myPaint(Graphics g) {
	}

	public void update(Graphics g) {
		myPaint(g);
	}

	public void setColorArray() {
		if (model != null) {
			// Pick off the colors from the Model
		}

		fg = cBlue;
		bg = cBlack;

		rowColColor = cWhite;
		colorDoNotEnter = cWhite;

	}

	public boolean isInitialized() {
		return initialized;
	}

	protected final void draw(int startPos, int endPos, Color fgColor, Color bgColor) {
		draw_(startPos, endPos, fgColor, bgColor);
	}

	// Draws the given part of the OIA string into the off-screen image
	protected void draw_(int startPos, int endPos, Color fgColor, Color bgColor) {
		int pad = hPrintSession ? 0 : PADDING - 2;

		// Nothing is rendered until paintControl has built the image. The buffer still holds the
		// text, so that first paint draws it.
		if (!initialized) {
			return;
		}
		// endPos is inclusive. Example: with sx = 9, the range 8-16 starts at x = 72 and covers 9
		// * 9 = 81 pixels.
		tempString = oiaString.toString().substring(startPos, endPos + 1);
		int x = startPos * sx + xOffset;
		int y = ascent + pad;
		// SWT's drawString takes the top of the text, so the SWT path draws at y = pad. The raster
		// path is given y - ascent, which is the same top.
		if (rf == null) {
			y = y - ascent;
		}

		int mySx = (endPos - startPos + 1) * sx;

		// Created here when a draw comes before any image exists. paintControl replaces it
		// whenever resized is set.
		if (offOIA == null) {
			offimage = createImage(getActSize().width, getSize().y);
			offOIA = new GC (offimage);
		}

		synchronized (offOIA) {
			if (rf != null) {
				rf.drawString(tempString, x, y - ascent, bgColor, fgColor,
						true, offOIA);
			} else {

				offOIA.setBackground(bgColor);

				offOIA.fillRectangle(x, pad, mySx, getSize().y);

				offOIA.setForeground(fgColor);

				offOIA.drawString(tempString, x, y);

			}

			// If were not scrolling, dont paint everything!
			if (noUnits <= 0) {
				// Only the changed cell range is invalidated; repaint ignores the timer argument.
				repaint(0, x, pad, mySx, sy);
			} else {
				repaint();
			}

		}
	}

	/**
	 * Two horizontal rules at y = 1 and 2 span the text width, above the text, which starts at y =
	 * pad.
	 */
	void drawLines() {
		offOIA.setForeground(fg);
		Dimension actSize = getActSize();

		offOIA.drawLine(0, 1, actSize.width, 1);
		offOIA.drawLine(0, 2, actSize.width, 2);
	}

	public void update(long sysType, long ctrlBits, String insertStr) {
		String savePrefix = "";

		if (isUseSpecialImage())
			savePrefix = "";

		// The values 32768, 65536, 131072 and 262144 are whole commands. Any other sysType is a
		// status change, decoded further below using ctrlBits.
		switch (new Long(sysType).intValue()) {
		case 32768:
			this.setVisible(false);
			return;
		case 65536:
			oiaOwner = 65536;
			this.setVisible(true);

			// Save the current status so it can be restored later
			saveOiaStatus = getStatus();

			// The saved text is what case 262144 puts back. The buffer is then blanked:
			// formatString pads one space with trailing spaces to the saved length.
			hostCtrlOiaSize = saveOiaStatus.length();
			insertString(formatString(new String(" "), hostCtrlOiaSize, 1), 0,
					hostCtrlOiaSize - 1);

			draw(0, hostCtrlOiaSize - 1, fg, bg);
			return;
		case 131072:
			// Only the host may write while it owns the OIA
			if (oiaOwner == 65536) {
				// Text longer than the saved length is cut to one less than it; for example, 90
				// characters against an 80-character buffer become 79, drawn over 0-78.
				int len = insertStr.length() - 1;
				if (insertStr.length() > hostCtrlOiaSize) {
					insertStr = insertStr.substring(0, hostCtrlOiaSize - 1);
					len = hostCtrlOiaSize - 1;
				}
				insertString(insertStr, 0, len);
				draw(0, len, fg, bg);
			}
			return;
		case 262144:
			oiaOwner = 262144;

			// We need to repaint the OIA
			if (saveOiaStatus != null) {
				// Restores the saved text, then writes the latest page, row and column strings
				// over it. While the mode was 65536, cursor updates changed only those strings,
				// not the buffer.
				insertString(saveOiaStatus, 0, hostCtrlOiaSize - 1);
				draw(0, NON_CURSOR_END_POS, fg, bg);
				insertString(pageStr, CURSOR_PAGE_START_POS, CURSOR_PAGE_END_POS);
				insertString(rowStr, CURSOR_ROW_START_POS, CURSOR_ROW_END_POS);
				insertString(colStr, CURSOR_COL_START_POS, CURSOR_COL_END_POS);
				draw(CURSOR_START_POS, CURSOR_END_POS, rowColColor, bg);
				saveOiaStatus = null;
			}

			setVisible(true);
			return;
		default:
			if (oiaOwner == 65536) {
				return;
			}

			// Status bits (0x7fe0) select the lock / communication area
			if (((ctrlBits & 0xFFFFFFFFFFFF801FL) != ctrlBits)) {

				// Reached when ctrlBits has any bit of 0x7FE0 set, because the mask above clears
				// exactly those bits. The sysType bits in 0x7FE0 then pick what fills 8-16, or
				// 18-24 for 128. A value with more than one such bit falls to the default case.
				switch (new Long(sysType).intValue()
						& 0x7fe0) {

				case 32:
					colorDoNotEnter = cWhite;
					if (!isUseSpecialImage()) {
						insertString("" + "", 8, 16);
					} else {
						insertString(savePrefix + "" + "", 8, 16);
					}
					draw(8, 16, colorDoNotEnter, bg);
					break;

				case 64:
					colorDoNotEnter = cWhite;
					insertString(savePrefix + " SYSTEM ", 8, 16);
					draw(8, 16, colorDoNotEnter, bg);
					break;

				// This case writes to 18-24 in fg and leaves 8-16 and colorDoNotEnter as they
				// were.
				case 128:
					if (!isUseSpecialImage()) {
						insertString("COMM" + insertStr, 18, 24);
					} else {
						insertString("" + insertStr, 18, 24);
					}
					draw(18, 24, fg, bg);
					break;
				case 256:
					colorDoNotEnter = cYellow;
					insertString(savePrefix + " PROG" + insertStr, 8, 16);
					draw(8, 16, colorDoNotEnter, bg);
					break;
				case 512:
					colorDoNotEnter = cRed;
					if (!isUseSpecialImage()) {
						insertString(savePrefix + "" + "", 8, 16);
					} else {
						insertString(savePrefix + "" + "", 8, 16);
					}
					// In light pen mode the buffer changes, but the range is not rendered until
					// the next full paint.
					if (screen != null && !screen.isLightPenMode()) {
						draw(8, 16, colorDoNotEnter, bg);
					}
					break;
				case 1024:
					colorDoNotEnter = cRed;
					insertString(savePrefix + "" + "", 8, 16);
					draw(8, 16, colorDoNotEnter, bg);
					break;
				case 2048:
					colorDoNotEnter = cRed;
					insertString(savePrefix + " ? +    ", 8, 16);
					draw(8, 16, colorDoNotEnter, bg);
					break;
				case 4096:
					colorDoNotEnter = cRed;
					if (!isUseSpecialImage()) {
						insertString(savePrefix + "" + "", 8, 16);
					} else {
						insertString(savePrefix + "" + "", 8, 16);
					}
					draw(8, 16, colorDoNotEnter, bg);
					break;
				case 8192:
					colorDoNotEnter = cRed;
					insertString(savePrefix + "" + "", 8, 16);
					draw(8, 16, colorDoNotEnter, bg);
					break;
				case 16384:
					colorDoNotEnter = cRed;
					insertString(savePrefix + "" + "", 8, 16);
					draw(8, 16, colorDoNotEnter, bg);
					break;
				default:
					// Dont do anything, i.e. leave what ever was previously
					// written
					if ((ctrlBits & 0x0100L) == 0L) {
						// Runs only when ctrlBits bit 0x0100 is clear; otherwise the earlier text
						// in 8-24 stays.
						insertString("                 ", 8, 24);
						draw(8, 24, fg, bg);
					}
					break;
				}

			} else {
				// Here ctrlBits must equal one single flag. Each case writes one or a few cells
				// and renders a fixed range, most often 0-6. Values with no case change nothing.
				switch (new Long(ctrlBits).intValue()) {
				case 0x80000000:
					insertString(insertStr, 3, 3);
					draw(0, 6, fg, bg);
					break;
				case 1:
					insertString(insertStr, 0, 0);
					draw(0, 6, fg, bg);
					break;
				case 2:
					if (!isUseSpecialImage()) {
						insertString("" + "", 1, 1);
					} else {
						insertString("" + "", 1, 1);
					}
					insertString(insertStr.toLowerCase(), 6, 6);
					draw(0, 6, fg, bg);
					break;
				case 4:
				case 8:
				case 16: {
					if (isUseSpecialImage()) {
						if (insertStr.charAt(0) == '*') {
							insertStr = "";
						}
						if (insertStr.charAt(0) == '?') {
							insertStr = "";
						}
						if (insertStr.charAt(0) == 'p') {
							insertStr = "";
						}
					}

					insertString(insertStr, 2, 2);
					draw(0, 6, fg, bg);
				}
					break;
				case 32768: {
					int insertModePos = 51;
					// The same bit in sysType decides on or off. Position 51 shows the state, and
					// outside print sessions ScreenText's insert mode is set to match.
					if ((sysType & 0x8000L) == 32768L) {
						if (!isUseSpecialImage()) {
							insertString("^", insertModePos, insertModePos);
						} else {
							insertString("" + "", insertModePos, insertModePos);
						}
						if (!hPrintSession) {
							screen.screenText.setInsert(true);
						}
					} else {
						insertString(" ", insertModePos, insertModePos);
						if (!hPrintSession) {
							screen.screenText.setInsert(false);
						}
					}
					draw(insertModePos, insertModePos, fg, bg);
				}
					break;

				case 131072: {
					int pos = 36;
					if ((sysType & 0x20000L) == 131072L) {
						insertString("", pos, pos + 2);
					} else {
						insertString("   ", pos, pos + 2);
					}
					draw(pos, pos + 2, fg, bg);
				}
					break;

				case 262144:
					if ((sysType & 0x40000L) == 262144L) {
						insertString("", 53, 55);
					} else {
						insertString("   ", 53, 55);
					}
					draw(53, 55, fg, bg);
					break;

				case 4194304:
					if ((sysType & 0x400000L) == 4194304L) {
						insertString("", 25, 26);
					} else {
						insertString("  ", 25, 26);
					}
					draw(25, 27, fg, bg);
					break;
				case 1073741824:
					if (!isUseSpecialImage()) {
						insertString("" + "", 1, 1);
					} else {
						insertString("" + "", 1, 1);
					}
					if (insertStr != null) {
						insertString(insertStr.toLowerCase(), 6, 6);
					}
					draw(0, 6, fg, bg);
					break;
				}
				return;
			}

		}
	}

	public void update(ECLPS eclPS) {
		currCursorPos = eclPS.GetCursorPos();
		row = eclPS.GetCursorRow();
		col = eclPS.GetCursorCol();
        page = eclPS.getCurrentPage();
            
		// Repeated updates with an unchanged cursor position and page return here without touching
		// the buffer.
		if (lastCursorPos == currCursorPos && previousPage == page) {
			return;
		} else {

			// Set the page string
            if (page < 0) {
                // A negative page shows two blanks. Otherwise the page is shown one-based, for
                // example page 0 as "1".
                pageStr = "  ";
            } else {
                pageStr = ""+Integer.toString(page+1);
            }
            
			// Set the row string
			if (row > 99) {
				// Rows above 99 fill all three digits. Smaller rows get a leading space and two
				// zero-padded digits, for example 5 becomes " 05". Columns are zero-padded to
				// three, for example 7 becomes "007", so both fields stay three wide.
				rowStr = formatString(String.valueOf(row), 3, 0);
			} else {
				rowStr = " " + formatString(String.valueOf(row), 2, 0);
			}
			// Set the column string
			colStr = formatString(String.valueOf(col), 3, 0);
			
			// The buffer and image change only when the mode is 262144. The strings are refreshed
			// in every mode, so case 262144 of update can restore them.
			if (oiaOwner == 262144) {
				insertString(pageStr, CURSOR_PAGE_START_POS, CURSOR_PAGE_END_POS);
				insertString(rowStr, CURSOR_ROW_START_POS, CURSOR_ROW_END_POS);
				oiaString.setCharAt(CURSOR_DIVIDER_POS, '/');
				insertString(colStr, CURSOR_COL_START_POS, CURSOR_COL_END_POS);
				draw(CURSOR_START_POS, CURSOR_END_POS, rowColColor, bg);
			}

			lastCursorPos = currCursorPos;
            previousPage = page;
		}
	}

	private boolean isUseSpecialImage() {
		// True only when this control holds a raster font and the Screen does not report one set,
		// or there is no Screen.
		if (screen != null && screen.isSetRasterFont()) return false;

		if (rf != null) {
				return true;
		}
		return false;
	}

	// ------------
	// Note: targetCase 0 - used for filling the 'oiaString' ("converting hex cursor position to string format")
	//       targetCase 1 - used for filling the whitespace area on the 4th line ("converting the reset status to string")
	// ------------
	private String formatString(String str, int targetLength, int targetCase) {
		// Cuts str to targetLength or pads it up to that length. Case 0 adds leading zeros ("7", 3
		// gives "007"); any other case adds trailing spaces ("ab", 4 gives "ab  ").
		StringBuffer result;

		int currLen = str.length();
		result = new StringBuffer();
		String tmpString;

		if (currLen == targetLength) {
			return str.toString();
		} else if (currLen > targetLength) {
			// String should be chopped
			tmpString = str.toString().substring(0, targetLength);
			return tmpString;
		} else {
			if (targetCase == 0) {
				for (int i = targetLength; currLen < i; i--) {
					result.append('0');
				}
				result.append(str);
			} else {
				result.append(str);
				for (int i = targetLength; currLen < i; i--) {
					result.append(' ');
				}
			}
		}
		return result.toString();
	}

	/**
	 * These java.awt.event.MouseEvent handlers do nothing beyond the mouseEnabled check.
	 */
	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
		if (!mouseEnabled) {
			return;
		}
	}

	public void mouseClicked(MouseEvent e) {
		if (!mouseEnabled) {
			return;
		}
	}

	public void mouseMoved(MouseEvent e) {
		if (!mouseEnabled) {
			return;
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (!mouseEnabled) {
			return;
		}
	}

	public void mouseEntered(MouseEvent e) {
		if (!mouseEnabled) {
			return;
		}
	}

	public void mouseExited(MouseEvent e) {
		if (!mouseEnabled) {
			return;
		}
	}

	protected void setMouseEnabled(boolean b) {
		mouseEnabled = b;
	}

	public boolean isManagingFocus() {
		return true;
	}

	public void paintControl(final PaintEvent e) {
		GC gc = e.gc;
		// A pending resize rebuilds the image at the text width by this control's height and fills
		// it with bg. With initialized now set, all four regions are rendered again, so buffer
		// changes made before this point appear.
		if (resized) {
			Dimension actSize = getActSize();
            // The old image and GC are disposed before being replaced, since SWT images and GCs
            // hold native resources.
            if (offimage!=null) offimage.dispose();
            if (offOIA!=null) offOIA.dispose();
            
			offimage = createImage(actSize.width, getSize().y);
			
			offOIA = new GC(offimage);
			
			offOIA.setBackground(bg);
			offOIA
					.fillRectangle(0, 0, actSize.width,
							getSize().y);
			if (font != null ) {
				if (!font.isDisposed()) offOIA.setFont( font );
			}
			resized = false;
			initialized = true;
			if (!hPrintSession)
				drawLines();
			draw(0, 7, fg, bg);
			draw(8, 16, colorDoNotEnter, bg);
			draw(17, NON_CURSOR_END_POS, fg, bg);
			draw(CURSOR_START_POS, CURSOR_END_POS, rowColColor, bg);
		}
		// Locks the same GC object that draw_ locks while copying, and shifts the image left by
		// noUnits pixels.
		synchronized (offOIA) {
			gc.drawImage((Image) offimage, -noUnits, 0);
		}
	}

	// Initialize default colors
	private void initColors() {

		// customBlue is the only color created here, so it is the only one dispose releases. SWT
		// system colors belong to the Display and must not be disposed.
		customBlue = new Color( getDisplay(),  120, 144, 240);
        
		fg = customBlue;
		bg = getDisplay().getSystemColor(SWT.COLOR_BLACK);

		rowColColor = getDisplay().getSystemColor(SWT.COLOR_WHITE);
		colorDoNotEnter = getDisplay().getSystemColor(SWT.COLOR_WHITE);

		// predefined colors
		cWhite = getDisplay().getSystemColor(SWT.COLOR_WHITE);
		cBlack = getDisplay().getSystemColor(SWT.COLOR_BLACK);
		cRed = getDisplay().getSystemColor(SWT.COLOR_RED);
		cYellow = getDisplay().getSystemColor(SWT.COLOR_YELLOW);
		cBlue = getDisplay().getSystemColor(SWT.COLOR_BLUE);

	}

    protected FontMetrics getFontMetrics(Font f) {
        // Uses a temporary GC on this control, disposed before returning.
        GC gc = new GC( this );
        gc.setFont(f);
        FontMetrics fm = gc.getFontMetrics();
        gc.dispose();
        return fm;
    }

    

    private void computeFontStuff(Font f) {
		f.getFontData();
		// sx and sy come from the GC's string extent, and ascent, descent and leading from the
		// font metrics. They feed draw_ positions and the height set by setSize.
		GC gc = new GC( this);
		gc.setFont(f);
		FontMetrics fm = gc.getFontMetrics();
		this.sx = gc.stringExtent("").x;
		this.sy= gc.stringExtent("").y;
		this.ascent = fm.getAscent();
		this.descent = fm.getDescent();
		this.leading = fm.getLeading();
		this.dy = descent + leading;
		gc.dispose();
	}

    public void repaint() {
		redraw();
	}

	public void repaint(long timer, int x, int y, int w, int h) {
		// The timer argument is ignored; the final true also redraws children in the area.
		super.redraw(x, y, w, h,true);
	}

	public void repaint1(int x, int y, int w, int h) {
		super.redraw(x, y, w, h, true);
	}
	
	public Image createImage(int width, int height) {
		return new Image( getDisplay() , width , height);
	}
	
	public void dispose() {
		// Nulling the fields after disposal keeps a second call from disposing the image, GC or
		// customBlue again.
		if (offimage!=null) offimage.dispose();
		if (offOIA !=null ) offOIA.dispose();
        
		offimage = null;
		offOIA = null;
		if (customBlue!=null) { 
			customBlue.dispose();
			customBlue=null;
		}
		super.dispose();
	}

	public void setBounds(int a, int b, int c, int d) {
		super.setBounds(a,b,c,d);
	}

	public void mouseDoubleClick(org.eclipse.swt.events.MouseEvent e) {
	}

	public void mouseUp(org.eclipse.swt.events.MouseEvent e) {
		if (!mouseEnabled) {
			return;
		}
        
		// Presses and releases are passed to Screen.refireMouseEvent with this control as source.
		// The third argument is true for a release and false for a press, and a press also calls
		// unMark on the Screen.
		screen.refireMouseEvent(e, false, true,this);     
	}

	public void mouseDown(org.eclipse.swt.events.MouseEvent e) {
		if (!mouseEnabled) {
			return;
		}
		screen.refireMouseEvent(e, false, false, this);
		screen.unMark();
	}

}
