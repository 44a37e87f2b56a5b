/*
 * Bundles an identifier, display name, grouping strategy and settings UI describing one way to
 * group threads.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.groups;

/**
 * An extension for thread grouping.
 */
public interface IThreadGroupExtension {

    public String getId();
    
    public String getName();
    
    public IGroupingStrategy getStrategy();
    
    public IGroupingStrategyUI getUI();
    
}
