package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * Decides on every mouse move over the parent whether the decoration drawn on the parent should
 * show.
 */
class ParentCompositeMouseListener implements MouseMoveListener {

	ControlDecoration helpDecorator = null;
	Control entryControl = null;
	Control parentControl = null;
	boolean showOnDisabled = false;
	boolean showOnEnabled = false;

	/**
	 * This listener is designed to be used when one Composite (the parent) must overlap another smaller Composite
	 * control for display purposes, or in order to position a ControlDecoration that seems to be part of the smaller
	 * control, but must be drawn on the parent control.  The small entry control may or may not be the focus control
	 * in the parent composite, so this listener will refine the decision to show the ControlDecoration when the
	 * mouse enters or exits the entry control if it is not the focus control, using a MouseTrackListener.
	 * 
	 * @param helpDecorator
	 * @param entryControl - the smaller composite control
	 * @param parentControl - the parent composite that displays the ControlDecoration.
	 * @param showOnDisabled - true if helpDecorator should show when the entryControl is disabled
	 * @param showOnEnabled - true if helpDecorator should show when the entryControl is enabled
	 */
	public ParentCompositeMouseListener(ControlDecoration helpDecorator, Control entryControl, Control parentControl, 
			boolean showOnDisabled, boolean showOnEnabled) {
		this.helpDecorator = helpDecorator;
		this.entryControl = entryControl;
		this.parentControl = parentControl;
		this.showOnDisabled = showOnDisabled;
		this.showOnEnabled = showOnEnabled;
		
		// When showOnEnabled is set, the enter/exit listener is registered on entryControl itself.
		// entryControl must be non-null here, although mouseMove tolerates null.
		if (showOnEnabled) {
			entryControl.addMouseTrackListener(new EnabledControlMouseListener(helpDecorator, entryControl));
		}
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseMoveListener#mouseMove(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseMove(MouseEvent e) {
		boolean showHelp = false;
		boolean entryControlEnabled = (entryControl!=null && entryControl.isEnabled());
		boolean focusControl = (entryControl!=null && entryControl.isFocusControl());
		
		// show if the decorator is on an overlapped control that is the current focus control
		if (focusControl) {
			showHelp = true;
		} else if (!entryControlEnabled && showOnDisabled) {
			// when entry control is disabled, show while the mouse is over it
			showHelp = isMouseInControlBounds(e);
		} else if (entryControlEnabled && showOnEnabled) {
			// when enabled, we also have to just check for mouse in bounds because the decoration is on the parent
			// control and won't get an enter event to trigger this..
			showHelp = isMouseInControlBounds(e);
		}

		if (showHelp) {
			helpDecorator.show();
		} else {
			// Any other case hides it, including when the mouse leaves the area.
			helpDecorator.hide();
		}
	}
	
	
	/*
	 * Checking the mouse event as a MouseMove listener
	 */
	private boolean isMouseInControlBounds(MouseEvent e) {
		// Assumes e.x and e.y are in the parent's coordinates, which is the space that getBounds()
		// uses.
		boolean result = false;

		// the mouse moves are received by the parent composite, so check against the entry control's bounds
		if (entryControl.getBounds().contains(e.x,  e.y)) {
			result = true;
			
		} else {
			// extend bounds a bit on the left only, to show when the mouse starts to move to the field
			Rectangle entryControlBounds = entryControl.getBounds();
			// Grows the area 10 pixels to the left only. Example: bounds x=50, width=100 become
			// x=40, width=110, so the right edge stays at 150.
			entryControlBounds.x = entryControlBounds.x - 10;
			entryControlBounds.width = entryControlBounds.width + 10;
			if (entryControlBounds.contains(e.x, e.y)) {
				result = true;
			}
		}
		
		return result;
	}

	
}
