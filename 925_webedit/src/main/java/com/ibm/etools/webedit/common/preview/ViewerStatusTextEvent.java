/*
 * Viewer event carrying a new status text string.
 */
package com.ibm.etools.webedit.common.preview;

public class ViewerStatusTextEvent extends ViewerEvent{

	public String statusText;

	public ViewerStatusTextEvent()
	{
		super();
	}
}
