/*
 * Keeps a reference to one SWT text field and handles its modify events; the handler takes no
 * action.
 */
package com.ibm.etools.webfacing.wizard.common;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class TextModifyListener
implements ModifyListener
{
  /**
   * Holds the text field passed to the constructor, which assigns it without a null check.
   */
  Text owner;
  
  public TextModifyListener(Text l) {
  	owner = l;

  }
  public void modifyText(ModifyEvent e) 
  {
  }
  
}
