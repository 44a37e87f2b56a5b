package com.ibm.etools.sfm.common;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * This class is used only to let numbers to be entered into the text field.
 * It will also keep input within the min/max range given in the constructor,
 * and may accept / reject negative / positive / zero.
 */
public class IntegerVerifier implements VerifyListener
{
	/** Field min.  The minimum value that is allowable. */
	private int min = Integer.MIN_VALUE;
	/** Field max.  The maximum value that is allowable. */
	private int max = Integer.MAX_VALUE;
	/** Field allowZero.  Whether or not the user may enter 0 as an integer. */
	private boolean allowZero = true;

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constructor for IntegerVerifier.  Accepts any signed integer.
	 */
	public IntegerVerifier()
	{
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Constructor for IntegerVerifier.  Accepts positive, negative, or zero values.
	 * @param allowNegative If the constructor allows negative numbers to be entered.
	 */
	public IntegerVerifier(boolean allowNegative)
	{
		// With allowNegative false the range is 0 to MAX_VALUE, so zero is still allowed unless
		// the two-argument constructor turns it off.
		this(allowNegative ? Integer.MIN_VALUE : 0, Integer.MAX_VALUE);
	}

	/**
	 * Constructor for IntegerVerifier.  Accepts values in the given range (inclusive).
	 * @param min The minimum allowable value.
	 * @param max The maximum allowable value.
	 */
	public IntegerVerifier(int min, int max)
	{
		this.min = min;
		this.max = max;
		// A range that excludes zero rejects it, for example 5 to 10.
		allowZero = (min <= 0) && (max >= 0);
	}

	/**
	 * Constructor for IntegerVerifier.  Accepts positive, negative, or zero values.
	 * @param allowNegative If the verify accepts negative numbers to be entered.
	 * @param allowZero If the validator accepts 0 to be entered.
	 */
	public IntegerVerifier(boolean allowNegative, boolean allowZero)
	{
		this(allowNegative);
		this.allowZero = allowZero;
	}

	/**
	 * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
	 */
	public void verifyText(VerifyEvent event)
	{
		int start = event.start;
		int end = event.end;
		String newText = event.text;
		Display display = ((Control)event.getSource()).getDisplay();
		String oldText = ((Text)event.getSource()).getText();

		String totalText = "";
		// Inserting at position 0 puts the new text in front of the existing text, so typing "-"
		// before "42" gives "-42".
		if (start == 0 && end == 0 && oldText.length() > 0)
		{
			totalText = newText + oldText;
		}
		else
		{
			totalText = (start > 0 ? oldText.substring(0, start) : "") +
					newText + ((end > 0 && end < oldText.length()) ? oldText.substring(end, oldText.length()) : "");
		}
		
		//Someone put in a negative at the beginning of the text.
		if (totalText.equals("-"))
		{
			// A lone minus sign is checked as -1, so a minus can be typed as the first character
			// as long as -1 is within range.
			totalText = "-1";
		}
		
		try
		{
			//Try to parse into a number.
			int i = Integer.parseInt(totalText);
			//If we got here, it is a number.  Now check it's size, and 0.
			if (i < min || i > max || (!allowZero && i == 0))
			{
				throw new NumberFormatException();
			}
		}
		catch (NumberFormatException e)
		{
			//The resulting text is not an acceptable number.  Reject the change unless
			//nothing is being inserted.
			if (newText.length() != 0)
			{
				event.doit = false;
				display.beep();
				return;
			}
		}
		event.doit = true;
	}
	
	/** Method setMin.  Sets the min value that is acceptable. */
	public void setMin(int min)
	{
		// Setting min or max does not recompute allowZero.
		this.min = min;
	}
	
	/** Method setMax.  Sets the max value that is acceptable. */
	public void setMax(int max)
	{
		this.max = max;
	}
}
