/*
 * A read-only message-set field that copies the message set name from an IDLNamePropertyEditor
 * whenever that editor notifies it.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.AbstractReadOnlyMessageSetEditor;

public class IDLMessageSetEditor extends AbstractReadOnlyMessageSetEditor {

  public void notifyChanged(IPropertyEditor _propertyEditor) {
  	
    if (_propertyEditor instanceof IDLNamePropertyEditor) {
      String msetName = ((IDLNamePropertyEditor) _propertyEditor).getMessageSetName();
      // A null name is ignored, and an equal name causes no update.
      if ( (msetName != null) && !msetName.equals(currentValue) ) {
        setCurrentValue(msetName);
      }
    }
  }
  
  public boolean expectsIdValue() {
    return false;
  }

}
