package com.ibm.etools.webservice.discovery.ui.url.table;

import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;

import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Draws link-style underlined text over an SWT table and opens a link on click, or by keyboard
 * when the row is selected. The call to dispose() releases the cursors and the blue colour it
 * created.
 */
public class URLTable {

	protected Color background;
	protected Color forground;
	protected Color selectedFocusBackground;
	protected Color selectedFocusForeground;
	protected Color selectedNoFocusBackground;
	protected Color blue;

	protected Cursor arrow;
	protected Cursor wait;
	protected Cursor hand;
	protected Cursor preferredCusor;
	protected Table table;
	private TableItem lastItem;
	protected URLTableLink[] linkHandlers;
	protected Hashtable hotspots = new Hashtable();

	protected String threeDots = "...";

	private void init(Table tableInst, URLTableLink[] links) {
		table = tableInst;
		linkHandlers = links;

		background = table.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		forground = table.getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		selectedFocusBackground = table.getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION);
		selectedFocusForeground = table.getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
		selectedNoFocusBackground = table.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		// Only this colour is allocated here; the others are system colours and are never disposed
		// by this class.
		blue = new Color(table.getDisplay(), 0, 0, 153);

		hand = new Cursor(table.getDisplay(), SWT.CURSOR_HAND);
		arrow = new Cursor(table.getDisplay(), SWT.CURSOR_ARROW);
		wait = new Cursor(table.getDisplay(), SWT.CURSOR_WAIT);
		preferredCusor = arrow;

