/*
 * Single callback that receives a ViewerEvent or any of its subclasses.
 */
package com.ibm.etools.webedit.common.preview;

public interface ViewerEventListener {

	void handleEvent(ViewerEvent event);
}
