package com.ibm.etools.systems.application.visual.editor.listeners;

/**
 * Names the view filter a diagram changed to.
 */
public class ApplicationModelFilterChangeEvent
{
	private final String filterID;

	public ApplicationModelFilterChangeEvent(String filterID) {
		this.filterID = filterID;
	}

	public String getFilterID() {
		return filterID;
	}
}
