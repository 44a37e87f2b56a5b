package com.ibm.etools.mft.samples.pager.swt;

/**
 * A state of the pager's screen (message list, message text, options menu, standby): what entering
 * it shows and what the OK and back buttons do in it.
 */
public interface PagerState {

	/** Shows the state on the pager; called each time the pager enters it. */
	public void init();

	public void okPressed();

	public void backPressed();
}
