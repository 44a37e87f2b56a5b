/*
 * Holds one registered auto-open entry: the tab to open, the facets a new project must all have, a
 * priority for breaking ties, and a flag that stops opening when this entry wins.
 */
package com.ibm.etools.miniwelcome.autoopen.internal;

import java.util.List;

public class ProjectCreationAutoOpen {
	
	private String defaultTab;
	private List<String> facets;
	private int priority;
	private boolean isDisable = false;
	
	public String getDefaultTab() {
		return defaultTab;
	}
	public void setDefaultTab(String defaultTab) {
		this.defaultTab = defaultTab;
	}
	
	public List<String> getFacets() {
		return facets;
	}
	public void setFacets(List<String> facets) {
		this.facets = facets;
	}
	
	public int getPriority() {
		return priority;
	}
	public void setPriority(int defaultPriority) {
		this.priority = defaultPriority;
	}
	
	public boolean isDisable() {
		return isDisable;
	}
	public void setDisable(boolean isDisable) {
		this.isDisable = isDisable;
	}
}
