package com.ibm.etools.msg.utilities.mxsd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MXSDFilter {
	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
	//Singleton class.
    private static MXSDFilter mxsdFilter = null;

    /**
     * Set of filters to filter .mrm Reference objects
     *
     * Key - The name of the class that is currently being processed
     * Value - The set of reference names to filter, or "*" for all
     */
    Map referenceFilters = null;
    
    /**
     * Set of filters to filter .mrm Attribute objects
     *
     * Key - The name of the class that is currently being processed
     * Value - The set of attribute names to filter, or "*" for all
     */
    Map attributeFilters = null;
    
    /**
     * Set of package filters
     */
    Set packageFilters = null;
    
    
    /**
     * @return the shared filter instance, created on first use
     */
    public static MXSDFilter getInstance()
    {
    	if (mxsdFilter == null)
    		mxsdFilter = new MXSDFilter();
    	
        return mxsdFilter;
    }
    
    
    /**
     * Constructor
     */
    public MXSDFilter()
    {
    	referenceFilters = new HashMap();
    	// No attribute filters are registered here, so filterAttribute returns false unless
    	// entries are added to this map.
    	attributeFilters = new HashMap();
    	packageFilters = new HashSet();
    	
    	HashSet hashSet = new HashSet();
    	hashSet.add("*");
    	
    	// Every reference of XSDSchema and MRMsgCollection is filtered, but for MRGlobalElement
    	// only the MRMessage reference is.
    	referenceFilters.put( "XSDSchema", hashSet);
    	
    	hashSet = new HashSet();
    	hashSet.add("*");
    	referenceFilters.put( "MRMsgCollection", hashSet);
    	
    	hashSet = new HashSet();
    	hashSet.add("MRMessage");
    	referenceFilters.put( "MRGlobalElement", hashSet);
    	
    	// The Ecore metamodel namespace is excluded as a package.
    	packageFilters.add("http://www.eclipse.org/emf/2002/Ecore");
    }
    

    /**
     * Determines if the given reference of the given class is to be filtered.
     * 
     * @return true if the reference is filtered
     */
    public boolean filterReference( String className, String relationshipName)
    {
        // A class with no entry never has its references filtered.
        if (referenceFilters.containsKey( className ))
        {
        	// The entry "*" filters every reference of that class; other entries name single
        	// references.
        	if (((HashSet) referenceFilters.get( className )).contains( "*" )
        			|| 
            ((HashSet) referenceFilters.get( className )).contains( relationshipName ))
                return true;
        }
        
        return false;
    }
    
    
    /**
     * Determines if the given attribute of the given class is to be filtered.
     * 
     * @return true if the attribute is filtered
     */
    public boolean filterAttribute( String className, String attributeMofName)
    {
        if (attributeFilters.containsKey( className ))
        {
        	// The same rule as for references applies: the entry "*" matches every attribute name.
        	if (((HashSet) attributeFilters.get( className )).contains( "*" )
        			|| 
            ((HashSet) attributeFilters.get( className )).contains( attributeMofName ))
                return true;
        }
        
        return false;
    }
    
    
    /**
     * Determines if the package is to be filtered.
     * 
     * @param packageNsURI
     * @return true if the package is filtered
     */
    public boolean filterPackage( String packageNsURI )
    {
        if ( packageFilters.contains( packageNsURI ) )
            return true;
        
        return false;
    }
}
