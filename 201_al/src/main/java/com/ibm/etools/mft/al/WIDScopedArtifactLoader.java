/*
 * Resolves artifact URLs and target namespaces for one project through the locators whose
 * definitions match the current environment, with one loader per project kept in a static map.
 * getInstance builds the bootstrap context (environment and project) and calls initialize, which
 * runs locatorInitialization to fill the mime-to-locator lists. Single-scope queries ask only this
 * project's locators and merge their results into a set. queryURLs falls back to dependent
 * projects one by one and stops at the first that has URLs, while queryTNSs unions all of them. A
 * context that is an IndexCache is handed to locators that accept it, so one query can reuse index
 * lookups across projects.
 */
package com.ibm.etools.mft.al;

import com.ibm.etools.mft.al.locator.LocatorDefinitionImpl;
import com.ibm.etools.mft.al.plugin.ArtifactLoaderPlugin;
import com.ibm.etools.mft.al.plugin.LogFacility;
import com.ibm.etools.mft.al.util.ResourceUtils;
import com.ibm.wsspi.al.ArtifactLoader;
import com.ibm.wsspi.al.ArtifactLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;

/**
 * Aggregates the {@link ArtifactLocator} instances defined through the {@link ArtifactLoaderPlugin} for one project.
 *
 * {@link #queryURLsSingleScope(String, String, Object)} serves only the content local to the project given in the
 * bootstrap context. {@link #queryURLs(String, String, Object)} and {@link #queryTNSs(String, Object)} also look at the
 * project's dependent projects.
 */
public class WIDScopedArtifactLoader implements ArtifactLoader {
    public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2011 - All Rights Reserved.Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
            .append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

    /*
     * Key: project ;Value: loader instance
     */
    protected static Map<IProject, ArtifactLoader> projectToALMap;

    /**
     * Implemented by locators that can keep index lookups in a map supplied by the caller; used
     * only when the query context is an IndexCache.
     */
    public static interface IndexCachingLocator {
        Collection<String> query(String mime, String tns, HashMap indexCacheMap);

        Collection<String> queryTargetNamespaces(String mime, HashMap indexCacheMap);
    }

    /**
     * Holds the map shared with IndexCachingLocator implementations during one query; this class
     * never reads its contents.
     */
    public static class IndexCache {

        private HashMap map = new HashMap();

        protected HashMap getMap() {
            return map;
        }

    }

    static {
        // Weak keys let a project's loader be dropped once the project is no longer referenced.
        // All reads and writes in this class happen inside the synchronized getInstance.
        projectToALMap = new WeakHashMap<IProject, ArtifactLoader>();
    }

    /**
     * Each mime maps to its locators in the order their definitions were processed; one locator
     * may appear under several mimes.
     */
    protected Map<String, List<ArtifactLocator>> mime2LocatorMap;
    /**
     * Keeps one instance per locator definition name, so a definition that serves several mimes is
     * created and initialised once.
     */
    protected Map<String, ArtifactLocator> name2LocatorMap;
    /**
     * Null until initialize runs; getBootstrapContext substitutes an empty map meanwhile.
     */
    protected Map bootstrapContext = null;

    /**
     * Both maps start empty; locators are loaded only by initialize.
     */
    public WIDScopedArtifactLoader() {
        mime2LocatorMap = new HashMap<String, List<ArtifactLocator>>();
        name2LocatorMap = new HashMap<String, ArtifactLocator>();
    }

    /**
     * Returns the loader registered for the project, creating and initializing it on first request.
     */
    public synchronized static WIDScopedArtifactLoader getInstance(IProject project) {
        LogFacility.resolutionEntry(new Object[] {"project"}, new Object[] {project}, "Requesting AL instance for given project");

        // A project with no entry yet gets a new loader, while a null project yields null and
        // registers nothing.
        WIDScopedArtifactLoader loader = (WIDScopedArtifactLoader)projectToALMap.get(project);
        if (loader == null) {
            if (project == null) {
                loader = null;
            }
            else {
                LogFacility.initInfo("AL not found in registry, create AL for project [" + project.getName() + "]");
                loader = new WIDScopedArtifactLoader();

                // Bootstrap context for both the loader and its locators. "Environment" is "WID"
                // only when the running product's application is the Eclipse IDE workbench,
                // otherwise "AppInst", and it decides which locator definitions apply.
                Map map = new HashMap();
                // Running as the IDE workbench application means the WID environment
                String appEnvironment = "AppInst";
                if (Platform.getProduct() != null) {
                    if ("org.eclipse.ui.ide.workbench".equals(Platform.getProduct().getApplication())) {
                        appEnvironment = "WID";
                    }
                }

                map.put("Environment", appEnvironment);
                map.put("Project", project);
                // Initialised before registration, so an exception here propagates and leaves no
                // entry for the project, and the next request tries again.
                loader.initialize(map);
                projectToALMap.put(project, loader);
            }
        }
        LogFacility.resolutionExit(loader);
        return loader;
    }

