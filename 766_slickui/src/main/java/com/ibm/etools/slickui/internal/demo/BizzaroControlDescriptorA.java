/*
 * Describes the Bizzaro demo entry with a fixed title and description. It reports itself enabled
 * for every model and hands out one BizzaroControlProviderA, which it creates on the first request
 * and reuses afterward.
 */
package com.ibm.etools.slickui.internal.demo;

import com.ibm.etools.slickui.SlickControlDescriptor;
import com.ibm.etools.slickui.SlickControlProvider;

/**
 * This class provides the Descriptor for the BizzaroControlDescriptor test
 */
public class BizzaroControlDescriptorA extends SlickControlDescriptor {
	BizzaroControlProviderA bizzaroProvider;
	public BizzaroControlDescriptorA() {
		super();
	}

	/**
	 * @see com.ibm.etools.slickui.SlickControlDescriptor#getControlProvider()
	 */
	public SlickControlProvider getControlProvider() {
		// Created lazily so repeated calls return the same provider, keeping whatever state it
		// holds between calls.
		if (bizzaroProvider == null) {
			bizzaroProvider = new BizzaroControlProviderA();
		}
		return bizzaroProvider;
	}

	/**
	 * @see com.ibm.etools.slickui.SlickControlDescriptor#getDescription()
	 */
	public String getDescription() {
		return "BIZZARO!";
	}

	/**
	 * @see com.ibm.etools.slickui.SlickControlDescriptor#getTitle()
	 */
	public String getTitle() {
		return "BIZZARO";
	}

	/**
	 * @see com.ibm.etools.slickui.SlickControlDescriptor#isEnabled(java.lang.Object)
	 */
	public boolean isEnabled(Object model) {
		return true;
	}

}
