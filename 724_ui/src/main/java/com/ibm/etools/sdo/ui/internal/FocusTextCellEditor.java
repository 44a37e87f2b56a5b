/*
 * A text cell editor that remembers the last value given to it and, when its text widget loses
 * focus, applies the current edit as if the user had committed it.
 */
package com.ibm.etools.sdo.ui.internal;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
  * This is the same as a TextCellEditor but also
  * commits the edits when focus is lost. 
  */
public class FocusTextCellEditor 
  extends TextCellEditor
  implements FocusListener {

  protected String currentValue = null;
	
  public FocusTextCellEditor(Composite parent) {
    super(parent);
  }

  protected Control createControl(Composite parent) {
    Control retVal = super.createControl(parent);
    // The focus listener goes on the text widget only after super.createControl has created it.
    text.addFocusListener(this);	  
    return retVal;
  }

  protected void doSetValue(Object value) {
  	// A null value becomes "", so the superclass and the cast below always get a String.
  	Object nonNullValue = value;
    if(nonNullValue==null)
    	nonNullValue = "";
  	
  	super.doSetValue(nonNullValue);

    currentValue = (String)nonNullValue;
  	
  }
  
  public void focusGained(FocusEvent e) {
    // do nothing
  }

  /**
    * @see FocusListener#focusLost(FocusEvent)
    */
  public void focusLost(FocusEvent e) {
    // currentValue is non-null only after doSetValue has run, so focus loss before any value was
    // set applies nothing.
    if(text!=null && currentValue!=null) {
      // update the model
      fireApplyEditorValue();  
    }
  }

  protected void keyReleaseOccured(KeyEvent keyEvent) {
    super.keyReleaseOccured(keyEvent);
  }
}
