package com.ibm.etools.iseries.comm.interfaces;

/** An edit mask made of an edit code for a numeric field. */
public interface IISeriesEditMask
{
	public byte[] getEditMask();
	public void setEditMask(byte[] editMask);
	public int getReceiverLength();
	public void setReceiverLength(int receiverLength);
	public char getZeroBalanceFillCharacter();
	public void setZeroBalanceFillCharacter(char zeroBalanceFillCharacter);
}
