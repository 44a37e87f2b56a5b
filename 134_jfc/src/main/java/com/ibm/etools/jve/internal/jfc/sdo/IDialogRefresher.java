/*
 * Callback telling a listener that dialog state must be reloaded.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

public interface IDialogRefresher {

	void refreshRequired();
}
