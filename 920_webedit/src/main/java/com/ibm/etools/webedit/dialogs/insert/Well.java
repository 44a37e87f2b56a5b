/*
 * Shows a grid of special-character images in fixed 20-pixel cells, ten to a row, and tells
 * registered listeners when the user picks a cell. setWellData must run before the control is
 * sized or painted: it fills name_list and cells, builds one Image per entry tinted to the widget
 * foreground color, and lays out the cell rectangles. Mouse, keyboard and traversal handlers move
 * focus_cell, draw raised or pressed bevels and fire cellSelected events. The accessibility
 * listeners expose each cell as a list item from the same focus_cell and rect_list. Images are
 * recolored when the system foreground changes and are disposed with the widget.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.util.ImageDataUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleControlAdapter;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Well contol class.
 * 
 *
 */
public class Well extends Canvas implements WellEventProvider {
	/**
	 * Side length in pixels of each square cell; images are centered inside it.
	 */
	private static int cell_size = 20;
	/**
	 * Cells per row; the arrow-key row and column arithmetic and createRectList both depend on it.
	 */
	private static int cell_number_x = 10;
	/**
	 * Cell rectangles in row-major order, rounded up to whole rows, so it can be longer than
	 * cells: 23 entries give 30 rectangles.
	 */
	private Rectangle[] rect_list = null;
	/**
	 * Entry names in data order; they are the keys into images.
	 */
	private String[] name_list = null;
	/**
	 * Number of real entries; hit-testing and accessibility only accept indices below this.
	 */
	private int cells = 0;
	/**
	 * Index of the focused cell, or -1 while no cell has been focused.
	 */
	private int focus_cell = -1;
	private ListenerList listeners = new ListenerList();
	private Vector data;
	private Hashtable images;
	/**
	 * Palette color the glyphs are currently drawn in; every paint compares it with the system
	 * widget foreground to detect a theme change.
	 */
	private RGB foregroundColor = new RGB(0,0,0);
	
	/**
	 * True from a mouse-down on a cell until the next mouse-up, so mouse moves can switch the
	 * bevel between pressed and raised.
	 */
	private boolean fCapture = false;
	
