package com.ibm.etools.systems.core;

/**
 * The criteria a remote object is matched by: its subsystem factory id, type category, name
 * pattern, type, subtype and sub-subtype, as the object's remote element adapter gives them;
 * a null criterion matches anything.
 */
public class SystemRemoteObjectMatcher
{
	protected String ssfId, category, nameFilter, type, subtype, subsubtype;

	public SystemRemoteObjectMatcher(String ssfId, String category, String nameFilter, String type, String subtype, String subsubtype)
	{
		this.ssfId = ssfId;
		this.category = category;
		this.nameFilter = nameFilter;
		this.type = type;
		this.subtype = subtype;
		this.subsubtype = subsubtype;
	}
}
