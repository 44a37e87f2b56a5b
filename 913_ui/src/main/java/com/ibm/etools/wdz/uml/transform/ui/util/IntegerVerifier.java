package com.ibm.etools.wdz.uml.transform.ui.util;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * A Keyboard event listener that will prevent invalid integers 
 * from being typed. Requires an event handler on each text control, 
 * for example:
 * 
 * text.addVerifyListener(new IntegerVerifier());
 */
public class IntegerVerifier implements VerifyListener {
	private int min;
	private int max;
	private boolean allowZero;
	

	/**
	 *  Verify that the number is an integer between 
	 *  MIN_VALUE and MAX_VALUE
	 */
	public IntegerVerifier() {
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}
	
	/**
	 * Verify that the number is an non-negative integer or 
	 * that the number is an positive integer, based on the 
	 * parameter.
	 * 
	 * @param allowNegative indicates if the number can be negative
	 */
	public IntegerVerifier(boolean allowNegative) {
		this(allowNegative ? Integer.MIN_VALUE : 0, Integer.MAX_VALUE);
	}
		 
 		/**
 		 * Verify that the number is an integer between min 
 		 * and max inclusively.
 		 * (For example if min and max are 0 and 3 respectively, then 
 		 * the valid values would be 0,1,2,3)
 		 *
 		 * @param min the minimum number that can be allowed
 		 * @param max the maximum number that can be allowed
 		 */
 		public IntegerVerifier(int min, int max) {
 			this.min = min;
 			this.max = max;
 			// Zero is allowed exactly when it lies in [min, max], so new IntegerVerifier(1, 10)
 			// rejects 0 even before the range test.
 			allowZero = (min <= 0 && max >= 0);
 		}

 		/**
 		 * Verify that the number is an integer between 
 		 * MIN_VALUE and MAX_VALUE and zero is allowed based 
 		 * on the second parameter.
 		 * 
 		 * @param allowNegative indicates if the number can be negative
 		 * @param allowZero indicates if the number can be zero
 		 */
 		public IntegerVerifier(boolean allowNegative, boolean allowZero) {
 			this(allowNegative);
 			// This overrides the zero rule derived by the range constructor; allowZero true with
 			// allowNegative false gives [0, MAX_VALUE] including 0.
 			this.allowZero = allowZero;		
 		}

  /**
   * This method does the real work of verifying the text
   * and is actually called back by SWT
   *
   * @param e The verify event to be evaluated
   */
  public void verifyText(VerifyEvent e) {
    int start = e.start;
    int end = e.end;
    String text = e.text;
    
    Display display = ((Control) e.getSource()).getDisplay();

    // The source must be a Text, or this cast throws ClassCastException.
    String oldText = ((Text) e.getSource()).getText();

    
    String newText = "";
        // Insertion at the very start of non-empty text; the general branch below would drop
        // oldText here because end is 0.
        if (start == 0 && end == 0 && oldText.length()>0){
         newText = text + oldText;
		} else {
		
// Create new String, which is old String with the new text inserted in
// the indicated position
    newText =
      (start > 0 ? oldText.substring(0, start) : "")
        + text
        + (end > 0 && end < oldText.length()
          ? oldText.substring(end, oldText.length())
          : "");

		}

    // A lone minus sign is accepted as the start of a negative number
    if (newText.equals("-"))
		newText = "-1";
				
    // Integer.parseInt also rejects an empty string, text outside the int range and a leading "+"
    // on older JDKs, so overflow is caught here like any other bad input.
    try {
		int i = Integer.parseInt(newText);
		if (i < min || i > max || (!allowZero && i == 0))
	     throw new NumberFormatException();

    } catch (NumberFormatException nfe) {
		// Deletions (empty text) always pass even when the result is out of range, so the user can
		// clear the field and retype; only insertions are blocked with a beep.
		if (text.length() != 0){
		  e.doit = false;
		  display.beep();
		  return;
		} 
    }
    
	
	// Set explicitly so an earlier listener's veto on the same event is not left standing.
	e.doit = true;
  }

  /**
   * Defines the minimum value for this verifier. 
   * This integer will be included in the valid values 
   * of the verifier (inclusive min)
   */
  public void setMin(int min) {
  		// Changing min does not recompute allowZero, which stays as the constructor set it.
  		this.min = min;
  }

  /**
   * Defines the maximum value for this verifier. 
   * This integer will be included in the valid values of 
   * the verifier (inclusive max)
   */
  public void setMax(int max) {
  		this.max = max;
  }
}
