/*
 * Computes the same signed COBOL PICTURE clause as DecimalPicTag, but as a function tag that
 * returns the string instead of writing it. It prints entry, input and result lines to standard
 * output, and returns null unless both the precision and scale attributes are present.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.AbstractFunctionTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public class DecimalPicTag2 extends AbstractFunctionTag {

	private static final String PRECISION_ATTR = "precision";
	private static final String SCALE_ATTR = "scale";

	public String doFunction(TagInfo td, JET2Context context, String bodyContent) throws JET2TagException {
		System.out.println("DecimalPicTag: entry");		
		String pic = null;
		
		if (td.hasAttribute(PRECISION_ATTR) && (td.hasAttribute(SCALE_ATTR)))
		{
			pic = new String("PIC S");
			String precisionStr = getAttribute(PRECISION_ATTR);
			String scaleStr = getAttribute(SCALE_ATTR);
			int precision, scale;
						
			System.out.println("DecimalPicTag: precision: " + precisionStr + ", scale = " + scaleStr);
			try
			{
				precision = Integer.parseInt(precisionStr);
			}
			catch (NumberFormatException e)
			{
				// Unparseable precision defaults to 18 and unparseable scale to 0, matching
				// DecimalPicTag.
				precision = 18;
			}
						
			
			try
			{
				scale = Integer.parseInt(scaleStr);
			}
			catch (NumberFormatException e)
			{
				scale = 0;
			}
			
			/* 
			 * Limit precision to 18 in compliance with IBM COBOL COMP-3 limitations:
			 *  A binary or packed decimal item can be defined with up to 18 decimal 
			 *  digits.
			 */
				if (precision > 18)
				{
					// Precision 25 with scale 4 is cut to 18, leaving 14 integer digits: PIC
					// S9(14)V9(4).
					precision = 18;
				}
			
			// first process the integer section
			if (precision - scale != 0)
			{
				// The integer part is written only when precision differs from scale; a difference
				// of one gives a bare 9, larger ones a repeat count.
				pic += "9";
				if ((precision - scale) > 1)
				{
					pic += "(" + (precision - scale) + ")";
				}
			}
			
			if (scale != 0)
			{
				// Fraction digits follow V; scale 0 adds nothing, so precision 5 and scale 0 give
				// PIC S9(5).
				pic += "V9";
				if (scale > 1)
				{
					pic += "(" + scale + ")";
				}
			}
		}
	
		System.out.println("DecimalPicTag: returning: " + pic);
		
		return pic;
	}
}
