/*
 * Describes a string-typed data descriptor that extends BaseTDType with encoding, length, padding
 * and layout attributes. All features except the bidi reference come as get, set, unset and isSet
 * groups, so callers can tell a value that was explicitly set from one left at its default.
 */
package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>String TD</b></em>'.
 */
public interface StringTD extends BaseTDType {

	String copyright = "Licensed Material - Property of Sample Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public String getCodepage();

	public void setCodepage(String value);

	public void unsetCodepage();

	public boolean isSetCodepage();

	public LengthEncodingValue getLengthEncoding();

	public void setLengthEncoding(LengthEncodingValue value);

	public void unsetLengthEncoding();

	public boolean isSetLengthEncoding();

	/**
	 * Returns a primitive int, so an unset prefix length still yields a number; use
	 * isSetPrefixLength to tell it apart from an explicit value.
	 */
	public int getPrefixLength();

	public void setPrefixLength(int value);

	public void unsetPrefixLength();

	public boolean isSetPrefixLength();

	public StringJustificationKind getStringJustification();

	public void setStringJustification(StringJustificationKind value);

	public void unsetStringJustification();

	public boolean isSetStringJustification();

	public String getPaddingCharacter();

	public void setPaddingCharacter(String value);

	public void unsetPaddingCharacter();

	public boolean isSetPaddingCharacter();

	public int getCharacterSize();

	public void setCharacterSize(int value);

	public void unsetCharacterSize();

	public boolean isSetCharacterSize();

	/**
	 * Typed as a boxed Boolean rather than boolean, so the type admits null and callers that unbox
	 * it must allow for that.
	 */
	public Boolean getDBCSOnly();

	public void setDBCSOnly(Boolean value);

	public void unsetDBCSOnly();

	public boolean isSetDBCSOnly();

	/**
	 * Unlike the other features, this reference has no unset or isSet method.
	 */
	public Bi_DirectionStringTD getBidiAttributes();

	public void setBidiAttributes(Bi_DirectionStringTD value);
}
