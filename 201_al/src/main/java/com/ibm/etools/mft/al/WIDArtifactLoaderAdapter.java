/*
 * Answers artifact queries (URLs by artifact type and target namespace, and target namespaces by
 * type) by combining the loader of the project resolved from the scope with loaders added at
 * runtime. Each URL query first treats an empty or "null" namespace as null. It then tries a
 * per-thread cache, skips excluded namespaces, asks the project loader and then the added loaders,
 * and stores the outcome. Caching is active for a thread only between enableBuildCache and
 * disableBuildCache with the same resource set; without it getCache yields null and queries go
 * straight to the loaders. The caches are static and shared by all instances, while the list of
 * added loaders belongs to each instance.
 */
package com.ibm.etools.mft.al;

import com.ibm.etools.mft.al.plugin.ArtifactLoaderPlugin;
import com.ibm.etools.mft.al.plugin.LogFacility;
import com.ibm.etools.mft.al.util.ResourceUtils;
import com.ibm.wbit.model.resolver.Resolver;
import com.ibm.wsspi.al.ArtifactLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Delegates queries to the {@link WIDScopedArtifactLoader} of the project resolved from the scope and to the
 * dynamically added {@link ArtifactLoader}s, caching the results per thread while a build cache is enabled.
 */
public class WIDArtifactLoaderAdapter implements ArtifactLoader {
    public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2011 - All Rights Reserved.Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
            .append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

    /**
     * Key that stands for a null namespace in the namespace level of the URL caches, so a lookup
     * and a store for a null namespace hit the same entry.
     */
    private static final String NULL_NAMESPACE = "[null]";

    /**
     * Created lazily by addLoaderInstance and stays null until then; queryDynamicLoaders treats
     * null and empty alike.
     */
    private List<ArtifactLoader> dynamicArtifactLoaders;

    /**
     * Each of the first four maps goes from a Thread to that thread's own WeakHashMap. For the URL
     * caches the chain runs scope key (project or context) to HashMap by mime, then to HashMap by
     * namespace, then to the URL collection.
     */
    private static Map urlCacheMap;
    private static Map urlSingleScopeCacheMap;
    private static Map namespaceCacheMap;
    private static Map contextToProjectCacheMap;
    /**
     * Maps a ResourceSet to the Thread that enabled caching for it, so disableBuildCache can find
     * the right thread's caches even when called from elsewhere.
     */
    private static Map threadKeyMap;

    static {
        // The outer maps are wrapped as synchronized because several threads enable and disable
        // caches. The inner per-thread maps are reached only through getCache, which always uses
        // the current thread.
        urlCacheMap = Collections.synchronizedMap(new WeakHashMap());
        urlSingleScopeCacheMap = Collections.synchronizedMap(new WeakHashMap());
        namespaceCacheMap = Collections.synchronizedMap(new WeakHashMap());
        contextToProjectCacheMap = Collections.synchronizedMap(new WeakHashMap());
        threadKeyMap = Collections.synchronizedMap(new WeakHashMap());
    }

    /**
     * Puts fresh empty maps for the current thread, so enabling again on the same thread drops
     * anything cached before. The resource set is recorded so disableBuildCache can remove this
     * thread's caches later.
     */
    public void enableBuildCache(ResourceSet resourceSet) {
        Resolver.setBuildResourceSet(resourceSet);
        urlCacheMap.put(Thread.currentThread(), new WeakHashMap());
        urlSingleScopeCacheMap.put(Thread.currentThread(), new WeakHashMap());
        namespaceCacheMap.put(Thread.currentThread(), new WeakHashMap());
        contextToProjectCacheMap.put(Thread.currentThread(), new WeakHashMap());
        threadKeyMap.put(resourceSet, Thread.currentThread());
    }

