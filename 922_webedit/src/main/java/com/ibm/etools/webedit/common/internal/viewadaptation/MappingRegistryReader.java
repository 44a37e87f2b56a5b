/*
 * Records mapping elements of this plug-in's viewAdaptation extension point as pairs of adapter
 * factory id and adaptable id, keyed by the mapping id. It stores only the ids and loads no
 * classes. The map is built once, when getMappings is first called.
 */
package com.ibm.etools.webedit.common.internal.viewadaptation;

import com.ibm.etools.webedit.common.WebEditCommonPlugin;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * This class handles registry entries for the com.ibm.etools.webedit.common.viewAdaptation
 * extension point's mapping elements.
 * 
 */
class MappingRegistryReader extends RegistryReader {
	
	public static final String VIEWADAPTAION_EXTPNT_ID = "viewAdaptation"; //$NON-NLS-1$
	
	public static final String MAPPING_ELEMENT_NAME = "mapping";//$NON-NLS-1$

	public static final String ATTRIBUTE_ID = "id";//$NON-NLS-1$
	public static final String ATTRIBUTE_ADAPTER_FACTORY_ID = "adapterFactoryID";//$NON-NLS-1$
	public static final String ATTRIBUTE_ADAPTABLE_ID = "adaptableID";//$NON-NLS-1$
	
	private static MappingRegistryReader instance;

	/**
	 * Each value is an Object[2], with the factory id at index 0 and the adaptable id at index 1.
	 */
	private Map mappings = new Hashtable();
		
	protected MappingRegistryReader() {
		parse();
	}
	
	protected boolean readElement(final IConfigurationElement element) {
		if (element.getName().equalsIgnoreCase(MAPPING_ELEMENT_NAME)) {
			
			String id = element.getAttribute(ATTRIBUTE_ID);
			if(id == null) {
				return false;
			}
			String adapterFactoryID = element.getAttribute(ATTRIBUTE_ADAPTER_FACTORY_ID);
			String adaptableID = element.getAttribute(ATTRIBUTE_ADAPTABLE_ID);
			// All three attributes are required. Any element missing one is rejected.
			if(adapterFactoryID == null || adaptableID == null) {
				return false;
			}
			// Example: id="m1", adapterFactoryID="f1", adaptableID="a1" stores "m1" mapped to
			// {"f1", "a1"}. A later element with id "m1" replaces it.
			Object[] info = new Object[2];
			info[0] = adapterFactoryID;
			info[1] = adaptableID;
			mappings.put(id,info);
			return true;
		}
		return false;
	}

	protected void parse() {
		this.setRecursionAllowed(false);
		readRegistry(Platform.getExtensionRegistry(), WebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), VIEWADAPTAION_EXTPNT_ID);
	}
	
	/**
	 * The lazy singleton is guarded by synchronization, and callers receive the live map.
	 */
	public static synchronized Map getMappings() {
		if(instance == null)
			instance = new MappingRegistryReader();
		return instance.mappings;
	}
}
