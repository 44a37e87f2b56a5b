/*
 * A read-only combo property editor base whose choices come from the comboValues array and which
 * reports itself in the IDL property group. The getValueFromCombo flag decides whether the current
 * value and the text follow the combo selection. comboValues also drives the index lookup of the
 * current value and validation. isValid returns errorMessage only when there are no choices;
 * otherwise the superclass decides.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.editors.AbstractComboTextPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

public class AbstractIDLComboPropertyEditor extends AbstractComboTextPropertyEditor implements GroupedProperties {

  protected CORBAModelHelper corbaModelHelper = null;
  
  /**
   * A null array is treated like an empty one by getComboValues, isValid and
   * getIndexOfCurrentValue.
   */
  protected String [] comboValues;
  
  // Set to 'false' in cases where the text is populated manually with a default value,
  // so that the current value is not taken from the combo.
  protected boolean getValueFromCombo = true;

  /**
   * The empty string means no message is set, so isValid falls through to the superclass.
   */
  protected String errorMessage = ""; //$NON-NLS-1$

  protected boolean isEditorShowing = true;

  
  public AbstractIDLComboPropertyEditor() {
    super();
    
    super.mode = 1;
  }
  
  
  public CORBAModelHelper getData() {
    return corbaModelHelper;
  }

  
  protected boolean toChangeCurrentValue() {
    // Both the superclass check and the flag must agree, so with getValueFromCombo false the
    // current value is never taken from the combo.
    if ( super.toChangeCurrentValue() && getValueFromCombo ) return true;
    else return false;
  }
  
  
  public void createControls(Composite _parent) {
    // Set before the superclass builds the controls, so it is in effect when they are created.
    this.readOnly = true;
    super.createControls(_parent);  
    label.setBackground(_parent.getBackground());
  }

  
  protected boolean toChangeCurrentTextValue() {
    return getValueFromCombo;
  }
  
  
  protected String[] getComboValues(Vector _v) {
    // With no values the caller's vector is left unchanged; otherwise each value is appended to _v
    // and the same array is returned.
    if (comboValues == null) return new String[0];
    for (int i=0; i<comboValues.length; i++) _v.add(comboValues[i]);
    return comboValues;
  }
  
  
  protected String getDisplayName(String arg0) {
    return arg0;
  }
  
  
  public void notifyChanged(IPropertyEditor _propertyEditor) {
  }
  
  
  public String isValid() {
    // For example, with comboValues empty and errorMessage set, that message is returned; with one
    // or more values the superclass result is used.
    if ( (comboValues == null) || (comboValues.length == 0) ) {
      if (!errorMessage.equals("")) return errorMessage; //$NON-NLS-1$
    }
    return super.isValid();
  }
  
  
  public void setControlWithHelpText() {
    controlWithHelpText = null;
  }
  

  protected int getIndexOfCurrentValue() {
    // Returns the first position equal to currentValue, or -1 when none match or the array is
    // null; values {"A","B"} with current "B" give 1.
    int i = -1;
    if (comboValues == null) return i;
    for (int x=0; x<comboValues.length; x++) {
      if (comboValues[x].equals(currentValue)) {
        i = x;
        break;
      }
    }
    return i;
  }

  
  protected void updateEditorOnNonExistentCombo() {
  }
  
  
  public String getInnerGroupHeader() {
    return IBMNodesResources.IDL_GROUP_HEADER;
  }
  
  
  public String getInnerGroupDescription() {
    return null;
  }
  
  
  public String getInnerGroupId() {
    // The same id string as IDLInterfacePropertyEditor returns, so both editors report the same
    // inner group.
    return "IDL_GROUP_HEADER"; //$NON-NLS-1$
  }
}
