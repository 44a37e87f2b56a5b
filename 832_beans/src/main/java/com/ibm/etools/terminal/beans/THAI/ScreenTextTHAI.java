/*
 * Renders a Thai terminal presentation space onto an SWT off-screen image, and maps cursor, mouse
 * and mark positions between logical buffer columns and Thai display columns. updateOffScreen
 * walks the update's characters and uses a per-character display-column array to pad gaps with
 * spaces or drop zero-width characters. It groups characters with equal colour, transparency,
 * field, blink and hotspot state into runs, and draws each run at the display column of its first
 * character. The position helpers convert through the session's Thai services, and fall back to
 * plain column arithmetic when no presentation space is set. paintCursor XORs both the cursor cell
 * and a separate level mark.
 */
package com.ibm.etools.terminal.beans.THAI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenText;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

/**
 * This class extends the ScreenText class for Thai display.
  */
public class ScreenTextTHAI extends ScreenText {
	 
   private final static String Copyright = "Copyright Example Corp 2004, 2005"; 

    
   /**
	 * Constructor.
	 * @param sc Screen bean.
	 * @param sp Parent object passed on to ScreenText.
	 */
	public ScreenTextTHAI(Screen sc, Object sp) {
		super(sc, sp);
		// Cursor coordinates are one-based: the position helpers below subtract 1 before
		// multiplying by the cell width.
		cursorCol = 1;
		cursorRow = 1;
		}
		
	/**
	 * Constructor.
	 * @param sc Screen bean.
	 * @param sp Parent object passed on to ScreenText.
	 * @param rcm ColorRemapModel
	 * @param brm BlinkRemapModel
	 */
	public ScreenTextTHAI(Screen sc, Object sp, ColorRemapModel rcm, BlinkRemapModel brm) {
		super(sc, sp, rcm, brm);
		cursorCol = 1;
		cursorRow = 1;
	}

