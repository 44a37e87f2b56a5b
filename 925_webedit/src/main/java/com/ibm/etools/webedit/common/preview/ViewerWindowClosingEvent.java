/*
 * Viewer event with a cancelClose flag for a closing window.
 */
package com.ibm.etools.webedit.common.preview;

public class ViewerWindowClosingEvent extends ViewerEvent{

	public boolean cancelClose;

	public ViewerWindowClosingEvent()
	{
		super();
	}
}
