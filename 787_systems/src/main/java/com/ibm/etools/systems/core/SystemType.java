package com.ibm.etools.systems.core;

/**
 * A type of remote system (Local, Windows, AIX, ...): its name, as connections and subsystem
 * factories name it, and a description. The types are contributed to the extension point
 * com.ibm.etools.systems.core.systemtypes (see {@link SystemPlugin#getTheSystemTypes(boolean)}).
 */
public class SystemType implements Comparable
{
	private final String name;
	private final String description;

	public SystemType(String name, String description)
	{
		this.name = name;
		this.description = description;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public int compareTo(Object other)
	{
		return name.compareToIgnoreCase(((SystemType)other).name);
	}

	public boolean equals(Object other)
	{
		return other instanceof SystemType && name.equals(((SystemType)other).name);
	}

	public int hashCode()
	{
		return name.hashCode();
	}

	public String toString()
	{
		return name;
	}
}
