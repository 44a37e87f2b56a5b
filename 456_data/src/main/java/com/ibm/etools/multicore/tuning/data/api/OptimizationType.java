package com.ibm.etools.multicore.tuning.data.api;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The code optimization types used by the compiler
 */
public class OptimizationType {

    /**
     * This is one of the profile data optimization type for the loop code transformations.
     */
    public static OptimizationTypeEntry loop = null;
    
    /**
     * This is one of the profile data optimization type for the valid memory locality.
     */
    public static OptimizationTypeEntry memoryLocality = null;
    
    /**
     * This is one of the profile data optimization type for modulo scheduling
     */
    public static OptimizationTypeEntry moduloScheduling = null;
    
    /**
     * This is one of the profile data optimization type for inlining
     */
    public static OptimizationTypeEntry inlining = null;

    /**
     * This is one of the profile data optimization type for single instruction multiple data instructions
     */
    public static OptimizationTypeEntry SIMD = null;
    
    /**
     * Inner class to define the optimization types
     */
    public final class OptimizationTypeEntry
    {
    	private String optimizationType = null;
    	
    	/**
    	 * Null means no CPU feature is needed, and it is returned as null rather than as an empty
    	 * array.
    	 */
    	private CPUFeature[] requiredCPUFeatures = null;
        
        /**
         * Defines an Optimization type and the 
         * required CPU features for it to be enabled.
         * No required features means 
         * the optimization can always be enabled. 
         * @param optType name of the optimization type
         * @param requiredFeatures required features.
         */
        OptimizationTypeEntry( String optType, CPUFeature[] requiredFeatures )
        {
        	optimizationType = optType;
        	requiredCPUFeatures = requiredFeatures;
        }
        
        public String toString()
        {
        	return optimizationType;
        }
        
        /**
         * Get the required features to be supported and enabled by the CPU architecture  
         * for the optimization type to be enabled. 
         * 
         * @return CPUfeature array containing the features required
         */
        public CPUFeature[] getRequiredCPUFeatures()
        {
            return requiredCPUFeatures;
        }
        
        /**
         * Returns the name of the Optimization type
         * @return name of the optimization type
         */
        public String getOptimizationType() {
			return optimizationType;
		}
    }
    
    private OptimizationType()
    {
        // The static entry fields stay null until the first instance() call runs this constructor;
        // reading OptimizationType.loop and the rest directly before that yields null.
        OptimizationTypeEntry[] optTypes = {
            // Always enabled
            loop = new OptimizationTypeEntry("loop", null),
            memoryLocality = new OptimizationTypeEntry("memoryLocality", null),
            moduloScheduling = new OptimizationTypeEntry("moduloScheduling", null),
            inlining = new OptimizationTypeEntry("inlining", null),
            
            // require VMX
            SIMD = new OptimizationTypeEntry("SIMD", new CPUFeature[] { CPUFeature.VMX }),
            };
            // Registration order here fixes the order of getOptimizationTypeNames(). A later entry
            // with a duplicate name would replace the earlier one in the table but still add a
            // second copy to the name list.
            for (int i = 0; i < optTypes.length; i++) {
				optimizationTypes.put(optTypes[i].getOptimizationType(), optTypes[i]);
				optimizationTypeNames.add(optTypes[i].getOptimizationType());
			}
    }
    
    /**
     * Lazily created without synchronization, so two threads racing through the first instance()
     * call can each build an instance and reassign the static entry fields.
     */
    static OptimizationType optimizationTypeInstance =null;
    ArrayList<String> optimizationTypeNames = new ArrayList<String>();
    
    /**
     * Returns the singleton instance of this class
     * @return Singleton instance of OptimizationType
     */
    public static OptimizationType instance()
    {
    	if (optimizationTypeInstance!=null) return optimizationTypeInstance;
    	optimizationTypeInstance = new OptimizationType();
        return optimizationTypeInstance;
    }
    
    
    /**
     * The Hashtable rejects null keys, so getEntry(null) throws NullPointerException instead of
     * returning null.
     */
    Hashtable<String, OptimizationTypeEntry> optimizationTypes = new Hashtable<String, OptimizationTypeEntry>();
    /**
     * Gets the OptimizationTypeEntry for the given optimizationType
     */
    public static OptimizationTypeEntry getEntry(String type)
    {
    	return instance().optimizationTypes.get(type);
    }
    
    /**
     * Gets the list of OptimizationTypes available.
     */
    public static ArrayList<String> getOptimizationTypeNames() {
		// The shared list itself is returned, so any change a caller makes to it is seen by every
		// later caller.
		return instance().optimizationTypeNames;
	}
    
}
