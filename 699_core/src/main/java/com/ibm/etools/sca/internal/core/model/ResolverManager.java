/*
 * Builds a table of artifact resolver factories once, from the artifactResolvers extension point,
 * keyed by each contribution's typeId attribute. Factories are then looked up by type id, or by
 * asking each factory whether it can resolve a given model object. The table is filled in the
 * private constructor, which getInstance calls lazily under synchronization, so the registry is
 * read only on first use.
 */
package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.utils.StatusUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

/**
 * loads resolvers defined via plugins. Singleton.  
 */
public class ResolverManager {

    private static final String TYPE_ID = "typeId"; //$NON-NLS-1$
    private static final String RESOLVER_EXT_ID = "com.ibm.etools.sca.core.artifactResolvers"; //$NON-NLS-1$
    
    private static ResolverManager instance;
    private Map<String, ISCAArtifactResolverFactory> factories;
    
    private ResolverManager() {
        loadResolverFactories();
    }
    
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    private void loadResolverFactories() {
        factories = new Hashtable<String, ISCAArtifactResolverFactory>();
        
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        IConfigurationElement[] configs = extensionRegistry.getConfigurationElementsFor(RESOLVER_EXT_ID);
        for (int i = 0; i < configs.length; i++) {
            String typeId = configs[i].getAttribute(TYPE_ID);
            try {
                // Creates the class named in the factory attribute. A contribution whose class
                // does not implement the factory interface, or that fails to load, is logged and
                // skipped, so the other contributions still load.
                ISCAArtifactResolverFactory factory = (ISCAArtifactResolverFactory) configs[i].createExecutableExtension("factory"); //$NON-NLS-1$
                // A later contribution with the same typeId replaces an earlier one in this table.
                factories.put(typeId, factory);
            } catch (ClassCastException e) {
                IStatus status = StatusUtil.errorStatus(e);
                Activator.log(status);
            } catch (CoreException e) {
                Activator.log(e.getStatus());
            }
        }
    }

    public static synchronized ResolverManager getInstance() {
        if (instance == null)
            instance = new ResolverManager();
        return instance;
    }
    
    /**
     * @param typeId
     * @return returns the resolver factory associated with the specified typeId
     * @throws NullPointerException if the typeId is null
     */
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public ISCAArtifactResolverFactory getResolverFactory(String typeId) {
        // Returns null when no factory was registered for the id, while a null key makes Hashtable
        // throw the NullPointerException documented above.
        return factories.get(typeId);
    }

    /**
     * 
     * @param modelObject: the modelObject to be resolved
     * @return returns the first resolver factory that can resolve the model object, or null
     */
    public ISCAArtifactResolverFactory getResolverFactory(Object modelObject) {
        // Hashtable iteration order is not defined, so if several factories accept the object,
        // which one is returned is not fixed.
        Iterator factoriesItor = factories.values().iterator();
        while(factoriesItor.hasNext()){
            ISCAArtifactResolverFactory factory = (ISCAArtifactResolverFactory)factoriesItor.next();
            // canResolve is asked of each factory in turn, and the first that accepts is returned.
            if(factory.canResolve(modelObject)) return factory;
        }
        return null;
    }
}
