package com.ibm.etools.sca.internal.ws.ui.extensibility;

import java.util.ArrayList;
import java.util.List;

/**
 * The class SCAWSDLURLExtensibilityElementFactoryRegistry is a registry 
 * that helps with internal workings of SCAWSDLURLExtensibilityElementFactory.
 * 
 */
public class SCAWSDLURLExtensibilityElementFactoryRegistry {

	/**
	 * Kept in the order the extension elements were read, and the same descriptor can be added
	 * more than once.
	 */
	private List<SCAWSDLURLExtensibilityDescriptor> descriptorList = new ArrayList<SCAWSDLURLExtensibilityDescriptor>();
	
	/**
	 * 
	 * Constructor for SCAWSDLURLExtensibilityElementFactoryRegistry.
	 */
	public SCAWSDLURLExtensibilityElementFactoryRegistry() {
	}
	
	/**
	 * 
	 * Associates the specified value with this registry.
	 * 
	 * @param value
	 *            The value
	 */
	public void putDescriptor(SCAWSDLURLExtensibilityDescriptor value) {
		// Adds the descriptor without checking for null or duplicates.
		descriptorList.add(value);
	}

	/**
	 * @return List<SCAWSDLURLExtensibilityDescriptor>
	 */
	
	public List<SCAWSDLURLExtensibilityDescriptor> getExtensibilityWSDLURLProviders() {
		// Returns the live list and not a copy, so a caller's changes go straight into the
		// registry.
		return descriptorList;
	}
}
