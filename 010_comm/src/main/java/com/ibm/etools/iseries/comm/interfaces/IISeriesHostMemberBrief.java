package com.ibm.etools.iseries.comm.interfaces;

/**
 * A member with its type (source type, e.g. RPGLE), text and status.
 */
public interface IISeriesHostMemberBrief extends IISeriesHostMemberNameOnly, IISeriesHostObjectBrief
{
}
