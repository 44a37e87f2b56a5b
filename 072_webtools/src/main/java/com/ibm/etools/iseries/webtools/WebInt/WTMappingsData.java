/*
 * Keeps an ordered list of WTMapping pairs of field and parameter, plus a program name. Lookups
 * scan the list in insertion order and stop at the first match: whether a field or parm is mapped,
 * which fields a parm maps to, and which parm a field, named within a page, maps to.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Iterator;
import java.util.Vector;

public class WTMappingsData {
	
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";
	private Vector wtMappings = new Vector();
	/**
	 * Starts empty, so getProgramName returns "" until setProgramName is called.
	 */
	private String _strPgmName = "";
	public void addMapping(WTMapping wtMapping)
	{
		wtMappings.add(wtMapping);
	}
	public void removeMapping(int index)
	{
		wtMappings.remove(index);
	}
	public void removeMapping(WTMapping wtMapping)
	{
		wtMappings.remove(wtMapping);
	}
	public void resetMapping()
	{
		wtMappings.removeAllElements();
	}
	public WTMapping getMapping(int index)
	{
		// An index at or past the end returns null, while a negative index goes to Vector, which
		// throws ArrayIndexOutOfBoundsException.
		if (index < wtMappings.size())
		{
			return (WTMapping)wtMappings.elementAt(index);
		}
		return null;
	}
	public Iterator getMappings() {
		
		return wtMappings.iterator();
	}
	public int getMappingCount() {
		return wtMappings.size();
	}

	
	public boolean isFieldMapped(WTField wtField) {
		boolean ret = false;
		Iterator it = getMappings();
		while( it.hasNext())
		{
			WTMapping m =  (WTMapping)it.next();
			// Fields are matched with equals, unlike isParmMappedInPage, which compares the parm
			// by reference.
			if (m.getField().equals(wtField))
			{
				ret = true;
				break;
			}
		}
		return ret;
	}
	public boolean isParmMapped(WTParm wtParm) {
		boolean ret = false;
		Iterator it = getMappings();
		while( it.hasNext())
		{
			WTMapping m =  (WTMapping)it.next();
			if (m.getParm().equals(wtParm))
			{
				ret = true;
				break;
			}
		}
		return ret;
	}
	public boolean isParmMappedInPage(WTParm wtParm, String pageName) 
	{
		boolean ret = false;
		Iterator it = getMappings();
		while( it.hasNext())
		{
			WTMapping m =  (WTMapping)it.next();
			// The parm is compared by identity and the field's page name by exact string equality.
			if ((m.getParm() == wtParm) && (m.getField().getPageName().compareTo(pageName) == 0))
			{
				ret = true;
				break;
			}
		}
		return ret;
	}
	/**
	 * Collects every field mapped to wtParm in insertion order, keeping duplicates; the array is
	 * empty when nothing matches.
	 */
	public WTField[] parmMappedFields(WTParm wtParm) 
	{
		Vector v = new Vector();
		Iterator it = getMappings();
		while( it.hasNext())
		{
			WTMapping m =  (WTMapping)it.next();
			if (m.getParm().equals(wtParm))
			{
				v.add(m.getField());
			}
		}
		WTField[] ret = new WTField[v.size()];
		for (int i = 0; i < v.size(); i++ ) 
		{
			ret[i] = (WTField)v.elementAt(i);
		}
		return ret;
	}

	public boolean isFieldMapped(String fieldId, String pageName) {
		boolean ret = false;
		Iterator it = getMappings();
		while( it.hasNext())
		{
			WTMapping m =  (WTMapping)it.next();
			// Both the field name and the page name must match exactly.
			if ((m.getField().getFieldName().compareTo(fieldId) == 0) && 
			   (m.getField().getPageName().compareTo(pageName) == 0))
			{
				ret = true;
				break;
			}
		}
		return ret;
	}
	public WTParm fieldMappedParm(String fieldId, String pageName) {
		WTParm ret = null;
		Iterator it = getMappings();
		while( it.hasNext())
		{
			WTMapping m =  (WTMapping)it.next();
			if ((m.getField().getFieldName().compareTo(fieldId) == 0) && 
					(m.getField().getPageName().compareTo(pageName) == 0))
			{
				ret = m.getParm();
				break;
			}
		}

		// This is the parm of the first matching mapping, or null when none matches.
		return ret;
	}
	public void setProgramName(String name)
	{
		_strPgmName = name;
	}
	public String getProgramName()
	{
		return _strPgmName;
	}

}
