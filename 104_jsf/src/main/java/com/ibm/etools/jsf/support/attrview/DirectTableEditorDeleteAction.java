/*
 * Action whose run asks the stored page to delete the selected entries through doDelete; the
 * second constructor only adds an icon.
 */
package com.ibm.etools.jsf.support.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

public class DirectTableEditorDeleteAction extends DirectTableEditorAction
{
  protected DirectTableEditorDeleteAction(String text, DirectTableEditorPage page)
  {
    super(text, page);
  }

  protected DirectTableEditorDeleteAction(String text, ImageDescriptor image, DirectTableEditorPage page)
  {
    super(text, image, page);
  }

  public void run()
  {
    page.doDelete();
  }
}
