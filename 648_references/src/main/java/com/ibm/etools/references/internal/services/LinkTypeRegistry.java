/*
 * Builds once, from the "linkType" extension point, the registry of link types, turning each
 * declaration into a SpecializedType with an optional parent, a path-dependent flag, a search flag
 * and string properties. The types are sorted and numbered from zero, and that number is both
 * their type id and their key in specializedTypes. Lookups by string id, by numeric id, by path
 * dependence and by property key and value all read that map, and property matches are cached.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.services.providers.IProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Class to hold and hand out link types.
 */
public class LinkTypeRegistry extends Service<IProvider> {

    /**
     * Reads one link type declaration straight from its configuration element.
     */
    private static class LinkDefinition extends Service.ProviderDescriptor<IProvider> {

        public LinkDefinition(IConfigurationElement configurationElement) {
            super(configurationElement);
        }

        public String getParentLinkId() {
            return configurationElement.getAttribute("ref"); //$NON-NLS-1$
        }

        /**
         * Every link type declaration applies in any context.
         */
        @Override
        public boolean isApplicable(Object context) {
            return true;
        }

        /**
         * Boolean.parseBoolean gives true only for "true" in any case; a missing attribute gives
         * false.
         */
        public boolean isPathDependent() {
            String pathDep = configurationElement.getAttribute("pathDependent"); //$NON-NLS-1$
            Boolean result = Boolean.parseBoolean(pathDep);
            return result;
        }
        
        /**
         * Returns true only when the "internal" attribute is "true" in any case.
         */
        public boolean isVisibleToSearch() {
            String internal = configurationElement.getAttribute("internal"); //$NON-NLS-1$
            Boolean result = Boolean.parseBoolean(internal);
            return result;
        }

        /**
         * Property children lacking a key or a value are skipped; for a repeated key the later
         * value wins.
         */
        public Map<String, String> getProperties() {
            Map<String, String> propMap = new HashMap<String, String>();

            List<IConfigurationElement> properties = getChildren(configurationElement, "property"); //$NON-NLS-1$
            for (Iterator iterator = properties.iterator(); iterator.hasNext();) {
                IConfigurationElement property = (IConfigurationElement) iterator.next();
                String key = property.getAttribute("key"); //$NON-NLS-1$
                if (key == null) {
                    continue;
                }
                String value = property.getAttribute("value"); //$NON-NLS-1$
                if (value == null) {
                    continue;
                }
                propMap.put(key, value);
            }

            return propMap;
        }

        public String getPluginName() {
            return configurationElement.getContributor().getName();
        }

    }

    private static LinkTypeRegistry service = null;

    /**
     * Synchronized so the registry is built and numbered only once.
     */
    public static final synchronized LinkTypeRegistry getInstance() {
        if (service == null) {
            service = new LinkTypeRegistry();
            service.configureProviders("com.ibm.etools.references", "linkType"); //$NON-NLS-1$ //$NON-NLS-2$
            List<ProviderDescriptor<IProvider>> providers = service.getAllProviders();
            Set<SpecializedType> unsortedSet = new HashSet<SpecializedType>();
            for (Iterator iterator = providers.iterator(); iterator.hasNext();) {
                LinkDefinition desc = (LinkDefinition) iterator.next();
                SpecializedType parent = null;
                if (desc.getParentLinkId() != null) {
                    parent = service.getLinkType(desc.getParentLinkId());
                }
                QualifiedName rawId = desc.getId();
                // A declaration without an id is logged and left out of the registry.
                if (rawId == null) {
                    Logger.logWarning(Logger.Category.DEBUG, Logger.Mode.DEV_MANDATORY, "Ignoring link type with no id from plugin: " + desc.getPluginName());  //$NON-NLS-1$
                    continue;
                }
                // Only the local name of the qualified id becomes the type's id.
                unsortedSet.add(new SpecializedType(rawId.getLocalName(),
                        parent, desc.isPathDependent(), desc.isVisibleToSearch(), desc.getProperties()));
            }
            // Sorted by SpecializedType's natural order, then numbered by position; for example,
            // three types get ids 0, 1 and 2, and getLinkByTypeId(1) returns the second in sorted
            // order.
            List<SpecializedType> list = new ArrayList(unsortedSet);
            Collections.sort(list);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setTypeid(i);
                service.specializedTypes.put(i, list.get(i));
            }
        }
        return service;
    }

    @Override
    protected ProviderDescriptor<IProvider> newProviderDescriptor(IConfigurationElement configurationElement) {
        return new LinkDefinition(configurationElement);
    }

    @Override
    protected boolean hasUniqueIds() {
        return true;
    }

    private final Map<Integer, SpecializedType> specializedTypes = new HashMap<Integer, SpecializedType>();
    
    /**
     * Scans all types linearly; an unknown id throws IllegalArgumentException, which
     * LinkTransformerService catches to skip that ref.
     */
    public SpecializedType getLinkType(String id) {
        Assert.isNotNull(id);
        for (SpecializedType specializedType : specializedTypes.values()) {
            if (id.equals(specializedType.getId())) {
                return specializedType;
            }
        }
        throw new IllegalArgumentException("Link type id " + id + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Returns null for a number that was never assigned.
     */
    public SpecializedType getLinkByTypeId(int typeId) {
        return specializedTypes.get(typeId);
    }

    /**
     * Builds a new list on each call.
     */
    public List<SpecializedType> getPathDependentLinks() {
        List<SpecializedType> results = new ArrayList<SpecializedType>();

        for (SpecializedType specialType : specializedTypes.values()) {
            if (specialType.isPathDependent()) {
                results.add(specialType);
            }
        }
        return results;
    }
    
    /**
     * Keys are the property key and value concatenated; nothing in this class removes entries.
     */
    private final Map<String, Collection<SpecializedType>> matchingLinkCache = new HashMap<String, Collection<SpecializedType>>(); 

    public Collection<SpecializedType> getMatchingLinks(String propertyKey, String propertyValue) {
			if (propertyKey == null || propertyValue == null)
			{
				// Null inputs get an immutable empty set and are not cached.
				return Collections.emptySet();
			}
    	String cacheKey = propertyKey + propertyValue;
    	Collection<SpecializedType> matches = matchingLinkCache.get(cacheKey);
    	if (matches == null)
    	{
    		matches = new HashSet<SpecializedType>();
        for (SpecializedType specializedType : specializedTypes.values()) {
        	if (propertyValue.equals(specializedType.getProperties().get(propertyKey)))
        	{
        		matches.add(specializedType);
        	}
        }
        matchingLinkCache.put(cacheKey, matches);
    	}
    	// The cached collection itself is returned, so every caller with the same key shares it.
    	return matches;
    }


}
