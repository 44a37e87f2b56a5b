package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Helper class to get the message set information from the XSI Database
 * 
 * 
 */
public class MessageDefinitionHelper {

    public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

    // singleton instance
    private static MessageDefinitionHelper fInstance = null;

    // cache of parser (domain) names against message set names
    private HashMap<String, List<String>> fMsetDomainMap = new HashMap<String, List<String>>();

    /**
     * Read once when the class loads, so the XSI plugin must be available before this class is
     * first used.
     */
    private static final MessageSetsTable MSET_Table =
        XSIModelPlugin.getDefault().getMSetCacheSchema().getMessageSetsTable();

    
    
    /**
     * Default Constructor
     * 
     */
    protected MessageDefinitionHelper() {

    }

    /**
     * get Instance of this singleton class.
     * 
     * @return MessageDefinitionHelper
     */
    public static MessageDefinitionHelper getInstance() {
        // Lazy creation without synchronization; two threads calling at once can each create an
        // instance.
        if (fInstance == null) {
            fInstance = new MessageDefinitionHelper();
        }
        return fInstance;
    }

    
    /**
     * get the all the domains names used in a message set
     * 
     * @param msn
     *            -> MessageSet Name
     * @return List of String objects which are name of domain used in any
     *         messageset.
     */
    public List<String> getParserNamesFromTable(String msn) {
        // Only results from a single matching row are cached; an unknown or ambiguous name is
        // looked up again on every call.
        if (fMsetDomainMap.containsKey(msn)) {
            return fMsetDomainMap.get(msn);
        }

        List<String> domains = new ArrayList<String>();
        IRow rows[] = null;

        rows =
                MSET_Table.selectRows(new String[] { "XsiTables.MessageSetNameColumn" }, new String[] { msn }); //$NON-NLS-1$

        // Zero or several rows for the name give an empty list.
        if (rows.length == 1) {
            String[] parsers = (String[]) rows[0].getColumnValue(MSET_Table.PARSER_NAME_COLUMN);
            for (int i = 0; i < parsers.length; i++) {
                domains.add(parsers[i]);
            }

            // The cached list is the one returned, so a caller that changes it changes the cache
            // too.
            fMsetDomainMap.put(msn, domains);
            return domains;
        }
        return domains;
    }
    
    /**
     * clear the cached parser names of all message sets
     */
    public void initMsetDomainMap() {
    	// Replaces the map instead of clearing it, so lists already returned stay unchanged.
    	this.fMsetDomainMap = new HashMap<String, List<String>>();
    }
}
