package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.util.NlsString;

import org.eclipse.draw2d.geometry.Point;

/**
 * This class represents a parsed string that appears in the displayed preview.
 */
public class PreviewString
{
	public final static String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	protected Point _ptLocation = null;			// The (row, column) location of the string
	protected short _sAttributesAndColor = 0;	// The two bytes representing the color and display attributes
	protected String _strText = null;			// The text in the string
	/**
	 * The CCSID defaults to 37 and is used only for the byte length calculation.
	 */
	protected int _ccsid = 37;
/**
 * Creates a preview string.
 */
public PreviewString(
				String strText,
				Point ptLocation,
				short sAttributesAndColor,
				int ccsid)
{
	
	super();
	
	_strText = strText;
	_ptLocation = ptLocation;
	_sAttributesAndColor = sAttributesAndColor;
	_ccsid = ccsid;
	
}
/**
 * This method gets the display attributes for this string.
 * @return The display attributes for this string
 */
public short getAttributes()
{
	
	// The high byte holds the display attributes; for example, 0x1202 gives attributes 0x1200 and
	// color 0x02.
	return (short)(_sAttributesAndColor & ~0x00FF);
	
}
/**
 * This method gets the color for this string.
 * @return The color for this string
 */
public short getColor()
{
	
	// The low byte holds the color.
	return (short)(_sAttributesAndColor & 0x00FF);
	
}
/**
 * This method gets the color and display attributes for this string.
 * @return The color and display attributes for this string
 */
public short getAttributesAndColor()
{
	
	return _sAttributesAndColor;
	
}
/**
 * Gets the location of this string on the screen, as a row/column point.
 * @return The location of this string on the screen
 */
public Point getLocation()
{
	
	return _ptLocation;
	
}
/**
 * Gets the text that represents this string.
 * @return The text that represents this string
 */
public String getText()
{

	return _strText;
	
}
/**
 * This method gets the length of this string in EBCDIC.
 * @return The length of this string in EBCDIC
 */
public int getByteLength()
{
	
	// The byte length can exceed the character count, because embedded shift characters are
	// counted.
	return NlsString.getEbcdicLengthWithEmbeddedShifts(_strText, _ccsid);
	
}
/**
 * Indicates whether this string is equal to another.
 * @param obj The object to be compared to this one
 * @return TRUE if the objects are equal, FALSE otherwise
 */
@Override
public boolean equals(Object obj)
{

	if (this == obj) return true;
	if (obj == null) return false;
	if (getClass() != obj.getClass()) return false;
	PreviewString objString = (PreviewString)obj;

	// The CCSID is not compared, so strings that differ only in CCSID are equal; hashCode is not
	// overridden to match.
	if (_ptLocation.equals(objString._ptLocation) &&
		(_sAttributesAndColor == objString._sAttributesAndColor) &&
		_strText.equals(objString._strText))
		return true;
	
	return false;
	
}
/**
 * Returns this preview string as a string.  This is for debug purposes only; don't do NLS on
 * the constants shown here.
 * @return This preview string as a string
 */
@Override
public String toString()
{
	
	return "'" + getText() + "', " + getColorName(getColor()) + " , " + // $NON-NLS-1$ $NON-NLS-2$
		   getAttributeName(getAttributes()) + ", " + getLocation(); // $NON-NLS-1$
	
}
String getColorName(short color)
{

	switch (color)
	{
		case 0x02: return "RED";	// $NON-NLS-1$
		case 0x04: return "BLU";	// $NON-NLS-1$
		case 0x10: return "YLW";	// $NON-NLS-1$
		case 0x20: return "PNK";	// $NON-NLS-1$
		case 0x40: return "TRQ";	// $NON-NLS-1$
		case 0x80: return "WHT";	// $NON-NLS-1$
		case 0x01: return "BLK";	// $NON-NLS-1$
		// Any value not listed, including zero, shows as green.
		default: return "GRN";		// $NON-NLS-1$
	}
	
}
	String getAttributeName(short attributeBits)
	{
		
		StringBuffer buf = new StringBuffer("DSPATR("); // $NON-NLS-1$
		
		if ( 
				(attributeBits & 0x1000) >  0)
				buf.append("BL "); // $NON-NLS-1$
		
		if ( 
				(attributeBits & 0x0400) >  0)
				buf.append("CS "); // $NON-NLS-1$
		
		if ( 
				(attributeBits & 0x0100) >  0)
				buf.append("HI "); // $NON-NLS-1$
		
		if ( 
				(attributeBits & 0x2000) >  0)
				buf.append("ND "); // $NON-NLS-1$
		
		if ( 
				(attributeBits & 0x0200) >  0)
				buf.append("RI "); // $NON-NLS-1$
		
		if ( 
				(attributeBits & 0x0800) >  0)
				buf.append("UL "); // $NON-NLS-1$		
		
		// For a short argument the mask tests bit 0x8000, the sign bit after sign extension, so
		// any negative value is reported as INPUT.
		if ( 
				(attributeBits & 0xffff8000) != 0)
				buf.append("INPUT "); // $NON-NLS-1$		
		
		buf.append(")"); // $NON-NLS-1$
		return buf.toString();
	}
	int getCcsid()
	{
		return _ccsid;
	}
}
