package com.ibm.etools.siteedit.site.edit;

/**
 * singleton tracking the part whose label is being edited
 */
public class LabelEditMonitor {
	private static LabelEditMonitor instance = null;

	private SiteDirectEditableEditPart current;

	/**
	 * @return the singleton instance
	 */
	public static LabelEditMonitor getInstance() {
		// The instance is created lazily without synchronization, so it assumes access from the UI
		// thread only.
		if (instance == null) {
			instance = new LabelEditMonitor();
		}
		return instance;
	}
	
	/**
	 * call this method to reset the page editor
	 */
	public void resetPageEdit() {
		// All three reset methods clear the same single field, so any one of them ends whichever
		// edit is current.
		current = null;
	}
	
	public void resetLinkEdit() {
		current = null;
	}
	
	/**
	 * @return the current editor part
	 */
	public SiteDirectEditableEditPart getCurrent() {
		return current;
	}
	
	/**
	 * set the current 
	 * @param part
	 */
	public void setCurrent(SiteDirectEditableEditPart part) {
		this.current = part;
	}
	
	public void resetEdit() {
		current = null;
	}
}
