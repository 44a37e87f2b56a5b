package com.ibm.etools.sca.internal.core.model;

/**
 * to be contributed by a plugin through the artifact resolvers extension point
 * (com.ibm.etools.sca.core.artifactResolvers).
 */
public interface ISCAArtifactResolverFactory {
    
    /**
     * Checks whether the factory can resolve the given kind of object
     * @param object, can be of any type
     * @return boolean
     */
    boolean canResolve(Object object);
    
    /**
     * @param artifact the artifact to resolve for
     * @return an artifact resolver for use with the artifact
     */
    public ISCAArtifactResolver newResolver (ISCAArtifact<?> artifact);
}
