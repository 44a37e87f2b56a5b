/*
 * Builds a signed COBOL PICTURE clause from the tag's precision and scale attributes and writes it
 * to the output. Both attributes must be present; otherwise pic stays null and that null is what
 * is handed to the writer.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.AbstractEmptyTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public class DecimalPicTag extends AbstractEmptyTag {

	private static final String PRECISION_ATTR = "precision";
	private static final String SCALE_ATTR = "scale";

	public void doAction(TagInfo td, JET2Context context, JET2Writer out) throws JET2TagException {
		String pic = null;
		
		if (td.hasAttribute(PRECISION_ATTR) && (td.hasAttribute(SCALE_ATTR)))
		{
			pic = new String("PIC S");
			String precisionStr = getAttribute(PRECISION_ATTR);
			String scaleStr = getAttribute(SCALE_ATTR);
			int precision, scale;
			
			try
			{
				// A precision that is not a number falls back to 18, the same ceiling enforced
				// below.
				precision = Integer.parseInt(precisionStr);
			}
			catch (NumberFormatException e)
			{
				precision = 18;
			}
						
			
			try
			{
				// A scale that is not a number falls back to 0, which yields an integer-only
				// picture.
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
					precision = 18;
				}
			
			// first process the integer section
			if (precision - scale != 0)
			{
				// Integer digits are precision minus scale; one digit is written as a bare 9 and
				// more get a repeat count, so precision 7 and scale 2 give PIC S9(5)V9(2).
				pic += "9";
				if ((precision - scale) > 1)
				{
					pic += "(" + (precision - scale) + ")";
				}
			}
			
			if (scale != 0)
			{
				// V marks the implied decimal point before the fraction digits; precision 3 and
				// scale 1 give PIC S9(2)V9, and precision equal to scale skips the integer part,
				// e.g. 2 and 2 give PIC SV9(2).
				pic += "V9";
				if (scale > 1)
				{
					pic += "(" + scale + ")";
				}
			}
		}
	
		out.write(pic);
	}
}
