package com.ibm.etools.iseries.comm.interfaces;

/**
 * The edit mask the system makes of an edit code for a numeric field of a precision and decimal
 * positions: the mask bytes, the length of the edited result and the zero balance fill character.
 */
public class ISeriesEditMask implements IISeriesEditMask
{
	private String editMask;
	private int receiverLength;
	private char zeroBalanceFillCharacter;

	public String getEditMask()
	{
		return editMask;
	}

	public void setEditMask(String editMask)
	{
		this.editMask = editMask;
	}

	public int getReceiverLength()
	{
		return receiverLength;
	}

	public void setReceiverLength(int receiverLength)
	{
		this.receiverLength = receiverLength;
	}

	public char getZeroBalanceFillCharacter()
	{
		return zeroBalanceFillCharacter;
	}

	public void setZeroBalanceFillCharacter(char zeroBalanceFillCharacter)
	{
		this.zeroBalanceFillCharacter = zeroBalanceFillCharacter;
	}

	private int length;

	public int getLength()
	{
		return length;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public char getFillCharacter()
	{
		return zeroBalanceFillCharacter;
	}

	public void setFillCharacter(char fillCharacter)
	{
		this.zeroBalanceFillCharacter = fillCharacter;
	}
}
