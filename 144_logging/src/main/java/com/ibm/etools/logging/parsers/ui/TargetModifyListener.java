/*
 * Callback that receives the SWT ModifyEvent when a list is modified.
 */
package com.ibm.etools.logging.parsers.ui;

import org.eclipse.swt.events.ModifyEvent;

public interface TargetModifyListener {
	public void listModified(ModifyEvent e);
}
