/*
 * A thumbnail grid built on GridTable that adds keyboard traversal, focus reporting, lazy
 * first-paint layout and an accessibility model. The constructor wires the listeners. Traversal
 * lets Escape and Tab leave the control, and gaining focus reports the selected child to the
 * accessibility layer. Each paint goes through refresh, and mouse enter and exit toggle isMouseOn.
 * The accessible handlers treat each entry of the inherited collection as a list-item child whose
 * childID is its position, and the control itself as the list.
 */
package com.ibm.etools.webpage.template.selection.ui.viewer;

import com.ibm.etools.webpage.template.selection.ui.internal.nls.Messages;
import com.ibm.iwt.thumbnail.GridTable;
import com.ibm.iwt.thumbnail.ImageItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleControlAdapter;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;

public class TemplateThumbnailWidget extends GridTable {

	
	/**
	 * Default accessible name, kept until setAccessibleName replaces it.
	 */
	final static String TEMPLATE_THUMBNAIL = Messages.TemplateThumbnailWidget_0; 
	
	protected String name; 
	/**
	 * When true, the accessible name of the control comes from its tooltip instead of name.
	 */
	protected boolean isMouseOn = false;
	/**
	 * Set after the first paint so that layout and selection restore run only once; nothing in
	 * this class resets it.
	 */
	private boolean isRefresh = false;
	
