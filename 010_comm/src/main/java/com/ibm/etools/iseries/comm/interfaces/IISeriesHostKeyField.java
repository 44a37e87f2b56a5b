/*
 * Declares a getter and setter pair for each attribute of one key field. Its name and sort
 * direction sit beside the field's type and size details.
 */
package com.ibm.etools.iseries.comm.interfaces;

/** A key field of a record format. */
public interface IISeriesHostKeyField
{
	public String getName();
	public void setName(String name);
	public boolean isDescending();
	public void setDescending(boolean descending);

	public String getAlternateName();
	public void setAlternateName(String alternateName);
	/**
	 * Apart from name, alternate name, internal name, descending flag and data type, the
	 * attributes are wrapper types that admit null. Unboxing a null one into a primitive throws
	 * NullPointerException.
	 */
	public Byte getAttributes();
	public void setAttributes(Byte attributes);
	public char getDataType();
	public void setDataType(char dataType);
	public Integer getDecimalPositions();
	public void setDecimalPositions(Integer decimalPositions);
	public Integer getDigits();
	public void setDigits(Integer digits);
	public Integer getGenericKeyCount();
	public void setGenericKeyCount(Integer genericKeyCount);
	public String getInternalName();
	public void setInternalName(String internalName);
	public Integer getLength();
	public void setLength(Integer length);
	public Integer getMaximumKeyLength();
	public void setMaximumKeyLength(Integer maximumKeyLength);
	/**
	 * This returns a Boolean object under an is-prefixed name and pairs with setIsVariableLength.
	 */
	public Boolean isVariableLength();
	public void setIsVariableLength(Boolean variableLength);
}