    /**
     * @see com.ibm.wsspi.al.ArtifactLoader#initialize(java.util.Map)
     */
    public void initialize(Map bootstrapContext) {
        // Must be set first because getEnvironment and getProject, used in the log call and in
        // locatorInitialization, read it.
        this.bootstrapContext = bootstrapContext;
        LogFacility.initEntry(new Object[] {"environment", "project"}, new Object[] {getEnvironment(), getProject().getName()},
            "Initializing scoped AL");
        LogFacility.initInfo("Init AL instance for [" + getEnvironment() + "] environment");
        locatorInitialization();
        LogFacility.initExit();
    }

    /**
     * Before initialize, each call returns a new empty map, so getEnvironment and getProject give
     * null and anything written into the returned map is lost.
     */
    public Map getBootstrapContext() {
        if (this.bootstrapContext == null) {
            return new HashMap();
        }
        else {
            return this.bootstrapContext;
        }
    }

    public String getEnvironment() {
        return (String)getBootstrapContext().get("Environment");
    }

    public IProject getProject() {
        return (IProject)getBootstrapContext().get("Project");
    }

    /**
     * The order of this collection decides which dependent project queryURLs uses first.
     */
    protected Collection getDependentProjects() {
        return ResourceUtils.getDependentProjects(getProject());
    }

    /**
     * Queries only the locators of this project for the given mime.
     *
     * @see com.ibm.wsspi.al.ArtifactLoader#queryURLsSingleScope(java.lang.String, java.lang.String, java.lang.Object)
     */
    public Collection<String> queryURLsSingleScope(String mime, String tns, Object context) {
        LogFacility.resolutionEntry(new Object[] {"artifactType", "targetNamespace", "context"}, new Object[] {mime, tns, context},
            "Querying URLs in single scope");
        // A mime with no locators in this project yields an immutable empty set.
        List<ArtifactLocator> locators = mime2LocatorMap.get(mime);
        if (locators == null) {
            LogFacility.resolutionInfo("Locator not found for mime: " + mime);
            return Collections.emptySet();
        }

        // The HashSet drops URLs that several locators report alike.
        Collection<String> results = new HashSet<String>();
        for (ArtifactLocator locator : locators) {
            Collection<String> locatorResults = null;
            try {
                // Use caching if possible
                if (locator instanceof IndexCachingLocator && context instanceof IndexCache) {
                    IndexCachingLocator indexCachingLocator = (IndexCachingLocator)locator;
                    IndexCache indexCache = (IndexCache)context;
                    locatorResults = indexCachingLocator.query(mime, tns, indexCache.getMap());
                }
                else {
                    locatorResults = locator.query(mime, tns);
                }
            } catch (Exception ex) {
                // log and continue with the other locators
                ArtifactLoaderPlugin.log(ex);
            }
            // Null here means either the locator returned null or it threw; both cases add
            // nothing.
            if (locatorResults == null) {
                LogFacility.resolutionInfo("Query of locator [" + locator.getLocatorDefinition().getName() + "] return 0 urls.");
            }
            else {
                LogFacility.resolutionInfo("Query of locator [" + locator.getLocatorDefinition().getName() + "] resulted in ["
                    + locatorResults.size() + "] urls.");
                results.addAll(locatorResults);
            }
        }

        LogFacility.resolutionExit(results);
        return results;
    }

