/*
 * Renders a host terminal presentation space that can hold double-byte characters onto an SWT
 * off-screen GC, extending ScreenText with DBCS-aware cell widths. setCodePage records the session
 * code page and picks a font, preferring a locale-matched face whose glyph widths prove it
 * monospaced. updateScreen fetches the changed region from the presentation space and passes it to
 * updateOffScreen, which groups cells with equal attributes into runs, draws each run's background
 * and text, and registers blink spans. drawSpecialAttributes then overlays intensity ticks,
 * hotspot underlines and grid lines. Hotspot arrays, blink state and the cell metrics sx, sy and
 * ascent are inherited fields shared by all of these steps.
 */
package com.ibm.etools.terminal.beans.DBCS;

import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenText;

import java.util.Locale;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class ScreenTextDBCS extends ScreenText
{
	private static final String Copyright = "Copyright Example Vendor 2004, 2005";

	/**
	 * Candidate fonts tried first under code page 1388, one chosen per default-locale language;
	 * each is still kept only if installed and measured monospaced.
	 */
	private static final String WORLD_TYPE_FONT_TRADITIONAL = "Monotype Sans Duospace WT TC";

	private static final String WORLD_TYPE_FONT_SIMPLIFIED = "Monotype Sans Duospace WT SC";

	private static final String WORLD_TYPE_FONT_JAPAN = "Monotype Sans Duospace WT J";

	private static final String WORLD_TYPE_FONT_KOREAN = "Monotype Sans Duospace WT K";

	private static final String Microsoft_GB18030 = "SimSun-18030";
	/**
	 * Cached result of the monospaced font search; empty means no font has been accepted yet, so
	 * the search runs again on the next call.
	 */
	private String fontName = ""; //$NON-NLS-1$
	
	/**
	 * When set, gates debug prints of startX for one pass of updateOffScreen, which clears it at
	 * the end.
	 */
	boolean doOnce = false;

	/**
	 * 
	 * @param parent
	 *            Screen Get one parent and get display through it.
	 * @param ps
	 *            ECLPS
	 */
	public ScreenTextDBCS(Screen parent, Object ps)
	{
		// Adds the value 4 to the inherited blinkPSAttributes mask; the second constructor does
		// the same, so both creation paths share this mask.
		super(parent, ps);
		blinkPSAttributes |= 4;
	}

	/**
	 * 
	 * @param parent
	 * @param psi
	 * @param rmcc
	 * @param rmbl
	 */
	public ScreenTextDBCS(Screen parent, Object psi, ColorRemapModel rmcc, BlinkRemapModel rmbl)
	{
		super(parent, psi, rmcc, rmbl);
		blinkPSAttributes |= 4;
	}

	@Override
	protected void setCodePage(ECLSession sess)
	{
		// codePageString must be set before IsMonospacedFont runs, because that search picks its
		// candidate list by comparing it with "1388".
		aCodePage = SessionAccessor.getCodePage(sess);
		codePageString = Integer.toString(sess.GetCodePage());
		// A monospaced match found by the search wins; otherwise the inherited font_name is used,
		// and font sizes are recomputed before the font is applied in either branch.
		if (IsMonospacedFont())
		{
			updateFontSizes(fontName);			
			setCurrentFont(fontName, font_style, font_size, null);	
		}
		else
		{
			updateFontSizes(font_name);			
			setCurrentFont(font_name, font_style, font_size, null);			
		}
	}

	private boolean IsMonospacedFont()
	{
		// The search runs only while no font has been cached; once fontName holds a name the
		// method returns true immediately.
		if (fontName.equals("")) { //$NON-NLS-1$
			String lang = ""; //$NON-NLS-1$
			Locale locale = Locale.getDefault();
			String language = locale.getLanguage().toLowerCase();
			String country = locale.getCountry().toLowerCase();
			String fontNames[] = null;
			// Candidate lists are ordered by preference. For example, code page 1388 with locale
			// zh_TW yields the traditional font, then SimSun-18030, then Courier New, while code
			// page 1388 with an unmatched language skips straight to SimSun-18030.
			if (codePageString.equals("1388"))
			{
				if (language.equals("ko"))
					lang = WORLD_TYPE_FONT_KOREAN;
				else if (language.equals("ja"))
					lang = WORLD_TYPE_FONT_JAPAN;
				else if (language.equals("zh") && country.equals("tw"))
					lang = WORLD_TYPE_FONT_TRADITIONAL;
				else if (language.equals("zh"))
					lang = WORLD_TYPE_FONT_SIMPLIFIED;

				if (!lang.equals(""))
				{
					if (lang.equals(WORLD_TYPE_FONT_SIMPLIFIED))
					{
						fontNames = new String[] { lang, Microsoft_GB18030,
								"\u65b0\u5b8b\u4f53-18030", "Courier New"};
					}
					else if (lang.equals(WORLD_TYPE_FONT_JAPAN))
					{
						//Japanese
						fontNames = new String[] { lang, Microsoft_GB18030,
								"\u65b0\u5b8b\u4f53-18030", "\uFF2D\uFF33 \u660E\u671D", "\uFF2D\uFF33 \u30B4\u30B7\u30C3\u30AF", "Courier New"};
					}
					else
					{
						fontNames = new String[] { lang, Microsoft_GB18030,
								"Courier New" };
					}
				}
				else
				{
					fontNames = new String[] { Microsoft_GB18030,
							"Courier New"};
				}
			}
			else
			{
				// Outside code page 1388, Japanese and Korean locales try their own local font
				// names before Courier New; all other locales try Courier New alone.
				if (language.equals("ja"))
				{
					fontNames = new String[] { "\uFF2D\uFF33 \u660E\u671D", "\uFF2D\uFF33 \u30B4\u30B7\u30C3\u30AF", "Courier New"};
				}
				else if (language.equals("ko"))
				{
					fontNames = new String[] { "\uAD74\uB9BC\uCCB4", "\uBC14\uD0D5", "Courier New"};
				}
				else
				{
					fontNames = new String[] { "Courier New" };
				}
			}
			// Lists scalable fonts of every face name; one face can appear in several FontData
			// entries and each is tested.
			FontData fData[] = getDisplay().getFontList(null, true);
			// Candidates are tried in list order and the first face that passes the width test is
			// cached, so list order sets priority.
			for (int i = 0; i < fontNames.length; i++)
				for (int j = 0; j < fData.length; j++)
				{
					if (fontNames[i].equals(fData[j].getName()))
					{
						// A temporary Font and GC measure the font; both are disposed before the
						// test result is used so no native handles are kept.
						Font fnt = new Font(getDisplay(), fData[j]);
						GC gc = new GC(this);
						gc.setFont(fnt);
						int a = gc.stringExtent("i").x;  //$NON-NLS-1$
						int b = gc.stringExtent("W").x;    //$NON-NLS-1$
						fnt.dispose();
						gc.dispose();
						// Equal widths for a narrow and a wide Latin glyph are the test for a
						// fixed-pitch face; a proportional font returns different widths.
						if (b == a)
						{
							fontName = fData[j].getName();
							return true;
						}
					}
				}
			// No candidate passed, so fontName stays empty and the caller falls back to the
			// inherited font.
			return false;
		}
		else
			return true;
	}

	/*
	 * Get screen update from PS and update offscreen.
	 */
	@Override
	public void updateScreen(PSEvent e)
	{
		ECLPSUpdate psUpdate = null;

		// A change in presentation space size resizes the screen before any update is applied, so
		// row and column arithmetic below uses the new geometry.
		if (screenSize != ps.GetSize()) // Resize
			setScreenSize(ps.GetSizeRows(), ps.GetSizeCols());
		// Events reaching past the current screen size are ignored.
		if (screenSize < e.getEnd())
			return;
		int initStart = e.getStart();
		try
		{
			// The length is inclusive of both ends; for example start 81 and end 160 request 80
			// positions.
			psUpdate = ps.GetScreen(initStart, e.getEnd() - initStart + 1, 557, screen.isHiddenFieldDisplay());
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}

		if (psUpdate.GetLength() != 0)
		{
			// Clearing blinkUpdate marks this as a content update, so updateOffScreen recomputes
			// hotspots, stops blinking and hides the cursor while drawing.
			blinkUpdate = false;
			updateOffScreen(psUpdate, offscreen, false);
		}
		// The cursor is moved and the widget repainted even when the update carried no cells.
		setCursor(psUpdate.GetCursorRow(), psUpdate.GetCursorCol());
		repaint();
	}

	@Override
	public void updateOffScreen(ECLPSUpdate psUpdate, GC gc, boolean forceRedraw)
	{
		int startRow = 0;
		int startCol = 0;
		// Colour attributes and extended field attributes are parallel to the text, indexed by the
		// offset within this update (tlen below).
		char cAttr[] = psUpdate.GetColorAttributes();
		psUpdate.GetText();
		char runFieldsAttributes[] = psUpdate.GetExfield();
		char changedText[] = null;
		int runCol = 0;
		int sx = this.sx;
		int sy = this.sy;
		int ascent = this.ascent;
		// -1 means no run has been drawn yet, so the blink start position xxx1 is taken from
		// startCol instead.
		int startX = -1;
		int startY = 0;
		boolean oldReverse = false;
		boolean oldFill = false;
		boolean alwaysFill = false;
		Color fcolor = getDisplay().getSystemColor(2);
		Color oldFColor = getDisplay().getSystemColor(2);
		Color bcolor = getDisplay().getSystemColor(2);
		Color oldBColor = getDisplay().getSystemColor(2);
		boolean first_time = true;
		boolean oldProtect = false;
		Image graphic = graphicImage;
		boolean manageBlink = true;
		boolean oldblink = false;
		boolean oldCellHotSpot = false;
		boolean oldCellHotSpotFlag = false;
		char characterToRunHotSpot = 0;
		// Set while a surrogate pair is pending in putChar
		boolean surrogatePair = false;
		if (doOnce) System.out.println("(0)startX - " + startX); //$NON-NLS-1$
		// Blink-only passes skip hotspot work because the screen text has not changed.
		if (!blinkUpdate)
		{
			// Figure out if any of the previous hotspots have been modified.
			findHotSpots(psUpdate);
			
			// GetStart is one-based; start is a zero-based screen offset into the hotspot arrays.
			int start = psUpdate.GetStart() - 1;
			try
			{
				// If the first changed cell lies in a hotspot, or hotspots were removed, the
				// update is widened so whole hotspots are redrawn and stale underlines cleared.
				if (32 == (isHotspot[start] & 0x20) || oldNumHotSpots > numHotSpots)
				{
					// Hotspots may span several lines, so fetch again from the start of the hotspot run.
					if (oldNumHotSpots > numHotSpots)
						start = 0;
					else
					{
						// Walks back while the preceding cell is a hotspot now or was one before,
						// reaching the first cell of the run.
						while (start > 0 && (32 == (isHotspot[start - 1] & 0x20) || 32 == (prevIsHotspot[start - 1] & 0x20)))
							start--;
					}
					// Refetches from that start to the end of the screen; for example start 100 on
					// a 1920-cell screen fetches positions 101 through 1920, which is 1820 cells.
					// Any exception leaves the original update in use.
					psUpdate = ps.GetScreen(start + 1, ps.GetSize() - start, 573, screen.isHiddenFieldDisplay());
					cAttr = psUpdate.GetColorAttributes();
					psUpdate.GetText();
					runFieldsAttributes = psUpdate.GetExfield();
				}
			}
			catch (Exception ex)
			{}
		}

		if (blinkRemapModel != null)
		{
			// Any nonzero remap state turns off blink management for this pass.
			if (blinkRemapModel.getState() != 0)
				manageBlink = false;
			if (blinkRemapModel.getState() == 2);
		}
		if (forceRedraw)
			manageBlink = false; // Make Sure no Blink fields on Redraw

		if (!blinkUpdate)
		{
			// Content updates stop running blink and hide the cursor before drawing; both are
			// restored after drawing near the end of this method.
			if (blinkWasOn)
				stopBlink();
			changeCursor(false, false);
		}

		int length, index, blinkBase = 0, hotSpotBase = 0;

		// Without a background image every cell background is filled with a colour instead of
		// being copied from the image.
		if (graphic == null)
		{
			oldFill = true;
			alwaysFill = true;
		}

		length = psUpdate.GetLength();
		// index is the absolute zero-based screen offset; blinkBase and hotSpotBase stay fixed at
		// the update start while tlen counts cells within the update.
		index = blinkBase = psUpdate.GetStart() - 1;
		hotSpotBase = psUpdate.GetStart() - 1;
		// An empty update returns here, before special attributes, the cursor or blink are
		// restored.
		if (length == 0)
		{
			if (forceRedraw)
			{
				if (screen.traceLevel >= 2)
				{
					screen.traceMessage(className + "." + "updateOffScreen " + "nothing available to print."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			return;
		}

		int tlen = 0;
		char putChar[] = new char[length];
		int runRun = 0;
		char tdata[];
		// On the off phase of a blink pass (blinkRound false) blank text is drawn so blinking
		// characters disappear; otherwise real text and DBCS data are used.
		if (blinkUpdate && !blinkRound)
		{
			tdata = new char[length];
			System.arraycopy(BLANKTEXT, 0, tdata, 0, length);
		}
		else
		{
			tdata = psUpdate.GetText();
			changedText = psUpdate.GetDBCS();
			if (changedText == null)
				System.out.println("changedDBCS == null for [" + new String(tdata) + "]");//$NON-NLS-2$
		}

		if (!forceRedraw)
		{
			sx = this.sx;
			sy = this.sy;
			ascent = this.ascent;
		}
		if (!blinkUpdate && manageBlink)
		{
			// Clears blink registrations from the update start through its end so spans are
			// rebuilt by addBlink during this pass.
			int blinkLength = psUpdate.GetEnd() - hotSpotBase;
			clearBlinkFields(hotSpotBase, blinkLength);
		}

		int savRunStart = 0;

		for (; length > 0;)
		{
			// For example with 80 columns, index 165 gives row 2 and column 5; the modulo on rows
			// keeps the row inside the screen.
			int rRow = ((index / numberOfColumns) % numberOfRows);
			int rCol = (index % numberOfColumns);
			// A field counts as protected when its low three attribute bits equal 1.
			boolean protect = 1 == (runFieldsAttributes[tlen] & 7);
			int cellCount;
			boolean unprot;
			// DBCS characters in unprotected fields take two cells, in protected fields one; the
			// euro sign under code pages 1371, 1388, 1390 and 1399 takes two cells only when its
			// DBCS byte has the 0x80 bit set.
			if ((CodePage.IsDBCSChar(tdata[tlen], codePageString)))
			{
				if (protect)
				{
					cellCount = 1;
					unprot = true;
				}
				else
				{
					if ((tdata[tlen] == (char)0x20ac)
							&& (("1371".equals(codePageString)) || ("1388".equals(codePageString)) || ("1390".equals(codePageString)) || ("1399".equals(codePageString))))
					{
						if (changedText == null)
							changedText = psUpdate.GetDBCS();
						if ((changedText[tlen] & 0x80) == 0)
							cellCount = 1;
						else
							cellCount = 2;
						unprot = true;					
					}
					else
					{
						cellCount = 2;
						unprot = true;
					}
				}
			}
			else
			{
				// Single-width characters set unprot when protected, SAA or half-width DBCS;
				// unprot sends the cell through the flush branch below, and when it is not at line
				// end it is drawn on its own.
				cellCount = 1;
				if (protect)
					unprot = true;
				else if ((CodePage.IsSAAChar(tdata[tlen]) || CodePage.IsHalfwidthDBCSChar(tdata[tlen])))
					unprot = true;
				else
					unprot = false;
			}
			
			putChar[runRun] = tdata[tlen];
			// Handle surrogate pair
			if ((tlen + 1 < tdata.length) && (CodePage.isSurrogate(tdata[tlen], tdata[tlen + 1])))
			{
				putChar[runRun++] = tdata[tlen + 1];
				surrogatePair = true;
			}

			// Attribute bits: 0x80 reverse, 0x04 background fill (forced by alwaysFill), 0x40
			// blink only on managed content updates; hotspot bits 0x20 and 0x10 are read at the
			// absolute screen position.
			boolean reverse = 128 == (runFieldsAttributes[tlen] & 0x80);
			boolean bgfill = alwaysFill | 4 == (runFieldsAttributes[tlen] & 4);
			boolean blink = !blinkUpdate && manageBlink && 64 == (runFieldsAttributes[tlen] & 0x40);
			boolean cellHotSpot = (32 == (isHotspot[tlen + hotSpotBase] & 0x20));
			boolean cellHotSpotFlag = (16 == (isHotspot[tlen + hotSpotBase] & 0x10));

			if (!forceRedraw)
			{
				// Reverse video swaps the extracted foreground and background; on forced redraw
				// colours are not recomputed.
				fcolor = reverse ? extractBgColor(cAttr[tlen]) : extractFgColor(cAttr[tlen]);
				bcolor = reverse ? extractFgColor(cAttr[tlen]) : extractBgColor(cAttr[tlen]);
			}

			// The first cell seeds every old* value so no change is detected on it.
			if (first_time)
			{
				startRow = rRow;
				startCol = rCol;
				oldFColor = fcolor;
				oldBColor = bcolor;
				oldFill = bgfill;
				oldReverse = reverse;
				oldblink = blink;
				oldCellHotSpot = cellHotSpot;
				oldCellHotSpotFlag = cellHotSpotFlag;
				oldProtect = protect;
			}

			// rCol wrapped round?
			boolean lineWidthBreak = false;
			// True for the last cell that fits on the row or the last cell of the update; with 80
			// columns a double-wide cell at column 78 or a single cell at column 79 breaks.
			lineWidthBreak = (rCol >= (numberOfColumns - cellCount) || (length - cellCount) == 0) ? true : false;
			boolean colorChange = false;
			colorChange = (oldFColor != fcolor || oldBColor != bcolor) ? true : false;
			boolean fillChange = false;
			fillChange = oldFill != bgfill ? true : false;
			boolean blinkChange = false;
			blinkChange = oldblink != blink ? true : false;
			boolean protectedChange = false;
			protectedChange = oldProtect != protect ? true : false;
			boolean cellHotSpotChange = false;
			cellHotSpotChange = oldCellHotSpot != cellHotSpot ? true : false;

			// A run is flushed whenever any attribute changes, the row ends, the cell is drawn
			// alone, or on every cell after the first during forced redraw.
			if (colorChange || fillChange
					|| lineWidthBreak || protectedChange || blinkChange || cellHotSpotChange || unprot || (forceRedraw && !first_time))

			{
				int blinkRunCol = runCol;
				int xxx1 = startX == -1 ? startCol * sx : startX;

				if (colorChange || fillChange || forceRedraw || unprot || protectedChange || blinkChange || cellHotSpotChange)
				{

					// A pending run is drawn up to the previous cell; for example startCol 10,
					// rCol 15 and cellCount 1 covers five cells, columns 10 to 14.
					if (runRun != 0)
					{
						// RUN STORE:
						// The intermediate run or the special char was reached,
						// so draw the previous run to the background.

						startX = startCol * sx;
						if (doOnce) System.out.println("(2)startX - " + startX); //$NON-NLS-1$
						startY = startRow * sy;
						if (oldFill)
						{
							gc.setBackground(oldBColor);
							gc.fillRectangle(startX, startY, (rCol - 1 - startCol + cellCount) * sx, sy);
							gc.setForeground(oldFColor);
						}
						else
						{
							gc.drawImage(graphic, startX, startY, startX + (rCol - 1 - startCol + cellCount) * sx, startY + sy, startX, startY, startX + (rCol - 1 - startCol + cellCount) * sx, startY + sy);
							System.out.println("...45..");
							gc.setForeground(oldFColor);
						}

						// Hotspot text is drawn instead of plain text only in URL mode 2 and not
						// where noUnProtected is set and the cell's 0x08 hotspot bit is set.
						if (!forceRedraw && oldCellHotSpot && (currentShowURLsMode == 2) && !(noUnProtected && (!noUnProtected || 8 == (isHotspot[tlen + hotSpotBase - 1] & 8))))
						{
							int xx = findHotspotStart(tlen + hotSpotBase - 1);
							findHotspotEnd(tlen + hotSpotBase - 1);
							int xxx, yyy;

							// When the hotspot began before this run, drawing restarts at the
							// hotspot's own start position so the whole hotspot is drawn from
							// there.
							if (xx != (tlen + hotSpotBase - 1))
							{
								yyy = ((xx / numberOfColumns) % numberOfRows) * sy;
								xxx = (xx % numberOfColumns) * sx;
							}
							else
							{
								xxx = startX;
								yyy = startY;
							}

							drawHotspot(false, oldCellHotSpotFlag, gc, tdata, (xx - hotSpotBase), (tlen - (xx - hotSpotBase)), xxx, yyy + ascent, oldFColor, oldBColor, oldFill, sx, sy, ascent, oldProtect, forceRedraw, characterToRunHotSpot, 0);
						}
						else if (oldFill == false && oldReverse)
						{
							drawTransReverseVideo(gc, putChar, 0, runRun, startX, startY, oldFColor, oldBColor, sx, sy, ascent, cellCount);
						}
						else {
						    if ((surrogatePair) && (!CodePage.isHighSurrogate(putChar[0])))
						    	HODDrawChars(gc, putChar, 0, runRun-1, startX, startY+ascent, oldFColor, oldBColor, oldFill, sx, sy, ascent, oldProtect, forceRedraw);
						    else	
						    	HODDrawChars(gc, putChar, 0, runRun, startX, startY+ascent, oldFColor, oldBColor, oldFill, sx, sy, ascent, oldProtect, forceRedraw);
						}
						// The current cell becomes the first char of a new run starting at rCol;
						// savRunStart keeps the previous run start for blink spans.
						runRun = 0;
						// If the first character of the new run is a high surrogate,
						// keep its pair with it
						putChar[runRun] = tdata[tlen];
						if ((tlen + 1 < tdata.length) && (CodePage.isSurrogate(tdata[tlen], tdata[tlen + 1])))
						{
							putChar[runRun + 1] = tdata[tlen + 1];
							surrogatePair = true;
						}
						savRunStart = runCol;
						runCol = tlen;
						startRow = rRow;
						startCol = rCol;
					}
					// SPECIAL STORE:
					// If bind limit is less than last cell position and there is
					// room for special character
					if (unprot && (rCol < (numberOfColumns - cellCount) && (length - cellCount) != 0))
					{
						startX = startCol * sx;
						if (doOnce) System.out.println("(3)startX - " + startX); //$NON-NLS-1$
						startY = startRow * sy;
						if (bgfill)
						{
							gc.setBackground(bcolor);
							gc.fillRectangle(startX, startY, (rCol - startCol + cellCount) * sx, sy);
							gc.setForeground(fcolor);
						}
						else
						{
							gc.drawImage(graphic, startX, startY, startX + (rCol - startCol + cellCount) * sx, startY + sy, startX, startY, startX + (rCol - startCol + cellCount) * sx, startY + sy);
							gc.setForeground(fcolor);
						}

						if (!bgfill && reverse)
						{
							drawTransReverseVideo(gc, putChar, runRun, 1, startX, startY, fcolor, bcolor, sx, sy, ascent, cellCount);
						}					
						else
						{
							if ((surrogatePair) && (CodePage.isHighSurrogate(putChar[runRun])))
							{
								HODDrawChars(gc, putChar, runRun, 2, startX, startY+ascent, fcolor, bcolor, bgfill, sx, sy, ascent, protect, forceRedraw);
								surrogatePair = false;
							}
							else
								HODDrawChars(gc, putChar, runRun, 1, startX, startY+ascent, fcolor, bcolor, bgfill, sx, sy, ascent, protect, forceRedraw);
						}
						
						// The next run starts after this cell; runRun is set to -1 so the
						// increment at the loop end makes it 0.
						savRunStart = runCol - cellCount;
						runCol = tlen + cellCount;
						startCol = rCol + cellCount;
						runRun = -1;
					}

					// A blink span closes when blink or hotspot state changes after blinking
					// cells, covering offsets savRunStart up to tlen.
					if (!blinkUpdate && (blinkChange || cellHotSpotChange) && oldblink)
					{
						addBlink(startX, startY, sx, sy, (tlen - savRunStart) * sx, blinkBase + savRunStart, tlen - savRunStart);
						if (blinkChange)
						{
							blink = false;
							oldblink = false;
						}
					}
				}

				// At row end the run is drawn including the current cell, hence runRun + 1 chars
				// and a width through rCol + cellCount.
				if (lineWidthBreak)
				{
					// RUN STORE at end of line:
					// Store all previous characters onto the background widget.

					startX = startCol * sx;
					if (doOnce) System.out.println("(4)startX - " + startX); //$NON-NLS-1$
					startY = startRow * sy;
					if (bgfill)
					{
						gc.setBackground(bcolor);
						gc.fillRectangle(startX, startY, (rCol - startCol + cellCount) * sx, sy);
						gc.setForeground(fcolor);
					}
					else
					{
						gc.drawImage(graphic, startX, startY, startX + (rCol - startCol + cellCount) * sx, startY + sy, startX, startY, startX + (rCol - startCol + cellCount) * sx, startY + sy);
						gc.setForeground(fcolor);
					}

					if (!forceRedraw && cellHotSpot && (currentShowURLsMode == 2) && !(noUnProtected && (!noUnProtected || 8 == (isHotspot[tlen + hotSpotBase] & 8))))
					{
						int xx = findHotspotStart(tlen + hotSpotBase);
						findHotspotEnd(tlen + hotSpotBase);
						int xxx, yyy;

						if (xx != tlen + hotSpotBase)
						{
							yyy = ((xx / numberOfColumns) % numberOfRows) * sy;
							xxx = (xx % numberOfColumns) * sx;
						}
						else
						{
							xxx = startX;
							yyy = startY;								
						}

						drawHotspot(false, cellHotSpotFlag, gc, tdata, (xx - hotSpotBase), (tlen - (xx - hotSpotBase) + 1), xxx, yyy + ascent, fcolor, bcolor, bgfill, sx, sy, ascent, protect, forceRedraw, characterToRunHotSpot, 0);
					}
					else if (bgfill == false && reverse)
					{
						drawTransReverseVideo(gc, putChar, 0, runRun + 1, startX, startY, fcolor, bcolor, sx, sy, ascent, cellCount);
					}						
					else
					{
						if ((surrogatePair) && (CodePage.isHighSurrogate(putChar[0])))
						{
							HODDrawChars(gc, putChar, 0, runRun+2, startX, startY+ascent, fcolor, bcolor, bgfill, sx, sy, ascent, protect, forceRedraw);
							surrogatePair = false;
						}
						else
							HODDrawChars(gc, putChar, 0, runRun+1, startX, startY+ascent, fcolor, bcolor, bgfill, sx, sy, ascent, protect, forceRedraw);
					}

					// The next run starts at column 0 of the following row.
					runCol = tlen + cellCount;
					startRow = rRow + 1;
					startCol = 0;

					// Only a double-wide cell in the last column passes; for example 80 columns,
					// rCol 79 and cellCount 2 gives 79 > 78.
					if (rCol > numberOfColumns - cellCount)
					{
						// Last double-wide character continues at the start of the next line
						startX = 0;
						if (doOnce) System.out.println("(5)startX - " + startX); //$NON-NLS-1$
						startY = startRow % numberOfRows * sy;
						if (bgfill)
						{
							gc.setBackground(bcolor);
							gc.fillRectangle(startX, startY, sx, sy);
							gc.setForeground(fcolor);
						}
						else
						{
							gc.drawImage(graphic, startX, startY, startX + (rCol - startCol + cellCount) * sx, startY + sy, startX, startY, startX + (rCol - startCol + cellCount) * sx, startY + sy);
							gc.setForeground(fcolor);
						}
						if (!bgfill && reverse)
						{
							// Drawing at x = -sx puts the character's right half into column 0 of
							// the next row; startCol then moves past that column.
							drawTransReverseVideo(gc, putChar, runRun, 1, -sx, startY, fcolor, bcolor, sx, sy, ascent, cellCount);
						}							
						else
						{
							if ((surrogatePair) && (CodePage.isHighSurrogate(putChar[0])))
							{
								HODDrawChars(gc, putChar, 0, runRun+2, startX, startY+ascent, fcolor, bcolor, bgfill, sx, sy, ascent, protect, forceRedraw);
								surrogatePair = false;
							}
							else
								HODDrawChars(gc, putChar, runRun, 1, -sx, startY+ascent, fcolor, bcolor, bgfill, sx, sy, ascent, protect, forceRedraw);
						}
						startCol++;
					}
					runRun = -1;
				}

				// Registers the blink area for cells from blinkRunCol through the current cell,
				// also starting a span when a cell drawn alone blinks.
				if (!blinkUpdate && (oldblink || (unprot && blink && !oldblink)))
				{
					addBlink(xxx1, startY, sx, sy, (tlen - blinkRunCol + cellCount) * sx, blinkRunCol + blinkBase, tlen - blinkRunCol + cellCount);
					if (lineWidthBreak)
						blink = false;
				}

				oldFColor = fcolor;
				oldBColor = bcolor;
				oldFill = bgfill;
				oldReverse = reverse;
				oldblink = blink;
				oldProtect = protect;
				oldCellHotSpot = cellHotSpot;
				oldCellHotSpotFlag = cellHotSpotFlag;
			}

			// A double-wide cell consumes two positions in the text and attribute arrays, so all
			// offsets advance by cellCount while runRun advances by one char slot.
			index = index + cellCount;
			length = length - cellCount;
			tlen = tlen + cellCount;
			runRun++;
			first_time = false;
		}
		if (forceRedraw)
		{
			// Forced redraws restore rfapl from its saved copy.
			rfapl = rfaplsav;
		}

		// Markers are drawn after the text so they sit on top of it.
		drawSpecialAttributes(psUpdate, gc, forceRedraw);

		if (!blinkUpdate)
		{
			// Restores the cursor hidden before drawing, restarts blink only when managed, and
			// records that in blinkWasOn for the next content update.
			changeCursor(true, false);
			
			if (manageBlink)
				startBlink();

			blinkWasOn = manageBlink;
		}
		
		doOnce = false;
	}

	protected void drawTransReverseVideo(GC cGC, char[] theChars, int offset, int charCount, int xCord, int yCord, Color textFgColor, Color textBgColor, int sx, int sy, int ascent, int cellCount)
	{
		// Renders the chars into a scratch image of charCount cells, with the baseline at ascent,
		// filling the background first unless a raster font is in use.
		Image tempImage = createImage(charCount * sx, sy);
		GC tempGC = new GC(tempImage);

		if (!rasterFont)
		{
			tempGC.setBackground(textBgColor);
			tempGC.fillRectangle(0, 0, charCount * sx, sy);
			tempGC.setForeground(textFgColor);
		}

		HODDrawChars(tempGC, theChars, offset, charCount, 0, ascent, textFgColor, textBgColor, true, sx, sy, ascent, false, false);
	}

	@Override
	protected void drawSpecialAttributes(ECLPSUpdate sUpdate, GC gc, boolean redraw)
	{
		int sx = this.sx;
		int sy = this.sy;
		int ascent = this.ascent;
		
		int x = 0, y = 0;
		
		// Walks the update one cell at a time, since cellWidth stays 1, using the same absolute
		// offset scheme as updateOffScreen.
		int len = sUpdate.GetLength();
		int runFieldIndex = 0;
		int cRow = 0, cCol = 0;
		int index = sUpdate.GetStart() - 1;

		sUpdate.GetText();
		char[] runFieldsExtendedAttributes = sUpdate.GetColorAttributes();
		char[] runFieldsAttributes = sUpdate.GetExfield();
		char[] isGridDotted = sUpdate.GetGrid();
		int hotSpotBase = index;

		boolean active = false;
		Color fcolor = null;
		Color bcolor = null;
		if (blinkRemapModel != null)
		{
			if (blinkRemapModel.getState() == 2)
				active = false;
			else if (blinkRemapModel.getState() == 1)
				active = false;
		}

		if (!redraw)
		{
			sx = this.sx;
			sy = this.sy;
			ascent = this.ascent;
		}
		
		int psSize = numberOfRows * numberOfColumns;
		while (len > 0)
		{
			int attr = runFieldsAttributes[runFieldIndex];
			int cellWidth = 1;
			short dataGrid = (short) isGridDotted[runFieldIndex];
			// Screen coordinates are recomputed only for cells with intensity, a hotspot underline
			// or grid bits; y is the text baseline.
			if (16 == (attr & 0x10) || (32 == (attr & 0x20) && 8 == (attr & 8)) || (dataGrid & 13) > 0)
			{
				// Got an intensity, a hotspot or a grid character. Calculate locations.
				cRow = (index / numberOfColumns) % numberOfRows;
				cCol = index % numberOfColumns;
				x = cCol * sx;
				y = cRow * sy + ascent;
			}

			GC gcToUse = gc;
			// Intensity and underline markers are drawn here unless the cell is a URL-mode-2
			// hotspot, which updateOffScreen already drew.
			if (!(32 == (isHotspot[runFieldIndex + hotSpotBase] & 0x20)) || currentShowURLsMode != 2
					|| (noUnProtected && (!noUnProtected || 8 == (isHotspot[runFieldIndex + hotSpotBase] & 8))))
			{
				// Intensify marker
				if (16 == (attr & 0x10))
				{
					if (!redraw)
						gcToUse.setForeground(getDisplay().getSystemColor(1));
					// The intensity marker is a two-pixel vertical tick at the bottom of the
					// cell's right edge.
					gcToUse.drawLine(x + sx * cellWidth - 1, y - ascent + sy - 2, x + sx * cellWidth - 1, y - ascent + sy - 1);
				}

				// Draw the hotspot underline
				if ((32 == (attr & 0x20)) && ((8 == (attr & 8))))
				{
					if (!redraw)
					{
						// The underline takes the background colour under reverse video so it
						// matches the swapped text colour.
						if (((128 == (attr & 0x80)))) 
						{									
							gcToUse.setForeground(((64 == (attr & 0x40) && bcolor != null) ? bcolor : extractBgColor(runFieldsExtendedAttributes[runFieldIndex])));
						}
						else
						{
							gcToUse.setForeground(((64 == (attr & 0x40) && fcolor != null) ? fcolor : extractFgColor(runFieldsExtendedAttributes[runFieldIndex])));
						}
					}
					gcToUse.drawLine(x, y - ascent + sy - 3, x + sx * cellWidth, y - ascent + sy - 3);
					if (cCol > numberOfColumns - cellWidth)
					{ 
						// column wrap
						x = 0;
						y = ((cRow + 1) % numberOfRows) * sy + ascent;
						gcToUse.drawLine(x, y + 2, x + sx, y + 2); // wrap line
					}
				}
			} 

			// Grid lines
			if ((dataGrid & 13) > 0)
			{
				// No bottom line in the last row
				boolean lastRow;
				// The bottom grid line is left out near the end of the screen; for 24 by 80 that
				// is offsets 1839 through 1919. Forced redraws never skip it.
				if (!redraw)
					lastRow = index >= psSize - numberOfColumns - 1 && index < psSize;
				else
					lastRow = false;

				if (!redraw)
					gcToUse.setForeground(customBlue);

				// Grid bits: 8 draws the left edge, 4 the top edge and 1 the bottom edge.
				if ((dataGrid & 8) > 0)
					gcToUse.drawLine(x, y - ascent, x, y - ascent + sy - 1);
				if ((dataGrid & 4) > 0)
					gcToUse.drawLine(x, y - ascent - 1, x + sx * cellWidth, y - ascent - 1);
				if (!lastRow && (dataGrid & 1) > 0)
					gcToUse.drawLine(x, y - ascent + sy - 1, x + sx * cellWidth, y - ascent + sy - 1);

				if (cCol > numberOfColumns - cellWidth)
				{ 
					// column wrap
					x = 0;
					y = ((cRow + 1) % numberOfRows) * sy + ascent;
				
					if ((dataGrid & 8) > 0)
						gcToUse.drawLine(x, y - ascent, x, y - ascent + sy - 1);
					if ((dataGrid & 4) > 0)
						gcToUse.drawLine(x, y - ascent - 1, x + sx, y - ascent - 1);
					if (!lastRow && (dataGrid & 1) > 0)
						gcToUse.drawLine(x, y - ascent + sy - 1, x + sx, y - ascent + sy - 1);
				}
			}

			// Line marks
			if ((32 == (isHotspot[runFieldIndex + hotSpotBase] & 0x20)) && (currentShowURLsMode == 1) && !(noUnProtected && (!noUnProtected || 8 == (isHotspot[runFieldIndex + hotSpotBase] & 8)))
					&& !redraw && (1 != (isHotspot[runFieldIndex + hotSpotBase] & 1)))
			{
				cRow = (index / numberOfColumns) % numberOfRows;
				cCol = index % numberOfColumns;
				x = cCol * sx;
				y = cRow * sy + ascent;

				if ((16 == (isHotspot[runFieldIndex + hotSpotBase] & 0x10)))
				{
					gcToUse.setForeground(getDisplay().getSystemColor(1));						
				}
				else
				{
					gcToUse.setForeground(getDisplay().getSystemColor(15));						
				}
				gcToUse.drawLine(x, y - ascent + sy - 2, x + sx, y - ascent + sy - 2);
			}
			index += cellWidth;
			len -= cellWidth;
			runFieldIndex += cellWidth;
		}

	}

}
