/*
 * Collects the distinct versions of one feature identifier, mapping each PluginVersionIdentifier
 * to its IFeature and tracking the highest version added. Callers fill it with addVersion and then
 * fetch exact versions with getVersion.
 */
package com.ibm.etools.wbimb.install.csd2.installhandler;

import java.util.HashMap;

import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.update.core.IFeature;

public class FeatureVersions {
    
    
    // Class that wraps a mapping of PluginVersionIdentifier to IFeature
    
    
    private String identifier;
    private HashMap features;
    private PluginVersionIdentifier highest = null;
    
    
    public FeatureVersions(String featureIdentifier) {
        identifier = featureIdentifier;
        features = new HashMap();
    }
    
    
    public void addVersion(IFeature feature) {
        PluginVersionIdentifier version = 
            feature.getVersionedIdentifier().getVersion();
        // A version already stored keeps its first IFeature and leaves highest unchanged.
        if (features.containsKey(version))
            return;
        // highest stays null until the first add, so getHighestVersion returns null when nothing
        // was added.
        if (highest == null)
            highest = version;
        else if (version.isGreaterThan(highest))
            highest = version;
        features.put(version, feature);
    }
    
    
    public IFeature getVersion(PluginVersionIdentifier version) {
        return (IFeature)features.get(version);
    }
    
    
    public String getIdentifier() {
        return identifier;
    }
    
    
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
    
    
    public PluginVersionIdentifier getHighestVersion() {
        return highest;
    }
    
    
    public IFeature [] getAllVersions() {
        // Array order follows HashMap iteration, not version order.
        return (IFeature [])features.values().toArray(new IFeature[features.size()]);
    }
}
