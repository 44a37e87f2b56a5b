package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.reader;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;

/** The contributed interface UI providers, in the order they were read. */
public class SCAInterfaceUIExtensibilityElementFactoryRegistry {

	private final List<SCAInterfaceUIExtensibilityElementDescriptor> descriptors = new ArrayList<SCAInterfaceUIExtensibilityElementDescriptor>();

	public void putDescriptor(SCAInterfaceUIExtensibilityElementDescriptor descriptor) {
		descriptors.add(descriptor);
	}

	public List<SCAInterfaceUIExtensibilityElementDescriptor> getExtensibilityElementUIProviders() {
		return descriptors;
	}

	/** The provider of the interface's kind (the first whose provider applies to it), or null. */
	public SCAInterfaceUIExtensibilityElementDescriptor getExtensibilityElementUIProviders(Object intf) {
		for (SCAInterfaceUIExtensibilityElementDescriptor descriptor : descriptors) {
			IInterfaceUIProvider provider = descriptor.getUIProvider();
			if (provider != null && provider.appliesTo(intf)) {
				return descriptor;
			}
		}
		return null;
	}
}
