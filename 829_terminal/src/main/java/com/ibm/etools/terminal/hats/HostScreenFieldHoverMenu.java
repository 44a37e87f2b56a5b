package com.ibm.etools.terminal.hats;

import com.ibm.eNetwork.xml.xmlField;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Floating label over the host screen that shows the name of the field under the mouse pointer and
 * follows the pointer.
 */
public class HostScreenFieldHoverMenu implements MouseMoveListener,
		MouseTrackListener {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-D15 5724-D34 5724-F97 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private HostScreenComposite hsc = null;
	private Label hscInfoLabel = null;
	private Composite hscInfo = null;
	private xmlField currentField = null;

	
	/*
	 * Constructor for MenuHover object
	 * */
	public HostScreenFieldHoverMenu(HostScreenComposite hsc) {
		this.hsc = hsc;
		this.setEnabled(true);
		this.initGUI();
	}

	/* 
	 * To enable, or disable this Menu tooltip
	 */
	public void setEnabled(boolean en) {
		if(en) {
			hsc.addMouseMoveListener(this);
			hsc.addMouseTrackListener(this);
		} else {
			hsc.removeMouseMoveListener(this);
			hsc.removeMouseTrackListener(this);
		}
	}

	/*
	 * Creates the menu widgets on top of the host screen
	 */
	private void initGUI() {
		hscInfo = new Composite(hsc, SWT.NONE);
		hscInfo.setBackground(hscInfo.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridLayout hscInfoLO = new GridLayout();
		hscInfoLO.marginHeight = 2;
		hscInfoLO.marginWidth = 2;
		hscInfo.setLayout(hscInfoLO);
		
		hscInfoLabel = new Label(hscInfo, SWT.NONE);
		hscInfoLabel.setBackground(hscInfoLabel.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		hscInfoLabel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		// The label covers part of the host screen and gets the pointer events while the mouse is
		// over it, so it must report moves too or the overlay would stop following the pointer.
		hscInfoLabel.addMouseMoveListener(this);
	}

	/*
	 * This is where the logic for creating and displaying the menu is found. It is called via the Listeners.
	 */
	public void mouseMove(MouseEvent mouseEvent) {
		boolean x_off_existing_screen = false;
		boolean is_x_neg = false;
		boolean is_y_neg = false;
		boolean y_off_existing_screen = false;
		try {
			// The text area runs from column 1 and row 1 to one past the last column and row, so
			// the far edges of the last cell still count as inside.
			int regionLeft = hsc.convertColToX(1);
			int regionTop = hsc.convertRowToY(1);
			int regionRight = hsc.convertColToX(hsc.getColumns() + 1);
			int regionBottom = hsc.convertRowToY(hsc.getRows() + 1);
			int x_offset = 11;
			int y_offset = 2;
			int spacer_from_window_border=2;
			int spacer_width_between_menu_and_field=3;

			// This check runs before the source check, so moves from any source still hide or show
			// the overlay from raw coordinates; outside the text area no field lookup happens.
			if ((mouseEvent.x < regionLeft) || (mouseEvent.x > regionRight) || (mouseEvent.y < regionTop) || (mouseEvent.y > regionBottom)){
				hscInfo.setVisible(false);
				return;
			} else {
				hscInfo.setVisible(true);
			}

			// mouseMove can also be sent by objects other than hsc/hscInfoLabel;
			// those are ignored
			if( mouseEvent.getSource() != hsc && mouseEvent.getSource() != hscInfoLabel ) {
				return;
			}

			int eventX = mouseEvent.x;
			int eventY = mouseEvent.y;

			// Label coordinates are relative to the overlay, so adding the overlay's origin turns
			// them into host-screen coordinates.
			if (mouseEvent.getSource() == hscInfoLabel) {
				Rectangle r = hscInfo.getBounds();
				eventX += r.x;
				eventY += r.y;
			}
			int col = hsc.convertXtoCol(mouseEvent.x);
			int row = hsc.convertYtoRow(mouseEvent.y);

			// Update the current field.
			int pos = hsc.ConvertRowColToPos(row, col);
			// Null when the cell under the pointer belongs to no field, which hides the overlay
			// below.
			this.currentField = hsc.getFieldByPosition(pos);

			if (this.currentField != null) {

				hscInfo.setVisible(true);
				hscInfoLabel.setText(currentField.getName());
				Point prefSize = hscInfo.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
				GridLayout layout = (GridLayout)hscInfo.getLayout();
				/*
				 * If the MenuHover goes off the top of the screen, then we need to display it underneath the mouse
				 * Otherwise it goes above the mouse point
				 * If it goes off the left hand side of the screen (here meaning Host Screen, not Monitor Screen), 
				 * It sits on the left most hand side of the screen (again here meaning Host Screen, not Monitor Screen), 
				 * similarly for the right hand edge of the screen
				 */	
				Rectangle bounds = this.hsc.getBounds();
				if (eventX + prefSize.x + spacer_width_between_menu_and_field > bounds.width - spacer_from_window_border)
					x_off_existing_screen = true;
				if (eventX < spacer_from_window_border)
					is_x_neg = true;
				// The overlay is normally drawn above the pointer; this flags that doing so would
				// cross the top margin.
				if(eventY - (prefSize.y + y_offset) < spacer_from_window_border)
					is_y_neg = true;
				if (eventY > bounds.height - spacer_from_window_border)
					y_off_existing_screen = true;
				
				// Example: with width 640, preferred width 100 and eventX 540, 540+100+3 = 643
				// exceeds 638, so eventX becomes 640-(100+3+2) = 535.
				if (!is_y_neg) {
					if(x_off_existing_screen)
						eventX = bounds.width - (prefSize.x + spacer_width_between_menu_and_field + spacer_from_window_border);
					else if (is_x_neg)
						eventX = spacer_from_window_border;
				} else if (is_y_neg) {

					if (!is_x_neg) {
						// If there is no room left of the pointer, the overlay goes to its right,
						// shifted by x_offset plus the spacer.
						if (eventX - (prefSize.x + spacer_width_between_menu_and_field) < spacer_from_window_border)
							eventX  = eventX + x_offset + spacer_width_between_menu_and_field;
						else
							eventX = eventX - (prefSize.x + spacer_width_between_menu_and_field);
						// setBounds subtracts prefSize.y + y_offset again, so this puts the
						// overlay's top edge at spacer_from_window_border.
						eventY = prefSize.y + y_offset + spacer_from_window_border;
					}
					if (is_x_neg) {
						eventX = eventX + x_offset + spacer_width_between_menu_and_field;
						eventY = prefSize.y + y_offset + spacer_from_window_border;
					}
				}
				if(y_off_existing_screen)
					eventY = bounds.height - spacer_from_window_border;
				// The overlay's bottom edge sits y_offset pixels above eventY. pack() then resets
				// the size to the preferred size and keeps this location.
				hscInfo.setBounds(eventX, eventY - (prefSize.y + y_offset), prefSize.x + spacer_width_between_menu_and_field, prefSize.y);
				hscInfo.pack();
				hscInfo.redraw();
			} else {
				hscInfo.setVisible(false);
			}
		} catch(Exception e) {
			// Exceptions are printed and dropped so none leaves the listener.
			e.printStackTrace();
		}
	}

	public void mouseEnter(MouseEvent e) {
        this.hscInfo.setVisible(true);
	}

	public void mouseExit(MouseEvent e) {
		// Entering or hovering shows the overlay again even over a cell with no field; the next
		// move decides whether it stays visible.
		this.hscInfo.setVisible(false);
	}
	
	public void mouseHover(MouseEvent e) {
        this.hscInfo.setVisible(true);
	}

    /**
     * Gets the current xml field under the mouse.
     */
    public xmlField getCurrentField() {
        // Null after a move over no field. Moves outside the text area return early and leave the
        // last field in place.
        return currentField;
    }
}
