package com.ibm.etools.iseries.comm.interfaces;

/**
 * A host object with its type, attribute (subtype), text and information status (' ', or e.g. 'A' not authorized, 'L' locked).
 */
public interface IISeriesHostObjectBrief extends IISeriesHostObjectNameOnly
{
	public void setType(String type);
	public String getType();

	public void setSubType(String subType);
	public String getSubType();

	public void setDescription(String description);
	public String getDescription();

	public void setInformationStatus(char informationStatus);
	public char getInformationStatus();
}