	 /**
	  * Updates a region of the off-screen image, drawing the text in runs of
	  * equal attributes and placing Thai characters by their display columns.
	  * @param psu The ps update.
	  * @param offScreen Graphics context for offscreen image.
	  * @param fullUpdate Indicate whether the full screen must be updated.
	 */
	@Override
	public void updateOffScreen(ECLPSUpdate psu, GC offScreen, boolean fullUpdate) {
		// runRow and runCol hold the logical row and column where the run being collected starts;
		// runStart is its index into the update arrays.
		int runRow = 0;
		int runCol = 0;
		char [] ec = psu.GetColorAttributes();
		psu.GetText();
		char [] exfield = psu.GetExfield();
		char [] field = psu.GetField();
		// extrathai[i] is the one-based display column of character i within its row, so runX =
		// (extrathai[runStart] - 1) * sx places a run on screen.
		int [] extrathai = psu.getThai();
		int readPos = 0;
		int runStart = 0;
		int sx = this.sx;
		int sy = this.sy;
		int ascent = this.ascent;
		// A value of -1 means no run has been drawn yet, so blinkX falls back to runCol * sx.
		int runX = -1;
		int runY = 0;
		boolean lastReverse = false;
		boolean lastRunBgTransparency = false;
		boolean forGraphics = true;
		boolean firstChar = true;
		boolean rasterFont = this.rasterFont;
		int descent = this.descent;
		Image graphicImage = this.graphicImage;
		boolean lastIsField = false;
		boolean doBlink = true;
		boolean lastBlink = false;
		// colors for attention fields; never assigned, so attention coloring stays inactive
		Color attentionFg = null;
		Color attentionBg = null;
		Color lastFg = getDisplay().getSystemColor(2);
		Color fg = lastFg;
		Color lastBg = getDisplay().getSystemColor(2);
		Color bg = lastBg;
		boolean lastHotspot = false;
		boolean lastHotspotMarked = false;
		int hotspotChar = 0;
		
		if (!blinkUpdate) {
			findHotSpots(psu);
			// modifyStart is the zero-based buffer position of the update's first character.
			int modifyStart = psu.GetStart() - 1;
			try {
				// Evaluate if we need to backtrack to prior hotspot.
				// 0x20=SCREEN_CONTAINS_HOTSPOT
				if (32 == (isHotspot[modifyStart] & 0x20) || (oldNumHotSpots > numHotSpots)) {
					// We have broken hotspots
					// or number of hotspots reduced
					if (oldNumHotSpots > numHotSpots)
						modifyStart = 0;
					// Go back to the start of the first hotspot cluster.
					// This will be our new starting point.
					else
						while (modifyStart > 0
							&& ((32 == (isHotspot[modifyStart - 1] & 0x20))
								|| (32 == (prevIsHotspot[modifyStart - 1] & 0x20))))
							modifyStart--;
					// Regenerate the PSUpdate information based on our new start and the end
					// of the screen.
					psu =
						ps.GetScreen(modifyStart + 1, (ps.GetSize()) - modifyStart, 561, screen.isHiddenFieldDisplay());
					// Every per-position array is re-read so it matches the widened update that
					// now runs to the end of the screen.
					ec = psu.GetColorAttributes();
					psu.GetText();
					exfield = psu.GetExfield();
					field = psu.GetField();
					extrathai = psu.getThai();
				}
			} catch (Exception e1) {
			}
		}
		// Blinking is suppressed when the blink remap model reports a non-zero state, and on every
		// full update.
		if (blinkRemapModel != null) {
			if (blinkRemapModel.getState() != 0) {
				doBlink = false;
			}
		}
		if (fullUpdate) {
			doBlink = false;
		}
		// The cursor is hidden before drawing and painted again at the end, because paintCursor
		// draws with XOR and stale pixels would otherwise stay on screen.
		if (!blinkUpdate) {
			if (blinkWasOn) {
				stopBlink();
			}
			changeCursor(false, false);
		}

		if (graphicImage == null) {
			lastRunBgTransparency = true;
			forGraphics = false;
		}

		int bytesToUpdate = psu.GetLength();
		int logicalPos = psu.GetStart() - 1;
		int logicalRecordOffset = logicalPos;
		// return if invalid
		if (bytesToUpdate == 0) {
			if (fullUpdate && screen.traceLevel >= 2) {
				screen.traceMessage("updateOffScreen: nothing to print.");
			}
			return;
		}

		// Output buffer, leaves room for the padding spaces
		char outBytes[] = new char[bytesToUpdate * 2];
		int bufferCount = 0;
		if (!fullUpdate) {
			sx = this.sx;
			sy = this.sy;
			ascent = this.ascent;
		}
		// Worked example with 80 columns and 24 rows: logicalPos 165 gives row 165 / 80 % 24 = 2
		// and column 165 % 80 = 5.
		int currentRow = logicalPos / numberOfColumns % numberOfRows;
		int currentCol = logicalPos % numberOfColumns;
		startDirtyY = currentRow * sy;
		int lastCol = numberOfColumns - 1;
		if (!blinkUpdate && doBlink) {
			clearBlinkFields(logicalPos, psu.GetEnd() - logicalPos);
		}
		char [] eca;
		// During a blink update outside the blink round, blanks are drawn in place of the text, so
		// blinking fields disappear for that frame.
		if (blinkUpdate && !blinkRound) {
			eca = new char[bytesToUpdate];
			System.arraycopy(BLANKTEXT, 0, eca, 0, bytesToUpdate);
		} else {
			eca = psu.GetText();
		}
		boolean hiddenField = false;

		// while there are bytes to process
		while (bytesToUpdate > 0) {
			char c = eca[readPos];
			// number of display columns this character advances
			int columnAdvance;
			// Worked example: with extrathai values 5, 5, 7 for consecutive characters, the second
			// advances 0 columns and the third advances 2, which adds one pad space. The first
			// character of a row advances by its own column value. The first character of an
			// update that starts mid-row counts as advancing 0.
			if (logicalPos % numberOfColumns == 0) {
				columnAdvance = extrathai[readPos];
			} else if (readPos == 0) {
				columnAdvance = 0;
			} else {
				columnAdvance = extrathai[readPos] - extrathai[readPos - 1];
			}
			boolean skipChar = false;
			// A zero-width character of Thai type 8 is dropped: it is not written, and bufferCount
			// is not advanced at the end of the loop.
			if (columnAdvance == 0 && CodePage.getThaiCharType(c) == 8) {
				skipChar = true;
			} else {
				if (columnAdvance > 1) {
					// pad the skipped display columns with spaces
					while (columnAdvance-- > 1) {
						outBytes[bufferCount++] = ' ';
					}
				} else if (columnAdvance == 1 && CodePage.isThaiDiacritic(c)) {
					// leading pad space for a diacritic
					outBytes[bufferCount++] = ' ';
				}
				// The character is stored at bufferCount without incrementing it, so
				// outBytes[bufferCount] is the current character during the run checks below. The
				// increment happens at the bottom of the loop.
				outBytes[bufferCount] = eca[readPos];
			}

			// Extended field bits: 0x80 means reverse, 4 means transparent background, low three
			// bits equal to 1 mark a field position, and 0x40 means blink or attention.
			boolean reverse = 128 == (exfield[readPos] & 0x80);
			boolean bgTransparency =
				!forGraphics | 4 == (exfield[readPos] & 4);
			boolean isField = 1 == (exfield[readPos] & 7);
			boolean attentionColor = 64 == (exfield[readPos] & 0x40) && attentionFg != null;
			boolean blink = !blinkUpdate && doBlink && 64 == (exfield[readPos] & 0x40);
			// isHotspot is indexed by absolute buffer position, so the update offset is added to
			// readPos.
			boolean hotspot = 32 == (isHotspot[readPos + logicalRecordOffset] & 0x20);
			boolean hotspotMarked = 16 == (isHotspot[readPos + logicalRecordOffset] & 0x10);

			// When session type 3 reports a reversed screen, each character's reverse flag is
			// inverted.
			if (ps.sessiontype == 3 && ps.isScreenReversed()) {
				reverse = !reverse;
			}

			// Colours are recomputed only on partial updates; on a full update fg and bg keep
			// their initial system colour.
			if (!fullUpdate) {
				int pos = psu.GetStart() - 1 + readPos;
				boolean isFA = ps.IsFA(pos);
				try {
					if (isFA) {
						// hiddenField carries over from each field attribute to the characters
						// that follow, until the next attribute. The lookup passes pos + 1 as a
						// one-based position.
						hiddenField = !ps.GetFieldList().FindField(pos + 1).IsDisplay();
					}
				} catch (ECLErr err) {
					System.out.println("ECLErr : " + err);
				}
				// Reverse video swaps foreground and background, except inside a hidden field.
				fg = reverse && !hiddenField
						? attentionColor ? attentionBg : extractBgColor(ec[readPos])
						: attentionColor ? attentionFg : extractFgColor(ec[readPos]);
				bg = reverse && !hiddenField
						? attentionColor ? attentionFg : extractFgColor(ec[readPos])
						: attentionColor ? attentionBg : extractBgColor(ec[readPos]);
				// an attribute position takes the background of the previous character
				if (isFA && 32 != (field[readPos] & 0x20) && readPos > 0) {
					bg = reverse
							? attentionColor ? attentionFg : extractFgColor(ec[readPos - 1])
							: attentionColor ? attentionBg : extractBgColor(ec[readPos - 1]);
				}
			}

			// The first character seeds every last* value, so it never appears to start a new run
			// by itself.
			if (firstChar) {
				runRow = currentRow;
				runCol = currentCol;
				lastFg = fg;
				lastBg = bg;
				lastRunBgTransparency = bgTransparency;
				lastReverse = reverse;
				lastBlink = blink;
				lastIsField = isField;
				lastHotspot = hotspot;
				lastHotspotMarked = hotspotMarked;
				firstChar = false;
			}

			boolean colorChanged = lastFg != fg || lastBg != bg;
			boolean endOfRun = currentCol >= lastCol || bytesToUpdate == 1;
			boolean transparencyChanged = bgTransparency != lastRunBgTransparency;
			boolean fieldChanged = isField != lastIsField;
			boolean blinkChanged = blink != lastBlink;
			boolean hotspotChanged = hotspot != lastHotspot;

			// A field-position character or a full update forces a run decision at that character;
			// otherwise runs break only on attribute changes or at the row end.
			if (colorChanged || endOfRun || fullUpdate || transparencyChanged || fieldChanged || isField
					|| blinkChanged || hotspotChanged) {
				int blinkStart = runStart;
				int blinkX = runX == -1 ? runCol * sx : runX;
				// draw the run collected so far
				if ((colorChanged || fullUpdate || transparencyChanged || fieldChanged || isField || blinkChanged
						|| hotspotChanged) && readPos != runStart
						&& (!fullUpdate || fullUpdate && !CodePage.isThaiDiacritic(outBytes[bufferCount])
								&& CodePage.getThaiCharType(outBytes[bufferCount]) != 9)) {
					// The x position comes from the display column of the run's first character,
					// while the width uses logical columns.
					runX = (extrathai[runStart] - 1) * sx;
					runY = runRow * sy;
					if (!this.rasterFont && lastRunBgTransparency) {
						offScreen.setBackground(lastBg);
						offScreen.fillRectangle(runX, runY, (currentCol - runCol) * sx, sy);
						offScreen.setForeground(lastFg);
					} else if (graphicImage != null) {
						offScreen.drawImage(graphicImage, runX, runY, runX + (currentCol - runCol) * sx, runY + sy,
								runX, runY, runX + (currentCol - runCol) * sx, runY + sy);
						offScreen.setForeground(lastFg);
					}
					// Hotspots are drawn only in URL mode 2. With noUnProtected set, a position is
					// also skipped when bit 8 is set in the hotspot flags of the run's last
					// character.
					if (!fullUpdate && lastHotspot && currentShowURLsMode == 2
							&& (!noUnProtected || noUnProtected
									&& 8 != (isHotspot[readPos + logicalRecordOffset - 1] & 8))) {
						findHotspotStart(readPos + logicalRecordOffset - 1);
						findHotspotEnd(readPos + logicalRecordOffset - 1);
						drawHotspot(false, lastHotspotMarked, offScreen, outBytes, 0, bufferCount, runX, runY + ascent,
								lastFg, lastBg, lastRunBgTransparency, sx, sy, ascent, lastIsField, fullUpdate,
								(char) hotspotChar, 0);
					} else if (!lastRunBgTransparency && lastReverse) {
						drawTransReverseVideo(offScreen, outBytes, 0, bufferCount, runX, runY, lastFg, lastBg, sx, sy,
								ascent, lastIsField);
					} else {
						HODDrawChars(offScreen, outBytes, 0, bufferCount, runX, runY + ascent, lastFg, lastBg,
								lastRunBgTransparency, sx, sy, ascent, lastIsField, fullUpdate);
					}
					// start the new run with the current character
					bufferCount = 0;
					if (columnAdvance == 1 && CodePage.isThaiDiacritic(c)) {
						outBytes[bufferCount++] = ' ';
					}
					outBytes[bufferCount] = eca[readPos];
					// The finished run's blink area is registered before runStart moves; clearing
					// the flags keeps it from being added twice.
					if (!blinkUpdate && (blinkChanged || hotspotChanged) && lastBlink) {
						addBlink(runX, runY, sx, sy, (readPos - runStart) * sx, logicalRecordOffset + runStart,
								readPos - runStart);
						if (blinkChanged) {
							lastBlink = false;
							blink = false;
						}
					}
					runStart = readPos;
					runRow = currentRow;
					runCol = currentCol;
				}
				// draw the run including the current character
				if (endOfRun) {
					// This run includes the current character, hence the width uses currentCol -
					// runCol + 1 and the length bufferCount + 1.
					runX = (extrathai[runStart] - 1) * sx;
					runY = runRow * sy;
					if (!this.rasterFont && bgTransparency) {
						offScreen.setBackground(bg);
						offScreen.fillRectangle(runX, runY, (currentCol - runCol + 1) * sx, sy);
						offScreen.setForeground(fg);
					} else if (graphicImage != null) {
						offScreen.drawImage(graphicImage, runX, runY, runX + (currentCol - runCol + 1) * sx, runY + sy,
								runX, runY, runX + (currentCol - runCol + 1) * sx, runY + sy);
						offScreen.setForeground(fg);
					}
					if (!fullUpdate && hotspot && currentShowURLsMode == 2
							&& (!noUnProtected || noUnProtected
									&& 8 != (isHotspot[readPos + logicalRecordOffset] & 8))) {
						findHotspotStart(readPos + logicalRecordOffset);
						findHotspotEnd(readPos + logicalRecordOffset);
						drawHotspot(false, hotspotMarked, offScreen, outBytes, 0, bufferCount + 1, runX, runY + ascent,
								fg, bg, bgTransparency, sx, sy, ascent, isField, fullUpdate, (char) hotspotChar, 0);
					} else if (!bgTransparency && reverse) {
						drawTransReverseVideo(offScreen, outBytes, 0, bufferCount + 1, runX, runY, fg, bg, sx, sy,
								ascent, isField);
					} else {
						HODDrawChars(offScreen, outBytes, 0, bufferCount + 1, runX, runY + ascent, fg, bg,
								bgTransparency, sx, sy, ascent, isField, fullUpdate);
					}
					// bufferCount becomes -1 so that the increment at the loop's end starts the
					// next run at 0.
					bufferCount = -1;
					if (!blinkUpdate && lastBlink) {
						// blinkX and blinkStart were captured before any flush above, so the blink
						// area spans from that earlier run start through the current character.
						addBlink(blinkX, runY, sx, sy, (readPos - blinkStart + 1) * sx,
								blinkStart + logicalRecordOffset, readPos - blinkStart + 1);
						blink = false;
					}
					runStart = readPos + 1;
				}
				// The current attributes become the comparison basis for the next character.
				lastFg = fg;
				lastBg = bg;
				lastRunBgTransparency = bgTransparency;
				lastBlink = blink;
				lastReverse = reverse;
				lastIsField = isField;
				lastHotspot = hotspot;
				lastHotspotMarked = hotspotMarked;
			}
			currentCol++;
			// On wrapping, runCol and runRow also move, so the next run starts at column 0 of the
			// new row.
			if (currentCol == numberOfColumns) {
				currentRow++;
				runRow = currentRow;
				currentCol = 0;
				runCol = 0;
			}
			logicalPos++;
			bytesToUpdate--;
			readPos++;
			if (!skipChar) {
				bufferCount++;
			}
		}
		// endDirtyY is the bottom edge of the last run drawn; together with startDirtyY it bounds
		// the changed area.
		endDirtyY = runY + sy;
		this.rasterFont = rasterFont;
		this.descent = descent;
		if (fullUpdate) {
			rfapl = rfaplsav;
		}
		drawSpecialAttributes(psu, offScreen, fullUpdate);
		if (!blinkUpdate) {
			// The cursor is restored after drawing. blinkWasOn records whether blinking was
			// started, so the next update knows to stop it first.
			changeCursor(true, false);
			if (doBlink) {
				startBlink();
			}
			blinkWasOn = doBlink;
		}
	}

