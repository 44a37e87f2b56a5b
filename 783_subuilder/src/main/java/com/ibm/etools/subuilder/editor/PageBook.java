package com.ibm.etools.subuilder.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Scrollable;

/**
 * Composite that flips through pages. 
 * <p>
 * There are any number of pages. Each page is a control,
 * and all page controls are children of the PageBook itself.
 * At most one page is visible at a time. All pages are the same size
 * (that of the PageBook's client area).
 * </p>
 */
public class PageBook extends Composite {
  public class PageBookLayout extends Layout {
    /**
     * Both hints given: use them as is. Otherwise take the current page's preferred size, or 0x0
     * with no page, and let any given hint override that axis.
     */
    protected Point computeSize(Composite c, int wHint, int hHint, boolean force) {
      if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
        return new Point(wHint, hHint);
      Point bestSize= null;
  
      if (currentPage != null)
        bestSize= currentPage.computeSize(wHint, hHint, force);
      else
        bestSize= new Point(0, 0);
  
  
      if (wHint != SWT.DEFAULT) bestSize.x= wHint;
      if (hHint != SWT.DEFAULT) bestSize.y= hHint;
  
      return bestSize;
  
    }
  
    /**
     * Only the current page is sized, and it fills the client area; hidden pages keep their old
     * bounds.
     */
    protected void layout(Composite c, boolean force) {
      if (currentPage != null)
        currentPage.setBounds(((Scrollable) c).getClientArea());
    }
  }
  
  /** The current page. */
  private Control currentPage = null;
  
  /**
   * Creates a page book.
   *
   * @param parent Parent composite
   * @param style SWT style bits
   */
  public PageBook(Composite parent, int style) {
    super(parent, style);
    setLayout(new PageBookLayout());
  }
  
  /**
   * Shows the given page and hides the previously shown one.
   */
  public void showPage(Control page) {
    // Pages whose parent is not this book are ignored. The new page is shown and laid out before
    // the old one is hidden, so the area is never empty in between.
    if (page == currentPage) return; 
    if (page.getParent() != this) return; 
    Control oldPage= currentPage;
    currentPage= page;
    if (page != null && !page.isDisposed()) {
      page.setVisible(true);
      layout(true);
    }
    if (oldPage != null && !oldPage.isDisposed()) {
      oldPage.setVisible(false);
    }
  }
}
