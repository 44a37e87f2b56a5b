/*
 * Holds an edit description as plain fields. Each setter stores its argument unchanged and the
 * matching getter returns it, with no checks, conversion or links between attributes. Nothing is
 * filled in at construction, so a caller must set every attribute it later reads. No method is
 * synchronized, so filling an instance on one thread and reading it on another needs outside
 * coordination.
 */
package com.ibm.etools.iseries.comm.interfaces;

/** A user-defined edit description (edit codes 5 to 9). */
public class ISeriesEditDescription implements IISeriesEditDescription
{

	/**
	 * Char fields start as the char value 0 until set, so an unset number, decimal point or fill
	 * character is not a blank.
	 */
	private char number;
	/**
	 * String fields start as null, so a getter returns null for any mask or text never set, and
	 * callers must handle that.
	 */
	private String integerMask;
	private char decimalPointCharacter;
	private String fractionMask;
	private char fillCharacter;
	/**
	 * This is false until set, so a fresh instance reports that zero values are not edited.
	 */
	private boolean editZeroValues;
	private String negativeStatusCharacters;
	private String positiveStatusCharacters;
	private String leftConstantCharacters;
	private String rightConstantCharacters;
	private String description;
	private String floatingString;

	public char getNumber()
	{
		return number;
	}

	/**
	 * Any char is accepted here, with no range check against the edit codes 5 to 9 the type
	 * documents.
	 */
	public void setNumber(char number)
	{
		this.number = number;
	}

	public String getIntegerMask()
	{
		return integerMask;
	}

	/**
	 * The mask is stored as given, so a null or empty mask is accepted and returned unchanged.
	 */
	public void setIntegerMask(String integerMask)
	{
		this.integerMask = integerMask;
	}

	public char getDecimalPointCharacter()
	{
		return decimalPointCharacter;
	}

	public void setDecimalPointCharacter(char decimalPointCharacter)
	{
		this.decimalPointCharacter = decimalPointCharacter;
	}

	public String getFractionMask()
	{
		return fractionMask;
	}

	public void setFractionMask(String fractionMask)
	{
		this.fractionMask = fractionMask;
	}

	public char getFillCharacter()
	{
		return fillCharacter;
	}

	public void setFillCharacter(char fillCharacter)
	{
		this.fillCharacter = fillCharacter;
	}

	public boolean isEditZeroValues()
	{
		return editZeroValues;
	}

	/**
	 * This only records the flag. Nothing in this class applies it to a value.
	 */
	public void setEditZeroValues(boolean editZeroValues)
	{
		this.editZeroValues = editZeroValues;
	}

	public String getNegativeStatusCharacters()
	{
		return negativeStatusCharacters;
	}

	public void setNegativeStatusCharacters(String negativeStatusCharacters)
	{
		this.negativeStatusCharacters = negativeStatusCharacters;
	}

	public String getPositiveStatusCharacters()
	{
		return positiveStatusCharacters;
	}

	public void setPositiveStatusCharacters(String positiveStatusCharacters)
	{
		this.positiveStatusCharacters = positiveStatusCharacters;
	}

	public String getLeftConstantCharacters()
	{
		return leftConstantCharacters;
	}

	public void setLeftConstantCharacters(String leftConstantCharacters)
	{
		this.leftConstantCharacters = leftConstantCharacters;
	}

	public String getRightConstantCharacters()
	{
		return rightConstantCharacters;
	}

	public void setRightConstantCharacters(String rightConstantCharacters)
	{
		this.rightConstantCharacters = rightConstantCharacters;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getFloatingString()
	{
		return floatingString;
	}

	/**
	 * Like every other setter, this overwrites the previous value with no check, including with
	 * null.
	 */
	public void setFloatingString(String floatingString)
	{
		this.floatingString = floatingString;
	}
}
