/*
 * Viewer event reporting a command ID and whether that command is enabled.
 */
package com.ibm.etools.webedit.common.preview;

public class ViewerCommandStateEvent extends ViewerEvent{

	public String commandID;
	public boolean enable;

	public ViewerCommandStateEvent()
	{
		super();
	}
}
