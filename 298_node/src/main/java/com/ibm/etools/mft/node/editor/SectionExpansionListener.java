/*
 * After a form section expands or collapses, resizes the scrolled content to the height it needs
 * at the client width minus 40 and reflows so the scrollbars reflect the new size. Nothing is done
 * while the change is still in progress.
 */
package com.ibm.etools.mft.node.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

class SectionExpansionListener implements IExpansionListener {
  SharedScrolledComposite scrolledComp;

  public SectionExpansionListener(SharedScrolledComposite scrolledComp) {
    this.scrolledComp = scrolledComp;
  }

  public void expansionStateChanged(ExpansionEvent e) {
    Rectangle r = scrolledComp.getClientArea();
    scrolledComp.getContent().setSize(
      scrolledComp.getContent().computeSize(r.width - 40, SWT.DEFAULT));
    scrolledComp.reflow(true);
  }

  public void expansionStateChanging(ExpansionEvent e) {
  }
}
