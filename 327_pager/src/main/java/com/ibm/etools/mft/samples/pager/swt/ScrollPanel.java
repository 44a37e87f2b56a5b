package com.ibm.etools.mft.samples.pager.swt;

import org.eclipse.swt.widgets.Control;

/**
 * A panel of the pager's screen that the up and down buttons scroll.
 */
public interface ScrollPanel {

	public Control getControl();

	public void scrollUp();

	public void scrollDown();
}
