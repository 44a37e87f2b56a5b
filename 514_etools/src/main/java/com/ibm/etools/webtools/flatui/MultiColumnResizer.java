/*
 * Keeps a table's columns sized to its client width, in one of three modes. In plain mode, column
 * widths follow stored weights: handleEvent and a listener on column 0 queue resizeColumnsToFit
 * and columnsResized on the UI thread, and these share proportions, ratios and the saved old
 * widths. In icon mode, column 0 is pinned to ICON_WIDTH and column 1 takes the rest. In
 * flat-header mode, a row of header labels alternating text and separator is laid out over the
 * table. Dragging a separator re-lays the labels, flatTableResized turns box widths into
 * fractions, and resizeFlatTableColumns sizes both boxes and columns, while the horizontal scroll
 * bar shifts the boxes from their saved unscrolled positions.
 */
package com.ibm.etools.webtools.flatui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class MultiColumnResizer extends SingleColumnResizer{
	private TableColumn[] tableColumns;
	private int tableColumnCount;
	private final Table table;
	// saves the last table width
	private int oldTableWidth;
	/**
	 * Scratch sum used by resizeColumnsToFit; it is reset to 0 after each pass that finds a
	 * nonzero weight total.
	 */
	int totalColumnWidth = 0;
	/**
	 * Per-column weights; a column's share of the width is its weight over the sum of all weights.
	 */
	int[] proportions;
	/**
	 * Last widths captured by columnsResized; still null while a constructor runs, so the
	 * constructor that passes it gets width-based proportions.
	 */
	int[] ratios;
	// saves the last column widths
	private int[] oldColumnWidths;
	/**
	 * Stays true until the first refit queued by handleEvent runs; until then columnsResized
	 * ignores column 0 resizes.
	 */
	private boolean fFirstTime = true;
	/**
	 * True until flatTableResized first computes fractions from the given ratios or from equal
	 * shares.
	 */
	private boolean fFirstFlatTable = true;
	/**
	 * Set by a separator drag so the next flatTableResized takes its fractions from the current
	 * box widths.
	 */
	private boolean fIsFlatColumnsResize = false;
	private boolean fIconColumn = false;
	private boolean fHasFlatHeader = false;
	private boolean fMouseDown = false;
	/**
	 * Header labels ordered text, separator, text, ..., separator, filler; with five labels,
	 * indices 0 and 2 are text, 1 and 3 are separators and 4 fills the rest of the row.
	 */
	private Label[] fHeaderLabels;
	private Composite fHeaderContainer;
	/**
	 * Parent composite of each header label, same indexing; boxes carry the positions, and labels
	 * are sized one pixel narrower and two lower.
	 */
	private Composite[] fHeaderLabelBoxes;
	private int fNumHeaders;
	private int fNumTextLabels;
	private int fNumSeparators;
	/**
	 * Caller's relative weights for the text columns, or null for equal shares.
	 */
	private int[] fFlatTableRatios;
	/**
	 * Each text column's fraction of the net width, which is the client width minus all
	 * separators.
	 */
	private float[] fFlatTablePpts;
	private static final int ICON_WIDTH = 19;
	private static final int SEPARATOR_WIDTH = 4;
	private static final int LABEL_HEIGHT = 15;
	/**
	 * Unscrolled x and y of every header box but the last, used to shift the boxes when the
	 * horizontal bar moves.
	 */
	private int[] fOrigXCoord, fOrigYCoord;

	public MultiColumnResizer(Table table) {
		super(table);
		this.table = table;
		initialize(table,null);
	}

	/**
	 * Enters flat-header mode when hLabels is non-null, otherwise plain mode.
	 */
	public MultiColumnResizer(Table table, Label[] hLabels, int[] colRatios) {
		super(table);
		this.table = table;
		if (hLabels != null){
			fHeaderLabels = hLabels;
			fHeaderLabelBoxes = new Composite[fHeaderLabels.length];
			if (fHeaderLabels != null){
				for (int i = 0 ; i < fHeaderLabels.length; i++)
					fHeaderLabelBoxes[i] = fHeaderLabels[i].getParent();
				// All boxes are taken to share one parent, the container of the header row.
				fHeaderContainer = fHeaderLabelBoxes[0].getParent();
			}
			fHasFlatHeader = true;
			fNumHeaders = fHeaderLabels.length;
			// For five labels: (5-1)/2 = 2 text labels and 4-2 = 2 separators.
			fNumTextLabels = (fNumHeaders-1)/2;
			fNumSeparators = (fNumHeaders-1) - fNumTextLabels;
			fFlatTableRatios = new int[fNumTextLabels];
			if (colRatios != null)
				fFlatTableRatios = colRatios;
			else
				fFlatTableRatios = null;
			fFlatTablePpts = new float[fNumTextLabels];
			// Only odd indices, the separators, get drag listeners.
			for (int i = 1; i < fNumHeaders; i=i+2)
				addMouseListeners(i);
			tableColumnCount = table.getColumnCount();
			tableColumns = new TableColumn[tableColumnCount];
			for (int i = 0; i < tableColumnCount; i++)
				tableColumns[i] = table.getColumn(i);

			// Lays out the header right away; with fFirstFlatTable still true, this uses the given
			// ratios or equal shares.
			Display.getDefault().syncExec( new Runnable(){
				public void run(){
					flatTableResized();	
				}
			});
			// Keeps the header boxes aligned with the scrolled table content.
			table.getHorizontalBar().addListener(SWT.Selection, new Listener(){
				public void handleEvent(Event e){
					handleHorizontalScroll(e);
				}
			});
		}
		else
			initialize(table,ratios);

	}
	
	public MultiColumnResizer(Table table, boolean fHasIconColumn) {
		super(table);
		this.table = table;
		fIconColumn = fHasIconColumn;
		// Icon mode needs at least two columns: column 0 is fixed at ICON_WIDTH, column 1 takes
		// the remaining client width, and the user can resize no column.
		if (fIconColumn){
			table.getColumn(0).setWidth(ICON_WIDTH);
			table.getColumn(1).setWidth(table.getClientArea().width - ICON_WIDTH);
			for (int i = 0; i < table.getColumnCount(); i++)
				table.getColumn(i).setResizable(false);
		}
		else
			initialize(table,null);
	}
	/**
	 * Plain mode with caller-given weights; ppts needs at least as many entries as the table has
	 * columns, and a zero entry leaves that column at weight 0.
	 */
	public MultiColumnResizer(Table table, int[] ppts) {
		super(table);
		this.table = table;
		initialize(table,ppts);
	}

	/**
	 * Reacts to a table event by queuing the re-layout with asyncExec, so it runs later on the UI
	 * thread rather than inside this event.
	 */
	public void handleEvent(Event event) {
		if (!table.isDisposed()){
			if (!fIconColumn){
				// Only a change in client width triggers a plain-mode refit; in flat mode the
				// header is re-laid out either way.
				if (table.getClientArea().width != oldTableWidth) {
					saveOldTableWidth();
					if (fHasFlatHeader)
						Display.getDefault().asyncExec( new Runnable(){
							public void run(){
								flatTableResized();	
							}
						});
					else{
						// The first queued refit clears fFirstTime, which turns on columnsResized.
						if (fFirstTime)
							Display.getDefault().asyncExec( new Runnable(){
								public void run(){
									resizeColumnsToFit(table.getClientArea().width);
									fFirstTime = false;
								}
							});
						else
							Display.getDefault().asyncExec( new Runnable(){
								public void run(){
									resizeColumnsToFit(table.getClientArea().width);
								}
							});
					}
				}
				else{
					if (fHasFlatHeader)
						Display.getDefault().asyncExec( new Runnable(){
							public void run(){
								flatTableResized();
							}
						});
				}			
			}
			else{
				// Icon mode ignores proportions and just re-pins the two columns.
				Display.getDefault().asyncExec( new Runnable(){
					public void run(){
						if (!table.isDisposed()){
							table.getColumn(0).setWidth(ICON_WIDTH);
							table.getColumn(1).setWidth(table.getClientArea().width - ICON_WIDTH);
						}
					}
				});
			}
			// Queued last, so it runs after the layout tasks above; only flat-header mode enables
			// the bar.
			final ScrollBar hSB = table.getHorizontalBar();
			Display.getDefault().asyncExec( new Runnable(){
				public void run(){
					if (!table.isDisposed() && hSB != null && fHasFlatHeader)
						hSB.setEnabled(true);
				}
			});
		}
	}
	/**
	 * Handles a user resize of column 0 in plain mode: the remaining client width goes to the last
	 * column, and the widths become the new weights, so later refits keep the user's split. Only
	 * entries 0 and 1 are computed, so the other columns get weight 0 in later refits. Example:
	 * client 500 with column 0 at 120 gives the last column 380 and weights 120 and 380.
	 */
	public void columnsResized() {
		if (!fFirstTime) {

			int[] currentColumnWidths = new int[tableColumnCount];

			int tableClientArea = table.getClientArea().width;
			
			currentColumnWidths[0] = table.getColumn(0).getWidth();
			currentColumnWidths[1] = tableClientArea - currentColumnWidths[0];
			//keep the last column's width in sync with the table width
			table.getColumn(tableColumnCount-1).setWidth(currentColumnWidths[1]);
			if (!currentColumnWidths.equals(oldColumnWidths)) {
	            saveOldColumnWidths();
	            
	            ratios = new int[tableColumnCount];
	            for (int i = 0; i < tableColumnCount; i++)
	                ratios[i] = currentColumnWidths[i];

	            setProportions(ratios);
	        }			
	    }
    }

	/**
	 * Shared plain-mode setup: caches the columns, locks the last one so it absorbs leftovers,
	 * listens for column 0 resizes, fixes the starting weights and queues a first fit.
	 */
	private void initialize(Table table, int[] ppts) {
		tableColumnCount = table.getColumnCount();
		tableColumns = new TableColumn[tableColumnCount];

		for (int i = 0; i < tableColumnCount; i++) {
			tableColumns[i] = table.getColumn(i);
			if(i == tableColumnCount-1)
				table.getColumn(i).setResizable(false);
		}
		
		// columnsResized runs later on the UI thread, not inside the resize notification, and it
		// resizes the last column as well.
		table.getColumn(0).addControlListener( new ControlAdapter(){
			public void controlResized(ControlEvent e) {
				Display.getDefault().asyncExec( new Runnable(){
					public void run(){
						columnsResized();
					}
				});
           }

		});

		setProportions(ppts);

		// The fit queued below targets oldTableWidth, so it must be saved first.
		saveOldTableWidth();
		saveOldColumnWidths();

		Display.getDefault().asyncExec( new Runnable(){
			public void run(){
				resizeColumnsToFit(oldTableWidth);
			}
		});

	}

	/**
	 * Gives each column tableWidth * weight / total pixels using integer division, then adds the
	 * rounding remainder to the last column. For width 100 and weights 1,1,1, each column gets 33,
	 * the sum is 99, and the last column grows to 34. A zero weight total leaves all widths
	 * unchanged.
	 */
	public void resizeColumnsToFit(int tableWidth) {
		int totalCount = 0;
		if (!table.isDisposed()){
			for (int i=0; i<tableColumnCount; i++){
				totalCount += proportions[i];
			}
			if (totalCount != 0){
				for (int i=0; i<tableColumnCount; i++){
					int newWidth = ((tableWidth*proportions[i])/totalCount);
					tableColumns[i].setWidth(newWidth);
					totalColumnWidth += newWidth;			
				}
				int delta = tableWidth - totalColumnWidth;
				int oldWidth = tableColumns[tableColumnCount-1].getWidth();
				tableColumns[tableColumnCount-1].setWidth(oldWidth + delta);
				totalCount = 0;
				totalColumnWidth = 0;
			}
		}
	}

	private void saveOldTableWidth() {
		oldTableWidth = table.getClientArea().width;
	}

	/**
	 * Records only column 0 and the width left after it.
	 */
	private void saveOldColumnWidths() {
		oldColumnWidths = new int[tableColumnCount];
		oldColumnWidths[0] = table.getColumn(0).getWidth();
		oldColumnWidths[1] = table.getClientArea().width - oldColumnWidths[0];
	}

	/**
	 * With ppts, copies its nonzero entries and leaves the rest at 0. Without ppts, uses each
	 * column's current width, or its header text length when the width is not positive: a
	 * zero-width column titled Name gets weight 4.
	 */
	private void setProportions(int[] ppts) {
		proportions = new int[tableColumnCount];
		if (ppts != null) {
			for (int i = 0; i < tableColumnCount; i++) {
				if (ppts[i] != 0)
					proportions[i] = ppts[i];
			}
			ppts = null;
		} else {
			int w;
			for (int i = 0; i < (tableColumnCount); i++) {
				w = (tableColumns[i]).getWidth();
				if (w <= 0) {
					proportions[i] = (tableColumns[i]).getText().length();
				} else {
					proportions[i] = w;
				}
			}
		}
	}

	/**
	 * Runs on each mouse move while a separator is held down. e.x is relative to the separator, so
	 * adding it to the width of the text box on its left drags that edge. Separator i sits right
	 * of text column i/2, so separator 3 resizes column 1. The header re-layout is queued before
	 * flatTableResized, so that call reads the new box widths.
	 */
	public void mouseUpEvent(MouseEvent e, final int separatorIndex) {

		final int eX = e.x;
		Display.getDefault().asyncExec( new Runnable(){
			public void run() {

				fHeaderContainer.setSize(table.getClientArea().width, LABEL_HEIGHT);
				int firstLabelWidth = fHeaderLabelBoxes[separatorIndex-1].getSize().x + eX;
				if (firstLabelWidth <= 0)
					firstLabelWidth = 0;
				int columnIndex = separatorIndex/2;
				// The table column is 2 pixels wider than the first box and 4 pixels wider than
				// later boxes, matching resizeFlatTableColumns.
				int tableOffset = 2;
				if (separatorIndex > 1)
					tableOffset = SEPARATOR_WIDTH;
				table.getColumn(columnIndex).setWidth(firstLabelWidth+tableOffset);
				fHeaderLabelBoxes[separatorIndex-1].setBounds(fHeaderLabelBoxes[separatorIndex-1].getBounds().x, fHeaderLabelBoxes[separatorIndex-1].getBounds().y, firstLabelWidth, LABEL_HEIGHT);
				fHeaderLabels[separatorIndex-1].setSize(fHeaderLabelBoxes[separatorIndex-1].getBounds().width-1,LABEL_HEIGHT-2);
				//move all the other labels
				int yBounds = fHeaderLabelBoxes[separatorIndex-1].getBounds().y;
				// Boxes right of the dragged one keep their widths and are restacked: text boxes
				// start 4 pixels past the previous separator, and separators start at the end of
				// the previous text box.
				for (int i = separatorIndex; i < fHeaderLabels.length; i++){
					
					if (i == fHeaderLabels.length-1){
						//size the last header box to fill the rest of the table
						int headerEnd_x = fHeaderLabelBoxes[fHeaderLabels.length-2].getBounds().x+fHeaderLabelBoxes[fHeaderLabels.length-2].getBounds().width;
						// If the text boxes already reach the client width, the filler keeps its
						// old bounds.
						if (headerEnd_x < table.getClientArea().width){
							fHeaderLabelBoxes[i].setBounds(headerEnd_x, 0, table.getClientArea().width - headerEnd_x, 15);
							fHeaderLabels[i].setSize(table.getClientArea().width - headerEnd_x,LABEL_HEIGHT - 2);
						}
					}
					else if (i%2 == 0) {						
						fHeaderLabelBoxes[i].setBounds(fHeaderLabelBoxes[i-1].getBounds().x+SEPARATOR_WIDTH, yBounds, fHeaderLabelBoxes[i].getSize().x, LABEL_HEIGHT);
						fHeaderLabels[i].setSize(fHeaderLabelBoxes[i].getSize().x-1,LABEL_HEIGHT-2);
					}
					else {
						fHeaderLabelBoxes[i].setBounds(fHeaderLabelBoxes[i-1].getBounds().x+fHeaderLabelBoxes[i-1].getBounds().width, yBounds, SEPARATOR_WIDTH, 15);
						fHeaderLabels[i].setSize(SEPARATOR_WIDTH-1, LABEL_HEIGHT - 2);
					}
				}	
			}
		});

		fIsFlatColumnsResize = true;
		Display.getDefault().asyncExec( new Runnable(){
			public void run(){
				flatTableResized();
			}
		});
	}

	/**
	 * Recomputes the text-column fractions when needed, then lays out header and columns across
	 * the net width. Example: a 408-pixel client area with two separators has 400 net pixels, and
	 * ratios 1 and 3 give fractions 0.25 and 0.75.
	 */
	private void flatTableResized(){
		if (!table.isDisposed()){
			int tableClientArea = table.getClientArea().width;
			
			int netTableWidth = tableClientArea - (fNumSeparators*SEPARATOR_WIDTH);
			// The drag case divides by the last saved width, not the current one.
			int netOldTableWidth = oldTableWidth -(fNumSeparators*SEPARATOR_WIDTH);

			fHeaderContainer.setSize(netTableWidth+(fNumSeparators*SEPARATOR_WIDTH),LABEL_HEIGHT);

			if (fFirstFlatTable) {

				int totalRatio = 0;
				if (fFlatTableRatios != null){
					for (int i=0; i < fFlatTableRatios.length; i++)
						totalRatio += fFlatTableRatios[i];
					for (int i=0; i < fFlatTableRatios.length; i++){
						// A zero ratio total leaves the fractions at 0.
						if (totalRatio != 0)
							fFlatTablePpts[i] = (float)fFlatTableRatios[i]/(float)totalRatio;
					}
				}
				else{
					totalRatio = fNumTextLabels;
					for (int i=0; i < fNumTextLabels; i++){
						if (totalRatio != 0)
							fFlatTablePpts[i] = (float)1/(float)totalRatio;
					}
				}
				fFirstFlatTable = false;
			}
			else if (fIsFlatColumnsResize){
				// Text box i*2 belongs to text column i.
				for (int i=0; i < fNumTextLabels; i++){
					if (netOldTableWidth != 0)
						fFlatTablePpts[i] = (float)fHeaderLabelBoxes[i*2].getBounds().width/(float)netOldTableWidth;
				}
				fIsFlatColumnsResize = false;
			}
			resizeFlatTableColumns(netTableWidth);
		}
	}

	/**
	 * Walks the headers left to right, giving text box j its fraction times tableWidth, truncated,
	 * and each separator 4 pixels, while the last header takes what remains of the client width.
	 * With net width 400, fractions 0.25 and 0.75 and no scroll: box 0 sits at 0 with width 100
	 * and column 0 gets 102; a separator sits at 100; box 2 sits at 104 with width 300 and column
	 * 1 gets 304; a separator sits at 404.
	 */
	public void resizeFlatTableColumns(int tableWidth) {
		int currentBound_x = 0;
		int currentBound_y = 0;
		
		int labelWidth = 0;
		int barSelect = table.getHorizontalBar().getSelection();
		for (int i=0; i < fNumHeaders ; i++){

			if (i == fNumHeaders-1){

				fHeaderLabelBoxes[i].setBounds(currentBound_x, 0, table.getClientArea().width-currentBound_x, LABEL_HEIGHT);
				fHeaderLabels[i].setSize(fHeaderLabelBoxes[i].getBounds().width - 1, LABEL_HEIGHT - 2);
			}
			else if (i%2 == 0){
				int j = 0;
				if (i != 0)	
					j=i/2;
				labelWidth = (int)(fFlatTablePpts[j]*tableWidth);
				int xBound = 0;
				// The first box is shifted left by the scroll offset, and currentBound_x carries
				// that shift into every later box.
				if (i == 0){
					if ( barSelect != 0)
						xBound = - barSelect;
					else
						xBound = 0;
					fHeaderLabelBoxes[0].setBounds(xBound, 0, labelWidth, LABEL_HEIGHT);
				}
				else
					fHeaderLabelBoxes[i].setBounds(currentBound_x, currentBound_y, labelWidth, LABEL_HEIGHT);
				fHeaderLabels[i].setSize(labelWidth-1, LABEL_HEIGHT-2);
				if (j ==0){
					tableColumns[j].setWidth(labelWidth+2);
					currentBound_x += (labelWidth+xBound);
				}else {
					tableColumns[j].setWidth(labelWidth+4);
					currentBound_x += labelWidth;
				}
			}
			else{
				fHeaderLabelBoxes[i].setBounds(currentBound_x, currentBound_y, SEPARATOR_WIDTH, LABEL_HEIGHT);
				fHeaderLabels[i].setSize(SEPARATOR_WIDTH-1, LABEL_HEIGHT - 2);
				currentBound_x += SEPARATOR_WIDTH;
			}
		}
		
		// While scrolled, positions are stored unscrolled by adding the offset back; entry 0 and
		// the last entry are not updated here.
		if(barSelect != 0){
			for (int i=1; i < fHeaderLabels.length-1; i++)
				fOrigXCoord[i] = fHeaderLabelBoxes[i].getBounds().x + barSelect;
		}
		else
			saveHeaderCoordinates();
	}

	/**
	 * Shows the west-east resize cursor over a separator; a new Cursor is created on each entry.
	 */
	public void mouseEnterEvent(MouseEvent e){
		Cursor resizeCursor = new Cursor(Display.getCurrent(),SWT.CURSOR_SIZEWE);
		Control control = (Control) e.widget;
		control.setCursor(resizeCursor);
	}

	/**
	 * Moves every header box but the last to its saved unscrolled x minus the bar selection,
	 * keeping widths, so the header follows the scrolled table.
	 */
	private void handleHorizontalScroll(Event e){
		final ScrollBar horizontalBar = (ScrollBar)e.widget;
		final int newOriginX = horizontalBar.getSelection();
		Display.getDefault().syncExec( new Runnable(){
			public void run(){
				for (int i=0;i < fNumHeaders-1; i++) {
					fHeaderLabelBoxes[i].setBounds(fOrigXCoord[i]-newOriginX,fOrigYCoord[i],fHeaderLabelBoxes[i].getBounds().width, LABEL_HEIGHT); 	
					if (i == fHeaderLabels.length-1)
						fHeaderLabels[i].setSize(SEPARATOR_WIDTH-1, LABEL_HEIGHT - 2);
					else
						fHeaderLabels[i].setSize(fHeaderLabelBoxes[i].getBounds().width - 1, LABEL_HEIGHT - 2);
				}
			}
		});
	}
	/**
	 * Fresh arrays sized to all headers; the last header's entry stays 0, and scrolling never
	 * moves that header.
	 */
	private void saveHeaderCoordinates(){
		fOrigXCoord = new int[fHeaderLabels.length];
		fOrigYCoord = new int[fHeaderLabels.length];
		for (int i=0;i < fHeaderLabels.length-1; i++) {
			fOrigXCoord[i] = fHeaderLabelBoxes[i].getBounds().x; 
			fOrigYCoord[i] = fHeaderLabelBoxes[i].getBounds().y;
		}
	}
	/**
	 * True between press and release on a separator; mouse moves in that span are treated as drag
	 * steps.
	 */
	private void setMouseDown(boolean mouseDown){
		fMouseDown = mouseDown;
	}
	private boolean getMouseDown(){
		return fMouseDown;
	}

	/**
	 * Attaches cursor, drag and press tracking to the separator label at index i, which is
	 * captured for mouseUpEvent.
	 */
	private void addMouseListeners(final int i) {

		fHeaderLabels[i].addMouseTrackListener( new MouseTrackAdapter(){
			public void mouseEnter(MouseEvent e){
				mouseEnterEvent(e);
			}
		});

		fHeaderLabels[i].addMouseMoveListener( new MouseMoveListener(){
			public void mouseMove(MouseEvent e){
				if (getMouseDown())
					mouseUpEvent(e,i);
			}
		});
		fHeaderLabels[i].addMouseListener( new MouseAdapter(){
			public void mouseDown(MouseEvent e){
				setMouseDown(true);
			}			
			public void mouseUp(MouseEvent e){
				setMouseDown(false);
			}
		});
	}
}
