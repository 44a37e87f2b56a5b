/*
 * Presents one entry of a pattern list, reading its id, display name and value straight from the
 * captured model on every call. It keeps the owning list wrapper so callers can navigate from an
 * item back to its list.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternList;
import com.ibm.etools.patterns.api.PatternListItem;
import com.ibm.patterns.capture.PatternListItemType;

public class PatternListItemImpl implements PatternListItem
{
	private PatternListItemType patternListItem;
	private PatternList patternList;

	public PatternListItemImpl(PatternListItemType patternListItem, PatternList patternList)
	{
		this.patternListItem = patternListItem;
		this.patternList = patternList;
	}

	public String getListItemId() 
	{
		return this.patternListItem.getListItemId();
	}

	public PatternList getList() 
	{
		return this.patternList;
	}
	
	public String getDisplayName()
	{
		return this.patternListItem.getDisplayName();
	}

	public String getValue() 
	{
		return this.patternListItem.getValue();
	}

}
