/*
 * Describes demo control A with a fixed title and description. It is enabled for any model and
 * creates its DemoControlProviderA on first request, returning that same instance on every later
 * call.
 */
package com.ibm.etools.slickui.internal.demo;

import com.ibm.etools.slickui.SlickControlDescriptor;
import com.ibm.etools.slickui.SlickControlProvider;

/**
 * This class provides the Descriptor for the DemoControlDescriptor test
 */
public class DemoControlDescriptorA extends SlickControlDescriptor {
	
	SlickControlProvider provider;
	/**
	 * Constructor
	 */
	public DemoControlDescriptorA() {
		super();
	}

	/**
	 * @see com.ibm.etools.slickui.SlickControlDescriptor#getControlProvider()
	 */
	public SlickControlProvider getControlProvider() {
		// Lazy creation means one provider per descriptor, so its cached model and checkbox
		// survive repeated lookups.
		if (provider == null) {
			provider = new DemoControlProviderA();
		}
		return provider;
	}

	/**
	 * @see com.ibm.etools.slickui.SlickControlDescriptor#getDescription()
	 */
	public String getDescription() {
		return "Control A shows off validation control.  Play with the model validation controls to see it in action.";
	}

	/**
	 * @see com.ibm.etools.slickui.SlickControlDescriptor#getTitle()
	 */
	public String getTitle() {
		return "Control A";
	}

	/**
	 * @see com.ibm.etools.slickui.SlickControlDescriptor#isEnabled(java.lang.Object)
	 */
	public boolean isEnabled(Object model) {
		// Returns true whatever the model is, null included.
		return true;
	}

}
