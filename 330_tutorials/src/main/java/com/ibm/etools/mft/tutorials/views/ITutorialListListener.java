/*
 * Callback a listener implements to have its shown tutorial steps refreshed.
 */
package com.ibm.etools.mft.tutorials.views;

public interface ITutorialListListener {
	
	public void refreshTutorialSteps();

}
