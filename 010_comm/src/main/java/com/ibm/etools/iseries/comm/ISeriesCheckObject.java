package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ObjectDescription;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;

import java.util.Date;

/**
 * Finds an object on the host by its name and type in the first of several libraries that holds
 * it, with its description (the host's Retrieve Object Description).
 */
public class ISeriesCheckObject extends ISeriesAbstractHostAPIProcessor
{
	public ISeriesCheckObject(AS400 system)
	{
		super(system);
	}

	/**
	 * The object in the first of the libraries that holds it, created by the processor's object
	 * factory (basic by default) and filled with its attribute, text, dates and size; null when no
	 * library holds it.
	 * @param type the object type with its '*', e.g. *PGM
	 */
	public IISeriesHostObjectNameOnly findObject(String[] libraries, String name, String type) throws Exception
	{
		String typeNoStar = type.startsWith("*") ? type.substring(1) : type;
		for (int i = 0; i < libraries.length && !isCancelled(); i++)
		{
			ObjectDescription description = new ObjectDescription(getSystem(), libraries[i], name, typeNoStar);
			if (!description.exists())
				continue;
			String attribute = (String) description.getValue(ObjectDescription.EXTENDED_ATTRIBUTE);
			IISeriesHostObjectNameOnly obj = getObjectFactory().createObject(type, attribute);
			obj.setName(name);
			obj.setLibrary(libraries[i]);
			int infoLevel = determineInfoLevel(obj);
			if (infoLevel >= INFOLEVEL_BRIEF)
			{
				IISeriesHostObjectBrief brief = (IISeriesHostObjectBrief) obj;
				brief.setType(type);
				brief.setSubType(attribute);
				brief.setDescription((String) description.getValue(ObjectDescription.TEXT_DESCRIPTION));
			}
			if (infoLevel >= INFOLEVEL_BASIC)
			{
				IISeriesHostObjectBasic basic = (IISeriesHostObjectBasic) obj;
				basic.setDateCreated((Date) description.getValue(ObjectDescription.CREATION_DATE));
				basic.setDateModified((Date) description.getValue(ObjectDescription.LAST_CHANGED_DATE));
				Object size = description.getValue(ObjectDescription.OBJECT_SIZE);
				basic.setSize(size == null ? 0 : ((Number) size).longValue());
			}
			return obj;
		}
		return null;
	}
}
