package com.ibm.etools.portlet.cooperative.internal.adapter;

import org.eclipse.emf.common.notify.Adapter;

import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

/**
 * The adapter C2aAdapterFactory puts on a portlet's WSDL location setting (a concrete portlet's
 * config parameter, a standard portlet's preference): it tells its listeners when the setting
 * changes.
 */
public interface C2aAdapter extends Adapter {

	void addListener(PortletItemStateChangeListener listener);

	void removeListener(PortletItemStateChangeListener listener);

	/** Whether no listener is left. */
	boolean hasNoListener();
}
