package com.ibm.etools.sfm.builders;

/**
 * An object that can be built and tracked in the dependency table.
 */
public interface BuildableObject {

    /**
     * Performs the type-specific build or validation for the wrapped resource.
     */
    public void build();
    
    /**
     * @return a new dependency node for this object
     */
    public SFMDependencyNode createSFMDependencyNode();
}
