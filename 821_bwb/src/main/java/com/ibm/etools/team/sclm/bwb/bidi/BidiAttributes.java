/*
 * Holds five bidirectional-text settings as 0/1 ints and converts them to and from a packed
 * integer or a descriptive string. The int and numeric-string constructors and
 * getAttributesAsInteger share one bit layout: 2 for text type (inverted, so a set bit means
 * txtType 0), 4 for orientation, 8 for symmetric swap, 16 for numeric swap and 64 for marker
 * insertion. Other bits are ignored. asString hands the packed value to BidiTools to build its
 * text.
 */
package com.ibm.etools.team.sclm.bwb.bidi;

public class BidiAttributes 
{
	public final static String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private int txtOrientation;
	private int txtType;
	private int symmetricSwap;
	private int numericSwap;
	private	int allowBidiMarkersInsertion;

	
	/**
	 * Copies field by field; a null argument throws NullPointerException.
	 */
	public BidiAttributes(BidiAttributes bidiAttributes)
	{
		this.txtOrientation = bidiAttributes.txtOrientation;
		this.txtType = bidiAttributes.txtType;
		this.symmetricSwap = bidiAttributes.symmetricSwap;
		this.numericSwap = bidiAttributes.numericSwap;
		this.allowBidiMarkersInsertion = bidiAttributes.allowBidiMarkersInsertion;
	}
	public BidiAttributes(int bidiAttr)
	{
		// Example: 6 (2+4) gives txtType 0 and txtOrientation 1 with the other fields 0, and
		// getAttributesAsInteger packs that back into 6. By contrast, 1 or 32 alone give txtType 1
		// and every other field 0.
		this.txtType = ((2 & bidiAttr) != 0) ? 0 : 1; 
		this.txtOrientation = ((4 & bidiAttr) != 0) ? 1 : 0; 
		this.symmetricSwap = ((8 & bidiAttr) != 0) ? 1 : 0;
		this.numericSwap = ((0x10 & bidiAttr) != 0) ? 1 : 0;
		this.allowBidiMarkersInsertion= ((0x40 & bidiAttr) != 0) ? 1 : 0;
	}
	public int getAttributesAsInteger()
	{	
		int bidiAttrs = 0;
		
		// Text type adds 2 only when it is 0, and the other fields add their bit only when they
		// are exactly 1, so any other value set through a setter packs as if unset.
		bidiAttrs += ((this.txtType == 0) ? 2 : 0);
		bidiAttrs += ((this.txtOrientation == 1) ? 4 : 0);
		bidiAttrs += ((this.symmetricSwap == 1) ? 8 : 0);
		bidiAttrs += ((this.numericSwap == 1) ? 16 : 0);
		bidiAttrs += ((this.allowBidiMarkersInsertion == 1) ? 64 : 0);
			
		
		return bidiAttrs;
	}
	public BidiAttributes(String bidiAttributesString)
	{
		// Strings naming Logical or Visual are read as keywords. Logical wins when both appear,
		// and RTL, SymetricSwap, NumericSwap and AllowsMarkers each set their field to 1 when
		// found anywhere in the text.
		if (((bidiAttributesString.indexOf("Logical") != -1) || (bidiAttributesString.indexOf("Visual") != -1)))
		{
			this.txtType = (bidiAttributesString.indexOf("Logical") != -1) ? 0 : 1;
			this.txtOrientation = (bidiAttributesString.indexOf("RTL") != -1) ? 1 : 0;			
			this.symmetricSwap = (bidiAttributesString.indexOf("SymetricSwap") != -1) ? 1 : 0;
			this.numericSwap = (bidiAttributesString.indexOf("NumericSwap") != -1) ? 1 : 0;
			this.allowBidiMarkersInsertion = (bidiAttributesString.indexOf("AllowsMarkers") != -1) ? 1 : 0;
		}
		else
		{
		
			// An empty string is treated as 0, which gives txtType 1 and all other fields 0; any
			// other text that is not a decimal integer makes new Integer throw
			// NumberFormatException.
			if (bidiAttributesString.length() == 0)
				bidiAttributesString = "0";
		
			Integer attrInteger = new Integer(bidiAttributesString);
		
			this.txtType = ((2 & attrInteger) != 0) ? 0 : 1; 
			this.txtOrientation = ((4 & attrInteger) != 0) ? 1 : 0; 
			this.symmetricSwap = ((8 & attrInteger) != 0) ? 1 : 0;
			this.numericSwap = ((0x10 & attrInteger) != 0) ? 1 : 0;
			this.allowBidiMarkersInsertion = ((0x40 & attrInteger) != 0) ? 1 : 0;
		}
	}

	/**
	 * Leaves allowBidiMarkersInsertion unchanged.
	 */
	public void setAttributes(int txtOrientation, int txtType, int symmetricSwap, int numericSwap)
	{
		this.txtOrientation = txtOrientation;
		this.txtType = txtType;
		this.symmetricSwap = symmetricSwap;
		this.numericSwap = numericSwap;
	}
	public String asString()
	{
		return BidiTools.bidiAttributesToString(this.getAttributesAsInteger());
	}
	public void setNumericSwap(int numericSwap) {
		this.numericSwap = numericSwap;
	}
	public void setSymmetricSwap(int symmetricSwap) {
		this.symmetricSwap = symmetricSwap;
	}
	public void setTextOrientation(int txtOrientation) {
		this.txtOrientation = txtOrientation;
	}
	public void setTextType(int txtType) {
		this.txtType = txtType;
	}
	public int getNumericSwap() {
		return numericSwap;
	}
	public int getSymmetricSwap() {
		return this.symmetricSwap;
	}
	public int getTextOrientation() {
		return this.txtOrientation;
	}
	public int getTextType() {
		return this.txtType;
	}
	public int getAllowBidiMarkersInsertion() {
		return allowBidiMarkersInsertion;
	}
	public void setAllowBidiMarkersInsertion(int allowBidiMarkersInsertion) {
		this.allowBidiMarkersInsertion = allowBidiMarkersInsertion;
	}
}