	@Override
	protected int getClipboardBufferSize(int length) {
		// In Thai display mode 1 the clipboard buffer matches the text length; in other modes it
		// is sized at three times the length.
		if (ps.GetPSTHAIServices().GetThaiDisplayMode() == 1) {
			return length;
		}
		return length * 3;
	}

	@Override
	protected int getStartMarkX() {
		if (ps != null) {
			// Worked example: if the Thai services map cursor column 10 to display column 8 and sx
			// is 9, the mark starts at x = (8 - 1) * 9 = 63.
			return (ps.GetPSTHAIServices().GetThaiCursorCol(cursorCol, cursorRow) - 1) * sx;
		}
		return (cursorCol - 1) * sx;
	}

	@Override
	protected int getXRulePosition() {
		return getStartMarkX();
	}

	@Override
	protected int getMousePosition(int row, int col) {
		if (ps != null) {
			// Returns a zero-based buffer offset. Worked example with 80 columns: row 2 and a
			// normal column of 4 give 80 + 4 - 1 = 83.
			return (row - 1) * numberOfColumns + ps.GetPSTHAIServices().GetNormalCursorCol(col, row) - 1;
		}
		return (row - 1) * numberOfColumns + col - 1;
	}

	@Override
	protected int getHotspotCurrentCol(ECLPSUpdate psu, int index, int pos) {
		int[] extrathai = psu.getThai();
		if (extrathai != null) {
			// The zero-based display column comes from the update's column array when it is
			// present; otherwise the logical column is used.
			return extrathai[index] - 1;
		}
		return pos % numberOfColumns;
	}

