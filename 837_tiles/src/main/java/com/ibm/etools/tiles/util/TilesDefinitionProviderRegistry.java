/*
 * Keeps one shared list of Tiles definition file providers and a map from provider to version
 * string, both filled from a registry reader on the first getInstance call. Callers read the
 * providers as a new array and the version map as is, or add more providers with register.
 */
package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.internal.util.TilesDefinitionProviderRegistryReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TilesDefinitionProviderRegistry {
    private List providers;
    private HashMap<Object,String> providerVersionMap = new HashMap<Object,String>();
    
    private static TilesDefinitionProviderRegistry instance;

    /**
     * @return Singleton instance of the registry.
     */
    public static TilesDefinitionProviderRegistry getInstance() {
        // The map is set and each provider from the reader is registered before the instance is
        // returned.
        if (instance == null) {
            instance = new TilesDefinitionProviderRegistry();

            TilesDefinitionProviderRegistryReader registryReader = new TilesDefinitionProviderRegistryReader();
            ITilesDefinitionFileProvider[] providers = registryReader.getProviders();
            HashMap providerVersionMap = registryReader.getProviderVersionMap();
            
            instance.setProviderVersionMap(providerVersionMap);
            for (int i=0;i<providers.length;i++) {
                instance.register(providers[i]);
            }
        }
        return instance;
    }
    
    /**
     * @return All of the providers.
     */
    public ITilesDefinitionFileProvider [] getProviders() {
        // The list stays null until the first register call, so an empty registry gives an empty
        // array, not null.
        if (providers == null) {
            return new ITilesDefinitionFileProvider[0];
        }
        return (ITilesDefinitionFileProvider[]) providers.toArray(new ITilesDefinitionFileProvider[providers.size()]);
    }
    
    /**
     * Add a provider to the list.
     * @param provider The provider.
     */
    public void register(ITilesDefinitionFileProvider provider) {
        if (providers == null) {
            providers = new ArrayList();
        }
        providers.add(provider);
    }
    
    private void setProviderVersionMap(HashMap<Object,String> map) {
        this.providerVersionMap = map;
    }
    
    public HashMap<Object,String> getProviderVersionMap() {
        // Null only if the reader gave a null map; a new empty map is then returned on each call,
        // so changes to it are not kept.
        if (providerVersionMap == null) {
            return new HashMap();
        }
        return providerVersionMap;
    }
}
