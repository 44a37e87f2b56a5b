/*
 * Public entry point to the package-private readers: each getter returns one reader's lazily
 * built, shared map of parsed viewAdaptation entries.
 */
package com.ibm.etools.webedit.common.internal.viewadaptation;

import java.util.Map;

public class RegistryReaderFacade {
	
	public static Map getAdapterFactories() {
		return AdapterFactoryRegistryReader.getAdapterFactories();
	}

	public static Map getAdaptables() {
		return AdaptableRegistryReader.getAdaptables();
	}
	
	public static Map getMappings() {
		return MappingRegistryReader.getMappings();
	}
}
