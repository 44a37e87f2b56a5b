package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

public class SecurityProfileNamePropertyEditor extends EditableComboPropertyEditor {
	
	public SecurityProfileNamePropertyEditor(){
		// keys and values correspond by index.
		keys = new String[] { 
				"NULL",
				"Default_Propagation",
		};
		
		values = new String[] { 
			 IBMNodesResources.SecurityProfile_NULL,
			 IBMNodesResources.SecurityProfile_Default_Propagation,
		};
	}
	
	/**
	 * A choice of "" is replaced by the default value, if one exists, so a blank entry never
	 * becomes the stored value.
	 */
	public void setCurrentValue(Object newValue){
	    //Since this editor is a combo box, and the combo box may offer the "empty" value,
		//we make sure the value actually properly goes into the current value
		super.setCurrentValue(newValue);
		if (defaultValue != null && currentValue != null &&
			currentValue.equals(""))
			currentValue = defaultValue;
	}
	
}
