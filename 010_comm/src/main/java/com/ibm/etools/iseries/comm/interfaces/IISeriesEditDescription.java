/*
 * Declares one getter and one setter per attribute of an edit description. Implementations only
 * hold the values, so nothing here requires an order of calls or checks a value.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * A user-defined edit description (edit codes 5 to 9, QEDIT5..QEDIT9): its masks, characters
 * and constants, as the job cache keeps them.
 */
public interface IISeriesEditDescription
{

	/**
	 * The edit code number is held as a single character, not an int, so callers compare it with
	 * characters such as '5'.
	 */
	public char getNumber();
	public void setNumber(char number);
	public String getIntegerMask();
	public void setIntegerMask(String integerMask);
	public char getDecimalPointCharacter();
	public void setDecimalPointCharacter(char decimalPointCharacter);
	public String getFractionMask();
	public void setFractionMask(String fractionMask);
	public char getFillCharacter();
	public void setFillCharacter(char fillCharacter);
	/**
	 * This boolean flag uses an is-prefixed getter, unlike the get-prefixed getters of the other
	 * attributes.
	 */
	public boolean isEditZeroValues();
	public void setEditZeroValues(boolean editZeroValues);
	public String getNegativeStatusCharacters();
	public void setNegativeStatusCharacters(String negativeStatusCharacters);
	public String getPositiveStatusCharacters();
	public void setPositiveStatusCharacters(String positiveStatusCharacters);
	public String getLeftConstantCharacters();
	public void setLeftConstantCharacters(String leftConstantCharacters);
	public String getRightConstantCharacters();
	public void setRightConstantCharacters(String rightConstantCharacters);
	public String getDescription();
	public void setDescription(String description);
	public String getFloatingString();
	public void setFloatingString(String floatingString);
}
