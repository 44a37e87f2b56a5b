package com.ibm.etools.jsf.util;

import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.HashSet;

public class TargetType extends ComboDataType
{
	public TargetType ( DocumentUtil docUtil )
	{
		super(docUtil);
	}

	// Falls back to the given value when no display string is found.
	public String getDisplayString(String value)
	{
		String result = super.getDisplayString(value);
	    // Compared by reference, so only the shared NOT_FOUND_STRING instance counts as a miss; an
	    // equal string from elsewhere is returned as is.
	    if (result == NOT_FOUND_STRING)
	    {
	       return value;
	    }
	    return result;
	}

	// Falls back to the given display string when no value is found.
	public String getValueString(String displayString)
	{
		// Reverse lookup only applies when type is 2; any other type reports not found instead of
		// echoing the input.
		if(type != 2)
		   return NOT_FOUND_STRING;
		
		String result = super.getValueString(displayString);
		if (result == NOT_FOUND_STRING)
			return displayString;
		return result;
	}

	// Adds the document's own targets, then the standard frame targets.
	protected void initData() 
	{
	    initTable(-1);
		// Seeded with the four standard names so a document target with one of those names is
		// skipped and each appears only once.
		HashSet set = new HashSet();
		set.add("_blank");
		set.add("_self");
		set.add("_parent");
		set.add("_top");
		if (docUtil != null)
		{
			String [] targets = com.ibm.etools.webedit.utils.CollectionUtil.collectTargets(docUtil.getModel().getDocument()); // mended: the collector has no collectTargets()
		    if (targets != null)
		    {
				for (int index = 0; index < targets.length; index++)
				{
					// add returns false for a repeat, so duplicate document targets are listed
					// once.
					if(set.add(targets[index]))
						add(targets[index]);
				}
		    }
		}
		// Standard targets always go last, after the document's own.
		add(HTML40AttrValueMap.getDisplayString("target.blank"), "_blank");
		add(HTML40AttrValueMap.getDisplayString("target.self"), "_self");
		add(HTML40AttrValueMap.getDisplayString("target.parent"), "_parent");
		add(HTML40AttrValueMap.getDisplayString("target.top"), "_top");
	}
}