    /**
     * Queries this project first and then its dependent projects until one of them returns URLs. A target namespace of
     * "*" returns the URLs of all target namespaces for the mime.
     *
     * @see com.ibm.wsspi.al.ArtifactLoader#queryURLs(java.lang.String, java.lang.String, java.lang.Object)
     */
    public Collection<String> queryURLs(String mime, String tns, Object context) {
        // A tns of "*" expands to every namespace known to this project and its dependents.
        // Otherwise this project is asked first, then each dependent project in order until one
        // returns URLs.
        LogFacility.resolutionEntry(new Object[] {"artifactType", "targetNamespace", "context"}, new Object[] {mime, tns, context},
            "Querying URLs");
        Collection<String> urls = null;

        // Check for Wild Card TNS - return ALL urls for given mime
        if (tns != null && "*".equals(tns)) {
            // Example: namespaces {"a", "null"} lead to queryURLs(mime, "a") and queryURLs(mime,
            // null), whose results are merged into one set.
            Collection<String> tnses = queryTNSs(mime, context);
            if (tnses.isEmpty()) {
                return Collections.emptySet();
            }
            else {
                Collection<String> allUrls = new HashSet<String>();
                for (Iterator iter = tnses.iterator(); iter.hasNext();) {
                    String tnsEntry = (String)iter.next();
                    // this is to avoid interpreting tns="null"
                    // as target namespace = "null" instead of a null tns
                    if (tnsEntry != null && "null".equals(tnsEntry)) {
                        tnsEntry = null;
                    }
                    // Each namespace goes through the first-non-empty fallback on its own, so URLs
                    // for different namespaces may come from different projects.
                    allUrls.addAll(queryURLs(mime, tnsEntry, context));
                }
                return allUrls;
            }
        }

        // First query the named context
        urls = queryURLsSingleScope(mime, tns, context);
        // Dependent projects are consulted only when this project has no URLs; if none has any,
        // the empty result of the last query is returned.
        if (urls.isEmpty()) {
            Iterator iterator = getDependentProjects().iterator();
            while (iterator.hasNext()) {
                IProject project = (IProject)iterator.next();
                LogFacility.resolutionInfo("Searching dependent project: " + project.getName());
                // Dependent loaders are created on demand through the shared registry. The same
                // context is passed on, so an IndexCache is shared across all projects visited.
                WIDScopedArtifactLoader loader = WIDScopedArtifactLoader.getInstance(project);
                if (loader != null) {
                    urls = loader.queryURLsSingleScope(mime, tns, context);
                }

                // Stops at the first dependent project with results, so the order of
                // getDependentProjects decides which URLs win.
                if (!urls.isEmpty()) {
                    break;
                }
            }
        }
        return urls;
    }

    /**
     * Collects the target namespaces of this project and of all its dependent projects. The context is passed through
     * to the {@link ArtifactLocator}s.
     *
     * @see com.ibm.wsspi.al.ArtifactLoader#queryTNSs(java.lang.String, java.lang.Object)
     */
    public Collection<String> queryTNSs(String mime, Object context) {
        // Unlike queryURLs, this always visits all dependent projects and unions their namespaces
        // into one set, removing duplicates.
        LogFacility.resolutionEntry(new Object[] {"artifactType", "context"}, new Object[] {mime, context}, "Querying TNSs");
        // First query the named context
        Collection<String> tnses = new HashSet<String>();
        tnses.addAll(queryTNSsSingleScope(mime, context));
        // Iterate over dependent instances
        Collection projects = getDependentProjects();
        Iterator iterator = projects.iterator();
        while (iterator.hasNext()) {
            IProject project = (IProject)iterator.next();
            LogFacility.resolutionInfo("Searching dependent project: " + project.getName());
            WIDScopedArtifactLoader loader = WIDScopedArtifactLoader.getInstance(project);
            if (loader != null) {
                tnses.addAll(loader.queryTNSsSingleScope(mime, context));
            }
        }
        return tnses;
    }

