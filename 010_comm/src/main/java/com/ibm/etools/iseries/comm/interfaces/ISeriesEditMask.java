package com.ibm.etools.iseries.comm.interfaces;

/**
 * The edit mask the system makes of an edit code for a numeric field of a precision and decimal
 * positions: the mask bytes, the length of the edited result and the zero balance fill character.
 */
public class ISeriesEditMask implements IISeriesEditMask
{
	private byte[] editMask;
	private int receiverLength;
	private char zeroBalanceFillCharacter;

	public byte[] getEditMask()
	{
		return editMask;
	}

	public void setEditMask(byte[] editMask)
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
}
