package com.ibm.etools.sca.internal.ui.controls.common.emf.data;

import org.eclipse.swt.events.ModifyListener;

/**
 * A DataObject is an object that can manipulate something in the model using a
 * String name. Examples would be model attributes, Wsdl Qnames, lists etc.
 * Detailed and extra features could be added as required.
 */
public interface DataObject {
	/**
	 * Returns the model value as a string; an absent value comes back as "" rather than null.
	 */
	public String getData();

	public void setData(String val);

	/**
	 * True only when the attribute is explicitly set on the model object, not merely defaulted.
	 */
	public boolean isValueSet();

	/**
	 * Listeners are called after each successful set, with a null event.
	 */
	public void addModifyListener(ModifyListener listener);

}
