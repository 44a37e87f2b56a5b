/*
 * Base viewer event with a type, a doit flag defaulting to true, detail, widget and raw event.
 */
package com.ibm.etools.webedit.common.preview;

import org.eclipse.swt.widgets.Widget;

public class ViewerEvent {

	public String type;

	public boolean doit = true;
	public int detail;
	public Widget widget;

	public Object rawEvent;

	public ViewerEvent()
	{
		super();
	}
}
