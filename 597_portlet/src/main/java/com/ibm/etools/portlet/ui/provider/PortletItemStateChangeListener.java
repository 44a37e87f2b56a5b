package com.ibm.etools.portlet.ui.provider;

/**
 * Listener for tracking state changes of models with extended providers. See
 * {@link PortletItemContentProvider}, {@link PortletItemLabelProvider} and
 * {@link PortletItemLabelProvider#addStateChangeListener(Object, PortletItemStateChangeListener)} for more information.
 */
public interface PortletItemStateChangeListener
{
	/**
	 * Notify this model listener of a state change
	 */
	void stateChanged(Object changedModel);
}
