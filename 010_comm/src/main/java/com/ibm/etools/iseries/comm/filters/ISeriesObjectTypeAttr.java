package com.ibm.etools.iseries.comm.filters;

/** One OBJTYPE entry of an object filter: an object type and its attribute ("*" for any). */
public class ISeriesObjectTypeAttr
{
	private final String type;
	private final String attr;

	public ISeriesObjectTypeAttr(String type, String attr)
	{
		this.type = type;
		this.attr = attr;
	}

	public String getType()
	{
		return type;
	}

	public String getAttr()
	{
		return attr;
	}

	/** The object type (as getType). */
	public String getObjectType()
	{
		return type;
	}

	/** The object attribute, "*" for any (as getAttr). */
	public String getObjectAttr()
	{
		return attr;
	}

	public String toString()
	{
		return "*".equals(attr) ? type : type + ":" + attr; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
