package com.ibm.etools.sfm.composites;

import com.ibm.etools.sfm.views.NeoView;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

/**
 * This (abstract) class provides the framework for displaying text tooltips
 * when hovering over files in a tree.
 */
public abstract class HoverTooltip {

  public final static String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

  // Current visible Tooltip shell
  protected Shell tipShell;
  // The control over which we are visible
  protected Widget tipWidget;
  // Recalculated upon each mouse move
  protected Point tipPosition;
  // Label showing the hover text
  protected Label text;

  /**
   * @param shell The shell from which to find the current display
   *              (used to initialized where the tooltip shell is shown).
   */
  public HoverTooltip (Shell shell) {
    super();
    shell.getDisplay();
    // The shell must exist before resetThumbnail runs, because the label is created inside
    // tipShell.
    resetTipShell(shell);
    resetThumbnail();
  }

  /**
   * Creates the tooltip shell.
   * @param shell The parent of the tooltip shell.
   */
  public void resetTipShell (Shell shell) {
    // SWT.NONE gives a shell with no title bar or border, so only the label is visible. It is a
    // child of the given shell.
    tipShell = new Shell(shell, SWT.NONE);
    GridLayout gridLayout = new GridLayout();
    // With zero margins the shell is exactly the size of the label, so the label's border is the
    // tooltip's edge.
    gridLayout.marginWidth = 0;
    gridLayout.marginHeight = 0;
    tipShell.setLayout(gridLayout);
  }

  /**
   * Creates the label that shows the hover text inside the tip shell.
   */
  public void resetThumbnail () {
    // Must run after resetTipShell. The label is created in whichever shell tipShell holds at the
    // time of the call.
    text = new Label(tipShell, SWT.BORDER);
    text.setForeground(tipShell.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
    text.setBackground(tipShell.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
  }


  /**
   * Adds a tooltip when hovering over the specified control.
   * Items whose data is a NeoView.TreeObject wrapping a file with the handled
   * extension show the hover text of that file.
   * @param control the control to hover over
   */
  public void addHoverListener(Control control) {
    // Copied to a final local so the anonymous listener below can use it to convert coordinates.
    final Control fControl = control;
    control.addMouseTrackListener(new MouseTrackAdapter() {

      // Hide the tooltip when the mouse leaves the control.
      public void mouseExit (MouseEvent e) {
        if (tipShell.isVisible()) {
          tipShell.setVisible(false);
        }
        // Clearing tipWidget means that re-entering the control over the same item shows the tip
        // again, instead of being skipped by the same-widget check.
        tipWidget = null;
      }

      // Show the hover text for the file under the mouse, if it has the
      //  handled extension; otherwise hide the tooltip.
      public void mouseHover (MouseEvent event) {
        IFile file = null;
        try {
          Point point = new Point(event.x, event.y);
          Widget item = event.widget;
          // For a Tree, the event widget is the tree itself. getItem maps the tree-relative point
          // to the item under it, or null if there is none.
          if (item instanceof Tree)
        	item = ((Tree)item).getItem(point);
          if (item == null) {
            // no item under the mouse
            tipShell.setVisible(false);
            tipWidget = null;
          } else if (item == tipWidget) {
            // do nothing if we're over the same widget
          } else {
            // Recorded before the checks below. Every rejecting path resets it to null, so a later
            // hover over this item is evaluated again.
            tipWidget = item;
            // Get the file from the tree item.
            Object data = ((Widget)tipWidget).getData();
            if (!(data instanceof NeoView.TreeObject)) {
              tipShell.setVisible(false);
              tipWidget = null;
              return;
            }
            data = ((NeoView.TreeObject)data).getData();
            if (!(data instanceof IFile)) {
              // not a file
              tipShell.setVisible(false);
              tipWidget = null;
              return;
            }
            file = (IFile)data;
            // The comparison ignores case, so "XML" matches "xml".
            if (!file.getFileExtension().equalsIgnoreCase(getFileExtension()) ) {
              tipShell.setVisible(false);
              tipWidget = null;
              return;
            }
            text.setText(getHoverText(file));
            // The event point is relative to the control, but the shell needs display coordinates.
            tipPosition = fControl.toDisplay(point);
            // Pack first so the bounds read below reflect the size of the new text.
            tipShell.pack();
            // Set the tooltip shell's position, and make sure the tooltip is
            //  not rendered off the edge of the display.
            Rectangle screen = tipShell.getDisplay().getBounds();
            Rectangle tipBounds = tipShell.getBounds();
            tipBounds.x = tipPosition.x;
            // Placed 16 pixels below the pointer. Example: pointer at y=1000 on a 1024-high
            // display with a 40-high tip gives 1016+40 >= 1024, so the tip moves to y=960, above
            // the pointer. Only the vertical position is adjusted.
            tipBounds.y = tipPosition.y + 16;
            if (tipBounds.y + tipBounds.height >= screen.height) {
              tipBounds.y = tipPosition.y - tipBounds.height;
            }
            tipShell.setBounds(tipBounds);
            tipShell.setVisible(true);
          }
        } catch (Throwable t) {
          System.out.println("Error loading host file " + file.getFullPath().toOSString()); //$NON-NLS-1$
          // On any failure the tip is hidden and no item is remembered, so the next hover tries
          // again.
          tipShell.setVisible(false);
          tipWidget = null;
        }
      }
    });
  }



  /**
   * Return the type of file names that this tooltip will apply to.
   * @return the file extension
   */
  protected abstract String getFileExtension();

  /**
   * Return the text to display in the tooltip.
   * @return the text to display
   */
  protected abstract String getHoverText (IFile file);

  public void dispose () {
  }
}