	/**
	 * Constructor of Well class.
	 * @param parent Parent composite
	 * @param style Style bit flag
	 */
	public Well(Composite parent, int style) {
		super(parent, style);
		
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				Well.this.widgetDisposed(e);
				} 
			}
		);
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Well.this.paintControl(e);
				} 
			}
		);
		addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				// The first focus gain with no focused cell picks cell 0 and reports it to the
				// accessibility layer.
				if (focus_cell == -1) {
					focus_cell = 0;
					Accessible accessible = getAccessible();
					if (accessible != null) {
						accessible.setFocus(focus_cell);
					}
				}
				redrawFocus();
				}
		
			// Repaints the focused cell without its focus ring but keeps focus_cell, so focus
			// returns to the same cell.
			public void focusLost(FocusEvent e) {
				clearFocus(focus_cell);
				}
			}
		);
		
		//Mouse click
		addMouseListener(new MouseAdapter(){

			// A press on a cell moves focus there if needed, shows the pressed bevel and captures
			// the mouse so mouseUp still arrives when the button is released outside the control.
			public void mouseDown(MouseEvent e) {
				int prevFocus = focus_cell;
				int newFocus = getCell(e.x, e.y);
				if (prevFocus != newFocus && newFocus != -1){
					moveFocus(prevFocus, newFocus);
				}
				if(newFocus != -1){
					drawPressedShadow();
					fCapture = true;
					setCapture(true);
				}
			}
			
			public void mouseUp(MouseEvent e) {
				setCapture(false);
				fCapture = false;
				int upCell = getCell(e.x, e.y);
				// A selection fires only when the button is released over the same cell that was
				// pressed; releasing elsewhere just restores the raised bevel.
				if(focus_cell != -1 && upCell == focus_cell){
					cellSelected(focus_cell);
				}
				drawNormalShadow();
			}
		}
		);
		// mouse move
		addListener(SWT.MouseMove, new Listener() {
			public void handleEvent(Event e) {
				// While captured, the bevel follows whether the pointer is still over the focused
				// cell.
				if(fCapture){
					int newFocus = getCell(e.x, e.y);
					if (newFocus != -1 && newFocus == focus_cell) {
						drawPressedShadow();
					} else {
						drawNormalShadow();
					}
				}
			}
		});		
		//KeyBoard traverse (RETURN, TAB)
		addTraverseListener( new TraverseListener(){
			public void keyTraversed(TraverseEvent e) {
				switch(e.detail){
					// Return selects the focused cell, and doit is cleared so the default Return
					// traversal does not happen.
					case SWT.TRAVERSE_RETURN:
						if(focus_cell != -1){
							cellSelected(focus_cell);
						}
						e.doit = false;
						break;
					case SWT.TRAVERSE_TAB_NEXT:
						// Tab keeps its normal traversal and moves focus out of the control.
						e.doit = true;
						break;
	                default:	
				}
				
			}
		});
		
		//Key press
		addKeyListener( new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				switch(e.keyCode){
					// Space reports keyCode 0; pressing only shows the pressed bevel, and the
					// selection fires on release.
					case 0:
						if(e.character == ' '){
							drawPressedShadow();
						}
						break;
					case SWT.ARROW_UP:
					{
						int prevFocus = focus_cell;
						// Up moves one row up, or from the top row wraps to the lowest cell in the
						// same column. With cells=23 and focus 4: bottom = 20+4 = 24 > 22, so it
						// drops to 14, and Up from 4 lands on 14.
						int top = focus_cell % cell_number_x;
						int bottom = ((cells / cell_number_x ) * cell_number_x) + top;
						if(bottom > cells - 1){
							bottom = bottom - cell_number_x;
						}
						
						int newFocus = (focus_cell - cell_number_x >= 0) ? focus_cell - cell_number_x: bottom;
						moveFocus(prevFocus, newFocus);
						break;
					}
					case SWT.ARROW_DOWN:
					{
						int prevFocus = focus_cell;
						int top = focus_cell % cell_number_x;
						// Down moves one row down, or wraps to the top cell of the column; with
						// cells=23, Down from 14 finds 24 >= 23 and goes to 4.
						int newFocus = (focus_cell + cell_number_x < cells) ? focus_cell + cell_number_x: top;
						moveFocus(prevFocus, newFocus);
						break;
					}
					case SWT.ARROW_LEFT:
					{
						int prevFocus = focus_cell;
						// Left and Right wrap within the row, where right is clamped to the last
						// real cell. With cells=23 and focus 20: left=20 and right=29, clamped to
						// 22, so Left from 20 goes to 22.
						int left = (focus_cell / cell_number_x ) * cell_number_x;
						int right = left + cell_number_x - 1;
						if(right > cells - 1){
							right = cells - 1;
						}
						int newFocus = (focus_cell > left) ? focus_cell - 1: right;
						moveFocus(prevFocus, newFocus);
						break;
					}
					case SWT.ARROW_RIGHT:
					{
						int prevFocus = focus_cell;
						int left = (focus_cell / cell_number_x ) * cell_number_x;
						int right = left + cell_number_x - 1;
						if(right > cells - 1){
							right = cells - 1;
						}
						// Right from the row's last cell wraps to its first cell.
						int newFocus = (focus_cell < right) ? focus_cell + 1: left;
						moveFocus(prevFocus, newFocus);
						break;
					}
					
					default:
						break;
				}	
			}
		
			public void keyReleased(KeyEvent e) {
				// With no focused cell, key releases are ignored.
				if (focus_cell == -1)
					return;
				switch(e.keyCode){
					case 0:
						if(e.character == ' '){
							// Releasing Space fires the selection, then repaints the raised bevel
							// that the key press had replaced.
							cellSelected(focus_cell);
							GC gc = new GC(Well.this);
							Rectangle rect = getFocusRect();
							paintNormalShadow(gc,rect);
							gc.dispose();	
						}
						break;
					default:
						break;
				}
			}
		});

		// Runs after the handlers are attached; the accessibility callbacks read focus_cell,
		// cells, data and rect_list as they are when queried.
		initAccessible();
	}
	
	/**
	 * Added well eventlistener
	 * @param listener
	 */
	public void addWellEventListener(WellEventListener listener) {
			// Listeners are called in cellSelected from fireCellSelectedEvent.
			listeners.add(listener);
	}
	
	/**
	 * Removed well eventlistener
	 * @param listener
	 */
	public void removeWellEventListener(WellEventListener listener) {
		listeners.remove(listener);		
	}

	/**
	 * Fired a cell Selected event
	 * @param cell cell number
	 */
	private void cellSelected(int cell) {
		fireCellSelectedEvent(cell);
	}
	
	/**
	 * Clear focus
	 * @param target_cell cell number
	 */
	private void clearFocus(int target_cell) {
		// redraw only marks the cell's area. focus_cell is set to -1 while update() paints it at
		// once, so paintControl finds no focus rectangle and leaves the ring out. The old value is
		// then restored for the caller.
		if (target_cell != -1) {
			Rectangle rect = rect_list[target_cell];
			redraw(rect.x, rect.y, rect.width, rect.height, false);
			int work = focus_cell;
			focus_cell = -1;
			update();
			focus_cell = work;
		}
	}
	
	/**
	 * Overwritten Composite#computeSize
	 */
	public Point computeSize(int wHint, int hHint, boolean changed){
		// Ignores the size hints and returns the far right and bottom cell edges plus one, because
		// bevels are drawn at x+width and y+height. Ten columns: the last cell's x is 2+9*22 =
		// 200, width 20, so the width is 221. rect_list must already exist through setWellData.
		int x_max = 0;
		int y_max = 0;
		for (int i=0; i<rect_list.length; i++) {
			x_max = Math.max(x_max, rect_list[i].x + rect_list[i].width);
			y_max = Math.max(y_max, rect_list[i].y + rect_list[i].height);
		}
		return new Point(x_max+1, y_max+1); 		// 1 is border
	}

	/**
	 * Create rectangle list
	 */
	private void createRectList() {	
		int x_num = cell_number_x;
		int r = 0;
		// The row count is entries divided by ten, rounded up (23 gives 3 rows). Cells start 2
		// pixels in and step by 22: 20 of cell and 2 of margin.
		if(name_list.length % x_num > 0){
			r = 1;
		}
		int y_num = name_list.length / x_num + r;
		rect_list = new Rectangle[x_num * y_num];	
		int cell_margin = 2;				// 2 is cell margin
		int start_x = cell_margin;			// 2 is border
		int start_y = cell_margin;			// 2 is border
		for (int j=0; j < y_num; j++) {
			for (int i=0; i < x_num; i++) {
				Rectangle rect_set = new Rectangle(start_x, start_y, cell_size, cell_size);
				rect_list[i+(j*x_num)] = rect_set;
				start_x += cell_size + cell_margin;
			}
			start_x = cell_margin;
			start_y += cell_size + cell_margin;
		}
	}

	/**
	 * Drawn focusRect
	 * @param gc GC
	 */
	private void drawFocus(GC gc) {
		// The ring is inset by one pixel on each side so it stays inside the bevel lines.
		Rectangle rect = getFocusRect();
		if (rect==null) return;
		gc.drawFocus(rect.x + 1, rect.y + 1, rect.width - 2, rect.height - 2);
	}
	
	/**
	 * Fired WellCellSelected event
	 * @param cell Cell number 
	 */
	private void fireCellSelectedEvent(int cell) {
		// One event object is shared by all listeners; getListeners returns an array, and the loop
		// walks that array.
		WellEvent event = new WellEvent(this, cell);
		Object[] la = listeners.getListeners();
		for (int i = 0; i < la.length; i++) {
			((WellEventListener) la[i]).cellSelected(event);
		}
	}
	
	/**
	 * Get cell by x, y
	 * @param x mouse pointer location
	 * @param y mouse pointer location
	 * @return -1 if not cell position 
	 */
	private int getCell(int x, int y) {
		// Only the first cells rectangles are tested, so padding rectangles in the last row are
		// not hits. Rectangle.contains excludes the right and bottom edges, so margin pixels give
		// -1.
		for (int i = 0; i < cells; i++) {
			if (rect_list[i].contains(x,y)) {
				return i;
			}
		}
		return -1;
	}	

	/**
	 * Return focused rect
	 * @return focused rect
	 */
	private Rectangle getFocusRect()
	{
		if(focus_cell == -1 || rect_list == null || focus_cell >= rect_list.length)
			return null;
		else
			return rect_list[focus_cell];
	}

	/**
	 * Move focus position
	 * @param prevFocus Focus cell number
	 * @param newFocus Focus cell number
	 */
	private void moveFocus(int prevFocus, int newFocus) {
		// The old ring is cleared before focus_cell changes, then accessibility is told and the
		// new ring is drawn at once with a GC of its own.
		if(prevFocus != -1){
			clearFocus(prevFocus);
		}
		focus_cell = newFocus;
		Accessible accessible = getAccessible();
		if (accessible != null) {
			accessible.setFocus(focus_cell);
		}
		redrawFocus();
		
	}
	
	/*
	 * Rendering Well contents 
	 * @param e PaintEvent
	 */
	void paintControl(PaintEvent e){

		// When the system foreground differs from the tint in use, every image is recolored and
		// the new color is stored.
		if(! this.foregroundColor.equals(getDisplay().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND).getRGB())){
			this.foregroundColor = replaceImageColor(getDisplay().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND).getRGB());
		}
		GC gc = e.gc;
		for(int i=0; i<name_list.length; i++){
			Rectangle rect_set = new Rectangle(rect_list[i].x, rect_list[i].y, rect_list[i].width, rect_list[i].height);
			Image img = (Image)images.get(name_list[i]);
			Rectangle rcSrc = img.getBounds();
			// Centers the image in its cell: a 16-pixel-wide image gets x = rect.x + (20-16)/2 =
			// rect.x + 2.
			int x = rect_set.x + (cell_size - rcSrc.width) / 2;
			int y = rect_set.y + (cell_size - rcSrc.height) / 2;
			gc.drawImage(img, rcSrc.x, rcSrc.y, rcSrc.width, rcSrc.height, x, y, rcSrc.width, rcSrc.height);
			// The bevel painting changes the GC foreground, so it is saved and restored around it.
			org.eclipse.swt.graphics.Color gc_fgcolor = gc.getForeground();
			paintNormalShadow(gc,rect_set);
			gc.setForeground(gc_fgcolor);
		}
		// The focus ring is drawn only while the control has keyboard focus.
		if (isFocusControl()) {
			drawFocus(gc);
		}
	}
	
	/**
	 * Change normal shadow of the focused cell
	 */
	private void drawNormalShadow(){
		// Draws straight onto the control outside a paint event, and does nothing when no cell is
		// focused.
		Rectangle rect = getFocusRect();
		if (rect==null) return;
	    GC gc = new GC (Well.this);
	    org.eclipse.swt.graphics.Color gc_fgcolor = gc.getForeground();
		paintNormalShadow(gc,rect);
		gc.setForeground(gc_fgcolor);
		gc.dispose();
	}

	/**
	 * Change pressed shadow of the focused cell
	 */
	private void drawPressedShadow(){
		Rectangle rect = getFocusRect();
		if (rect==null) return;
	    GC gc = new GC (Well.this);
	    org.eclipse.swt.graphics.Color gc_fgcolor = gc.getForeground();
		paintPressedShadow(gc,rect);
		gc.setForeground(gc_fgcolor);
		gc.dispose();
	}

	/**
	 * Draw normal shadow
	 * @param rect Rectangle position
	 * @param gc GC
	 */
	private void paintNormalShadow(GC gc, Rectangle rect){
		// Raised bevel: highlight on top and left, dark lines one pixel past the right and bottom
		// edges, and a normal-shadow line one pixel inside them.
		gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW)); // top-line
		gc.drawLine(rect.x, rect.y,
			rect.x + rect.width, rect.y);
		gc.drawLine(rect.x, rect.y,
			rect.x, rect.y + rect.height);

		gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_DARK_SHADOW));	// out-line
		gc.drawLine(rect.x + rect.width, rect.y,
			rect.x + rect.width, rect.y + rect.height);
		gc.drawLine(rect.x, rect.y + rect.height,
			rect.x + rect.width, rect.y + rect.height);

		gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));	// in-line
		gc.drawLine(rect.x + rect.width - 1, rect.y + 1,
			rect.x + rect.width - 1, rect.y + rect.height - 1);
		gc.drawLine(rect.x + 1, rect.y + rect.height - 1,	
			rect.x + rect.width - 1, rect.y + rect.height - 1);
	}

	/**
	 * Draw pressed shadow
	 * @param rect Rectangle position
	 * @param gc GC
	 */
	private void paintPressedShadow(GC gc,Rectangle rect){
	    // Pressed bevel reverses the raised one: dark on top and left, highlight on the outer
	    // right and bottom, and the inner shadow along the top and left.
	    gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_DARK_SHADOW));	// top-line
		gc.drawLine(rect.x, rect.y,
			rect.x + rect.width, rect.y);
		gc.drawLine(rect.x, rect.y,
			rect.x, rect.y + rect.height);

	    gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW)); // out-line
		gc.drawLine(rect.x + rect.width, rect.y,
			rect.x + rect.width, rect.y + rect.height);
		gc.drawLine(rect.x, rect.y + rect.height,
			rect.x + rect.width, rect.y + rect.height);				

	    gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW)); // in-line
		gc.drawLine(rect.x + 1, rect.y + 1,
			rect.x + 1, rect.y + rect.height - 1);
		gc.drawLine(rect.x + 1, rect.y + 1,
			rect.x + rect.width - 1, rect.y + 1);
	}

	/**
	 * Redraw Focus to updated status
	 */
	private void redrawFocus() {
		// finally disposes the GC even if drawing throws.
		GC gc = new GC(this);
		try {
			drawFocus(gc);
		} finally {
			gc.dispose();
		}
	}	

	/**
	 * Set Well data
	 * @param data
	 */
	public void setWellData(Vector data) {
		// Every element must be a SpecialCharData, otherwise the cast throws. The Vector itself is
		// kept and read later by recoloring, accessibility and dispose. Names come first, then
		// cells, then images and rectangles.
		this.data = data;
		int i = 0;
		name_list = new String[data.size()];
		Iterator iter = data.iterator();
		while (iter.hasNext()) {
			SpecialCharData dataItem = (SpecialCharData) iter.next();
			name_list[i] = dataItem.name;
			i++;
		}
		cells = name_list.length;
		initImages();
        createRectList();
	}

	/**
	 * Initialized image data list
	 */
	private void initImages() {
		// Each image's black palette entries are replaced with the current widget foreground so
		// the glyphs match the theme.
		this.images = new Hashtable(data.size());
		this.foregroundColor = getDisplay().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND).getRGB();
		for(int i = 0; i < data.size(); i++){
			SpecialCharData dataItem = (SpecialCharData) data.get(i);
			ImageData imgData = ImageDataUtil.createEntityImageData(dataItem.imageLocation);
			RGB[] rgbs = imgData.getRGBs();
			RGB black = new RGB(0,0,0);
			// The palette array is changed in place before the Image is built from imgData.
			replaceColorPalette(rgbs, black, this.foregroundColor);
			Image img = new Image(getDisplay(), imgData);
			this.images.put(dataItem.name, img);
		}
	}	
	
	/**
	 * Builds each image anew from a clone of its current data, swapping palette entries equal to
	 * the old tint for newColor, and disposes the old image. It returns newColor when images
	 * exist, else the unchanged tint, so the caller's stored color matches the images.
	 */
	private RGB replaceImageColor(RGB newColor) {
		RGB currentColor = this.foregroundColor;
		if(this.images != null && this.data != null){
			for(int i = 0; i < data.size(); i++){
				SpecialCharData dataItem = (SpecialCharData) data.get(i);
				Image imgCurrent = (Image) this.images.get(dataItem.name);
				ImageData imgDataNew = (ImageData)imgCurrent.getImageData().clone();
				RGB[] rgbs = imgDataNew.getRGBs();
				replaceColorPalette(rgbs, currentColor, newColor);
				Image imgNew = new Image(getDisplay(), imgDataNew);
				this.images.remove(dataItem.name);
				imgCurrent.dispose();
				this.images.put(dataItem.name, imgNew);
			}
			return newColor;
		}
		return currentColor;
	}
	
	/**
	 * Only exact RGB matches are replaced, and the array is changed in place.
	 */
	private void replaceColorPalette(RGB[] rgbs, RGB currentColor, RGB newColor) {
		for(int ii = 0; ii < rgbs.length; ii++){
			if( rgbs[ii].equals(currentColor) ){
				rgbs[ii] = newColor;
			}
		}		
	}
	
	/**
	 * Accessibility support
	 */
	private void initAccessible() {
		Accessible accessible = getAccessible();
			
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				// A cell's accessible name is its descriptiveName; out-of-range child IDs are left
				// unanswered, and help text reuses the name.
				if (e.childID >= 0 && e.childID < cells) {
					SpecialCharData dataItem = (SpecialCharData) data.get(e.childID);
					e.result = dataItem.descriptiveName;
				}
			}
			
			public void getHelp(AccessibleEvent e) {
				getName(e);
			}
		});
		accessible.addAccessibleControlListener(new AccessibleControlAdapter() {
			public void getSelection(AccessibleControlEvent e) {
				// The focused cell is reported as the selection, or CHILDID_NONE when none is
				// focused.
				e.childID = focus_cell;
				if (e.childID < 0) {
					e.childID = ACC.CHILDID_NONE;
				}
			}
			
			public void getChildAtPoint(AccessibleControlEvent e) {
				// Screen coordinates are converted to control coordinates before hit-testing; gaps
				// and padding cells give CHILDID_NONE.
				Point pt = toControl(new Point(e.x, e.y));
				e.childID = getCell(pt.x, pt.y);
				if (e.childID < 0) {
					e.childID = ACC.CHILDID_NONE;
				}
			}
			
			public void getLocation(AccessibleControlEvent e) {
				Rectangle bounds = null;
				// For a child, the cell rectangle is converted from control to display
				// coordinates.
				if (e.childID >= 0) {
					bounds = rect_list[e.childID];
				} else {
					bounds = getBounds();
				}
				if (bounds != null) {
					Point pt = toDisplay(new Point(bounds.x, bounds.y));
					e.x = pt.x;
					e.y = pt.y;
					e.width = bounds.width;
					e.height = bounds.height;
				}
			}
			
			public void getChildCount(AccessibleControlEvent e) {
				// The child count is the number of real entries, not the padded rectangle count.
				e.detail = cells;
			}
			
			public void getRole(AccessibleControlEvent e) {
				// Cells report as list items; any other child ID reports the control as a list.
				if(e.childID>= 0 && e.childID < cells){
					e.detail = ACC.ROLE_LISTITEM;
				} else {
					e.detail = ACC.ROLE_LIST;
				}
			}
			
			public void getState(AccessibleControlEvent e) {
				// The focused cell is selected and focused, other cells are selectable, and the
				// control and all cells are read-only.
				e.detail = 0;
				if (e.childID >= 0 && e.childID < cells) {
					if(e.childID == focus_cell){
						e.detail |= ACC.STATE_SELECTED | ACC.STATE_FOCUSED;	
					} else {
						e.detail |= ACC.STATE_SELECTABLE;						
					}
				}
				e.detail |= ACC.STATE_READONLY;
			}
		});	
	}
	

	/*
	 * Clean up Well images
	 * @param e DisposeEvent
	 */
	void widgetDisposed(DisposeEvent e)
	{
		// Does nothing if setWellData never ran; otherwise disposes the image stored under each
		// entry's name.
		if(this.data == null || this.images == null)
			return;
		for(int i = 0; i< data.size(); i++){
	 		SpecialCharData dataItem = (SpecialCharData) data.get(i);
			Image img = (Image)images.get(dataItem.name);
			img.dispose();
		}
	}
}
