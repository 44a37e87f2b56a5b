package com.ibm.etools.iseries.comm.interfaces;

/** An edit mask made of an edit code for a numeric field. */
public interface IISeriesEditMask
{
	public String getEditMask();
	public void setEditMask(String editMask);
	public int getReceiverLength();
	public void setReceiverLength(int receiverLength);
	public char getZeroBalanceFillCharacter();
	public void setZeroBalanceFillCharacter(char zeroBalanceFillCharacter);

	public int getLength();
	public void setLength(int length);
	/** The zero balance fill character (as getZeroBalanceFillCharacter). */
	public char getFillCharacter();
	public void setFillCharacter(char fillCharacter);
}
