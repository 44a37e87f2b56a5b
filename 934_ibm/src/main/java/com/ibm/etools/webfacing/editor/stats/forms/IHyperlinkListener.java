package com.ibm.etools.webfacing.editor.stats.forms;

import org.eclipse.swt.widgets.Control;

/**
 * Hyperlink Listener.
 * A tag interface that is used by the hyperlink handler for distributing events. A client wishing to listen
 * for hyperlink handler events must implement this interface.
 * <li><code>linkEntered</code>
 * <li><code>linkExited</code>
 * <li><code>linkActivated</code>
 */
public interface IHyperlinkListener {

	/**
	 * Called when the link is clicked, with the link control as the argument.
	 */
	public void linkActivated(Control linkLabel);

	/**
	 * Called as the pointer moves onto the link.
	 */
	public void linkEntered(Control linkLabel);

	public void linkExited(Control linkLabel);

}
