/*
 * Describes one filter string by its hostname, path and pattern, with queries that compare two
 * filter strings by coverage, overlap and system.
 */
package com.ibm.etools.remote.project.common.filters;

public interface ILogicalFilterString {
	
	public String getFilterString();
	
	public String getHostname();
	
	public void setHostname(String name);
	
	public String getPath();
	
	public String getPattern();
	
	public void setPattern(String pattern);
	
	public boolean containsWildCard();
	
	public boolean includes(ILogicalFilterString compare);
	
	public boolean hasOverlap(ILogicalFilterString compare);
	
	public boolean includesSubDirectories();
	
	public boolean isOnSameSystem(ILogicalFilterString compare);
	
	public boolean isOnSameSubSystem(ILogicalFilterString compare);
	
	/**
	 * Redeclaring equals from Object only documents it; an implementation that overrides it should
	 * also override hashCode so hash-based collections stay consistent.
	 */
	public boolean equals(Object compare);
	
	public boolean equalsIgnorePattern(ILogicalFilterString compare);
	
}