		/**
		 * 
		 * Adding the required listeners to listen to the mouse movement
		 * so the cursor reflects the link under the pointer.
		 *
		 */
		table.addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				processTableLocation(e);
			}
		});

		table.addMouseTrackListener(new MouseTrackListener() {

			public void mouseEnter(MouseEvent e) {
				processTableLocation(e);
			}

			public void mouseExit(MouseEvent e) {
				processTableExited(e);
			}

			public void mouseHover(MouseEvent e) {

			}
		});

		table.addMouseListener(new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {

			}

			public void mouseDown(MouseEvent e) {
				int columnIndex = getColumnIndex(e);
				// get the mouse co-ordinates
				Point point = new Point(e.x, e.y);
				// get the item at the mouse co-ordinates
				TableItem item = getItemAt(e);
				// get the URLTableLink at the item and column index
				URLTableLink link = getHandler(item, columnIndex, point);
				if (link != null)
					link.doLink(item.getData(), columnIndex);
			}

			public void mouseUp(MouseEvent e) {

			}
		});

		table.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				TableItem[] items = table.getSelection();
				TableItem item = null;
				Object data = null;

				if (items.length == 1) {
					item = items[0];
					data = item.getData();
				}

				if (item == null) return;

				// Outside accessible mode, Enter, Space or a left/right arrow scans the selected
				// row for cells with a handler.
				if (true != accessibleMode) {
					if (e.character == SWT.CR
						|| e.character == ' '
						|| e.keyCode == SWT.ARROW_RIGHT
						|| e.keyCode == SWT.ARROW_LEFT) {

						int columnCount = table.getColumnCount();
						accessibleLinks = new URLTableLink[columnCount];
						int linkCount = 0;
						accessibleColumn = -1;

						// determine first cell with a link
						for (int i = 0; i < columnCount; i++) {
							accessibleLinks[i] = getHandler(data, i);
							if (accessibleLinks[i] != null) {
								linkCount++;
								if (-1 == accessibleColumn) {
									accessibleColumn = i;
								}
							}
						}

						// A single link opens at once on Enter or Space, while two or more links
						// switch to accessible mode so the arrows can pick one. Arrow keys with a
						// single link do nothing.
						if (linkCount == 1
							&& (e.character == SWT.CR || e.character == ' ')) {
							accessibleLinks[accessibleColumn].doLink(
								data,
								accessibleColumn);
						} else if (linkCount > 1) {
							accessibleMode = true;
							redraw(item);
						}
					}
				} else {
					// In accessible mode the arrows move to the next or previous linked cell and
					// stop at either end. Enter or Space opens the focused link, and any other key
					// leaves the mode.
					if (e.keyCode == SWT.ARROW_RIGHT) {
						for (int i = accessibleColumn + 1;
							i < accessibleLinks.length;
							i++) {
							if (accessibleLinks[i] != null) {
								accessibleColumn = i;
								redraw(item);
								return;
							}
						}
					} else if (e.keyCode == SWT.ARROW_LEFT) {
						for (int i = accessibleColumn - 1; i > -1; i--) {
							if (accessibleLinks[i] != null) {
								accessibleColumn = i;
								redraw(item);
								return;
							}
						}
					} else if (e.character == SWT.CR || e.character == ' ') {
						// The mode is cleared and the row repainted before doLink, so a handler
						// that changes the table does not see stale accessible state.
						accessibleMode = false;
						redraw(item);
						accessibleLinks[accessibleColumn].doLink(
							data,
							accessibleColumn);
					} else {
						accessibleMode = false;
						redraw(item);
					}
				}
			}

			public void keyReleased(KeyEvent e) {

			}
		});

		table.addPaintListener(new PaintListener() {
/**
 * @see org.eclipse.swt.events.PaintListener#paintControl(PaintEvent)
 */
			public void paintControl(PaintEvent e) {
				GC gc = e.gc;

				int x_accents = getXaccents(gc);
				Object[] items = table.getItems();
				// Nothing is drawn for an empty table, so the hotspots stay as they were.
				if (items.length == 0) return;

				int osTab = getOsTab();
				int osColumnOffset = getColumnOffset();

				// if the table in focus determine that so that the selection will be the right colour
				boolean hasFocus = (table.getShell().getDisplay().getFocusControl() == table);
				// Every column gets the same focus flag here. Only in accessible mode does a
				// single column get focus.
				boolean[] focusColumns = new boolean[table.getColumnCount()];
				for (int col = 0; col < focusColumns.length; col++) {
					focusColumns[col] = hasFocus;
				}

				Rectangle drawableArea = table.getClientArea();
				Rectangle bounds = null;
				TableItem item = null;

				/**
				 * Start looping through all the TableItems in each TableColumn
				 * to preview it in the current GC
				 */
				for (int i = 0; i < items.length; i++) {

					item = (TableItem) items[i];
					bounds = item.getBounds(0);
					// If the item is not in the visible portion of the table, skip it
					if (bounds.y < 0)
						continue;

					// If the item is outside of the client area, return immediately because there's no more to draw
					if (bounds.y > drawableArea.height)
						return;

					//*** Item is in the drawable area, so draw it ***

					boolean selected = false;
					TableItem[] selectedItems = table.getSelection();
					for (int j = 0;
						j < selectedItems.length && !selected;
						j++) {
						if (selectedItems[j] == item)
							selected = true;
					}

					// must always pass this value in 
					Rectangle[] areas = new Rectangle[table.getColumnCount()];

					// In accessible mode only the column at accessibleColumn counts as focused, so
					// only that cell shows the focused selection colour.
					if (selected && accessibleMode) {
						boolean[] accessibleFocus =
							new boolean[table.getColumnCount()];
						for (int col = 0;
							col < accessibleFocus.length;
							col++) {
							accessibleFocus[col] =
								(col == accessibleColumn);
						}

						drawItem(
							gc,
							item,
							x_accents,
							true,
							osTab,
							osColumnOffset,
							accessibleFocus,
							selected,
							areas);
					} else {
						drawItem(
							gc,
							item,
							x_accents,
							(!WebServiceDiscoveryUIPlugin.isWindows),
							osTab,
							osColumnOffset,
							focusColumns,
							selected,
							areas);
					}
					// The link rectangles are stored after every paint so a mouse click can be
					// hit-tested against what was actually drawn.
					putHotspots(item, areas);
				}
			}

		});
	}

	/**
	 * Repaints only the cells of the given item, and only if the item is still in the table.
	 */
	protected void redraw(TableItem item) {
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++) {
			if (item == items[i]) {
				for (int j = 0; j < table.getColumnCount(); j++) {
					Rectangle bounds = item.getBounds(j);
					table.redraw(
						bounds.x,
						bounds.y,
						bounds.width,
						bounds.height,
						false);
				}
				return;
			}
		}
	}

	protected boolean accessibleMode = false;
	protected URLTableLink[] accessibleLinks;
	protected int accessibleColumn;

	/**
	 * @return
	 */
	protected int getColumnOffset() {
		// ***Linux specific***
		// There is an unknown offset on Linux that hurts the GTK implementation
		if (WebServiceDiscoveryUIPlugin.isGTK) {
			// On GTK the header height becomes the vertical offset. On other platforms the value
			// stays at its default of 0.
			_osColumnOffset = table.getHeaderHeight();
		}

		return _osColumnOffset;
	}

	/**
	 * @return
	 */
	protected int getOsTab() {
		// ***Linux specific***
		// On Linux the tab is shortened by an unknown amount
		if (WebServiceDiscoveryUIPlugin.isGTK) {
			_osTab = 2;
		}
		return _osTab;
	}

	private int _osColumnOffset;
	private int _osTab;
	private int xAccents;

	/**
	 * @param gc
	 * @return
	 */
	protected int getXaccents(GC gc) {
		// This value will be used to offset the top of the underlines from the text they are underling
		xAccents = gc.getFontMetrics().getDescent() - 0;

		return xAccents;
	}

	/**
	 * @return
	 */
	protected int getXaccents() {
		return xAccents;
	}

	/**
	 * @param gc
	 * @param item
	 * @param drawAll true - caller wants all items drawn (index of linkHandler does not have to match columnIndex)
	 * @param areas
	 * @param x_accents
	 */
	protected void drawItem(
		GC gc,
		TableItem item,
		int x_accents,
		boolean drawAll,
		int osTab,
		int osColumnOffset,
		boolean[] hasFocus,
		boolean selected,
		Rectangle[] areas) {
		// The caller's column offset is overridden, so no vertical shift is applied while drawing.
		osColumnOffset = 0;

		//**** DRAW IMAGE OR UNDERLINE FOR URL ****
		for (int columnIndex = 0;
			columnIndex < table.getColumnCount();
			columnIndex++) {

			Object data = item.getData();
			URLTableLink handler = getHandler(data, columnIndex);
			// When drawAll is set, plain cells are also repainted, so they share the custom
			// selection background.
			if (handler != null || drawAll == true) {

				int imageOffset = 0;
				// since some items may not have images on a linux machine,
				// the item will skip 17 spaces. Force the String to not have an offset
				// to allow for this
				Rectangle imageRec = item.getImageBounds(columnIndex);
				// Column 0 starts at the image width, or at 2 on GTK. Other columns start at 5,
				// plus the image width and 1 when an image is present off GTK, or plus 17 on GTK.
				if (columnIndex == 0) {
					imageOffset += 2;
					if (!WebServiceDiscoveryUIPlugin.isGTK) {
						imageOffset = imageRec.width;
					}
				} else
					imageOffset = 5;
				if (item.getImage(columnIndex) != null) {
					if (columnIndex != 0
						&& !WebServiceDiscoveryUIPlugin.isGTK)
						imageOffset += imageRec.width + 1;
					if (WebServiceDiscoveryUIPlugin.isGTK)
						imageOffset += 17;
				}

				// Offset the string with the image if it is present
				imageOffset += imageRec.x;

				int xStart = imageOffset;

				// this takes into account the gap at the start of the column.
				// 2 values are used since the offsets may be different at different positions
				Rectangle itemRec = item.getBounds(columnIndex);
				// Example: a cell at x=100 with width 80 and text starting at 110 leaves 70
				// pixels, or 66 off GTK.
				int maxStringWidth =
					(itemRec.x + itemRec.width) - xStart;
				if (!WebServiceDiscoveryUIPlugin.isGTK) {
					maxStringWidth -= 4;
				}
				// The following comments appear in the api for TableItem:
				// Internally, SWT does not insert '...' characters when
				// strings are ellided because different platforms use different
				// rules for ellipsis and it is much more efficient to allow
				// (possibly compressed) textual data to be measured and
				// drawn by the text drawing engine.

				// get the text for the column
				String text = item.getText(columnIndex);
				String textToDraw = null;

				// check to see if the text needs to be cut down
				if (gc.stringExtent(text).x > maxStringWidth) {
					// Text is cut one character at a time, with "..." added off GTK, until it
					// fits. If nothing fits, the first character alone is used.
					for (int j = text.length();
						j > 1 && textToDraw == null;
						j--) {
						textToDraw = text.substring(0, j);

						// on GTK, the ...s are not used, use the width of the string without them
						if (!WebServiceDiscoveryUIPlugin.isGTK) {
							textToDraw += threeDots;
						}

						if (gc.stringExtent(textToDraw).x > maxStringWidth) {
							textToDraw = null;
						}
					}
					// check to see if the length is zero, if it is then cut at the first letter
					if (textToDraw == null && text.length() > 0) {
						textToDraw = text.substring(0, 1);
					}
				}

				//the string is initially set to be the same as the original text
				if (textToDraw == null) {
					textToDraw = text;
				}

				// get the length of the text to draw
				int textWidth = gc.stringExtent(textToDraw).x;

				/***** Draw the Background and image *****/
				// Change forgoround and background to match whether the item is selected
				// if table is not selected, but item is selected, use the no-focus selection colour
				gc.setForeground(selected
					? (!hasFocus[columnIndex]
						&& !WebServiceDiscoveryUIPlugin.isMotif
						? selectedNoFocusBackground
						: selectedFocusBackground)
					: background);
				gc.setBackground(selected
					? (!hasFocus[columnIndex]
						&& !WebServiceDiscoveryUIPlugin.isMotif
						? selectedNoFocusBackground
						: selectedFocusBackground)
					: background);

				// draw the background
				gc.fillRectangle(
					itemRec.x,
					itemRec.y - osColumnOffset,
					itemRec.width + osTab,
					itemRec.height);

				// On GTK, the image and the background are drawn at the same time
				if (item.getImage(columnIndex) != null) {
					// Off GTK the image area is painted over with the plain background first, so
					// the image is drawn on a clean area.
					if (!WebServiceDiscoveryUIPlugin.isGTK) {
						// set the forground to same colour so it will not be drawn
						gc.setForeground(background);
						gc.setBackground(background);

						// draw the background over the image to preven the image from being drawn twice
						gc.fillRectangle(
							itemRec.x,
							itemRec.y - osColumnOffset,
							imageRec.width + 1,
							itemRec.height);

						// set the forground colour to override the previous colour set
						gc.setForeground(
							selected
								? (!hasFocus[columnIndex]
									&& !WebServiceDiscoveryUIPlugin.isMotif
									? selectedNoFocusBackground
									: selectedFocusBackground)
								: background);
						gc.setBackground(
							selected
								? (!hasFocus[columnIndex]
									&& !WebServiceDiscoveryUIPlugin.isMotif
									? selectedNoFocusBackground
									: selectedFocusBackground)
								: background);
					}

					// draw the image
					gc.drawImage(
						item.getImage(columnIndex),
						imageRec.x + osTab,
						imageRec.y - osColumnOffset);
				}

				//*** Change the forground colour of the string ***//
				// Use the selection text colour if the item is selected and the column has focus, else use blue
				gc.setForeground(
					(selected
						&& (hasFocus[columnIndex]
							|| WebServiceDiscoveryUIPlugin.isMotif)
						? selectedFocusForeground
						: blue));

				// if handler is null (not a link) then use the normal list foreground
				if (handler == null) {
					gc.setForeground(
						(selected
							&& (hasFocus[columnIndex]
								|| WebServiceDiscoveryUIPlugin.isMotif)
							? selectedFocusForeground
							: forground));
				}

				/*** DRAW THE STRING ***/
				// the width is the length of the text
				int xWidth = textWidth;
				// set the y for the underline as the table item's y plus the height - the accents
				int yToDrawLine = itemRec.y + itemRec.height - x_accents;
				int yToDrawText = itemRec.y + 2;
				// Draw the textWidth, string, at the x and y specified
				gc.drawString(
					textToDraw,
					xStart,
					yToDrawText - osColumnOffset);

				// Only cells with a handler get a two-pixel underline and a hotspot rectangle.
				// Cells without one keep a null entry.
				if (handler != null) {
					// Draw the underline.
					gc.drawLine(
						xStart,
						yToDrawLine - osColumnOffset,
						xStart + xWidth,
						yToDrawLine - osColumnOffset);
					yToDrawLine++;
					gc.drawLine(
						xStart,
						yToDrawLine - osColumnOffset,
						xStart + xWidth,
						yToDrawLine - osColumnOffset);

					// remember the clickable area of the link
					if (areas != null) {
						// The hotspot is as wide as the drawn text and one font height tall, and
						// it ends at the lower underline line.
						areas[columnIndex] =
							new Rectangle(
								xStart,
								yToDrawLine
									- gc.getFontMetrics().getHeight(),
								xWidth,
								gc.getFontMetrics().getHeight());
					}
				}

			}
		}
	}

	/**
	 * The item may be null, but we will put them in as every entry that passes to getHotspot will pass through here
	 * @param item
	 * @param areas
	 */
	public void putHotspots(TableItem item, Rectangle[] areas) {
		// Each paint replaces the item's earlier hotspot array. The key may be null, which
		// Hashtable rejects.
		if (hotspots.containsKey(item))
			hotspots.remove(item);
		hotspots.put(item, areas);
	}

	public Rectangle getHotspot(TableItem item, int columnIndex) {
		Rectangle[] areas;
		if (item != null && hotspots.containsKey(item)) {
			areas = (Rectangle[]) hotspots.get(item);
			// An out-of-range column, including -1 from getColumnIndex, has no hotspot.
			if (columnIndex < areas.length && columnIndex > -1)
				return areas[columnIndex];
		}
		return null;
	}

	public URLTable(Table urlTable, URLTableLink[] links) {
		table = urlTable;
		init(urlTable, links);
	}

	protected URLTableLink getHandler(
		TableItem item,
		int columnIndex,
		Point point) {

		Rectangle hotspot = getHotspot(item, columnIndex);
		// A click or hover counts only inside the last drawn underline rectangle, not anywhere in
		// the cell.
		if (hotspot != null && hotspot.contains(point)) {
			return getHandler(item.getData(), columnIndex);
		}
		return null;
	}

	/**
	 * 
	 * Find the *first* <code>URLTableLink</code> that can handle the request, based on the data and columnIndex.
	 *<br><br> 
	 * @param - obj - the UserData sent along with the TableItem, a unique String is recommended, but not required if <code>Control</code> being used for something else.
	 * @param - columnIndex - the cross sectional index of the column that the handler must work with.
	 * 
	 */
	protected URLTableLink getHandler(Object obj, int columnIndex) {
		// The first handler whose type is neither NOT_HANDLED nor BAD wins, so the order of the
		// array decides priority. A null array fails here.
		for (int i = 0; i < linkHandlers.length; i++) {
			int urlType = linkHandlers[i].getURLType(obj, columnIndex);
			if (URLTableLink.URL_NOT_HANDLED != urlType
				&& URLTableLink.URL_BAD != urlType) {
				return linkHandlers[i];
			}
		}
		return null;
	}

	protected int getColumnIndex(MouseEvent e) {
		int columnIndex = -1;
		int i = 0;
		// Column x positions start at the border, shifted left by the horizontal scroll position,
		// and each step adds the grid line width.
		int firstX =
			(table.getBorderWidth()
				- table.getHorizontalBar().getSelection());
		// walk the columns left to right until the one under the mouse is found
		for (int x = firstX;
			-1 == columnIndex && x < e.x && i < table.getColumnCount();
			i++) {
			int width = table.getColumn(i).getWidth();
			if (e.x >= x && e.x < (x + width)) {
				columnIndex = i;
				break;
			}
			x += width + table.getGridLineWidth();
		}
		return columnIndex;
	}


	protected TableItem getItemAt(MouseEvent e) {
		Point point = new Point(e.x, e.y);
		// get the item at the mouse co-ordinates
		TableItem item = table.getItem(point);
		// If no item was found there, retry near the left edge of the row,
		// where the first column is always hit
		if (item == null && e.x > 20) {
			point = new Point(20, e.y);
			item = table.getItem(point);
		}
		return item;
	}

	// This method will process the location of the mouse pointer
	protected void processTableLocation(MouseEvent e) {
		int columnIndex = getColumnIndex(e);

		TableItem item = getItemAt(e);
		if (item != null) {
			URLTableLink handler =
				getHandler(item, columnIndex, new Point(e.x, e.y));
			// The pointer left a link, restore the arrow cursor
			if (handler == null && lastItem != null) {
				lastItem = null;
				table.setCursor(arrow);
			}

			// The cursor changes only when the pointer moves onto a link in a different item.
			// Moving between links in the same row keeps the first cursor.
			if (handler != null && item != lastItem) {
				switch (handler.getURLType(item.getData(), columnIndex)) {
					case URLTableLink.URL_LOADING :
						lastItem = item;
						table.setCursor(wait);
						break;
					case URLTableLink.URL_GOOD :
						lastItem = item;
						table.setCursor(hand);
						break;
					default :
						break;
				}
			}
		} else if (lastItem != null) {
			lastItem = null;
			table.setCursor(arrow);
		}
	}

	protected void processTableExited(MouseEvent e) {
		if (lastItem != null) {
			lastItem = null;
		}
		table.setCursor(preferredCusor);
	}

	public void setPreferredCursor(Cursor cursor) {
		preferredCusor = cursor;
	}

	public void dispose() {
		if (blue != null) {
			blue.dispose();
			blue = null;
		}
		if (hand != null && !hand.isDisposed()) {
			hand.dispose();
			hand = null;
		}

		if (arrow != null && !arrow.isDisposed()) {
			arrow.dispose();
			arrow = null;
		}

		if (wait != null && !wait.isDisposed()) {
			wait.dispose();
			wait = null;
		}

		// preferredCusor is arrow by default and was just disposed and nulled above, so the
		// isDisposed check stops a second dispose. A cursor passed to setPreferredCursor is also
		// disposed here.
		if (preferredCusor != null && !preferredCusor.isDisposed()) {
			preferredCusor.dispose();
			preferredCusor = null;
		}

		if (hotspots != null) {
			hotspots.clear();
			hotspots = null;
		}

		if (lastItem != null) {
			lastItem = null;
		}

		if (table != null) {
			table = null;
		}
	}
}
