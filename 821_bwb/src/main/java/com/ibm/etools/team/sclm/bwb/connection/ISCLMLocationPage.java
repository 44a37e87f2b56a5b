package com.ibm.etools.team.sclm.bwb.connection;

import com.ibm.etools.team.sclm.bwb.pages.SCLMPage;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The wizard page of a transport where the user enters the SCLM location (and a project filter).
 */
public abstract class ISCLMLocationPage extends SCLMPage {

	/** Whether the filter field may be edited. */
	protected boolean enableFilterEntry;

	public ISCLMLocationPage(String pageName, String title, ImageDescriptor titleImage, boolean enableFilterEntry) {
		super(pageName, title, titleImage);
		this.enableFilterEntry = enableFilterEntry;
	}

	/** Stores what was entered; false when it is not valid. */
	public abstract boolean finish();

	/** Whether the entries changed since the page was last finished. */
	public abstract boolean isModified();

	public abstract void setModified(boolean modified);

	/** The location entered. */
	public abstract ISCLMLocation getLocation();

	/** The project filter entered. */
	public abstract String getFilter();

	/** The location the page is held to; null when the user may pick any. */
	protected ISCLMLocation lockedLocation;

	/** Holds the page to the given location: the user may not change it. */
	public void lockLocation(ISCLMLocation location) {
		lockedLocation = location;
		lockLocation();
	}

	/** Stops the user changing the location; the connector's page disables its fields. */
	public void lockLocation() {
	}
}
