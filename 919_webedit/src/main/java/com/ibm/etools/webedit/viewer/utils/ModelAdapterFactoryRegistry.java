package com.ibm.etools.webedit.viewer.utils;

import com.ibm.etools.webedit.viewer.internal.utils.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.ModelAdapterFactoryRegistryReader;

import java.util.Set;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * This is the API for getting ModelAdapterFactories
 */

public class ModelAdapterFactoryRegistry {
	/**
	 * Get instances of the registered adapter factory providers
	 * 
	 * @return the registered adapter factory providers, ModelAdapterFactoryProvider[]
	 */	
	public static ModelAdapterFactoryProvider[] getAdapterFactoryProviders() {
		Set set = ModelAdapterFactoryRegistryReader.getProviders();
		// The array is sized from the same set it is filled from, so toArray fills it exactly and
		// no second array is allocated.
		ModelAdapterFactoryProvider[] providers = new ModelAdapterFactoryProvider[set.size()];
		set.toArray(providers);
		return providers;
	}

	public static void registerAdapterFactories(IStructuredModel model) {
		// A null model registers nothing.
		if (model == null) {
			return;
		}
		ModelAdapterFactoryProvider[] providers = getAdapterFactoryProviders();
		for (int i = 0; i < providers.length; i++) {
			try {
				providers[i].addAdapterFactories(model);
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}	
}
