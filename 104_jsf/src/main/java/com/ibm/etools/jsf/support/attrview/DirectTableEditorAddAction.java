/*
 * Action whose run asks the stored page to add an entry through doAdd; the second constructor only
 * adds an icon.
 */
package com.ibm.etools.jsf.support.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

public class DirectTableEditorAddAction extends DirectTableEditorAction
{
  protected DirectTableEditorAddAction(String text, DirectTableEditorPage page)
  {
    super(text, page);
  }

  protected DirectTableEditorAddAction(String text, ImageDescriptor image, DirectTableEditorPage page)
  {
    super(text, image, page);
  }

  public void run()
  {
    page.doAdd();
  }
}
