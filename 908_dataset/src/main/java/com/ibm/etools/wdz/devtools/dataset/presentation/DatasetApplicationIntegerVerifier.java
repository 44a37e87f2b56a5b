package com.ibm.etools.wdz.devtools.dataset.presentation;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

   /**
    * Contains the implementation of a text field verifier that ignores user input that is
    * not valid for the text field contents
    */
public class DatasetApplicationIntegerVerifier implements VerifyListener {
	/**
	 * Contains the min.
	 */
	private int min;

	/**
	 * Contains the max.
	 */	
	private int max;

	/**
	 * Contains if it is allowable to have the value zero
	 */
	private boolean allowZero;

	/**
	 * Integer Verifier Constructor
	 */
	public DatasetApplicationIntegerVerifier() {
		// Accepts any int, including zero and negatives.
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Integer Verifier Constructor
	 * @param allowNegatives Boolean flag to indicate that negative number should be allowed 
	 */
	public DatasetApplicationIntegerVerifier(boolean allowNegatives) {
		this((allowNegatives ? Integer.MIN_VALUE : 0), Integer.MAX_VALUE);
	}

	/**
	 * Integer Verifier Constructor
	 * @param min the minimum acceptable verifier value
	 * @param max the maximum acceptable verifier value
	 */	
	public DatasetApplicationIntegerVerifier(int min, int max) {
		this.min = min;
		this.max = max;
		// Zero is allowed only when the range spans it, e.g. min 1 rejects zero; the two-flag
		// constructor overrides this afterwards.
		this.allowZero = (this.min <= 0 && this.max >= 0);
	}

	/**
	 * Integer Verifier Constructor
	 * @param allowNegatives Boolean flag to indicate that negative number should be allowed 
	 * @param allowZeros Boolean flag to indicate that zero values should be allowed
	 */
	public DatasetApplicationIntegerVerifier(boolean allowNegatives, boolean allowZeros) {
		this(allowNegatives);
		this.allowZero = allowZeros;
	}

	/**
	 * This implementation will be called by the implementor of SWT
	 * when a addVerifierListener is set to the strategy requesting to verify text
	 * This implementing will not allow a user to enter something that is not an
	 * integer value in the strategy
	 * @param e the keystroke event
	 */
	public void verifyText(VerifyEvent e) {
		int startPos = e.start;
		int endPos = e.end;
		String input = e.text;
		int value = 0;
		Display display = ((Control) e.getSource()).getDisplay();
		String currentValue = ((Text) e.getSource()).getText();
		String endValue = "";//$NON-NLS-1$
		
		// Reconstructs the text as it would read after the edit: insertion at the start is a
		// prefix, otherwise the replaced range start..end is cut out.
		if (startPos == 0 && endPos == 0 && currentValue.length() > 0) {
			endValue = input + currentValue;
		} else {
			if (startPos > 0) {
				endValue = currentValue.substring(0, startPos);
			}
			endValue += input;
			// When endPos equals the current length nothing follows, so no tail is appended.
			if (endPos > 0 && endPos < currentValue.length()) {
				endValue += currentValue.substring(endPos, currentValue.length());
			}
		}
		
		// A lone minus sign is checked as -1 so typing a negative number can begin; it still fails
		// if min is above -1.
		if (endValue.equals("-")) {
			endValue = "-1";
		}
		
		try {
			value = Integer.parseInt(endValue);
			if (value < min || value > max || (!allowZero && value == 0)) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException ex) {
			// Deletions (empty input) are always let through even if the remaining text is invalid
			// or empty, so the user can clear the field.
			if (input.length() != 0) {
				e.doit = false; // invalid character
				display.beep();
				return;
			}
		}
		
		e.doit = true; // valid character
	}

	/**
	 * Set the minimum value
	 * @param min the minimum value
	 */	
	public void setMin(int min) {
		this.min = min;
	}
	
	/**
	 * Set the maximum value
	 * @param max the maximum value
	 */	
	public void setMax(int max) {
		this.max = max;
	}
}
