/*
 * Keeps a form page sized to its scrolled viewport whenever the viewport is resized. It caps a
 * wrapping control's width relative to the viewport, resizes the main composite to the viewport
 * width, and reflows the scrolled composite so its scrollbars match.
 */
package com.ibm.etools.mft.node.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.ui.forms.widgets.TableWrapData;

class ScrolledCompositeControlAdapter extends ControlAdapter {

  SharedScrolledComposite scrolledComp;
  Composite mainComp;
  Control wrappingControl;

  public ScrolledCompositeControlAdapter(
    SharedScrolledComposite scrolledComp,
    Composite mainComp,
    Control wrappingControl) {
    this.scrolledComp = scrolledComp;
    this.mainComp = mainComp;
    this.wrappingControl = wrappingControl;
  }

  public void controlResized(ControlEvent e) {
    Rectangle r = scrolledComp.getClientArea();

    //limit the wrapping control's width when the view is resized so that it doesn't grow
    // out of view
    Object layod = wrappingControl.getLayoutData();
    if (layod instanceof TableWrapData && r.width > 0) { //r.width will be 0 when minimized
      // The cap is 80% of the client width, so a width of 500 pixels gives 400. The parent is
      // repacked only when the cap actually changes.
      int maxWidth = (int) (((double) r.width) * 0.80);
      TableWrapData twd = (TableWrapData) layod;
      if (twd.maxWidth != maxWidth) {
        twd.maxWidth = maxWidth;
        wrappingControl.getParent().pack(true);
        wrappingControl.getParent().layout(true);
      }
    }
    // The width is fixed at the client width minus 40, so 500 gives 460, and the height is
    // whatever the content needs at that width.
    mainComp.setSize(mainComp.computeSize(r.width - 40, SWT.DEFAULT)); //-40 for padding
    scrolledComp.reflow(true);
  }
}