    /**
     * When the resource set was registered, only the caches of the thread that enabled it are
     * removed. When it was not registered, every cache entry whose thread is no longer a value in
     * threadKeyMap is dropped instead.
     */
    public void disableBuildCache(ResourceSet resourceSet) {
        Resolver.resetBuildResourceSet(resourceSet);
        Thread thread = (Thread)threadKeyMap.get(resourceSet);
        if (thread == null) {
            Collection threadCollection = threadKeyMap.values();
            cleanUp(urlCacheMap, threadCollection);
            cleanUp(urlSingleScopeCacheMap, threadCollection);
            cleanUp(namespaceCacheMap, threadCollection);
            cleanUp(contextToProjectCacheMap, threadCollection);
        } else {
            urlCacheMap.remove(thread);
            urlSingleScopeCacheMap.remove(thread);
            namespaceCacheMap.remove(thread);
            contextToProjectCacheMap.remove(thread);
            threadKeyMap.remove(resourceSet);
        }
    }

    /**
     * Removes from the map each thread key not found in threadCollection. The keys are gathered
     * into a list first and removed afterwards, so the entry set is not changed while it is being
     * iterated.
     */
    private void cleanUp(Map map, Collection threadCollection) {
        Set entrySet = map.entrySet();
        List listOfThreadsToRemove = new ArrayList();
        for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if (!threadCollection.contains((Object)entry.getKey()))
                listOfThreadsToRemove.add((Thread)entry.getKey());
        }
        for (Iterator iterator = listOfThreadsToRemove.iterator(); iterator.hasNext();)
            map.remove(iterator.next());
    }

    /**
     * Returns null when the current thread has not enabled a build cache; checkURLCache,
     * cacheURLResult and queryTNSs take null as "caching off".
     */
    private Map getCache(Map cacheMap) {
        Map map = (Map)cacheMap.get(Thread.currentThread());
        return map;

    }

    /**
     * Duplicates are allowed, so a loader added twice is queried twice and its results are merged
     * twice.
     */
    public void addLoaderInstance(ArtifactLoader adapter) {
        if (dynamicArtifactLoaders == null) {
            dynamicArtifactLoaders = new ArrayList<ArtifactLoader>();
        }
        dynamicArtifactLoaders.add(adapter);
    }

    /**
     * List.remove(Object) removes only the first matching entry.
     */
    public void removeLoaderInstance(ArtifactLoader adapter) {
        if (dynamicArtifactLoaders != null) {
            dynamicArtifactLoaders.remove(adapter);
        }
    }

    public Collection queryURLsSingleScope(String mime, String namespace, Object context) {
        LogFacility.resolutionEntry(new Object[] {"artifactType", "targetNamespace", "scope"}, new Object[] {mime, namespace, context},
            "Resolving URLs - SINGLE SCOPE");

        // An empty or "null" namespace means no namespace
        if (namespace != null && ("".equals(namespace) || "null".equals(namespace))) {
            namespace = null;
        }

        Collection urls = null;

        // URL Cache
        urls = checkURLCache(getCache(urlSingleScopeCacheMap), mime, namespace, context);
        // A stored entry is never null, because cacheURLResult stores an empty list in place of
        // null, so even an empty earlier result short-circuits here.
        if (urls != null) {
            return urls;
        }

        // Excluded TNS Cache
        if (namespace != null && ArtifactLoaderPlugin.getDefault().isTNSExcluded(namespace)) {
            LogFacility.resolutionInfo("TNS is excluded", namespace);

            // cache the empty result
            urls = null;
            // Stored as an empty list, so later calls on this thread with the same scope, mime and
            // namespace get that empty list from the cache, while this call returns null.
            cacheURLResult(getCache(urlSingleScopeCacheMap), mime, namespace, context, urls);
            return urls;
        }

        // Query
        if (urls == null) {

            // Query of Scoped ArtifactLoader
            ArtifactLoader loader = getScopedArtifactLoader(context);
            if (loader != null) {
                // The context passed on is null, so it is never an IndexCache and the scoped
                // loader calls each locator's plain query.
                urls = loader.queryURLsSingleScope(mime, namespace, null);
            }

            // Query dynamically hooked ArtifactLoaders
            urls = queryDynamicLoaders(mime, namespace, context, urls, false, true);

            // Reached on a cache miss; the combined result, or an empty list if it is null, is
            // stored under this scope, mime and namespace.
            cacheURLResult(getCache(urlSingleScopeCacheMap), mime, namespace, context, urls);
        }

        LogFacility.resolutionExit(urls);
        return urls;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wsspi.al.ArtifactLoader#queryURLs(java.lang.String,java.lang.String, java.lang.Object)
     */
    public Collection queryURLs(String mime, String namespace, Object context) {
        LogFacility.resolutionEntry(new Object[] {"artifactType", "targetNamespace", "scope"}, new Object[] {mime, namespace, context},
            "Resolving URLs");

        // An empty or "null" namespace means no namespace
        if (namespace != null && ("".equals(namespace) || "null".equals(namespace))) {
            namespace = null;
        }

        Collection urls = null;

        // URL Cache
        urls = checkURLCache(getCache(urlCacheMap), mime, namespace, context);
        if (urls != null) {
            return urls;
        }

        // Excluded TNS Cache
        if (namespace != null && ArtifactLoaderPlugin.getDefault().isTNSExcluded(namespace)) {
            LogFacility.resolutionInfo("TNS is excluded", namespace);

            // cache the empty result
            urls = null;
            cacheURLResult(getCache(urlCacheMap), mime, namespace, context, urls);
            return urls;
        }

        // Query
        if (urls == null) {

            // Query of Scoped ArtifactLoader
            ArtifactLoader loader = getScopedArtifactLoader(context);
            if (loader != null) {
                // A new IndexCache per call lets index-caching locators share lookups for this
                // query only, across this project and any dependent projects or wildcard
                // namespaces it visits.
                urls = loader.queryURLs(mime, namespace, new WIDScopedArtifactLoader.IndexCache());
            }

            // Query dynamically hooked ArtifactLoaders
            urls = queryDynamicLoaders(mime, namespace, context, urls, false, false);

            // The combined result, or an empty list if it is null, is stored under this scope,
            // mime and namespace.
            cacheURLResult(getCache(urlCacheMap), mime, namespace, context, urls);
        }

        LogFacility.resolutionExit(urls);
        return urls;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wsspi.al.ArtifactLoader#queryTNSs(java.lang.String, java.lang.Object)
     */
    public Collection queryTNSs(String mime, Object context) {
        LogFacility.resolutionEntry(new Object[] {"artifactType", "scope"}, new Object[] {mime, context}, "Resolving TNSs");

        // TNS Cache
        List tnses = null;
        // The TNS cache is used only when this thread enabled caching and a scope is given;
        // otherwise tnses stays null and nothing is stored.
        if (getCache(namespaceCacheMap) != null && context != null) {
            Map cacheMap = getCache(namespaceCacheMap);
            Object key = resolveKey(context);
            HashMap keyMap = (HashMap)cacheMap.get(key);
            if (keyMap == null) {
                keyMap = new HashMap();
                cacheMap.put(key, keyMap);
            }
            Collection cachedTnses = (Collection)keyMap.get(mime);
            if (cachedTnses != null) {
                return cachedTnses;
            }
            // Create a List and add it to the cache, it will be populated by the queries below
            tnses = new ArrayList();
            keyMap.put(mime, tnses);
        }

        // Query of Scoped ArtifactLoader
        ArtifactLoader loader = getScopedArtifactLoader(context);
        Collection resultTnses = null;
        if (loader != null) {
            resultTnses = ((WIDScopedArtifactLoader)loader).queryTNSs(mime, new WIDScopedArtifactLoader.IndexCache());
        }

        // Query of all dynamic adapter loaders
        resultTnses = queryDynamicLoaders(mime, null, context, resultTnses, true, false);

        // Fills the list already placed in the cache, so later hits return these namespaces; this
        // call returns resultTnses itself.
        if (tnses != null) {
            tnses.addAll(resultTnses);
        }
        LogFacility.resolutionExit(resultTnses);
        return resultTnses;
    }

    /**
     * Walks scope key, then mime, then namespace and returns null at the first missing level.
     * Example: context X resolving to project P, mime "wsdl", namespace null reads
     * master[P]["wsdl"]["[null]"].
     */
    private Collection checkURLCache(Map master, String mime, String namespace, Object context) {
        if (master == null || context == null)
            return null;

        HashMap mimeMap = (HashMap)master.get(resolveKey(context));
        if (mimeMap == null)
            return null;

        HashMap namespaceMap = (HashMap)mimeMap.get(mime);
        if (namespaceMap == null)
            return null;

        if (namespace == null)
            namespace = NULL_NAMESPACE;
        return (Collection)namespaceMap.get(namespace);
    }

    /**
     * An IProject is its own key. Any other context is mapped through ResourceUtils.resolveProject
     * once per thread, and the result is kept even when it is null; containsKey tells a stored
     * null apart from an absent entry. Contexts that resolve to no project key on themselves,
     * while those that resolve to project P share P's cache entries.
     */
    private Object resolveKey(Object context) {

        if (context instanceof IProject)
            return context;

        Object key = null;
        Map contextToProjectCache = getCache(contextToProjectCacheMap);
        if (contextToProjectCache.containsKey(context)) {
            key = contextToProjectCache.get(context);
            if (key == null)
                key = context;
        } else {
            key = ResourceUtils.resolveProject(context);
            contextToProjectCache.put(context, key);
            if (key == null)
                key = context;
        }

        return key;
    }

    /**
     * Creates the scope and mime levels when they are missing, then stores the URLs under the
     * namespace.
     */
    private void cacheURLResult(Map master, String mime, String namespace, Object context, Collection urls) {
        if (master == null || context == null)
            return;

        Object key = resolveKey(context);
        HashMap mimeMap = (HashMap)master.get(key);
        if (mimeMap == null) {
            mimeMap = new HashMap();
            master.put(key, mimeMap);
        }

        HashMap namespaceMap = (HashMap)mimeMap.get(mime);
        if (namespaceMap == null) {
            namespaceMap = new HashMap();
            mimeMap.put(mime, namespaceMap);
        }

        // Replacing null with the shared empty list keeps stored values non-null, which
        // checkURLCache's callers rely on to recognise a hit.
        if (urls == null)
            urls = Collections.EMPTY_LIST;

        if (namespace == null)
            namespace = NULL_NAMESPACE;
        namespaceMap.put(namespace, urls);
    }

    /**
     * Resolves the project on every call without the contextToProjectCacheMap cache. A context
     * with no project gives a null loader, and the callers then use only the added loaders.
     */
    private ArtifactLoader getScopedArtifactLoader(Object context) {
        ArtifactLoader scopedLoader = null;
        IProject project = ResourceUtils.resolveProject(context);
        if (project != null) {
            LogFacility.resolutionInfo("Searching project: " + project.getName());
            scopedLoader = WIDScopedArtifactLoader.getInstance(project);
        }
        return scopedLoader;
    }

    /**
     * For each added loader, exactly one query runs, chosen by the flags: queryTNS takes
     * precedence over singleScope. The first non-empty result becomes the combined collection when
     * there is none yet. Later non-empty results are added into that same collection instead of a
     * copy. With no added loaders, currentResults is returned as given, possibly null.
     */
    private Collection queryDynamicLoaders(String mime, String namespace, Object context, Collection currentResults, boolean queryTNS,
        boolean singleScope) {
        LogFacility.resolutionEntry(new Object[] {"artifactType", "targetNamespace", "scope", "currentResults", "queryTNS", "singleScope"},
            new Object[] {mime, namespace, context, currentResults, queryTNS, singleScope}, "Calling dynamic loaders");

        Collection results = null;

        if (dynamicArtifactLoaders != null && !dynamicArtifactLoaders.isEmpty()) {
            Iterator iterator = dynamicArtifactLoaders.iterator();
            while (iterator.hasNext()) {
                ArtifactLoader loader = (ArtifactLoader)iterator.next();
                Collection loaderResults = null;

                // Invoke Loader
                LogFacility.resolutionInfo("Querying dynamic loader: " + loader.toString());
                if (queryTNS) {
                    loaderResults = loader.queryTNSs(mime, context);
                } else if (singleScope) {
                    loaderResults = loader.queryURLsSingleScope(mime, namespace, context);
                } else {
                    loaderResults = loader.queryURLs(mime, namespace, context);
                }
                LogFacility.resolutionInfo("Dynamic loader results", loaderResults);

                // Combine results
                if (loaderResults != null && !loaderResults.isEmpty()) {
                    if (currentResults != null) {
                        currentResults.addAll(loaderResults);
                    } else {
                        currentResults = loaderResults;
                    }
                }
            }
        }

        // Return combined results
        results = currentResults;
        LogFacility.resolutionExit(results);
        return results;
    }

}
