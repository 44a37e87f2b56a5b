/*
 * Wraps a captured pattern list, which has an id, a display name and a system-list flag, plus two
 * separate item collections: the ordinary items and the system items. Each collection is read from
 * its own model element, wrapped on first request, and cached in its own array. Every item wrapper
 * is given this list as its owner.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternList;
import com.ibm.etools.patterns.api.PatternListItem;
import com.ibm.patterns.capture.PatternListItemType;
import com.ibm.patterns.capture.PatternListType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class PatternListImpl implements PatternList
{
	private PatternListType patternListType;
	private PatternListItem[] listItems;
	private PatternListItem[] systemListItems;

	public PatternListImpl(PatternListType patternListType) 
	{
		this.patternListType = patternListType;
	}
	
	public String getListId() 
	{
		return this.patternListType.getListId();
	}

	public String getDisplayName() 
	{
		return this.patternListType.getDisplayName();
	}
	
	public boolean isSystemList()
	{
		return this.patternListType.isSystemList();
	}

	public PatternListItem[] getListItems()
	{
		if (listItems == null)
		{
			// This local list shadows the field of the same name. The field is assigned after the
			// loop, and the return statement below reads the field.
			List<PatternListItem> listItems = new ArrayList<PatternListItem>();
			EList<?> patternListItemTypes = this.patternListType.getPatternListItems().getPatternListItem();
			for (int i=0; i<patternListItemTypes.size(); i++)
			{
				PatternListItemType next = (PatternListItemType) patternListItemTypes.get(i);
				PatternListItem listItem = new PatternListItemImpl(next, this);
				listItems.add(listItem);
			}
			
			this.listItems = listItems.toArray(new PatternListItem[0]);
		}
		
		return listItems;
	}

	public PatternListItem[] getSystemListItems() 
	{
		if (systemListItems == null)
		{
			List<PatternListItem> listItems = new ArrayList<PatternListItem>();

			// System items use the same item wrapper type but come from a different model
			// container, so the two arrays never share instances.
			EList<?> patternListItems = this.patternListType.getSystemListItems().getPatternListItem();
			for (int i=0; i<patternListItems.size(); i++)
			{
				PatternListItemType next = (PatternListItemType) patternListItems.get(i);
				PatternListItem listItem = new PatternListItemImpl(next, this);
				listItems.add(listItem);
			}
			
			systemListItems = listItems.toArray(new PatternListItem[0]);
		}
		
		return systemListItems;
	}

}
