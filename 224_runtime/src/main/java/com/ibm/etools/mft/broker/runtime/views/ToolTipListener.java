/*
 * Drives hover tooltips for toolbar, table and tree items and for other controls. On hover it
 * finds the item under the pointer and asks the label provider for text; if there is any, it opens
 * a hover-mode ToolTipDialog kept within the display. Moving the mouse closes that tooltip unless
 * its text field has focus, and clicking closes it in every case. Pressing F3 while a tooltip is
 * held reopens the same contents in a resizable, focused dialog at the same place. _dialog is the
 * one hover tooltip these handlers share.
 */
package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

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

public class ToolTipListener implements MouseTrackListener, MouseMoveListener,
    MouseListener, KeyListener {
  /**
   * The current hover tooltip; null when none has been opened or after a move or click has cleared
   * it.
   */
  private ToolTipDialog _dialog = null;

  protected ToolTipLabelProvider labelProvider;

  public ToolTipListener(ToolTipLabelProvider labelProvider) {
    super();
    this.labelProvider = labelProvider;
  }

  public void mouseHover(MouseEvent event) {
    // A tooltip whose text field has focus is left open; any other is closed before a new one is
    // built.
    if (_dialog != null) {
      if (_dialog.hasFocus())
        return;
      _dialog.close();
    }
    Point pt = new Point(event.x, event.y);
    Widget widget = event.widget;
    // For these composite controls the hover point is mapped to the item under it, and that item's
    // data is the model element; a null item means empty space, so no tooltip appears.
    if (widget instanceof ToolBar) {
      widget = ((ToolBar) widget).getItem(pt);
    }
    if (widget instanceof Table) {
      widget = ((Table) widget).getItem(pt);
    }
    if (widget instanceof Tree) {
      widget = ((Tree) widget).getItem(pt);
    }
    // no item under the mouse
    if (widget == null)
      return;
    Object elem = ((Widget) widget).getData();
    String contents = getContents(elem);
    if (contents != null) {
      // Created before opening so that its shell size is known for placement.
      _dialog = new ToolTipDialog(Display.getDefault().getActiveShell(),
          SWT.TOOL, false, null, getHintText(), contents);
      _dialog.create();
      Point dailogSize = _dialog.getShell().getSize();

      // convert the mouse location to display coordinates
      Point location = Display.getDefault().map((Control) event.widget, null, event.x, event.y);
      Point origin = location;
      Rectangle bounds = Display.getDefault().getClientArea();

      // keep the dialog inside the display's client area
      if (origin.x + dailogSize.x > (bounds.width - 1))
        origin.x = bounds.width - dailogSize.x - 1;
      if (origin.y + dailogSize.y > (bounds.height - 1))
        origin.y = bounds.height - dailogSize.y - 1;

      _dialog.getShell().setLocation(origin);
      _dialog.open();
      ((Control) event.widget).getParent().setFocus();
    }
  }

  /**
   * Any pointer movement dismisses a hover tooltip, so it stays only while the pointer rests.
   */
  public void mouseMove(MouseEvent event) {
    if (_dialog != null && !_dialog.hasFocus()) {
      _dialog.close();
      _dialog = null;
    }
  }

  public void mouseEnter(MouseEvent event) {
  }

  public void mouseExit(MouseEvent event) {
  }

  public void mouseDoubleClick(MouseEvent event) {
  }

  /**
   * A click dismisses the stored tooltip even if its text field has focus.
   */
  public void mouseDown(MouseEvent event) {
    if (_dialog != null) {
      _dialog.close();
      _dialog = null;
    }
  }

  public void mouseUp(MouseEvent event) {
  }

  public void keyPressed(KeyEvent event) {

    if (event.keyCode == SWT.F3) {
      if (_dialog != null) {
        String contents = _dialog.getToolTipText();
        Shell shell = _dialog.getShell();
        // getShell returns null once the window has been closed, for example after a mouse move,
        // so F3 then does nothing.
        Point location = shell == null ? null : shell.getLocation();
        _dialog.close();
        if (location == null || contents == null)
          return;
        // The focused dialog is held only locally and not stored in _dialog, so later hover, move
        // and click events do not close it; it closes through its own mouse-exit handling.
        ToolTipDialog dialog = new ToolTipDialog(Display.getDefault().getActiveShell(),
            SWT.RESIZE, true, null, null, contents);
        dialog.create();
        shell = dialog.getShell();
        shell.setLocation(location);
        dialog.open();
      }
    }
  }

  public void keyReleased(KeyEvent event) {
  }

  /**
   * A null result here suppresses the tooltip.
   */
  protected String getContents(Object elem) {
    return this.labelProvider.getText(elem);
  }

  protected Image getImage(Object elem) {
    return this.labelProvider.getImage(elem);
  }

  protected String getHintText() {
    return BrokerRuntimeMessages.tooltipHintText;
  }
}
