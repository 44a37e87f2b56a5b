package com.ibm.etools.mft.mapping.migration;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * This the container class for the various messages in the system.
 * <p>
 * Read-only
 */
public final class MigrationPluginMessages extends NLS {

	// Logger messages
    public static String log_databaseDefinition ;
    /**
     * Each field is filled by NLS from the key of the same name in the bundle, so renaming a field
     * also requires renaming its key.
     */
    public static String log_map ;
    public static String log_build ;
    public static String log_newProject ;
    public static String log_newStandaloneMap ;
    public static String log_newInlinedSubmap ;
    public static String log_summary ;
    public static String log_failure ;
    public static String log_epilog;

	// Settings
    public static String msg101 ;

	// State
    public static String msg102 ;

	// Problems
    public static String msg103 ;

	// Log files
    public static String msg104 ;

	// Preferences
    public static String msg105 ;

	// Exception
    public static String msg106 ;

	// active log file
    public static String msg108 ;

	// active resource
    public static String msg109 ;

	// suppressed logging
    public static String msg110 ;

	// Build state
    public static String msg111 ;

	// Items migrated
    public static String msg112 ;

	// No items migrated
    public static String msg113 ;

	// Item(s) migrated
    public static String msg114 ;

	// Problems encountered
    public static String msg115 ;

	// No problem(s) encountered
    public static String msg116 ;

	// problem(s) encountered
    public static String msg117 ;

	// Failed to load shared maps.
    public static String msg118 ;

	// No migrated WMB projects for transform.
    public static String msg119 ;

	// Line number {0}.
    public static String msg120 ;

	// Failed to migrate expression ''{0}'': {1}
    public static String msg121 ;

	// for database {0}
    public static String msg122 ;

	// for Java interface {0}
    public static String msg123 ;

	// for ESQL module or procedure {0}
    public static String msg124 ;

	// Submap {0} migrated.
    public static String msg125 ;

	// Mapping roots containing submaps, in {0}, are not supported (see Scope for details).
    public static String msg127 ;

	// The mapping file is too complex for the migration tool: further migration is impossible
    public static String msg128 ;

	// Failed to write the shared maps to the MRMap
    public static String msg130 ;

	// Automatically migrated mapping project
    public static String msg131 ;

	// Unable to save the shared mapping names file.
    public static String msg132 ;

	// Map code may need to be hand coded.
    public static String msg133 ;

	// Failed to move the shared maps.
    public static String msg134 ;

	// Map {0} scheduled for migration
    public static String msg135 ;

	public static String msg136;

	public static String msg137;

	public static String msg138;

    /**
     * The bundle is a properties file resolved through the class loader of this class.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.mft.mapping.migration.messages"; //$NON-NLS-1$

	static {
		// initialise the message fields
        NLS.initializeMessages(BUNDLE_NAME, MigrationPluginMessages.class);
	}

	/**
	 * Constructor.
	 * <p>
	 * Not applicable
	 */    
	private MigrationPluginMessages() {
		super();
	}
    
	/**
	 * Return the message for the passed key, or !key! if there is none.
	 */	
	public static String getString(String key) {
		// Looks up a field reflectively by name, so any declared field can be looked up, not only
		// message fields; a field that is not a String makes the cast throw, which the catch turns
		// into "!key!".
		Field [] fields = MigrationPluginMessages.class.getDeclaredFields ();
		
		for (int i=0; i<fields.length; i++) {
			if (fields [i].getName ().equals (key)) {
				try {
					return (String) fields [i].get (null);
				} catch (Exception ex) {
                    // Unknown keys and read failures give "!key!" instead of null, so a missing
                    // message shows up visibly in the output.
                    return "!" + key + "!";
				}
			}
		}
        return "!" + key + "!";
	}
}
