package com.ibm.etools.mft.broker.repository.views;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

public class ToolTipListener implements MouseTrackListener, MouseMoveListener, MouseListener, KeyListener {

	/**
	 * Holds at most one open tooltip at a time; it is null when none is showing.
	 */
	private ToolTipDialog _dialog = null;

	protected ToolTipLabelProvider labelProvider;
	
	public ToolTipListener(ToolTipLabelProvider provider) {
		labelProvider = provider;
	}

	public void mouseHover(MouseEvent e) {
		if (_dialog != null) {
			// A focused (detached) tooltip stays open while the user works in it.
			if (_dialog.hasFocus()) {
				// focus is in the tool tip dialog - do nothing
				return;
			} else {
				_dialog.close();
			}
		}
		org.eclipse.swt.graphics.Point p = new org.eclipse.swt.graphics.Point(e.x, e.y);
		
		// Resolves the item under the cursor for each control type; a null item means nothing to
		// show.
		Object tree = e.widget;
		if (tree instanceof ToolBar)
			tree = ((ToolBar)tree).getItem(p);
		if (tree instanceof Table)
			tree = ((Table)tree).getItem(p);
		if (tree instanceof Tree)
			tree = ((Tree)tree).getItem(p);
		if (tree == null)
			return; // No item under the cursor
		
		Object element = ((Widget)tree).getData();
		String text = getContents(element);
		if (text == null)
			return; // Don't show a dialog
		
		// Create a tooltip dialog close to the cursor position
		_dialog = new ToolTipDialog(Display.getDefault().getActiveShell(),4,false,null,getHintText(),text);
		// The dialog must be created before its shell size is available for positioning.
		_dialog.create();
		
		// We have to call create() so that the size of the dialog is available
		org.eclipse.swt.graphics.Point size = _dialog.getShell().getSize();
		
		// The tooltip is created with the coordinates of the cursor but these
		// may need to be adjusted if the tooltip would be drawn off the screen.
		p = Display.getDefault().map((Control)e.widget,null,e.x,e.y);
		// Get bounds of the screen
		Rectangle bounds = Display.getDefault().getClientArea();

		// Moves the popup left or up so it stays inside the screen; a popup larger than the screen
		// gets a negative position.
		if (p.x + size.x > (bounds.width-1))
			p.x = (bounds.width-1) - size.x;
		if (p.y + size.y > (bounds.height-1))
			p.y = (bounds.height-1) - size.y;
		Shell dialogShell = _dialog.getShell();
		dialogShell.setLocation(p);		
		_dialog.open();
		((Control)e.widget).getParent().setFocus();
	}

	public void mouseMove(MouseEvent e) {
		// Any mouse movement dismisses an unfocused tooltip.
		if (_dialog != null && _dialog.hasFocus()==false) {
			_dialog.close();
			_dialog = null;
		}
	}

	public void mouseEnter(MouseEvent e) {}

	public void mouseExit(MouseEvent e) {}

	public void mouseDoubleClick(MouseEvent e) {}

	public void mouseDown(MouseEvent e) {
		if (_dialog!=null) {
			_dialog.close();
			_dialog = null;
		}
	}

	public void mouseUp(MouseEvent e) {}

	public void keyPressed(KeyEvent e) {
		// F3 replaces the tooltip with a resizable, focused copy at the same spot. The listener
		// does not keep a reference to the new copy.
		if (e.keyCode==SWT.F3 && _dialog!=null) {
			String contents = _dialog.getToolTipText();
			Point loc = _dialog.getShell()==null ? null : _dialog.getShell().getLocation();
			_dialog.close();
			// Create a new dialog with the same contents as the tooltip but which is resizable 
			// and located in the same position
			if (loc!=null && contents!=null) {
				ToolTipDialog dialog = new ToolTipDialog(Display.getDefault().getActiveShell(),SWT.RESIZE,true,null,null,contents);
				dialog.create();
				dialog.getShell().setLocation(loc);
				dialog.open();
			}
		}
	}

	public void keyReleased(KeyEvent e) {}
	
	/**
	 * Extension points: subclasses can supply different tooltip contents, images or hint text.
	 */
	protected String getContents(Object element) {
		return labelProvider.getText(element);
	}

	protected Image getImage(Object element) {
		return labelProvider.getImage(element);
	}
	
	protected String getHintText() {
		return RepositoryMessages.tooltipHintText;
	}
}
