/*
 * Renders a host screen into an off-screen SWT image and lets the user create, move, resize and
 * remove selection regions over it with the mouse. setHostScreen flattens the screen's fields into
 * per-position arrays of characters, colors and protection. createScreenImage fits a monospaced
 * font to the control and paints those arrays into screenImage. paintControl copies that image
 * into a back buffer, outlines each region in selectionRegions and copies the result to the
 * control. mouseDown, mouseMove and mouseUp share selectionState, fixedPos and moveFixedPos, and
 * mouseUp notifies listeners when the edited region changed. Positions are 1-based and row-major,
 * so every converter depends on numCols and on the cell size and offsets set while rendering.
 */
package com.ibm.etools.terminal.hats;

import com.ibm.eNetwork.xml.xmlDisplay;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.beans.SelectedScreenTextDlg;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Canvas that renders a host screen into an image and lets the user define
 * selection regions (rectangles, lines, fields and positions) on it.
 */
public class HostScreenComposite extends Canvas implements PaintListener,
		ControlListener, MouseMoveListener, MouseListener, SelectionListener,
		ClipboardOwner, DisposeListener, KeyListener, AccessibleListener {
	public static final String copyright = "Licensed Materials - Property of Acme Software "
			+ "5724-D15 5724-D34 5724-F97 AIMCSFM00 "
			+ "(C) Copyright Acme Software 2002, 2005 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Acme Software.";

	/**
	 * HTML-style #rrggbb strings read by convertHTMLColorToRGB; "#0080ff" gives RGB(0, 128, 255).
	 * The input-field constant also colors the highlighted field, and the pattern-match color
	 * overrides both field-type highlights.
	 */
	public static final String DEFAULT_HIGHLIGHT_INPUT_FIELD_COLOR = "#0080ff";
	public static final String DEFAULT_HIGHLIGHT_PROTECTED_FIELD_COLOR = "#550000";
	public static final String DEFAULT_HIGHLIGHT_PATTERN_MATCH_COLOR = "#009600";
	/**
	 * Static cache of the font chosen by suggestFontFor1388, shared by every instance; once set,
	 * later calls return it without querying the display's font list.
	 */
	private static String suggested1388Font = null;
	/**
	 * Static cache for suggesteFontForJPN; it is set only when a candidate is found, so a miss
	 * leads to a fresh scan on each call.
	 */
	private static String suggestedJPNFont = null;
	/**
	 * Rendered screen at the control's current size; rebuilt by createScreenImage and copied into
	 * paintImage on every paint.
	 */
	private Image screenImage;
	private GC screenImageGC;
	/**
	 * Back buffer where the screen image and the region outlines are combined before a single copy
	 * to the control; paintControl replaces it with a larger one when a paint area reaches past
	 * its bounds.
	 */
	private Image paintImage;
	private GC paintImageGC;
	/**
	 * Cached size of the last render; highlight setters write -1 here so createScreenImage's size
	 * test fails and the image is rebuilt even when the control size is unchanged.
	 */
	private int imageWidth; // cached screen dimensions
	private int imageHeight; // cached screen dimensions
	/**
	 * Pixel offsets that centre the character grid inside the image; added by convertColToX and
	 * convertRowToY and subtracted by convertXtoCol and convertYtoRow.
	 */
	private int imageXoffset;
	private int imageYoffset;
	/**
	 * Screen being shown; while it is null createScreenImage does nothing and the public position
	 * converters would throw.
	 */
	private DisplayXMLScreen hostScreen;
	/**
	 * Flattened screen with index = position - 1 in row-major order; foregroundColors,
	 * backgroundColors, positionType and patternMatch are parallel arrays of the same length, all
	 * reallocated together in setHostScreen.
	 */
	private char screenText[];
	private Color foregroundColors[];
	private Color backgroundColors[];
	/**
	 * Holds NONPROT or PROT for cells covered by a field and stays 0 elsewhere, so neither
	 * field-type highlight reaches cells between fields.
	 */
	private int positionType[];
	/**
	 * Per-cell flag set by addPatternMatch and cleared by resetPatternMatch; a set flag paints the
	 * cell with the pattern-match background.
	 */
	private boolean patternMatch[];
	/**
	 * Protection codes stored in positionType; 0 is left for cells no field covers.
	 */
	static private int NONPROT = 1;
	static private int PROT = 2;
	private String hscFilename;
	private boolean showCopyMenuItems;
	private boolean showStartWizardMenuItems;
	/**
	 * True when the constructor got AUTO_FONT_SIZE; createScreenImage then searches for the
	 * largest font that fits on every render instead of using fontSize as given.
	 */
	private boolean autoFontSize; // is set, then the fontsize will be
									// recalculated everytime the screeen is
									// resized.
	private int fontSize; // this is in points
	/**
	 * Grid size copied from the screen dimensions in setHostScreen; the private position
	 * converters divide by numCols, so they need a screen to have been set first.
	 */
	private int numCols;
	private int numRows;
	/**
	 * Cell size in pixels, taken from the extent of "X" in the render font; it is 0 before the
	 * first render, while convertXtoCol and convertYtoRow return -1 because screenImage is still
	 * null.
	 */
	private int colWidth; // this is in pixels
	private int rowHeight; // this is in pixels
	/**
	 * Font size argument that turns on automatic fitting; any other value is taken as a fixed
	 * point size.
	 */
	public static final int AUTO_FONT_SIZE = -1;
	private static final String DEFAULT_FONT_NAME = "Courier New";
	// Selection-related
	private SelectionRegion oldActiveRegion;
	/**
	 * Grid point (x = column, y = row) that stays anchored while a rectangle or line is drawn or
	 * resized; the opposite corner or end follows the pointer.
	 */
	private Point fixedPos;
	/**
	 * Grid point of the previous mouse event during a move; each mouseMove shifts the region by
	 * the difference and then stores the new point, so moves are applied step by step.
	 */
	private Point moveFixedPos;
	/**
	 * Drag state: mouseDown starts it, mouseMove turns MAYBE_DEFINING_SELECTION into
	 * DEFINING_SELECTION and applies drags, mouseUp returns it to NO_SELECTION_ACTION.
	 */
	private int selectionState;
	/**
	 * CTRL_KEY while Ctrl is held and multiple selection is allowed; it makes clicks add or remove
	 * regions instead of replacing the selection.
	 */
	private int keyState;
	// Selection Constants
	private static final int SELECTION_RECTANGLE_COLOR = 7;
	public static final int SELECTION_RECTANGLE_WIDTH = 1;
	private static final int SELECTION_RECTANGLE_STYLE = 3;
	private static final int SELECTION_LINE_COLOR = 11;
	public static final int SELECTION_LINE_WIDTH = 1;
	private static final int SELECTION_LINE_STYLE = 3;
	private static final int SELECTION_FIELD_COLOR = 3;
	public static final int SELECTION_FIELD_WIDTH = 1;
	private static final int SELECTION_FIELD_STYLE = 3;
	private static final int SELECTION_ALL_COLOR = 1;
	public static final int SELECTION_ALL_WIDTH = 1;
	private static final int SELECTION_ALL_STYLE = 3;
	private static final int SELECTION_POS_COLOR = 5;
	public static final int SELECTION_POS_WIDTH = 1;
	private static final int SELECTION_POS_STYLE = 3;
	/**
	 * State values for selectionState; MAYBE_DEFINING_SELECTION marks a press that becomes
	 * DEFINING_SELECTION on the first mouse move or is settled in mouseUp if the pointer never
	 * moved.
	 */
	private static final int NO_SELECTION_ACTION = 0;
	private static final int DEFINING_SELECTION = 1;
	private static final int MAYBE_DEFINING_SELECTION = 3;
	private static final int DEFINING_LINE_SELECTION = 4;
	private static final int MOVING_SELECTION = 2;
	private static final int NO_KEY_ACTION = 0;
	private static final int CTRL_KEY = 1;
	/**
	 * Checked in keyPressed: only while this is true can pressing Ctrl put keyState into CTRL_KEY.
	 */
	private boolean multipleSelect = true;
	/**
	 * When false, mouse handlers return at once, no handles are drawn and setLocalCursor does
	 * nothing; its value at construction also decides whether the context menu exists.
	 */
	boolean allowSelection = false;
	/**
	 * Which region kinds the mouse may create or grab; when a press starts a new region, the first
	 * enabled kind in the order rectangle, line, position, field is used.
	 */
	private boolean selectionPositional = true;
	private boolean selectionRectangular = true;
	private boolean selectionLinear = true;
	private boolean selectionField = true;
	private boolean selectionOne = true;
	/**
	 * Indexed by the CURSOR_* constants; created in loadCursors during construction and released
	 * in dispose.
	 */
	private Cursor cursors[];
	private static final int CURSOR_MOVE = 0;
	private static final int CURSOR_RESIZE_NW = 1;
	private static final int CURSOR_RESIZE_NE = 2;
	private static final int CURSOR_RESIZE_SE = 3;
	private static final int CURSOR_RESIZE_SW = 4;
	private static final int CURSOR_RESIZE_E = 5;
	private static final int CURSOR_RESIZE_W = 6;
	// end Selection-related
	private xmlField highlightField; // field to highight using background color
										// (different from the defined text
										// selection fields)
	private boolean highlightInputFields;
	/**
	 * When true, cells with positionType PROT get the protected-field background on the next
	 * render.
	 */
	private boolean highlightProtectedFields = false;
	/**
	 * Created by the first addHostScreenListener; null means no listener was ever added, which
	 * both fire methods test first.
	 */
	private Vector listeners;
	private Menu menu;
	private MenuItem newTransformationItem;
	private MenuItem newScreenRecoItem;
	private MenuItem selectAllItem;
	private MenuItem deselectAllItem;
	private MenuItem copyItem;
	/**
	 * System color ids used for cells whose attribute value falls outside the mapping tables, and
	 * for cells no field covers.
	 */
	private static final int DEFAULT_FG_COLOR = 5;
	private static final int DEFAULT_BG_COLOR = 2;
	// system color ids indexed by the attribute color value
	private int fgColors[] = { 2, 9, 5, 13, 3, 11, 7, 1, 15 };
	/**
	 * Background mapping for attribute values 0-7; other values get DEFAULT_BG_COLOR.
	 */
	private int bgColors[] = { 2, 9, 5, 13, 3, 11, 7, 1 };
	/**
	 * Colors this control creates itself, indexed by attribute value; allocateExtraColors fills
	 * only some slots.
	 */
	private Color extraColors[] = null; // colors allocated by this control
	/**
	 * Every region outlined in paintControl and hit-tested by the mouse handlers, together with
	 * the one currently being edited.
	 */
	SelectionRegions selectionRegions = new SelectionRegions();
	/**
	 * Reusable handle rectangles; the resize-rectangle helpers return these same arrays, so each
	 * call overwrites what an earlier call returned.
	 */
	private Rectangle selLinResRect[] = new Rectangle[2];
	private Rectangle selRectResRect[] = new Rectangle[4];
	private xmlField currSelectedXMLField;

	/**
	 * Creates the composite for the screen of the given model.
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Composite
	 */
	public HostScreenComposite(Composite parent, TerminalScreenModel model)
			throws Exception {
		// Delegates with selection on, automatic font sizing and both menu flags on, using the
		// model's current screen.
		this(parent, model.getScreen(), true, AUTO_FONT_SIZE, true, true);

	}

	/**
	 * Creates the composite for the given screen.
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Composite
	 */
	public HostScreenComposite(Composite parent, xmlScreen screen,
			boolean allowSelection, int fontSize, boolean showCopyMenuItems,
			boolean showStartWizardMenuItems) {
		// The style keeps SWT from erasing the background before each paint, since paintControl
		// covers the paint area itself, either with the background color or from paintImage.
		super(parent, 262144); // SWT.NO_BACKGROUND

		this.allowSelection = allowSelection;

		// Only the AUTO_FONT_SIZE value (-1) enables fitting; fontSize keeps -1 until
		// createScreenImage replaces it with the fitted size.
		this.autoFontSize = fontSize == AUTO_FONT_SIZE;
		this.fontSize = fontSize;

		this.showCopyMenuItems = showCopyMenuItems;
		this.showStartWizardMenuItems = showStartWizardMenuItems;

		// Cursors exist before any mouse listener is added below, because the handlers index
		// straight into the array.
		loadCursors();

		// Without selection no context menu is attached at all.
		if (allowSelection)
			createMenu();

		// A null screen leaves the per-cell arrays unallocated; createScreenImage then returns
		// early and paintControl fills the control with its background.
		if (screen != null) {
			setHostScreen(new DisplayXMLScreen(this, screen));
		}

		// The control is its own listener for painting, resizing, mouse, disposal, keys and
		// accessibility queries.
		addPaintListener(this);
		addControlListener(this);
		addMouseMoveListener(this);
		addMouseListener(this);
		addDisposeListener(this);
		addKeyListener(this);
		getAccessible().addAccessibleListener(this);
		// pack sizes the control through computeSize; a resulting size change reaches
		// controlResized, which renders the screen at that size.
		pack(); // so the canvas has an actual size

	}

	public void resetPatternMatch() {

		// A fresh array clears every flag; screenText must already exist, so this needs a screen
		// to have been set.
		patternMatch = new boolean[screenText.length];
		// Forcing imageWidth to -1 makes createScreenImage re-render at the unchanged size;
		// highlightField and both highlight setters use the same idiom.
		imageWidth = -1;
		createScreenImage();
		redraw();

	}

	/**
	 * pos is a 0-based index into screenText, not a 1-based screen position; pos + len must not
	 * exceed the screen size or the loop throws. Example: pos 80 and len 3 on an 80-column screen
	 * mark the first three cells of row 2.
	 */
	public void addPatternMatch(int pos, int len) {

		for (int i = 0; i < len; i++)
			patternMatch[i + pos] = true;
		imageWidth = -1;
		createScreenImage();
		redraw();

	}

	public DisplayXMLScreen getHostScreen() {
		return hostScreen;
	}

	public void setHostScreen(xmlScreen screen) {
		setHostScreen(new DisplayXMLScreen(this, screen));
	}

	/**
	 * Sets the screen to display and renders it.
	 * 
	 * @param newScreen
	 *            DisplayXMLScreen
	 */

	public void setHostScreen(DisplayXMLScreen newScreen) {

		// The reference is replaced before the null check, so null clears it while the previous
		// arrays and image stay as they were.
		hostScreen = newScreen;

		// Extra colors must be allocated before the field loop, because convertForegroundColor
		// reads them; a new set is created on every call.
		allocateExtraColors();

		if (hostScreen == null)
			return;

		numCols = hostScreen.getDimensions().getColumns();
		numRows = hostScreen.getDimensions().getRows();

		// One cell per position; a 24 x 80 screen gives 1920 cells, index 0 being row 1 column 1
		// and index 80 row 2 column 1.
		screenText = new char[(numCols * numRows)];
		foregroundColors = new Color[screenText.length];
		backgroundColors = new Color[screenText.length];
		positionType = new int[screenText.length];
		patternMatch = new boolean[screenText.length];

		Enumeration iterator = hostScreen.getContent().elements();
		xmlDisplay node = hostScreen.getDisplay();
		String fgattr_rv1 = (String) node.get("Foreground"); // reverse video 1
		String fgattr_rv2 = (String) node.get("Foreground"); // reverse video 2
		String fgattr_bg = null;

		int i = 0;
		while (iterator.hasMoreElements()) {
			xmlField f = (xmlField) iterator.nextElement();
			// Field positions are 1-based, hence offset - 1 when indexing the arrays below.
			int offset = f.getPosition();

			// Protection is a case-insensitive "true" test on the trimmed attribute. Hidden goes
			// through Boolean.valueOf, which treats anything but "true" in any case, including
			// null, as false, so such fields count as shown.
			boolean ProtStat = ((String) f.get("Protected")).trim()
					.equalsIgnoreCase("true");
			boolean shown = !Boolean.valueOf((String) f.get("Hidden"))
					.booleanValue();
			// Every cell gets attribute 7 as foreground and 0 as background, which
			// convertForegroundColor maps to extraColors[7] and convertBackgroundColor to the
			// system color in bgColors[0].
			int fgattr_rf = 7;
			int bgattr_rf_1 = 0;
			// For DBCS sessions the text stays an array of NUL characters of the field length,
			// which the loop below turns into blanks.
			char text[] = new char[f.getLength()];
			if (!hostScreen.isDBCSSession()) {
				String fieldValue = (String) f.get("Text");
				text = (fieldValue != null) ? fieldValue.toCharArray()
						: new char[0];
			}

			for (int j = 0; j < text.length; j++) {
				if (text[j] < 0x20) // all control characters or block
									// marks (eg. 14h) as "normal
									// blanks" (code 20h)
					text[j] = ' ';
				// In hidden fields any character other than a blank or underscore becomes a blank,
				// so the field's extent stays visible while its content does not.
				if (text[j] != ' ' && text[j] != '_') { // hidden fields only
														// show blanks and
														// underscores
					if (!shown)
						text[j] = ' ';
				}
				// Colors and protection are written only for the cells the text covers; if Text is
				// shorter than the field, the rest keep null colors and get defaults in the pass
				// below.
				foregroundColors[j + offset - 1] = convertForegroundColor((short) fgattr_rf);
				backgroundColors[j + offset - 1] = convertBackgroundColor((short) bgattr_rf_1);
				positionType[j + offset - 1] = (ProtStat) ? PROT : NONPROT;
			}

			System.arraycopy(text, 0, screenText, offset - 1, text.length);
			i++;
		}

		// Final pass for cells no field wrote: their characters are NUL and become blanks, and
		// their null colors get the default system colors.
		for (int j = 0; j < screenText.length; j++) {
			if (screenText[j] < 0x20) // all control characters or block marks
										// (eg. 14h) as "normal blanks" (code
										// 20h)
				screenText[j] = ' ';
			if (foregroundColors[j] == null)
				foregroundColors[j] = getDisplay().getSystemColor(
						DEFAULT_FG_COLOR);
			if (backgroundColors[j] == null)
				backgroundColors[j] = getDisplay().getSystemColor(
						DEFAULT_BG_COLOR);
		}

		// Dropping the old image and cached size makes createScreenImage render again even if the
		// control size is unchanged.
		if (screenImage != null) {
			screenImage.dispose();
			screenImage = null;
			imageWidth = -1;
			imageHeight = -1;
		}
		createScreenImage(); // renders screen to image
		redraw();

	}

	public void allocateExtraColors() {
		// Only slots 7 and 9-15 are filled; the rest stay null, and convertForegroundColor reads
		// only the filled slots.
		extraColors = new Color[16]; // direct mapping of pass in value to
										// color; only the extra ones are
										// allocated here

		extraColors[7] = new Color(getDisplay(), 224, 224, 224); // normal -
																	// grayish
		extraColors[9] = new Color(getDisplay(), 64, 64, 192); // blue
		extraColors[10] = new Color(getDisplay(), 64, 192, 64); // green
		extraColors[11] = new Color(getDisplay(), 64, 192, 192); // cyan
		extraColors[12] = new Color(getDisplay(), 255, 64, 64); // red
		extraColors[13] = new Color(getDisplay(), 192, 64, 255); // magenta
		extraColors[14] = new Color(getDisplay(), 160, 160, 0); // yellow
		extraColors[15] = new Color(getDisplay(), 255, 255, 255); // white

	}

	// Draw a selection line
	private void drawSelectionLine(int startRow, int startCol, int endRow,
			int endCol, GC paintGC, boolean drawResizeHandle) {
		// Columns are 1-based, so startCol % numCols == 1 means the line starts in column 1 and
		// endCol % numCols == 0 that it ends in the last column; on those sides no step edge is
		// needed. On 80 columns, startCol 1 gives 1 % 80 = 1, so extendLeft is false.
		boolean extendLeft = ((startCol % numCols) != 1);
		boolean singleRow = (startRow == endRow);
		boolean extendRight = ((endCol % numCols) != 0);
		// When the line covers exactly two rows and x1 > x2, the rows do not overlap horizontally,
		// and the inner edges below stop at the nearer of x1 and x2 instead of crossing.
		boolean rhPartial = (endRow - startRow == 1); // right hand (last) row
														// value is partial
		int x1, y1, x2, y2;

		// Far edges use endCol + 1 and endRow + 1 so the outline encloses the whole last cell;
		// with colWidth 8 and offset 4, column 3 spans x 20 to 28.
		x1 = convertColToX(startCol);
		y1 = convertRowToY(startRow);
		x2 = convertColToX(endCol + 1);
		y2 = convertRowToY(endRow + 1);
		// Both values are x coordinates: the left edge of column 1 and the right edge of the last
		// column, used for the full-width parts of a multi-row outline.
		int endPointX = convertColToX(1);
		int endPointY = convertColToX(numCols + 1);

		// A single-row line is drawn as a box; a multi-row line as a stepped outline from the
		// start cell to the right edge on the first row, and from the left edge to the end cell on
		// the last row.
		if (singleRow) {
			paintGC.drawRectangle(x1, y1, (x2 - x1), (y2 - y1));
		} else {
			paintGC.drawLine(x1, y1, x1, convertRowToY(startRow + 1));
			paintGC.drawLine(x1, y1, endPointY, y1);

			int lineY = convertRowToY(startRow + 1);
			if (extendLeft)
				paintGC.drawLine(endPointX, lineY, (rhPartial && (x1 > x2)) ? x2
						: x1, lineY);

			lineY = convertRowToY(endRow);
			if (extendRight) {
				paintGC.drawLine(endPointY, lineY,
						(rhPartial && (x1 > x2)) ? x1 : x2, lineY);
			}

			paintGC.drawLine(endPointX, y2, x2, y2);
			paintGC.drawLine(x2, y2, x2, convertRowToY(endRow));
		}

		// draw resize dots
		int resizeSize = 3;
		// Handles are drawn resizeSize wide and moveSize tall, but mouseDown and setMouseState
		// hit-test them at 5 by 5, so the clickable area is larger than the drawn dot.
		int moveSize = 5;

		if (!drawResizeHandle)
			return;

		// Handles are filled in the outline color by copying it into the background, which is
		// restored afterwards so later fills on the shared GC keep their color.
		Color oldBackgroundColor = paintGC.getBackground();
		paintGC.setBackground(paintGC.getForeground());
		Rectangle resizePointRects[] = getSelectionLineResizeRectangles(x1, y1,
				x2, y2, resizeSize, moveSize);
		for (int i = 0; i < resizePointRects.length; i++) {
			paintGC.fillRectangle(resizePointRects[i]);
		}
		paintGC.setBackground(oldBackgroundColor); // restore old background

	}

	/**
	 * Index 0 sits at the top-left of the first cell, index 1 ends on the bottom-right corner; the
	 * + 1 makes its last pixel land on x2 and y2, where the outline's far edges are drawn.
	 * Example: x2 100 and size 3 give x 98, covering 98 to 100.
	 */
	private Rectangle[] getSelectionLineResizeRectangles(int x1, int y1,
			int x2, int y2, int resizeSize, int moveToResizeSize) {
		if (selLinResRect[0] == null) {
			for (int i = 0; i < 2; i++)
				selLinResRect[i] = new Rectangle(0, 0, 0, 0);
		}
		// 1. Top-left
		selLinResRect[0].x = x1;
		selLinResRect[0].y = y1;
		selLinResRect[0].width = resizeSize;
		selLinResRect[0].height = moveToResizeSize;

		// 2. Bottom-right
		selLinResRect[1].x = x2 - resizeSize + 1;
		selLinResRect[1].y = y2 - moveToResizeSize + 1;
		selLinResRect[1].width = resizeSize;
		selLinResRect[1].height = moveToResizeSize;

		return selLinResRect;
	}

	/**
	 * Same handles computed from a line's start and end positions, for hit-testing without
	 * drawing.
	 */
	private Rectangle[] getSelectionLineResizeRectangles(SelectionLine line,
			int resizeSize, int moveToResizeSize) {
		int startRow, startCol, endRow, endCol;
		startRow = ConvertPosToRow(line.getStartPos());
		startCol = ConvertPosToCol(line.getStartPos());
		endRow = ConvertPosToRow(line.getEndPos());
		endCol = ConvertPosToCol(line.getEndPos());

		int x1 = convertColToX(startCol);
		int y1 = convertRowToY(startRow);
		int x2 = convertColToX(endCol + 1);
		int y2 = convertRowToY(endRow + 1);

		return getSelectionLineResizeRectangles(x1, y1, x2, y2, resizeSize,
				moveToResizeSize);
	}

	/**
	 * Fills four corner handles in the order top-left, top-right, bottom-left, bottom-right;
	 * callers map index 3 to the south-east cursor and so on.
	 */
	private Rectangle[] getSelectionRectangleResizeRectangles(int x, int y,
			int width, int height, int resizeSize) {
		if (selRectResRect[0] == null) {
			for (int i = 0; i < 4; i++)
				selRectResRect[i] = new Rectangle(0, 0, 0, 0);
		}

		// 1. Top-left
		selRectResRect[0].x = x;
		selRectResRect[0].y = y;
		selRectResRect[0].width = resizeSize;
		selRectResRect[0].height = resizeSize;

		// 2. Top-right
		selRectResRect[1].x = x + width - resizeSize + 1;
		selRectResRect[1].y = y;
		selRectResRect[1].width = resizeSize;
		selRectResRect[1].height = resizeSize;

		// 3. Bottom-left
		selRectResRect[2].x = x;
		selRectResRect[2].y = y + height - resizeSize + 1;
		selRectResRect[2].width = resizeSize;
		selRectResRect[2].height = resizeSize;

		// 4. Bottom-right
		selRectResRect[3].x = x + width - resizeSize + 1;
		selRectResRect[3].y = y + height - resizeSize + 1;
		selRectResRect[3].width = resizeSize;
		selRectResRect[3].height = resizeSize;

		return selRectResRect;
	}

	/**
	 * Handles for an existing rectangle; the cell bounds are converted to pixels exactly as
	 * drawSelectionRectangle does, so hit areas line up with drawn handles.
	 */
	private Rectangle[] getSelectionRectangleResizeRectangles(
			SelectionRectangle rect, int resizeSize) {
		int x1, y1, x2, y2, x, y, width, height;

		x1 = convertColToX(rect.startCol);
		y1 = convertRowToY(rect.startRow);
		x2 = convertColToX(rect.endCol + 1);
		y2 = convertRowToY(rect.endRow + 1);

		x = x1;
		y = y1;
		width = x2 - x1;
		height = y2 - y1;

		return getSelectionRectangleResizeRectangles(x, y, width, height,
				resizeSize);
	}

	/**
	 * Converts the inclusive cell range to pixels with the far edges at endCol + 1 and endRow + 1;
	 * rows 2-3 with rowHeight 15 and offset 0 give y 15 and height 30.
	 */
	private void drawSelectionRectangle(int startRow, int startCol, int endRow,
			int endCol, GC paintGC, boolean drawResizeHandle) {
		int x1, y1, x2, y2, x, y, width, height;

		x1 = convertColToX(startCol);
		y1 = convertRowToY(startRow);
		x2 = convertColToX(endCol + 1);
		y2 = convertRowToY(endRow + 1);

		x = x1;
		y = y1;
		width = x2 - x1;
		height = y2 - y1;

		int resizeSize = 3;

		paintGC.drawRectangle(x, y, width, height);

		// resize handles are only drawn when requested
		if (!drawResizeHandle)
			return;

		Color oldBackgroundColor = paintGC.getBackground();
		paintGC.setBackground(paintGC.getForeground());
		Rectangle resizeRects[] = getSelectionRectangleResizeRectangles(x, y,
				width, height, resizeSize);
		for (int i = 0; i < resizeRects.length; i++) {
			paintGC.fillRectangle(resizeRects[i]);
		}
		paintGC.setBackground(oldBackgroundColor); // restore old background

		// LAYOUT
		// --------
		// 1 2
		// 3 4
		//
	}

	public void paintControl(PaintEvent e) {
		try {
			// The test treats an event at the origin with zero width, or any event with zero
			// height, as carrying no usable area.
			if ((e.x == 0 && e.y == 0 && e.width == 0) || e.height == 0) {
				// no usable area given, so redraw the whole control
				e.width = getSize().x;
				e.height = getSize().y;
			}

			// Without a rendered image (no screen yet or a zero-size control) only the background
			// is painted, and no regions are drawn.
			if (screenImage == null || screenImage.isDisposed()) {
				e.gc.setBackground(getBackground());
				e.gc.fillRectangle(0, 0, getSize().x, getSize().y);
			} else {
				// double buffering for the selection feedback graphics
				if (paintImage != null) {
					// check if image is big enough
					Rectangle r = paintImage.getBounds();
					// The buffer is replaced only when the paint area reaches past it; it is not
					// shrunk.
					if (e.width + e.x > r.width || e.height + e.y > r.height) {
						paintImageGC.dispose();
						paintImage.dispose();
						paintImage = null;
					}
				}

				// A new buffer is at least as large as the display's client area, so later growth
				// of the control within the display can reuse it.
				if (paintImage == null) {
					Display display = getDisplay();
					Rectangle r = display.getClientArea();
					paintImage = new Image(display, Math.max(r.width, e.width
							+ e.x), Math.max(r.height, e.height + e.y));
					paintImageGC = new GC(paintImage);
					paintImageGC.setBackground(getDisplay().getSystemColor(
							DEFAULT_BG_COLOR));
				}

				// use the clip region of the paint event
				Region r = new Region();
				// The event's clip region is copied onto the buffer GC so the image copy and
				// outlines stay within the damaged area; the temporary Region is disposed right
				// after.
				e.gc.getClipping(r);
				paintImageGC.setClipping(r);
				r.dispose();

				try {
					// Copies the screen image into the buffer at the same coordinates, capped at
					// the image size so a paint area larger than the image does not read past it.
					paintImageGC
							.drawImage(screenImage, e.x, e.y, Math.min(
									e.width, imageWidth), Math.min(e.height,
									imageHeight), e.x, e.y, Math.min(e.width,
									imageWidth), Math.min(e.height, imageHeight));
				} catch (Exception E) {
					System.out
							.println("Exception in image draw " + E.toString());
				}

				SelectionRegion region;
				// Regions are outlined in collection order, so later ones draw over earlier ones
				// where they overlap.
				for (Enumeration e3 = selectionRegions.getRegions().elements(); e3
						.hasMoreElements();) {
					// draw selections
					region = (SelectionRegion) e3.nextElement();

					paintImageGC.setLineStyle(region.getStyle());
					paintImageGC.setLineWidth(region.getWidth());
					paintImageGC.setForeground(getDisplay().getSystemColor(
							region.getColor()));
					if (region instanceof SelectionLine) {
						SelectionLine line = (SelectionLine) region;

						int startRow, startCol, endRow, endCol;
						startRow = ConvertPosToRow(line.getStartPos());
						startCol = ConvertPosToCol(line.getStartPos());
						endRow = ConvertPosToRow(line.getEndPos());
						endCol = ConvertPosToCol(line.getEndPos());

						try {
							// Handles are drawn only when selection is allowed; plain lines always
							// get them then, while field and position regions also need
							// selectionLinear.
							drawSelectionLine(startRow, startCol, endRow,
									endCol, paintImageGC,
									(allowSelection
											&& (!(line instanceof SelectionField || line instanceof SelectionPos) ||
									selectionLinear)));
						} catch (Exception e4) {
							e4.printStackTrace();
						}

					} else if (region instanceof SelectionRectangle) // Check
																	// rectanglar
																	// selection
					{
						SelectionRectangle rect = (SelectionRectangle) region;
						int startRow, startCol, endRow, endCol;
						startRow = rect.startRow;
						startCol = rect.startCol;
						endRow = rect.endRow;
						endCol = rect.endCol;

						try {
							drawSelectionRectangle(startRow, startCol, endRow,
									endCol, paintImageGC, allowSelection);
						} catch (Exception e2) {
							e2.printStackTrace();
						}

					}
				}

				// Draw the image
				e.gc.drawImage(paintImage, e.x, e.y, e.width, e.height, e.x,
						e.y, e.width, e.height);

			}
		} catch (Exception E) {
			// Any failure while painting is printed and swallowed so later paint events still run.
			E.printStackTrace();
		}
	}

	public void createScreenImage() {
		// Returns early without a screen; controlResized can call this before one is set.
		if (hostScreen == null)
			return;

		int width = getSize().x;
		int height = getSize().y;

		// the image is recreated only if the size has changed
		if (!(width == imageWidth && height == imageHeight
				&& screenImage != null)) {
			// make sure that width, height > 0 else screen won't be painted
			if (width > 0 && height > 0) {
				// A display GC is used only to measure text while choosing the font; it is
				// disposed at the end.
				GC gc = new GC(getDisplay());
				if (autoFontSize) {
					// Grows the font from 2 points until an "X" cell times the grid exceeds the
					// control, then steps back one. On 80 columns and 800 pixels, a size with a
					// 10-pixel X still fits (800 is not > 800), so the loop stops at the first
					// wider size and fontSize ends one below it; if even 2 points does not fit, it
					// ends at 1.
					fontSize = 2; // start with 2 point
					Font font = createFont(fontSize);
					for (;;) {
						gc.setFont(font);

						Point stringExt2 = gc.stringExtent("X");
						if (((stringExt2.x) * numCols) > width
								|| (stringExt2.y) * numRows > height) {
							break;
						}
						fontSize++;

						font.dispose();
						font = createFont(fontSize);
					}
					fontSize--; // must setback to the largest size
					font.dispose();
				}

				// The cell of the final font sets colWidth and rowHeight, which every pixel and
				// grid conversion uses from here on.
				Font font = createFont(fontSize);
				gc.setFont(font);

				Point stringExt = gc.stringExtent("X");
				colWidth = stringExt.x;
				rowHeight = stringExt.y;
				char[] ideogramChar = { 0x3000 };
				int ideogramCharWidth = gc.stringExtent(new String(
						ideogramChar)).x;
				int ideoOffsetForEvenDiff = (colWidth * 2 - ideogramCharWidth) / 2;

				imageWidth = width; // cache screen dimensions
				imageHeight = height; // cache screen dimensions
				// Centres the grid: width 820, colWidth 10 and 80 columns give 410 - 400 = 10
				// pixels of left margin. A grid larger than the control gives a negative offset,
				// cut evenly on both sides.
				imageXoffset = (imageWidth / 2) - (colWidth * numCols) / 2;
				imageYoffset = (imageHeight / 2) - (rowHeight * numRows) / 2;

				if (screenImage != null) {
					screenImage.dispose();
					screenImage = null;
				}
				// The image has the control's size, margins included, not just the grid's.
				screenImage = new Image(getDisplay(), imageWidth, imageHeight);

				GC screenGC = null;
				try {
					// Highlight colors are built from the hex constants on each render.
					Color highlightColor = new Color(getDisplay(),
							convertHTMLColorToRGB(
									DEFAULT_HIGHLIGHT_INPUT_FIELD_COLOR, null));
					Color highlightProtectedColor = new Color(getDisplay(),
							convertHTMLColorToRGB(
									DEFAULT_HIGHLIGHT_PROTECTED_FIELD_COLOR,
									null));
					Color patternMatchColor = new Color(getDisplay(),
							convertHTMLColorToRGB(
									DEFAULT_HIGHLIGHT_PATTERN_MATCH_COLOR, null));
					Color screenBackground = getDisplay().getSystemColor(
							DEFAULT_BG_COLOR);

					screenGC = new GC(screenImage);
					screenGC.setBackground(screenBackground); // needed
					screenGC.fillRectangle(0, 0, imageWidth, imageHeight); // clear
																			// the
																			// screen

					screenGC.setFont(createFont(fontSize));
					// pos is the 1-based position being drawn and normally equals i + 1; skipPos
					// only matters in the DBCS branch.
					int pos = 1;
					int skipPos = 0;
					// Arabic sessions are drawn by drawArabicData, which handles mirrored
					// placement and runs of presentation forms; the loop below covers all other
					// sessions.
					if (hostScreen.isArabicSession()) {
						drawArabicData(screenGC, stringExt);
					} else {
						int i = 0;
						while (i < screenText.length) {
							// use correct foreground/background color attribs
							screenGC.setForeground(foregroundColors[i]);
							screenGC.setBackground(backgroundColors[i]);

							// Background precedence, lowest to highest: attribute color,
							// input-field highlight, protected-field highlight, pattern match,
							// highlighted field; each later test overrides the earlier ones.
							if (highlightInputFields
									&& positionType[i] == NONPROT) {
								screenGC.setBackground(highlightColor);
							}
							if (highlightProtectedFields
									&& positionType[i] == PROT) {
								screenGC.setBackground(highlightProtectedColor);
							}

							if (patternMatch[i]) {
								screenGC.setBackground(patternMatchColor);
							}

							// if highlighted field (eg. search string), change
							// background color to highlight it
							if (highlightField != null
									&& (i >= highlightField.getPosition() - 1 && i <= (highlightField
											.getPosition()
											+ highlightField.getLength() - 2))) {
								// Reached when index i lies within highlightField: positions are
								// 1-based and span getLength cells, so a field at 81 of length 5
								// covers indexes 80 to 84.
								screenGC.setBackground(highlightColor);
							}

							// now paint to screen
							if (!hostScreen.isBIDISession()) {
								if (!hostScreen.isDBCSSession()) {
									// A cell's origin is (column - 1) and (row - 1) times the cell
									// extent plus the centring offset; pos 82 on 80 columns is row
									// 2, column 2, drawn one cell right and one cell down from the
									// grid origin.
									screenGC
											.drawString(screenText[i] + "",
													(convertPosToCol(pos) - 1)
															* stringExt.x
															+ imageXoffset,
													(convertPosToRow(pos) - 1)
															* stringExt.y
															+ imageYoffset);
								} else if (skipPos == 1) {
									screenGC.drawString(screenText[i] + "",
											(convertPosToCol(pos) - 1)
													* stringExt.x
													+ imageXoffset,
											(convertPosToRow(pos) - 1)
													* stringExt.y
													+ imageYoffset);
									// Realigns i to pos - 1 so the increments below leave i and
									// pos in step again.
									i = pos - 1;
									skipPos = 0;
								} else {
									screenGC
											.drawString(screenText[i] + "",
													(convertPosToCol(i + 1) - 1)
															* stringExt.x
															+ imageXoffset,
													(convertPosToRow(i + 1) - 1)
															* stringExt.y
															+ imageYoffset);
								}
							}

							i++;
							pos++;

						}
					}
				} catch (Exception E) {
					// Render failures are printed; the finally block still releases the image GC,
					// and the measuring font and GC are disposed after it.
					System.out
							.println("Exception in create image: "
									+ E.toString());
					E.printStackTrace();
				} finally {
					if (screenGC != null)
						screenGC.dispose();
				}

				if (font != null)
					font.dispose();
				if (gc != null)
					gc.dispose();
			}
		}
	}

	/**
	 * Reads hex pairs at indexes 1-2, 3-4 and 5-6 without checking the first character, so
	 * "#009600" gives RGB(0, 150, 0). Strings shorter than 7 characters or with non-hex digits
	 * give defaultVal, which may itself be null; a null colorString throws.
	 */
	public static RGB convertHTMLColorToRGB(String colorString, RGB defaultVal) {
		RGB color = null;
		if (colorString.length() >= 7) {
			try {
				color = new RGB(
						Integer.parseInt(colorString.substring(1, 3), 16),
						Integer.parseInt(colorString.substring(3, 5), 16),
						Integer.parseInt(colorString.substring(5, 7), 16));
			} catch (NumberFormatException E) {
			}
		}
		if (color == null)
			color = defaultVal;

		return color;
	}

	public void controlMoved(ControlEvent e) {
	}

	/**
	 * Re-renders for the new size; createScreenImage skips the work when the size matches the
	 * cached one.
	 */
	public void controlResized(ControlEvent e) {
		createScreenImage();

	}

	/**
	 * Private converters use the cached numCols, the capitalised public ones read the columns from
	 * the screen. Position 81 on 80 columns is row 2, column 1.
	 */
	private int convertPosToRow(int pos) {
		return ((pos - 1) / (numCols)) + 1;
	}

	private int convertPosToCol(int pos) {
		return ((pos - 1) % (numCols)) + 1;
	}

	/**
	 * Attribute 7 and 9-15 come from the colors this control created, 0-6 and 8 map through
	 * fgColors to system color ids, and anything else gets the default foreground.
	 */
	private Color convertForegroundColor(short textAttributes) {
		Color color = null;
		if (textAttributes == 7 // normal
				|| (textAttributes >= 9 && textAttributes < 16)) // extra
																	// colors
		{
			color = extraColors[textAttributes];
		} else // attribute only colors
		{
			if (textAttributes < 0 || textAttributes > (fgColors.length - 1))
				color = getDisplay().getSystemColor(DEFAULT_FG_COLOR);
			else
				color = getDisplay().getSystemColor(
						fgColors[(int) textAttributes]);
		}
		return color;
	}

	/**
	 * Attribute values 0-7 map through bgColors; anything else, negative included, gets the
	 * default background.
	 */
	private Color convertBackgroundColor(short textAttributes) {
		Color color = null;
		if (textAttributes < 0 || textAttributes > (bgColors.length - 1))
			color = getDisplay().getSystemColor(DEFAULT_BG_COLOR);
		else
			color = getDisplay().getSystemColor(bgColors[(int) textAttributes]);
		return color;
	}

	/**
	 * The face follows the screen's code page first and the default locale second: code page 1388
	 * uses suggestFontFor1388 in any locale, a Japanese locale uses suggesteFontForJPN, and all
	 * else gets the fixed default name. Needs hostScreen set; a null code page would throw on
	 * equals.
	 */
	private Font createFont(int fontSize) {
		String fontName = "Courier New";

		Locale default1 = Locale.getDefault();
		String languagecode = default1.getLanguage().toLowerCase();
		String countrycode = default1.getCountry().toLowerCase();

		String codePage = hostScreen.getCodePage();
		if (codePage.equals("1388")) {
			fontName = suggestFontFor1388();
		} else if (languagecode.equals("ja")) {
			fontName = suggesteFontForJPN();
		}

		return new Font(getDisplay(), fontName, fontSize, 0);
	}

	/**
	 * Returns the first candidate, in list order, that exactly matches the name of a scalable font
	 * reported by the display, caching it in the static field; with no match it returns the
	 * default name without caching, so the next call scans again.
	 */
	private String suggesteFontForJPN() {
		if (suggestedJPNFont != null)
			return suggestedJPNFont;

		Display currDisplay = this.getDisplay();
		FontData[] allFonts = currDisplay.getFontList(null, true);
		String[] desiredFontListForJapaneseLocale = new String[] {
				"ＭＳ 明朝", "ＭＳ ゴシック", "Courier New" };

		String desiredFontName;
		for (int l = 0; l < desiredFontListForJapaneseLocale.length; l++) {
			desiredFontName = desiredFontListForJapaneseLocale[l];

			for (int i = 0; i < allFonts.length; i++) {
				FontData fontData = allFonts[i];
				String fontName = fontData.getName();

				// Check if the specified font name in the list matches the
				// display font name.
				if (desiredFontName.equals(fontName)) {
					suggestedJPNFont = fontName;
					return suggestedJPNFont;
				}
			}
		}
		return DEFAULT_FONT_NAME;
	}

	public Image getScreenImage() {
		return screenImage;
	}

	/**
	 * Adds a listener for selection changes.
	 * 
	 * @param listener
	 *            HostScreenListener
	 */

	public void addHostScreenListener(HostScreenListener listener) {
		// Duplicates are not filtered, so a listener added twice is told twice.
		if (listeners == null)
			listeners = new Vector();
		listeners.add(listener);
	}

	/**
	 * Removes a listener for selection changes.
	 * 
	 * @param listener
	 *            HostScreenListener
	 */
	public void removeHostScreenListener(HostScreenListener listener) {
		// Vector.remove drops only the first matching entry.
		if (listeners == null)
			return;
		listeners.remove(listener);
	}

	/**
	 * Copies the list under the instance lock, then counts down from the copy's last index,
	 * notifying each listener; an exception from one is printed and the rest still run. The single
	 * event object reads the live selectionRegions rather than a snapshot.
	 */
	final void fireSelectionChangedEvent() {
		if (listeners == null)
			return;
		Vector tempListeners;
		synchronized (this) {
			tempListeners = (Vector) listeners.clone();
		}

		// Create the event for which to inform listeners.
		HostScreenSelectionEvent event = new HostScreenSelectionEvent();

		for (int i = tempListeners.size() - 1; i >= 0; i--)
			if (listeners.elementAt(i) instanceof HostScreenListener)
				try {
					((HostScreenListener) listeners.elementAt(i))
							.selectionChanged(event);
				} catch (Exception e) {
					e.printStackTrace();
				}
	}

	private void fireMouseMovedEvent(int x, int y) {
		if (listeners == null)
			return;
		Vector tempListeners;
		synchronized (this) {
			tempListeners = (Vector) listeners.clone();
		}
	}

	/**
	 * Returns -1 before the first render because colWidth is still 0; after that any x, even off
	 * the grid, is clamped to 1..numCols. With colWidth 10 and offset 10, x 35 gives 25 / 10 + 1 =
	 * 3.
	 */
	public int convertXtoCol(int x) {
		if (screenImage == null)
			return -1;
		// clamp to the screen bounds
		int col;
		col = (x - imageXoffset) / colWidth + 1;
		col = Math.max(Math.min(col, numCols), 1);
		return col;
	}

	/**
	 * Same scheme for rows: rowHeight 15, offset 0 and y 44 give 44 / 15 + 1 = 3, clamped to
	 * 1..numRows.
	 */
	public int convertYtoRow(int y) {
		if (screenImage == null)
			return -1;
		// clamp to the screen bounds
		int row;
		row = (y - imageYoffset) / rowHeight + 1;
		row = Math.max(Math.min(row, numRows), 1);
		return row;
	}

	/**
	 * Inverse of convertYtoRow without clamping: the top pixel of a row; numRows + 1 gives the
	 * bottom edge of the grid, which the outline code relies on.
	 */
	public int convertRowToY(int row) {
		return rowHeight * (row - 1) + imageYoffset;
	}

	public int convertColToX(int col) {
		return colWidth * (col - 1) + imageXoffset;
	}

	private boolean isValidRow(int row) {
		return (row >= 1 && row <= numRows);
	}

	private boolean isValidCol(int col) {
		return (col >= 1 && col <= numCols);
	}

	private int convertRowColCoords(int row, int col) {
		return ConvertRowColToPos(row, col);
	}

	/**
	 * Falls back to row 1 if the conversion throws, for example without a screen.
	 */
	private int getStartRow(xmlField field) {
		int startRow;
		try {
			startRow = ConvertPosToRow(field.getPosition());
		} catch (Exception e) {
			e.printStackTrace();
			startRow = 1;
		}
		return startRow;
	}

	private int getStartCol(xmlField field) {
		return ConvertPosToCol(field.getPosition());
	}

	/**
	 * position + length is the position just after the field's last cell, so these give the cell
	 * that follows the field.
	 */
	private int getEndRow(xmlField field) {
		return ConvertPosToRow(field.getPosition() + field.getLength());
	}

	private int getEndCol(xmlField field) {
		return ConvertPosToCol(field.getPosition() + field.getLength());
	}

	public int getRows() {
		return numRows;
	}

	public int getColumns() {
		return numCols;
	}

	/**
	 * Linear search over the screen's fields returning the first whose inclusive span
	 * position..position + length - 1 contains pos, or null for gaps between fields.
	 */
	public xmlField getFieldByPosition(int pos) {
		Enumeration iterator = hostScreen.getContent().elements();
		xmlField f;
		while (iterator.hasMoreElements()) {
			f = (xmlField) iterator.nextElement();
			if (pos >= f.getPosition()
					&& pos <= (f.getPosition() + f.getLength() - 1))
				return f;
		}
		return null;
	}

	public void mouseDoubleClick(MouseEvent e) {
		// Only the left button (1) with selection allowed selects a field by double-click.
		if (e.button != 1 || !allowSelection)
			return;

		Point point = new Point(convertXtoCol(e.x), convertYtoRow(e.y));

		// Without Ctrl a double-click replaces every region; with Ctrl it adds to them.
		if (keyState != CTRL_KEY)
			selectionRegions.removeAllRegions();

		if (!selectionField)
			return;
		// With Ctrl held, the region started by the press just before this double-click is still
		// current and is removed here, so only the field region remains from this gesture.
		selectionRegions.removeRegion(selectionRegions.getCurrentRegion());
		selectionRegions
				.setCurrentRegion(createSelectionFieldRegion(new Point(
						point.x, point.y)));

		// A point outside every field yields no region, and the state returns to idle.
		if (selectionRegions.getCurrentRegion() != null)
			selectionState = DEFINING_SELECTION;
		else
			selectionState = NO_SELECTION_ACTION;

		redraw(0, 0, getSize().x, getSize().y, true);

		update();
	}

	public void mouseDown(MouseEvent e) {
		if (e.button != 1 || !allowSelection)
			return;

		if (selectionState != NO_SELECTION_ACTION) { // ie. a convenient way to
														// stop
			// the selection process
			selectionState = NO_SELECTION_ACTION;
			return;
		}

		Point point;
		SelectionRegion region;
		// Hit-tests the existing regions in order; the first region under the pointer is removed
		// (Ctrl held), resized (pointer on a handle) or moved (pointer on its body), and the
		// method returns.
		for (Enumeration e3 = selectionRegions.getRegions().elements(); e3
				.hasMoreElements();) {
			region = (SelectionRegion) e3.nextElement();
			// A null entry ends the whole press handling.
			if (region == null)
				return;
			// check rectangular/line selection highlighter
			if (selectionRectangular && region instanceof SelectionRectangle) {
				// we have hit a selection rectangle
				SelectionRectangle selRect = (SelectionRectangle) region;
				point = new Point(convertXtoCol(e.x), convertYtoRow(e.y)); // calc
																			// cursor
																			// position
				Rectangle rect = new Rectangle(selRect.startCol,
						selRect.startRow, selRect.endCol - selRect.startCol
								+ 1, selRect.endRow - selRect.startRow + 1);

				// The grid rectangle uses inclusive counts for width and height, so
				// Rectangle.contains matches every selected cell; columns 3-5 give x 3 and width
				// 3.
				if (rect.contains(point.x, point.y)) {
					if (keyState == CTRL_KEY) // remove current selection?
					{
						selectionState = NO_SELECTION_ACTION;
						selectionRegions.removeRegion(selRect);
						redraw(0, 0, getSize().x, getSize().y, true);
						update();
						return;
					} else {
						// Handles are hit-tested at 5 pixels. The anchor is the corner opposite
						// the grabbed handle: grabbing bottom-right (index 3) pins the top-left
						// cell, grabbing top-left (index 0) pins the bottom-right.
						Rectangle resizeRectangles[] = getSelectionRectangleResizeRectangles(
								selRect, 5); // 5 is the resizeBmpSize

						fixedPos = null;
						if (resizeRectangles[3].contains(e.x, e.y)) {
							fixedPos = new Point(selRect.startCol,
									selRect.startRow);
						} else if (resizeRectangles[2].contains(e.x, e.y)) {
							fixedPos = new Point(selRect.endCol,
									selRect.startRow);
						} else if (resizeRectangles[1].contains(e.x, e.y)) {
							fixedPos = new Point(selRect.startCol,
									selRect.endRow);
						} else if (resizeRectangles[0].contains(e.x, e.y)) {
							fixedPos = new Point(selRect.endCol,
									selRect.endRow);
						}

						if (fixedPos != null) {
							// The copy taken before editing lets mouseUp compare and fire a change
							// event only when the bounds actually changed.
							oldActiveRegion = (SelectionRegion) selRect.clone(); // save
																					// the
																					// old
																					// selection
																					// region
							setMouseStateRect(fixedPos, point);
							selectionState = DEFINING_SELECTION;

							// The grabbed rectangle is replaced by a new one spanning anchor and
							// pointer, which mouseMove keeps rebuilding while the button is held.
							selectionRegions.removeRegion(selRect);
							selectionRegions.setCurrentRegion(createSelectionRectangleRegion(
									fixedPos, point));
						} else {
							oldActiveRegion = (SelectionRegion) selRect.clone(); // save
																					// the
																					// old
																					// selection
																					// region
							selectionState = MOVING_SELECTION;
							setLocalCursor(CURSOR_MOVE);
							moveFixedPos = point; // moving requires a different
													// offset than resizing
							selectionRegions.setCurrentRegion(selRect);
						}
						return;
					}
				}
			} else if (selectionLinear && region instanceof SelectionLine) {
				// we have hit a selection line
				SelectionLine line = (SelectionLine) region;

				point = new Point(convertXtoCol(e.x), convertYtoRow(e.y)); // calc
																			// cursor
																			// position

				int pos = ConvertRowColToPos(point.y, point.x);

				// Lines are hit by linear position: any cell whose position lies between start and
				// end inclusive. Field and position regions are SelectionLines too, so with
				// selectionLinear on they are handled in this branch.
				if (pos >= line.getStartPos() && pos <= line.getEndPos()) {
					if (keyState == CTRL_KEY) // remove current selection?
					{
						selectionState = NO_SELECTION_ACTION;
						selectionRegions.removeRegion(line);
						redraw(0, 0, getSize().x, getSize().y, true);
						update();
						return;
					} else {
						Rectangle resizeRectangles[] = getSelectionLineResizeRectangles(
								line, 5, 5); // 5 is the resizeBmpSize

						fixedPos = null;
						// When both handles contain the point, as can happen on short lines, index
						// 0 is tested last and wins: the end becomes the anchor and the start is
						// dragged.
						if (resizeRectangles[1].contains(e.x, e.y)) {
							fixedPos = new Point(
									convertPosToCol(line.getStartPos()),
									convertPosToRow(line.getStartPos()));
						}
						if (resizeRectangles[0].contains(e.x, e.y)) {
							fixedPos = new Point(
									convertPosToCol(line.getEndPos()),
									convertPosToRow(line.getEndPos()));
						}

						if (fixedPos != null) {
							oldActiveRegion = (SelectionRegion) line.clone(); // save
																				// the
																				// old
																				// selection
																				// region
							setMouseStateLine(fixedPos, point);
							selectionState = DEFINING_SELECTION;

							selectionRegions.removeRegion(line);
							selectionRegions.setCurrentRegion(createSelectionLineRegion(
									fixedPos, point));
						} else {
							oldActiveRegion = (SelectionRegion) line.clone(); // save
																				// the
																				// old
																				// selection
																				// region
							selectionState = MOVING_SELECTION;
							setLocalCursor(CURSOR_MOVE);
							moveFixedPos = point; // moving requires a different
													// offset than resizing
							selectionRegions.setCurrentRegion(line);
						}
						return;
					}
				}

			} else if (selectionField && region instanceof SelectionField) {
				// we hit a selection field

				SelectionLine field = (SelectionLine) region;

				// Reached only with selectionLinear off, since the line branch above catches
				// fields first.
				point = new Point(convertXtoCol(e.x), convertYtoRow(e.y));

				int pos = ConvertRowColToPos(point.y, point.x);

				if (pos >= field.getStartPos() && pos <= field.getEndPos()) {
					if (keyState == CTRL_KEY) // remove current selection?
					{
						selectionState = NO_SELECTION_ACTION;
						selectionRegions.removeRegion(field);
						redraw(0, 0, getSize().x, getSize().y, true);
						update();
						return;
					} else {

						oldActiveRegion = (SelectionRegion) field.clone(); // save
																			// the
																			// old
																			// selection
																			// region
						selectionState = MOVING_SELECTION;
						moveFixedPos = point; // moving requires a different
												// offset than resizing
						selectionRegions.setCurrentRegion(field);
						setLocalCursor(CURSOR_MOVE);
						return;
					}
				}

			} else if (selectionPositional && region instanceof SelectionPos) {
				// we hit a selection position

				SelectionPos pos = (SelectionPos) region;
				// Reached only with selectionLinear off, as a position is also a SelectionLine.
				point = new Point(convertXtoCol(e.x), convertYtoRow(e.y));

				int posCheck = ConvertRowColToPos(point.y, point.x);

				// A position is hit only on its exact cell.
				if (posCheck == pos.getPos()) {
					if (keyState == CTRL_KEY) // remove current selection?
					{
						selectionState = NO_SELECTION_ACTION;
						selectionRegions.removeRegion(pos);
						redraw(0, 0, getSize().x, getSize().y, true);
						update();
						return;
					} else {

						oldActiveRegion = (SelectionRegion) pos.clone(); // save
																			// the
																			// old
																			// selection
																			// region
						selectionState = MOVING_SELECTION;
						moveFixedPos = point; // moving requires a different
												// offset than resizing
						selectionRegions.setCurrentRegion(pos);
						setLocalCursor(CURSOR_MOVE);
						return;
					}
				}

			}

		}

		// Nothing was hit. Without Ctrl and with regions present the press only clears them; with
		// Ctrl or an empty selection it may start a new region.
		if (selectionState == NO_SELECTION_ACTION) // nothing selected?
		{
			if (!selectionRegions.isEmpty() && keyState != CTRL_KEY) // replace
																		// existing
																		// selections
																		// unless
																		// the
																		// key
																		// is
																		// pressed
				selectionState = NO_SELECTION_ACTION;
			else
				selectionState = MAYBE_DEFINING_SELECTION;

			if (keyState != CTRL_KEY)
				selectionRegions.removeAllRegions();

			fixedPos = new Point(convertXtoCol(e.x), convertYtoRow(e.y)); // hitpoint
																			// becomes
																			// the
																			// fixed
																			// corner
			if (selectionState == MAYBE_DEFINING_SELECTION) {
				// The new region's kind follows the first enabled flag in the order rectangle,
				// line, position, field; a field press goes straight to moving, so dragging then
				// hops from field to field.
				if (selectionRectangular) {
					selectionRegions
							.setCurrentRegion(createSelectionRectangleRegion(
									fixedPos, fixedPos));
				} else if (selectionLinear) {
					selectionRegions.setCurrentRegion(createSelectionLineRegion(
							fixedPos, fixedPos));
				} else if (selectionPositional) {
					selectionRegions.setCurrentRegion(createSelectionPosRegion(fixedPos));

				} else if (selectionField) {
					selectionState = MOVING_SELECTION;
					moveFixedPos = fixedPos; // moving requires a different
												// offset than resizing
					setLocalCursor(CURSOR_MOVE);
					selectionRegions.setCurrentRegion(createSelectionFieldRegion(fixedPos));
				} else {
					// With every kind disabled nothing is started.
					selectionState = NO_SELECTION_ACTION;
				}
			}

			updateAll();
		}
	}

	public SelectionRegion createSelectionPosRegion(Point point) {
		return new SelectionPos(ConvertRowColToPos(point.y, point.x));
	}

	/**
	 * Returns null when the point is between fields, which callers treat as no region.
	 */
	public SelectionRegion createSelectionFieldRegion(Point point) {
		xmlField field = getFieldByPosition(ConvertRowColToPos(point.y,
				point.x));
		if (field != null)
			return new SelectionField(field);
		return null;
	}

	/**
	 * Orders the two positions so the line runs forward whatever the drag direction: an anchor at
	 * 200 dragged back to 150 gives 150-200.
	 */
	public SelectionRegion createSelectionLineRegion(Point p1, Point p2) {
		int pos1 = ConvertRowColToPos(p1.y, p1.x);
		int pos2 = ConvertRowColToPos(p2.y, p2.x);
		int temp;

		if (pos1 > pos2) {
			temp = pos1;
			pos1 = pos2;
			pos2 = temp;
		}

		return new SelectionLine(pos1, pos2);
	}

	/**
	 * Normalises two opposite corners so start is not above end on either axis: dragging from
	 * column 10, row 5 to column 4, row 2 gives rows 2-5 and columns 4-10.
	 */
	public SelectionRegion createSelectionRectangleRegion(Point p1, Point p2) {
		int startRow, startCol, endRow, endCol;

		startRow = (p1.y > p2.y) ? p2.y : p1.y;
		startCol = (p1.x > p2.x) ? p2.x : p1.x;

		// order the order of selection points here (diagonal)
		endRow = (p1.y > p2.y) ? p1.y : p2.y;
		endCol = (p1.x > p2.x) ? p1.x : p2.x;

		return new SelectionRectangle(startRow, startCol, endRow, endCol);
	}

	public void mouseMove(MouseEvent e) {
		// while defining or moving, adjust the current selection until the
		// mouse button is released
		Point point;
		point = new Point(convertXtoCol(e.x), convertYtoRow(e.y));

		if (selectionState == MAYBE_DEFINING_SELECTION) {
			selectionState = DEFINING_SELECTION; // MOUSE MOVE events can
													// convert 1 click into a
													// region
		}

		if (selectionState == MOVING_SELECTION) {
			SelectionRegion selRegion = selectionRegions.getCurrentRegion();

			if (selRegion == null) {
				selectionState = NO_SELECTION_ACTION;
				return;
			}

			// Offsets are taken against the previous event's cell, so each event moves the region
			// by the step since the last one.
			int delRow, delCol;
			delRow = point.y - moveFixedPos.y;
			delCol = point.x - moveFixedPos.x;

			if (selectionRectangular && selRegion instanceof SelectionRectangle) {
				SelectionRectangle selRect = (SelectionRectangle) selRegion;
				// moves selection rect preserving side length

				if (selRect.startRow + delRow > 0
						&& selRect.endRow + delRow <= numRows) {
					// Each axis moves only if the whole rectangle stays on the screen; a step past
					// an edge is dropped for that axis while the other can still move.
					selRect.startRow = selRect.startRow + delRow;
					selRect.endRow = selRect.endRow + delRow;
				}

				if (selRect.startCol + delCol > 0
						&& selRect.endCol + delCol <= numCols) {
					selRect.startCol = selRect.startCol + delCol;
					selRect.endCol = selRect.endCol + delCol;
				}
			} else if (selectionLinear && selRegion instanceof SelectionLine
					&& !(selRegion instanceof SelectionPos)) {
				SelectionLine selLine = (SelectionLine) selRegion;

				// Calculate Linear Distance to Mouse Cursor
				int delPos;
				// A row step counts as numCols positions: one row down and two columns left on 80
				// columns gives 80 - 2 = 78.
				delPos = delRow * numCols + delCol;

				// Applied only if the whole line stays within positions 1 to numRows * numCols.
				if (selLine.getStartPos() + delPos > 0
						&& selLine.getEndPos() + delPos <= ConvertRowColToPos(
								numRows, numCols)) {
					selLine.setStartPos(selLine.getStartPos() + delPos);
					selLine.setEndPos(selLine.getEndPos() + delPos);
				}

				if (selRegion instanceof SelectionField) { // convert back to a
															// standard line
															// selection if the
															// selection has
															// been moved from
															// its in-field
															// attachment
					selectionRegions.removeRegion(selLine);
					// The replacement is a plain line with the moved span and becomes current, so
					// later steps treat it as a line.
					selectionRegions.setCurrentRegion(new SelectionLine(
							selLine.getStartPos(), selLine.getEndPos()));
				}
			} else if (selectionField && selRegion instanceof SelectionField) {
				// Reached only with selectionLinear off: the field under the pointer replaces the
				// current one, and between fields the old field is put back, so the selection
				// snaps from field to field.
				SelectionField field = (SelectionField) selRegion;

				selectionRegions.removeRegion(field);
				SelectionRegion field2 = createSelectionFieldRegion(point);

				if (field2 != null)
					selectionRegions.setCurrentRegion(field2);
				else
					selectionRegions.setCurrentRegion(field);

			} else if (selectionPositional
					&& selRegion instanceof SelectionPos) {
				SelectionPos selPos = (SelectionPos) selRegion;
				selPos.setPos(ConvertRowColToPos(point.y, point.x));
			}

			// Stored after applying, so the next step is relative to this event; a step that a
			// screen edge blocked is lost rather than carried over.
			moveFixedPos = point;

			updateAll();
		}

		else if (selectionState == DEFINING_SELECTION) {
			// get current region
			SelectionRegion region = selectionRegions.getCurrentRegion();

			if (region == null) {
				selectionState = NO_SELECTION_ACTION;
				return;
			}

			// if user is resizing rectangle or line
			if (selectionRectangular && region instanceof SelectionRectangle) {
				// While defining, the region is rebuilt from anchor and pointer on every event and
				// swapped in only when its bounds differ.
				SelectionRegion selRect = createSelectionRectangleRegion(
						fixedPos, point);

				if (!selRect.equalsRegion(region)) {
					selectionRegions.setCurrentRegion(selRect);
				}
				setMouseStateRect(fixedPos, point); // Check Whether the
													// selection definition
													// need to be change
			} else if (selectionLinear && region instanceof SelectionLine) {
				// This branch also covers a position left current by mouseUp: the first move to
				// another cell replaces it with a line from the anchor to the pointer.
				SelectionRegion selLine = createSelectionLineRegion(fixedPos,
						point);

				if (!selLine.equalsRegion(region)) {
					selectionRegions.setCurrentRegion(selLine);
				}

				setMouseStateLine(fixedPos, point); // Check Whether the
													// selection definition
													// need to be change
			}

			updateAll();
		} else // change pointer to match what is under the mouse
		{
			// Idle moves only update the pointer shape.
			setMouseState(e);
		}
	}

	/**
	 * West cursor when the pointer's position is before the anchor, east otherwise.
	 */
	public void setMouseStateLine(Point fixedPos, Point point) {
		int fixedPosInt = ConvertRowColToPos(fixedPos.y, fixedPos.x);
		int pointPos = ConvertRowColToPos(point.y, point.x);

		if (pointPos < fixedPosInt)
			setLocalCursor(CURSOR_RESIZE_W);
		else
			setLocalCursor(CURSOR_RESIZE_E);
	}

	/**
	 * Picks the diagonal cursor from the pointer's quadrant relative to the anchor; an equal
	 * column counts as right and an equal row as bottom.
	 */
	public void setMouseStateRect(Point fixedPos, Point point) {

		// check which 'side' of the point we're on and set properly ...
		if (fixedPos.x > point.x) // left side?
		{
			if (fixedPos.y > point.y) // top side?
				setLocalCursor(CURSOR_RESIZE_NW);
			else
				setLocalCursor(CURSOR_RESIZE_SW);
		} else // right side
		{
			if (fixedPos.y > point.y) // top
				setLocalCursor(CURSOR_RESIZE_NE);
			else
				setLocalCursor(CURSOR_RESIZE_SE);
		}

	}

	/**
	 * Same hit order as mouseDown but only sets the cursor. Any line-type region, fields and
	 * positions included, shows the move cursor over its cells; resize cursors on its ends need
	 * selectionLinear.
	 */
	public void setMouseState(MouseEvent e) {
		// Check if mouse is over the selection region
		SelectionRegion region;
		for (Enumeration e3 = selectionRegions.getRegions().elements(); e3
				.hasMoreElements();) {
			region = (SelectionRegion) e3.nextElement();
			if (region == null)
				continue;

			if (selectionRectangular && region instanceof SelectionRectangle) {
				// we have hit a selection rectangle
				SelectionRectangle selRect = (SelectionRectangle) region;
				Point point = new Point(convertXtoCol(e.x), convertYtoRow(e.y));
				Rectangle rect = new Rectangle(selRect.startCol,
						selRect.startRow, selRect.endCol - selRect.startCol
								+ 1, selRect.endRow - selRect.startRow + 1);

				if (rect.contains(point.x, point.y)) {
					Rectangle resizeRectangles[] = getSelectionRectangleResizeRectangles(
							selRect, 5); // 5 is the resizeBmpSize

					boolean foundResizeArea = false;

					if (resizeRectangles[3].contains(e.x, e.y)) {
						foundResizeArea = true;
						setLocalCursor(CURSOR_RESIZE_SE);
					} else if (resizeRectangles[2].contains(e.x, e.y)) {
						foundResizeArea = true;
						setLocalCursor(CURSOR_RESIZE_SW);
					} else if (resizeRectangles[1].contains(e.x, e.y)) {
						foundResizeArea = true;
						setLocalCursor(CURSOR_RESIZE_NE);
					} else if (resizeRectangles[0].contains(e.x, e.y)) {
						foundResizeArea = true;
						setLocalCursor(CURSOR_RESIZE_NW);
					}

					if (!foundResizeArea)
						setLocalCursor(CURSOR_MOVE);

					return;
				}
			} else if (region instanceof SelectionLine) {
				// we have hit a selection line
				SelectionLine line = (SelectionLine) region;
				Point point = new Point(convertXtoCol(e.x), convertYtoRow(e.y));

				int pos = ConvertRowColToPos(point.y, point.x);

				if (pos >= line.getStartPos() && pos <= line.getEndPos()) {
					Rectangle resizeRectangles[] = getSelectionLineResizeRectangles(
							line, 5, 5); // 2 args are resizeSize, moveSize

					boolean foundResizeArea = false;

					if (selectionLinear) {
						if (resizeRectangles[1].contains(e.x, e.y)) // Check
																	// right
																	// end
																	// dragger
						{
							foundResizeArea = true;
							setLocalCursor(CURSOR_RESIZE_E);
						}

						if (resizeRectangles[0].contains(e.x, e.y)) // Check
																	// left end
																	// dragger
						{
							foundResizeArea = true;
							setLocalCursor(CURSOR_RESIZE_W);
						}

					}
					if (!foundResizeArea)
						setLocalCursor(CURSOR_MOVE);

					return;
				}
			}
		}
		setCursor(null); // use default cursor (nothing else found under mouse
							// area)
	}

	public void mouseUp(MouseEvent e) {
		if (e.button == 1) {

			// A press released without movement: with lines on it becomes a position (when
			// positions are also on) or a one-cell line; with only positions on it becomes a
			// position and finishes here.
			if (selectionState == MAYBE_DEFINING_SELECTION
					&& (selectionLinear || selectionPositional)) {
				// a single click without movement becomes a line or a
				// position selection
				if (selectionLinear) {
					if (selectionPositional) {
						selectionRegions.setCurrentRegion(createSelectionPosRegion(fixedPos));
					} else
						selectionRegions
								.setCurrentRegion(createSelectionLineRegion(
										fixedPos, fixedPos));
					// The state stays DEFINING_SELECTION with the button up, so following moves
					// stretch a line from fixedPos to the pointer until the next press, which
					// mouseDown treats as ending the action.
					selectionState = DEFINING_SELECTION;
					setLocalCursor(CURSOR_RESIZE_E);
					updateAll();
					return;

				}
				selectionRegions.setCurrentRegion(createSelectionPosRegion(fixedPos));
				selectionState = NO_SELECTION_ACTION;
			}

			// oldActiveRegion is null for newly created regions, so finishing one fires the event;
			// for a grabbed region it fires only when the bounds differ from the copy taken at the
			// press.
			if (oldActiveRegion == null
					|| !oldActiveRegion.equalsRegion(selectionRegions.getCurrentRegion())
					|| !selectionRegions.getCurrentRegion().equalsRegion(oldActiveRegion))
			{
				fireSelectionChangedEvent();
			}
			// Clearing the current region ends editing but keeps the region in the collection, so
			// it stays drawn and can be grabbed again.
			oldActiveRegion = null;
			selectionRegions.setCurrentRegion(null);

			selectionState = NO_SELECTION_ACTION;

			setMouseState(e); // change to move, if still over a selection
			updateAll();
		}
	}

	public SelectionRegions getSelectionRegions() {
		return selectionRegions;
	}

	/**
	 * redraw queues a repaint of the whole control and its children, and update processes it at
	 * once, so outlines follow the pointer during drags.
	 */
	public void updateAll() {
		redraw(0, 0, getSize().x, getSize().y, true);

		update();
	}

	// sets the selection to the position and size of the field
	public void setSelectionToField(xmlField currField) {
		// Replaces every region with a single field region, added without being made current; no
		// selection event is fired.
		if (currField == null)
			return;
		this.currSelectedXMLField = currField;
		selectionRegions.removeAllRegions();
		selectionRegions.addRegion(new SelectionField(currField));
		redraw(0, 0, getSize().x, getSize().y, true);
		update();
	}

	/**
	 * Public converters read the column count from the screen on each call, so they work before
	 * the first render but need a screen.
	 */
	public int ConvertPosToRow(int pos) {
		return ConvertPosToRow(pos, hostScreen.getDimensions().getColumns());
	}

	public int ConvertPosToCol(int pos) {
		return ConvertPosToCol(pos, hostScreen.getDimensions().getColumns());
	}

	public int ConvertRowColToPos(int row, int col) {
		return ConvertRowColToPos(row, col, hostScreen.getDimensions()
				.getColumns());
	}

	/**
	 * Position 161 on 80 columns is row 3, column 1, and ConvertRowColToPos(3, 1, 80) gives 161
	 * back.
	 */
	public int ConvertPosToRow(int pos, int columns) {
		return ((pos - 1) / columns) + 1;
	}

	public int ConvertPosToCol(int pos, int columns) {
		return ((pos - 1) % columns) + 1;
	}

	/**
	 * No range checks: row 0 and column 0 give -columns.
	 */
	public int ConvertRowColToPos(int row, int col, int columns) {
		return ((row - 1) * columns) + col;
	}

	/**
	 * Returns the size of the rendered screen, if there is one.
	 * 
	 * @return org.eclipse.swt.graphics.Point
	 */
	public Point computeSize(int wHint, int hHint, boolean changed) {

		// Once rendered, the preferred size is the grid plus one pixel in each direction and the
		// hints are ignored; with zero offsets the outline's far edges fall on that extra pixel.
		// Before rendering SWT's default applies.
		if (screenImage != null) {
			Point size = new Point((numCols) * colWidth + 1, (numRows)
					* rowHeight + 1);
			return size;
		}
		return super.computeSize(wHint, hHint, changed);
	}

	public Point getImageSize() {
		return screenImage != null ? new Point((numCols) * colWidth,
				(numRows) * rowHeight) : getSize();
	}

	private void createMenu() {
		// fills the menu with all the correct menu items
		menu = new Menu(this);

		boolean showFullMenu = true;
		if (showFullMenu) {
			deselectAllItem = new MenuItem(menu, 0);
			deselectAllItem.setText("Deselect All");
			deselectAllItem.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					selectionRegions.removeAllRegions();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}

		if (showFullMenu)
			setMenu(menu);

	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == selectAllItem) {
			if (!selectionRectangular && !selectionLinear)
				return;

			if (selectionRectangular)
				selectionRegions.addRegion(new SelectionRectangle(0, 0,
						numRows, numCols));
			else if (selectionLinear)
				selectionRegions
						.addRegion(new SelectionLine(ConvertRowColToPos(0, 0),
								ConvertRowColToPos(numRows, numCols)));
		} else if (e.getSource() == deselectAllItem) {
			selectionRegions.removeAllRegions();
		} else if (e.getSource() == copyItem) {
			// Copy takes the first region when there are no others, and only a rectangle; its
			// delimited text goes to the AWT system clipboard with this control as clipboard
			// owner.
			if (selectionRegions.getRegions().size() > 1)
				return;

			SelectionRegion region = (SelectionRegion) selectionRegions
					.getRegions().get(0);
			if (region == null || !(region instanceof SelectionRectangle))
				return;

			SelectionRectangle rect = (SelectionRectangle) region;
			Clipboard clipboard = Toolkit.getDefaultToolkit()
					.getSystemClipboard();

			String selection = getSelectionText(rect);
			if (selection != null)
				clipboard.setContents(new StringSelection(selection), this);
		} else if (e.getSource() == newTransformationItem) {

		} else if (e.getSource() == newScreenRecoItem) {

		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public int GetScreenRect(char[] text, int max, int startPos, int endPos,
			int optionFlags) {
		// Converts both positions to row and column and delegates; the positions are treated as
		// opposite corners of a rectangle, not as a linear range.
		return GetScreenRect(text, max, ConvertPosToRow(startPos),
				ConvertPosToCol(startPos), ConvertPosToRow(endPos),
				ConvertPosToCol(endPos), optionFlags);
	}

	/**
	 * Copies at most max characters of the rectangle into text, field by field from its top-left
	 * cell, and returns how many were copied. It stops at max, at a cell with no field, or when
	 * its end test is met.
	 */
	public int GetScreenRect(char[] text, int max, int startRow, int startCol,
			int endRow, int endCol, int optionFlags) {
		int outIndex = 0;
		int inIndex = 0;
		int startPos = ConvertRowColToPos(startRow, startCol);
		int width = endCol - startCol + 1;
		int height = endRow - startRow + 1;
		boolean firstRow = true;

		while (true) {
			if (outIndex >= max)
				break;
			// check if finished
			if ((!firstRow)
					&& (ConvertPosToCol(startPos) >= endCol && ConvertPosToCol(startPos) >= endRow))
				break; // finished copying
			firstRow = false;

			// Uses the screen's own getFieldByPosition rather than this class's linear search.
			xmlField currField = hostScreen.getFieldByPosition(startPos);

			if (currField == null) {
				break; // don't throw an exception if there is no currField
						// intersecting
			}

			// Assumes each field's Text is at least inIndex + numToCopy long; shorter text makes
			// arraycopy throw.
			char[] value = ((String) currField.get("Text")).toCharArray();

			int fieldPos = currField.getPosition();
			int fieldLen = currField.getLength();

			// Offset into the field. With a field at position 1 of length 80 and a rectangle over
			// columns 5-14, inIndex is 4 and lenToCopy 76; since width 10 fits, 10 characters are
			// copied and the walk jumps to row 2, column 5, position 85.
			inIndex = startPos - fieldPos;
			int lenToCopy = fieldLen - inIndex; // rest of line copy
			int numToCopy;

			// adjust if region width less than field remainder
			if (width <= lenToCopy) {
				numToCopy = width;
				startPos = ConvertRowColToPos(ConvertPosToRow(startPos) + 1,
						startCol);
			}

			else {
				// When the field ends inside the rectangle's width, its remainder is copied and
				// the walk continues at the position right after the field.
				numToCopy = lenToCopy;
				startPos += numToCopy;
			}

			System.arraycopy(value, inIndex, text, outIndex, numToCopy);

			outIndex += numToCopy;

		}

		return outIndex;
	}

	public String getSelectionText(SelectionRectangle rect) {
		return getSelectionText(rect, true);
	}

	/**
	 * The buffer holds rows times columns: rows 2-4 and columns 10-29 give 3 x 20 = 60.
	 * GetScreenRect fills it row after row, so row i starts at i times the width, which the
	 * delimited branch slices out.
	 */
	public String getSelectionText(SelectionRectangle rect, boolean delimiters) {
		if (rect == null)
			return null;

		char[] text = new char[(rect.endRow - rect.startRow + 1)
				* (rect.endCol - rect.startCol + 1)];
		// On right-to-left BIDI screens the columns are mirrored in place, so the caller's
		// rectangle is changed: on 80 columns, 10-29 becomes 52-71.
		if (hostScreen.isBIDISession() && hostScreen.isRTLScreen()) {
			int colCount = hostScreen.getDimensions().getColumns();
			int tempStartCol = rect.startCol;
			rect.startCol = colCount - rect.endCol + 1;
			rect.endCol = colCount - tempStartCol + 1;
		}
		int len = GetScreenRect(text, text.length, rect.startRow,
				rect.startCol, rect.endRow, rect.endCol, -1);
		if (len < 0)
			return null;

		for (int i = 0; i < len; i++)
			if (text[i] < 0x20) // 20h
				text[i] = ' ';
		String textString;
		if (delimiters) {
			StringBuffer textBuffer = new StringBuffer(len);

			for (int i = 0; i < rect.endRow - rect.startRow + 1; i++) {
				if (hostScreen.isBIDISession()) {
					String tempString = new String(text, i
							* (rect.endCol - rect.startCol + 1),
							rect.endCol - rect.startCol + 1);
					tempString = hostScreen.ConvertVisualToLogical(new String(
							text), !hostScreen.isRTLScreen(),
							(hostScreen.isVT() && hostScreen.isVTLogical()) ? !hostScreen
									.isRTLScreen()
									: true, hostScreen
									.isVT()
									&& hostScreen.isVTLogical());
					if (!hostScreen.isWSAD5()) {
						tempString = removeTailNumbers(tempString);
					}
					textBuffer.append(tempString);

				} else
					textBuffer.append(new String(text, i
							* (rect.endCol - rect.startCol + 1),
							rect.endCol - rect.startCol + 1));

				if (i < (rect.endRow - rect.startRow))
					textBuffer.append('\n'); // do not add a newline at the end
			}
			textString = textBuffer.toString();
		}

		else {
			// Without delimiters the buffer becomes one string; BIDI sessions first convert it row
			// by row in formatBIDIrect.
			if (hostScreen.isBIDISession())
				text = formatBIDIrect(text, rect.startRow, rect.endRow,
						rect.startCol, rect.endCol);
			textString = new String(text);
		}
		// For right-to-left VT cursor direction the whole result is reversed, newlines included.
		if (hostScreen.isBIDISession() && hostScreen.isVT()
				&& hostScreen.isRTLCursorDirection())
			textString = new StringBuffer(textString).reverse().toString();
		return textString;
	}

	/**
	 * Builds one string per row, each, outside DBCS sessions, from its own GetScreenRect call over
	 * that row, so a row's string is only as long as what was copied for it.
	 */
	public String[] getSelectionTextAsArray(SelectionRectangle rect) {
		if (rect == null)
			return null;

		String[] textArray = new String[(rect.endRow - rect.startRow + 1)];
		char[] text = new char[(rect.endCol - rect.startCol + 1)];
		int lenToCopy = 0;
		int saveRectStartCol = rect.startCol;
		int saveRectEndCol = rect.endCol;

		for (int i = rect.startRow; i <= rect.endRow; i++) {
			if (!hostScreen.isDBCSSession()) {
				lenToCopy = GetScreenRect(text, text.length, i,
						rect.startCol, i, rect.endCol, -1);
			}

			if (hostScreen.isBIDISession()) {
				text = hostScreen.ConvertVisualToLogical(new String(text),
						!hostScreen.isRTLScreen(),
						(hostScreen.isVT() && hostScreen.isVTLogical()) ? !hostScreen
								.isRTLScreen() : true,
						hostScreen.isVT() && hostScreen.isVTLogical()).toCharArray();
				if (!hostScreen.isWSAD5()) {
					String textString = removeTailNumbers(new String(text));
					text = textString.toCharArray();
				}
				lenToCopy = text.length;
			}

			for (int j = 0; j < text.length; j++)
				if (text[j] < 0x20) // 20h
					text[j] = ' ';

			char[] lineData = new char[lenToCopy];
			System.arraycopy(text, 0, lineData, 0, lenToCopy);

			textArray[i - rect.startRow] = new String(lineData);
			// Restore the BIDI rect back
			if (hostScreen.isBIDISession()) {
				rect.startCol = saveRectStartCol;
				rect.endCol = saveRectEndCol;
				text = new char[(rect.endCol - rect.startCol + 1)];
			}
		}
		if (hostScreen.isBIDISession() && hostScreen.isVT()
				&& hostScreen.isRTLCursorDirection())
		{
			for (int j = 0; j < textArray.length; j++) {
				textArray[j] = new StringBuffer(textArray[j]).reverse()
						.toString();
			}
		}
		return textArray;
	}

	public void lostOwnership(Clipboard arg0, Transferable arg1) {
	}

	/**
	 * Splits the flat buffer into rows of |endCol - startCol| + 1 characters, converts each from
	 * visual to logical order and joins them without separators.
	 */
	public char[] formatBIDIrect(char[] text, int startRow, int endRow,
			int startCol, int endCol) {
		StringBuffer textBuffer = new StringBuffer(text.length);

		for (int i = 0; i < endRow - startRow + 1; i++) {
			int size = endCol - startCol >= 0 ? endCol - startCol : startCol
					- endCol;
			String tempString = new String(text, i * (size + 1), size + 1);

			tempString = hostScreen.ConvertVisualToLogical(tempString,
					!hostScreen.isRTLScreen(), (hostScreen.isVT() && hostScreen
							.isVTLogical()) ? !hostScreen.isRTLScreen()
							: true);
			if (!hostScreen.isWSAD5()) {
				tempString = removeTailNumbers(tempString);
			}
			textBuffer.append(tempString);
		}

		return textBuffer.toString().toCharArray();
	}

	/**
	 * Pass null to clear; the field is painted with the input-field highlight color, over every
	 * other background.
	 */
	public void highlightField(xmlField field) {
		highlightField = field;
		imageWidth = -1;
		createScreenImage();
		redraw();
	}

	public void setHighlightInputFields(boolean highlightInputFields) {
		this.highlightInputFields = highlightInputFields;
		imageWidth = -1;
		createScreenImage(); // force screen to be redrawn
		redraw();
	}

	public void setHighlightProtectedFields(boolean highlightProtectedFields) {
		this.highlightProtectedFields = highlightProtectedFields;
		imageWidth = -1;
		createScreenImage(); // force screen to be redrawn
		redraw();
	}

	public boolean getHighlightInputFields() {
		return highlightInputFields;
	}

	/**
	 * Alternates two kinds of runs over screenText: cells outside the range U+FE70-U+FEFF, other
	 * than U+0640, are drawn one at a time, and each run of cells inside it is drawn as one string
	 * after visual-to-logical conversion. On right-to-left screens each cell is mirrored within
	 * its row.
	 */
	public void drawArabicData(GC g, Point stringExt)
	{
		int i, j, pos;
		Color highlightColor = new Color(getDisplay(),
				convertHTMLColorToRGB(DEFAULT_HIGHLIGHT_INPUT_FIELD_COLOR,
						null));
		Color highlightProtectedColor = new Color(getDisplay(),
				convertHTMLColorToRGB(DEFAULT_HIGHLIGHT_PROTECTED_FIELD_COLOR,
						null));
		Color patternMatchColor = new Color(getDisplay(),
				convertHTMLColorToRGB(DEFAULT_HIGHLIGHT_PATTERN_MATCH_COLOR,
						null));
		Color screenBackground = getDisplay().getSystemColor(DEFAULT_BG_COLOR);

		int rows = 0;
		int cols = hostScreen.getDimensions().getColumns();
		g.setBackground(screenBackground);
		g.setFont(new Font(getDisplay(), "Simplified Arabic Fixed", fontSize,
				0));
		for (i = 0; i < screenText.length; i++) {
			// characters outside the Arabic presentation forms are drawn one
			// by one
			while ((i < screenText.length)
					&& ((screenText[i] < (char) 0xFE70) || (screenText[i] > (char) 0xFEFF))
					&& (screenText[i] != 0x640)) {
				g.setForeground(foregroundColors[i]);
				g.setBackground(screenBackground);

				if (highlightInputFields && positionType[i] == NONPROT) {
					g.setBackground(highlightColor);
				}
				if (highlightProtectedFields && positionType[i] == PROT) {
					g.setBackground(highlightProtectedColor);
				}
				if (patternMatch[i]) {
					g.setBackground(patternMatchColor);
				}
				// if highlighted field (eg. search string), change background
				// color to highlight it
				if (highlightField != null
						&& (i >= highlightField.getPosition() - 1 && i <= (highlightField
								.getPosition()
								+ highlightField.getLength() - 2))) {
					g.setBackground(highlightColor);
				}

				String swaptChar = new String("");
				// The original character is kept because the swaps below edit screenText in place;
				// it is written back at the end of the step, leaving the stored screen unchanged.
				char currChar = screenText[i];
				if (screenText[i] == 0x200B)
					screenText[i] = ' ';

				if (hostScreen.isRTLScreen()) {
					if (hostScreen.isSymmetricSwapping()
							&& ((!hostScreen.isVT()) || (!hostScreen
									.isVTLogical()))) {
						// Symmetric swapping exchanges parentheses and angle brackets on
						// right-to-left screens, except for VT sessions in logical mode.
						if (screenText[i] == ')')
							screenText[i] = '(';
						else if (screenText[i] == '(')
							screenText[i] = ')';
						else if (screenText[i] == '>')
							screenText[i] = '<';
						else if (screenText[i] == '<')
							screenText[i] = '>';
					}
					// Numeric swapping moves digits between ASCII and Arabic-Indic forms by 1584
					// (0x630): '0' (0x30) and 0x660 map to each other, as do '9' and 0x669.
					if (hostScreen.isNumericSwapping()
							&& ((!hostScreen.isVT()) || (!hostScreen
									.isVTLogical()))) {
						if ((screenText[i] >= '0') && (screenText[i] <= '9')) {
							screenText[i] += 1584;
						} else if (((screenText[i] >= 0x0660) && (screenText[i] <= 0x0669))) {
							screenText[i] -= 1584;
						}
					}
					// Any cell holding an Arabic-Indic digit at this point is drawn as the
					// matching ASCII digit after U+200F; with numeric swapping on, that is every
					// cell that held an ASCII digit.
					if (((screenText[i] >= 0x0660) && (screenText[i] <= 0x0669)))
					{
						screenText[i] -= 1584;
						swaptChar = new String("" + (char) 0x200F);
					}
					// Mirrors the cell within its row: on 80 columns position 1 maps to 80 and
					// position 81 (row 2, column 1) to 160.
					pos = (((convertPosToRow(i + 1) - 1) * (cols)) + (cols)
							- convertPosToCol(i + 1) + 1);
					g.drawString(swaptChar + screenText[i] + "",
							(convertPosToCol(pos) - 1) * stringExt.x
									+ imageXoffset,
							(convertPosToRow(pos) - 1) * stringExt.y
									+ imageYoffset);
				} else {
					if (((screenText[i] >= 0x0660) && (screenText[i] <= 0x0669)))
					{
						screenText[i] -= 1584;
						swaptChar = new String("" + (char) 0x200F);
					}
					g.drawString(swaptChar + screenText[i] + "",
							(convertPosToCol(i + 1) - 1) * stringExt.x
									+ imageXoffset,
							(convertPosToRow(i + 1) - 1) * stringExt.y
									+ imageYoffset);
				}
				screenText[i] = currChar;
				// The inner loop advances i itself; the outer loop's increment is balanced by the
				// i-- after the next run.
				i++;
			}

			// runs of Arabic presentation forms are converted and drawn as
			// one string
			int tempCurrentMatch = i;
			boolean drawRTLNonArLine = false;
			String tmpRTLNonArStr = new String("");
			int xTmpRTLNonArLen = 0;
			if (i < screenText.length)
				drawRTLNonArLine = true;
			while (i < screenText.length
					&& ((screenText[i] >= (char) 0xFE70)
							&& (screenText[i] <= (char) 0xFEFF) || (screenText[i] == 0x640))) {
				tmpRTLNonArStr = new String(tmpRTLNonArStr + screenText[i]);
				xTmpRTLNonArLen++;
				i++;
			}
			// Steps back so the for loop's increment lands on the first cell after the run instead
			// of skipping it.
			i--;

			// A blank string of the run's length is drawn first, clearing the cells with the
			// chosen background, and the converted text is drawn over it at the same origin.
			char[] blankStr = new char[xTmpRTLNonArLen];
			for (int k = 0; k < blankStr.length; k++)
				blankStr[k] = ' ';

			String blnkStr = new String(blankStr);

			if (drawRTLNonArLine == true) {
				g.setForeground(foregroundColors[tempCurrentMatch]);
				g.setBackground(screenBackground);

				if (highlightInputFields && positionType[i] == NONPROT) {
					g.setBackground(highlightColor);
				}

				if (highlightProtectedFields && positionType[i] == PROT) {
					g.setBackground(highlightProtectedColor);
				}

				if (patternMatch[i]) {
					g.setBackground(patternMatchColor);
				}

				String swaptChar = new String("");
				swaptChar = hostScreen.ConvertVisualToLogical(tmpRTLNonArStr,
						!hostScreen.isRTLScreen(), true);

				if (hostScreen.isRTLScreen()) {
					// On right-to-left screens the run starts at the mirrored cell of its last
					// character, the leftmost cell once mirrored.
					j = tempCurrentMatch + xTmpRTLNonArLen - 1;
					pos = (((convertPosToRow(j + 1) - 1) * (cols)) + (cols)
							- convertPosToCol(j + 1) + 1);
					g.drawString(blnkStr + "", (convertPosToCol(pos) - 1)
							* stringExt.x + imageXoffset,
							(convertPosToRow(pos) - 1) * stringExt.y
									+ imageYoffset);
					g.drawString(swaptChar + "", (convertPosToCol(pos) - 1)
							* stringExt.x + imageXoffset, (convertPosToRow(pos) - 1)
							* stringExt.y + imageYoffset);
				} else {
					g.drawString(blnkStr + "", (convertPosToCol(tempCurrentMatch + 1) - 1)
							* stringExt.x + imageXoffset, (convertPosToRow(tempCurrentMatch + 1) - 1)
							* stringExt.y + imageYoffset);
					g.drawString(swaptChar + "", (convertPosToCol(tempCurrentMatch + 1) - 1)
							* stringExt.x + imageXoffset, (convertPosToRow(tempCurrentMatch + 1) - 1)
							* stringExt.y + imageYoffset);
				}
			}
		}
	}

	/**
	 * Replaces U+200B with a blank and, except for VT sessions in logical mode, turns Arabic-Indic
	 * digits into ASCII by subtracting 1584: 0x663 becomes '3'.
	 */
	public String removeTailNumbers(String tempString) {
		char txt[] = tempString.toCharArray();
		for (int i = 0; i < txt.length; i++) {
			if (txt[i] == 0x200B)
				txt[i] = ' ';
			else if (((txt[i] >= 0x660) && (txt[i] <= 0x0669))
					&& ((!hostScreen.isVT()) || (!hostScreen.isVTLogical())))
				txt[i] -= 1584;
		}
		return new String(txt);
	}

	/**
	 * One cursor per CURSOR_* index; the numbers are SWT cursor style constants.
	 */
	private void loadCursors() {
		cursors = new Cursor[7];
		Display display = getDisplay();
		cursors[CURSOR_MOVE] = new Cursor(display, 5);
		cursors[CURSOR_RESIZE_NW] = new Cursor(display, 17);
		cursors[CURSOR_RESIZE_NE] = new Cursor(display, 14);
		cursors[CURSOR_RESIZE_SE] = new Cursor(display, 15);
		cursors[CURSOR_RESIZE_SW] = new Cursor(display, 16);
		cursors[CURSOR_RESIZE_E] = new Cursor(display, 12);
		cursors[CURSOR_RESIZE_W] = new Cursor(display, 13);
	}

	/**
	 * Frees the cursors, both color arrays, the extra colors, both images and their GCs;
	 * widgetDisposed also calls it.
	 */
	public void dispose() {
		if (cursors != null)
			for (int i = 0; i < cursors.length; i++) {
				if (cursors[i] != null)
					cursors[i].dispose();
			}
		// dispose of all the colors
		if (foregroundColors != null)
			for (int i = 0; i < foregroundColors.length; i++) {
				if (foregroundColors[i] != null)
					foregroundColors[i].dispose();
			}
		if (backgroundColors != null)
			for (int i = 0; i < backgroundColors.length; i++) {
				if (backgroundColors[i] != null)
					backgroundColors[i].dispose();
			}
		if (extraColors != null)
			for (int i = 0; i < extraColors.length; i++) {
				if (extraColors[i] != null)
					extraColors[i].dispose();
			}

		// dispose of the screen and paint image and their graphic contexts

		if (screenImage != null)
			screenImage.dispose();

		if (screenImageGC != null)
			screenImageGC.dispose();

		if (paintImage != null)
			paintImage.dispose();

		if (paintImageGC != null)
			paintImageGC.dispose();

	}

	private void setLocalCursor(int cursorIndex) {
		if (!allowSelection)
			return; // no selection, no selection cursor

		setCursor(cursors[cursorIndex]);
	}

	public void widgetDisposed(DisposeEvent e) {
		Widget widget = e.widget;
		dispose();
	}

	/**
	 * Notified from mouseUp through fireSelectionChangedEvent, with an event that reads this
	 * control's current regions.
	 */
	public static interface HostScreenListener {
		public void selectionChanged(HostScreenSelectionEvent event);
	}

	public boolean getSelectionPositional() {
		return selectionPositional;
	}

	public boolean getSelectionField() {
		return selectionField;
	}

	public boolean getSelectionLinear() {
		return selectionLinear;
	}

	public boolean getSelectionRectangular() {
		return selectionRectangular;
	}

	public boolean isSelectionAllowed() {
		return allowSelection;
	}

	public boolean isMultipleSelectionAllowed() {
		return multipleSelect;
	}

	public void setSelectionField(boolean arg1) {
		selectionField = arg1;
	}

	public void setSelectionLinear(boolean arg1) {
		selectionLinear = arg1;
	}

	public void setSelectionRectangular(boolean arg1) {
		selectionRectangular = arg1;
	}

	public void setSelectionPositional(boolean arg1) {
		selectionPositional = arg1;
	}

	/**
	 * Only takes effect while no selection is in progress.
	 * 
	 * @param arg1
	 *            boolean
	 */
	public void setAllowSelection(boolean arg1) {
		if (selectionState == NO_SELECTION_ACTION) {
			allowSelection = arg1;
		}
	}

	public void setAllowMultipleSelection(boolean arg1) {
		multipleSelect = arg1;
	}

	public void keyPressed(KeyEvent e) {
		// Ctrl+F9 shows the text of a single rectangular selection
		if (e.keyCode == 16777234 && e.stateMask == 262144) {
			// Needs exactly one region, and it must be a rectangle; its text with row newlines is
			// shown in a dialog.
			if (selectionRegions.getRegions().isEmpty()
					|| selectionRegions.getRegions().size() > 1)
				return;

			SelectionRegion region = (SelectionRegion) selectionRegions
					.getRegions().get(0);
			if (region == null || !(region instanceof SelectionRectangle))
				return;

			SelectionRectangle rect = (SelectionRectangle) region;
			new SelectedScreenTextDlg(getShell(), "Selected_screen_text",
					getSelectionText(rect)).open();
		} else if (e.keyCode == 262144 && multipleSelect) { // Ctrl pressed
			// Ctrl sets keyState only when multiple selection is allowed.
			keyState = CTRL_KEY;
		}
	}

	public void keyReleased(KeyEvent e) {
		// Any key released while the state mask holds only the Ctrl bit clears keyState; with
		// other modifiers also down it stays set.
		if (e.stateMask == 262144) {
			keyState = NO_KEY_ACTION;
		}
	}

	public void getName(AccessibleEvent e) {
		e.result = "Instructions_for_host_screenInstructions_for_CtrlF9";
	}

	public void getDescription(AccessibleEvent e) {
		e.result = "Instructions_for_host_screenInstructions_for_CtrlF9Instructions_for_JAWS_cursor";
	}

	public void getHelp(AccessibleEvent e) {
	}

	public void getKeyboardShortcut(AccessibleEvent e) {
	}

	/**
	 * Builds a preference list from the default locale: Korean, Japanese, Chinese with country tw,
	 * and other Chinese each get a locale-specific first choice, followed by shared fallbacks and
	 * the default name. The first candidate found among the display's scalable fonts is cached in
	 * the static field, and so is the default when none is found, so the scan runs once.
	 */
	private String suggestFontFor1388() {
		String fontTC = "Monotype Sans Duospace WT TC";
		String fontSC = "Monotype Sans Duospace WT SC";
		String fontJ = "Monotype Sans Duospace WT J";
		String fontK = "Monotype Sans Duospace WT K";
		String font18030 = "SimSun-18030";
		String localeFont = "";
		if (suggested1388Font != null)
			return suggested1388Font;

		Locale default1 = Locale.getDefault();
		String languagecode = default1.getLanguage().toLowerCase();
		String countrycode = default1.getCountry().toLowerCase();
		if (languagecode.equals("ko")) {
			localeFont = fontK;
		} else if (languagecode.equals("ja")) {
			localeFont = fontJ;
		} else if (languagecode.equals("zh") && countrycode.equals("tw")) {
			localeFont = fontTC;
		} else if (languagecode.equals("zh")) {
			localeFont = fontSC;
		}

		// candidate fonts in order of preference
		String[] desiredFonts;
		// An empty localeFont means the locale matched none of the cases above.
		if (!localeFont.equals("")) {
			if (localeFont.equals(fontSC)) {
				desiredFonts = new String[] { localeFont, font18030,
						"\u65b0\u5b8b\u4f53-18030", "Courier New" };
			} else if (localeFont.equals(fontJ)) {
				desiredFonts = new String[] { localeFont, font18030,
						"\u65b0\u5b8b\u4f53-18030", "\uff2d\uff33 \u660e\u671d",
						"\uff2d\uff33 \u30b4\u30b7\u30c3\u30af", "Courier New" };
			} else {
				desiredFonts = new String[] { localeFont, font18030,
						"Courier New" };
			}
		} else {
			desiredFonts = new String[] { font18030, "Courier New" };
		}

		FontData[] allFonts = getDisplay().getFontList(null, true);
		for (int l = 0; l < desiredFonts.length; l++) {
			for (int i = 0; i < allFonts.length; i++) {
				if (desiredFonts[l].equals(allFonts[i].getName())) {
					suggested1388Font = allFonts[i].getName();
					return suggested1388Font;
				}
			}
		}
		suggested1388Font = "Courier New";
		return suggested1388Font;
	}

	// Event passed to HostScreenListeners when the selection changes.

	public class HostScreenSelectionEvent {

		/**
		 * Carries no state of its own: both getters read the enclosing control, so a listener sees
		 * the regions as they are when it asks.
		 */
		public Object getSource() {
			return HostScreenComposite.this;
		}

		public SelectionRegions getSelectionRegions() {
			return selectionRegions;
		}
	}

	/**
	 * Delegates every screen accessor to the wrapped xmlScreen, answers each session-type query
	 * with false and returns the visual-to-logical input unchanged. Those answers pick the plain
	 * single-byte drawing and text paths in the composite for screens wrapped by this class
	 * itself.
	 */
	public static class DisplayXMLScreen extends xmlScreen {
		xmlScreen oldScreen;
		private final HostScreenComposite composite;

		public DisplayXMLScreen(final HostScreenComposite composite,
				xmlScreen oldScreen) {
			this.composite = composite;
			this.oldScreen = oldScreen;
		}

		public Vector getContent() {
			return oldScreen.getContent();
		}

		public int getCount() {
			return oldScreen.getCount();
		}

		public int getCursorPosition() {
			return oldScreen.getCursorPosition();
		}

		public Hashtable getDescriptors() {
			return oldScreen.getDescriptors();
		}

		public ScreenDimension getDimensions() {
			return oldScreen.getDimensions();
		}

		public xmlDisplay getDisplay() {
			return oldScreen.getDisplay();
		}

		public xmlField getFieldByDefaultName(String name) {
			return oldScreen.getFieldByDefaultName(name);
		}

		public xmlField getFieldByPosition(int position) {
			return oldScreen.getFieldByPosition(position);
		}

		public xmlField getFieldByName(String name) {
			return oldScreen.getFieldByName(name);
		}

		public Hashtable getFields() {
			return oldScreen.getFields();
		}

		public int getInputFields() {
			return oldScreen.getInputFields();
		}

		public Vector getInteraction() {
			return oldScreen.getInteraction();
		}

		public String getName() {
			return oldScreen.getName();
		}

		public String getNamespace() {
			return oldScreen.getNamespace();
		}

		public String getNamespaceURI() {
			return oldScreen.getNamespaceURI();
		}

		public String getResourceURI() {
			return oldScreen.getResourceURI();
		}

		public void incrementCount() {
			oldScreen.incrementCount();
		}

		public void resetDescriptors() {
			oldScreen.resetDescriptors();
		}

		public void setContent(Vector content) {
			oldScreen.setContent(content);
		}

		public void setCursorPosition(int position) {
			oldScreen.setCursorPosition(position);
		}

		public void setDimensions(ScreenDimension dimensions) {
			oldScreen.setDimensions(dimensions);
		}

		public void setInputFields(int inputFields) {
			oldScreen.setInputFields(inputFields);
		}

		public void setName(String name) {
			oldScreen.setName(name);
		}

		public void setNamespace(String namespace) {
			oldScreen.setNamespace(namespace);
		}

		public void setResourceURI(String resourceURI) {
			oldScreen.setResourceURI(resourceURI);
		}

		public String getCodePage() {
			return oldScreen.getCodePage();
		}

		/**
		 * With false here setHostScreen copies each field's Text, and createScreenImage draws one
		 * character per cell.
		 */
		public boolean isDBCSSession() {
			return false;
		}

		public boolean isArabicSession() {
			return false;
		}

		public boolean isBIDISession() {
			return false;
		}

		public boolean isRTLScreen() {
			return false;
		}

		public boolean isVT() {
			return false;
		}

		public boolean isRTLCursorDirection() {
			return false;
		}

		public boolean isWSAD5() {
			return false;
		}

		public boolean isVTLogical() {
			return false;
		}

		public String ConvertVisualToLogical(String tempStr, boolean noRev,
				boolean swapNums, boolean vt) {
			return tempStr;
		}

		public String ConvertVisualToLogical(String data, boolean rtl, boolean op) {
			return data;
		}

		public boolean isSymmetricSwapping() {
			return false;
		}

		public boolean isNumericSwapping() {
			return false;
		}
	}

	/**
	 * A one-cell line: both setters route to setPos, so start and end stay equal; drawn like a
	 * line but in position colors.
	 */
	public class SelectionPos extends SelectionLine {

		public SelectionPos(int pos) {
			super(pos, pos); // start pos same as end pos

			setColor(SELECTION_POS_COLOR);
			setWidth(SELECTION_POS_WIDTH);
			setStyle(SELECTION_POS_STYLE);
		}

		public int getPos() {
			return getStartPos();
		}

		public void setPos(int pos) {
			super.setStartPos(pos);
			super.setEndPos(pos);
		}

		// overriden to make sure region remains a singleton
		public void setStartPos(int pos) {
			setPos(pos);
		}

		// overriden to make sure region remains a singleton
		public void setEndPos(int pos) {
			setPos(pos);
		}

		/**
		 * Equal only to another position with the same cell, unlike the inherited test, which
		 * would also match a one-cell line.
		 */
		public boolean equalsRegion(SelectionRegion region) {
			return (region instanceof SelectionPos)
					&& (((SelectionPos) region).getStartPos() == getStartPos());
		}

		public Object clone() {
			return new SelectionPos(getPos());
		}
	}

	/**
	 * Rectangle over the whole grid, taking numRows and numCols at construction; any two
	 * SelectionAll regions compare equal whatever their bounds.
	 */
	public class SelectionAll extends SelectionRectangle {

		public SelectionAll() {
			super(1, 1, numRows, numCols); // covers the entire screen

			setColor(SELECTION_ALL_COLOR);
			setWidth(SELECTION_ALL_WIDTH);
			setStyle(SELECTION_ALL_STYLE);
		}

		public boolean equalsRegion(SelectionRegion region) {
			return (region instanceof SelectionAll);
		}

		public Object clone() {
			return new SelectionAll();
		}
	}

	// class for holding and dealing with selections
	public abstract class SelectionRegion {

		/**
		 * System color id, line width and SWT line style used by paintControl to outline the
		 * region.
		 */
		private int color;
		private int width;
		private int style; // involves line drawing

		protected SelectionRegion(int color, int width, int style) {
			this.color = color;
			this.width = width;
			this.setStyle(style);
		}

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		// a region has additional style options
		public int getStyle() {
			return style;
		}

		// a region has additional style options
		public void setStyle(int style) {
			this.style = style;
		}

		/**
		 * Subclasses compare by bounds, by field object or by type; the region list itself uses
		 * Vector.contains instead, which falls back to object identity because equals is not
		 * overridden here.
		 */
		public abstract boolean equalsRegion(SelectionRegion s);

		public abstract Object clone();
	}

	/**
	 * Inclusive span of 1-based positions, drawn as a row-wrapping outline; start not after end is
	 * ensured by createSelectionLineRegion, not by the constructor.
	 */
	public class SelectionLine extends SelectionRegion {

		private int startPos;
		private int endPos;

		public SelectionLine(int startPos, int endPos, int color) {
			this(startPos, endPos);
			this.setColor(color);
		}

		// unbounded, unsorted
		public SelectionLine(int startPos, int endPos) {
			super(SELECTION_LINE_COLOR, SELECTION_LINE_WIDTH,
					SELECTION_LINE_STYLE);
			this.startPos = startPos;
			this.endPos = endPos;
		}

		public int getStartPos() {
			return startPos;
		}

		public void setStartPos(int startPos) {
			this.startPos = startPos;
		}

		public int getEndPos() {
			return endPos;
		}

		public void setEndPos(int endPos) {
			this.endPos = endPos;

		}

		/**
		 * Builds endPos - startPos + 1 characters: blanks until the first field, then each field's
		 * covered part, with the gap up to the next field blank-filled, stopping once the next
		 * field starts past endPos.
		 */
		public String getText() {
			// copies the field values covered by the line, filling the gaps
			// between fields with blanks

			int len = (endPos - startPos + 1);

			char[] text = new char[len];

			Vector fields = hostScreen.getContent();
			fields.size();

			xmlField currField = null;

			// code to find first field
			int i = 0;
			while (currField == null && startPos + i <= endPos) {
				currField = getFieldByPosition(startPos + i);
				if (currField == null) {
					text[i] = ' ';
				}
				i++;
			}

			if (currField == null)
				return new String(text);

			// outIndex is the slot of the first field cell found; inIndex is non-zero only when
			// the first position is inside a field, for example 4 for startPos 85 in a field at
			// 81.
			int outIndex = i - 1;
			int fieldIndex = fields.indexOf(currField);
			int inIndex = 0;

			if (outIndex == 0) // start pos in middle of first field?
				inIndex = startPos - currField.getPosition();

			while (currField != null)
			{
				String value = currField.getValue();

				int fieldLen = currField.getLength();

				char[] data = (value == null) ? new char[0] : value
						.toCharArray();

				// copy intersection of field and region
				int amtToCopy = (((len - outIndex) > (fieldLen - inIndex)) ? (fieldLen - inIndex)
						: (len - outIndex));
				// Copies the smaller of the field's remainder and the output's remainder: len 20,
				// outIndex 5, field length 30 and inIndex 0 give 15.
				System.arraycopy(data, inIndex, text, outIndex, amtToCopy);

				inIndex = 0; // assume start of field

				outIndex += amtToCopy;

				fieldIndex++;
				// The next field is taken by index, which relies on getContent listing fields in
				// ascending position order.
				xmlField nextField = (fieldIndex < fields.size()) ? (xmlField) fields
						.get(fieldIndex)
						: null;
				int fieldEnd = currField.getPosition() + fieldLen;
				// With no next field, the gap reaches to the end of the output, so the rest
				// becomes blanks.
				int nextFieldStart = (nextField != null) ? nextField
						.getPosition() : fieldEnd + (len - outIndex);

				int j;

				for (j = 0; j < (nextFieldStart - fieldEnd)
						&& outIndex + j < len; j++) // fill with spaces
				{
					text[outIndex + j] = ' ';
				}

				outIndex += j;

				currField = (nextFieldStart > endPos) ? null : nextField;
			}

			for (i = 0; i < len; i++)
				if (text[i] < 0x20) // 20h
					text[i] = ' ';

			return new String(text);
		}

		/**
		 * Also true against a field or position region with the same span, since both are
		 * SelectionLines.
		 */
		public boolean equalsRegion(SelectionRegion s) {
			return ((s instanceof SelectionLine) && ((SelectionLine) s).startPos == startPos && ((SelectionLine) s).endPos == endPos);
		}

		public Object clone() {
			return new SelectionLine(startPos, endPos);
		}

	}

	/**
	 * A line region tied to an xmlField, spanning position to position + length - 1: a field at
	 * 161 of length 10 covers 161-170. The -1, -1 given to the superclass is replaced by initField
	 * unless the field is null.
	 */
	public class SelectionField extends SelectionLine {
		private xmlField field;

		public SelectionField(xmlField field, int color) {
			this(field);
			this.setColor(color);

		}

		public SelectionField(xmlField field) {
			// a field can span multiple lines, so it is kept as a line
			// selection

			super(-1, -1);
			setColor(SELECTION_FIELD_COLOR);
			setWidth(SELECTION_FIELD_WIDTH);
			setStyle(SELECTION_FIELD_STYLE);

			initField(field);

		}

		private void initField(xmlField f) {
			field = f;

			if (f == null)
				return;
			setStartPos(f.getPosition());
			setEndPos(f.getPosition() + f.getLength() - 1);
		}

		public xmlField getField() {
			return field;
		}

		public void setField(xmlField f) {
			initField(f);
		}

		// uses values directly
		public String getText() {
			// Returns the field's value rather than reading screen cells; needs a field.
			return field.getValue();
		}

		public boolean equalsRegion(SelectionRegion s) {
			return ((s instanceof SelectionField) && ((SelectionField) s).field == field);
		}

		public Object clone() {
			return new SelectionField(field);
		}

	}

	/**
	 * Inclusive 1-based row and column bounds, public so the mouse handlers and getSelectionText
	 * can edit them in place.
	 */
	public class SelectionRectangle extends SelectionRegion {
		public int startRow;
		public int startCol;
		public int endRow;
		public int endCol;
		public int x;
		public int y;
		public int width;
		public int height;

		public SelectionRectangle() {
			super(SELECTION_RECTANGLE_COLOR, SELECTION_RECTANGLE_WIDTH,
					SELECTION_RECTANGLE_STYLE);
		}

		public SelectionRectangle(int startRow, int startCol, int endRow,
				int endCol) {
			this();
			this.startRow = startRow;
			this.startCol = startCol;
			this.endRow = endRow;
			this.endCol = endCol;
		}

		/**
		 * No row separators; getSelectionText may mirror this rectangle's columns on right-to-left
		 * BIDI screens.
		 */
		public String getText() {

			return getSelectionText(this, false);

		}

		/**
		 * Returns the selected text with a newline between rows.
		 */
		public String getTextDelimited() {
			return getSelectionText(this, true);

		}

		public String[] getTextArray() {
			return getSelectionTextAsArray(this);
		}

		public boolean equalsRegion(SelectionRegion s) {
			return ((s instanceof SelectionRectangle)
					&& ((SelectionRectangle) s).startRow == startRow
					&& ((SelectionRectangle) s).startCol == startCol
					&& ((SelectionRectangle) s).endRow == endRow && ((SelectionRectangle) s).endCol == endCol);
		}

		public Object clone() {
			return new SelectionRectangle(startRow, startCol, endRow, endCol);
		}
	}

	private class SelectionPoint implements Cloneable {

		public int row;
		public int col;

		public int x;
		public int y;

		public int rowY;
		public int colX;

		public Object clone() {
			try {
				return super.clone();
			} catch (Exception e) {
				return null;
			}
		}

	}

	// This provides access to the regions that have been selected

	public class SelectionRegions {

		/**
		 * Ordered regions plus the one being edited; through these methods the current region is
		 * either null or a member of the list.
		 */
		private Vector regions;
		private SelectionRegion currRegion;

		public SelectionRegions() {
			regions = new Vector();
			currRegion = null;
		}

		/**
		 * Membership uses Vector.contains, i.e. identity, so two regions with equal bounds can
		 * both be present.
		 */
		public void addRegion(SelectionRegion s) {
			if (s == null)
				return;

			if (regions.contains(s))
				return; // already in the collection

			regions.add(s);
		}

		/**
		 * Making a region current first removes the previous current one from the list, so editing
		 * swaps rather than accumulates; null only forgets the current region and leaves it
		 * listed.
		 */
		public void setCurrentRegion(SelectionRegion region) {
			if (region == currRegion)
				return;

			if (region == null) {
				currRegion = null;
				return;
			}

			if (currRegion != null)
				removeRegion(currRegion);

			currRegion = region;
			addRegion(region);
		}

		public SelectionRegion getCurrentRegion() {
			return currRegion;
		}

		public void removeRegion(SelectionRegion s) {
			if (s == null)
				return;

			if (!regions.contains(s))
				return;

			regions.remove(s);

			if (s == currRegion)
				currRegion = null;

		}

		/**
		 * Replaces the Vector rather than clearing it, so a reference or Enumeration taken earlier
		 * from getRegions keeps the old contents.
		 */
		public void removeAllRegions() {
			currRegion = null;
			regions = new Vector();
		}

		public Vector getRegions() {
			return regions;
		}

		public boolean isEmpty() {
			return regions.isEmpty();
		}

	}

}
