/*
 * The contract a dynamically read-only editor offers its decorator: it gets and sets the enabled
 * state, toggles the widget apart from that state, reads raw widget text, stores a value and
 * notifies model observers.
 */
package com.ibm.etools.mft.flow.xproperties;

public interface IDynamicReadOnlyPropertyEditor extends IPropertyValueObserver {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
	
	public boolean isEnabled();
	public void setEnabled(boolean enabled);
	public void setWidgetEnabled(boolean enabled);
	public Object getWidgetValue();
	public void setDefaultEnabled(boolean defaultEnabled) ;
	public void setPropertyValue(Object value);
	public void notifyModelObservers();

}
