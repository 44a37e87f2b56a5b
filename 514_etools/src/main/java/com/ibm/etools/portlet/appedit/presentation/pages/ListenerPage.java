/*
 * Contract for editor pages that can be asked to remove their listeners.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

public interface ListenerPage {

	void removeListeners();
	
}