	public TemplateThumbnailWidget(Composite parent, int style) {
		super(parent, style);
		name = TEMPLATE_THUMBNAIL;
		this.addTraverseListener(new TraverseListener(){
			public void keyTraversed(TraverseEvent e) {
				switch (e.detail) {
					case SWT.TRAVERSE_ESCAPE :
					case SWT.TRAVERSE_TAB_PREVIOUS :	
					case SWT.TRAVERSE_TAB_NEXT :
						// Setting doit lets these keys perform the traversal, so focus moves out
						// of the grid instead of the key being kept by it.
						e.doit=true;
						break;
				}
			}
		}
		);		
		this.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				Accessible accessible = getAccessible();		
				if (accessible != null) {
					int index = getSelectionIndex();
					// A negative index means nothing is selected, so focus is reported on the
					// control as a whole rather than on a child.
					if (index < 0) {
						accessible.setFocus(SWT.DEFAULT);
					} else {
						accessible.setFocus(index);					
					}	
				}
			}
			public void focusLost(FocusEvent e) {
				
			}
		});
		this.addListener(SWT.Paint, new Listener () {
			public void handleEvent (Event event) {
				refresh(event);	
			}
		});
		this.addListener(SWT.MouseEnter, new Listener () {					
			public void handleEvent (Event e) {
				isMouseOn = true;
			}
		});
		this.addListener(SWT.MouseExit, new Listener () {					
			public void handleEvent (Event e) {
				isMouseOn = false;
			}
		});
		initAccessible();
		
	}	

	public void setAccessibleName(String name) {
		this.name = name;
	}
	private void initAccessible() {
	    Accessible accessible = getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {			
			public void getName (AccessibleEvent e) {
				// An in-range childID names that item; for example, with three items, childID 2
				// yields the third item's label. The control itself (negative childID) and a null
				// item fall through to the control's name.
				if (e.childID >= 0 && e.childID < collection.size()) {
					ImageItem item = (ImageItem)collection.get(e.childID);
					if (item != null) {
						e.result = item.getLabel();
						return;
					}; 					
				}
		
				// While the pointer is over the control, a non-empty tooltip is preferred; a null
				// or empty tooltip falls back to name.
				if (isMouseOn) {
					String toolTipStr = getToolTipText();
					if (toolTipStr != null && toolTipStr.length() > 0) {
						e.result = toolTipStr;
					}
					else 
						e.result = name;					
				}
				else
					e.result = name;
			}
			
			public void getHelp (AccessibleEvent e) {										
				// Only children get help text; for the control itself the result is left unset.
				if (e.childID >= 0 && e.childID < collection.size()) {
					ImageItem item = (ImageItem)collection.get(e.childID);
					if (item != null) {
						e.result = item.getTooltipText(); 							
					}
				}
    		}			
		});
		
		accessible.addAccessibleControlListener(new AccessibleControlAdapter() {
			public void getSelection(AccessibleControlEvent e) {
				e.childID = getSelectionIndex();
				if (e.childID < 0) {
					e.childID = ACC.CHILDID_NONE;	
				}	
			}
		
    		public void getChildAtPoint (AccessibleControlEvent e) {
        		// The event carries display coordinates, so they are converted to control
        		// coordinates before the hit test.
        		org.eclipse.swt.graphics.Point pt = toControl(new org.eclipse.swt.graphics.Point (e.x, e.y));
        		e.childID = findImageIndexFromPosition(pt.x, pt.y);
        		if (e.childID < 0) {
        			e.childID = ACC.CHILDID_NONE;
        		}
    		}
		
			public void getLocation (AccessibleControlEvent e) {		
				int index = getSelectionIndex();
				Rectangle bounds = null;
				// With no selection and a query for the control, the whole control area is
				// reported. Otherwise an explicit child wins, else the selected item is used, even
				// when the query was for the control.
				if (index < 0 && e.childID < 0) {
					org.eclipse.swt.graphics.Point pt = getSize();
					if (pt != null)
						bounds = new Rectangle(0, 0, pt.x, pt.y);
					else 
						bounds = getBounds();
				}
				else {				
					if (e.childID >= 0) {
						bounds = getDisplayBounds(e.childID);
					}	
					else {
					 	bounds = getDisplayBounds(index);
					}	
				}
				if (bounds != null) {
					// The bounds are control-relative, so only the origin is converted to display
					// coordinates. Null bounds leave the event untouched.
					org.eclipse.swt.graphics.Point pt = toDisplay(new org.eclipse.swt.graphics.Point(bounds.x, bounds.y));
					e.x = pt.x;
					e.y = pt.y;
					e.width = bounds.width;
					e.height = bounds.height;										
				}
			}
				
			public void getChildCount (AccessibleControlEvent e) {
				e.detail = collection.size();
			}
		
			public void getRole (AccessibleControlEvent e) {
				if (e.childID >= 0 && e.childID < collection.size()) {						
					e.detail = ACC.ROLE_LISTITEM; 	
				}
				else {					
					e.detail = ACC.ROLE_LIST;						
				}
			}
				
			public void getState (AccessibleControlEvent e) {
				e.detail = 0;
			    if (e.childID >= 0 && e.childID < collection.size()) {
    				if (e.childID == getSelectionIndex()) {
    					// The selected child is reported as selected and focused; every other
    					// child is reported as focusable and selectable.
    					e.detail |= (ACC.STATE_SELECTED + ACC.STATE_FOCUSED);
    				} else {
    					e.detail |= (ACC.STATE_FOCUSABLE + ACC.STATE_SELECTABLE);
    				}
				}
			    else {
			        if (isFocusControl()) {
			            e.detail |= ACC.STATE_FOCUSED;
			        }		            
			    }
			    // The control and every child are marked read-only, whatever the other flags.
			    e.detail |= ACC.STATE_READONLY;
			}
		});
    } 
	
    protected void refresh(Event event) {
        // On the first paint the grid is laid out and the current selection is reapplied before
        // isRefresh blocks later repeats.
        if (!isRefresh) {
        	updateLayout();
        	int index = getSelectionIndex();
        	if (index > 0)
        		setSelectionIndex(index, true);
        	isRefresh = true;
        }
        // Drawing happens on every paint, including the first.
        drawOn(event);
    }
    /**	
	 *Update the thumbnail layout
	 */
	public void updateLayout(){
		this.setVisible(true);
		// Rows and columns are reset before redraw, so the repaint uses the new arrangement.
		resetRowsAndCols();
		redraw();		
	}
	
	/**
	 * return the return value indicate whether the vertical scroll bar is on or visible.
	 * @return the return value to indicate whether the vertical scroll bar is on or visible
	 */
	public boolean isVScrollEnable(){
		ScrollBar vBar = this.getVerticalBar();
		// Returns true only when the bar exists, is enabled and is visible.
		if(vBar == null) return false;
		if(vBar.isEnabled() && vBar.isVisible()) return true;				
		return false;
	}

	/**
	 * @param posX x-direction position
	 * @param posY y-direction position
	 * @return return the image item index in the given position
	 */
	@Override
	protected int findImageIndexFromPosition(int posX, int posY){
		// Delegates unchanged; getChildAtPoint calls it with control coordinates and treats a
		// negative result as no item.
		return super.findImageIndexFromPosition(posX, posY);
	}
	
	/**
	 * @param index the image item index to return the display Rectangle bound
	 * @return return the display Rectangle bounds
	 */
	@Override
	protected Rectangle getDisplayBounds(int index){
		// Delegates unchanged; getLocation treats the result as control-relative and converts its
		// origin with toDisplay.
		return super.getDisplayBounds(index);
	}
}
