package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.pcmlmodel.PcmlElement;

import java.util.Vector;

/**
 * Representation of a parameter of a PCMl element along with all of its parent. This is used to find
 * a unique field within the parms list.
 */
public class WebIntPCMLParam
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

	protected PcmlElement pcmlParam = null;
	protected Vector ancestors = null;

	public WebIntPCMLParam(PcmlElement param, Vector ancestorList)
	{
		pcmlParam = param;
		ancestors = ancestorList;
	}

	public PcmlElement getPCMLParam()
	{
		return pcmlParam;
	}

	public Vector getAncestors()
	{
		return ancestors;
	}

	/**
	 * Equal when the elements match and both ancestor lists are null or match element by element
	 * in order.
	 */
	public boolean equals(WebIntPCMLParam wtPcmlParam)
	{
		boolean bRC = false;

		PcmlElement pcmlParam1 = wtPcmlParam.pcmlParam;
		if( pcmlParam.equals(pcmlParam1))
		{
			// One null and one non-null ancestor list count as unequal.
			if( ancestors == null && wtPcmlParam.getAncestors() == null)// both are null
				bRC = true;
			else if( ancestors != null && wtPcmlParam.getAncestors() != null && ancestors.size() == wtPcmlParam.getAncestors().size())
			{
				for(int i=0; i<ancestors.size(); i++)
				{
					PcmlElement p1 = (PcmlElement )ancestors.get(i);
					PcmlElement p2 = ( PcmlElement)wtPcmlParam.getAncestors().get(i);
					if( !p1.equals(p2))
						return false;
				}
				bRC = true;
			}
		}
		return bRC;
	}
}
