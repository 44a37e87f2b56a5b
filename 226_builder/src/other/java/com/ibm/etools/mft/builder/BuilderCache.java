package com.ibm.etools.mft.builder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Platform;

/**
 * This class is responsible for storing information about the builders that have to be run
 * for any given IProjectNature
 */
public class BuilderCache {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final Map projectToLastBuilderMap = new HashMap();
    
    private final Map natureToBuilderMap = new HashMap();

    private final static String[] EMPTY_BUILDERS = new String[0];
    
    
    private static BuilderCache instance = null;
    
    /**
     * The instance is created lazily on the first call and then shared by all callers.
     */
    public static BuilderCache getInstance() {
        if(null == instance) {
            instance = new BuilderCache();
        }
        return instance;
    }

    private BuilderCache() {
        super();
    }

    /**
     * Every nature's builder set is scanned, so the same id registered under any nature counts.
     */
    private boolean builderExists(String id) {
        for(Iterator iterator = this.natureToBuilderMap.values().iterator(); iterator.hasNext();) {
            Set next = (Set) iterator.next();
            if(next.contains(id)) return true;
        }
        return false;
    }
    /**
     * Store information about a builder associated with the nature
     * 
     * @param nature
     * @param builderId
     */
    public void addRegisteredBuilderId(final String nature, final String builderId) {

        // A LinkedHashSet is used, so builders keep their registration order and repeated ids are
        // stored only once.
        Set builderSet= (Set) (this.natureToBuilderMap.get(nature));
        
        // When the ibmnodes plug-in is present (or the lookup fails), the message flow nature
        // gets a fixed list of builders instead of the registered one.
        boolean ibmNodesMissing = true;
        try {
	        // If the registry lookup throws, the flag becomes false, and the message flow nature
	        // then gets the fixed builder list below.
	        ibmNodesMissing = Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.mft.ibmnodes") == null;
        } catch (Exception e) {
            ibmNodesMissing = false;
        }
        if (!ibmNodesMissing && nature.equals("com.ibm.etools.mft.flow.messageflownature")) {
            //only add if empty
            if(null ==builderSet) {
                builderSet = new LinkedHashSet();
                builderSet.add("com.ibm.etools.mft.rdb.schxmibuilder");
                builderSet.add("com.ibm.etools.mft.rdb.tblxmibuilder");
                builderSet.add("com.ibm.etools.mft.rdb.dbxmibuilder");
                builderSet.add("com.ibm.etools.mft.esql.lang.esqllangbuilder");
                builderSet.add("com.ibm.etools.mft.mapping.builder.mappingbuilder");
                builderSet.add("com.ibm.etools.mft.flow.msgflowxsltbuilder");
                builderSet.add("com.ibm.etools.mft.flow.msgflowbuilder");
                this.natureToBuilderMap.put(nature, builderSet);
            }
        } else {
            if(null ==builderSet) {
                builderSet = new LinkedHashSet();
                this.natureToBuilderMap.put(nature, builderSet);
            }
            // Adding an id already present has no effect, so repeated registration keeps its
            // original position.
            builderSet.add(builderId);
        }
    }

    /** 
     * Return builder information for all the builders associated with the nature or an empty array
     * if no builders are associated with the nature.
     * 
     * @param nature
     * 
     * @return
     */
    public String[] getBuildersForNature(final String nature) {
        Set builderIds = (Set) this.natureToBuilderMap.get(nature);
        if(null==builderIds) {
            return EMPTY_BUILDERS;
        }
        // The array copy follows insertion order, and changing it does not affect the cache.
        return (String[]) builderIds.toArray(new String[builderIds.size()]);
    }
}
