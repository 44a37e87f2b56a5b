/*
 * Holds one key field of a keyed file's record format. name and descending are primitives or a
 * plain String, while most other attributes use wrapper types (Byte, Integer, Boolean) that stay
 * null until set. A caller must check those for null before unboxing them, since auto-unboxing a
 * null throws NullPointerException.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * A key field of a record format of a keyed database file.
 */
public class ISeriesHostKeyField implements IISeriesHostKeyField
{
	private String name;
	private boolean descending;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isDescending()
	{
		return descending;
	}

	public void setDescending(boolean descending)
	{
		this.descending = descending;
	}

	private String alternateName;
	private Byte attributes;
	private char dataType;
	private Integer decimalPositions;
	private Integer digits;
	private Integer genericKeyCount;
	private String internalName;
	private Integer length;
	private Integer maximumKeyLength;

	public String getAlternateName()
	{
		return alternateName;
	}

	public void setAlternateName(String alternateName)
	{
		this.alternateName = alternateName;
	}

	public Byte getAttributes()
	{
		return attributes;
	}

	public void setAttributes(Byte attributes)
	{
		this.attributes = attributes;
	}

	public char getDataType()
	{
		return dataType;
	}

	public void setDataType(char dataType)
	{
		this.dataType = dataType;
	}

	public Integer getDecimalPositions()
	{
		return decimalPositions;
	}

	public void setDecimalPositions(Integer decimalPositions)
	{
		this.decimalPositions = decimalPositions;
	}

	public Integer getDigits()
	{
		return digits;
	}

	public void setDigits(Integer digits)
	{
		this.digits = digits;
	}

	public Integer getGenericKeyCount()
	{
		return genericKeyCount;
	}

	public void setGenericKeyCount(Integer genericKeyCount)
	{
		this.genericKeyCount = genericKeyCount;
	}

	public String getInternalName()
	{
		return internalName;
	}

	public void setInternalName(String internalName)
	{
		this.internalName = internalName;
	}

	public Integer getLength()
	{
		return length;
	}

	public void setLength(Integer length)
	{
		this.length = length;
	}

	public Integer getMaximumKeyLength()
	{
		return maximumKeyLength;
	}

	public void setMaximumKeyLength(Integer maximumKeyLength)
	{
		this.maximumKeyLength = maximumKeyLength;
	}
	private Boolean variableLength;

	/**
	 * Returns a Boolean, not a boolean, so code such as if (key.isVariableLength()) throws
	 * NullPointerException when setIsVariableLength was never called.
	 */
	public Boolean isVariableLength()
	{
		return variableLength;
	}

	public void setIsVariableLength(Boolean variableLength)
	{
		this.variableLength = variableLength;
	}
}
