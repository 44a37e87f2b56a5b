package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.dataset.generation.DatasetApplicationConstants;
import com.ibm.etools.wdz.devtools.dataset.generation.VariableType;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

   /**
    * Contains the implementation of a text field verifier that ignores user input that
    * would make the text field contents longer than allowed
    */
public class DatasetApplicationVariableVerifier implements VerifyListener {
	
	/**
	 * Contains the max.
	 */	
	private int          max;

	/**
	 * Variable Verifier Constructor
	 */
	public DatasetApplicationVariableVerifier() {
		// Defaults to the COBOL variable name limit.
		this(VariableType.COBOL_VARIABLE);
	}
	

	/**
	 * Variable Verifier Constructor
	 * @param target The variable type whose maximum length is enforced
	 */
	public DatasetApplicationVariableVerifier(VariableType target){
		// No default branch: any other type leaves max at 0, rejecting every non-blank entry.
		switch(target){
		case COBOL_VARIABLE:
			this.max                = DatasetApplicationConstants.MAX_LENGTH_OF_VARIABLE;
			break;
		case CICS_FILENAME:
			this.max = DatasetApplicationConstants.MAX_LENGTH_OF_CICS_FILENAME;
		}
	}
	
	

	/**
	 * This implementation will be called by the implementor of SWT
	 * when a addVerifierListener is set to the strategy requesting to verify text
	 * This implementation will not allow a user to enter text whose trimmed
	 * length exceeds the maximum length
	 * @param e the keystroke event
	 */
	public void verifyText(VerifyEvent e) {
		int startPos         = e.start;
		int endPos           = e.end;
		String input         = e.text;
		String currentValue  = ((Text) e.getSource()).getText();
		String endValue      = "";//$NON-NLS-1$

		// Same edit reconstruction as DatasetApplicationIntegerVerifier: the text as it would read
		// after the change.
		if (startPos == 0 && endPos == 0 && currentValue.length() > 0) {
			endValue = input + currentValue;
		} else {
			if (startPos > 0) {
				endValue = currentValue.substring(0, startPos);
			}
			endValue += input;
			if (endPos > 0 && endPos < currentValue.length()) {
				endValue += currentValue.substring(endPos, currentValue.length());
			}
		}
		
		// Surrounding blanks are not counted, so padding with spaces never exceeds the limit.
		endValue = endValue.trim();
		String result         = endValue;
		int resultLength      = result.length();
		
		if(resultLength > max){
			e.doit = false; 
		}
			
		// doit is only ever cleared here, never set true, so acceptance keeps whatever SWT passed
		// in.
		if(resultLength > 0 && !e.doit){
			Display d = ((Control) e.getSource()).getDisplay();
			d.beep();
		}
		
	}

	
}
