/*
 * Callback contract for hyperlink controls, notified on enter, exit and activation with the
 * control concerned.
 */
package com.ibm.etools.rdbedit.internal.editors.utilities;

import org.eclipse.swt.widgets.Control;

public interface IHyperlinkListener {
	
	public void linkEntered(Control clickedOn);
	public void linkExited(Control clickedOn);
	public void linkActivated(Control clickedOn);

}
