/*
 * Gives static access to the shared PlatformExtensionsRegistry instance for five kinds of platform
 * extension: implementation, binding, interface, import and export types. Each kind has a lookup
 * by ID and a method that returns the whole registered list, and every call fetches the registry
 * again through getInstance. Nothing is checked here: SCAPlatform rejects a null ID before it
 * delegates, while this class passes the ID to the registry as given.
 */
package com.ibm.etools.sca.internal.core;

import com.ibm.etools.sca.internal.core.platform.extensions.IBindingType;
import com.ibm.etools.sca.internal.core.platform.extensions.IExportType;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;
import com.ibm.etools.sca.internal.core.platform.extensions.IImportType;
import com.ibm.etools.sca.internal.core.platform.extensions.IInterfaceType;
import com.ibm.etools.sca.internal.core.platform.extensions.registry.PlatformExtensionsRegistry;

import java.util.List;

/**
 * Gives internal clients access to the platform extensions held in the
 * {@link PlatformExtensionsRegistry}.
 */
public class InternalSCAPlatform {


	/**
	 * Private so the class holds only static methods and cannot be instantiated from outside.
	 */
	private InternalSCAPlatform() { }
	
	/**
	 * Returns whatever the registry gives for the ID; SCAPlatform documents this as null for an
	 * unknown ID.
	 */
	public static IImplementationType getImplementationType(String id){
		return PlatformExtensionsRegistry.getInstance().getImplementationType(id);
	}
	
	public static List<IImplementationType> getRegisteredImplementationTypes(){
		return PlatformExtensionsRegistry.getInstance().getImplementationTypes();
		
	}
	
	public static IBindingType getBindingType(String id) {
		return PlatformExtensionsRegistry.getInstance().getBindingType(id);
	}
	
	public static List<IBindingType> getRegisteredBindingTypes() {
		return PlatformExtensionsRegistry.getInstance().getBindingTypes();
	}
	
	public static IInterfaceType getInterfaceType(String id) {
		return PlatformExtensionsRegistry.getInstance().getInterfaceType(id);
	}

	public static List<IInterfaceType> getRegisteredInterfaceTypes() {
		return PlatformExtensionsRegistry.getInstance().getInterfaceTypes();
	}
	
	public static IImportType getImportType(String id) {
		return PlatformExtensionsRegistry.getInstance().getImportType(id);
	}

	public static List<IImportType> getRegisteredImportTypes() {
		return PlatformExtensionsRegistry.getInstance().getImportTypes();
	}
	
	public static IExportType getExportType(String id) {
		return PlatformExtensionsRegistry.getInstance().getExportType(id);
	}

	public static List<IExportType> getRegisteredExportTypes() {
		return PlatformExtensionsRegistry.getInstance().getExportTypes();
	}}
