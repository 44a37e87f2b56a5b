/*
 * Action bound at construction to one row index; run asks the stored page to edit that row through
 * doEdit, and the second constructor only adds an icon.
 */
package com.ibm.etools.jsf.support.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

public class DirectTableEditorEditAction extends DirectTableEditorAction
{
  int index;

  protected DirectTableEditorEditAction(String text, int index, DirectTableEditorPage page)
  {
    super(text, page);
    this.index = index;
  }

  protected DirectTableEditorEditAction(String text, ImageDescriptor image, int index, DirectTableEditorPage page)
  {
    super(text, image, page);
    this.index = index;
  }

  public void run()
  {
    page.doEdit(index);
  }
}
