/*
 * Callback contract for filling a given parent composite with client controls.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import org.eclipse.swt.widgets.Composite;

public interface CreateClientHandler {

	void createClient(Composite parent);
}
