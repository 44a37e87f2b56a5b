/*
 * Holds the topology editor's localized strings as public static fields, which are filled from the
 * resource bundle named by BUNDLE_NAME when the class loads. NLS assigns each field the value
 * whose key equals the field's name. For lookups by a string key, getInstance lazily builds one
 * BundleMessages over the same bundle name and hands that shared object to every caller. The
 * private constructor keeps the class from being instantiated.
 */
package com.ibm.etools.mft.admin.topology.model;

import org.eclipse.osgi.util.NLS;

//----------------------------------------------------------------------------
//
//NLS messages of the topology editor.
//
//----------------------------------------------------------------------------
public final class BATopologyMessages extends NLS {
    /**
     * The standard IBM copyright notice
     */
    public static final String copyright =                                     
    	"Licensed Material - Property of IBM 5724-E11, 5724-E26 "              //$NON-NLS-1$
    	  + "(c)Copyright IBM Corp. 2002, 2008 - All Rights Reserved. "        //$NON-NLS-1$
    	  + "US Government Users Restricted Rights - Use," +                    //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule " +         //$NON-NLS-1$
    "Contract with IBM Corp.";                                            //$NON-NLS-1$

    /**
     * This is a base name with no extension, and NLS resolves it to locale-specific properties
     * files.
     */
    private static final String BUNDLE_NAME = 
        "com.ibm.etools.mft.admin.topology.model.topology";              //$NON-NLS-1$

    /**
     * This stays null until the first getInstance call and is reused for every later call.
     */
    private static com.ibm.etools.mft.admin.util.BundleMessages instance;

    /** By-key access to the same bundle, for the callers that read keys built at run time. */
    public static synchronized com.ibm.etools.mft.admin.util.BundleMessages getInstance() {
        // Because the method is static synchronized, this test and the assignment run under the
        // class lock, so two threads cannot each create an instance.
        if (instance == null)
            instance = new com.ibm.etools.mft.admin.util.BundleMessages(BUNDLE_NAME);
        return instance;
    }

    
  //---------------------
  //Wizard
    public static String MbdaCreationWizardPage_selectionDomainLabel;

  //---------------------
  //Editor
    public static String BrokerTopology_editor_broker_default_name;
    public static String BrokerTopology_editor_collective_default_name;
    public static String BrokerTopology_editor_topology_default_name;
    public static String BrokerTopology_editor_name;
    public static String BrokerTopology_editor_overview_title;
    /**
     * Fields declared on one line are still bound one by one, so each name needs its own matching
     * key in the bundle.
     */
    public static String BrokerTopology_editor_palette_controls_label, BrokerTopology_editor_palette_components_label;
    public static String BrokerTopology_editor_tools_selection_label, BrokerTopology_editor_tools_selection_description;
    public static String BrokerTopology_editor_tools_marquee_label, BrokerTopology_editor_tools_marquee_description;
    public static String Admin_console_editor_topology_SavingProblem;
    public static String Admin_console_editor_topology_ProblemSavingState;
    public static String BrokerTopology_editor_wire_label, BrokerTopology_editor_wire_description;
    public static String BrokerTopology_editor_broker_label, BrokerTopology_editor_broker_description;
    public static String BrokerTopology_editor_collective_label, BrokerTopology_editor_collective_description;
    public static String BrokerTopology_editor_dialog_label;
    public static String BrokerTopology_editor_collective_reuse_label;
    public static String BrokerTopology_editor_collective_delete_label;
    
  //---------------------
  //Commands
    public static String Command_rename_desc;
    /**
     * Keys are matched by exact field name, so renaming a field here also means renaming its key
     * in the properties file.
     */
    public static String Command_delete_desc;
    public static String Command_delete_broker_desc;
    public static String Command_delete_collective_desc;
    public static String Command_create_desc;
    public static String Command_create_broker_desc;
    public static String Command_create_collective_desc;
    public static String Command_constraint_location_desc;
    public static String Command_constraint_size_desc;
    public static String Command_connection_desc;
    public static String Command_detach_connection_desc;
    public static String Command_bendpoint_desc;
    public static String Command_delete_bendpoint_desc;
    public static String Command_move_bendpoint_desc;
    public static String Command_editproperties_desc;
    
  
    static {
      // This runs once, at class load and before any field can be read; without it every message
      // field would stay null.
      NLS.initializeMessages(BUNDLE_NAME, BATopologyMessages.class);
    }

    /**
     * Private constructor.
     */
    private BATopologyMessages() {
        // Do not instantiate
    }
 
}
