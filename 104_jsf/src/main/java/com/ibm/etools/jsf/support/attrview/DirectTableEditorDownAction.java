/*
 * Action whose run asks the stored page to move the selected entry down through doDown; the second
 * constructor only adds an icon.
 */
package com.ibm.etools.jsf.support.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

public class DirectTableEditorDownAction extends DirectTableEditorAction
{
  protected DirectTableEditorDownAction(String text, DirectTableEditorPage page)
  {
    super(text, page);
  }

  protected DirectTableEditorDownAction(String text, ImageDescriptor image, DirectTableEditorPage page)
  {
    super(text, image, page);
  }

  public void run()
  {
    page.doDown();
  }
}
