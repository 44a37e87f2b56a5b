/*
 * Converts a field usage to and from its one-character source text. Trimmed text of any other
 * length yields the default usage, and a null usage is written as a single blank.
 */
package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.Usage;

public class FieldUsageStringConvertor implements StringConvertor
{

	public Object createFromString(String text)
	{
		String usage = text.trim();
		if (1 == usage.length())
			return Usage.get(usage.charAt(0));
		return Usage.DEFAULT_LITERAL;
	}

	public String convertToString(Object obj)
	{
		if (obj == null)
			return " "; //$NON-NLS-1$
		return ((Usage)obj).getName().substring(0,1);
	}

}
