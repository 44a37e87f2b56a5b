/*
 * Provides a scrollable base page for editors. layout() builds a body with a title, an optional
 * heading with a separator and message, then calls createControl so the subclass can fill the
 * body. It then sets the scroll minimums from the body's preferred size. The widget factory is
 * created in layout and released in dispose, and the text setters rely on labels that layout
 * creates.
 */
package com.ibm.etools.mft.admin.workbenchpart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import com.ibm.etools.mft.admin.ui.EditorWidgetFactory;

public abstract class EditorPage extends ScrolledComposite {
	
	public static final String copyright =
	    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26" //$NON-NLS-1$
	  + " (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - "
	  + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
	
  protected EditorWidgetFactory fFactory;
  
  private Label fPageTitle;
  private Label fPageMessage;
  private Label fPageHeader;
  
  public EditorPage(Composite parent, int style) {
    // Both scroll bars are added to the caller's style so a body larger than the visible area can
    // be scrolled.
    super(parent, style | SWT.H_SCROLL | SWT.V_SCROLL);
  }

  /**
   * Call this once after construction and before any setter. Until it runs, the factory and every
   * label are null.
   */
  protected void layout(String pageTitle, String headerTitle, String headerMsg) {
    setLayoutData(new GridData(GridData.FILL_BOTH));
    // The page owns this factory and disposes it in dispose.
    fFactory = new EditorWidgetFactory(getDisplay());
    setBackground(fFactory.getBackgroundColor());

    Composite body = fFactory.createComposite(this);
    GridLayout layout = new GridLayout();
    body.setLayout(layout);
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
    body.setLayoutData(data);
    body.setBackground(fFactory.getBackgroundColor());

    Composite composite = fFactory.createComposite(body);
    layout = new GridLayout();
    // A zero vertical margin keeps the header area flush with the top of the body.
    layout.marginHeight = 0;
    composite.setLayout(layout);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    composite.setLayoutData(gd);

    fPageTitle = fFactory.createTitleLabel(composite, pageTitle);

    // A null headerTitle skips the heading, the separator and the message. headerMsg is shown only
    // when headerTitle is also given.
    if (headerTitle != null) {
      Color color = fFactory.getColor("__default__header__"); //$NON-NLS-1$
      fPageHeader = fFactory.createHeadingLabel(composite, headerTitle, color);
      Control separator = fFactory.createCompositeSeparator(composite);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      // The separator gets a 2-pixel line height.
      gd.heightHint = 2;
      separator.setLayoutData(gd);

      if (headerMsg != null) {
        fPageMessage = fFactory.createLabel(composite, headerMsg);
      }
    }

    // The subclass fills the body before the size is measured, so its controls count toward the
    // scroll minimums.
    createControl(body);
    setContent(body);
    Point bodySize = body.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
    // The scroll bars appear once the visible area is smaller than the body's preferred size. The
    // expand flags stretch the body when the area is larger.
    setMinHeight(bodySize.y);
    setMinWidth(bodySize.x);
    setExpandHorizontal(true);
    setExpandVertical(true);
  }

  protected abstract void createControl(Composite body);

  public void dispose() {
    // The null check covers a page disposed before layout ran.
    if (fFactory != null) {
      fFactory.dispose();
    }
    super.dispose();
  }
  
  /**
   * Sets the header text
   * @param headerText The text to be set
   */
  public void setPageHeader(String headerText) {
    // This label exists only if layout ran with a non-null headerTitle.
    fPageHeader.setText(headerText);
  }
  
  /**
   * Sets the header message text
   * @param messageText The text to be set
   */
  public void setPageMessage(String messageText) {
    // This label exists only if layout ran with both headerTitle and headerMsg non-null.
    fPageMessage.setText(messageText);
  }
  
  /**
   * Sets the top page title text
   * @param title The text to be set as the page title.
   */
  public void setPageTitle(String title) {
    // The title label exists once layout has run.
    fPageTitle.setText(title);
  }

}
