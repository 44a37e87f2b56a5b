/*
 * Enum editor for the SSL protocol that keeps at most three choices and moves a starting value of
 * 3 to 2. Observers are told of that change only once all editors exist.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;

import org.eclipse.swt.widgets.Composite;

public class SOAPRequestSSLProtocolEditor extends EnumPropertyEditor
implements IGetCompletionNotificationEditor  {
	
	private boolean startedWithDefaultValue = false;
	
	public SOAPRequestSSLProtocolEditor() {
		super();
	}
	
	public void setEnumChoices(String[] choices){
		if (choices != null){

			// if there are four values, keep only the first three
			// if there are three values, keep them all
			if (choices.length == 4) {
				userChoices = new String[] {choices[0], 
						choices[1], 
						choices[2] };
			} else if (choices.length == 3) {
				userChoices = choices;
			}
		}
	}
	
	public void createControls(Composite composite) {
		super.createControls(composite);
		// The flag defers the notification to notifyEditorsCreationComplete, which fires it once
		// and then clears the flag so later calls do nothing.
		if (currentValue.equals(new Integer(3))){
			startedWithDefaultValue = true;
			setCurrentValue(2);
		}
	}

   public void notifyEditorsCreationComplete() {
	   if (startedWithDefaultValue){
		   setChanged();
		   notifyObservers();
		   startedWithDefaultValue = false;
	   }
   }
}
