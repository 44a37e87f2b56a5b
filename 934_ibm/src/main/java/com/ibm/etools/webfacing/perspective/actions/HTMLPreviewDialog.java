/*
 * A JFace window that fills its content area with a bare PreviewComposite and loads one URL into
 * it. The title comes from the resource bundle and the window opens at a fixed size.
 */
package com.ibm.etools.webfacing.perspective.actions;

import com.ibm.etools.webfacing.messages.WFResourceBundle;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Preview dialog that shows a page in an embedded browser. 
 */

public class HTMLPreviewDialog extends Window
{

  private static final String copyRight = 
  "(C) Copyright Example Vendor 1999-2008 all rights reserved";

  private String url;

  private boolean enabled;

  /**
   * HTMLPreviewDialog constructor comment.
   * @param parent org.eclipse.swt.widgets.Shell
   */
  public HTMLPreviewDialog(Shell parent, String url)
  {
    // Without an explicit flag, the dialog is created with enabled set to true.
    this(parent, url, true);
  }

  /**
   * HTMLPreviewDialog constructor comment.
   * @param parent org.eclipse.swt.widgets.Shell
   */
  public HTMLPreviewDialog(Shell parent, String url, boolean enabled)
  {
    super(parent);
    this.url = url;
    this.enabled = enabled;
  }

  /**
   * @see Window#configureShell
   */
  public void configureShell(Shell shell)
  {
    super.configureShell(shell);
    // The window title is the localized preview-dialog string, whatever URL is shown.
    shell.setText(WFResourceBundle.HTML_PREVIEW_DIALOG);
  }

  /**
   * @see Window#createContents
   */
  public Control createContents(Composite parent)
  {
    Composite control = new Composite(parent,SWT.NONE);
    control.setLayout(new GridLayout());
    control.setLayoutData(new GridData(GridData.FILL_BOTH));
    // The (Composite, int) constructor gives a browser with no toolbar, address field or progress
    // row, and its style argument is not used.
    PreviewComposite c = new PreviewComposite(control, SWT.NONE);
    c.setLayoutData(new GridData(GridData.FILL_BOTH));
    // Navigation starts while the contents are being built, so the page begins loading as the
    // window is created.
    c.navigate(url);
    return control;
  }

  /**
   * @see Window#getInitialSize
   */
  public Point getInitialSize()
  {
    // The initial size is 800 by 600 pixels, whatever the page content is.
    return new Point(800, 600);
  }
}
