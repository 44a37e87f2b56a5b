/*
 * Viewer event carrying a target URL and a public cancel flag.
 */
package com.ibm.etools.webedit.common.preview;

public class ViewerBeforeNavigateEvent extends ViewerEvent{

	public String url;
	public boolean cancel;

	public ViewerBeforeNavigateEvent()
	{
		super();
	}
}
