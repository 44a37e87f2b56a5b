package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.InheritedLength;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.util.DecimalPositionOutOfBoundException;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Converts lengths to and from a right-aligned field _padToWidth characters wide. A signed value
 * is an increment over an inherited length. A blank field leaves a referenced length in effect.
 */
public class LengthStringConvertor implements StringConvertor
{
	public final static String copyright = " © Copyright Sample Vendor 2003, 2006. All rights reserved."; //$NON-NLS-1$

	static Logger _logger = Logger.getLogger(LengthStringConvertor.class.getName());
	
	private int _padToWidth;
	private IReferenceOverrideStatus _overrideStatus;
	
	public LengthStringConvertor(int padToWidth, IReferenceOverrideStatus overrideStatus)
	{
		_padToWidth = padToWidth;
		_overrideStatus = overrideStatus;
	}
	
	public Object createFromString(String str)
	{
		return parseLength(str);
	}

	public String convertToString(Object obj) throws DecimalPositionOutOfBoundException
	{
		if (obj == null)
		{
			// A null length means nothing is overridden, so the field is written blank.
			_overrideStatus.setReferenceOverridden(false);
			
			// pad with spaces
			StringBuffer buf = new StringBuffer(_padToWidth);
			buf.append("     ", 0, _padToWidth); //$NON-NLS-1$
			
			return buf.toString();
		}
		
		int length = ((Length)obj).getValue();
		
		if (obj instanceof InheritedLength)
		{
			_overrideStatus.setReferenceOverridden(true);
			
			// The increment is written, not getValue. With width 5, an increment of 3 gives "
			// +3" and -2 gives "   -2". An increment of 0 has no sign and is written as "    0".
			int incr = ((InheritedLength)obj).getIncrement();
			String lengthAsString = Integer.toString(((InheritedLength)obj).getIncrement());
			if (incr>0)
				lengthAsString = "+".concat(lengthAsString);  //$NON-NLS-1$
			
			PaddedStringBuffer lengthPSB = new PaddedStringBuffer(lengthAsString);
			lengthPSB.padLeft(' ', _padToWidth);
				
			return lengthPSB.toString();
		}
		
		// A referenced length that has not been overridden is written blank, so the reference
		// supplies the value.
		if (_overrideStatus.isReferencedValue())
		{
			// pad with spaces
			StringBuffer buf = new StringBuffer(_padToWidth);
			buf.append("     ", 0, _padToWidth); //$NON-NLS-1$
			
			return buf.toString();
		}
		
		// otherwise

		PaddedStringBuffer integerBuf = new PaddedStringBuffer(Integer.toString(length));
		
		// check if valid for length
		if (length > -1 && integerBuf.length() <= _padToWidth)
		{
			// Only a value of 0 or more that fits the width reaches here. At width 5, 12345 is
			// written, while 123456 or any negative value throws DDS7408. Writing an explicit
			// length marks the reference overridden.
			_overrideStatus.setReferenceOverridden(true);
			integerBuf.padLeft(' ', _padToWidth);
			return integerBuf.toString();
		}
		
		// it is not valid for this length - so throw exception
		throw new DecimalPositionOutOfBoundException("DDS7408", new String[]{Integer.toString(length)}); //$NON-NLS-1$
	}
	
	/**
	 * This method parses the length value and returns it as a <code>Length</code>, or as an
	 * <code>InheritedLength</code> when the value is signed.
	 * If the length cannot be parsed, then it will return null.
	 * @param paddedNumericString The string length to be parsed.
	 * @return Length value as a Length object.
	 */
	public static Length parseLength(String paddedNumericString)
	{
		int       increment = 0;
		char      firstChar;
		Length    result = DomPackage.eINSTANCE.getDomFactory().createLength();
		String numericString = paddedNumericString.trim();

		try
		{
			// Blank input gives null, not a zero length.
			if (numericString.length() <= 0)
				return null;

			firstChar = numericString.charAt(0);

			if ((firstChar == '-') || (firstChar == '+'))
			{
				// A leading "-" stays in the parsed number, while a "+" is stripped first; both
				// give an InheritedLength. For example, "-3" gives increment -3, "+3" gives 3 and
				// "12" gives Length 12. Input of "-" or "12a" gives null.
				if (firstChar == '-')
					increment = Integer.parseInt(numericString);
				else
					increment = Integer.parseInt(numericString.substring(1));

				result = DomPackage.eINSTANCE.getDomFactory().createInheritedLength(increment);
			}
			else
			{
				result = DomPackage.eINSTANCE.getDomFactory().createLength(Integer.parseInt(numericString));
			}

		}
		
		// An unparsable value leaves the length blank.
		catch (NumberFormatException e)
		{            
			// Parse failures are logged only at FINEST and are reported to the caller as null.
			if (_logger.isLoggable(Level.FINEST))
				_logger.log(LoggingHelper.createThrowableError(null, null, e, false));

			return null;
		}
		
		return result;
	}
		
}
