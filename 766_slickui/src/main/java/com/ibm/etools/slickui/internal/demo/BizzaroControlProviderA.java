/*
 * Demo provider that inherits the checkbox content and model handling of DemoControlProviderA and
 * changes only how the status is built from the cached data model.
 */
package com.ibm.etools.slickui.internal.demo;

import com.ibm.etools.slickui.internal.SlickUIActivator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BizzaroControlProviderA extends DemoControlProviderA {
	public BizzaroControlProviderA() {
		super();
	}
	/**
	 * @see com.ibm.etools.slickui.SlickControlProvider#getValidationState()
	 */
	public IStatus getValidationState() {
		if ((localDataModel != null) && !localDataModel.isValid()) {
			return new Status(IStatus.OK, SlickUIActivator.PLUGIN_ID, "Okey dokey");			
		}
		// Also reached while no model has been cached yet.
		return new Status(IStatus.ERROR, SlickUIActivator.PLUGIN_ID, "The \"" + DemoControlProviderA.CHECKBOX_TEXT + "\" checkbox must be checked! (Don't ask why...)");
	}
}
