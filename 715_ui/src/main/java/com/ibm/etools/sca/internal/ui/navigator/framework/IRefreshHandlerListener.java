/*
 * Callback through which a provider asks for an element to be refreshed.
 */
package com.ibm.etools.sca.internal.ui.navigator.framework;

public interface IRefreshHandlerListener {
	public void onRefresh(Object element);
}