	@Override
	protected void paintCursor(String cursorInfo) {
		if (!cursorVisible) {
			return;
		}
		// Both the cursor cell at its logical column and a level mark at its Thai display column
		// are drawn. Worked example for case 1 with sy = 20: offset -12, height 4, top 0.
		if (ps != null && ps.GetPSTHAIServices().GetThaiDisplayMode() != 1) {
			int thaiCol = ps.GetPSTHAIServices().GetThaiCursorCol(cursorCol, cursorRow);
			// vertical placement of the level mark, depending on the Thai cursor level
			int levelOffset;
			int levelHeight;
			int levelTop;
			switch (ps.GetPSTHAIServices().GetThaiCursorLevel(cursorCol, cursorRow)) {
				case 1:
					levelOffset = -3 * sy / 5;
					levelHeight = sy / 5;
					levelTop = 0;
					break;
				case 2:
					levelOffset = -2 * sy / 5;
					levelHeight = levelTop = sy / 5;
					break;
				case 4:
					levelOffset = levelHeight = sy / 5;
					levelTop = 4 * sy / 5;
					break;
				default:
					levelOffset = 0;
					levelHeight = levelTop = 2 * sy / 5;
					break;
			}
			int cursorX = (cursorCol - 1) * sx;
			int markX = (thaiCol - 1) * sx;
			int rowY = (cursorRow - 1) * sy;
			int cursorY;
			int cursorHeight;
			int markY;
			int markHeight;
			// Cursor style 1 is a one-pixel line at the cell bottom, and style 4 is the lower half
			// of the cell; the default fills the whole cell and draws the mark as a one-pixel line
			// at ascent plus the level offset.
			switch (currentCursor) {
				case 1:
					cursorY = cursorRow * sy - 1;
					cursorHeight = 1;
					markY = rowY + levelTop;
					markHeight = levelHeight;
					break;
				case 4:
					cursorY = rowY + sy / 2;
					cursorHeight = sy / 2;
					if (oldCursor == 2) {
						markY = rowY + ascent + levelOffset;
						markHeight = 1;
						break;
					}
					markY = rowY + levelTop;
					markHeight = levelHeight;
					break;
				default:
					cursorY = rowY;
					cursorHeight = sy;
					markY = rowY + ascent + levelOffset;
					markHeight = 1;
					break;
			}
			// The GC background is saved and restored around the XOR fill, so painting the same
			// cursor twice erases it.
			Color background = offscreen.getBackground();
			offscreen.setBackground(getDisplay().getSystemColor(1));
			offscreen.setXORMode(true);
			offscreen.fillRectangle(cursorX, cursorY, sx, cursorHeight);
			offscreen.fillRectangle(markX, markY, sx, markHeight);
			offscreen.setXORMode(false);
			offscreen.setBackground(background);
			// The repaint spans from markX to the right edge of the cursor cell, and from the
			// higher of the two tops far enough to cover both shapes.
			repaint(0L, markX, Math.min(cursorY, markY), sx + cursorX - markX,
					Math.abs(cursorY - markY) + Math.max(cursorHeight, markHeight));
		} else {
			super.paintCursor(cursorInfo);
		}
	}

	@Override
	protected void setCodePage(ECLSession session) {
		aCodePage = SessionAccessor.getCodePage(session);
		codePageString = Integer.toString(session.GetCodePage());
		// A seven-character font name ending in "3270" reloads the screen dimensions from the
		// presentation space and forces a font reload before the font is applied.
		if (font_name.length() == 7 && font_name.substring(3, 7).equals("3270")) {
			numberOfColumns = ps.GetSizeCols();
			numberOfRows = ps.GetSizeRows();
			reloadFont = true;
		}
		setCurrentFont(font_name, font_style, font_size, null);
		screen.setBackground(getScreenBackgroundColor());
	}

	@Override
	protected synchronized void updateScreen(PSEvent event) {
		// With history enabled, the cursor is shown only when the history view position is 0.
		if (ps.isHistoryEnabled()) {
			setCursorVisible(ps.getHistoryViewPos() == 0);
		}
		super.updateScreen(event);
	}
}