    /*
     * Collects the target namespaces known to the locators of this project only. The context is passed through to the
     * locators.
     */
    protected Collection<String> queryTNSsSingleScope(String mime, Object context) {
        // Same shape as queryURLsSingleScope: a mime with no locators gives an empty set, a
        // locator that throws is logged and skipped, and results are merged into a set.
        LogFacility.resolutionEntry(new Object[] {"artifactType", "context"}, new Object[] {mime, context},
            "Querying TNSs in single scope");
        List<ArtifactLocator> locators = mime2LocatorMap.get(mime);
        if (locators == null) {
            LogFacility.resolutionInfo("Locator not found for mime: " + mime);
            return Collections.emptySet();
        }

        Collection<String> tnses = new HashSet<String>();
        for (ArtifactLocator locator : locators) {
            Collection<String> locatorResults = null;
            try {
                // Use caching if possible
                if (locator instanceof IndexCachingLocator && context instanceof IndexCache) {
                    IndexCachingLocator indexCachingLocator = (IndexCachingLocator)locator;
                    IndexCache indexCache = (IndexCache)context;
                    locatorResults = indexCachingLocator.queryTargetNamespaces(mime, indexCache.getMap());
                }
                else {
                    locatorResults = locator.queryTargetNamespaces(mime);
                }
            } catch (Exception ex) {
                // log and continue with the other locators
                ArtifactLoaderPlugin.log(ex);
            }
            if (locatorResults == null) {
                LogFacility.resolutionInfo("Query of locator [" + locator.getLocatorDefinition().getName() + "] return 0 urls.");
            }
            else {
                LogFacility.resolutionInfo("Query of locator [" + locator.getLocatorDefinition().getName()
                    + "] \n\t\t resulted in [" + locatorResults.size() + "] target namespaces.");
                tnses.addAll(locatorResults);
            }
        }

        LogFacility.resolutionExit(tnses);
        return tnses;
    }

    /**
     * Build map of artifact mimes and the locators that service the mime. This map will contain discovered locators that
     * match the current runtime environment..
     */
    protected void locatorInitialization() {
        // Definitions whose environments do not include getEnvironment() are skipped entirely.
        // Each remaining definition is instantiated once and its instance is appended to the list
        // of every mime it declares.
        LogFacility.initEntry(null, null, null);
        Iterator iterator = ArtifactLoaderPlugin.getDefault().getLocatorDefinitions().iterator();
        while (iterator.hasNext()) {
            LocatorDefinitionImpl locatorDef = (LocatorDefinitionImpl)iterator.next();
            LogFacility.initInfo("Processing LOCATORDEFINITION: " + locatorDef.getName(), locatorDef);
            if (locatorDef.getEnvironments().contains(getEnvironment())) {
                LogFacility.initInfo("Initializing locator");
                Iterator mimesIterator = locatorDef.getMimes().iterator();
                while (mimesIterator.hasNext()) {
                    String mime = (String)mimesIterator.next();
                    LogFacility.initInfo("Processing mime: " + mime);
                    // Lookup by definition name, so a second definition with the same name reuses
                    // the instance created for the first.
                    ArtifactLocator locator = (ArtifactLocator)name2LocatorMap.get(locatorDef.getName());
                    if (locator == null) {
                        try {
                            LogFacility.initInfo("Instantiating locator");
                            // When creation throws or returns null, only this mime is skipped.
                            // Since nothing was stored under the name, the next mime of the same
                            // definition tries to create it again.
                            locator = locatorDef.createInstance();
                        } catch (Exception ex) {
                            ArtifactLoaderPlugin.log(ex);
                            continue;
                        }
                        if (locator == null) {
                            continue;
                        }
                        // The locator receives the same bootstrap context map as the loader and is
                        // registered only after it has been initialised.
                        locator.initialize(getBootstrapContext(), locatorDef);
                        LogFacility.initInfo("Adding locator [" + locatorDef.getName() + "]to name2LocatorMap");
                        name2LocatorMap.put(locatorDef.getName(), locator);
                    }
                    List<ArtifactLocator> locatorList = mime2LocatorMap.get(mime);
                    if (locatorList == null) {
                        locatorList = new ArrayList<ArtifactLocator>();
                        LogFacility.initInfo("Creating mime2LocatorMap for mime [" + mime + "]");
                        mime2LocatorMap.put(mime, locatorList);
                    }
                    LogFacility.initInfo("Adding locator to mime2Locator list");
                    locatorList.add(locator);
                }// FOR ( each MIME type )

            }
            else {
                LogFacility.initInfo("Locator not used for current environment");
            }
        }// FOR ( each locator definition )
        LogFacility.initInfo("Dumping mime2LocatorMap", mime2LocatorMap);
        LogFacility.initInfo("Dumping name2LocatorMap", name2LocatorMap);
        LogFacility.initExit();
    }

}
