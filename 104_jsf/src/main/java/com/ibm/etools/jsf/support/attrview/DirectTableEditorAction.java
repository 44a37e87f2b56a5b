/*
 * Base for actions that forward to a DirectTableEditorPage; both constructors store the page that
 * each subclass's run method calls, one also giving an icon.
 */
package com.ibm.etools.jsf.support.attrview;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class DirectTableEditorAction extends Action
{
  protected DirectTableEditorPage page;

  protected DirectTableEditorAction(String text, DirectTableEditorPage page)
  {
    super(text);
    this.page = page;
  }

  protected DirectTableEditorAction(String text, ImageDescriptor image, DirectTableEditorPage page)
  {
    super(text, image);
    this.page = page;
  }
}
