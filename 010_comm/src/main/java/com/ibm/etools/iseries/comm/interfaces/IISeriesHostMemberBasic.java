package com.ibm.etools.iseries.comm.interfaces;

/**
 * A member with its creation and change dates.
 */
public interface IISeriesHostMemberBasic extends IISeriesHostMemberBrief, IISeriesHostObjectBasic
{
}
