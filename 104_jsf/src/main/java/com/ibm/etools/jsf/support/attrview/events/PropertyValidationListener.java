/*
 * Single callback that receives a validation event when a part's value changes.
 */
package com.ibm.etools.jsf.support.attrview.events;

import java.util.EventListener;

public interface PropertyValidationListener extends EventListener{
	public void valueChanged(PropertyValidationEvent event);
}
