/*
 * Declares an EMF adapter that holds PortletItemStateChangeListeners, which can be added and
 * removed.
 */
package com.ibm.etools.portlet.event.internal.adapter;

import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import org.eclipse.emf.common.notify.Adapter;

public interface EventAdapter  extends Adapter {
	public void addListener(PortletItemStateChangeListener obj);
	public void removeListener(PortletItemStateChangeListener obj);
}
